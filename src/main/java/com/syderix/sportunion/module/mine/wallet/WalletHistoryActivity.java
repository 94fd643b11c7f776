/*
 * Lists the logged-in user's wallet history in a MainListView. onCreate creates the list and its
 * adapter, and postWay then empties the list and requests the history. On success, the handler
 * field copies each object of the reply's JSON array into a string map and appends it. In
 * onCommon, the handler ends the list's refresh state and stops the loading indicator.
 */
package com.syderix.sportunion.module.mine.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.stadium.adapter.WalletHistoryAdapter;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.MainListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 钱包历史
 *
 */
public class WalletHistoryActivity extends BaseFragmentActivity {
    private MainListView history_listview;
    private WalletHistoryAdapter adapter;

    /**
     * Shared with WalletHistoryAdapter; rows are appended to it in place, so the adapter shows
     * them after notifyDataSetChanged.
     */
    private List<Map<String, String>> listdata;

    /**
     * The callbacks use history_listview and adapter, so they rely on postWay sending the request
     * only after onCreate has assigned both.
     */
    private Handler handler = new CommonHandler(this) {
        @Override
        public void onCommon(Message msg) {
            super.onCommon(msg);
            history_listview.onRefreshComplete();
            stopLoading();
        }

        @Override
        public void onSuccess(Message msg) {
            if (msg.obj != null) {
                JSONArray jsonArr = JSON.parseArray(msg.obj.toString());
                if (jsonArr != null) {
                    for (int i = 0; i < jsonArr.size(); i++) {
                        JSONObject tempObj = jsonArr.getJSONObject(i);
                        Map<String, String> tempMap = new HashMap<String, String>();
                        // Every key of the entry is copied with its value read as a string, so the
                        // adapter receives all fields as text.
                        for (Iterator<String> iterator = tempObj.keySet().iterator(); iterator.hasNext();) {
                            String key = iterator.next();
                            tempMap.put(key, tempObj.getString(key));
                        }
                        listdata.add(tempMap);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCustomContentView(R.layout.point_histoy);

        setTitle("钱包历史");

        listdata = new ArrayList<Map<String, String>>();
        adapter = new WalletHistoryAdapter(this, listdata);
        history_listview = (MainListView) findViewById(R.id.sblistview);

        history_listview.setAdapter(adapter);

        postWay();
    }

    private void postWay() {
        // Clearing and refreshing first keeps old rows from showing ahead of the rows from the new
        // reply.
        listdata.clear();
        adapter.notifyDataSetChanged();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", UserManager.getInstance().getLoginUser().getUser_id());
        NetWorkHelper
                .getHelper(this)
                .doStringRequestWithParams("http://203.0.113.10:8081/SportAdmin/main/api/getWalletHistoryByUserId",
                        handler, map);
    }
}
