/*
 * Shows the applicants to one team as a paged, pull-to-refresh list. onCreate binds the adapter to
 * mDataList and triggers refresh. Pulling the header restarts at page 1 with an emptied list, and
 * pulling the footer requests the next page. Every successful response is appended to the shared
 * mDataList before the adapter is notified. The team id comes from the launching intent's team_id
 * extra and is sent with the session token on each request.
 */
package com.syderix.sportunion.module.team.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.team.adapter.ApplyListAdapter;
import com.syderix.sportunion.module.team.model.Member;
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
 * 显示队伍申请人列表，有分页
 */
public class ApplyMemberActivity extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    private List<Member> mDataList=new ArrayList<>();
    private MainListView vListView;
    private ApplyListAdapter mAdapter;
    /**
     * The last requested page. refresh sets it to 1 and loadMore pre-increments it, so after a
     * refresh and two footer pulls the next request carries page 3.
     */
    private int page;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("申请人列表");
        setCustomContentView(R.layout.activity_team_apply_member_list);
        vListView=(MainListView)findViewById(R.id.listView);
        mAdapter=new ApplyListAdapter(this,mDataList);
        vListView.setAdapter(mAdapter);
        vListView.setOnRefreshListener(this);
        refresh();
    }

    private void refresh(){
        page=1;
        // Clearing and notifying before the request empties the screen at once, so page 1 results
        // are never appended below stale rows.
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        getApplyList(page);
    }
    private void loadMore(){
        page++;
        getApplyList(page);
    }

    private void getApplyList(int currPage){
        HashMap<String, String> params = new HashMap<>();
        params.put("session_id",UserManager.getInstance().fetchLoginToken());
        params.put("page", String.valueOf(currPage));
        params.put("team_id",getIntent().getStringExtra("team_id"));
        // Asks only for members whose user_state is 0; the value is fixed here.
        params.put("user_state",String.valueOf(0));
        NetWorkHelper.getHelper(this).doStringRequestWithParams("http://203.0.113.10:8080/SportWeb/Team/TeamAction_getTeamusersbystate.action", mHandler, params);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The same listener serves both ends of the list, so whichever indicator is visible
        // decides between restarting and paging on.
        if(vListView.isHeaderShown()){
            refresh();
        }else if(vListView.isFooterShown()){
            loadMore();
        }
    }

    private Handler mHandler=new CommonHandler(this) {
        @Override
        public void onSuccess(Message msg) {
            String data = msg.obj.toString();

            Gson gson = new Gson();
            // The body is expected to be a JSON array of Member objects for the requested page.
            List<Member> members = gson.fromJson(data, new TypeToken<List<Member>>() {}.getType());
            // Appends rather than replaces, which lets successive pages accumulate; refresh is the
            // only place the list is emptied.
            mDataList.addAll(members);
            mAdapter.notifyDataSetChanged();
            vListView.onRefreshComplete();
        }

        @Override
        public void onCommon(Message msg) {
            // Ends the pull indicator for responses routed here too, so the list does not stay in
            // its refreshing state.
            vListView.onRefreshComplete();
        }
    };
}
