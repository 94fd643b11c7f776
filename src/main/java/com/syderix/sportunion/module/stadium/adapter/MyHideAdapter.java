/*
 * Supplies eight identical rows to HidableListView; each call inflates a fresh item_8_info view,
 * binds no data to it and ignores the index.
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syderix.sportunion.R;
import com.syderix.sportunion.widgets.HidableListView;

public class MyHideAdapter extends HidableListView.HideAdapter {

	private Context mContext;

	public MyHideAdapter(Context ctx) {
		this.mContext = ctx;
	}

	@Override
	public View getView(ViewGroup parent, int index) {
		View view = View.inflate(mContext, R.layout.item_8_info, null);
		return view;
	}

	@Override
	public int getCount() {
		return 8;
	}

}
