/*
 * Supplies the three pages of the events pager. Position 0 gives a match list, 1 a training list
 * and 2 a duel list, each built new by its factory method. CONTENT sets both the tab titles and
 * the page count, so its order must match the MATCH, TRAINING and DUEL positions.
 */
package com.syderix.sportunion.module.battle.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syderix.sportunion.base.BaseFragment;
import com.syderix.sportunion.module.battle.fragment.DuelPageFragment;
import com.syderix.sportunion.module.battle.fragment.MatchPageFragment;
import com.syderix.sportunion.module.battle.fragment.TrainingPageFragment;

public class BattleFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final String[] CONTENT = new String[] { "赛事", "培训", "约战" };
    private final int MATCH = 0;
    private final int TRAINING = 1;
    private final int DUEL = 2;

    public BattleFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Any position outside 0 to 2 leaves fragment null. getCount keeps the pager inside that
        // range.
        switch (position) {
            case MATCH: {
                fragment = MatchPageFragment.newInstance();
            } break;
            case TRAINING: {
                fragment = TrainingPageFragment.newInstance();
            } break;
            case DUEL: {
                fragment = DuelPageFragment.newInstance();
            } break;
        }
        return fragment;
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
