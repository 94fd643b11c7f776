/*
 * Fetches a stadium's service description and shows the text of the first entry. onCreate reads
 * "stadiumId" and "stadiumName" from the intent and posts destId to the service-list endpoint
 * through NetWorkHelper. The handler parses the reply as a JSON array of ServiceListBean, keeps it
 * in list, and writes the first item's content into textView1. The screen title is the stadium
 * name.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.module.stadium.bean.ServiceListBean;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class ServiceActivity extends BaseFragmentActivity implements View.OnClickListener, TextView.OnEditorActionListener, AdapterView.OnItemClickListener {

	private ArrayList<ServiceListBean> list ;
	private ArrayList<HashMap<String,Object>> listItem ;
	
	private String url = "http://203.0.113.10:8080/SportWeb/Stadium/StadiumAction_getServiceList.action";
	
	private String stadiumName, stadiumId;
	
	private TextView mTextView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.activity_service));
		list = new ArrayList<ServiceListBean>() ;
		if(listItem == null){
			listItem = new ArrayList<HashMap<String,Object>>();
		}
		init() ;
	}

	private void init(){
		// The extras are read as Serializable and cast to String; a missing extra gives null, and
		// a non-String value throws ClassCastException.
		stadiumId = (String)getIntent().getSerializableExtra("stadiumId");
		stadiumName = (String)getIntent().getSerializableExtra("stadiumName");
		postWay();
		// The reply handler writes to mTextView, so it must be assigned before onSuccess runs.
		mTextView = (TextView)findViewById(R.id.textView1);
		setTitle(stadiumName);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.cancel:
			 finish();
			break ;
		
		}
	}




	private void postWay() {
    	// The map starts out null, so the check always creates it; destId is its only entry and
    	// may be null.
    	HashMap<String, String> map = null;
		if (map == null) {
			map = new HashMap<String, String>();
		}
		map.put("destId", stadiumId);
		NetWorkHelper.getHelper(ServiceActivity.this).doStringRequestWithParams(url, mHandler, map);
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	private CommonHandler mHandler = new CommonHandler(ServiceActivity.this){

		@Override
		public void onSuccess(Message msg) {
			Gson gson = new Gson();
			// msg.obj must be non-null here, because toString is called on it without a check.
			ArrayList<ServiceListBean>  list_temp = gson.fromJson(msg.obj.toString(), new TypeToken<ArrayList<ServiceListBean>>() { }.getType());  
			// A null or empty result keeps the previous text; only element 0 is displayed, so a
			// reply of three entries shows the first one's content.
			if(list_temp != null && list_temp.size() > 0){
				list.clear();
				list.addAll(list_temp) ;
				mTextView.setText(list.get(0).getContent());
			}
		}
	};
}
