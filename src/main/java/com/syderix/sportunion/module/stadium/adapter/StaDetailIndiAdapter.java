/*
 * Builds one centered text page per sport for the stadium header pager: the sport name, then all
 * facility labels on a second line, with the sport's icon above.
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.syderix.sportunion.widgets.MyViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 场馆详情顶部：每项运动一页，显示运动图标、名称与场馆设施标签
 */
public class StaDetailIndiAdapter extends MyViewPagerAdapter {

	public StaDetailIndiAdapter(Context context, String[] items, int[] icons, String[] labels) {
		super(context, pages(context, items, icons, labels));
	}

	/**
	 * Static because the pages must exist before the superclass constructor runs; icons needs at
	 * least as many entries as items.
	 */
	private static List<TextView> pages(Context context, String[] items, int[] icons, String[] labels) {
		List<TextView> pages = new ArrayList<TextView>();
		for (int i = 0; i < items.length; i++) {
			TextView tv = new TextView(context);
			tv.setGravity(Gravity.CENTER);
			// Items {"Swim"} with labels {"Parking","Showers"} give "Swim\nParking  Showers"; a
			// null item leaves the first line empty, and every page repeats the same labels.
			tv.setText((items[i] == null ? "" : items[i]) + "\n" + TextUtils.join("  ", labels));
			// An icon id of 0 puts no drawable on top.
			tv.setCompoundDrawablesWithIntrinsicBounds(0, icons[i], 0, 0);
			pages.add(tv);
		}
		return pages;
	}
}
