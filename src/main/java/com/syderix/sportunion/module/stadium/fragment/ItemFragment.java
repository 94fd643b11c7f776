/*
 * Shows GroundBean rows for one sport at one stadium and opens a booking screen when a row is
 * tapped. onCreateView reads the sport and stadium ids from the arguments, binds the adapter and
 * calls postWay, which sends both ids through NetWorkHelper with mHandler as the receiver.
 * mHandler parses the reply, sets each row's weekday and refreshes the adapter. A login callback
 * registered in onStart sets loggedIn, which onItemClick checks before picking an activity by
 * sport id.
 */
package com.syderix.sportunion.module.stadium.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.syderix.sportunion.R;
import com.syderix.sportunion.module.stadium.StadiumUtils;
import com.syderix.sportunion.module.stadium.adapter.SportDetailsAdapter;
import com.syderix.sportunion.module.stadium.bean.GroundBean;
import com.syderix.sportunion.module.stadium.ui.StadiumBookingActivity;
import com.syderix.sportunion.module.stadium.ui.SwimBookActivity;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.ui.LoginActivity;
import com.syderix.sportunion.widgets.MainListView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** 场馆内容界面
 * @ClassName: ItemFragment
 */
public class ItemFragment extends Fragment implements AdapterView.OnItemClickListener {

    private Button mExpandBtn;
    /**
     * Handed to SportDetailsAdapter in onCreateView; only mHandler changes it, calling
     * notifyDataSetChanged after, and onItemClick reads from it by position.
     */
    private ArrayList<GroundBean> list = new ArrayList<GroundBean>();
    /**
     * Set to true in onCreateView and never reset in this class, so every reply clears list before
     * adding its rows.
     */
    private boolean reload = false;
    private MainListView mListView;
    private SportDetailsAdapter adapter;
    private String url = "http://203.0.113.10:8080/SportWeb/siteTimePrice/SiteTimePriceAction_getSiteTimePrice.action";
    private Intent intent;
    /**
     * Holds the sport id: postWay sends it as sport_id, and onItemClick compares it with "3" and
     * "4".
     */
    private String id;
    String stadium_id;
    /**
     * Starts false, so taps made before the login callback first reports a login open the login
     * screen.
     */
    private boolean loggedIn = false;

    public ItemFragment() {
    }

    /**
     * Stores both ids in fields and in the argument Bundle; onCreateView reads them back from the
     * arguments, so they survive when the framework recreates the fragment through the empty
     * constructor.
     */
    public ItemFragment(String id, String stadium_id) {
        super();
        this.id = id;
        this.stadium_id = stadium_id;
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("stadium_id", stadium_id);
        setArguments(args);
    }

    /**
     * Parses the response body, one JSON array of GroundBean per site type (as the stadium detail
     * screen reads it), and adds the rows to list.
     */
    private Handler mHandler = new Handler() {
        // The no-argument Handler is tied to the looper of the thread that creates the fragment,
        // so this runs there. A null msg.obj changes nothing; otherwise the reply text must parse
        // as a JSON object whose every value is an array of GroundBean, and each row's day comes
        // from its date read as yyyy-MM-dd.
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                Gson gson = new Gson();
                //请求返回的 json
                ArrayList<GroundBean> tlist = new ArrayList<GroundBean>();
                for (Map.Entry<String, JsonElement> group : new JsonParser().parse(msg.obj.toString()).getAsJsonObject().entrySet()) {
                    ArrayList<GroundBean> days = gson.fromJson(group.getValue(), new TypeToken<ArrayList<GroundBean>>() {
                    }.getType());
                    for (GroundBean day : days) {
                        day.setDay(StadiumUtils.getWeekOfDate(day.getDate(), "yyyy-MM-dd"));
                    }
                    tlist.addAll(days);
                }
                // Old rows are cleared only when reload is true. Otherwise each response is appended
                // after the existing rows.
                if (reload) {
                    list.clear();
                }
                if (tlist != null) {
                    list.addAll(tlist);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    public static ItemFragment newInstance(String id, String stadium_id) {
        ItemFragment fg = new ItemFragment(id, stadium_id);
        return fg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Arguments are read before the container check, so they must be set even when the method
        // returns null; with a null container no view, adapter or request is made.
        id = getArguments().getString("id");
        stadium_id = getArguments().getString("stadium_id");
        if (container == null) {
            return null;
        }
        view = inflater.inflate(R.layout.itemfragment_listview, null);
        mListView = (MainListView) view.findViewById(R.id.listview);
        adapter = new SportDetailsAdapter(getActivity(), list, "");
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);

        // A new request goes out each time the view is created, and its rows replace the kept ones.
        reload = true;
        postWay();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The login callback sets loggedIn on each start. While it is false, item clicks open the
        // login screen instead of booking.
        LoginActivity.needMe(getActivity(), new myCallBack());
    }


    /**
     * @Title: postWay
     * @Description: 请求网络
     */
    private void postWay() {

        HashMap<String, String> map = null;
        if (map == null) {
            map = new HashMap<String, String>();
        }
        map.put("sport_id", id);
        map.put("stadium_id", stadium_id);
        NetWorkHelper.getHelper(getActivity()).doStringRequestWithParams(url, mHandler, map);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Sport id "3" opens SwimBookActivity, "4" opens nothing, and any other id opens
        // StadiumBookingActivity; id must be non-null because equals is called on it.
        if (loggedIn) {
            if (id.equals("3")) {// 游泳
                intent = new Intent(getActivity(), SwimBookActivity.class);
            } else if (id.equals("4")) {
                intent = null;
            } else {
                intent = new Intent(getActivity(), StadiumBookingActivity.class);
            }

            if (intent != null) {
                intent.putExtra("sport_id", id);
                intent.putExtra("stadium_id", stadium_id);
                // The row index is position - 1, so position 1 maps to list.get(0).
                intent.putExtra("booktime", list.get(position - 1).getDate());
                startActivity(intent);
            }

        } else {
            intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * An inner class, so its callbacks write the enclosing fragment's loggedIn directly; a new
     * instance is registered on every onStart.
     */
    class myCallBack implements LoginActivity.OnCallBack {

        @Override
        public void isLogin() {
            loggedIn = true;
        }

        @Override
        public void isLogout() {
            loggedIn = false;
        }
    }
}
