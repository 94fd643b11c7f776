/*
 * Two-line list adapter for matches. game_name goes on top, with game_time and stadium_name below,
 * separated by two spaces.
 */
package com.syderix.sportunion.module.battle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syderix.sportunion.module.battle.model.MatchListInfo;

import java.util.List;

/**
 * 赛事列表：名称，时间与场馆
 */
public class MatchListAdapter extends ArrayAdapter<MatchListInfo> {

	public MatchListAdapter(Context context, List<MatchListInfo> list) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class handles view reuse and the text1 lookup for the row layout; the
		// toString() text it sets is replaced right after.
		View v = super.getView(position, convertView, parent);
		MatchListInfo o = getItem(position);
		((TextView) v.findViewById(android.R.id.text1)).setText(o.getGame_name());
		((TextView) v.findViewById(android.R.id.text2)).setText(o.getGame_time() + "  " + o.getStadium_name());
		return v;
	}
}
