/*
 * Shows a paged list of duels, with pull-to-refresh at the top and load-more at the bottom. Both
 * pulls post the current page number to the same server action. The JSON reply reaches mHandler,
 * where Gson parses it into DuelListInfo objects that are appended to mDataList, the list the
 * adapter renders. A refresh empties the list only when the page 1 reply arrives, so the old rows
 * stay visible until then. Tapping a row opens DuelActivity with that row's war_id.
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
import com.syderix.sportunion.module.battle.adapter.DuelListAdapter;
import com.syderix.sportunion.module.battle.model.DuelListInfo;
import com.syderix.sportunion.module.battle.ui.DuelActivity;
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
 * 约战
 */
public class DuelPageFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {
    private MainListView mListView;
    private DuelListAdapter mAdapter;
    /**
     * Shared by reference with DuelListAdapter, so changes here appear after notifyDataSetChanged.
     */
    private List<DuelListInfo> mDataList = new ArrayList<>();
    /**
     * The page last requested: 1 after a refresh, and one higher with each load-more.
     */
    private int page = 1;

    private Handler mHandler = new CommonHandler(getActivity()) {

        @Override
        public void onSuccess(Message msg) {
            String json = msg.obj.toString();
            Gson gson = new Gson();
            // Example: a refresh returns 10 rows and the list becomes those 10. A load-more for
            // page 2 that returns 10 more brings it to 20.
            if (page == 1) {
                mDataList.clear();
            }
            mDataList.addAll(gson.fromJson(json, new TypeToken<List<DuelListInfo>>(){}.getType()));
            mAdapter.notifyDataSetChanged();
            mListView.onRefreshComplete();
        }

        @Override
        public void onCommon(Message msg) {
            // Only stops the pull indicator, leaving the list and the page number as they are.
            mListView.onRefreshComplete();
        }
    };

    public static DuelPageFragment newInstance() {
        DuelPageFragment fg = new DuelPageFragment();
        return fg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        if (container != null) {
            // The inflated root is the MainListView itself, which is why it is cast directly.
            view = View.inflate(getActivity(), R.layout.item_pager_team, null);
            mListView = (MainListView) view;
            mListView.setOnRefreshListener(this);
            mListView.setDividerPadding(24);
            mAdapter = new DuelListAdapter(getActivity(), mDataList);
            mListView.setOnItemClickListener(this);
            mListView.setAdapter(mAdapter);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs only after onCreateView has built mListView and mAdapter, which
        // onSuccess uses.
        refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent();
        // List positions run one ahead of mDataList indexes: the first data row arrives as
        // position 1 and maps to index 0.
        i.putExtra("war_id", mDataList.get(position - 1).getWar_id());
        this.go(getActivity(), DuelActivity.class, i);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The end the user pulled decides the action: the header reloads page 1, and the footer
        // asks for the next page.
        if (mListView .isHeaderShown()) {
            refresh();
        } else if (mListView .isFooterShown()) {
            loadMore();
        }
    }

    private void refresh() {
        page = 1;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        NetWorkHelper.getHelper(getActivity()).doStringRequestWithParams("http://203.0.113.1:8080/SportWeb/reservationWar/ReservationWarAction_getReservationWarall.action", mHandler, params);
    }

    private void loadMore() {
        // page is raised before the request goes out, so the reply is treated as a later page and
        // appended.
        page ++;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        NetWorkHelper.getHelper(getActivity()).doStringRequestWithParams("http://203.0.113.1:8080/SportWeb/reservationWar/ReservationWarAction_getReservationWarall.action", mHandler, params);
    }
}
