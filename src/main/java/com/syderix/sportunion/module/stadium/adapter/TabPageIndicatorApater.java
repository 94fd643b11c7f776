/*
 * Supplies tab pages for a view-pager indicator. Each position becomes an ItemFragment built from
 * the id at that index plus the shared stadium id. TITLE gives the tab labels and ICONS the tab
 * icons.
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syderix.sportunion.module.stadium.fragment.ItemFragment;
import com.viewpagerindicator.IconPagerAdapter;

public class TabPageIndicatorApater extends FragmentPagerAdapter implements
		IconPagerAdapter {
	private Fragment fragment;

	private String[] TITLE;
	private int[] ICONS;
	private String[] ids;
	private String stadium_id;

	public TabPageIndicatorApater(FragmentManager fm, String[] TITLE,
			int[] ICONS,String[] ids,String  stadium_id) {
		super(fm);
		this.TITLE = TITLE;
		this.ICONS = ICONS;
		this.ids = ids;
		this.stadium_id = stadium_id;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when it holds no fragment for the position, so the
		// field keeps the most recently created fragment, not the page currently shown.
		fragment = ItemFragment.newInstance(ids[position], stadium_id);
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLE[position % TITLE.length];
	}

	@Override
	public int getIconResId(int index) {
		return ICONS[index];
	}

	@Override
	public int getCount() {
		// The page count follows TITLE, so ids and ICONS need at least as many entries, or getItem
		// and getIconResId go out of bounds.
		return TITLE.length;
	}
}
