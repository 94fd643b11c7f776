/*
 * Lets a logged-in user pick a date, select time slots on one stadium's booking grid and turn the
 * selection into an order. onStart clears co_list and fetches the grid for bookingTime; the base
 * class routes the reply to onHandlerSuccess, which hands the JSON and co_list to table. Grid
 * callbacks show or hide the selection strip and update total_price through onChange. The pay
 * button posts the order with co_list serialized as JSON, and orderHandler then opens PayActivity
 * and closes this screen. co_list is one shared instance used by the adapter, the grid, the order
 * request and the pay intent.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syderix.sportunion.R;
import com.syderix.sportunion.adapter.ListAdapterHolder;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.stadium.bean.SubOrderBean;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.ui.LoginActivity;
import com.syderix.sportunion.widgets.CalendarView;
import com.syderix.sportunion.widgets.HVScrollView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class StadiumBookingActivity extends BaseFragmentActivity implements CalendarView.OnCalendarViewItemClickListener, View.OnClickListener, HVScrollView.OnHVScrollViewItemClickListener {
    public  ListAdapterHolder adapter;
    private RecyclerView mRecyclerView;
    private CalendarView calendarview;
    public TextView total_price ;
    private HVScrollView table;
    private String sport_id;
    private Intent intent;
    private String bookingTime;//预定日期
    private String stadium;//场馆名
    private String siteType;
    /**
     * 当前场馆的id
     */
    private String stadium_id;
    private String url = "http://203.0.113.10:8080/SportWeb/Stadium/StadiumAction_getBookingList.action";
    /**
     * Always cleared rather than replaced, so the adapter and the grid keep pointing at the same
     * list.
     */
    private ArrayList<SubOrderBean> co_list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomContentView(genContentView(R.layout.activity_stadium_subscribe));
        init();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible, for example after returning from the login
        // screen, so earlier selections are dropped and the grid is fetched again.
        co_list.clear();
        postWay(bookingTime);
    }
    private void init() {
    	setTitle("场馆预订");
        co_list = new ArrayList<SubOrderBean>();
        
        bookingTime = getIntent().getStringExtra("booktime");// bookingTime 要订场的日期
        total_price = (TextView)findViewById(R.id.total_price);
        stadium_id = getIntent().getStringExtra("stadium_id");
        sport_id = getIntent().getStringExtra("sport_id");
        stadium = getIntent().getStringExtra("stadium");
        calendarview = (CalendarView)findViewById(R.id.calendarview);
        calendarview.setCalendarViewItemClickListener(this);
        // Initially selected calendar cell, 0 when the extra is absent.
        calendarview.setIndex(getIntent().getIntExtra("index", 0));//初始选中位置
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);     
        adapter = new ListAdapterHolder(this,co_list,bookingTime);//初始化listadapter
        mRecyclerView.setAdapter(adapter);//  设置adapter  
        mRecyclerView.setHasFixedSize(true); // 设置固定大小 
        LinearLayoutManager lm = new LinearLayoutManager(this);//初始化布局管理器  
        mRecyclerView.setLayoutManager(lm); // 设置布局管理器  
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());//设置Item增加、移除动画  
        // Shows the selected items as a horizontal strip.
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        findViewById(R.id.pay_btn).setOnClickListener(this);
        table = (HVScrollView) findViewById(R.id.table);
        table.setHVScrollViewItemClickListener(this);
        
        siteType = getIntent().getStringExtra("siteType");
    }

   
    @Override
    public void onClick(View v) {
    	// The login check comes before any button handling, so a user who is not logged in is sent
    	// to the login screen for every click.
    	boolean isLogin = UserManager.getInstance().isLogin();
    	if(!isLogin){
    		//没有登录则提示登陆
    		intent = new Intent(this,LoginActivity.class);
    		startActivity(intent);
    	}else{
    		switch (v.getId()) {
            case R.id.pay_btn:
            	String s = total_price.getText().toString();
        		double totalPriceValueDouble = 0;
        		try {
        			// A blank or non-numeric total stays 0 and is rejected below, as is the "0.0"
        			// that onHandlerCommon writes after each load.
        			totalPriceValueDouble = Double.parseDouble(s);
        		} catch (Exception e) {
        			
        		}
        		if (totalPriceValueDouble <= 0) {
                    Toast.makeText(this,"请至少选择一个场馆预定！",Toast.LENGTH_SHORT).show();	
        			return;
        		}
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("userid", UserManager.getInstance().getLoginUser().getUser_id());
                params.put("stadium_id", stadium_id);
                // The price is sent as the displayed text, not as the parsed number.
                params.put("price", total_price.getText().toString());
                params.put("contact", UserManager.getInstance().getLoginUser().getUser_name());
                params.put("order_date", bookingTime);
                Gson gson = new Gson();
                String subOrderList = gson.toJson(co_list);//生成json数据串
                params.put("subOrderList", subOrderList);
                params.put("order_type", "1");
                NetWorkHelper.getHelper(this).doStringRequestWithParams("http://203.0.113.10:8080/SportWeb/Stadium/StadiumAction_genOrder.action", orderHandler, params);
                break;
    		default:
    			break;
    	}
    	}
    }

    /**
     * Also stores the date, so the order request and the pay screen use the last date that was
     * fetched.
     */
    private void postWay(String bookingTime) {
        startLoading();
        this.bookingTime = bookingTime;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("stadium_id", stadium_id);
        map.put("booking_date", bookingTime);
        NetWorkHelper.getHelper(this).doStringRequestWithParams(url, mHandler, map);

    }

    @Override
    protected void onHandlerSuccess(Message msg) {
        if (msg.obj != null) {
            // The grid is built from the raw response and gets the shared co_list, the date and
            // siteType.
            table.makeItems(msg.obj.toString(),co_list,bookingTime,siteType);
        }
    }
    @Override
    protected void onHandlerCommon(Message msg) {
        // After every load the total goes back to "0.0" and the selection strip is hidden.
        super.onHandlerCommon(msg);
        stopLoading();
        total_price.setText("0.0");
        mRecyclerView.setVisibility(View.GONE);
    }
    @Override
    public void onclickBack(View target) {
        super.onclickBack(target);
        // Leaving the screen discards the current selection.
        co_list.clear();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        co_list.clear();
    }
    @Override
    public void onReload() {
        postWay(bookingTime);
    }
    //日期点击
    @Override
    public void onCalendarViewClick(String bookingTime) {
        // Clears selections before fetching the new date and notifies the adapter so the strip
        // empties immediately.
        co_list.clear();
        adapter.notifyDataSetChanged();
        postWay(bookingTime);
    }
    @Override
    public void onHVScrollViewItemClick(boolean hasSelection) {
        if(hasSelection){
            mRecyclerView.setVisibility(View.VISIBLE);
        }else {
            mRecyclerView.setVisibility(View.GONE);
        }
        
    }

    private CommonHandler orderHandler = new CommonHandler(this) {
        @Override
        public void onSuccess(Message msg) {
            // PayActivity receives the displayed price, the selected items, the date and the
            // stadium name.
            intent = new Intent(StadiumBookingActivity.this, PayActivity.class);
            intent.putExtra("name", "场地预定");
            intent.putExtra("price", total_price.getText().toString());
            intent.putExtra("list", co_list);
            intent.putExtra("bookingTime", bookingTime);
            intent.putExtra("stadium", stadium);

            if (msg.obj != null) {
                String temp = msg.obj.toString();
                if (temp != null) {
                    // Removes every double quote from the reply, so a body of "abc" becomes abc.
                    temp = temp.replaceAll("\"", "");
                }
                intent.putExtra("body", temp);
                
            }
            startActivity(intent);
            // Finishing here means Back from the pay screen does not come back to this booking
            // screen.
            StadiumBookingActivity.this.finish();
        }
        
        @Override
        public void onFail(Message msg) {
            Toast.makeText(getApplicationContext(), "生成订单失败", Toast.LENGTH_LONG).show();
        }
    };
	@Override
	public void onChange(String text) {
		total_price.setText(text);
		adapter.notifyDataSetChanged();
		
	}
}
