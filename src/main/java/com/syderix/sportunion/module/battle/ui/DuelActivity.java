/*
 * Shows one duel and lets the user accept it. onCreate stores the intent's war_id and the login
 * token in mParams and requests the duel detail; the submit button posts the same mParams to
 * accept. Both replies reach mHandler, which shows a failure as a toast. Otherwise it either fills
 * the views from the parsed DuelDetailInfo or confirms the acceptance.
 */
package com.syderix.sportunion.module.battle.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.battle.entity.WarMode;
import com.syderix.sportunion.module.battle.model.DuelDetailInfo;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.utils.ToastUtils;
import com.syderix.sportunion.widgets.CircleNetworkImageView;
import com.google.gson.Gson;

import java.util.HashMap;

public class DuelActivity extends BaseFragmentActivity {

	private CircleNetworkImageView vHostImage, vChallengerImage;
	private TextView vHostName, vChallengerName, vWarMode, vPpCount, vRemark;
	private Button vChallengerBtn;

	private NetWorkHelper mNetHelper;

	/**
	 * Values of msg.what that tag the two requests so mHandler can route each reply.
	 */
	private static final int MSG_WHAT_GET_DATA = 1;
	private static final int MSG_WHAT_SUBMIT_CHALLENGE = 2;
	/** The duel (war_id) and the user (session_id) both requests are about. */
	private final HashMap<String, String> mParams = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(R.layout.activity_duel);
		setTitle("约战详情");

		initView();

		mNetHelper = NetWorkHelper.getHelper(this);
		mParams.put("war_id", getIntent().getStringExtra("war_id"));
		// The token is read once here, so the accept request reuses this value even if the login
		// changes later.
		mParams.put("session_id", UserManager.getInstance().fetchLoginToken());
		mNetHelper
				.doStringRequestWithParams(
						"http://203.0.113.1:8080/SportWeb/reservationWar/ReservationWarAction_getReservationWarbyWidanduid.action",
						mHandler, mParams, MSG_WHAT_GET_DATA);

	}

	/**
	 * Created on the main thread during field setup, so handleMessage runs there and may update
	 * views directly.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 失败与连不上服务器时没有数据，只说原因
			if (msg.arg1 != CommonHandler.SUCCESS) {
				// Shows the server's message when one is attached, or a fixed cannot-connect text
				// otherwise, and returns before any parsing.
				ToastUtils.show(msg.obj != null ? msg.obj.toString() : "无法连接服务器");
				return;
			}
			String json = msg.obj.toString();
			switch (msg.what) {
			case MSG_WHAT_GET_DATA:
				getDuelDetail(json);
				break;
			case MSG_WHAT_SUBMIT_CHALLENGE:
				submitChallengeInfo();
				break;
			}
		};

		private void getDuelDetail(String json) {
			Gson gson = new Gson();
			// Parses the body as a single JSON object; keys missing from it leave the matching
			// fields at null, 0 or false.
			DuelDetailInfo o = gson.fromJson(json, DuelDetailInfo.class);
			updateViewInfo(o);
		}

		private void submitChallengeInfo() {
			ToastUtils.show("提交应战申请成功");
			updateSubmitedView();
		}
	};

	private void updateSubmitedView() {

	}

	private void updateViewInfo(DuelDetailInfo o) {
		mNetHelper.loadImage(o.getUser_avatar(), vHostImage);
		vHostName.setText(o.getUser_name());

		// The challenger's avatar and name are filled only when war_state is true; otherwise those
		// views keep their layout content.
		if (o.getWar_state()) {
			mNetHelper.loadImage(o.getWar_endaccept_user_avatar(),
					vChallengerImage);
			vChallengerName.setText(o.getWar_endaccept_username());
		}

		// Only the two WarMode values set a label; any other mode leaves vWarMode as it was.
		switch (o.getWar_model()) {
		case WarMode.INDIVIDUAL:
			vWarMode.setText("个人");
			break;
		case WarMode.TEAM:
			vWarMode.setText("团队");
			break;
		}

		// Converted with String.valueOf because setText with an int is read as a resource id; 5
		// shows as "5".
		vPpCount.setText(String.valueOf(o.getWar_personnel_number()));
		vRemark.setText(o.getWar_note());
	}

	private void initView() {

		vHostImage = (CircleNetworkImageView) findViewById(R.id.iv_host_avatar);
		vChallengerImage = (CircleNetworkImageView) findViewById(R.id.iv_challenger_avatar);
		vHostName = (TextView) findViewById(R.id.tv_host_name);
		vChallengerName = (TextView) findViewById(R.id.tv_challenger_name);
		vWarMode = (TextView) findViewById(R.id.tv_war_mode);
		vPpCount = (TextView) findViewById(R.id.tv_pp_number);
		vRemark = (TextView) findViewById(R.id.tv_remark);
		vChallengerBtn = (Button) findViewById(R.id.btn_submit);

		// Posts the same mParams built in onCreate, so the acceptance targets the war and session
		// shown on this screen.
		vChallengerBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mNetHelper
						.doStringRequestWithParams(
								"http://203.0.113.1:8080/SportWeb/reservationWar/ReservationWarAction_insertWarUserorTeam.action",
								mHandler, mParams, MSG_WHAT_SUBMIT_CHALLENGE);
			}
		});

	}

}
