/*
 * Hosts the tabbed home screen. onCreate starts the Umeng update check, builds the tab fragments,
 * wires the CustomTabBar to OnTabClick and clicks the first tab so a page shows at once, then
 * posts a version query whose JSON reply mHandler turns into a string map for UpdateManager.
 * OnTabClick adds each fragment to the container the first time its tab is picked, and after that
 * only toggles visibility, using mFgList as the record of attached fragments. dispatchKeyEvent
 * requires two back presses within one second before it finishes the activity.
 */
package com.syderix.sportunion.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.module.battle.BattleFragment;
import com.syderix.sportunion.module.coach.CoachFragment;
import com.syderix.sportunion.module.discover.DiscoverFragment;
import com.syderix.sportunion.module.mine.MineFragment;
import com.syderix.sportunion.module.stadium.StadiumFragment;
import com.syderix.sportunion.module.team.TeamFragment;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.utils.UpdateManager;
import com.syderix.sportunion.widgets.CustomTabBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseFragmentActivity implements CustomTabBar.OnTabClickListener,
		Response.Listener<String>, Response.ErrorListener {

	/**
	 * Tab positions as reported by CustomTabBar; discover is 2 and mine is 3. OnTabClick ignores
	 * any position without a constant.
	 */
	private final int CASE_STADIUM = 0;
	private final int CASE_BATTLE = 1;
	private final int CASE_MINE = 3;
	private final int CASE_DISCORVER = 2;
	private StadiumFragment mStadiumFg;
	private BattleFragment mBattleFg;
	private TeamFragment mTeamFg;
	private MineFragment mMineFg;
	private CoachFragment mCoachFg;
	private DiscoverFragment discoverFg;
	private CustomTabBar mTabBar;
	private FragmentManager mFgMgr;
	/**
	 * Fragments already added to R.id.container_fragment, in the order their tabs were first
	 * picked; OnTabClick shows or hides every entry here.
	 */
	private List<Fragment> mFgList = new ArrayList<Fragment>();
	/**
	 * Time in milliseconds of the last back press that showed the exit prompt; it starts at 0, so
	 * the first press always prompts.
	 */
	private long firstTime;
	private String url = "http://203.0.113.10:8080/SportWeb/Stadium/StadiumAction_getAppVersion.action";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.activity_main));

		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);

		hideBackButton();
		initFragment();
		hideTitle();
		mTabBar = (CustomTabBar) findViewById(R.id.tabbar);
		mTabBar.setOnTabClickListener(this);
		// mFgMgr must be set before the click below, because performClick calls OnTabClick
		// synchronously, and that method needs mFgMgr and the fragments made by initFragment.
		mFgMgr = getSupportFragmentManager();
		mTabBar.getChildAt(0).performClick();
		postWay();
	}

	private void postWay() {
		HashMap<String, String> params = null;
		if (null == params) {
			params = new HashMap<String, String>();
		}
		params.put("sys_name", "android");
		NetWorkHelper.getHelper(this).doStringRequestWithParams(url, mHandler, params);
	}

	private CommonHandler mHandler = new CommonHandler(this) {
		@Override
		public void onSuccess(Message msg) {
			if (msg.obj != null) {
				Gson gson = new Gson();
				// Gson reads the reply as one flat JSON object whose values become Strings, and
				// UpdateManager decides from that map.
				HashMap<String, String> map = gson.fromJson(msg.obj.toString(),
						new TypeToken<HashMap<String, String>>() {
						}.getType());
				UpdateManager manager = new UpdateManager(MainActivity.this);
				// 检查软件更新
				manager.checkUpdate(map);

			}
		}
	};

	private Handler hotActivityHandler = new CommonHandler(getBaseContext()) {
		@Override
		public void onCommon(Message msg) {
		}

		@Override
		public void onSuccess(Message msg) {
			if (msg.obj != null) {
				String retString = msg.obj.toString();
				// Each array element becomes a map with seven fixed keys; a key missing from the
				// element gives a null value from getString.
				JSONArray jsonArray = JSON.parseArray(retString);
				if (jsonArray != null && jsonArray.size() > 0) {
					// 解析出的列表目前未被使用
					List<Map<String, String>> list = new ArrayList<Map<String, String>>();
					for (int i = 0; i < jsonArray.size(); i++) {
						JSONObject jTemp = jsonArray.getJSONObject(i);
						Map<String, String> temp = new HashMap<String, String>();
						temp.put("id", jTemp.getString("id"));
						temp.put("summary", jTemp.getString("summary"));
						temp.put("title", jTemp.getString("title"));
						temp.put("create_date", jTemp.getString("create_date"));
						temp.put("img", jTemp.getString("img"));
						temp.put("type", jTemp.getString("type"));
						temp.put("url", jTemp.getString("url"));
						list.add(temp);
					}
				}
			}
		}
	};

	private void initFragment() {
		mStadiumFg = StadiumFragment.newInstance();
		mBattleFg = BattleFragment.newInstance();
		mTeamFg = TeamFragment.newInstance();
		mMineFg = MineFragment.newInstance();
		mCoachFg = CoachFragment.newInstance();
		discoverFg = DiscoverFragment.newInstance();
	}

	@Override
	public void OnTabClick(int position) {
		// fg stays null for the battle tab and for unknown positions, so the fragment on screen
		// does not change.
		Fragment fg = null;
		switch (position) {
		case CASE_STADIUM:
			fg = mStadiumFg;
			break;
		case CASE_BATTLE:
			Toast.makeText(this, "该功能正在完善，敬请期待！", Toast.LENGTH_SHORT).show();
			break;
		case CASE_DISCORVER:
			fg = discoverFg;
			break;
		case CASE_MINE:
			fg = mMineFg;
			break;
		}
		if (fg != null) {

			// A fragment not yet attached is added once and recorded in mFgList. Later picks skip
			// this and only change visibility, so each fragment keeps its views.
			if (mFgMgr.findFragmentById(fg.getId()) == null) {
				mFgMgr.beginTransaction().add(R.id.container_fragment, fg).commit();
				mFgList.add(fg);
			}
			// Each show or hide is a separate transaction. For example, with stadium and mine
			// attached and mine tapped, stadium is hidden and mine is shown.
			for (Fragment f : mFgList) {
				if (f == fg) {
					mFgMgr.beginTransaction().show(f).commit();
				} else {
					mFgMgr.beginTransaction().hide(f).commit();
				}
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				long secondTime = System.currentTimeMillis();
				// Example: with firstTime 0, a press at 5000 ms gives 5000 > 1000, so the prompt
				// shows and the event is consumed. A second press at 5600 ms gives 600, so the
				// activity finishes and the event still goes to super.
				if (secondTime - firstTime > 1000) {
					Toast.makeText(this, "再按一次退出键，就退出...", Toast.LENGTH_SHORT).show();
					firstTime = secondTime;
					return true;
				} else {
					this.finish();
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onResponse(String response) {

	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}

}
