/*
 * Lists the logged-in coach's earnings records. onCreate wires an adapter over the shared list and
 * sends the first request with the session token. mHandler parses each JSON reply into CoachBean
 * items and appends them, clearing the list first when the request came from a header pull. A pull
 * from either end sends the same request again.
 */
package com.syderix.sportunion.module.coach.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.coach.adapter.CoachEarnAdapter;
import com.syderix.sportunion.module.coach.bean.CoachBean;
import com.syderix.sportunion.net.Api;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.MainListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;

public class CoachEarnActivity extends BaseFragmentActivity implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	private MainListView listview;

	private CoachEarnAdapter adapter;

	private String url = Api.GET_COACH_EARN_LIST;

	private ArrayList<CoachBean> list;

	/**
	 * Set by onRefresh: true for a header pull, which replaces the contents, and false for a
	 * footer pull, which appends.
	 */
	private boolean reload = false;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A null payload skips parsing, but the refresh indicator is still stopped below.
			if (msg.obj != null) {
				Gson gson = new Gson();
				ArrayList<CoachBean> list2 = gson.fromJson(msg.obj.toString(),
						new TypeToken<ArrayList<CoachBean>>() {
						}.getType());
				if (reload == true) {
					list.clear();
				}
				list.addAll(list2);
				adapter.notifyDataSetChanged();
			}
			// Always ends the pull animation, even when no data arrived.
			listview.onRefreshComplete();
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.coach_earn_layout));
		list = new ArrayList<CoachBean>();
		listview = (MainListView) findViewById(R.id.listView);
		adapter = new CoachEarnAdapter(this, list);
		listview.setAdapter(adapter);
		listview.setOnRefreshListener(this);
		setTitle("教练收入明细");
		postWay();
	}

	/**
	 * The request carries only the session token and no page number, so a footer pull fetches the
	 * same data again and appends it after the rows already shown.
	 */
	private void postWay() {
		HashMap<String, String> map = null;
		if (null == map) {
			map = new HashMap<String, String>();
		}
		map.put("session_id", UserManager.getInstance().fetchLoginToken());
		NetWorkHelper.getHelper(this).doStringRequestWithParams(url, mHandler,
				map);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (listview.isHeaderShown()) {
			reload = true;
		} else if (listview.isFooterShown()) {
			reload = false;
		}
		postWay();
	}
}
