/*
 * Books tickets for one sport at one stadium on a chosen date. postWay asks for the day's slots,
 * and onHandlerSuccess resets the booking state and fills the grid with the slots of the last site
 * in the reply. Tapping a cell selects that single slot and restarts the count. The add and less
 * buttons change the ticket count up to 12, updating co_list, sub_list, price and the labels
 * together, and the horizontal strip shows sub_list while tickets are counted. The pay button
 * hands the price, sub_list and a JSON body to PayActivity, and picking a calendar date fetches
 * that date's slots.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.syderix.sportunion.R;
import com.syderix.sportunion.adapter.ListAdapterHolder;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.stadium.adapter.SwimAdapter;
import com.syderix.sportunion.module.stadium.bean.Order_list;
import com.syderix.sportunion.module.stadium.bean.StadiumBean;
import com.syderix.sportunion.module.stadium.bean.SubOrderBean;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.CalendarView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SwimBookActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener ,View.OnClickListener, CalendarView.OnCalendarViewItemClickListener{
	private GridView gridview;
	private SwimAdapter swimadapter;
	/**
	 * Grid data, holding the slots of the last site in the latest reply.
	 */
	private ArrayList<Order_list> list;
	/**
	 * One entry per counted ticket, each being the selected slot object. It is sent as Gson JSON
	 * under "bean".
	 */
	private ArrayList<Order_list> co_list;
	/** The chosen tickets as the sub-orders that the strip and PayActivity show. */
	private ArrayList<SubOrderBean> sub_list = new ArrayList<SubOrderBean>();
	/**
	 * Label with the running total. Because it is static, it refers to the view of the most
	 * recently created instance.
	 */
	public static TextView total_price;
	private Intent intent;
	private RecyclerView mRecyclerView;
	/**
	 * Ticket count shown in tickets. The add button caps it at 12.
	 */
	private int num=0;
	/**
	 * Selected slot. It is null until a grid tap and again after each reply.
	 */
	private Order_list co_bean=null;
	private ListAdapterHolder adapter;
	/**
	 * Running total, which is the selected slot's price times the count.
	 */
	private double price;
	private TextView tickets;
	private String stadium_id;
	private String sport_id;
	private String stadium;
	private String url="http://203.0.113.10:8080/SportWeb/reservation/ReservationAction_getStadiumbyStadiumIdAndSportId.action";
	private CalendarView calendarview;
	private String bookingTime;
	private StadiumBean bean;
	/**
	 * Grid index last marked as selected, or -1 when none is marked.
	 */
	private int old_choice=-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.swim_book_layout));
		init();
		// The first request uses the date from the "booktime" extra.
		postWay(bookingTime);
	}

	private void init() {
		setTitle("场馆预订");
		co_list=new ArrayList<Order_list>();
		list=new ArrayList<Order_list>();
		stadium_id=getIntent().getStringExtra("stadium_id");
		sport_id=getIntent().getStringExtra("sport_id");
		stadium=getIntent().getStringExtra("stadium");
		total_price=(TextView) findViewById(R.id.total_price);
		bookingTime=getIntent().getStringExtra("booktime");
		calendarview=(CalendarView) findViewById(R.id.calendarview);
		calendarview.setCalendarViewItemClickListener(this);
		calendarview.setIndex(getIntent().getIntExtra("index", 0));
		mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		// The adapter shares sub_list, so add and less changes appear after notifyDataSetChanged.
		adapter = new ListAdapterHolder(this, sub_list, bookingTime);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setHasFixedSize(true);
		LinearLayoutManager lm=new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(lm);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		lm.setOrientation(LinearLayoutManager.HORIZONTAL);
		findViewById(R.id.pay_btn).setOnClickListener(this);
		findViewById(R.id.add).setOnClickListener(this);
		findViewById(R.id.less).setOnClickListener(this);
		tickets=(TextView) findViewById(R.id.tickets);
		gridview=(GridView) findViewById(R.id.gridView);
		swimadapter=new SwimAdapter(this,list);
		gridview.setAdapter(swimadapter);
		gridview.setOnItemClickListener(this);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Picking a slot drops any counted tickets and zeroes the price and count.
		price=0.0;
		total_price.setText(price+"");
		co_bean=list.get(position);
		co_list.clear();
		sub_list.clear();
		// Unboxes the entry that onHandlerSuccess filled for each index. Example: with old_choice
		// 2, tapping 5 sets 2 to false and 5 to true, and old_choice becomes 5. Tapping 5 again
		// leaves it selected.
		if(!(swimadapter.getSelMap().get(position))){
			if(old_choice!=-1){
				swimadapter.getSelMap().put(old_choice, false);
			}
			swimadapter.getSelMap().put(position, true);
			old_choice=position;
		}
		num=0;
		tickets.setText("0");
		swimadapter.notifyDataSetChanged();
		adapter.notifyDataSetChanged();
		mRecyclerView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_btn:
			// At least one ticket must be counted before paying.
			if(num==0){
				Toast.makeText(this, "请至少一张票/卡预定！", Toast.LENGTH_SHORT).show();
				break;
			}
			intent=new Intent(this,PayActivity.class);
			intent.putExtra("name", "场地预定");
			// The price is passed as the label text, not as the double field.
			intent.putExtra("price", total_price.getText().toString());
			intent.putExtra("list",sub_list);
			intent.putExtra("bookingTime", bookingTime);
			intent.putExtra("stadium", stadium);
			JSONObject json=null;
			try {
				json=new JSONObject();
				json.put("sport_id", sport_id);
				json.put("stadium_id", stadium_id);
				json.put("bookingTime", bookingTime);
				json.put("userid", UserManager.getInstance().getLoginUser().getUser_id());
			    Gson gson = new Gson();
				// All co_list entries are the same slot, e.g. three tickets give an array of three
				// identical objects.
				String array = gson.toJson(co_list);
				json.put("bean", array);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			intent.putExtra("body", json.toString());
			startActivity(intent);
			break;
		case R.id.add:
			// Presses beyond 12 show a toast and change nothing.
			if(num<12){
				// Before a slot is chosen, add does nothing.
				if(co_bean!=null){
					num++;
					tickets.setText(num+"");
					co_list.add(co_bean);
					sub_list.add(toSubOrder(co_bean));
					// getPrice is text and is parsed on every press. Example: a price of 15
					// pressed three times gives 45.0.
					price=price+Double.parseDouble(co_bean.getPrice());
					total_price.setText(price+"");
					adapter.notifyDataSetChanged();
				}
			}else{
				Toast.makeText(this, "最多只能预定12张票", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.less:
			if(co_bean!=null&&num>0){
				num--;
				tickets.setText(num+"");
				// remove(Object) drops the first equal entry. Since every entry is co_bean, the
				// count simply falls by one, and sub_list drops its last item.
				co_list.remove(co_bean);
				sub_list.remove(sub_list.size() - 1);
				price=price-Double.parseDouble(co_bean.getPrice());
				adapter.notifyDataSetChanged();
				total_price.setText(price+"");
			}
			break;
		}
		// The strip is visible only while at least one ticket is counted.
		if(num>0){
			mRecyclerView.setVisibility(View.VISIBLE);
		}else{
			mRecyclerView.setVisibility(View.GONE);
		}
	}
	
	private void postWay(String bookingTime) {
		// Paired with stopLoading in onHandlerCommon.
		startLoading();
		// Stores the requested date so that the pay intent carries the date of the latest request.
		this.bookingTime=bookingTime;
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("sport_id", sport_id);
		params.put("stadium_id", stadium_id);
		params.put("bookingTime", bookingTime);
		NetWorkHelper.getHelper(this).doStringRequestWithParams(url, mHandler, params);
	}
	@Override
	protected void onHandlerCommon(Message msg) {
		super.onHandlerCommon(msg);
		stopLoading();
	}
	@Override
	protected void onHandlerSuccess(Message msg) {
		super.onHandlerSuccess(msg);
		if(msg.obj!=null){
			Gson gson=new Gson();
			// Parses the reply text into StadiumBean with Gson.
			bean=gson.fromJson(msg.obj.toString(), StadiumBean.class);
			list.clear();
			// Notifies right after clearing so the grid does not keep showing slots of the
			// previous date.
			swimadapter.notifyDataSetChanged();
			co_list.clear();
			sub_list.clear();
			co_bean=null;
			tickets.setText("0");
			// With no sites the grid stays empty and its visibility is left unchanged.
			if(bean.getSite_list().size()!=0){
				gridview.setVisibility(View.VISIBLE);
				mRecyclerView.setVisibility(View.GONE);
				total_price.setText("");
				// Only the last site is used, e.g. with three sites the one at index 2.
				list.addAll(bean.getSite_list().get(bean.getSite_list().size()-1).getList());
				// Rebuilds the selection map with false for every slot, so the lookup in
				// onItemClick finds a value for each index.
				swimadapter.getSelMap().clear();
				for (int i = 0; i < list.size(); i++) {
					swimadapter.getSelMap().put(i, false);
				}
				swimadapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Copies one slot into a sub-order, turning site_id into a String and parsing the price text
	 * into a double.
	 */
	private SubOrderBean toSubOrder(Order_list o) {
		SubOrderBean sub = new SubOrderBean();
		sub.setStadium_id(o.getStadium_id());
		sub.setSite_id(String.valueOf(o.getSite_id()));
		sub.setSite_name(o.getSite_name());
		sub.setStart_time(o.getStart_time());
		sub.setEnd_time(o.getEnd_time());
		sub.setPrice(Double.parseDouble(o.getPrice()));
		return sub;
	}

	@Override
	public void onCalendarViewClick(String date) {
		// The tapped date becomes the new bookingTime, and its reply resets the grid and the
		// count.
		postWay(date);
	}
	
}
