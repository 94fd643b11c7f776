/*
 * Fills a reused list with eight consecutive DateBean days. At construction the list starts from
 * today; after nextMonth or lastMonth it starts from the Sunday on or before the 1st of the shown
 * month. current_month holds the shown month, and the shared calendar field is reset from it
 * before each rebuild. getDateList returns the same list object every time, so callers holding it
 * see it change on each rebuild.
 */
package com.syderix.sportunion.utils;

import android.annotation.SuppressLint;

import com.syderix.sportunion.bean.CommonBean;
import com.syderix.sportunion.module.stadium.bean.DateBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class DateUtil {
	private List<DateBean> dateList = new ArrayList<DateBean>();
	private List<CommonBean> activityList = new ArrayList<CommonBean>(); //对应的活动内容
	/**用来全局控制 上一月、下一月的Calendar*/
	private Calendar calendar = Calendar.getInstance();
	/**今日的年份和月份*/
	private Calendar current_month = Calendar.getInstance();
	
	/**
	 * Fixed at construction and used only to set the today flag.
	 */
	private Calendar current_day = Calendar.getInstance();
	
	public DateUtil(){
		// Adding seven days back and then one day seven times leaves the calendar on the same
		// date, so the first list starts with today.
		calendar.setTimeInMillis(calendar.getTimeInMillis());
		calendar.add(Calendar.DAY_OF_YEAR, -7);
		for(int i=0; i<7; i++){
			calendar.add(Calendar.DAY_OF_YEAR, 1);
		}
		setDateList(calendar);
	}
	
	/**
	 * @category 下一月
	 */
	public void nextMonth(){
		// Calendar.add clamps the day, so Jan 31 plus one month becomes the last day of February.
		current_month.add(Calendar.MONTH, +1);
		
		// Resetting from current_month discards the eight days that the previous setDateList call
		// moved this calendar forward.
		calendar.set(Calendar.YEAR, current_month.get(Calendar.YEAR));
		calendar.set(Calendar.MONTH, current_month.get(Calendar.MONTH));
		calendar.set(Calendar.DAY_OF_MONTH, current_month.get(Calendar.DAY_OF_MONTH));
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		
		// 回退到本月1日所在周的周日
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		// e.g. a 1st falling on a Wednesday steps back 3 days.
		case Calendar.SUNDAY:
			break;
		case Calendar.MONDAY:
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			break;
		case Calendar.TUESDAY:
			calendar.add(Calendar.DAY_OF_MONTH, -2);
			break;
		case Calendar.WEDNESDAY:
			calendar.add(Calendar.DAY_OF_MONTH, -3);
			break;
		case Calendar.THURSDAY:
			calendar.add(Calendar.DAY_OF_MONTH, -4);
			break;
		case Calendar.FRIDAY:
			calendar.add(Calendar.DAY_OF_MONTH, -5);
			break;
		case Calendar.SATURDAY:
			calendar.add(Calendar.DAY_OF_MONTH, -6);
			break;
		}
		setDateList(calendar);
	}
	
	/**
	 * @category 上一月
	 */
	public void lastMonth(){
		// Mirrors nextMonth, one month earlier.
		current_month.add(Calendar.MONTH, -1);
		
		calendar.set(Calendar.YEAR, current_month.get(Calendar.YEAR));
		calendar.set(Calendar.MONTH, current_month.get(Calendar.MONTH));
		calendar.set(Calendar.DAY_OF_MONTH, current_month.get(Calendar.DAY_OF_MONTH));
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		
		// 回退到本月1日所在周的周日
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			break;
		case Calendar.MONDAY:
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			break;
		case Calendar.TUESDAY:
			calendar.add(Calendar.DAY_OF_MONTH, -2);
			break;
		case Calendar.WEDNESDAY:
			calendar.add(Calendar.DAY_OF_MONTH, -3);
			break;
		case Calendar.THURSDAY:
			calendar.add(Calendar.DAY_OF_MONTH, -4);
			break;
		case Calendar.FRIDAY:
			calendar.add(Calendar.DAY_OF_MONTH, -5);
			break;
		case Calendar.SATURDAY:
			calendar.add(Calendar.DAY_OF_MONTH, -6);
			break;
		}
		setDateList(calendar);
	}
	
	/**返回 周对象组成的List*/
	public List<DateBean> getDateList(){
		return dateList;
	}
	
	/**返回当前月份*/
	public String getCurrentMonth(){
	    return formatDate(current_month, "yyyy年MM月");
	}
	
	/**
	 * Moves the passed calendar forward by one day per bean, so it ends eight days after the start
	 * date.
	 */
	private void setDateList(Calendar calendar){
		dateList.clear();
		for(int i=0; i<8; i++){
			DateBean dateBean = new DateBean();
			if(calendar.get(Calendar.MONTH) == current_month.get(Calendar.MONTH)){
				dateBean.setCurrentMonth(true);
			}
			if (calendar.get(Calendar.YEAR) == current_day.get(Calendar.YEAR)
					&& calendar.get(Calendar.MONTH) == current_day.get(Calendar.MONTH)
					&& calendar.get(Calendar.DATE) == current_day.get(Calendar.DATE)) {
				dateBean.setToday(true);
			}
			// Drops the first character of the weekday name formatted for the device locale.
			dateBean.setDateStr(formatDate(calendar, "E").substring(1));
			
			dateBean.setDay(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
			// Calendar.MONTH is zero-based, so March is stored as "2".
			dateBean.setMonth(String.valueOf(calendar.get(Calendar.MONTH)));
			dateBean.setYear(String.valueOf(calendar.get(Calendar.YEAR)));
			
			dateList.add(dateBean);
			
			calendar.add(Calendar.DATE, 1);
		}
	}
	

	/**
	 * Creates a new formatter on each call, which uses the default locale and time zone.
	 */
	private String formatDate(Calendar calendar, String format){
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		
		Date date = new Date(calendar.getTimeInMillis());
		return sdf.format(date);
	}
}
