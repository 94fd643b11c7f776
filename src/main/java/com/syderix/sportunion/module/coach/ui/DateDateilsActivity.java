/*
 * Shows one coach booking, named by the "ucw_id" extra, and lets the receiver accept or refuse it.
 * onCreate builds the contact popup and then requests the booking details. onHandlerSuccess fills
 * in the avatars, names, note, total price and hours, and passes both sides' contact details to
 * the popup. The accept and refuse buttons post to respond_url. flag records which request is
 * outstanding, so the same success hook can tell a detail reply from an answer reply; an answer
 * reply shows a toast and finishes the screen.
 */
package com.syderix.sportunion.module.coach.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.App;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.coach.bean.CoachDateilsBean;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.CircleNetworkImageView;
import com.syderix.sportunion.widgets.ContactWayView;
import com.google.gson.Gson;

import java.util.HashMap;

public class DateDateilsActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	// 声明控件
	private CircleNetworkImageView coach_image, challenge_image;
	private TextView challenge_name, coach_name, remark, date_price, time;
	// 应答按钮layout
	private LinearLayout respond_layout;

	/**
	 * Request parameters, replaced with a fresh map for every request.
	 */
	private HashMap<String, String> map;

	/**
	 * Must be set before posting so that onHandlerSuccess reads the reply correctly: 0 treats it
	 * as booking details, and any other value as confirmation of an answer.
	 */
	private int flag = 0;// 0:默认,1:接受,2:拒绝

	private String ucw_id;// 传过来的约战id

	private String url = "http://203.0.113.10:8080/SportWeb/UserCoachWar/UserCoachWarAction_getUserCoachWarbyucwId.action";

	private CoachDateilsBean bean;

	private PopupWindow contact_PopWin;

	private View view;

	private ContactWayView contact_view;

	private String respond_url = "http://203.0.113.10:8080/SportWeb/UserCoachWar/UserCoachWarAction_updateAcceptStatebyId.action";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = genContentView(R.layout.date_coach_dateils);
		setCustomContentView(view);
		setTitle("教练约战详情");
		date_price = (TextView) findViewById(R.id.price);
		time = (TextView) findViewById(R.id.time);
		challenge_name = (TextView) findViewById(R.id.challenge_name);
		coach_name = (TextView) findViewById(R.id.coach_name);
		remark = (TextView) findViewById(R.id.remark);
		respond_layout = (LinearLayout) findViewById(R.id.respond_layout);
		coach_image = (CircleNetworkImageView) findViewById(R.id.coach_image);
		challenge_image = (CircleNetworkImageView) findViewById(R.id.challenge_image);
		// Booking id used for the detail request and for the accept or refuse request.
		ucw_id = getIntent().getStringExtra("ucw_id");
		// 设置点击监听
		findViewById(R.id.btn_refuse).setOnClickListener(this);
		findViewById(R.id.btn_accept).setOnClickListener(this);
		findViewById(R.id.contact_layout).setOnClickListener(this);
		// The popup is created before the request goes out, so contact_view already exists when
		// the reply calls setContent.
		getcontact_PopWin();
		// http请求
		map = new HashMap<String, String>();
		map.put("ucw_id", ucw_id);
		map.put("session_id", UserManager.getInstance().fetchLoginToken());
		postWay(map, url);
		startLoading();
	}

	/**
	 * Shared sender for both endpoints. Replies arrive through the onHandlerCommon and
	 * onHandlerSuccess hooks below.
	 */
	private void postWay(HashMap map, String url) {
		NetWorkHelper.getHelper(this).doStringRequestWithParams(url, mHandler,
				map);
	}

	@Override
	protected void onHandlerCommon(Message msg) {
		super.onHandlerCommon(msg);
		stopProgressDialog();
	}

	@Override
	protected void onHandlerSuccess(Message msg) {
		Gson gson = new Gson();
		if (msg.obj != null) {
			if (flag == 0) {
				bean = gson.fromJson(msg.obj.toString(), CoachDateilsBean.class);
				// 获取头像并设置头像
				NetWorkHelper.getHelper(this).loadImage(
						bean.getUser_avatar(), challenge_image);
				NetWorkHelper.getHelper(this).loadImage(bean.getCoach_avatar(),
						coach_image);
				// 设置各种字段
				coach_name.setText(bean.getCoach_name());
				// A missing nickname shows a fixed placeholder instead of an empty field.
				if (bean.getUser_nickname() == null)
					challenge_name.setText("暂无昵称");
				else
					challenge_name.setText(bean.getUser_nickname());
				remark.setText(bean.getUcw_note());
				// The total price is the hourly salary times the hours, so 60 for 2 hours shows
				// 120 followed by 元.
				date_price.setText(bean.getCoach_war_salary()
						* bean.getWar_time() + "元");
				time.setText(bean.getWar_time() + "小时");
				// 如果状态已经确定,则初始化应答置为不可见,如果状态未确定,则保持默认可见状态
				if (bean.getUcw_accept_state() != 0) {
					respond_layout.setVisibility(View.GONE);
				}
				// PopWindow设置约战和教练者的三种联系方式
				contact_view.setContent(bean.getUcw_tel(), bean.getUcw_qq(),
						bean.getUcw_wx(), bean.getCoach_phone(),
						bean.getCoach_qq(), bean.getCoach_wx());
			} else {
				Toast.makeText(DateDateilsActivity.this, "操作成功！",
						Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_layout://联系方式
			// Centred on the root content view. The popup is screen-sized, so it covers the whole
			// display.
			contact_PopWin.showAtLocation(view, Gravity.CENTER, 0, 0);
			break;
		case R.id.btn_refuse://拒绝
			// Refusing posts accept=0 with flag set to 2.
			flag = 2;
			map = new HashMap<String, String>();
			map.put("ucw_id", ucw_id);
			map.put("accept", "0");
			map.put("session_id", UserManager.getInstance().fetchLoginToken());
			postWay(map, respond_url);
			startProgressDialog();
			break;
		case R.id.btn_accept://接受
			// Accepting posts accept=1 with flag set to 1.
			flag = 1;
			map = new HashMap<String, String>();
			map.put("ucw_id", ucw_id);
			map.put("accept", "1");
			map.put("session_id", UserManager.getInstance().fetchLoginToken());
			postWay(map, respond_url);
			startProgressDialog();
			break;
		default:
			break;
		}
	}

	private void getcontact_PopWin() {
		contact_view = new ContactWayView(this, null);
		// Sized to the full screen and focusable, so it receives input until it is dismissed.
		contact_PopWin = new PopupWindow(contact_view, App.getScreenWidth(),
				App.getScreenHeight(), true);
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#b0000000"));
		contact_PopWin.setBackgroundDrawable(dw);
		// Touches outside the popup's content dismiss it.
		contact_PopWin.setOutsideTouchable(true);
		contact_PopWin.setFocusable(true);
	}
}
