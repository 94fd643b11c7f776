/*
 * Shows one tab of a stadium's detail pager, and the tab's map in the shared list decides through
 * its "siteType" value whether the fragment loads bookable days or products. onCreateView sends
 * one request. dayHandler or productHandler then parses the reply, refills dayList or productList
 * and puts a fresh adapter into the list view. onItemClick reads the same list by row index, so it
 * must be the list the handler last filled. Values given to the constructor are also saved in the
 * arguments bundle, which onCreate reads back before the view is built.
 */
package com.syderix.sportunion.module.stadium.swing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syderix.sportunion.R;
import com.syderix.sportunion.module.stadium.StadiumUtils;
import com.syderix.sportunion.module.stadium.adapter.CommentListAdapter;
import com.syderix.sportunion.module.stadium.adapter.SportDetailsAdapter;
import com.syderix.sportunion.module.stadium.adapter.SportDetailsAdapter2;
import com.syderix.sportunion.module.stadium.bean.GroundBean;
import com.syderix.sportunion.module.stadium.bean.HotStadiumListBean;
import com.syderix.sportunion.module.stadium.ui.StadiumBookingActivity;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.CustomListView;
import com.syderix.sportunion.widgets.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {
    private CustomListView mHListView;
    private LoadingView loading;
    /**
     * Index of this tab in list; both handlers and onCreate use it to find the tab's map.
     */
    private int position;
    private List<Map<String, String>> list;
    private String sportId;
    private HotStadiumListBean dto;
    private CommentListAdapter mComtListAdapter;
    /**
     * Copy of the tab's "siteType": a non-empty value means day and booking mode, and null or
     * empty means product mode.
     */
    private String siteType;
    /**
     * Optional map, read for its "rest" and "total" keys by productHandler; may be null.
     */
    private Map<String, String> capacityMap;

    /**
     * Days from the last time-price reply, in row order; onItemClick takes the booking date from
     * it by clicked position.
     */
    List<GroundBean> dayList = new ArrayList<GroundBean>();
    /**
     * Products from the last product-list reply, in row order, read by onItemClick in product
     * mode.
     */
    List<Map<String, String>> productList = new ArrayList<Map<String, String>>();
    private CommonHandler dayHandler = new CommonHandler(getActivity()) {
        // Ends the loading view; this and the matching method in productHandler are the only
        // places it is stopped.
        @Override
        public void onCommon(Message msg) {
            loading.stopLoading();
        }

        @Override
        public void onSuccess(Message msg) {
            // The reply is a JSON object keyed by site type, and only the array under this tab's
            // siteType is used; nothing changes when msg.obj is null or the tab has no siteType.
            if (msg.obj != null) {
                ArrayList<GroundBean> listTemp = new ArrayList<GroundBean>();
                JSONObject jsonObj = JSON.parseObject(msg.obj
                        .toString());
                if (jsonObj!=null && list.get(position).get("siteType")!=null
                        && !list.get(position).get("siteType").equals("")) {
                    JSONArray jsonArray = jsonObj.getJSONArray(list.get(position).get("siteType"));
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jObj = jsonArray
                                    .getJSONObject(i);
                            GroundBean bean = new GroundBean();
                            bean.setRest(jObj.getString("rest"));
                            bean.setDate(jObj
                                    .getString("date"));
                            // The weekday label is computed by StadiumUtils from the date, which
                            // is parsed with the pattern yyyy-MM-dd.
                            bean.setDay(StadiumUtils.getWeekOfDate(bean.getDate(), "yyyy-MM-dd"));
                            listTemp.add(bean);
                        }
                    }
                    // dayList is cleared and refilled rather than replaced, so it keeps matching
                    // the rows shown; a missing array leaves it empty and the list shows no rows.
                    dayList.clear();
                    dayList.addAll(listTemp);
                    // A new adapter is built on every reply instead of updating the previous one.
                    SportDetailsAdapter mHAdapter = new SportDetailsAdapter(getActivity(), listTemp, sportId);
                    mHListView.setAdapter(mHAdapter);
                    mHAdapter.notifyDataSetChanged();
                    // The comment list adapter is notified as well, so it is redrawn after each
                    // load.
                    mComtListAdapter.notifyDataSetChanged();
                }
            }
        }

        ;
    };

    private CommonHandler productHandler = new CommonHandler(getActivity()) {
        @Override
        public void onCommon(Message msg) {
            loading.stopLoading();
        }

        @Override
        public void onSuccess(Message msg) {
            if (msg.obj != null) {
                // The reply is a JSON array of products; a null or empty array returns early,
                // leaving productList and the current adapter unchanged.
                JSONArray jsonArray = JSON.parseArray(msg.obj.toString());
                if (jsonArray == null || jsonArray.size() <= 0) {
                    return;
                }

                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                if (capacityMap != null) {
                    Map<String, String> temp = new HashMap<String, String>();
                    temp.put("name", "当前容量");
                    temp.put("desc", capacityMap.get("rest") + "/" + capacityMap.get("total"));
                }
                // Each product becomes a string map holding the fields that onItemClick later
                // forwards.
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jObj = jsonArray.getJSONObject(i);
                    Map<String, String> temp = new HashMap<String, String>();
                    temp.put("summary", jObj.getString("summary"));
                    temp.put("id", jObj.getString("id"));
                    temp.put("stadium_id", jObj.getString("stadium_id"));
                    temp.put("price", jObj.getString("price"));
                    temp.put("desc", jObj.getString("desc"));
                    temp.put("create_date", jObj.getString("create_date"));
                    temp.put("name", jObj.getString("name"));
                    temp.put("img", jObj.getString("img"));
                    list.add(temp);
                }

                // Same refill-in-place rule as dayList, so row positions in onItemClick line up
                // with this order.
                productList.clear();
                productList.addAll(list);
                SportDetailsAdapter2 mHAdapter = new SportDetailsAdapter2(getActivity(), list, sportId);
                mHListView.setAdapter(mHAdapter);
                mHAdapter.notifyDataSetChanged();
                mComtListAdapter.notifyDataSetChanged();
            }
        }

        ;
    };

    public ItemFragment() {
    }

    /**
     * Saves every value except mComtListAdapter into the arguments bundle, copying list and
     * capacityMap into ArrayList and HashMap so they can be stored as Serializable, and also sets
     * the fields directly. siteType is read only when position is inside list and its map is
     * non-null.
     */
    public ItemFragment(int position, List<Map<String, String>> list, String sportId, HotStadiumListBean dto, CommentListAdapter mComtListAdapter, Map<String, String> capacityMap) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("list", new ArrayList<Map<String, String>>(list));
        args.putString("sportId", sportId);
        args.putSerializable("dto", dto);
        args.putSerializable("capacityMap", capacityMap == null ? null : new HashMap<String, String>(capacityMap));
        setArguments(args);
        this.position = position;
        this.list = list;
        this.sportId = sportId;
        this.dto = dto;
        this.mComtListAdapter = mComtListAdapter;
        if (list != null && list.size() > position && list.get(position) != null) {
            this.siteType = list.get(position).get("siteType");
        }
        this.capacityMap = capacityMap;
    }

    public CustomListView getmHListView() {
        return mHListView;
    }

    public void setmHListView(CustomListView mHListView) {
        this.mHListView = mHListView;
    }

    public LoadingView getLoading() {
        return loading;
    }

    public void setLoading(LoadingView loading) {
        this.loading = loading;
    }

    /**
     * Factory used by the pager adapter; it only delegates to the constructor.
     */
    public static ItemFragment newInstance(int position, List<Map<String, String>> list, String sportId, HotStadiumListBean dto, CommentListAdapter mComtListAdapter, Map<String, String> capacityMap) {
        ItemFragment fg = new ItemFragment(position, list, sportId, dto, mComtListAdapter, capacityMap);


        return fg;

    }

    /** The system rebuilds the tab with the no-argument constructor: its values come back from the arguments. */
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        list = (List<Map<String, String>>) getArguments().getSerializable("list");
        sportId = getArguments().getString("sportId");
        dto = (HotStadiumListBean) getArguments().getSerializable("dto");
        capacityMap = (Map<String, String>) getArguments().getSerializable("capacityMap");
        // Unlike the constructor, this reads siteType with no bounds or null check, so the
        // arguments must hold a list with a non-null entry at position.
        siteType = list.get(position).get("siteType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = null;
        // With a null container no view is inflated, no request is sent and null is returned.
        if (container != null) {
            view = inflater.inflate(R.layout.head_stadium_detail_2, null);

            mHListView = (CustomListView) view.findViewById(R.id.hlistview);
            loading = (LoadingView) view.findViewById(R.id.loading);

            Map<String, String> map = list.get(position);
            // A non-empty siteType requests the time-price data handled by dayHandler; otherwise
            // the product list handled by productHandler is requested. Both requests send sport_id
            // and the stadium id from dto.
            if (map.get("siteType") != null && !map.get("siteType").equals("")){
                HashMap<String, String> params = new HashMap<>();
                params.put("sport_id", sportId);
                params.put("stadium_id", dto.getId());
                NetWorkHelper.getHelper(getActivity()).doStringRequestWithParams("http://203.0.113.10:8080/SportWeb/siteTimePrice/SiteTimePriceAction_getSiteTimePrice.action", dayHandler, params);
            }else {
                HashMap<String, String> params = new HashMap<>();
                params.put("sport_id", sportId);
                params.put("stadium_id", dto.getId());
                NetWorkHelper.getHelper(getActivity()).doStringRequestWithParams("http://203.0.113.10:8080/SportWeb/Stadium/StadiumAction_getProductList.action", productHandler, params);
            }

            mHListView.setOnItemClickListener(this);
        }
        return view;
    }

    /**
     * Pull-to-refresh does nothing; data is loaded only in onCreateView.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    /**
     * The position parameter is the clicked row and hides the tab index field of the same name.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Mode is chosen by the same siteType test as in onCreateView, so the row is looked up in
        // the list the matching handler filled.
        if (siteType != null && !"".equals(siteType)) {
            Intent intent = new Intent(getActivity(), StadiumBookingActivity.class);
            intent.putExtra("sport_id", sportId);
            intent.putExtra("stadium_id", dto.getId());
            intent.putExtra("stadium", dto.getName());
            // The booking date comes from the clicked day: clicking row 2 sends
            // dayList.get(2).getDate() together with index 2.
            intent.putExtra("booktime", dayList.get(position).getDate());
            intent.putExtra("index", position);
            intent.putExtra("siteType", this.siteType);
            startActivity(intent);

        } else {
            Intent intent = new Intent(getActivity(), SwingDetailActivity.class);

            // The product's fields are passed to SwingDetailActivity, which reads them back by the
            // same keys.
            Map<String, String> temp = productList.get(position);
            intent.putExtra("img", temp.get("img"));
            intent.putExtra("desc", temp.get("desc"));
            intent.putExtra("summary", temp.get("summary"));
            intent.putExtra("price", temp.get("price"));
            intent.putExtra("name", temp.get("name"));
            intent.putExtra("stadium_id", temp.get("stadium_id"));
            intent.putExtra("create_date", temp.get("create_date"));
            startActivity(intent);
        }

    }
}
