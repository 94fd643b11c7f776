package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.helper.CommonBeanHelper;
import com.syderix.sportunion.helper.MetaProvider;

/**
 * 场馆开设的运动：图标与名称
 */
public class TypeAdapter extends BaseAdapter {

	private final Context mContext;
	private final String[] mIds;

	public TypeAdapter(Context context, String[] sportIds) {
		mContext = context;
		mIds = sportIds;
	}

	@Override
	public int getCount() {
		return mIds.length;
	}

	@Override
	public Object getItem(int position) {
		return mIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = convertView != null ? (TextView) convertView : new TextView(mContext);
		tv.setGravity(Gravity.CENTER);
		tv.setText(CommonBeanHelper.getName(MetaProvider.sportList, mIds[position]));
		TypedArray icons = mContext.getResources().obtainTypedArray(R.array.sports);
		try {
			tv.setCompoundDrawablesWithIntrinsicBounds(null, icons.getDrawable(Integer.parseInt(mIds[position].trim())), null, null);
		} catch (RuntimeException e) {
			tv.setCompoundDrawables(null, null, null, null);
		}
		icons.recycle();
		return tv;
	}
}
