package com.syderix.sportunion.module.battle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 我的约战（约赛）：每行一条，名称；没有数据时为空列表
 */
public class MineMDAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<Map> mList;

	public MineMDAdapter(Context context, List<Map> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = convertView != null ? (TextView) convertView
				: (TextView) View.inflate(mContext, android.R.layout.simple_list_item_1, null);
		tv.setText(String.valueOf(mList.get(position).get("name")));
		return tv;
	}
}
