/*
 * Shows the details of a ticket the user already holds, with no way to claim it. It reuses the
 * claim screen's layout but hides the claim button. It requests the details with the ticket id
 * from the intent and the login token, and fills the text views when the reply arrives through the
 * base class's handler.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.mine.bean.EXperienceDetailsBean;
import com.syderix.sportunion.net.NetWorkHelper;
import com.google.gson.Gson;

import java.util.HashMap;

public class MyExperienceDetailsActivity extends BaseFragmentActivity {
	private TextView content;
	private TextView take;
	private TextView num;
	private TextView name;
	private Button button;
	private TextView stadium_name;
	private EXperienceDetailsBean bean;
	/**
	 * 获取体验详情
	 */
	// 请求url：用户登录后可以领取的体验卷
	// 请求参数ticket_id,session_id
	private String url = "http://203.0.113.10:8080/SportWeb/ticket/TicketAction_getWaitingTicketByStadiumIdAndSportId.action";
	
	private String ticket_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.experience_details_layout));
		setTitle("体验卷");
		ticket_id = getIntent().getStringExtra("ticket_id");
		content = (TextView)findViewById(R.id.content);
		take = (TextView) findViewById(R.id.take);
		num = (TextView) findViewById(R.id.num);
		name = (TextView) findViewById(R.id.name);
		button = (Button) findViewById(R.id.take_btn);
		stadium_name = (TextView) findViewById(R.id.stadium_name);
		// GONE rather than INVISIBLE, so the button takes no space and no claim can be sent from
		// this screen.
		button.setVisibility(Button.GONE);
		getTicketDetails();
		// The loading indicator started here is stopped in onHandlerCommon.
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
	
	@Override
	public void onHandlerSuccess(Message msg) {
		
			// A reply without a body leaves the views as laid out; otherwise the bean is parsed
			// and copied straight into the views.
			if(msg.obj != null){
				Gson gson = new Gson();
				bean = gson.fromJson(msg.obj.toString(), EXperienceDetailsBean.class);
				stadium_name.setText(bean.getStadium_name());
				// take receives the draw amount and num the total amount, the same fields the
				// claim screen shows.
				take.setText(bean.getTicket_draw_amount());
				name.setText(bean.getTicket_name());
				num.setText(bean.getTicket_total_amount());
				content.setText(bean.getTicket_use_rule());
			}
		
	}

	@Override
	protected void onHandlerCommon(Message msg) {
		super.onHandlerCommon(msg);
		// Stops the indicator from onCreate on the common handler path, not only on success.
		stopLoading();
	}
}
