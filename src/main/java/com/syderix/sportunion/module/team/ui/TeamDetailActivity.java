/*
 * Shows one team's details and member grid, and lets the user apply to join it. onCreate builds
 * the grid over mList and starts the detail request, using the "team_id" extra from the intent.
 * Both the detail request and the join request reply through the base class handler, and
 * onHandlerSuccess routes each reply by its request code. The detail reply fills the text fields,
 * adds the members to the grid and sets the apply button from the user's state. A successful join
 * locks the button in the applying state.
 */
package com.syderix.sportunion.module.team.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.enums.ApplyState;
import com.syderix.sportunion.helper.CommonBeanHelper;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.team.adapter.TeamDetailGridAdapter;
import com.syderix.sportunion.module.team.model.Member;
import com.syderix.sportunion.module.team.model.TeamDetailInfo;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.ui.LoginActivity;
import com.syderix.sportunion.widgets.CircleNetworkImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 申请加入战队
 * 
 */
public class TeamDetailActivity extends BaseFragmentActivity {

	private TeamDetailGridAdapter mAdapter;
	private List<Member> mList = new ArrayList<Member>();
	private GridView mGridView;
	private Button applyBtn;

	/**
	 * Request codes that are passed with each request and read back from msg.what to tell the two
	 * replies apart.
	 */
	private final static int WHAT_JOIN = 1;
	private final static int WHAT_GET_DETAIL = 2;

	@Override
	protected void onHandlerSuccess(Message msg) {
		switch (msg.what) {
		case WHAT_JOIN:
			joinAfter(msg);
			break;
		case WHAT_GET_DETAIL:
			getDetailAfter(msg);
			break;
		default:
			break;
		}
	}

	private void getDetailAfter(Message msg) {
		Toast.makeText(this, "请求数据成功", Toast.LENGTH_SHORT).show();
		Gson gson = new Gson();
		TeamDetailInfo info = gson.fromJson(msg.obj.toString(),
				TeamDetailInfo.class);
		// tv and v are base-class view lookups by id.
		tv(R.id.tv_name).setText(info.getTeam_name());
		NetWorkHelper.getHelper(this).loadImage(info.getTeam_avatar(),
				(CircleNetworkImageView) v(R.id.iv_avatar));
		// The sport id is turned into a string to look up its display name in
		// MetaProvider.sportList.
		tv(R.id.tv_project).setText(
				CommonBeanHelper.getName(MetaProvider.sportList,
						info.getSport_id() + ""));
		tv(R.id.tv_team_note).setText(info.getTeam_note());
		tv(R.id.tv_record)
				.setText(
						info.getTeam_war_win_count() + " / "
								+ info.getTeam_war_count() + "  总共 "
								+ info.getTeam_war_count() + " 场");
		tv(R.id.tv_pcount)
				.setText(
						"战队成员 " + info.getTeam_personnel_number() + " / "
								+ info.getTeam_personnel_max());

		// The button state is set only when a member list is present; otherwise the button keeps
		// its default text and stays enabled.
		if (info.getMember() != null) {
			mList.addAll(info.getMember());
			mAdapter.notifyDataSetChanged();
			setApplyBtnText(info.getUser_state());
		}
	}

	private void joinAfter(Message msg) {
		// After a successful join request the button is disabled and shows the applying state, so
		// the request cannot be sent twice.
		applyBtn.setEnabled(false);
		setApplyBtnText(ApplyState.APPLING.code);
	}

	private void setApplyBtnText(int code) {
		ApplyState state = ApplyState.getEnum(code);
		// This only ever disables the button; for the state that is neither applying nor joined it
		// is left enabled so the user can apply.
		if (state != ApplyState.NOT_APPLING_OR_JOINED) {
			applyBtn.setEnabled(false);
		}
		applyBtn.setText(state.toString());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("战队详情");
		setCustomContentView(R.layout.activity_team_detail);

		applyBtn = (Button) v(R.id.btn_join);

		mGridView = (GridView) findViewById(R.id.grid);

		mAdapter = new TeamDetailGridAdapter(this, mList);
		mGridView.setAdapter(mAdapter);

		findViewById(R.id.btn_join).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				join();
			}
		});
		getTeamDetail();
	}

	private void getTeamDetail() {
		// Starts the base class loading state while the detail request is in flight.
		startLoading();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("team_id", getIntent().getStringExtra("team_id"));
		params.put("session_id", UserManager.getInstance().fetchLoginToken()
				+ "");
		NetWorkHelper
				.getHelper(this)
				.doStringRequestWithParams(
						"http://203.0.113.10:8080/SportWeb/Team/TeamAction_getTeambyteamID.action",
						mHandler, params, WHAT_GET_DETAIL);
	}

	private void join() {
		// The join request is sent only when the login check reports a signed-in user; otherwise
		// the login screen opens.
		LoginActivity.needMe(this, new LoginActivity.OnCallBack() {

			@Override
			public void isLogout() {
				go(TeamDetailActivity.this, LoginActivity.class);
			}

			@Override
			public void isLogin() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("team_id", getIntent().getStringExtra("team_id"));
				params.put("session_id",
						UserManager.getInstance().fetchLoginToken());
				NetWorkHelper
						.getHelper(TeamDetailActivity.this)
						.doStringRequestWithParams(
								"http://203.0.113.10:8080/SportWeb/Team/TeamAction_insertTeamUser.action",
								mHandler, params, WHAT_JOIN);
			}
		});
	}

	@Override
	public void onReload() {
		// Called by the base class to retry, and fetches the team details again.
		super.onReload();
		getTeamDetail();
	}
}
