/*
 * Shows the logged-in user's profile header and point balance, and links to two other screens.
 * onCreate reads the login user from UserManager once, using its nickname for the title (a fixed
 * placeholder when empty) and its avatar for the round image. It then calls getPoints, which must
 * run after walletTextView is bound because it writes to that view at once and again from the
 * asynchronous handler. The two row click listeners only launch other activities.
 */
package com.syderix.sportunion.module.mine.point;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.db.dao.User;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.mine.ui.MyBookActivity;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.utils.StringUtils;
import com.syderix.sportunion.widgets.CircleNetworkImageView;

import java.util.HashMap;

public class PointActivity extends BaseFragmentActivity {

	private CircleNetworkImageView image;

	private LinearLayout mineOptLinearLayout;
	
	private User user;
	
	private TextView walletTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A logged-in user is required here, since its fields are read on the next lines.
		user = UserManager.getInstance().getLoginUser();
		setTitle(StringUtils.isNullOrEmpty(user.getUser_nickname())?"未设置":user.getUser_nickname());

		setCustomContentView(R.layout.point_activity);
		image = (CircleNetworkImageView) findViewById(R.id.image);
		NetWorkHelper.getHelper(this).loadImage(
				user.getUser_avatar(), image,
				R.drawable.user_center_image2,
				R.drawable.user_center_image2);
		
		mineOptLinearLayout = (LinearLayout)findViewById(R.id.mineOptLinearLayout);
		walletTextView = (TextView)findViewById(R.id.walletTextView);
		
		// Placed after walletTextView is found, because getPoints sets its text immediately.
		getPoints();
		
		LinearLayout orderLinearLayout = (LinearLayout)findViewById(R.id.orderLinearLayout);
		orderLinearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PointActivity.this, MyBookActivity.class);
				// Opens MyBookActivity with the extra position set to 2; how that value is used is
				// decided by MyBookActivity.
				intent.putExtra("position", 2);
				startActivity(intent);
			}
			
		});
		
		LinearLayout pointsLinearLayout = (LinearLayout)findViewById(R.id.pointsLinearLayout);
		pointsLinearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PointActivity.this, PointHistoryActivity.class);
				startActivity(intent);
			}
			
		});
		
	}
	
	private void getPoints() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", UserManager.getInstance().getLoginUser().getUser_id());
		// Placeholder text stays until the handler replaces it with the balance or with the
		// failure text.
		walletTextView.setText("正在获取积分信息...");
		NetWorkHelper.getHelper(this).doStringRequestWithParams("http://203.0.113.10:8081/SportAdmin/main/api/getUserInfoByUserId", new CommonHandler(this) {

			@Override
			public void onSuccess(Message msg) {
				// Default balance: a response with no point field, or an empty one, shows 0. For
				// example {"point":""} displays 0 and {"point":"120"} displays 120.
				String points = "0";
				if (msg.obj != null) {
					JSONObject jsonObj = JSON.parseObject(msg.obj.toString());
					if (jsonObj != null) {
						if (jsonObj.getString("point") != null && !"".equals(jsonObj.getString("point"))) {
							points = jsonObj.getString("point");
						}
					}
					walletTextView.setText("" + points);
				}
			}

			@Override
			public void onError(Message msg) {
				// onError and onFail show the same failure text in the balance view.
				walletTextView.setText("获取积分信息失败");
			}

			@Override
			public void onFail(Message msg) {
				walletTextView.setText("获取积分信息失败");
			}

			// Nothing is done on completion, since no progress dialog was started for this
			// request.
			@Override
			public void onCommon(Message msg) {
				
			}
			
		}, params);
	}

}
