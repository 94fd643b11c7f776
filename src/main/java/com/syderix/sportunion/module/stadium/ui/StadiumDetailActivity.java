/*
 * Shows one stadium's details, taking a serialized HotStadiumListBean and a sport id from the
 * launching Intent. onCreate first runs getTab to split the stadium's comma-separated sport ids
 * into names and icons. It then builds two list headers over the comment list and posts a
 * booking-list request for today. bookingListHandler turns the reply into site tabs and capacity
 * data and adds a third header holding a tabbed pager. Header taps open the map, dialer, gallery,
 * comment and service screens, and day-row taps open booking or login depending on the flag
 * refreshed in onStart.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syderix.sportunion.R;
import com.syderix.sportunion.anim.DepthPageTransformer;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.helper.CommonBeanHelper;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.module.stadium.StadiumUtils;
import com.syderix.sportunion.module.stadium.adapter.CommentListAdapter;
import com.syderix.sportunion.module.stadium.adapter.ExperienceAdapter;
import com.syderix.sportunion.module.stadium.adapter.SportDetailsAdapter;
import com.syderix.sportunion.module.stadium.adapter.StaDetailIndiAdapter;
import com.syderix.sportunion.module.stadium.bean.ExperienceBean;
import com.syderix.sportunion.module.stadium.bean.GroundBean;
import com.syderix.sportunion.module.stadium.bean.HotStadiumListBean;
import com.syderix.sportunion.module.stadium.model.StadiumComment;
import com.syderix.sportunion.module.stadium.swing.SwingTabPageIndicatorApater;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.ui.LoginActivity;
import com.syderix.sportunion.ui.MapActivity;
import com.syderix.sportunion.utils.ToastUtils;
import com.syderix.sportunion.widgets.CustomListView;
import com.syderix.sportunion.widgets.LoadingView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.TabPageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StadiumDetailActivity extends BaseFragmentActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {
	/**
	 * Login state is checked on every start, so returning from LoginActivity refreshes loggedIn before
	 * the next booking tap.
	 */
	@Override
	public void onStart() {
		super.onStart();
		LoginActivity.needMe(this, new myCallBack());
	}

	/**
	 * Records the login result in loggedIn, which onItemClick reads to choose between booking and the
	 * login screen.
	 */
	class myCallBack implements LoginActivity.OnCallBack {
		@Override
		public void isLogin() {
			loggedIn = true;
		}

		@Override
		public void isLogout() {
			loggedIn = false;
		}
	}

	/**
	 * Required extra "dto"; getTab, both headers and every screen launch dereference it.
	 */
	private HotStadiumListBean dto;
	private int[] sport_icon;
	private Intent intent;
	/**
	 * items, ids and sport_icon are parallel arrays filled by getTab, one slot per sport id of the
	 * stadium.
	 */
	private String[] items;
	private String sportId;
	private String[] ids;

	private ListView mComtListView;
	private ExperienceAdapter mEAdapter;
	StaDetailIndiAdapter adapter;
	private CommentListAdapter mComtListAdapter;
	private List<StadiumComment> mComtList = new ArrayList<StadiumComment>();
	private TextView phone, address, gallery, comment, service;
	private ImageView tel, imgGallery, imgComment, imgService,store_image;
	private LinearLayout top_layout;
	private CirclePageIndicator indicator;
	private ViewPager mTypePager;
	/**
	 * Stays false until the LoginActivity callback reports a login, so a tap before that callback
	 * opens the login screen.
	 */
	private boolean loggedIn = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before getTab because getTab falls back to sportId when the bean has no sport type.
        sportId = getIntent().getStringExtra("sportId");
        // Must run before init, since initHeader reads dto, items and sport_icon.
        getTab();
      
		// The layout must be set before init, which looks up R.id.listview in it.
		setCustomContentView(R.layout.stadium_detail_layout);
	    init();
	    
	    
	    // Selects the pager page whose id matches sportId. For example, ids {"0","1","3"} and
	    // sportId "3" select page 2. If nothing matches, the indicator keeps its current page.
	    for(int i =0;i<ids.length;i++){
	    	if(ids[i].equals(sportId)){
	    		indicator.setCurrentItem(i);
	    	}
	    }
	    // Asks for today's booking list. bookingListHandler builds the site tabs from the reply.
	    postWay();
    }
    
    
    /**
     * Sends the stadium id and today's date, formatted by the yyyy-MM-dd pattern with zero-padded
     * month and day, and routes the reply to bookingListHandler.
     */
    private void postWay() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("stadium_id", dto.getId());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		map.put("booking_date", sdf.format(Calendar.getInstance().getTime()));
		
		NetWorkHelper.getHelper(this).doStringRequestWithParams("http://203.0.113.10:8080/SportWeb/Stadium/StadiumAction_getBookingList.action",
				bookingListHandler,map);
	}


    	/**
    	 * Each entry is two lines joined by \n, in groups of four.
    	 */
    	private String[] items1 = {"11\u7c73\n\u573a\u5730\u6311\u9ad8", "5\u5757\n\u573a\u5730\u6570\u91cf",
    			"\u5730\u677f\n\u573a\u5730\u6750\u8d28", "\u7167\u660e\u8bbe\u5907\n\u8f85\u52a9\u8bbe\u5907"};
    	private String[] items2 = {"\u6728\u8d28\u5730\u677f\n\u5730\u677f\u6750\u8d28",
    			"\u7bee\u7403\n\u5668\u6750\u79df\u552e ", "\u5ba4\u5185\n\u5ba4\u5185/\u5ba4\u5916",
    			"\u7167\u660e\u8bbe\u5907\n\u8f85\u52a9\u8bbe\u5907"};
    	private String[] items3 = {"\u4eba\u5de5\u8349\u76ae\n\u573a\u5730\u6750\u8d28",
    			"\u5ba4\u5185\n\u5ba4\u5185/\u5ba4\u5916", "\u5730\u677f\n\u573a\u5730\u6750\u8d28",
    			" \u7167\u660e\u8bbe\u5907\n\u8f85\u52a9\u8bbe\u5907"};
    	private String[] items4 = {"10\u7c73\n\u573a\u5730\u6311\u9ad8", "5\u5757\n\u573a\u5730\u6570\u91cf ",
    			"7\u4eba\u5236\n\u573a\u5730\u5927\u5c0f ", "\u7167\u660e\u8bbe\u5907\n\u8f85\u52a9\u8bbe\u5907"};
    	private String[] items5 = {"\u786c\u5730\u677f\n\u573a\u5730\u6750\u8d28",
    			" \u5ba4\u5916\n\u5ba4\u5185/\u5ba4\u5916", "\u5927\u6c60\n\u6cf3\u6c60\u5927\u5c0f",
    			"\u5168\u5e74\u5f00\u653e\n\u5f00\u653e\u65f6\u95f4"};
    	private String[] items6 = {"20\u5757\n\u573a\u5730\u6570\u91cf", "\u591a\u79cd\u53f0\n\u684c\u7403\u79cd\u7c7b",
    			" \u6682\u65e0\n\u5668\u6750\u79df\u552e", "\u996e\u6599\u96f6\u98df\n\u98df\u54c1\u9500\u552e"};
    	private String[] items7 = {"\u591a\u79cd\u8bbe\u5907\n\u5065\u8eab\u8bbe\u5907",
    			"\u6d74\u5ba4\n\u8f85\u52a9\u8bbe\u5907", "\u786c\u5730\u677f\n\u573a\u5730\u6750\u8d28",
    			"\u6709\n\u6559\u7ec3\u60c5\u51b5"};
    	private String[] items8 = {"\u591a\u79cd\u8bbe\u5907\n\u5065\u8eab\u8bbe\u5907",
    			"\u6d74\u5ba4\n\u8f85\u52a9\u8bbe\u5907", "\u786c\u5730\u677f\n\u573a\u5730\u6750\u8d28",
    			"\u6709\n\u6559\u7ec3\u60c5\u51b5"};
    	

		private String url="http://203.0.113.10:8080/SportWeb/siteTimePrice/SiteTimePriceAction_getSiteTimePrice.action";
		private String url2 = "http://203.0.113.10:8080/SportWeb/ticket/TicketAction_getTicketByStadiumIdAndSportId.action";
    
		/**
		 * Spinner inside header2, stopped by initHeader1Layout once tabs are built and by
		 * mHandler.onCommon.
		 */
		private LoadingView loading ;
    
    	/**
    	 * The two headers go in before the adapter is set. header1 is added later by bookingListHandler, so
    	 * it always comes after them.
    	 */
    	private void init() {
    		View header = initHeader();
    		View header2 = initHeader2();
			
			mComtListView = (ListView) findViewById(R.id.listview);
			mComtListView.addHeaderView(header);
			mComtListView.addHeaderView(header2);

			mComtListAdapter = new CommentListAdapter(this, mComtList);
			mComtListView.setAdapter(mComtListAdapter);
    }
	 /**
	  * siteTypeList keeps site types in reply order, and mHandler uses them as keys into its own
	  * reply. siteTypeMapList holds one siteType/siteName map per tab, and initHeader1Layout
	  * appends a final details entry.
	  */
	 private List<String> siteTypeList = new ArrayList<String>();
	 private List<Map<String,String>> siteTypeMapList = new ArrayList<Map<String,String>>();
	 /**
	  * Parses siteList and capacity from the booking reply, then hands off to initHeader1Layout.
	  */
	 private CommonHandler bookingListHandler=new CommonHandler(this){
		@Override
		public void onSuccess(Message msg){
			if(msg.obj!=null){
				JSONObject jsonObj = JSON.parseObject(msg.obj.toString());
				// Without a siteList array both lists stay unchanged, but capacity is still read
				// and the header is still built.
				if(jsonObj!=null&&jsonObj.getJSONArray("siteList")!=null){
					JSONArray jsonArray = jsonObj.getJSONArray("siteList");
					for(int i=0;i<jsonArray.size();i++){
						JSONObject jObj = jsonArray.getJSONObject(i);				
						siteTypeList.add(jObj.getString("siteType"));
						Map<String,String> temp = new HashMap<String,String>();
						temp.put("siteType", jObj.getString("siteType"));
						// The tab title is the site's name with a fixed suffix appended.
						temp.put("siteName", jObj.getString("name")+"预定");
						siteTypeMapList.add(temp);
					}
				}
				// Stays empty when the reply has no capacity object, and the pager adapter then
				// receives an empty map.
				Map<String,String> capacityMap = new HashMap<String,String>();
				if(jsonObj!=null&&jsonObj.getJSONObject("capacity")!=null){

					capacityMap.put("total", jsonObj.getJSONObject("capacity").getString("total"));
					capacityMap.put("rest", jsonObj.getJSONObject("capacity").getString("rest"));
				}
				// Reached only for a non-null reply body, so the third header is added only then.
				initHeader1Layout(capacityMap);
			}
		}
	 };
	 

	 
	 private ArrayList<GroundBean> list = new ArrayList<GroundBean>();
	 ArrayList<ExperienceBean> elist = new ArrayList<ExperienceBean>();

	/**
	 * The appended details entry guarantees at least one tab, so the block runs whenever header1
	 * inflated. A reply with 2 sites gives 3 tabs, the last one being details with an empty
	 * siteType.
	 */
	private void initHeader1Layout(Map<String, String> capacityMap) {
		 header1 = initHeader1();
		 Map<String,String> temp = new HashMap<String,String>();
		 temp.put("siteType", "");
		 temp.put("siteName", "场馆详情");				
		 siteTypeMapList.add(temp);
		if(header1!=null&&siteTypeMapList!=null&&siteTypeMapList.size()>0){
			loading.stopLoading();
			// Once tabs exist, the day list in header2 is hidden and the tab title row is shown
			// instead.
			mHListView.setVisibility(View.GONE);
			LinearLayout titleLinearLayout = (LinearLayout)header1.findViewById(R.id.titleLinearLayout);
			titleLinearLayout.setVisibility(View.VISIBLE);
			FragmentPagerAdapter adapter = new SwingTabPageIndicatorApater(getSupportFragmentManager(),siteTypeMapList,sportId,dto,mComtListAdapter,capacityMap);
			ViewPager pager = (ViewPager)header1.findViewById(R.id.pager2);
			// An offscreen limit equal to the tab count keeps every tab's fragment alive while
			// swiping.
			pager.setOffscreenPageLimit(siteTypeMapList.size());
			pager.setAdapter(adapter);
			
			TabPageIndicator indicator2 = (TabPageIndicator) header1.findViewById(R.id.indicator2);
			indicator2.setVisibility(View.VISIBLE);
			indicator2.setViewPager(pager);
			
			pager.setCurrentItem(0);
		}
			// header1 goes below the two headers added in init. notifyDataSetChanged makes the
			// list redraw with it.
			mComtListView.addHeaderView(header1);
			mComtListAdapter.notifyDataSetChanged();
		
	}
    
    private View header1;
	/**
	 * Inflated without a parent; the ListView supplies layout params when it is added as a header.
	 */
	private View initHeader1() {
		View header = View.inflate(this, R.layout.head_stadium_detail1, null);
		return header;
	}
 
	 private CustomListView mHListView;
	 private SportDetailsAdapter mHAdapter;
		/**
		 * Rebuilds list from a reply holding one array per site type. Rows are appended in
		 * siteTypeList order, then array order, so 3 and 2 entries give 5 rows, and a type missing
		 * from the reply adds none.
		 */
		private CommonHandler mHandler=new CommonHandler(this){
			
			@Override
			public void onSuccess(Message msg){
				if(msg.obj!=null){
					// A fresh list replaces earlier rows instead of appending duplicates.
					list = new ArrayList<GroundBean>();
					JSONObject jsonObj = JSON.parseObject(msg.obj.toString());
					if(jsonObj!=null){
						for(int j = 0;j<siteTypeList.size();j++){
							JSONArray jsonArray = jsonObj.getJSONArray(siteTypeList.get(j));
							if(jsonArray!=null){
								for(int i=0;i<jsonArray.size();i++){
									JSONObject jObj = jsonArray.getJSONObject(i);
									GroundBean bean = new GroundBean();
									bean.setRest(jObj.getString("rest"));
									bean.setDate(jObj.getString("date"));
									// The weekday label is derived from the date string parsed
									// with yyyy-MM-dd.
									bean.setDay(StadiumUtils.getWeekOfDate(bean.getDate(), "yyyy-MM-dd"));
									list.add(bean);
								}
							}
						}
					}
					// Row positions in mHListView match indexes in list, which onItemClick relies
					// on.
					mHAdapter = new SportDetailsAdapter(StadiumDetailActivity.this, list, sportId);
					mHListView.setAdapter(mHAdapter);
				}

			}
			
			// Stops the spinner from the CommonHandler hook that is separate from onSuccess.
			@Override
			public void onCommon(Message msg){
				loading.stopLoading();
			}
		};
		
        
        /**
         * init calls this before assigning mComtListView, so the root passed here is null and the
         * layout is returned unattached for addHeaderView.
         */
        private View initHeader() {
		View header = View.inflate(this, R.layout.head_stadium_detail, mComtListView);
		address = (TextView) header.findViewById(R.id.address);
		address.setClickable(true);
		address.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Either coordinate at or below 0.0 is treated as missing: a toast is shown and
				// the map is not opened.
				if (dto.getLat()<=0.0||dto.getLon()<=0.0) {
					ToastUtils.show("缺少位置信息,未能定位");
				}else {
					Intent i = new Intent(StadiumDetailActivity.this,
							MapActivity.class);
					if (dto != null) {
						i.putExtra("bean", dto);
					}
					startActivity(i);
				}

			}
		});
		// The address icon repeats the address text's map behaviour.
		ImageView addressImageView = (ImageView)header.findViewById(R.id.addressImageView);
		addressImageView.setClickable(true);
		addressImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (dto.getLat()<=0.0||dto.getLon()<=0.0) {
					ToastUtils.show("缺少位置信息,未能定位");
				}else {
					Intent i = new Intent(StadiumDetailActivity.this,
							MapActivity.class);
					if (dto != null) {
						i.putExtra("bean", dto);
					}
					startActivity(i);
				}

			}
		});
		phone = (TextView) header.findViewById(R.id.phone);
		tel = (ImageView) header.findViewById(R.id.tel);
		top_layout = (LinearLayout) header.findViewById(R.id.top_layout);
		gallery = (TextView) header.findViewById(R.id.tv_gallery);
		imgGallery = (ImageView) header.findViewById(R.id.img_gallery);
		comment = (TextView) header.findViewById(R.id.tv_comment);
		imgComment = (ImageView) header.findViewById(R.id.img_comment);
		service = (TextView) header.findViewById(R.id.tv_service);
		imgService = (ImageView) header.findViewById(R.id.img_service);

		gallery.setOnClickListener(this);
		imgGallery.setOnClickListener(this);
		comment.setOnClickListener(this);
		imgComment.setOnClickListener(this);
		service.setOnClickListener(this);
		imgService.setOnClickListener(this);

		address.setText(dto.getAddr());
		phone.setText(dto.getTel());
		
		// The pager pages follow the order of ids, pairing each name and icon with the bean's
		// labels.
		String[] itemLabels = dto.getLabels();
		adapter = new StaDetailIndiAdapter(this, items, sport_icon,itemLabels);
		mTypePager= (ViewPager) header.findViewById(R.id.pager);
		mTypePager.setOffscreenPageLimit(1);
		mTypePager.setAdapter(adapter);
		mTypePager.setPageTransformer(false, new DepthPageTransformer());
		// Page changes reach this activity, whose callbacks do nothing.
		mTypePager.setOnPageChangeListener(this);
		
		indicator = (CirclePageIndicator) header.findViewById(R.id.indicator);
		indicator.setViewPager(mTypePager);
		indicator.setOnPageChangeListener(this);
		
		top_layout.setOnClickListener(this);
		tel.setOnClickListener(this);
		
		store_image = (ImageView)header.findViewById(R.id.store_image);
		// Universal Image Loader fetches the bean's image URL and shows it in store_image.
		ImageLoader.getInstance().displayImage(dto.getImg(), store_image);
		store_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showGallery();
			}
		});
		return header;
	}

	private View initHeader2() {

		View header = View.inflate(this, R.layout.head_stadium_detail_2, mComtListView);
		mHListView = (CustomListView) header.findViewById(R.id.hlistview);

		loading = (LoadingView) header.findViewById(R.id.loading);

	    // Taps on day rows go to onItemClick, which indexes list by position.
	    mHListView.setOnItemClickListener(this);

		return header;
	}

	/**
	 * Builds items and sport_icon from the bean's comma-separated sport ids and sets the title.
	 * For example, "1,3" gives two pages using icons[1] and icons[3], with names looked up in
	 * MetaProvider.sportList.
	 */
	private void getTab(){
	    	int[] icons = {R.drawable.ic_m_football, R.drawable.ic_m_basketball, R.drawable.ic_m_badminton,
	    			R.drawable.ic_m_swim, R.drawable.ic_m_gym, R.drawable.ic_m_yoga, R.drawable.ic_m_tennis, 
	    			R.drawable.ic_m_billiards};
		dto = (HotStadiumListBean)getIntent().getSerializableExtra("dto");
		String temp = dto.getSport_type();
		// With an empty or null sport type, the launching sportId is stored on the bean and the
		// type is read again before splitting.
		if(temp==null||temp.equals("")){
			dto.setSportId(sportId);
			temp = dto.getSport_type();
		}
		ids = temp.split(",");
		items = new String[ids.length];
		sport_icon = new int[ids.length];
		for (int i = 0; i < ids.length; i++) {
			items[i] = CommonBeanHelper.getName(MetaProvider.sportList, ids[i]);
			// Each id is used as an index into the eight icons, so ids must parse as integers 0 to
			// 7. Anything else throws here.
			sport_icon[i] = icons[Integer.parseInt(ids[i])];
		}
		setTitle(dto.getName());
	}

	@Override
	public void onClick(View v) {
		// View ids without a case, such as top_layout, fall through with no action.
		switch (v.getId()) {
		case R.id.tel:
			// ACTION_DIAL opens the dialer with the stadium's number filled in but does not place
			// the call.
			go(Intent.ACTION_DIAL, Uri.parse("tel:" + dto.getTel()));
			break;
		case R.id.img_gallery:
		case R.id.tv_gallery:
			showGallery();
			break;
		case R.id.img_comment:
		case R.id.tv_comment:
			showComment();
			break;
		case R.id.img_service:
		case R.id.tv_service:
			showService();
			break;
		}
	}

	/**
	 * The gallery, comment and service screens all receive the same stadiumId and stadiumName
	 * extras.
	 */
	private void showGallery() {
		intent = new Intent(this, GalleryActivity.class);
		intent.putExtra("stadiumId", dto.getId());
		intent.putExtra("stadiumName", dto.getName());
		startActivity(intent);
	}

	private void showComment() {
		intent = new Intent(this, CommentActivity.class);
		intent.putExtra("stadiumId", dto.getId());
		intent.putExtra("stadiumName", dto.getName());
		startActivity(intent);
	}

	private void showService() {
		intent = new Intent(this, ServiceActivityNew.class);
		intent.putExtra("stadiumId", dto.getId());
		intent.putExtra("stadiumName", dto.getName());
		startActivity(intent);
	}

	/**
	 * position is the row position in mHListView and indexes list, or elist for ids "4" and "5". Id
	 * "3" opens swim booking, "4" and "5" open an experience ticket, and any other id opens
	 * stadium booking. Logged-out users go to LoginActivity instead.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (loggedIn) {
			if (sportId.equals("3")) {
				intent = new Intent(this, SwimBookActivity.class);
				intent.putExtra("sport_id", sportId);
				intent.putExtra("stadium_id", dto.getId());
				intent.putExtra("stadium", dto.getName());
				intent.putExtra("booktime", list.get(position).getDate());
				intent.putExtra("index", position);
			}else if(sportId.equals("4")||sportId.equals("5")){
				intent = new Intent(this, ExperienceDetailsActivity.class);
				intent.putExtra("sport_id", sportId);
				intent.putExtra("stadium_id", dto.getId());
				intent.putExtra("ticket_id", elist.get(position).getTicket_id());
			}else {
				intent = new Intent(this, StadiumBookingActivity.class);
				intent.putExtra("sport_id", sportId);
				intent.putExtra("stadium_id", dto.getId());
				intent.putExtra("stadium", dto.getName());
				intent.putExtra("booktime", list.get(position).getDate());
				intent.putExtra("index", position);
			}
			
			startActivity(intent);
		} else {
			intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Posts sportId and the stadium id to the given url and sends the reply to mHandler, which
	 * fills the day list.
	 */
	private void postWay(String id, String url) {
		HashMap<String, String> map = null;
		if (map == null)
			map = new HashMap<String, String>();
		map.put("sport_id", id);
		map.put("stadium_id", dto.getId());
		NetWorkHelper.getHelper(this).doStringRequestWithParams(url, mHandler,
				map);

	}
	/**
	 * The pager and the circle indicator both register these page callbacks, and none of them
	 * acts.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
	}
}
