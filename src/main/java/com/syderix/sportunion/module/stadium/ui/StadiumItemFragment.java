/*
 * Shows one page-by-page, pull-to-refresh list of the logged-in user's orders, filtered by an
 * order state taken from the "position" argument. postWay sends the page number, login token and
 * state to the server. The reply reaches mHandler, whose onSuccess parses a JSON array into
 * OrderBean rows and, depending on reload, either replaces the shared list or appends to it. A
 * header pull or onResume restarts at page 1 with reload set, and a footer pull asks for the next
 * page to append. Tapping a row opens BookDetailsActivity with that order's fields as extras.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syderix.sportunion.R;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.mine.adapter.ItemAdapter;
import com.syderix.sportunion.module.mine.ui.BookDetailsActivity;
import com.syderix.sportunion.module.stadium.bean.OrderBean;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.MainListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StadiumItemFragment extends Fragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener< ListView >{
	/**
	 * When true, the next successful reply clears list before adding rows. onResume and header
	 * pulls set it, and footer pulls clear it.
	 */
	private boolean reload=false;
	private MainListView listview;
	private ItemAdapter adapter;
	/**
	 * One-based page number sent as "page". It goes back to 1 on reload and goes up by one on each
	 * footer pull.
	 */
	private int page=1;
	private Intent intent;
	/**
	 * Backing list shared with ItemAdapter. It is changed in place, and the adapter sees the
	 * changes after notifyDataSetChanged.
	 */
	private ArrayList< OrderBean> list=new ArrayList<OrderBean>();
	private String url="http://203.0.113.10:8080/SportWeb/reservation/ReservationAction_getOrderbyUserIdAndOrderState.action";
	/**
	 * Tab index, sent as the order_state filter and also passed to ItemAdapter.
	 */
	private int position;
	private TextView emptyTipsTextView;
	public StadiumItemFragment(){
	}
	/**
	 * Puts position into the arguments bundle so that onCreateView can read it back through
	 * getArguments.
	 */
	public StadiumItemFragment(int position){
		this.position=position;
		Bundle args=new Bundle();
		args.putInt("position", position);
		setArguments(args);
	}
	public static StadiumItemFragment newInstance(int position){
		 StadiumItemFragment fg=new  StadiumItemFragment(position);
		return fg;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		// Requires an arguments bundle holding "position", as the one-argument constructor sets
		// up.
		position=getArguments().getInt("position");
		// With a null container the method returns a null view and sends no request.
		if (container != null) {
			view = inflater.inflate(R.layout. mybook_listview, null);
			emptyTipsTextView=(TextView) view.findViewById(R.id.emptyTipsTextView);
			listview = (MainListView) view.findViewById(R.id.listview);
			adapter = new ItemAdapter(getActivity(), list,position);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(this);
			listview.setOnRefreshListener(this);
			// First request, sent with page 1 and reload still false, so rows are appended to the
			// empty list.
			postWay();
		}
		return view;
	}

	private void postWay() {
		HashMap<String, String> map=null;
		if(map==null){
			map=new HashMap<String, String>();
		}
		map.put("page", String.valueOf(page));
		map.put("session_id", UserManager.getInstance().fetchLoginToken());
		// The tab position is the state filter, e.g. position 2 asks only for orders in state 2.
		map.put("order_state", String.valueOf(position));
		NetWorkHelper.getHelper(getActivity()).doStringRequestWithParams(url, mHandler, map);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// positions are offset by one for the pull-to-refresh header row
		intent=new Intent(getActivity(),  BookDetailsActivity.class);
		// Example: the first order row arrives as position 1 and reads list index 0.
		intent.putExtra("id", list.get(position-1).getId());
		intent.putExtra("order_code", list.get(position-1).getOrder_code());
		// Price and status are put as String extras, not as double and int extras.
		intent.putExtra("total_price", String.valueOf(list.get(position-1).getTotal_price()));
		intent.putExtra("order_status", String.valueOf(list.get(position-1).getOrder_status()));
		intent.putExtra("create_time", list.get(position-1).getCreate_time());
		intent.putExtra("addr", list.get(position-1).getAddr());
		intent.putExtra("img", list.get(position-1).getImg());
		intent.putExtra("name", list.get(position-1).getName());
		intent.putExtra("stadium_id", list.get(position-1).getStadium_id());
		intent.putExtra("sportName", list.get(position-1).getSportName());
		intent.putExtra("sportImg", list.get(position-1).getSportImg());
		startActivity(intent);
	}

	private  CommonHandler mHandler=new CommonHandler(getActivity()){

		@Override
		public void onCommon(Message msg) {
			// Ends the pull-to-refresh animation started by onRefresh.
			listview.onRefreshComplete();
		}

		@Override
		public void onSuccess(Message msg) {
			if(msg.obj!=null){
				// msg.obj must hold JSON array text, since parseArray is used.
				JSONArray jsonArray=JSON.parseArray(msg.obj.toString());
				// Old rows are cleared only once new data has arrived, so they stay on screen
				// while the request runs.
				if(reload==true){
					list.clear();
				}
				List<OrderBean> list2=new ArrayList<OrderBean>();
				for (int i = 0; i < jsonArray.size(); i++) {
					JSONObject jObj=jsonArray.getJSONObject(i);
					OrderBean bean=new OrderBean();
					bean.setAddr(jObj.getString("addr"));
					bean.setContact(jObj.getString("contact"));
					bean.setCreate_time(jObj.getString("create_time"));
					bean.setId(jObj.getString("id"));
					bean.setImg(jObj.getString("img"));
					bean.setName(jObj.getString("name"));
					bean.setOrder_code(jObj.getString("order_code"));
					bean.setOrder_date(jObj.getString("order_date"));
					// fastjson's getIntValue and getDoubleValue give 0 when the key is missing.
					bean.setOrder_status(jObj.getIntValue("order_status"));
					bean.setStadium_id(jObj.getString("stadium_id"));
					bean.setTotal_price(jObj.getDoubleValue("total_price"));
					bean.setUser_id(jObj.getString("user_id"));
					bean.setSportName(jObj.getString("sportName"));
					bean.setSportImg(jObj.getString("sportImg"));
					list2.add(bean);
				}
				list.addAll(list2);
				adapter.notifyDataSetChanged();
				// The empty tip depends on the whole list. For example, a later page that returns
				// no rows after earlier rows were loaded keeps the tip hidden.
				if(list.size()>0){
					emptyTipsTextView.setVisibility(View.GONE);
				}else{
					emptyTipsTextView.setVisibility(View.VISIBLE);
				}
			}
		}

		
	};

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads page 1 and replaces the list, so order states changed elsewhere show
		// up on return.
		reload=true;
		page = 1; 
		postWay();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A header pull restarts from page 1 and replaces the list. A footer pull fetches page+1
		// and appends it.
		if (listview.isHeaderShown()) {
			reload=true;
			page = 1; 
		} else if (listview.isFooterShown()) {
			page++;
			reload=false;
		}
		postWay();
	}
}
