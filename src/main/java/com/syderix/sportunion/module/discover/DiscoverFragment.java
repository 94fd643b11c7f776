/*
 * Shows a pull-to-refresh list of items fetched page by page with
 * StadiumUtils.initGenerateHotActivity. hotActivityHandler parses each JSON reply into string maps
 * held in list. startViewFlow then binds a new DiscoverAdapter over that list. onRefresh sets page
 * and reload before each request: a header pull restarts at page 1 and replaces the rows, and a
 * footer pull asks for the next page and appends it. Tapping a row opens CommonWebViewActivity
 * with that row's title and url.
 */
package com.syderix.sportunion.module.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragment;
import com.syderix.sportunion.module.stadium.StadiumUtils;
import com.syderix.sportunion.module.stadium.adapter.DiscoverAdapter;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.ui.webview.CommonWebViewActivity;
import com.syderix.sportunion.widgets.MainListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverFragment extends BaseFragment implements
		AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {
	private LayoutInflater inflater;
	private MainListView listview;
	private DiscoverAdapter hotadapter;
	private View view;
	/**
	 * When true, the next successful reply clears list before adding its rows; when false, rows
	 * are appended.
	 */
	private boolean reload = false;
	/**
	 * One-based page number, sent to the request as a string.
	 */
	private int page = 1;
	List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	/**
	 * startViewFlow points this at the same list object, so onItemClick always reads the rows the
	 * adapter shows.
	 */
	private List<Map<String, String>> contentList = new ArrayList<Map<String, String>>();

	public static DiscoverFragment newInstance() {
		DiscoverFragment fg = new DiscoverFragment();
		return fg;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without a container, no view is built and init never runs, so view stays null.
		if (container == null) {
			return null;
		}
		view = super.onCreateView(inflater, container, savedInstanceState);
		setCustomContentView(R.layout.fragment_discover);
		init();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void init() {
		inflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		setTitle("发现");
		// Binds the still-empty list first, so the list view and its listeners exist before the
		// first reply arrives.
		startViewFlow();
		StadiumUtils.initGenerateHotActivity(getActivity(), hotActivityHandler,
				1, page + "");
	}

	private Handler hotActivityHandler = new CommonHandler(getActivity()) {
		@Override
		public void onSuccess(Message msg) {
			if (msg.obj != null) {
				String retString = msg.obj.toString();
				JSONArray jsonArray = JSON.parseArray(retString);
				// Clearing happens before the empty check, so a reload that returns no items
				// leaves the list empty.
				if (reload) {
					list.clear();
				}
				if (jsonArray != null && jsonArray.size() > 0) {
					for (int i = 0; i < jsonArray.size(); i++) {
						JSONObject jTemp = jsonArray.getJSONObject(i);
						Map<String, String> temp = new HashMap<String, String>();
						// Each row keeps seven string fields; a key missing from the JSON object
						// is stored as a null value.
						temp.put("id", jTemp.getString("id"));
						temp.put("summary", jTemp.getString("summary"));
						temp.put("title", jTemp.getString("title"));
						temp.put("create_date", jTemp.getString("create_date"));
						temp.put("img", jTemp.getString("img"));
						temp.put("type", jTemp.getString("type"));
						temp.put("url", jTemp.getString("url"));
						list.add(temp);
					}
				}
				// Builds a new adapter over list instead of only notifying the old one.
				startViewFlow();
			}
		}

		@Override
		public void onCommon(Message msg) {
			// Ends the refresh indicator that a pull started in onRefresh.
			listview.onRefreshComplete();
		}
	};

	private void startViewFlow() {
		listview = (MainListView) view.findViewById(R.id.listview);
		hotadapter = new DiscoverAdapter(getActivity(), list);
		listview.setAdapter(hotadapter);
		contentList = list;
		listview.setOnItemClickListener(this);
		listview.setOnRefreshListener(this);
		hotadapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is skipped and the rest are shifted down by one. For example, with 3 rows,
		// position 3 reads contentList.get(2), and the size check stops any position above 3.
		if (position > 0 && contentList != null&& contentList.size()>=position) {
			Map<String, String> fDataMap = contentList.get(position - 1);
			Intent intent = new Intent(getActivity(),
					CommonWebViewActivity.class);
			intent.putExtra("title", fDataMap.get("title"));
			intent.putExtra("url", fDataMap.get("url"));
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// If neither header nor footer is shown, the same page is requested again and reload keeps
		// its previous value.
		if (listview.isHeaderShown()) {
			reload = true;
			page = 1;
		} else if (listview.isFooterShown()) {
			page++;
			reload = false;
		}
		StadiumUtils.initGenerateHotActivity(getActivity(), hotActivityHandler,
				1, page + "");
	}

	@Override
	public void onClick(View v) {

	}
}
