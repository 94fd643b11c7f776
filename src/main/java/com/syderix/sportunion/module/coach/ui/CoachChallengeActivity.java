/*
 * Lets a signed-in user book the coach whose CoachBean arrives in the "bean" extra. onCreate fills
 * in the coach name and sport from that bean and loads the duration choices into the drop list,
 * and picking an entry updates time. Each onStart asks LoginActivity.needMe to report the login
 * state, and myCallBack stores it in loggedIn. Tapping post sends the booking with contact details
 * once at least one contact field is filled. The response hooks close the progress dialog and
 * finish the screen on success.
 */
package com.syderix.sportunion.module.coach.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.helper.CommonBeanHelper;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.coach.bean.CoachBean;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.ui.LoginActivity;
import com.syderix.sportunion.widgets.DropListButton;

import java.util.HashMap;

public class CoachChallengeActivity extends BaseFragmentActivity implements
		DropListButton.OnDropListItemClickListener, View.OnClickListener {

	private Button post_btn;

	private TextView coach, project;

	private EditText phone, qq, wechat, remark;

	/**
	 * Written only by myCallBack, and false until the first callback arrives, so a tap before then
	 * goes to the login screen.
	 */
	private boolean loggedIn;

	private String[] times;

	private DropListButton vTimeDlb;

	/**
	 * Booked hours, counted from one: drop list position 0 gives 1 and position 2 gives 3. Stays 1
	 * if the user never picks from the list.
	 */
	private int time = 1;

	private CoachBean bean;

	private String url = "http://203.0.113.10:8080/SportWeb/UserCoachWar/UserCoachWarAction_insert.action";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.coach_challenge_layout));
		bean = (CoachBean) getIntent().getSerializableExtra("bean");
		setTitle("约战教练");
		post_btn = (Button) findViewById(R.id.post_btn);
		coach = (TextView) findViewById(R.id.coach);
		project = (TextView) findViewById(R.id.project);
		phone = (EditText) findViewById(R.id.phone);
		qq = (EditText) findViewById(R.id.qq);
		wechat = (EditText) findViewById(R.id.wechat);
		remark = (EditText) findViewById(R.id.remark);

		coach.setText(bean.getCoach_name());
		// The numeric sport id is turned into a string key for the name lookup in
		// MetaProvider.sportList.
		project.setText(CommonBeanHelper.getName(MetaProvider.sportList,
				bean.getSport_id() + ""));

		vTimeDlb = (DropListButton) findViewById(R.id.dlb_time);
		vTimeDlb.setDropListData(MetaProvider.coachTimeList);
		vTimeDlb.setDropItemClickListener(this);
		post_btn.setOnClickListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		LoginActivity.needMe(CoachChallengeActivity.this, new myCallBack());
	}

	@Override
	public void onDropListItemClick(View clickView, AdapterView<?> parent,
			View view, int position, long id) {
		time = position + 1;
	}

	@Override
	public void onClick(View v) {
		if (loggedIn == true) {
			// Phone, QQ and WeChat must not all be empty. The remark is optional and is never
			// checked.
			if (qq.getText().toString().equals("")
					&& phone.getText().toString().equals("")
					&& wechat.getText().toString().equals(""))
				Toast.makeText(CoachChallengeActivity.this, "请至少填写以上三种联系方式中的一种",
						Toast.LENGTH_SHORT).show();
			else
				postWay();
		} else {
			go(this, LoginActivity.class);
		}
	}

	private void postWay() {
		startProgressDialog();
		HashMap<String, String> map = null;
		if (null == map) {
			map = new HashMap<String, String>();
		}
		map.put("user_id", bean.getUser_id());
		map.put("coach_war_salary", String.valueOf(bean.getCoach_cost()));
		// The amount owed is the hourly cost times the hours, so a cost of 80 with time 3 sends
		// 240.0.
		map.put("ucw_should_payment",
				String.valueOf(bean.getCoach_cost().doubleValue() * time));
		map.put("war_time", String.valueOf(time));
		// The login token identifies the booking user to the server.
		map.put("session_id", UserManager.getInstance().fetchLoginToken());
		map.put("ucw_tel", phone.getText().toString());
		map.put("ucw_qq", qq.getText().toString());
		map.put("ucw_wx", wechat.getText().toString());
		map.put("ucw_note", remark.getText().toString());
		NetWorkHelper.getHelper(this).doStringRequestWithParams(url, mHandler,
				map);
	}

	@Override
	protected void onHandlerCommon(Message msg) {
		super.onHandlerCommon(msg);
		// Common response hook that closes the dialog opened in postWay.
		stopProgressDialog();
	}

	@Override
	protected void onHandlerSuccess(Message msg) {
		Toast.makeText(CoachChallengeActivity.this, "约战成功！", Toast.LENGTH_SHORT)
				.show();
		finish();
	}

	/**
	 * Receives the login result from LoginActivity.needMe and keeps it in loggedIn for onClick.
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
