package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 场馆详情顶部：每项运动一页，显示运动图标、名称与场馆设施标签
 */
public class StaDetailIndiAdapter extends PagerAdapter {

	private final Context mContext;
	private final String[] mItems;
	private final int[] mIcons;
	private final String[] mLabels;

	public StaDetailIndiAdapter(Context context, String[] items, int[] icons, String[] labels) {
		mContext = context;
		mItems = items;
		mIcons = icons;
		mLabels = labels;
	}

	@Override
	public int getCount() {
		return mItems.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TextView tv = new TextView(mContext);
		tv.setGravity(Gravity.CENTER);
		tv.setText((mItems[position] == null ? "" : mItems[position]) + "\n" + TextUtils.join("  ", mLabels));
		tv.setCompoundDrawablesWithIntrinsicBounds(0, mIcons[position], 0, 0);
		container.addView(tv);
		return tv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
