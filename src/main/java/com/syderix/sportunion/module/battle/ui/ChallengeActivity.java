/*
 * Lets a signed-in user start a duel. On creation it requests the team list for the team dropdown.
 * Each dropdown pick stores the chosen item's id in mChoice under the request field name, and the
 * menu item posts session_id plus all stored choices once login is confirmed. Replies come through
 * mHandler, which either fills the team dropdown or, after a successful submit, shows a toast and
 * closes the screen.
 */
package com.syderix.sportunion.module.battle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.bean.CommonBean;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.battle.model.Team;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.ui.LoginActivity;
import com.syderix.sportunion.widgets.DropListButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChallengeActivity extends BaseFragmentActivity implements
		DropListButton.OnDropListItemClickListener, View.OnClickListener {

	/**
	 * Dropdowns for sport, mode, team, time and cost; all report picks to onDropListItemClick,
	 * which tells them apart by view id.
	 */
	private DropListButton mProjectDlb, mTypeDlb, mTeamDlb, vTimeDlb,
			vCostDlb;
	private DropListButton mMenuItem;
	/**
	 * Values of msg.what that let mHandler tell the team-list reply from the submit reply.
	 */
	private final int WHAT_GET_TEAM_LIST = 0;
	private final int WHAT_SUBMIT_BATTLE = 1;
	/**
	 * Teams parsed from the server, in the same order as the team dropdown entries, so a dropdown
	 * position indexes straight into this list.
	 */
	private List<Team> mList;
	/** 所选的项目、类型、参战方、价格与时长，按提交的字段名 */
	private HashMap<String, String> mChoice = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(R.layout.activity_challenge);
		setTitle("发起约战");
		initWidget();
		initMenu();

		// 获取参战方数据
		NetWorkHelper.getHelper(this).doStringRequestWithParams(
				"http://203.0.113.1:8080/SportWeb/Team/TeamAction_getTeamall.action",
				mHandler, null);

	}

	private void initWidget() {
		mProjectDlb = (DropListButton) findViewById(R.id.dlb_project);
		mTypeDlb = (DropListButton) findViewById(R.id.dlb_type);
		mTeamDlb = (DropListButton) findViewById(R.id.dlb_team);
		vCostDlb = (DropListButton) findViewById(R.id.dlb_price);
		vTimeDlb = (DropListButton) findViewById(R.id.dlb_time);
		// onDropListItemClick later reads these same MetaProvider lists by position, so each
		// dropdown must show the list it is looked up in.
		mProjectDlb.setDropListData(MetaProvider.sportList);
		mTypeDlb.setDropListData(MetaProvider.battleModeList);
		vCostDlb.setDropListData(MetaProvider.coachSalaryList);
		vTimeDlb.setDropListData(MetaProvider.coachTimeList);
		mProjectDlb.setDropItemClickListener(this);
		mTypeDlb.setDropItemClickListener(this);
		mTeamDlb.setDropItemClickListener(this);
		vCostDlb.setDropItemClickListener(this);
		vTimeDlb.setDropItemClickListener(this);
		mProjectDlb.setDropItemClickListener(this);
	}

	private void initMenu() {
		// Inflated from menu_item_image as a DropListButton, with setMenuShowAble(false) and
		// clicks routed to onClick.
		mMenuItem = (DropListButton) View.inflate(this,
				R.layout.menu_item_image, null);
		mMenuItem.setImageResource(R.drawable.ic_finish);
		mMenuItem.setMenuShowAble(false);
		mMenuItem.setOnClickListener(this);
		rMenuItems.add(mMenuItem);
		addMenuItem(rMenuItems, ADD_RIGHT);
	}

	@SuppressWarnings("unchecked")
	private Handler mHandler = new CommonHandler(this) {

		@Override
		public void onSuccess(Message msg) {
			if (msg.what == WHAT_GET_TEAM_LIST) {
				getTeamList(msg);
			} else if (msg.what == WHAT_SUBMIT_BATTLE) {
				Toast.makeText(ChallengeActivity.this, "约战发起成功！", Toast.LENGTH_SHORT).show();
				finish();
			}
		}

		private void getTeamList(Message msg) {
			Gson gson = new Gson();
			// Gson reads the reply body as a JSON array of Team through a TypeToken, replacing any
			// earlier list.
			mList = gson.fromJson(msg.obj.toString(),
					new TypeToken<List<Team>>() {
					}.getType());
			List<CommonBean> list = new ArrayList<CommonBean>();
			// One CommonBean (id, name) per team, in the same order, which keeps dropdown
			// positions aligned with mList.
			for (int i = 0; i < mList.size(); i++) {
				list.add(new CommonBean(mList.get(i).getTeam_id(), mList.get(i)
						.getTeam_name())); 
			}
			mTeamDlb.setDropListData(list);
		}
	};

	@Override
	public void onClick(View v) {
		if (mMenuItem == v) {
			// A request is posted only through isLogin; a signed-out user is sent to LoginActivity
			// and nothing is posted.
			LoginActivity.needMe(this, new LoginActivity.OnCallBack() {

				@Override
				public void isLogout() {
					startActivity(new Intent(ChallengeActivity.this,
							LoginActivity.class));
				}

				@Override
				public void isLogin() {
					HashMap<String, String> params = new HashMap<String, String>();
					String token = UserManager.getInstance().fetchLoginToken();
					params.put("session_id", token);
					// The choices are added after session_id, and mChoice never uses that key, so
					// the token is not overwritten. Fields the user never picked are left out of
					// the request.
					params.putAll(mChoice);

					NetWorkHelper
							.getHelper(ChallengeActivity.this)
							.doStringRequestWithParams(
									"http://203.0.113.1:8080/SportWeb/reservationWar/ReservationWarAction_insertReservation.action",
									mHandler, params, WHAT_SUBMIT_BATTLE);
				}
			});
		}
	}

	@Override
	public void onDropListItemClick(View clickView, AdapterView<?> parent,
			View view, int position, long id) {
		switch (clickView.getId()) {
		case R.id.dlb_project:
			// Picking again overwrites the same key, so only the latest choice is sent. For
			// example, picking position 2 stores sportList.get(2).getId() as sport_id.
			mChoice.put("sport_id", MetaProvider.sportList.get(position).getId());
			break;
		case R.id.dlb_type:
			mChoice.put("war_model", MetaProvider.battleModeList.get(position).getId());
			break;
		case R.id.dlb_team:
			mChoice.put("team_id", mList.get(position).getTeam_id());
			break;
		case R.id.dlb_price:
			mChoice.put("war_cost", MetaProvider.coachSalaryList.get(position).getId());
			break;
		case R.id.dlb_time:
			mChoice.put("war_time", MetaProvider.coachTimeList.get(position).getId());
			break;
		}
	}
}
