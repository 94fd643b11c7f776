/*
 * Shows a paged, pull-to-refresh list of stadiums loaded from a server, with sort toggles, sport
 * and date filters, a map button and a detail screen per row. Every user action (sort tab, filter
 * pick, pull down, pull up, reload) first adjusts the shared fields orderType, sportId, date, page
 * and reload, then calls postWay. postWay builds the request parameters and posts to url with
 * handler as the callback. handler parses the JSON array into HotStadiumListBean rows and either
 * replaces or extends stadium_list, then ends the refresh animation and the loading spinner. init
 * must run before the first postWay, because the request and the callback use the fields and
 * adapter it sets up.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.App;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.module.stadium.adapter.HotRecommendAdapter;
import com.syderix.sportunion.module.stadium.bean.HotStadiumListBean;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.ui.MapMutilPointsActivity;
import com.syderix.sportunion.widgets.ArrangeList;
import com.syderix.sportunion.widgets.DropListButton;
import com.syderix.sportunion.widgets.FilterView;
import com.syderix.sportunion.widgets.MainListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import m.framework.utils.Utils;

public class StadiumActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener,
	
		PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener,FilterView.OnFliterListItemClickListener {
	/**
	 * The adapter holds this same list instance, so rows change through clear and addAll rather
	 * than by assigning a new list; init assigns a fresh list on each onCreate.
	 */
	public  static ArrayList<HotStadiumListBean> stadium_list;
	private PopupWindow mPopWin;
	
	private String sportId="-1";//所有项目id，筛选项目时使用
	private String date;//选择最新空场情况日期，筛选最新空场情况时使用
	private String sportname;//所有项目名称，筛选项目时使用
	private MainListView stadium_listview;
	private ArrangeList listview;
	private HotRecommendAdapter hotadapter;
	/**
	 * When true, the next successful response replaces the list instead of being appended to it.
	 */
	private boolean reload = false;
	/**
	 * One-based page counter: reset to 1 whenever the list is reloaded, and incremented when the
	 * footer is pulled.
	 */
	private int page = 1;
	/**
	 * postWay overwrites this with extendUrl when one was passed in, and nothing here sets it
	 * back.
	 */
	private String url = "http://203.0.113.10:8080/SportWeb/Stadium/StadiumAction_getStadiumbySport.action";
	private String extendUrl; //查询参数带过来的url，非系统URL，
	private String orderType = "1"; //1从高到低，2由近到远
	private RelativeLayout empty;
	private RelativeLayout type;
	private RelativeLayout time;
	private ImageView topBtnImageView; //顶部返回按钮
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.stadium_layout_new));
		init();
		startLoading();
		postWay();
	}

	private DropListButton mMenuItem;
	
	/**
	 * Builds one tab cell that takes an equal share of the parent row (weight 1, 4px margins) with
	 * a centered label and a right-hand arrow icon; clicks on the cell go to this activity's
	 * onClick, and the label is returned so callers can change its text.
	 */
	private TextView genTab(String title, LinearLayout parentLinearLayout) {
		LinearLayout ll = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		lp.leftMargin = 4;
		lp.rightMargin = 4;
		lp.topMargin = 4;
		lp.bottomMargin = 4;
		ll.setGravity(Gravity.CENTER);
		ll.setLayoutParams(lp);
		TextView tv = new TextView(this);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(p);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(this.getResources().getColor(R.color.theme_color_blue));
		tv.setCompoundDrawablePadding(24);	
		tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.im_low, 0);
		tv.setText(title);
		ll.addView(tv);
		parentLinearLayout.addView(ll);
		ll.setClickable(true);
		ll.setOnClickListener(this);
		return tv;
	}
	
	private void init() {
		setTitle("昆明体育场馆");
		initMenu();
		// Month and day are not zero-padded; the date filter uses the same pattern for today.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
		date = format.format(new Date());
		 // Replaces the default "-1"; if the extra is missing this becomes null, and postWay then
		 // sends the text "null" because of sportId+"".
		 sportId = getIntent().getStringExtra("sport_id");
		
		stadium_listview = (MainListView)findViewById(R.id.sblistview);
		stadium_list=new ArrayList<HotStadiumListBean>();
		hotadapter = new HotRecommendAdapter(this, stadium_list);
		stadium_listview.setAdapter(hotadapter);
		
		//由远及近等操作
        final TextView nearTextView = (TextView) findViewById(R.id.nearTextView);
        final TextView hotTextView = (TextView) findViewById(R.id.hotTextView);
        hotTextView.setTextColor(getResources().getColor(R.color.title_bg_new));
        LinearLayout hotLinearLayout = (LinearLayout) findViewById(R.id.hotLinearLayout);
        // Selecting the hot tab highlights it, sets orderType 1 and restarts at page 1 so the list
        // is replaced.
        hotLinearLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
                nearTextView.setTextColor(getResources().getColor(R.color.text_black));
                hotTextView.setTextColor(getResources().getColor(R.color.title_bg_new));
                orderType = "1";
                reload = true;
                page = 1;
				postWay();
			}
		});
        
        LinearLayout nearLinearLayout = (LinearLayout) findViewById(R.id.nearLinearLayout);
        // Same as the hot tab, but selects orderType 2.
        nearLinearLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
                nearTextView.setTextColor(getResources().getColor(R.color.title_bg_new));
                hotTextView.setTextColor(getResources().getColor(R.color.text_black));
                orderType = "2";
                reload = true;
                page = 1;
                postWay();
			}
		});
        
		stadium_listview.setOnItemClickListener(this);
		stadium_listview.setOnRefreshListener(this);
		
		// A non-empty value here makes postWay use this endpoint and a different parameter set.
		extendUrl = getIntent().getStringExtra("url");
		
		//顶部按钮
		topBtnImageView = (ImageView) findViewById(R.id.topBtnImageView);
		topBtnImageView.setVisibility(View.GONE);
		topBtnImageView.setOnClickListener(new View.OnClickListener() { //返回顶部
			@Override
			public void onClick(View arg0) {
				if (stadium_listview != null) {
				stadium_listview.listviewScrollToTop();
				}
			}
			
		});
		
		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (stadium_listview != null) {
				stadium_listview.listviewScrollToTop();
				}
			} 	
		});
	}
	
	
	/**
	 * Puts the map button in the right side of the title bar; onClick recognises it by comparing
	 * against mMenuItem.
	 */
	private void initMenu() {
		mMenuItem = (DropListButton)View.inflate(this, R.layout.menu_item_image, null);
		mMenuItem.setImageResource(R.drawable.showmaps);
		mMenuItem.setMenuShowAble(false);
		mMenuItem.setOnClickListener(this);
		rMenuItems.add(mMenuItem);
		addMenuItem(rMenuItems, ADD_RIGHT);
	}
	
	@Override
	public void onFilterListItemClick(String  key,int position) {
		// The key is the filter's title string; position indexes MetaProvider.sportList for the
		// sport filter and MetaProvider.dateList for the date filter.
		if(key.equals("项目"))
		{
			sportId=MetaProvider.sportList.get(position).getId();
		}else if(key.equals("空场情况"))
		{
			// Position 0 always means today, computed fresh instead of read from dateList.
			if(position==0){
				SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
			    date=format.format(new Date()) ;
			}else {
				date=MetaProvider.dateList.get(position).getName();
			}
			
		}
		// Any filter change restarts from page 1 and replaces the list.
		reload = true;
		page = 1;
		postWay();
	}
	
	//获取场馆列表
	private void postWay() {
		HashMap<String, String> map = new HashMap<String, String>();
        map.put("orderType", orderType);
        // Latitude is sent as pointY and longitude as pointX.
        map.put("pointY", App.getGpsLatitude() + "");
		map.put("pointX", App.getGpsLongitude() + "");
		// Extended-URL mode sends only keyword and page, not sportId or date; on reload the page
		// comes from the intent's page extra instead of the counter.
		if (!Utils.isNullOrEmpty(extendUrl)) //参数是另外一个URL带过来的
		{
			url = extendUrl; 
			map.put("keyword", getIntent().getStringExtra("keyword"));
			if (reload) {
	            map.put("page", getIntent().getStringExtra("page"));
			} else {
				map.put("page", page + "");
			}
		} else {
			 map.put("page", page + "");
		        map.put("sportId", sportId+"");
		        map.put("sort_code", "1");
		        map.put("reservation_time", date);
		}
        // The request is asynchronous; results arrive in handler.
        NetWorkHelper.getHelper(this).doStringRequestWithParams(url,handler,map);
	}
	

	@Override
	public void onClick(View v) {
		if (v == mMenuItem) {
			Intent i = new Intent(this, MapMutilPointsActivity.class);
			// The map screen receives the whole current list, including every page loaded so far.
			i.putExtra("bean", stadium_list);
			startActivity(i);
		} else {
			switch (v.getId()) {
			case R.id.type:
				
				mPopWin.showAsDropDown(type, 0, 0);
				break;
			default:
				break;
			}
		}
	}
	
	
	protected Handler handler = new CommonHandler(this) {

		@Override
		public void onSuccess(Message msg) {
			if (msg.obj != null) {
				Gson gson = new Gson();
				ArrayList<HotStadiumListBean> list2 = gson.fromJson(msg.obj
						.toString(),
						new TypeToken<ArrayList<HotStadiumListBean>>() {
						}.getType());
				// Clearing happens only inside the non-null branch, so an empty response body
				// leaves the old rows even when reloading.
				if (reload) {
					stadium_list.clear();
				}
				
				if (list2 != null) {
					stadium_list.addAll(list2);
					hotadapter.notifyDataSetChanged();
				}
				
			}
		}

		@Override
		public void onCommon(Message msg) {
			super.onCommon(msg);
			// Ends the pull-to-refresh animation and the spinner started in onCreate.
			stadium_listview.onRefreshComplete();
			stopLoading();
		}

	};

	/**
	 * Item listener for the sport popup: it closes the popup, then switches sportId and reloads,
	 * but does not reset page.
	 */
	public class myClickListener implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			if (mPopWin.isShowing()) {
				mPopWin.dismiss();
			}
			if (sportId != MetaProvider.sportList.get(position).getId()) {
				sportId = MetaProvider.sportList.get(position).getId();
				reload = true;
				postWay();
			}
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {		
		Intent intent = new Intent(this, StadiumDetailActivity.class);
		// 列表带有下拉刷新头部，位置需减一
		HotStadiumListBean obj = stadium_list.get(position - 1);
		
		String temp = obj.getSportId();
		if (Utils.isNullOrEmpty(temp)) {
			// Falls back to the screen's current sport filter when the row carries no sportId.
			temp = sportId;
		}
		intent.putExtra("sportId", temp);
		intent.putExtra("dto", obj);
		startActivity(intent);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> arg0) {
		// Pulling the header reloads page 1; pulling the footer asks for the next page and appends
		// it, so after the first load a footer pull requests page 2.
		if (stadium_listview.isHeaderShown()) {
			reload = true;
			page = 1;
		} else if (stadium_listview.isFooterShown()) {
			reload = false;
			page++;
		}
		postWay();
	}
	
		
	@Override
	public void onReload() {
		// Resends the request with the current sort, filter and page unchanged.
		postWay();
	}

	

}
