/*
 * Two-line list adapter for duels. The first line shows war_name, and the second shows
 * war_submit_time followed by the mode label.
 */
package com.syderix.sportunion.module.battle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syderix.sportunion.module.battle.model.DuelListInfo;

import java.util.List;

/**
 * 约战列表：名称，发起时间与模式
 */
public class DuelListAdapter extends ArrayAdapter<DuelListInfo> {

	public DuelListAdapter(Context context, List<DuelListInfo> list) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView inflates or reuses the two-line row and fills text1 with toString(), which
		// is then overwritten.
		View v = super.getView(position, convertView, parent);
		// A war_model of 1 shows the team label, and any other value shows the individual label.
		DuelListInfo o = getItem(position);
		((TextView) v.findViewById(android.R.id.text1)).setText(o.getWar_name());
		((TextView) v.findViewById(android.R.id.text2)).setText(o.getWar_submit_time() + "  " + (o.getWar_model() == 1 ? "团队" : "个人"));
		return v;
	}
}
