/*
 * Lists stadium search results in the platform two-line row, with the name above and the address
 * below.
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syderix.sportunion.module.stadium.bean.StadiumBean;

import java.util.ArrayList;

/**
 * 搜索结果：场馆名与地址
 */
public class SearchAdapter extends ArrayAdapter<StadiumBean> {

	public SearchAdapter(Context context, ArrayList<StadiumBean> list) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent reuses or inflates the row and binds toString to text1; both lines are then
		// replaced from the bean.
		View v = super.getView(position, convertView, parent);
		((TextView) v.findViewById(android.R.id.text1)).setText(getItem(position).getStadium_name());
		((TextView) v.findViewById(android.R.id.text2)).setText(getItem(position).getStadium_addr());
		return v;
	}
}
