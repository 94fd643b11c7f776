/*
 * Shows one coach challenge identified by the ucw_id extra. onStart fetches it from the server
 * again each time the screen becomes visible, and onHandlerSuccess fills the views, the pay button
 * and the contact popup from the reply. The signed-in user supplies the challenger's avatar and
 * nickname, while the response supplies the coach side, the price and the note. The popup is built
 * once in onCreate, refilled on each reply, and shown from the contact row.
 */
package com.syderix.sportunion.module.mine.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.App;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.db.dao.User;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.coach.bean.CoachDateilsBean;
import com.syderix.sportunion.module.stadium.ui.PayActivity;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.CircleNetworkImageView;
import com.syderix.sportunion.widgets.ContactWayView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class ChallengeDetailsActivity extends BaseFragmentActivity implements View.OnClickListener { //教练约战详情
    private TextView coach_name,challenge_name;
	private TextView date_price,time,remark;
	private Button pay;//支付按钮
	private CoachDateilsBean bean;
	private CircleNetworkImageView coach_image,challenge_image;
	private String url="http://203.0.113.10:8080/SportWeb/UserCoachWar/UserCoachWarAction_getUserCoachWarbyucwId.action";
    private HashMap<String, String> map;
    private String ucw_id;
    /**
     * Root content view, kept as the anchor view that showAtLocation needs for the contact popup.
     */
    private View view;
    private PopupWindow contact_PopWin;
	private ContactWayView contact_view;
   
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view=genContentView(R.layout.matchdetail_layout);
		setCustomContentView(view);
		setTitle("教练约战详情");
		date_price=(TextView) findViewById(R.id.price);
		time=(TextView) findViewById(R.id.time);
		pay=(Button) findViewById(R.id.pay);
		challenge_name=(TextView) findViewById(R.id.challenge_name);
		coach_name=(TextView) findViewById(R.id.coach_name);
		remark=(TextView) findViewById(R.id.remark);
		coach_image=(CircleNetworkImageView) findViewById(R.id.coach_image);
		challenge_image=(CircleNetworkImageView) findViewById(R.id.challenge_image);
		ucw_id=getIntent().getStringExtra("ucw_id");
		pay.setOnClickListener(this);
		findViewById(R.id.contact_layout).setOnClickListener(this);
		getcontact_PopWin();
	}
    @Override
    protected void onStart() {
    	super.onStart();
    	// Fetching here instead of in onCreate reloads the challenge state whenever the screen
    	// comes back into view, for example after returning from PayActivity.
    	postWay();
    }
	private void postWay() {
		startLoading();
		map = new HashMap<String, String>();
		map.put("ucw_id", ucw_id);
		map.put("session_id", UserManager.getInstance().fetchLoginToken());
		NetWorkHelper.getHelper(this).doStringRequestWithParams(url, mHandler, map);
	}
	@Override
	protected void onHandlerCommon(Message msg) {
		super.onHandlerCommon(msg);
		stopLoading();
	}
	@Override
	public void onHandlerSuccess(Message msg) {
		Gson gson =new Gson();
		if (msg.obj != null) {
			User user=UserManager.getInstance().getLoginUser();
		    bean = gson.fromJson(msg.obj.toString(),CoachDateilsBean.class);
		     NetWorkHelper.getHelper(this).loadImage(user.getUser_avatar(),challenge_image);
		     NetWorkHelper.getHelper(this).loadImage(bean.getCoach_avatar(),coach_image);
		     coach_name.setText(bean.getCoach_name());
		     if(user.getUser_nickname()==null){
		    	 challenge_name.setText("暂无昵称");
		     }else{
		    	 challenge_name.setText(user.getUser_nickname());
		     }
		     // The total price is salary times hours: a coach_war_salary of 100 with a war_time of
		     // 2 shows 200元. The pay click computes the same product again.
		     date_price.setText(bean.getCoach_war_salary()*bean.getWar_time()+"元");
		     remark.setText(bean.getUcw_note());
		     time.setText(bean.getWar_time()+"小时");
		     // ucw_accept_state 1 enables paying, 4 shows the refusal text on the button2
		     // background, and 2 hides the button. Any other value leaves the button as the layout
		     // defines it.
		     if (bean.getUcw_accept_state()==1) {
				pay.setBackgroundResource(R.drawable.button);
			    pay.setText("教练已接受约战,请付款");
			    pay.setEnabled(true);
			}else if(bean.getUcw_accept_state()==4){
				pay.setBackgroundResource(R.drawable.button2);
			    pay.setText("教练已拒绝约战");
			}else if (bean.getUcw_accept_state()==2) {
			       pay.setVisibility(View.GONE);
			}
		     // Passes the ucw_ contact fields first and the coach_ fields second, in the order
		     // ContactWayView.setContent takes them.
		     contact_view.setContent(bean.getUcw_tel(), bean.getUcw_qq(),bean.getUcw_wx(), bean.getCoach_phone(),bean.getCoach_qq(),bean.getCoach_wx());
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Reads bean, which is assigned only in onHandlerSuccess. The body sent to PayActivity is
		// a JSON object holding just ucw_id, for example {"ucw_id":"12"}.
		case R.id.pay:
			Intent intent=new Intent(this, PayActivity.class);
			intent.putExtra("name", "教练预约");
			intent.putExtra("price", bean.getCoach_war_salary()*bean.getWar_time()+"");
			try {
				JsonObject json = new JsonObject();
				json.addProperty("ucw_id", ucw_id);
				intent.putExtra("body", json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			startActivity(intent);
			break;
			case R.id.contact_layout://联系方式
				contact_PopWin.showAtLocation(view, Gravity.CENTER, 0, 0);
				break;
		default:
			break;
		}
	}
    /**
     * Builds the contact popup once, at screen size, as a focusable window with a translucent
     * background and outside touch enabled, so a tap outside it dismisses it.
     */
    private void getcontact_PopWin() {
		contact_view = new ContactWayView(this, null);
		contact_PopWin=new PopupWindow(contact_view, App.getScreenWidth(), App.getScreenHeight(),true);
		contact_PopWin.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#b0000000")));
		contact_PopWin.setOutsideTouchable(true);
		contact_PopWin.setFocusable(true);
	}
}
