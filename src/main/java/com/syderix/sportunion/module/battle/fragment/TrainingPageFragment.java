/*
 * Lists training sessions page by page, sending every load through getData, which posts the
 * current page number to the training action. refresh resets to page 1 and empties the list first,
 * while loadMore raises the page. The first load, from onViewCreated, sends page 1 as set when the
 * fragment was built. Replies are parsed by Gson into TrainListInfo objects and appended. onCommon
 * winds the page back after a failed load-more, so the same page is asked for again. Tapping a row
 * starts TrainningDetailActivity with its training_id.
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
import com.syderix.sportunion.module.battle.adapter.TranningListAdapter;
import com.syderix.sportunion.module.battle.model.TrainListInfo;
import com.syderix.sportunion.module.battle.ui.TrainningDetailActivity;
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
 * 培训
 */
public class TrainingPageFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {
    private MainListView mListView;
    private TranningListAdapter mAdapter;
    private List<TrainListInfo> mDataList = new ArrayList<>();
    /**
     * Read by getData, and changed only by refresh, by loadMore and by the rollback in onCommon.
     */
    private int page = 1;

    private Handler mHandler = new CommonHandler(getActivity()) {

        @Override
        public void onSuccess(Message msg) {
            String json = msg.obj.toString();
            Gson gson = new Gson();
            List<TrainListInfo> list = gson.fromJson(json, new TypeToken<List<TrainListInfo>>(){}.getType());
            mDataList.addAll(list);
            mAdapter.notifyDataSetChanged();
            // Ends the pull indicator after the new rows have been shown.
            mListView.onRefreshComplete();
        }

        @Override
        public void onCommon(Message msg) {
            mListView.onRefreshComplete();
            // 加载更多失败时，下次仍取这一页
            if (msg.arg1 != CommonHandler.SUCCESS && page > 1) {
                // Example: loading page 3 fails, page drops back to 2, and the next footer pull
                // asks for 3 again. A failure on page 1 leaves page at 1.
                page--;
            }
        }
    };

    public static TrainingPageFragment newInstance() {
        TrainingPageFragment fg = new TrainingPageFragment();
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
            view = View.inflate(getActivity(), R.layout.item_pager_team, null);
            mListView = (MainListView) view;
            mListView.setOnRefreshListener(this);
            mAdapter = new TranningListAdapter(getActivity(), mDataList);
            mListView .setOnItemClickListener(this);
            mListView .setAdapter(mAdapter);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the initial page 1 directly, without the clearing that refresh does, since the list
        // starts empty.
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(),TrainningDetailActivity.class);
        // Subtracting one maps the first data row, at position 1, to index 0.
        intent.putExtra("training_id", mDataList.get(position-1).getTraining_id());
        // Started with startActivity and an explicit intent, rather than the inherited go helper
        // that the other two pages use.
        startActivity(intent);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (mListView .isHeaderShown()) {
            refresh();
        } else if (mListView .isFooterShown()) {
            loadMore();
        }
    }

    private void refresh() {
        page = 1;
        mDataList.clear();
        // Redraws the now-empty list before the request goes out.
        mAdapter.notifyDataSetChanged();
        getData();
    }

    private void loadMore() {
        // Raised before getData so the request carries the next page; onCommon undoes this if the
        // load fails.
        page ++;
        getData();
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        NetWorkHelper.getHelper(getActivity()).doStringRequestWithParams("http://203.0.113.1:8080/SportWeb/Training/TrainingAction_getTrainingall.action", mHandler, params);
    }
}
