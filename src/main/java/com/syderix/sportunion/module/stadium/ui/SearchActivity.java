/*
 * Keyword search entry for stadiums. Pressing the keyboard's search action opens StadiumActivity
 * with the keyword, the page and the endpoint URL as string extras, then hides the soft keyboard.
 * Results are shown on that screen, not here. The local list and SearchAdapter start empty. A
 * CommonHandler can replace that list from a JSON array of StadiumBean, and onItemClick opens
 * StadiumDetailActivity with the chosen bean. The cancel text closes the screen.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.module.stadium.adapter.SearchAdapter;
import com.syderix.sportunion.module.stadium.bean.StadiumBean;
import com.syderix.sportunion.net.CommonHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class SearchActivity extends BaseFragmentActivity implements View.OnClickListener,TextView.OnEditorActionListener, AdapterView.OnItemClickListener{
   
	private ListView listview ;
	private TextView cancel ;
	private EditText search_title ;
	private SearchAdapter adapter ;
	/**
	 * The handler edits this list in place and then notifies the adapter, which was built over
	 * this same object.
	 */
	private ArrayList<StadiumBean> list ;
	/**
	 * Stays 1 and is sent as the string "1".
	 */
	private int page = 1 ;
	/**
	 * Passed on to StadiumActivity rather than requested here.
	 */
	private String url = "http://203.0.113.10:8080/SportWeb/Stadium/StadiumAction_getStadiumbykeyword.action" ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.search_layout));
		setTitle("搜索") ;
		this.list = new ArrayList<StadiumBean>() ;
		this.search_title = (EditText)findViewById(R.id.search_title) ;
		this.cancel = (TextView)findViewById(R.id.cancel) ;
		this.listview = (ListView)findViewById(R.id.listview) ;
		this.adapter = new SearchAdapter(SearchActivity.this, list) ;
		listview.setAdapter(adapter) ;
		cancel.setOnClickListener(this);
		search_title.setOnEditorActionListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.cancel:
			 finish();
			break ;
		
		}
	}
	/**
	 * All three extras are strings, page included; an empty keyword is forwarded as "" without any
	 * check.
	 */
	private void postWay(){
    	Intent intent = new Intent(SearchActivity.this,StadiumActivity.class) ;
    	intent.putExtra("page", String.valueOf(page)) ;
    	intent.putExtra("keyword", search_title.getText().toString()) ;
    	intent.putExtra("url", url) ;
    	startActivity(intent);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean ret = false ;
		// Only the search action is handled; returning false for other actions leaves the
		// TextView's default handling in place.
		if(actionId == EditorInfo.IME_ACTION_SEARCH){
			postWay();
			InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  
			// isActive() with no argument asks whether any view is accepting input; the keyboard
			// is hidden using the field's window token.
			if (imm.isActive())  {  
			    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);  
			}
			ret = true ;
		}
		return ret;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(SearchActivity.this,StadiumDetailActivity.class) ;
		// position indexes list directly, so the list and the adapter must hold the same rows in
		// the same order.
		intent.putExtra("dto", list.get(position));
		startActivity(intent);
	}
	private CommonHandler mHandler = new CommonHandler(SearchActivity.this){

		@Override
		public void onSuccess(Message msg) {
			// A null body leaves the current rows untouched.
			if(msg.obj != null){
				Gson gson = new Gson();
				// The anonymous TypeToken keeps the ArrayList<StadiumBean> element type at
				// runtime; malformed JSON throws out of this callback, and a JSON null gives null.
				ArrayList<StadiumBean>  list_temp = gson.fromJson(msg.obj.toString(), new TypeToken<ArrayList<StadiumBean>>() { }.getType());  
				if(list_temp != null){
					// Clear followed by addAll replaces every row, so an empty array empties the
					// list.
					list.clear();
					list.addAll(list_temp) ;
					adapter.notifyDataSetChanged();
				}
			}
		}
	};

}
