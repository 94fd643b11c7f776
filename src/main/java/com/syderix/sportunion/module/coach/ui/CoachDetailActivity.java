/*
 * Shows one coach's profile from the CoachBean in the "bean" extra and opens the booking screen
 * for that coach. onCreate fills every field once, including a gender icon and the avatar, which
 * is loaded over the network. onStart refreshes loggedIn through LoginActivity.needMe. When the
 * user is logged in, tapping the date icon forwards the same bean to CoachChallengeActivity;
 * otherwise it opens LoginActivity.
 */
package com.syderix.sportunion.module.coach.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.module.coach.bean.CoachBean;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.ui.LoginActivity;
import com.syderix.sportunion.widgets.CircleNetworkImageView;

public class CoachDetailActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private CoachBean dto;// 传过来的实体

	private ImageView wanna_date, gender;
	// 头像
	private CircleNetworkImageView image;
	// 昵称,经验,证书,项目,约战价,年龄
	private TextView user_name, experience, certificate, project, date_price,
			age;

	private Intent intent;

	private boolean loggedIn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(R.layout.activity_coach_detail);
		image = (CircleNetworkImageView) findViewById(R.id.image);
		wanna_date = (ImageView) findViewById(R.id.wanna_date);
		dto = (CoachBean) getIntent().getSerializableExtra("bean");

		setTitle("教练详情");
		experience = (TextView) findViewById(R.id.experience);
		certificate = (TextView) findViewById(R.id.certificate);
		project = (TextView) findViewById(R.id.project);
		user_name = (TextView) findViewById(R.id.user_name);
		date_price = (TextView) findViewById(R.id.date_price);
		gender = (ImageView) findViewById(R.id.gender);
		age = (TextView) findViewById(R.id.age);

		user_name.setText(dto.getCoach_name());
		experience.setText(dto.getCoach_experience());
		certificate.setText(dto.getCoach_certificate_name());
		// Concatenating with an empty string turns the cost into text for display.
		date_price.setText("" + dto.getCoach_cost());
		// Uses the sport id directly as a list index into MetaProvider.sportList.
		project.setText(MetaProvider.sportList.get(dto.getSport_id()).getName());
		age.setText(dto.getCoach_age());
		// Gender 1 shows the male icon. Every other value, including 0, shows the female one.
		if (dto.getCoach_gender() == 1) {
			gender.setImageResource(R.drawable.user_center_man);
		} else {
			gender.setImageResource(R.drawable.user_center_woman);
		}

		NetWorkHelper.getHelper(this).loadImage(dto.getUser_avatar(), image);
		wanna_date.setOnClickListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		LoginActivity.needMe(CoachDetailActivity.this, new myCallBack());
	}

	@Override
	public void onClick(View v) {

		if (loggedIn == true) {
			intent = new Intent(CoachDetailActivity.this,
					CoachChallengeActivity.class);
			// Passes the bean on under the same "bean" key that CoachChallengeActivity reads.
			intent.putExtra("bean", dto);
			startActivity(intent);
		} else {
			go(this, LoginActivity.class);
		}

	}

	/**
	 * Login result callback that stores the state in loggedIn, which onClick reads.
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
