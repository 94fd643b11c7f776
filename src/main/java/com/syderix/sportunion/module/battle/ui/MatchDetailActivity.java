/*
 * Shows the full detail of one match. onCreate sets the layout and calls getDetail, which starts
 * the loading state and requests the match by the game_id intent extra. The reply lands in
 * onHandlerSuccess, which parses it and fills each text view. onReload sends the same request
 * again.
 */
package com.syderix.sportunion.module.battle.ui;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.helper.CommonBeanHelper;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.module.battle.model.MatchDetailInfo;
import com.syderix.sportunion.net.NetWorkHelper;
import com.google.gson.Gson;

import java.util.HashMap;

public class MatchDetailActivity extends BaseFragmentActivity {
	/**
	 * The intent extra and the request parameter share this key, so callers must put the match id
	 * under "game_id".
	 */
	public static class Key {
		public static final String MATCH_ID = "game_id";
	}

	/**
	 * Parses the reply as MatchDetailInfo and copies each field into its view. The head count
	 * reads "number / max" (12 and 20 give "12 / 20"), and the fee is float text plus 元 (50 gives
	 * "50.0元").
	 */
	@Override
	protected void onHandlerSuccess(Message msg) {
		Gson gson = new Gson();
		MatchDetailInfo detail = gson.fromJson(msg.obj.toString(),
				MatchDetailInfo.class);
		tv(R.id.tv_name).setText(detail.getGame_name());
		// The int sport_id becomes a string key (3 becomes "3"), which is looked up in
		// MetaProvider.sportList for its name.
		tv(R.id.tv_sport).setText(
				CommonBeanHelper.getName(MetaProvider.sportList,
						detail.getSport_id() + ""));
		((TextView) findViewById(R.id.tv_host)).setText(detail.getGame_home());
		((TextView) findViewById(R.id.tv_undertaker)).setText(detail
				.getGame_organizers());
		((TextView) findViewById(R.id.tv_sname)).setText(detail
				.getStadium_name());
		((TextView) findViewById(R.id.tv_addr)).setText(detail
				.getStadium_addr());
		((TextView) findViewById(R.id.tv_time)).setText(detail.getGame_time());
		((TextView) findViewById(R.id.tv_end_time)).setText(detail
				.getGame_endtime());
		((TextView) findViewById(R.id.tv_pcount)).setText(detail
				.getGame_personnel_number() + " / "
				+ detail.getGame_personnel_max());
		((TextView) findViewById(R.id.tv_cost)).setText(detail
				.getRegistration_fee() + "元");
		((TextView) findViewById(R.id.tv_rule)).setText(detail.getGame_rules());
		((TextView) findViewById(R.id.tv_reward)).setText(detail
				.getGame_reward());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("赛事详情");
		setCustomContentView(R.layout.activity_match_detail);
		getDetail();
	}

	private void getDetail() {
		startLoading();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(Key.MATCH_ID, getIntent().getStringExtra(Key.MATCH_ID));
		NetWorkHelper
				.getHelper(this)
				.doStringRequestWithParams(
						"http://203.0.113.1:8080/SportWeb/GameEvent/GameEvent/GameEventAction_getGameEventbyGameId.action",
						mHandler, params);
	}

	@Override
	public void onReload() {
		// The base reload handling runs first, then getDetail restarts the loading state and
		// repeats the request.
		super.onReload();
		getDetail();
	}
}
