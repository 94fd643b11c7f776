/*
 * Lists a stadium's tickets and cards, one map per row. SimpleAdapter binds name and summary, and
 * then the first line is rewritten to add the price.
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 场馆详情中的票/卡：名称、单价与简介，第 i 行即第 i 个商品
 */
public class SportDetailsAdapter2 extends SimpleAdapter {

	public SportDetailsAdapter2(Context context, List<Map<String, String>> list, String sportId) {
		super(context, list, android.R.layout.simple_list_item_2, new String[]{"name", "summary"},
				new int[]{android.R.id.text1, android.R.id.text2});
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		Map<String, String> map = (Map<String, String>) getItem(position);
		((TextView) v.findViewById(android.R.id.text1)).setText(map.get("name") + "  ￥" + map.get("price"));
		return v;
	}
}
