/*
 * Shows swimming time slots as centered cells, with the start-end time over the price, and draws
 * selected cells with the highlighted border and white text. Selection lives in a position-keyed
 * map that the caller edits through getSelMap before redrawing.
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.module.stadium.bean.Order_list;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 游泳时段：开始-结束时间与票价，选中的一格高亮
 */
public class SwimAdapter extends ArrayAdapter<Order_list> {

	/**
	 * Keyed by list position; a missing or false entry means not selected.
	 */
	private final Map<Integer, Boolean> selMap = new HashMap<Integer, Boolean>();

	public SwimAdapter(Context context, ArrayList<Order_list> list) {
		super(context, 0, list);
	}

	public Map<Integer, Boolean> getSelMap() {
		return selMap;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = convertView != null ? (TextView) convertView : new TextView(getContext());
		Order_list o = getItem(position);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(4, 12, 4, 12);
		tv.setText(hhmm(o.getStart_time()) + "-" + hhmm(o.getEnd_time()) + "\n￥" + o.getPrice());
		// Boolean.TRUE.equals handles the null returned for positions never put in the map.
		boolean selected = Boolean.TRUE.equals(selMap.get(position));
		tv.setBackgroundResource(selected ? R.drawable.linearlayout_border_bg2 : R.drawable.linearlayout_border_bg);
		tv.setTextColor(selected ? Color.WHITE : Color.BLACK);
		return tv;
	}

	private static String hhmm(String time) {
		// Takes characters 11 to 16, the HH:mm part of a "yyyy-MM-dd HH:mm:ss" value; shorter
		// strings come back unchanged, and null becomes "null".
		return time != null && time.length() >= 16 ? time.substring(11, 16) : String.valueOf(time);
	}
}
