/*
 * Feeds the swing pager one ItemFragment per site map in list, giving each tab the shared list,
 * ids, comment adapter and capacity map; tab titles come from each map's siteName.
 */
package com.syderix.sportunion.module.stadium.swing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syderix.sportunion.module.stadium.adapter.CommentListAdapter;
import com.syderix.sportunion.module.stadium.bean.HotStadiumListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SwingTabPageIndicatorApater extends FragmentPagerAdapter {

    private List<Map<String, String>> list;

    private String sportId;
    private HotStadiumListBean dto;
    private CommentListAdapter mComtListAdapter;
    private Map<String, String> capacityMap;

    public SwingTabPageIndicatorApater(FragmentManager fm, List<Map<String, String>> list, String sportId, HotStadiumListBean dto, CommentListAdapter mComtListAdapter, Map<String, String> capacityMap) {
        super(fm);
        this.list = list;
        this.sportId = sportId;
        this.dto = dto;
        this.mComtListAdapter = mComtListAdapter;
        // A null list becomes empty, so getCount returns 0 and no tabs appear.
        if (this.list==null){
            this.list = new ArrayList<Map<String, String>>();
        }
        this.capacityMap = capacityMap;
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is built for each requested position, and a position past the end gives
        // null.
        return list != null && list.size() > position ? ItemFragment.newInstance(position, list, sportId, dto, mComtListAdapter, capacityMap) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).get("siteName");
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
