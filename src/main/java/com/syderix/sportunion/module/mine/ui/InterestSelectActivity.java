/*
 * Lets the user pick up to five interests from the server's sport types, plus a fixed 其他 entry
 * with id 999. onCreate reads the current comma-separated ids from the interests extra and starts
 * the sport-type request, and commonSportsHandler builds the tags and preselects those ids.
 * namesList and idsList run in parallel, so one tag position indexes both. confirm turns the
 * selected positions back into comma-joined names and ids for the caller.
 */
package com.syderix.sportunion.module.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.bean.SportBean;
import com.syderix.sportunion.module.stadium.StadiumUtils;
import com.syderix.sportunion.net.CommonHandler;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class InterestSelectActivity extends BaseFragmentActivity {
	private LayoutInflater mInflater;
	private TagFlowLayout mFlowLayout;
	/** 名称 */
	private List<String> namesList = new ArrayList<>();
	/** id */
	private List<String> idsList = new ArrayList<>();
	
	/**
	 * Comma-separated ids of the interests already chosen; an empty string means nothing is
	 * preselected.
	 */
	private String interestsIds = "";
	
	/**
	 * Created with the activity, but it uses mInflater and mFlowLayout, which onCreate sets before
	 * it starts the request this handler answers.
	 */
	private Handler commonSportsHandler = new CommonHandler(this){
		@Override
		public void onCommon(Message msg) {
		}
		@Override
		public void onSuccess(Message msg) {
			if (msg.obj != null) {
				String retString = msg.obj.toString();
				JSONArray jsonArray = JSON.parseArray(retString);
                String[] interestsArr = interestsIds.split(",");
                // One slot per requested id, holding that id's tag position, or -1 when no tag
                // matched. For interests "3,999" with server ids 1 then 3, the slots become 1 and
                // 2, because 其他 is appended at position 2.
                int[] indexArr = new int[interestsArr.length];
                Arrays.fill(indexArr, -1);
				if(jsonArray != null && jsonArray.size() > 0){
					ArrayList<SportBean> list = new ArrayList<>();
					for ( int i = 0; i < jsonArray.size(); i++) {
						JSONObject jTemp = jsonArray.getJSONObject(i);
						SportBean bean = new SportBean(null, jTemp.getString("name"), jTemp.getString("id"));
						bean.setIconUrl(jTemp.getString("img"));
						namesList.add(bean.getName());
						idsList.add(bean.getId());
						list.add(bean);
						
						for (int j = 0; j < interestsArr.length; j++) {
							if (interestsArr[j].equals(bean.getId())) {
								indexArr[j] = i;
								break;
							}
						}
					}
				}
				// Added after the server entries, so it always takes the last position in both
				// lists.
				namesList.add("其他");
				idsList.add("999");
				for (int j = 0; j < interestsArr.length; j++) {
					if (interestsArr[j].equals("999")) {
						indexArr[j] = idsList.size() -1;
						break;
					}
				}
				
				 TagAdapter mAdapter = new TagAdapter<Object>(namesList.toArray()) {
						@Override
						public View getView(FlowLayout parent, int position, Object s) {
							TextView tv = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout, false);
							tv.setText((String) s);
							return tv;
						}
					};
					mFlowLayout.setAdapter(mAdapter);

				if (!interestsIds.equals("")) {
					mAdapter.setSelectedList(indexArr);
				}
				
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("兴趣爱好");
		setCustomContentView(R.layout.activity_interest_select);
		mInflater = LayoutInflater.from(this);
		mFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
		mFlowLayout.setMaxSelectCount(5);//设置最大选择值
		interestsIds = getIntent().getStringExtra("interests");
		StadiumUtils.initGenerateSportsType(this, commonSportsHandler);
	}
	/**
	 * Each selected position is looked up in both lists in the same step, so the returned names
	 * and ids stay aligned. With positions 0 and 2 selected, the result is two values joined by a
	 * comma; no selection returns two empty strings.
	 */
	public void confirm(View view) {
		String names = "";
		String ids = "";
		Set<Integer> setInt = mFlowLayout.getSelectedList();
		Iterator<Integer> it = setInt.iterator();
		while (it.hasNext()){
			int intValue = it.next();
			if (names.equals("")) {
				names = namesList.get(intValue);
				ids = idsList.get(intValue);
			} else {
				names += "," + namesList.get(intValue);
				ids += "," + idsList.get(intValue);
			}
		}
		Intent i = new Intent();
		i.putExtra("interestsNames", names);
		i.putExtra("interestsIds", ids);
		setResult(RESULT_OK, i);
		finish();
	}
}
