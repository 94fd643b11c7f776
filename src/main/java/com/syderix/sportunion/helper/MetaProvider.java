/*
 * Holds app-wide lookup lists in public static fields that start out null and are filled by init,
 * so init must run before any list is read. Most lists come from string-array resources where each
 * item holds an id and a name separated by '|'. The date list is built from the calendar instead:
 * today followed by the next seven days. The lists are ordinary shared ArrayLists, and
 * teamTypeList is the same object as sportList.
 */
package com.syderix.sportunion.helper;

import android.content.Context;

import com.syderix.sportunion.R;
import com.syderix.sportunion.bean.CommonBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 运动类型元数据提供者工具类
 */
public class MetaProvider {

	/** 运动类型 */
	public static List<CommonBean> sportList;
	/** 运动类型 */
	public static List<CommonBean> sportListV2;
	/** 性别类型 */
	public static List<CommonBean> genderList;
	/** 所在区域 */
	public static List<CommonBean> areaList;
	/** 薪资类型 */
	public static List<CommonBean> coachSalaryList;
	/** 状态类型 */
	public static List<CommonBean> stateList;
	/** 排序类型 */
	public static List<CommonBean> smartlist;
	/** 战队分类 */
	public static List<CommonBean> teamTypeList;
	/** 营业状态 */
	public static List<CommonBean> businesslist;
	/** 日期类型 */
	public static List<CommonBean> dateList;
	/** 战队角色 */
	public static List<CommonBean> teamRoleList;
	/** 约练时间 */
	public static List<CommonBean> coachTimeList;
	/** 战队菜单列表*/
	public static List<CommonBean> teamMenuList;
	/** 挑战结果 */
	public static List<CommonBean> challengeResultList;
	/** 应战方式 */
	public static List<CommonBean> battleModeList;
	/** 存放显示的当前日期 */
	private static Calendar current_day;
	/** 存放显示的当前月度 */
	private static Calendar current_month;

	public static void init(Context context) {
		sportList = MetaProvider.initBaseValues(context, R.array.sport_type);
		sportListV2 = MetaProvider.initBaseValues(context, R.array.sport_type_v2);
		genderList = MetaProvider.initBaseValues(context, R.array.gender_type);
		areaList = MetaProvider.initBaseValues(context, R.array.area_type);
		coachSalaryList = MetaProvider.initBaseValues(context, R.array.coach_price_type);
		stateList = MetaProvider.initBaseValues(context, R.array.state_type);
		smartlist = MetaProvider.initBaseValues(context, R.array.smart_sort);
		// Shares the sport list object instead of reading a resource, so a change to either list
		// shows in both.
		teamTypeList = MetaProvider.sportList;
		
		// Must come before setTimeList, which appends to the static dateList and returns that same
		// list; the fresh list also keeps a second init from doubling the date entries.
		dateList = new ArrayList<CommonBean>();
		dateList = MetaProvider.setTimeList();
		businesslist = MetaProvider.initBaseValues(context, R.array.business_area);
		teamRoleList = MetaProvider.initBaseValues(context, R.array.team_role);
		coachTimeList = MetaProvider.initBaseValues(context, R.array.time_type);
		teamMenuList = MetaProvider.initBaseValues(context, R.array.team_menu);
		battleModeList = MetaProvider.initBaseValues(context, R.array.battle_mode);
		challengeResultList = MetaProvider.initBaseValues(context,R.array.challenge_result);
	}

	/**
	 * 根据配置文件的值初始化字典表
	 * 
	 * @param id
	 * @return
	 */
	private static List<CommonBean> initBaseValues(Context context, int id) {
		// Each entry is split on '|' (escaped because split takes a regex), and the first and
		// second parts become the two CommonBean constructor arguments, so "a|b" gives
		// CommonBean("a", "b"). Parts after the second are ignored. An entry with no '|', or with
		// nothing after it (split drops trailing empty strings), throws
		// ArrayIndexOutOfBoundsException.
		String[] entries = context.getResources().getStringArray(id);
		List<CommonBean> beans = new ArrayList<CommonBean>();
		for (String s : entries) {
			String[] values = s.split("\\|");
			CommonBean bt = new CommonBean(values[0], values[1]);
			beans.add(bt);
		}
		return beans;
	}
	
	/**
	 * 设置时间数据
	 * 
	 * @return
	 */
	private static List<CommonBean> setTimeList() {
		// All three calendars start at the current instant, and current_day is the reference each
		// generated day is compared with.
		Calendar c = Calendar.getInstance();
		current_month = Calendar.getInstance();
		current_day = Calendar.getInstance();
		c.setTimeInMillis(c.getTimeInMillis());
		// Going back 7 days and then forward 7 one day at a time leaves c at now.
		c.add(Calendar.DAY_OF_YEAR,-7);
		for (int j = 0; j < 7; j++) {
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		// Eight entries with ids "0" to "7"; a day equal to today is labelled 今天, others join the
		// year, month (MONTH + 1, as MONTH counts from 0) and day with '-'.
		for (int i = 0; i < 8; i++) {
			CommonBean bt = new CommonBean();
			if (c.get(Calendar.YEAR) == current_day.get(Calendar.YEAR)
					&& c.get(Calendar.MONTH) == current_day.get(Calendar.MONTH)
					&& c.get(Calendar.DAY_OF_MONTH) == current_day
							.get(Calendar.DAY_OF_MONTH)) {
				bt.setId(i+"");
				bt.setName("今天");
			} else {
				bt.setId(i+"");
				bt.setName(String.valueOf(c.get(Calendar.YEAR)+
						"-"+String.valueOf(c.get(Calendar.MONTH) + 1)+
						"-"+String.valueOf(c.get(Calendar.DAY_OF_MONTH))));
			}
			dateList.add(bt);
			// Adding to DAY_OF_MONTH rolls over into the next month or year as needed, so the
			// eight entries are today and the seven following days; the month and day are not
			// zero-padded.
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		// Returns the static list itself, so init's assignment stores the same reference again.
		return dateList;
	}
}
