/*
 * Adapter for stadium comments whose rows use the comment_item layout.
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.syderix.sportunion.R;
import com.syderix.sportunion.module.stadium.model.StadiumComment;

import java.util.List;

/**
 * 场馆详情页下方的评价列表
 */
public class CommentListAdapter extends ArrayAdapter<StadiumComment> {

	public CommentListAdapter(Context context, List<StadiumComment> list) {
		super(context, 0, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView when one is given. Otherwise it inflates comment_item with no parent,
		// so the layout params of its root are not applied.
		return convertView != null ? convertView : View.inflate(getContext(), R.layout.comment_item, null);
	}
}
