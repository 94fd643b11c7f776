/*
 * Lists matches page by page from the server, with pull-to-refresh and load-more. Tapping a row
 * opens MatchDetailActivity with that row's game_id. Unlike the duel page, a refresh empties
 * mDataList and redraws at once, before it sends the request for page 1. Every successful reply is
 * then appended whatever page it answers. Gson parses each reply into MatchListInfo objects, and
 * mDataList is the list the adapter renders.
 */
package com.syderix.sportunion.module.battle.fragment;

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
import com.syderix.sportunion.module.battle.adapter.MatchListAdapter;
import com.syderix.sportunion.module.battle.model.MatchListInfo;
import com.syderix.sportunion.module.battle.ui.MatchDetailActivity;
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
 * 赛事
 */
public class MatchPageFragment extends BaseFragment implements AdapterView.OnItemClickListener,
                PullToRefreshBase.OnRefreshListener<ListView> {
    private MainListView mListView;
    private MatchListAdapter mAdapter;
    private List<MatchListInfo> mDataList = new ArrayList<>();
    /**
     * Set to 1 by refresh; each load-more raises it before sending its request.
     */
    private int page = 1;

    private Handler mHandler = new CommonHandler(getActivity()) {

        @Override
        public void onSuccess(Message msg) {
            String json = msg.obj.toString();
            Gson gson = new Gson();
            List<MatchListInfo> list = gson.fromJson(json, new TypeToken<List<MatchListInfo>>(){}.getType());
            // There is no page check here. refresh has already cleared the list, so page 1 lands
            // in an empty list and later pages append, for example 10 rows and then 20.
            mDataList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCommon(Message msg) {
            // The pull indicator is stopped only here; onSuccess above leaves it running.
            mListView.onRefreshComplete();
        }
    };

    public static MatchPageFragment newInstance() {
        MatchPageFragment fg = new MatchPageFragment();
        return fg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        if (container != null) {
            // The inflated root is the MainListView, so it is cast directly and used as the
            // fragment's view.
            view = View.inflate(getActivity(), R.layout.item_pager_team, null);
            mListView = (MainListView) view;
            mListView.setOnRefreshListener(this);
            mAdapter = new MatchListAdapter(getActivity(), mDataList);
            mListView .setOnItemClickListener(this);
            mListView .setAdapter(mAdapter);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load waits until the list and adapter exist, because both refresh and
        // onSuccess use mAdapter.
        refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent();
        // Subtracting one turns list position 1 into mDataList index 0.
        i.putExtra("game_id", mDataList.get(position-1).getGame_id());
        this.go(getActivity(), MatchDetailActivity.class, i);
    }

    private void refresh() {
        page = 1;
        // Clearing before the request leaves the screen empty until the reply arrives.
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        NetWorkHelper.getHelper(getActivity()).doStringRequestWithParams("http://203.0.113.1:8080/SportWeb/GameEvent/GameEventAction_getGameEventall.action", mHandler, params);
    }

    private void loadMore() {
        page ++;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        NetWorkHelper.getHelper(getActivity()).doStringRequestWithParams("http://203.0.113.1:8080/SportWeb/GameEvent/GameEventAction_getGameEventall.action", mHandler, params);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A header pull starts again at page 1; a footer pull fetches the page after the current
        // one.
        if (mListView .isHeaderShown()) {
            refresh();
        } else if (mListView .isFooterShown()) {
            loadMore();
        }
    }
}
