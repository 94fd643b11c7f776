/*
 * Supplies pages for a ViewPager whose page count and titles come from the TITLE array passed in.
 * getItem builds an ItemFragment with newInstance(index) only on the first request for indexes 0
 * to 4 and caches it in one of five fields, returning the same instance afterwards and null for
 * any other index. getCount follows TITLE.length, while fragments exist only for the first five
 * positions.
 */
package com.syderix.sportunion.module.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syderix.sportunion.module.mine.fragment.ItemFragment;

public class TabPageIndicatorApater extends FragmentPagerAdapter {
    private String[] TITLE;
    private Fragment fragment1;
    private Fragment fragment2;
    private Fragment fragment3;
    private Fragment fragment4;
    private Fragment fragment5;
    public TabPageIndicatorApater(FragmentManager fm, String[] TITLE) {
        super(fm);
        this.TITLE = TITLE;
    }

    /**
     * 形参 内容是 viewpage 的实例化对象索引 当前的页面
     */
    @Override
    public Fragment getItem(int index) {
        Fragment fragment = null;
        switch (index) {
        case 0:
            // Lazy creation: the fragment is built on first request for this index and the cached
            // instance is reused after that.
            if(fragment1==null)
                fragment1=ItemFragment.newInstance(index);
            fragment=fragment1;
            break;
        case 1:
            if(fragment2==null)
                fragment2=ItemFragment.newInstance(index);
            fragment=fragment2;
            break;
        case 2:
            if(fragment3==null)
                fragment3=ItemFragment.newInstance(index);
            fragment=fragment3;
            break;
        case 3:
            if(fragment4==null)
                fragment4=ItemFragment.newInstance(index);
            fragment=fragment4;
            break;
        case 4:
            if(fragment5==null)
                fragment5=ItemFragment.newInstance(index);
            fragment=fragment5;
            break;
        // Indexes outside 0 to 4 have no fragment, so null is returned.
        default:
            fragment=null;
            break;
        }
        return fragment;
    }

    /**
     * 用来放title标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the array, e.g. with three titles position 4 maps to 4
        // % 3 = 1; an empty TITLE array makes it divide by zero and throw ArithmeticException.
        return TITLE[position % TITLE.length];
    }

    //放的条目数量
    @Override
    public int getCount() {
        return TITLE.length;
    }
}
