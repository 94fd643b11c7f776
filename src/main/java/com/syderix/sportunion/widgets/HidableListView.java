package com.syderix.sportunion.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syderix.sportunion.utils.DeviceUtil;

public class HidableListView extends LinearLayout {
	public Context mContext;
	public int mLayoutID;
	public HideAdapter mAdapter;
	public HidableListView(Context context) {
		super(context);
		init(context);
	}

	public HidableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		mContext = context;
	}
	
	public void setAdapter(HideAdapter adapter) {
		mAdapter = adapter;
		notifyDataChanged();
	}
	
	/**
	 * Replaces the children with one per adapter position, each filling the width and 48 dp tall
	 * (48 × density, e.g. 96 px at density 2.0). With no adapter set, no child is left.
	 */
	public void notifyDataChanged() {
		removeAllViews();
		if(mAdapter != null) {
			for(int i = 0; i < mAdapter.getCount(); i++) {
				LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT
						, (int) (48 * DeviceUtil.getDensity(mContext)));
				addView(mAdapter.getView(this, i), p);
			}
		}
	}
	
	private void addExpandButton() {
		Button btn = new Button(mContext);
	}
	
	/**
	 * Supplies the row count and one view per position; getView receives this layout as the
	 * parent.
	 */
	public static abstract class HideAdapter {
		
		public abstract int getCount();
		
		public abstract View getView(ViewGroup parent, int position);
	}
}
