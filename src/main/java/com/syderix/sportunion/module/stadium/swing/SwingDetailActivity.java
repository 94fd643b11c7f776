/*
 * Shows one product chosen in ItemFragment, lets the user pick a ticket count and places an order
 * for it. init reads the product from the intent extras, and the plus and minus buttons keep num
 * and dTotalPrice in step. The pay button sends the order request. Its reply, handled by
 * orderHandler, opens PayActivity and closes this screen.
 */
package com.syderix.sportunion.module.stadium.swing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.stadium.bean.SubOrderBean;
import com.syderix.sportunion.module.stadium.ui.PayActivity;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.ui.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;

import m.framework.utils.Utils;

public class SwingDetailActivity extends BaseFragmentActivity  implements View.OnClickListener{
	/**
	 * Set only by myCallBack; the pay button checks UserManager directly instead.
	 */
	private boolean loggedIn = false;
	private String stadium_id, create_date, name;
	private TextView tickets;// 张数
	private TextView totalPriceTextView;//总价

	/**
	 * After every button press dTotalPrice equals num times dPrice; both start at zero.
	 */
	private double dPrice = 0, dTotalPrice = 0;
	/**
	 * Ticket count, kept between 0 and 12 by the buttons.
	 */
	private int num = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setCustomContentView(R.layout.stadium_swing_detail);
		init();
	}

	private void init() {
		stadium_id = getIntent().getStringExtra("stadium_id");
		create_date =getIntent().getStringExtra("create_date");
		name =getIntent().getStringExtra("name");
		setTitle(name);
		
		String img = getIntent().getStringExtra("img");
		String summary = getIntent().getStringExtra("summary");
		String desc = getIntent().getStringExtra("desc");
		String price = getIntent().getStringExtra("price");

		// A missing, empty or unparseable price leaves dPrice at 0, so the total stays 0 and pay
		// is refused.
		if (!Utils.isNullOrEmpty(price)){
			try {
				dPrice = Double.parseDouble(price);
			}catch(Exception e){
				dPrice = 0;
			}
		}

		NetworkImageView store_image = (NetworkImageView) findViewById(R.id.store_image);
		if (img!=null && !"".equals(img)){
			NetWorkHelper.getHelper(SwingDetailActivity.this).loadImage(img,store_image);
		}

		TextView descTextView = (TextView)findViewById(R.id.descTextView);
		descTextView.setText("\t"+summary);

		TextView detailTextView = (TextView)findViewById(R.id.detailTextView);
		detailTextView.setText("\t"+desc);
		
		TextView singlePriceTextView = (TextView) findViewById(R.id.singlePriceTextView);
		singlePriceTextView.setText("单价:"+dPrice+"元");

		tickets = (TextView) findViewById(R.id.tickets);
		// The counter starts at zero each time init runs, so an order needs at least one press of
		// the add button.
		num = 0;
		dTotalPrice = 0;
		tickets.setText("0");
		totalPriceTextView = (TextView)findViewById(R.id.total_price);

		findViewById(R.id.pay_btn).setOnClickListener(this);
		findViewById(R.id.addBtn).setOnClickListener(this);
		findViewById(R.id.lessBtn).setOnClickListener(this);

	}

	@Override
	public void onStart() {
		super.onStart();
		// Registers a new myCallBack through LoginActivity.needMe on every start; the callback
		// only updates loggedIn.
		LoginActivity.needMe(this, new myCallBack());
	}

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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_btn:
			// A zero total covers both no tickets and a zero price, and either one blocks the
			// order.
			if (dTotalPrice<=0){
				Toast.makeText(SwingDetailActivity.this, "请至少一张票/卡预定！", Toast.LENGTH_SHORT).show();
			}else if (UserManager.getInstance().isLogin()) {//登录
				// Order request: user id and name of the logged-in user, the total as a string,
				// the product's create_date as order date, an empty sub-order list and order type
				// 2.
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("userid", UserManager.getInstance().getLoginUser().getUser_id());
				params.put("stadium_id", stadium_id);
				params.put("price", dTotalPrice+"");
				params.put("contact", UserManager.getInstance().getLoginUser().getUser_name());
				params.put("order_date", create_date);
				params.put("subOrderList", "[]");
				params.put("order_type", "2");
				NetWorkHelper.getHelper(SwingDetailActivity.this).doStringRequestWithParams("http://203.0.113.10:8080/SportWeb/Stadium/StadiumAction_genOrder.action", orderHandler, params);
			}else{
				// Without a login the user is sent to LoginActivity and no order is sent.
				Intent intent = new Intent(SwingDetailActivity.this,
						LoginActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.lessBtn:
			// The count never drops below 0.
			if (num>0){
				num--;
				tickets.setText(num + "");
				dTotalPrice = num * dPrice;
				totalPriceTextView.setText(dTotalPrice+"");
			}

			break;
		case R.id.addBtn:

			// The count stops at 12; for example, at a unit price of 25.5, three presses give a
			// total of 76.5.
			if (num<12){
				num++;
				tickets.setText(num + "");
				dTotalPrice = num * dPrice;
				totalPriceTextView.setText(dTotalPrice+"");
			}else{
				Toast.makeText(SwingDetailActivity.this, "最多只能预定12张票", Toast.LENGTH_SHORT).show();
			}

			break;
		default:
			break;
		}

	}

	private CommonHandler orderHandler = new CommonHandler(this) {
		@Override
		public void onFail(Message msg){
			Toast.makeText(getApplicationContext(), "生成订单失败", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onSuccess(Message msg) {
			Intent intent = new Intent(SwingDetailActivity.this, PayActivity.class);
			intent.putExtra("name", name+"预定");
			intent.putExtra("price", dTotalPrice+"");

			// PayActivity receives a single sub-order holding the product name, ticket count and
			// unit price, with the total passed separately as price.
			ArrayList<SubOrderBean> co_list = new ArrayList<SubOrderBean>();
			SubOrderBean bean = new SubOrderBean();
			bean.setSite_name(name);
			bean.setOrder_number(num+"");
			bean.setPrice(dPrice);
			co_list.add(bean);
			intent.putExtra("list", co_list);
			intent.putExtra("bookingTime", create_date);
			intent.putExtra("stadium", name);
			intent.putExtra("type", "2");
			if (msg.obj!=null) {
				String temp = msg.obj.toString();
				if (temp != null){
					// Double quotes are stripped from the reply before it is passed as body; with
					// no reply the body extra is left out.
					temp = temp.replaceAll("\"", "");
				}
				intent.putExtra("body", temp);
			}
			startActivity(intent);
			// Finishing here means Back from PayActivity does not return to this screen.
			SwingDetailActivity.this.finish();
		}
	};

}
