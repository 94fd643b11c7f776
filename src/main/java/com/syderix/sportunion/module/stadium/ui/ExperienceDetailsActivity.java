/*
 * Shows one experience ticket and lets the user claim it. onCreate reads the ticket, sport and
 * stadium ids from the intent and requests the ticket details. Tapping the button sends a claim
 * request with all three ids and the login token. Both replies come back through the base class's
 * mHandler. The claim request is tagged with WHAT_TAKE so onHandlerSuccess can tell them apart: a
 * details reply fills the text views, and a claim reply raises the shown claimed count and shows a
 * toast.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.mine.bean.EXperienceDetailsBean;
import com.syderix.sportunion.net.NetWorkHelper;
import com.google.gson.Gson;

import java.util.HashMap;

public class ExperienceDetailsActivity extends BaseFragmentActivity implements View.OnClickListener{
	private TextView content;
	private TextView take;
	private TextView num;
	private TextView name;
	private Button button;
	private TextView stadium_name;
	/**
	 * Holds the last parsed details; the claim reply reads the claimed count from this bean.
	 */
	private EXperienceDetailsBean bean;
	private String stadium_id;
	private String sport_id;
	/**
	 * 获取体验详情
	 */
	// 请求url：用户登录后可以领取的体验卷
	// 请求参数ticket_id,session_id
	private String url = "http://203.0.113.10:8080/SportWeb/ticket/TicketAction_getWaitingTicketByStadiumIdAndSportId.action";
	
	/**
	 * 领取体验卷
	 */
	// 请求url：用户领取对应的体验卷
	// 请求参数ticket_id,session_id,stadium_id,sport_id
	private String takeUrl = "http://203.0.113.10:8080/SportWeb/ticket/TicketAction_insertTicketUser.action";
	
	private String ticket_id;
	/** 领取的回复带这个 what，与详情的回复分开 */
	private static final int WHAT_TAKE = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.experience_details_layout));
		setTitle("体验卷");
		// All three extras are sent unchanged with the claim request, so a missing one goes out as
		// null.
		ticket_id = getIntent().getStringExtra("ticket_id");
		sport_id = getIntent().getStringExtra("sport_id");
		stadium_id = getIntent().getStringExtra("stadium_id");
		content = (TextView)findViewById(R.id.content);
		take = (TextView) findViewById(R.id.take);
		num = (TextView) findViewById(R.id.num);
		name = (TextView) findViewById(R.id.name);
		button = (Button) findViewById(R.id.take_btn);
		stadium_name = (TextView) findViewById(R.id.stadium_name);
		button.setOnClickListener(this);
		getTicketDetails();
		startLoading();
	}
	
	private void getTicketDetails(){
		HashMap<String, String> map = null;
		if (map == null) {
			map = new HashMap<String, String>();
		}
		map.put("ticket_id", ticket_id);
		map.put("session_id", UserManager.getInstance().fetchLoginToken());
		NetWorkHelper.getHelper(this).doStringRequestWithParams(url, mHandler, map);
	}
	
	private void takeTicket(){
		HashMap<String, String> map = null;
		if (map == null) {
			map = new HashMap<String, String>();
		}
		map.put("ticket_id", ticket_id);
		map.put("session_id", UserManager.getInstance().fetchLoginToken());
		map.put("stadium_id", stadium_id);
		map.put("sport_id", sport_id);
		// The dialog opened here is closed in onHandlerCommon.
		startProgressDialog();
		NetWorkHelper.getHelper(this).doStringRequestWithParams(takeUrl, mHandler, map, WHAT_TAKE);
	}

	@Override
	public void onHandlerSuccess(Message msg) {
		// Any reply not tagged WHAT_TAKE is treated as the details reply.
		if(msg.what != WHAT_TAKE){
			if(msg.obj != null){
				Gson gson = new Gson();
				bean = gson.fromJson(msg.obj.toString(), EXperienceDetailsBean.class);
				stadium_name.setText(bean.getStadium_name());
				take.setText(bean.getTicket_draw_amount());
				name.setText(bean.getTicket_name());
				num.setText(bean.getTicket_total_amount());
				content.setText(bean.getTicket_use_rule());
			}
		}else{
			// 详情还没到时，领取的回复不改数量
			if (bean != null) {
				// Adds one to the claimed count from the details reply, so a count of 5 is shown
				// as 6; parseInt throws NumberFormatException if that field is not a whole number.
				take.setText(Integer.parseInt(bean.getTicket_draw_amount())+1+"");
			}
			Toast.makeText(this, "领取成功",Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	protected void onHandlerFail(Message msg) {
		super.onHandlerFail(msg);
		// This toast is shown after the base handling for a failed reply to either request.
		Toast.makeText(this, "领取失败",Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onHandlerCommon(Message msg) {
		super.onHandlerCommon(msg);
		// Both stops run here because either the loading view from onCreate or the dialog from
		// takeTicket may be showing.
		stopProgressDialog();
		stopLoading();
	}

	@Override
	public void onClick(View v) {
		// The claim button is the only view registered with this listener, so the view id is not
		// checked.
		takeTicket();
	}
}
