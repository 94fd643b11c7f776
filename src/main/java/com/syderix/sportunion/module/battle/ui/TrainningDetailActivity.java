/*
 * Shows the details of one training session. onCreate sets the title and layout, then
 * getDetailInfo starts the loading indicator and posts the training_id extra from the launching
 * intent to the server, with mHandler as the reply target. When a successful reply reaches
 * onHandlerSuccess, Gson parses the JSON string into TrainDetailInfo and each field goes into its
 * text view. onReload sends the same request again.
 */
package com.syderix.sportunion.module.battle.ui;

import android.os.Bundle;
import android.os.Message;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.helper.CommonBeanHelper;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.module.battle.model.TrainDetailInfo;
import com.syderix.sportunion.net.NetWorkHelper;
import com.google.gson.Gson;

import java.util.HashMap;

public class TrainningDetailActivity extends BaseFragmentActivity {

	@Override
	protected void onHandlerSuccess(Message msg) {
		String result = msg.obj.toString();
		Gson gson = new Gson();
		TrainDetailInfo info = gson.fromJson(result, TrainDetailInfo.class);
		tv(R.id.tv_name).setText(info.getTraining_name());
		// The numeric sport id is turned into a string so it can be matched against the ids in
		// MetaProvider.sportList, which gives the display name.
		tv(R.id.tv_sport).setText(
				CommonBeanHelper.getName(MetaProvider.sportList,
						info.getSport_id() + ""));
		tv(R.id.tv_host).setText(info.getStadium_name());
		tv(R.id.tv_addr).setText(info.getStadium_addr());
		tv(R.id.tv_phone).setText(info.getTraining_tel());
		tv(R.id.tv_time).setText(info.getTraining_time());
		tv(R.id.tv_end_time).setText(info.getTraining_endtime());
		// Shows enrolled count over capacity, for example 3 enrolled of 10 gives "3/10".
		tv(R.id.tv_pcount).setText(
				info.getTraining_personnel_number() + "/"
						+ info.getTraining_personnel_max());
		tv(R.id.tv_cost).setText(String.valueOf(info.getRegistration_fee()));
		tv(R.id.tv_rule).setText(info.getRegistration_rules());
		tv(R.id.tv_cname).setText(info.getCoach_name());
		String gender = CommonBeanHelper.getName(MetaProvider.genderList, info.getCoach_gender());
		// An age of 0 is shown as an empty field rather than "0".
		tv(R.id.tv_cage).setText(info.getCoach_age()==0?"":String.valueOf(info.getCoach_age()));
		// A gender id with no match in genderList gives null, which is shown as empty text.
		tv(R.id.tv_cgender).setText(gender==null?"":gender);
		tv(R.id.tv_desc).setText(info.getPersonal_Introduction());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("培训详情");
		setCustomContentView(R.layout.activity_train_detail);
		getDetailInfo();
	}
	
	private void getDetailInfo() {
		startLoading();
		String url = "http://203.0.113.10:8080/SportWeb/"
				+ "Training/TrainingAction_getTrainingbyTrainingId.action";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("training_id", getIntent().getStringExtra("training_id"));
		NetWorkHelper.getHelper(this)
				.doStringRequestWithParams(url, mHandler, params);
		
	}
	
	@Override
	public void onReload() {
		super.onReload();
		getDetailInfo();
	}

}
