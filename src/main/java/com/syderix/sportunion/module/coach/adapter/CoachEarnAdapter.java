/*
 * Two-line list of coach earnings, with the note on top and coach_cost below followed by a yuan
 * suffix; for example, a cost of 200 shows as 200元.
 */
package com.syderix.sportunion.module.coach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syderix.sportunion.module.coach.bean.CoachBean;

import java.util.ArrayList;

/**
 * 教练收入明细：每行约战者与时长（note）及所得金额（coach_cost）
 */
public class CoachEarnAdapter extends ArrayAdapter<CoachBean> {

	public CoachEarnAdapter(Context context, ArrayList<CoachBean> list) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base getView supplies the reused or newly inflated two-line row, and both lines are
		// then set from the same item.
		View v = super.getView(position, convertView, parent);
		((TextView) v.findViewById(android.R.id.text1)).setText(getItem(position).getNote());
		((TextView) v.findViewById(android.R.id.text2)).setText(getItem(position).getCoach_cost() + "元");
		return v;
	}
}
