/*
 * Hosts a ViewPager of fragments from TabPageIndicatorApater, titled by TITLE and bound to a
 * TabPageIndicator. It opens on the page given by the "position" extra, which defaults to 0.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.module.mine.adapter.TabPageIndicatorApater;
import com.viewpagerindicator.TabPageIndicator;

public class StadiumListActivity extends BaseFragmentActivity{
	private int position;
	 public static final String[] TITLE = new String[]{"推荐场馆", "附近场馆"};
	 private TabPageIndicator indicator;
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.mybook_layout));
		position=getIntent().getIntExtra("position", 0);
		setTitle("");
		FragmentPagerAdapter adapter = new TabPageIndicatorApater(getSupportFragmentManager(), TITLE);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // A limit of 2 keeps up to two pages on each side of the current one alive instead of
        // rebuilding them when swiped back.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(adapter);
        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // ViewPager clamps an out-of-range index to the first or last page.
        pager.setCurrentItem(position);
	}
	 
 }
