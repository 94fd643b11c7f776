/*
 * Grid adapter that shows each url as a center-cropped ImageView, with the image loaded by the
 * shared ImageLoader.
 */
package com.syderix.sportunion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syderix.sportunion.R;

import java.util.List;

/**
 * 图集：每格一张网络图片
 */
public class GridViewAdapter extends ArrayAdapter<String> {

	private final GridView mGridView;

	public GridViewAdapter(Context context, int resource, List<String> urls, GridView gridView) {
		super(context, resource, urls);
		mGridView = gridView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = (ImageView) convertView;
		if (iv == null) {
			iv = new ImageView(getContext());
			iv.setId(R.id.imageView);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Before the grid is measured, getColumnWidth() can be 0 or less, so the height falls
			// back to wrap content. The size is fixed when the view is created and is kept when
			// the view is reused.
			int size = mGridView.getColumnWidth() > 0 ? mGridView.getColumnWidth() : AbsListView.LayoutParams.WRAP_CONTENT;
			iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
		}
		// The placeholder is set first so that a recycled cell never shows the previous url's
		// image while the new one loads.
		iv.setImageResource(R.drawable.image_bg);
		ImageLoader.getInstance().displayImage(getItem(position), iv);
		return iv;
	}
}
