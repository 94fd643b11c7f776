package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syderix.sportunion.R;
import com.syderix.sportunion.module.stadium.model.StadiumComment;

import java.util.List;

/**
 * 场馆详情页下方的评价列表
 */
public class CommentListAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<StadiumComment> mList;

	public CommentListAdapter(Context context, List<StadiumComment> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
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
		return convertView != null ? convertView : View.inflate(mContext, R.layout.comment_item, null);
	}
}
