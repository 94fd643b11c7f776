/*
 * Single-line list of maps that shows each map's name value.
 */
package com.syderix.sportunion.module.battle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的约战（约赛）：每行一条，名称；没有数据时为空列表
 */
public class MineMDAdapter extends ArrayAdapter<Map> {

	public MineMDAdapter(Context context, List<Map> list) {
		// A null list becomes an empty one, so getCount() returns 0 instead of failing. Resource 0
		// is never used because getView inflates its own row.
		super(context, 0, list == null ? new ArrayList<Map>() : list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = convertView != null ? (TextView) convertView
				: (TextView) View.inflate(getContext(), android.R.layout.simple_list_item_1, null);
		// String.valueOf turns any value into text, and a map without a name key shows the text
		// null.
		tv.setText(String.valueOf(getItem(position).get("name")));
		return tv;
	}
}
