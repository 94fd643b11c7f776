/*
 * Shows one booking order. Its header fields come from Intent extras set by the opener, while
 * postWay fetches the sub-order rows from the server and appends them to list, which the
 * MyBookAdapter also works on. The order_status extra picks both the status label and what the
 * action button does: pay, request a refund, or post a comment. refundHandler is shared by the
 * adapter and the refund button, so both end in the same toast-and-close handling.
 */
package com.syderix.sportunion.module.mine.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.mine.adapter.MyBookAdapter;
import com.syderix.sportunion.module.mine.bean.BookBean;
import com.syderix.sportunion.module.stadium.StadiumUtils;
import com.syderix.sportunion.module.stadium.bean.SubOrderBean;
import com.syderix.sportunion.module.stadium.ui.PayActivity;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.framework.utils.Utils;

public class BookDetailsActivity extends BaseFragmentActivity{
	private TextView name,address,price,order_num,order_time;
	private MyBookAdapter adapter;
	private String url="http://203.0.113.10:8080/SportWeb/reservation/ReservationAction_getOrderbyorder_number.action";
	private BookBean bean;
	private ListView listview;
	/**
	 * Sub-order rows from the server. The adapter is built over this list and notified after each
	 * append, and the pay button forwards it to PayActivity as the order's items.
	 */
	private ArrayList<SubOrderBean> list;
	private NetworkImageView image;
	private String order_code,main_id,order_status,total_price,create_time;
	private String addr,img;
	private String stadium_name,stadium_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.book_details_layout));
		init();
	}
	private void init() {
		setTitle("订单详情");
		order_code=getIntent().getStringExtra("order_code");
		total_price=getIntent().getStringExtra("total_price");
		main_id=getIntent().getStringExtra("id");
		order_status=getIntent().getStringExtra("order_status");
		create_time=getIntent().getStringExtra("create_time");
		addr=getIntent().getStringExtra("addr");
		img=getIntent().getStringExtra("img");
		stadium_name=getIntent().getStringExtra("name");
		stadium_id=getIntent().getStringExtra("stadium_id");
		list=new ArrayList<SubOrderBean>();
		name=(TextView) findViewById(R.id.name);
		address=(TextView) findViewById(R.id.address);
		price=(TextView) findViewById(R.id.price);
		order_num=(TextView) findViewById(R.id.order_num);
		order_time=(TextView) findViewById(R.id.order_time);
		listview=(ListView) findViewById(R.id.listview);
		image=(NetworkImageView) findViewById(R.id.image);	
		// refundHandler is set by a field initializer, so it already exists here even though it is
		// declared further down; the adapter receives it together with main_id.
		adapter=new MyBookAdapter(BookDetailsActivity.this, list,main_id,refundHandler);
		
		TextView codeTextView=(TextView) findViewById(R.id.codeTextView);
		codeTextView.setText("订单编号:"+order_code);
		
		ImageView ivAppIcon=(ImageView) findViewById(R.id.ivAppIcon);
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("sportImg"), ivAppIcon);

		TextView typeTextView=(TextView) findViewById(R.id.typeTextView);
		typeTextView.setText(getIntent().getStringExtra("sportName"));
		
		// Maps the order_status codes "0" to "4" to the labels reserving, paid, completed,
		// refunding and refunded. An unknown or missing status makes get return null, which leaves
		// the label empty.
		Map<String, String> statusMsgMap=new HashMap<String, String>();
		statusMsgMap.put("0", "预约中");
		statusMsgMap.put("1", "已支付");
		statusMsgMap.put("2", "已完成");
		statusMsgMap.put("3", "退款中");
		statusMsgMap.put("4", "已退款");
		TextView stateTextView=(TextView) findViewById(R.id.stateTextView);
		stateTextView.setText(statusMsgMap.get(order_status));
		
		name.setText(stadium_name);
		order_num.setText(order_code);
		order_time.setText(create_time);
		// Only the price is formatted here: a total_price extra of "120" shows as 订单价格 120元, while
		// the other fields are shown exactly as passed.
		price.setText("订单价格 "+total_price+"元");
		address.setText(addr);
		NetWorkHelper.getHelper(BookDetailsActivity.this).loadImage(img, image);
		listview.setAdapter(adapter);
		//查看子订单
		postWay();
		
		//支付正在预约中的类型
		TextView payTextView=(TextView) findViewById(R.id.payTextView);
		// Status "0" opens PayActivity with the order code as body and the sub-order list, then
		// finishes this screen so that leaving payment does not return to the unpaid order view.
		if ("0".equals(order_status)) {
			payTextView.setVisibility(View.VISIBLE);
			payTextView.setText("确认支付");
			payTextView.setClickable(true);
			payTextView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(BookDetailsActivity.this, PayActivity.class);
					intent.putExtra("name", "场地预定");
					intent.putExtra("price", total_price);
					intent.putExtra("list", list);
					intent.putExtra("bookingTime", create_time);
					intent.putExtra("stadium", stadium_name);
					intent.putExtra("body", order_code);
					startActivity(intent);
					finish();
					
				}
			});
			
		}else if ("1".equals(order_status)) {//已支付
			payTextView.setVisibility(View.VISIBLE);
			payTextView.setText("申请退款");
			payTextView.setClickable(true);
			payTextView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					StadiumUtils.confirmDialog(BookDetailsActivity.this, "确认要退款?", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("userId",UserManager.getInstance().getLoginUser().getUser_id());
							params.put("orderId", main_id);
							// The progress dialog opened here is closed in refundHandler.onCommon.
							startProgressDialog();
							NetWorkHelper.getHelper(BookDetailsActivity.this).uploadComplexData2("http://203.0.113.10:8081/SportAdmin/main/api/refundOrder", refundHandler, null, params);
							
						}
					}, null);
					
				}
			});
			
		}else if ("2".equals(order_status)||"4".equals(order_status)) {
			payTextView.setVisibility(View.VISIBLE);
			payTextView.setText("发表评论");
			payTextView.setClickable(true);
			payTextView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(BookDetailsActivity.this, AddCommentActivity.class);
					intent.putExtra("stadium_id", stadium_id);
					startActivity(intent);
					
				}
			});
			
		}
		
	}
	/**
	 * Requests the sub-orders of main_id and also sends order_status. The reply arrives on
	 * mHandler and is handled by onHandlerSuccess and onHandlerCommon.
	 */
	private void postWay() {
		startLoading();
		HashMap<String, String> map = null;
		if (map == null) {
			map = new HashMap<String, String>();
		}
		map.put("main_id", main_id);
		map.put("order_status", order_status);
		NetWorkHelper.getHelper(this).doStringRequestWithParams(url, mHandler, map);
	}
	@Override
	public void onHandlerSuccess(Message msg) {
		if (msg.obj != null) {
			Gson gson =new Gson();
			List<SubOrderBean> subOrderList = gson.fromJson(msg.obj.toString(),new TypeToken<List<SubOrderBean>>(){}.getType());
		    for (SubOrderBean subOrderBean : subOrderList) {
				list.add(subOrderBean);
			}
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	protected void onHandlerCommon(Message msg) {
		super.onHandlerCommon(msg);
		stopLoading();
	}
	/**
	 * On success it shows a toast and closes the screen. On an error or a failure it shows the
	 * text of msg.obj when that is non-empty, and 退款失败 otherwise.
	 */
	private Handler refundHandler = new CommonHandler(this) {
		@Override
		public void onSuccess(Message msg) {
			Toast.makeText(getApplicationContext(), "退款成功！", Toast.LENGTH_SHORT).show();
			finish();
		}
		@Override
		public void onError(Message msg) {
			String temp = "退款失败";
			if (msg.obj != null && !Utils.isNullOrEmpty(msg.obj.toString())) {
				temp = msg.obj.toString();
			}
			Toast.makeText(BookDetailsActivity.this, temp, Toast.LENGTH_SHORT).show();
		};
		@Override
		public void onFail(Message msg) {
			String temp = "退款失败";
			if (msg.obj != null && !Utils.isNullOrEmpty(msg.obj.toString())) {
				temp = msg.obj.toString();
			}
			Toast.makeText(BookDetailsActivity.this, temp, Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onCommon(Message msg) {
			stopProgressDialog();
		};
	};
}
