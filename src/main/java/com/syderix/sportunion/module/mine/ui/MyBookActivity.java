/*
 * Shows the user's bookings as five tabbed pages, one per status title in TITLE, with a
 * TabPageIndicator bound to a ViewPager whose fragments come from TabPageIndicatorApater. The
 * caller picks the opening tab through the "position" extra, which defaults to the first tab.
 */
package com.syderix.sportunion.module.mine.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.module.mine.adapter.TabPageIndicatorApater;
import com.viewpagerindicator.TabPageIndicator;

/**
 * @Description: 我的预约
 */
public class MyBookActivity extends BaseFragmentActivity {

	private TabPageIndicator indicator;
	private int position;
	public static final String TITLE[] = { "预约中", "已支付", "已完成", "退款中", "已退款" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.mybook_layout));

		position = getIntent().getIntExtra("position", 0);
		setTitle("我的订单");
		FragmentPagerAdapter adapter = new TabPageIndicatorApater(getSupportFragmentManager(), TITLE);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// With five tabs, a limit of 5 creates every page at once and keeps all of them alive
		// while swiping.
		pager.setOffscreenPageLimit(5);
		pager.setAdapter(adapter);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		// Selecting the tab after setViewPager lets the indicator follow the change.
		pager.setCurrentItem(position);
	}

}
