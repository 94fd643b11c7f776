/*
 * Builds a row of equal-width image tabs whose count comes from a constructor argument or the
 * tabCount attribute. Pictures come from the btn_ups (idle) and btn_downs (selected) array
 * resources, indexed by tab position. Tab 0 starts selected, which matches old_position's initial
 * value of 0. onClick reports the tapped index to the OnTabClickListener, then swaps the pictures
 * of the old and new tabs when the selection changes.
 */
package com.syderix.sportunion.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syderix.sportunion.R;

public class CustomTabBar extends LinearLayout implements
		View.OnClickListener {

	private TypedArray btn_ups;
	private TypedArray btn_downs;
	private int position;
	private int old_position;
	private int count;

	/**
	 * Creates an empty bar: no tabs are added and the image arrays stay unloaded.
	 */
	public CustomTabBar(Context context) {
		super(context);
	}

	public CustomTabBar(Context context,int count){
		this(context);
		this.count=count;
		initTab(context,count);
	}
	
	private OnTabClickListener onTabClickListener;
	public void setOnTabClickListener(OnTabClickListener onTabClickListener){
		this.onTabClickListener=onTabClickListener;
	}

	public CustomTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CustomTabBar);
		// The tab count defaults to 0, which means no tabs.
		count=a.getInteger(R.styleable.CustomTabBar_tabCount, 0);
		a.recycle();
		initTab(context,count);

	}

	private void initTab(Context context,int count){
		// Both arrays need at least count entries, since tab i reads entry i.
		btn_ups = context.getResources().obtainTypedArray(R.array.btn_ups);
		btn_downs = context.getResources().obtainTypedArray(R.array.btn_downs);

		for (int i = 0; i < count; i++) {
			ImageView iv = new ImageView(context);
			LayoutParams p = new LayoutParams(0, LayoutParams.MATCH_PARENT);
			p.weight = 1;
			p.leftMargin = 4;
			p.rightMargin = 4;
			p.topMargin = 4;
			p.bottomMargin = 4;
			iv.setLayoutParams(p);
			if (i == 0) {
				iv.setImageDrawable(btn_downs.getDrawable(i));
			} else {
				iv.setImageDrawable(btn_ups.getDrawable(i));
			}
			iv.setTag(i);
			this.addView(iv);
			iv.setOnClickListener(this);
		}
	}
	@Override
	public void onClick(View v) {
		// The listener runs before the change check and without a null check, so it also hears
		// repeat taps on the current tab, and it must be set before any tap.
		onTabClickListener.OnTabClick(Integer.valueOf(v.getTag().toString()));
		position = (Integer) v.getTag();
		if (position != old_position) {
			((ImageView) this.getChildAt(position)).setImageDrawable(btn_downs
					.getDrawable(position));
			((ImageView) this.getChildAt(old_position)).setImageDrawable(btn_ups
					.getDrawable(old_position));

			old_position = position;
		}
	}
	
	public interface OnTabClickListener{
		void OnTabClick(int position);
	}
}
