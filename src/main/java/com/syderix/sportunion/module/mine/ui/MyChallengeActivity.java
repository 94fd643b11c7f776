/*
 * Lists the user's challenges in a pull-to-refresh list fed by a paged request carrying the page
 * number and login token. Replies arrive on mHandler, which parses a JSON array of DateCoachBean
 * into the shared list and refreshes ChallengeAdapter. Pulling the header resets to page 1 and
 * replaces the list, while pulling the footer asks for the next page and appends it. Tapping a row
 * opens ChallengeDetailsActivity for that entry's ucw_id.
 */
package com.syderix.sportunion.module.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.coach.bean.DateCoachBean;
import com.syderix.sportunion.module.mine.adapter.ChallengeAdapter;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.MainListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description: 我的约战
 */
public class MyChallengeActivity extends BaseFragmentActivity
		implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

	private MainListView listview;
	private ChallengeAdapter adapter;
	private ArrayList<DateCoachBean> list;
	private Intent intent;
	/**
	 * When true, the next successful reply replaces the list instead of appending to it; only a
	 * header pull sets it.
	 */
	private boolean reload = false;
	/**
	 * Page number sent with each request, starting at 1.
	 */
	private int page = 1;
	private String url = "http://203.0.113.10:8080/SportWeb/UserCoachWar/UserCoachWarAction_getUserCoachWarsbyuserID.action";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.mychallenge_layout));

		setTitle("我的约战");

		list = new ArrayList<DateCoachBean>();
		listview = (MainListView) findViewById(R.id.listview);
		adapter = new ChallengeAdapter(MyChallengeActivity.this, list);
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(this);
		listview.setOnRefreshListener(this);
		startLoading();
		postWay();
	}

	private void postWay() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", String.valueOf(page));
		map.put("session_id", UserManager.getInstance().fetchLoginToken());
		NetWorkHelper.getHelper(this).doStringRequestWithParams(url, mHandler, map);
	}

	protected Handler mHandler = new CommonHandler(this) {
		@SuppressWarnings("unchecked")
		public void onSuccess(Message msg) {
			if (msg.obj != null) {
				Gson gson = new Gson();
				ArrayList<DateCoachBean> list2 = gson.fromJson(msg.obj.toString(),
						new TypeToken<ArrayList<DateCoachBean>>() {
				}.getType());
				// Clearing only after the reply is parsed keeps the old rows visible until the
				// reload answer arrives.
				if (reload) {
					list.clear();
				}
				if (list2 != null) {
					list.addAll(list2);
					adapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		public void onCommon(Message msg) {
			// Ends both the pull gesture and the loading view that onCreate started.
			listview.onRefreshComplete();
			stopLoading();
		};

	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		intent = new Intent(MyChallengeActivity.this, ChallengeDetailsActivity.class);
		// The clicked position is one past the data index, so position 1 maps to list element 0.
		intent.putExtra("ucw_id", list.get(position - 1).getUcw_id());
		startActivity(intent);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: from page 1, two footer pulls request pages 2 and 3 and append them; a header
		// pull then requests page 1, and its answer replaces all rows. If neither end is shown,
		// the current page is requested again.
		if (listview.isHeaderShown()) {
			reload = true;
			page = 1;
		} else if (listview.isFooterShown()) {
			reload = false;
			page = page + 1;
		}
		postWay();

	}
	
	@Override
	public void onReload() {
		// Repeats the last request with the current page and reload flag.
		postWay();
	}

}
