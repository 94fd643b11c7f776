/*
 * Lists the logged-in user's experience tickets with pull-to-refresh paging and opens a ticket's
 * details on tap. Each request sends the login token and the current page. The handler parses the
 * reply into ExperienceBean objects and appends them to list, the same list the ExperienceAdapter
 * shows. onRefresh sets page and reload before requesting: a pull from the header restarts at page
 * 1 and replaces the list, and a pull from the footer asks for the next page and appends.
 */
package com.syderix.sportunion.module.stadium.ui;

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
import com.syderix.sportunion.module.stadium.adapter.ExperienceAdapter;
import com.syderix.sportunion.module.stadium.bean.ExperienceBean;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.MainListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;

public class ExperienceActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener,
															PullToRefreshBase.OnRefreshListener<ListView>{
	private ArrayList<ExperienceBean> list = new ArrayList<ExperienceBean>();
	private ExperienceAdapter adapter;
	private MainListView mListView;
	private int page = 1;
	/**
	 * When true, the next successful reply clears list before adding to it; it starts false, so
	 * the first load simply fills the empty list.
	 */
	private boolean reload = false;
	// 请求url
	// 请求参数session_id
	private String url = "http://203.0.113.10:8080/SportWeb/TicketAction_getMyTicket.action";	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("体验卷");
		setCustomContentView(genContentView(R.layout.experience_layout));
		mListView = (MainListView) findViewById(R.id.listView);
		adapter = new ExperienceAdapter(this,list);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnRefreshListener(this);
		postWay();
		startLoading();
	}
	
	protected Handler mHandler = new CommonHandler(this) {
		@Override
		public void onCommon(Message msg) {
			super.onCommon(msg);
			// Ends the refresh animation and the loading indicator for each reply routed through
			// onCommon, whatever its outcome.
			mListView.onRefreshComplete();
			stopLoading();
		}

		@Override
		public void onSuccess(Message msg) {
			if(msg.obj != null){
				Gson gson = new Gson();
				ArrayList<ExperienceBean> list2 = gson.fromJson(msg.obj.toString(),new TypeToken<ArrayList<ExperienceBean>>(){}.getType());
				// reload decides between replacing and appending; onRefresh sets it just before
				// the matching request is sent.
				if(reload){
					list.clear();
				}
				if(list2 != null){
					list.addAll(list2);
					adapter.notifyDataSetChanged();
				}
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this,MyExperienceDetailsActivity.class);
		// Positions are offset by one relative to list, because the list view counts one leading
		// row before the data: position 1 opens list index 0.
		intent.putExtra("ticket_id", list.get(position-1).getTicket_id());
		startActivity(intent);
		
	}
	private void postWay() {
		HashMap<String, String> map = null;
		if (map == null) {
			map = new HashMap<String, String>();
		}

		map.put("session_id", UserManager.getInstance().fetchLoginToken());
		map.put("page", page + "");
		NetWorkHelper.getHelper(this).doStringRequestWithParams(url, mHandler, map);
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// If neither header nor footer is shown, page and reload keep their values and the same
		// page is requested again.
		if (mListView.isHeaderShown()) {
			reload = true;
			page = 1;
		} else if (mListView.isFooterShown()) {
			reload = false;
			page += 1;
		}
		postWay();
		
	}
}
