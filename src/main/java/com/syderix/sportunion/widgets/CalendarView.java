/*
 * Shows a grid of dates. The constructor inflates calenderveiw_layout, takes the date list from
 * DateUtil.getDateList and hands it, with the screen width from App, to a DateAdapter on the grid.
 * bookingTime starts as today in yyyy-MM-dd form. An item click moves the adapter's marked index,
 * rebuilds bookingTime from the clicked DateBean and passes it to the registered listener.
 * setIndex moves the mark without notifying that listener.
 */
package com.syderix.sportunion.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.App;
import com.syderix.sportunion.module.stadium.adapter.DateAdapter;
import com.syderix.sportunion.module.stadium.bean.DateBean;
import com.syderix.sportunion.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 自定义日历控件
 */
public class CalendarView extends LinearLayout implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	private View view;
	private Context context;
	private GridView date_gridview;

	private String bookingTime;
	public static TextView today;
	private List<DateBean> dateList;
	private DateUtil dateUtil;
	private DateAdapter dateAdapter;
	private int width = 0;
	private int lastClickedPosition = 0;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.calenderveiw_layout, this);
		SimpleDateFormat formt=new SimpleDateFormat("yyyy-MM-dd");
		bookingTime=formt.format(new Date());
		dateUtil = new DateUtil();
		dateList = new ArrayList<DateBean>();
		date_gridview = (GridView) view.findViewById(R.id.gridview);
		date_gridview.setColumnWidth(width / 8);
		dateList = dateUtil.getDateList();
		dateAdapter = new DateAdapter(context, App.getScreenWidth(), dateList);
		date_gridview.setAdapter(dateAdapter);
		dateAdapter.notifyDataSetChanged();
		date_gridview.setOnItemClickListener(this);
	}
	/**
	 * 设置当前选中项
	 * @param i
	 */
	public void setIndex(int i){
		dateAdapter.setIndex(i);
		dateAdapter.notifyDataSetChanged();
	}
	
	public interface OnCalendarViewItemClickListener {
		void onCalendarViewClick(String bookingTime);  
	}
	
	private OnCalendarViewItemClickListener mCalendarViewItemClickListener;
	public void setCalendarViewItemClickListener(OnCalendarViewItemClickListener listener){
		this.mCalendarViewItemClickListener=listener;
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Compares the id of the grid child at the last clicked position (0 at first) with the id
		// of the inflated root, and applies the click only when they differ. The listener is
		// called without a null check, so it must be registered before the first click.
		if (date_gridview.getChildAt(lastClickedPosition).getId() != this.view.getId()) {
			//点击item改变下划线位置  
			dateAdapter.setIndex(position);  
			dateAdapter.notifyDataSetChanged();
			// The month is stored zero-based: a getMonth of "4" becomes 5 here. No part is
			// zero-padded, unlike the initial yyyy-MM-dd value.
			bookingTime=dateList.get(position).getYear()+"-"
					+(Integer.parseInt(dateList.get(position).getMonth())+1)+"-"+dateList.get(position).getDay();
			mCalendarViewItemClickListener.onCalendarViewClick(bookingTime);
			lastClickedPosition = position;

		}
	}

	@Override
	public void onClick(View v) {
		
	}
}
