/*
 * Pages a fixed list of views, attaching a view when the pager instantiates its position and
 * detaching it when that page is destroyed. The view itself serves as the page's key object.
 */
package com.syderix.sportunion.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 每页一个 View（图标 GridView）
 */
public class MyViewPagerAdapter extends PagerAdapter {

    private final List<? extends View> mViews;

    public MyViewPagerAdapter(Context context, List<? extends View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = mViews.get(position);
        // A view can have only one parent, so a page view must not sit in another container when
        // it is instantiated.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the very view it added.
        return view == object;
    }
}
