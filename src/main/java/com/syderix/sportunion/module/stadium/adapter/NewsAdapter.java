/*
 * Builds each message row as a SlideView that holds the message content and a red delete label;
 * tapping the label removes that message from the adapter. Every call builds a fresh row and
 * stores it on the message item.
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.module.stadium.bean.MessageItem;
import com.syderix.sportunion.widgets.SlideView;

import java.util.List;

/**
 * 我的消息：每行是可左滑删除的 SlideView
 */
public class NewsAdapter extends ArrayAdapter<MessageItem> {

	/**
	 * Used only to read the list's width when sizing the content part of each row.
	 */
	private final ListView mListView;

	public NewsAdapter(Context context, List<MessageItem> list, ListView listView) {
		super(context, 0, list);
		mListView = listView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MessageItem item = getItem(position);
		SlideView slideView = new SlideView(getContext());
		View content = View.inflate(getContext(), R.layout.comment_item, null);
		((TextView) content.findViewById(R.id.text_Name)).setText(item.title);
		((TextView) content.findViewById(R.id.text_comment)).setText(item.msg);
		((TextView) content.findViewById(R.id.text_time)).setText(item.time);
		// The content takes the list's current width, so the delete label added next lies beyond
		// that width.
		slideView.addView(content, new LinearLayout.LayoutParams(mListView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView delete = new TextView(getContext());
		delete.setText("删除");
		delete.setTextColor(Color.WHITE);
		delete.setBackgroundColor(Color.RED);
		delete.setPadding(40, 0, 40, 0);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ArrayAdapter.remove drops the item from the backing list and, with default
				// settings, notifies the list so it redraws.
				remove(item);
			}
		});
		slideView.addView(delete, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Replaces any row saved on the item earlier, so the item always points at its latest row.
		item.slideView = slideView;
		return slideView;
	}
}
