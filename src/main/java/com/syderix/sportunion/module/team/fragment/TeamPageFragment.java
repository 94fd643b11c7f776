/*
 * Shows one sport's teams as a paged pull-to-refresh list. refresh clears the list and asks the
 * server for page 1, and loadMore moves to the next page. Both requests reply to mHandler, which
 * parses the JSON array into TeamListInfo items and appends them to mDataList. mDataList is the
 * same list the TeamListAdapter draws, so a notifyDataSetChanged redraws it, and the handler's
 * common callback stops the refresh indicator. Tapping a row opens TeamDetailActivity with that
 * team's id. The sport id comes from newInstance's arguments and is kept across state saves.
 */
package com.syderix.sportunion.module.team.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragment;
import com.syderix.sportunion.module.team.adapter.TeamListAdapter;
import com.syderix.sportunion.module.team.model.TeamListInfo;
import com.syderix.sportunion.module.team.ui.TeamDetailActivity;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.MainListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 列出所有战队
 *
 */
public class TeamPageFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>{

	private static final String KEY_SPORT_ID = "sport_id";
	
	/**
	 * This holds -1 until onCreate reads the argument; -1 also stands for the all-sports tab.
	 */
	private int sportID = -1;
	private int page = 1;
	
	private MainListView mListView;
	private TeamListAdapter mAdapter;
	private List<TeamListInfo> mDataList = new ArrayList<TeamListInfo>();
	
	public static TeamPageFragment newInstance(int sportId) {
		
		TeamPageFragment fg = new TeamPageFragment();
		
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_SPORT_ID , sportId);
		
		fg.setArguments(bundle);
		
		return fg;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// newInstance always sets the argument. Saved state, stored under the same key, takes its
		// place when the fragment is being recreated.
		sportID = getArguments().getInt(KEY_SPORT_ID);
		
		if(savedInstanceState != null){
			
			sportID = savedInstanceState.getInt(KEY_SPORT_ID);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
		
		outState.putInt(KEY_SPORT_ID , sportID);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = null;
		
		// Without a container, neither mListView nor mAdapter is created. The framework then skips
		// onViewCreated, so refresh is not called.
		if(container != null){
			
			view = View.inflate(getActivity(), R.layout.item_pager_team, null);
			
			// The inflated root is the MainListView itself, so no lookup is needed.
			mListView = (MainListView)view;
			mAdapter = new TeamListAdapter(getActivity(), mDataList);
			mListView.setOnItemClickListener(this);
			mListView.setOnRefreshListener(this);
			mListView.setAdapter(mAdapter);
		}
		
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		super.onViewCreated(view, savedInstanceState);
		
		refresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent = new Intent();
		// List positions are one ahead of mDataList indices, so row position 1 reads item 0.
		intent.putExtra("team_id", mDataList.get(position - 1).getTeam_id());
		go(getActivity(), TeamDetailActivity.class, intent);
	}
	
	private Handler mHandler = new CommonHandler(getActivity()) {
		
		@Override
		public void onSuccess(Message msg) {
			
			Gson gson = new Gson();
			List<TeamListInfo> list = gson.fromJson(msg.obj.toString(),  
					new TypeToken<List<TeamListInfo>>(){}.getType());  
			
			// Results are appended so that loaded pages build up; only refresh empties the list.
			mDataList.addAll(list);
			
			mAdapter.notifyDataSetChanged();
		}
		
		@Override
		public void onCommon(Message msg) {

			// This ends the pull-to-refresh animation started by the user's pull.
			mListView.onRefreshComplete();
		}
	};
	
	private void refresh(){
		page = 1;
		
		// The old rows are cleared before page 1 is requested so that they never mix with the new
		// results.
		mDataList.clear();
		mAdapter.notifyDataSetChanged();
		
		HashMap<String, String> params = new HashMap<String , String>();
		params.put("sport_id", String.valueOf(sportID));
		params.put("page", String.valueOf(page));
		
		NetWorkHelper.getHelper(getActivity()).doStringRequestWithParams("http://203.0.113.10:8080/SportWeb/Team/TeamAction_getTeamall.action", mHandler , params);
	}
	
	private void loadMore(){
		
		// page goes up before the request is sent, so it always names the page most recently
		// requested.
		page++;
		
		HashMap<String, String> params = new HashMap<String , String>();
		params.put("sport_id", String.valueOf(sportID));
		params.put("page", String.valueOf(page));
		
		NetWorkHelper.getHelper(getActivity()).doStringRequestWithParams("http://203.0.113.10:8080/SportWeb/Team/TeamAction_getTeamall.action", mHandler , params);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		
		// A pull shown from the header reloads from page 1, and one shown from the footer fetches
		// the next page.
		if(mListView.isHeaderShown()){
			
			refresh();
			
		}else if(mListView.isFooterShown()){
			
			loadMore();
		}
	}

}
