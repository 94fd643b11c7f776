/*
 * Shows each article map as a list row with its picture, title, summary and date, and reuses
 * recycled rows. The map keys read are img, title, summary and create_date; a missing key leaves
 * that text empty.
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syderix.sportunion.R;

import java.util.List;
import java.util.Map;

/**
 * 发现：文章图片、标题、摘要与日期
 */
public class DiscoverAdapter extends ArrayAdapter<Map<String, String>> {

	public DiscoverAdapter(Context context, List<Map<String, String>> list) {
		super(context, 0, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : View.inflate(getContext(), R.layout.item_discover, null);
		Map<String, String> article = getItem(position);
		ImageView image = (ImageView) row.findViewById(R.id.image);
		// The placeholder is set before the loader starts, so a recycled row does not keep showing
		// the previous article's picture while the new one loads.
		image.setImageResource(R.drawable.image_bg);
		ImageLoader.getInstance().displayImage(article.get("img"), image);
		((TextView) row.findViewById(R.id.title)).setText(article.get("title"));
		((TextView) row.findViewById(R.id.summary)).setText(article.get("summary"));
		((TextView) row.findViewById(R.id.date)).setText(article.get("create_date"));
		return row;
	}
}
