/*
 * Shows a booking grid of sites by time slots, scrollable both ways, with a site-name column on
 * the left and a time header on top. makeItems parses a fastjson document into a BookListBean for
 * one site type, sorts the sites, works out the day's start, end and slot count, then calls
 * setView to build the views. setView colours each future slot as free (with its price) or booked
 * and attaches a click handler to each free slot. Clicks go through addItem, which edits the
 * shared co_list and the running price and reports both to the listener. onScrollChanged and a
 * touch listener keep the header, the name column and the grid scrolling together.
 */
package com.syderix.sportunion.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syderix.sportunion.R;
import com.syderix.sportunion.module.stadium.bean.BookListBean;
import com.syderix.sportunion.module.stadium.bean.OpenTimeBean;
import com.syderix.sportunion.module.stadium.bean.PriceTimeBean;
import com.syderix.sportunion.module.stadium.bean.SiteBean;
import com.syderix.sportunion.module.stadium.bean.StadiumBean;
import com.syderix.sportunion.module.stadium.bean.SubOrderBean;
import com.syderix.sportunion.module.stadium.bean.SubOrderBookBean;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.framework.utils.Utils;

@SuppressLint("ClickableViewAccessibility")
public class HVScrollView extends LinearLayout implements OnScrollChangedListener
{
	private GestureDetector mGestureDetector = null;

	private HScrollView mItemRoom = null;
	private ScrollView mVertical = null;
	private HScrollView mTimeItem = null;

	private LinearLayout mContain = null;
	private List<SiteBean> siteBeanList;
	private BookListBean bookListBean;
	private int hours;
	private long time_count;
	private double price = 0;
	private Date start_time = null;
	private Date end_time = null;
	private OpenTimeBean openTimeBean;
	private List<PriceTimeBean> priceTimeList;
	private List<SubOrderBookBean> subOrderBookList;

	/**
	 * The caller's list, stored by reference. addItem adds and removes entries here, so the caller
	 * sees each selection directly.
	 */
	public ArrayList<SubOrderBean> co_list;

	private OnHVScrollViewItemClickListener mHVScrollViewItemClickListener;
	private String siteType;


	private GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener()
	{
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			// Reports a scroll step as handled only when it moves more sideways than up or down.
			// This gesture detector is passed to both HScrollView instances.
			return Math.abs(distanceX) > Math.abs(distanceY);
		}
	};
	private Context context;

	public HVScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		mGestureDetector = new GestureDetector(mGestureListener);
	}

	/**
	 * @desc 在这里生成列表控件
	 */

	@SuppressWarnings("deprecation")
	public void makeItems(String data, ArrayList<SubOrderBean> co_list, String bookTime, String siteType)
	{
		// Clears the previous grid and resets the running total, so each call starts from an empty
		// view and a price of 0.
		removeAllViews();
		price = 0;
		this.co_list = co_list;
		this.siteType = siteType;

		bookListBean = new BookListBean();
		// Expected shape: openTime is an object; siteList is an array of {siteType, sites};
		// priceTimeList and subOrderBookList are objects whose keys are site types.
		JSONObject jObj = JSON.parseObject(data);
		if (jObj != null)
		{
			JSONObject openTimeObj = jObj.getJSONObject("openTime");
			// These locals hide the fields of the same names. The fields get their values later,
			// from bookListBean.
			OpenTimeBean openTimeBean = new OpenTimeBean();
			openTimeBean.setId(openTimeObj.getString("id"));
			openTimeBean.setEnd_time(openTimeObj.getString("end_time"));
			openTimeBean.setHours(openTimeObj.getIntValue("hours"));
			openTimeBean.setStadium_id(openTimeObj.getString("stadium_id"));
			openTimeBean.setStart_time(openTimeObj.getString("start_time"));
			bookListBean.setOpenTime(openTimeBean);

			Map<String, ArrayList<SiteBean>> siteListMap = new HashMap<String, ArrayList<SiteBean>>();
			JSONArray siteListArray = jObj.getJSONArray("siteList");
			List<String> siteTypeList = new ArrayList<String>();
			for (int i = 0; i < siteListArray.size(); i++)
			{
				ArrayList<SiteBean> siteList = new ArrayList<SiteBean>();
				JSONObject temp = siteListArray.getJSONObject(i);
				siteTypeList.add(temp.getString("siteType"));
				JSONArray siteListArrayEntry = temp.getJSONArray("sites");
				for (int j = 0; j < siteListArrayEntry.size(); j++)
				{
					JSONObject siteObj = siteListArrayEntry.getJSONObject(j);
					SiteBean bean = new SiteBean();
					bean.setCapacity(siteObj.getIntValue("capacity"));
					bean.setId(siteObj.getString("id"));
					bean.setName(siteObj.getString("name"));
					bean.setOrd_no(siteObj.getInteger("ord_no"));
					bean.setStadium_id(siteObj.getString("stadium_id"));
					bean.setStatus(siteObj.getString("status"));
					siteList.add(bean);
				}
				siteListMap.put(temp.getString("siteType"), siteList);
			}
			// With no site type given, the first type in siteList is used. The local parameter is
			// changed but the siteType field keeps the value passed in.
			if (siteType == null || siteType.equals(""))
			{
				if (siteTypeList.size() > 0)
				{
					siteType = siteTypeList.get(0);
				}
			}
			bookListBean.setSiteList(siteListMap.get(siteType));

			ArrayList<PriceTimeBean> priceTimeList = new ArrayList<PriceTimeBean>();
			JSONObject priceTimeObj = jObj.getJSONObject("priceTimeList");
			// A site type missing from priceTimeList or subOrderBookList leaves that list empty
			// instead of failing.
			JSONArray priceTimeArray = priceTimeObj.getJSONArray(siteType);
			if (priceTimeArray != null)
			{
				for (int i = 0; i < priceTimeArray.size(); i++)
				{
					JSONObject temp = priceTimeArray.getJSONObject(i);
					PriceTimeBean bean = new PriceTimeBean();
					bean.setDate_type(temp.getIntValue("date_type"));
					bean.setEnd_time(temp.getString("end_time"));
					bean.setId(temp.getString("id"));
					bean.setPrice(temp.getDoubleValue("price"));
					bean.setStadium_id(temp.getString("stadium_id"));
					bean.setStart_time(temp.getString("start_time"));
					priceTimeList.add(bean);
				}
			}
			bookListBean.setPriceTimeList(priceTimeList);

			ArrayList<SubOrderBookBean> subOrderBookList = new ArrayList<SubOrderBookBean>();
			JSONObject subOrderBookObj = jObj.getJSONObject("subOrderBookList");
			JSONArray subOrderBookArray = subOrderBookObj.getJSONArray(siteType);
			if (subOrderBookArray != null)
			{
				for (int i = 0; i < subOrderBookArray.size(); i++)
				{
					JSONObject temp = subOrderBookArray.getJSONObject(i);
					SubOrderBookBean bean = new SubOrderBookBean();
					bean.setBookTimeList(temp.getString("bookTimeList"));
					bean.setSite_id(temp.getString("site_id"));
					subOrderBookList.add(bean);
				}
			}
			bookListBean.setSubOrderBookList(subOrderBookList);
		}
		// The grid is built only when the chosen site type has a site list.
		if (bookListBean != null && bookListBean.getSiteList() != null)
		{
			siteBeanList = bookListBean.getSiteList();
			// Rows appear in SiteBean's natural order.
			Collections.sort(siteBeanList);
			priceTimeList = bookListBean.getPriceTimeList();
			subOrderBookList = bookListBean.getSubOrderBookList();
			openTimeBean = bookListBean.getOpenTime();

			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try
			{
				// bookTime is a yyyy-MM-dd day and the open times are HH:mm:ss, joined into one
				// full timestamp.
				start_time = format.parse(bookTime + " " + openTimeBean.getStart_time());
				end_time = format.parse(bookTime + " " + openTimeBean.getEnd_time());
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			hours = openTimeBean.getHours();
			// Counts the open span in whole slots of `hours` hours, plus 2. For example, 08:00 to
			// 22:00 with hours = 1 gives 14 + 2 = 16, which yields 14 grid columns (time_count -
			// 2) and 15 header labels (time_count - 1).
			time_count = (end_time.getTime() - start_time.getTime()) / 1000 / 3600 / hours + 2;

			setView(bookTime);
		}
	};

	private void setView(final String bookTime)
	{
		mItemRoom = new HScrollView(context, mGestureDetector);
		mItemRoom.setListener(this);

		// 生成点击区域
		LinearLayout VLayout = new LinearLayout(context);
		VLayout.setOrientation(LinearLayout.VERTICAL);
		SimpleDateFormat ft_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Builds one horizontal row per site. Each cell is 150x100, so rows line up with the
		// 100px-high name cells.
		for (int i = 0; i < siteBeanList.size(); i++)
		{
			// Declared per row. A slot that no price window covers keeps the price of the previous
			// slot in the row, or 0 for the first one.
			double site_price = 0;
			LinearLayout HLayout = new LinearLayout(context);

			for (long j = 0; j < time_count - 2; j++)
			{
				boolean available = true;
				TextItem item = new TextItem(context);
				item.setBackgroundResource(R.drawable.nulinearlayout_bg);
				item.setEnabled(false);
				
				// Slot start time. For example, a start of 08:00, hours = 2 and j = 3 give 14:00.
				// The j term is a long, so the product is computed in long arithmetic.
				long ltime = start_time.getTime() + hours * j * 1000 * 3600;
				SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				Date dt = new Date(ltime);
				String str_ltime = ft.format(dt);
				
				// Slots that have already begun stay disabled, with the empty background and no
				// text.
				if(ltime > new Date().getTime()){
					//判断当前时间段是否被预定
					if(subOrderBookList != null && subOrderBookList.size()>0){
						for(SubOrderBookBean subOrderBookBean : subOrderBookList){
							if(siteBeanList.get(i).getId().equals(subOrderBookBean.getSite_id())){
								// A slot counts as booked when its yyyy-MM-dd HH:mm text appears
								// anywhere in that site's bookTimeList string.
								if(subOrderBookBean.getBookTimeList().indexOf(str_ltime) != -1){
									available = false;
								}						
							}
						}
					}
					
					if(available){
						for(PriceTimeBean priceTimeBean: priceTimeList){
							Date price_start_time = null;
							Date price_end_time = null;
							try
							{
								price_start_time = ft_time.parse(bookTime + " " + priceTimeBean.getStart_time());
								price_end_time = ft_time.parse(bookTime + " " + priceTimeBean.getEnd_time());
							} catch (Exception e)
							{
								e.printStackTrace();
							}
							// Both ends of a price window are inclusive. When windows overlap, the
							// last matching one in the list sets the price.
							if(ltime >= price_start_time.getTime() && ltime <= price_end_time.getTime()){
								site_price = priceTimeBean.getPrice();
							}
						}
						item.setEnabled(true);
						item.setBackgroundResource(R.drawable.linearlayout_border_bg);

						// Describes this slot as an order line: the site, the start time and a
						// start plus `hours` end time (both yyyy-MM-dd HH:mm), and the price.
						SubOrderBean subOrderBean = new SubOrderBean();
						subOrderBean.setStadium_id(siteBeanList.get(i).getStadium_id());
						subOrderBean.setSite_id(siteBeanList.get(i).getId());
						subOrderBean.setSite_name(siteBeanList.get(i).getName());
						subOrderBean.setStart_time(str_ltime);
						Date dt1 = new Date((hours * 1000 * 3600) + ltime);
						subOrderBean.setEnd_time(ft.format(dt1));
						subOrderBean.setPrice(site_price);
						
						item.setOnClickListener(new MyClickListener(item, subOrderBean));

						// The "#" pattern prints the price without decimals, so 80.0 shows as
						// "80元".
						DecimalFormat df = new DecimalFormat("#");
						item.setText(df.format(site_price) + "元");
					}else{
						item.setText("已预定");
					}
				}

				item.setId((int) j * i);
				item.setTextSize(12);
				item.setTextColor(context.getResources().getColor(R.color.text_black1));
				item.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(150, 100);
				HLayout.addView(item, params);
			}

			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			p.leftMargin = 25;
			VLayout.setLayoutParams(p);
			VLayout.addView(HLayout);
	
		}
		mItemRoom.addView(VLayout);

		// 构造场列区域
		mVertical = new ScrollView(context);
		LinearLayout hlayout = new LinearLayout(context);
		LinearLayout vlayout = new LinearLayout(context);
		vlayout.setOrientation(LinearLayout.VERTICAL);
		for (SiteBean siteBean : siteBeanList)
		{
			TextItem item = new TextItem(context);
			item.setBackgroundColor(context.getResources().getColor(R.color.bg));
			String siteBeanName = siteBean.getName();
			if (!Utils.isNullOrEmpty(siteBeanName))
			{
				// Site names longer than 4 characters are cut to their first 4 to fit the 100px
				// cell.
				if(siteBeanName.length() > 4)
				{
					siteBeanName = siteBeanName.substring(0, 4);
				}
			}
			item.setText(siteBeanName);
			item.setTextSize(13);
			item.setGravity(Gravity.CENTER);
			item.setTextColor(context.getResources().getColor(R.color.text_black1));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, 100);
			vlayout.addView(item, params);
		}

		hlayout.addView(vlayout);
		hlayout.addView(mItemRoom);
		mVertical.addView(hlayout);

		// 构造顶部区域
		LinearLayout tophlayout = new LinearLayout(context);
		// The header uses its own HScrollView. onScrollChanged keeps it at the same horizontal
		// offset as the grid.
		mTimeItem = new HScrollView(context, mGestureDetector);
		LinearLayout layout = new LinearLayout(context);
		SimpleDateFormat ft = new SimpleDateFormat("HH:mm");

		// Each label marks the start time of a 150px column, matching the grid cell width.
		String timeLabel = "";
		for (long i = 0; i < time_count - 1; i++)
		{
			TextItem item = new TextItem(context);
			LinearLayout.LayoutParams params;
			if (i == time_count - 1)
			{
				params = new LinearLayout.LayoutParams(80, 100);
			} else
			{
				Date dt = new Date(start_time.getTime() + hours * i * 1000 * 3600);
				timeLabel = ft.format(dt);
				item.setText(timeLabel);
				params = new LinearLayout.LayoutParams(150, 100);
			}
			item.setTextSize(12);
			item.setGravity(Gravity.CENTER);
			item.setTextColor(context.getResources().getColor(R.color.text_black1));
			item.setBackgroundColor(context.getResources().getColor(R.color.bg));
			params.weight = 1;
			layout.addView(item, params);
		}
		mTimeItem.addView(layout);
		TextItem item = new TextItem(context);
		item.setBackgroundColor(context.getResources().getColor(R.color.bg));
		// Blank 25x50 corner cell in front of the header row.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 50);
		tophlayout.addView(item, params);

		tophlayout.addView(mTimeItem);

		mContain = new LinearLayout(context);
		mContain.setOrientation(LinearLayout.VERTICAL);
		mContain.addView(tophlayout);
		mContain.addView(mVertical);
		
		mVertical.setOnTouchListener(new OnTouchListener()
		{
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Returns false, so the vertical ScrollView keeps its normal touch handling.
				return false;
			}
		});
		mItemRoom.setOnTouchListener(new OnTouchListener()
		{
			private float curX;
			private float curY;
			private float mx;
			private float my;
			private boolean started = false;

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				curX = event.getX();
				curY = event.getY();
				// The delta is the previous point minus the current point. Moving a finger left
				// gives a positive dx, and scrollBy(dx, 0) then reveals content further right.
				int dx = (int) (mx - curX);
				int dy = (int) (my - curY);
				switch (event.getAction())
				{

				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_MOVE:
					// The first MOVE of a gesture only records its point, since mx and my still
					// hold the last point of the previous gesture.
					if (started) // 避免快速按下时dx,dy过大的问题
					{
						mVertical.scrollBy(0, dy);
						mTimeItem.scrollBy(dx, 0);
						mItemRoom.scrollBy(dx, 0);

					} else
					{
						started = true;
					}
					mx = curX;
					my = curY;

					break;
				// Applies the last delta, then clears started so the next gesture begins again
				// with a recording-only MOVE.
				case MotionEvent.ACTION_UP:
					mVertical.scrollBy(0, dy);
					mTimeItem.scrollBy(dx, 0);
					mItemRoom.scrollBy(dx, 0);
					started = false;
					break;
				}
				// Consumes every event, so this listener alone drives scrolling for the grid and
				// its paired views.
				return true;
			}
		});
		addView(mContain);
	}

	/**
	 * 自定义点击item点击处理事件,单独处理点击事件
	 * 
	 * @param bean
	 *            被点击的时段
	 * @param chosen
	 *            点击后的状态,是选中,还是已取消
	 */
	private void addItem(SubOrderBean bean, boolean chosen)
	{
		// Allows at most 12 selected slots. Beyond that, the bean is not added and the price is
		// unchanged.
		if(chosen){
			if(co_list.size()<12){
				co_list.add(bean);
				price = price + bean.getPrice();
			}		
		}else{
			for(int i=0; i<co_list.size(); i++){
				// A slot is matched by its site id joined to its start time, so the same time at
				// two different sites counts as two entries.
				if((co_list.get(i).getSite_id()+co_list.get(i).getStart_time()).equals(bean.getSite_id()+ bean.getStart_time())){
					co_list.remove(i);
					price = price - bean.getPrice();
				}
			}
		}
		
		// The listener is called without a null check, so setHVScrollViewItemClickListener must be
		// called before any free slot can be clicked.
		if(co_list.size() > 0){
			mHVScrollViewItemClickListener.onHVScrollViewItemClick(true);
		}else{
			mHVScrollViewItemClickListener.onHVScrollViewItemClick(false);
		}	
		// The total is passed as the double's string form, for example "160.0".
		mHVScrollViewItemClickListener.onChange(price+"");
		
	}
	public void setHVScrollViewItemClickListener(OnHVScrollViewItemClickListener listener){  
        this.mHVScrollViewItemClickListener = listener;  
	}
	
	@Override
	public void onScrollChanged(HScrollView scroll, int x, int y, int oldx, int oldy)
	{
		// Mirrors horizontal scrolling between the grid and the header, so the time labels stay
		// above their columns.
		if (scroll == mItemRoom)
		{
			mTimeItem.scrollTo(x, y);
		} else if (scroll == mTimeItem)
		{
			mItemRoom.scrollTo(x, y);
		}
	}

	//选中状态和总价变化的回调接口
	public interface OnHVScrollViewItemClickListener
	{
		public void onHVScrollViewItemClick(boolean hasSelection);
		public void onChange(String price);
	}

	/**
	 * Uses Gson to map the JSON straight onto StadiumBean. It is static and does not touch the
	 * view's state.
	 */
	public static StadiumBean getMap(String data){
		Gson gson = new Gson();
		StadiumBean bean = gson.fromJson(data, StadiumBean.class);
		return bean;
	}

	
	/**
	 * Ties one free slot's view to its order line, built once in setView.
	 */
	class MyClickListener implements View.OnClickListener{
		private TextItem item;
		private SubOrderBean bean;
		public MyClickListener(TextItem item, SubOrderBean bean){
			this.item = item;
			this.bean = bean;
		}
		@Override
		public void onClick(View v)
		{		
			// The new chosen or cancelled state comes from TextItem.myClick, given the current
			// co_list. addItem then updates the list and the total to match.
			addItem(this.bean, this.item.myClick(co_list));
		}

	}
}
