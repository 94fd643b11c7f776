/*
 * Shows the coach bookings addressed to the logged-in user, one page at a time. postWay posts the
 * current page and the session token, and the CommonHandler parses each reply into war_list and
 * refreshes the adapter. A header pull resets to page 1 and replaces the list; a footer pull
 * fetches the next page and appends it. Tapping a row opens DateDateilsActivity with that
 * booking's ucw_id.
 */
package com.syderix.sportunion.module.coach.ui;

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
import com.syderix.sportunion.module.coach.adapter.DateCoachAdapter;
import com.syderix.sportunion.module.coach.bean.DateCoachBean;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.MainListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;

public class DateCoachActivity extends BaseFragmentActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

	private MainListView listview;

	private DateCoachAdapter adapter;

	/**
	 * True when the pending reply should replace war_list rather than extend it.
	 */
	private boolean reload = false;

	/**
	 * Page number sent to the server, starting at 1; after two footer pulls it is 3.
	 */
	private int page = 1;

	private ArrayList<DateCoachBean> war_list = new ArrayList<DateCoachBean>();
	private String url = "http://203.0.113.10:8080/SportWeb/UserCoachWar/UserCoachWarAction_getUserCoachWarsbyucwEndacceptUserid.action";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.itemfragment_listview));
		setTitle("教练约战");
		listview = (MainListView) findViewById(R.id.listview);
		adapter = new DateCoachAdapter(this, war_list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		listview.setOnRefreshListener(this);
		startLoading();
		postWay();
	}

	private void postWay() {
		HashMap<String, String> map = null;
		if (null == map) {
			map = new HashMap<String, String>();
		}
		map.put("page", page + "");
		map.put("session_id", UserManager.getInstance().fetchLoginToken());
		NetWorkHelper.getHelper(this).doStringRequestWithParams(url, handler,
				map);
	}

	protected Handler handler = new CommonHandler(this) {

		@Override
		public void onCommon(Message msg) {
			// Runs for every reply, so both the pull indicator and the loading view started in
			// onCreate stop even when the request fails.
			listview.onRefreshComplete();
			stopLoading();
		}

		@Override
		public void onSuccess(Message msg) {
			if (msg.obj != null) {
				Gson gson = new Gson();
				ArrayList<DateCoachBean> list = gson.fromJson(
						msg.obj.toString(),
						new TypeToken<ArrayList<DateCoachBean>>() {
						}.getType());
				// Clears before adding so that a header refresh, which restarts at page 1, does
				// not duplicate rows.
				if (reload == true) {
					war_list.clear();
					adapter.notifyDataSetChanged();
				}
				// Gson can return null for an empty body, so only a non-null result is appended.
				if (list != null) {
					war_list.addAll(list);
					adapter.notifyDataSetChanged();
				}
			}
		}
	};

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (listview.isHeaderShown()) {
			reload = true;
			page = 1;
		} else if (listview.isFooterShown()) {
			page++;
			reload = false;
		}
		postWay();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, DateDateilsActivity.class);
		// Subtracts one from the list position to index war_list, so the row at position 1 maps to
		// war_list element 0.
		intent.putExtra("ucw_id", war_list.get(position - 1).getUcw_id());
		startActivity(intent);
	}

	@Override
	public void onReload() {
		// Resends the request with the current page and reload setting.
		postWay();
	}
}
