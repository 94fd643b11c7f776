/*
 * Two-line list adapter for training sessions, with training_name on top and training_time and
 * stadium_name below.
 */
package com.syderix.sportunion.module.battle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syderix.sportunion.module.battle.model.TrainListInfo;

import java.util.List;

/**
 * 培训列表：名称，时间与场馆
 */
public class TranningListAdapter extends ArrayAdapter<TrainListInfo> {

	public TranningListAdapter(Context context, List<TrainListInfo> list) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the base row handling; the toString() text the base puts into text1 is
		// overwritten with the training name.
		View v = super.getView(position, convertView, parent);
		TrainListInfo o = getItem(position);
		((TextView) v.findViewById(android.R.id.text1)).setText(o.getTraining_name());
		((TextView) v.findViewById(android.R.id.text2)).setText(o.getTraining_time() + "  " + o.getStadium_name());
		return v;
	}
}
