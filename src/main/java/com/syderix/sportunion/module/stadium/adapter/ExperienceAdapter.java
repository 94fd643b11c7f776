/*
 * Lists the user's experience tickets in the platform two-line row, with the ticket name on top
 * and the time it was taken below.
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syderix.sportunion.module.stadium.bean.ExperienceBean;

import java.util.ArrayList;

/**
 * 我的体验券：券名与领取时间
 */
public class ExperienceAdapter extends ArrayAdapter<ExperienceBean> {

	public ExperienceAdapter(Context context, ArrayList<ExperienceBean> list) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent inflates or reuses the row and fills text1 from the bean's toString; both
		// lines are then overwritten from the bean's getters.
		View v = super.getView(position, convertView, parent);
		((TextView) v.findViewById(android.R.id.text1)).setText(getItem(position).getTicket_name());
		((TextView) v.findViewById(android.R.id.text2)).setText(getItem(position).getTicket_createTime());
		return v;
	}
}
