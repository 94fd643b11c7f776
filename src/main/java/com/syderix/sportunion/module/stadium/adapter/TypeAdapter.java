/*
 * Shows each sport id the stadium offers as a centered cell. The name comes from the shared sport
 * list, and the icon is the one at that index in the sports array resource.
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.helper.CommonBeanHelper;
import com.syderix.sportunion.helper.MetaProvider;

/**
 * 场馆开设的运动：图标与名称
 */
public class TypeAdapter extends ArrayAdapter<String> {

	public TypeAdapter(Context context, String[] sportIds) {
		super(context, 0, sportIds);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = convertView != null ? (TextView) convertView : new TextView(getContext());
		tv.setGravity(Gravity.CENTER);
		tv.setText(CommonBeanHelper.getName(MetaProvider.sportList, getItem(position)));
		// Obtained on each call and recycled below, after the try, so it is released whether or
		// not the icon lookup fails.
		TypedArray icons = getContext().getResources().obtainTypedArray(R.array.sports);
		try {
			// The id is trimmed and used as an index, so " 3 " picks the fourth drawable; a
			// non-numeric id throws NumberFormatException.
			tv.setCompoundDrawablesWithIntrinsicBounds(null, icons.getDrawable(Integer.parseInt(getItem(position).trim())), null, null);
		} catch (RuntimeException e) {
			// Clears any icon that a recycled cell still carries.
			tv.setCompoundDrawables(null, null, null, null);
		}
		icons.recycle();
		return tv;
	}
}
