/*
 * Shows the comments for one stadium. It reads the stadium id and name from the launching intent,
 * posts the id and a page number to the comment list endpoint, and fills a ListView from the
 * reply. The reply arrives in mHandler, which parses a JSON array into CommentListBean objects. It
 * then turns each bean into a key/value row, masks long user names and notifies the SimpleAdapter.
 * The handler and the adapter share the row list listItem, so the adapter must be built on that
 * same list instance.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.module.stadium.bean.CommentListBean;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 场馆评论页面
 */
public class CommentActivity extends BaseFragmentActivity implements View.OnClickListener,TextView.OnEditorActionListener,AdapterView.OnItemClickListener{	
	
	private String stadiumId;
	private String stadiumName;
	
	/**
	 * Parsed beans from the latest reply; the handler clears and refills this list on each
	 * successful reply.
	 */
	private ArrayList<CommentListBean> list;
	private SimpleAdapter listItemAdapter;
	private ArrayList<HashMap<String, Object>> listItem;
	private ListView mListView;
	
	/**
	 * Sent as the page parameter; nothing in this activity changes it, so every request asks for
	 * page 1.
	 */
	private int page = 1;
	
	private String url = "http://203.0.113.10:8080/SportWeb/Stadium/StadiumAction_getCommentList.action";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.activity_comment));	
		list = new ArrayList<CommentListBean>();
		// The adapter binds to this exact list object, so it has to exist before init builds the
		// adapter.
		if(listItem == null){
			listItem = new ArrayList<HashMap<String, Object>>();
		}
		init();
	}

	private void init(){
		// Both extras are read as Serializable and cast to String; a missing extra gives null,
		// which is then sent as destId or used as the title.
		stadiumId = (String) getIntent().getSerializableExtra("stadiumId");
		stadiumName = (String) getIntent().getSerializableExtra("stadiumName");
		postWay();
		mListView = (ListView) findViewById(R.id.commentListView);
	
			/**
			 * 生成一个SimpleAdapter对象
			 */
			listItemAdapter = new SimpleAdapter(this, listItem,// listItems数据源
			R.layout.comment_item,// ListItem的XML布局实现
			new String[]{"userName","comment","createTime"},
			new int[]   {R.id.text_Name,R.id.text_comment,R.id.text_time});
			mListView.setAdapter(listItemAdapter);
			
			//设置头标题
			setTitle(stadiumName);
		
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			finish();
			break;
		default:
			break;
		}
	}
	
	private CommonHandler mHandler = new CommonHandler(this){
		@Override
		public void onSuccess(Message msg) {
			Gson gson = new Gson();
			// The anonymous TypeToken subclass carries the generic element type, so Gson builds
			// CommentListBean objects instead of plain maps; a null result leaves the rows
			// unchanged.
			ArrayList<CommentListBean> list2 = gson.fromJson(msg.obj.toString(), new TypeToken<ArrayList<CommentListBean>>(){}.getType());
			String name = "";
			if(list2 != null){
				list.clear();
				list.addAll(list2);
				for(int i=0;i<list.size();i++){
					HashMap<String, Object> map = new HashMap<String, Object>();
					name = list.get(i).getUserName();
					// Names longer than ten characters keep their first three characters, and
					// three asterisks replace characters 3 to 5. For example, an 11-character name
					// abcdefghijk becomes abc***ghijk. Shorter or null names pass through
					// unchanged.
					if(name != null && name.length()>10){
						name = name.substring(0, 3)+ "***" + name.substring(6);
					}
					// These keys must match the from array given to the SimpleAdapter in init, or
					// the row's text views stay empty.
					map.put("userName", name);
					map.put("comment", list.get(i).getComment());
					map.put("createTime", list.get(i).getCreateTime());
					listItem.add(map);
				}
				listItemAdapter.notifyDataSetChanged();
			}
		}
	};
	
	private void postWay(){
		HashMap<String, String> map = null;
		if (map == null) {
			map = new HashMap<String, String>();
		}
		map.put("destId", stadiumId);
		map.put("page", String.valueOf(page));
		NetWorkHelper.getHelper(this).doStringRequestWithParams(url, mHandler, map);
		
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
}
