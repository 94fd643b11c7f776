/*
 * Gives the team pager nine tabs titled from CONTENT, each backed by a TeamPageFragment. Because
 * it extends FragmentStatePagerAdapter, pages that scroll off screen can be destroyed and rebuilt
 * from their saved state.
 */
package com.syderix.sportunion.module.team.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syderix.sportunion.module.team.fragment.TeamPageFragment;

public class TeamFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final String[] CONTENT = new String[] { "全部", "足球", "篮球", "羽毛球", "游泳", "健身", "瑜伽", "网球", "台球" };

    public TeamFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        
    	// The sport id is the tab index minus one, so tab 0 ("全部") gets -1 and tab 3 gets 2.
    	TeamPageFragment fg = TeamPageFragment.newInstance(position - 1);
        return fg;
    }

    @Override
    public int getCount() {
        return CONTENT.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return CONTENT[position];
    }
}
