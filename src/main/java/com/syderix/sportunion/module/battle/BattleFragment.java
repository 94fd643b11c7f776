/*
 * Builds the tabbed events screen. A ViewPager filled by BattleFragmentPagerAdapter with child
 * fragments is linked to a TabPageIndicator, and a button is added on the right side of the title
 * bar. The root view comes from the base class, and this fragment's layout is set into it before
 * the pager and indicator are looked up. Tapping the title-bar button opens ChallengeActivity
 * through the inherited go helper.
 */
package com.syderix.sportunion.module.battle;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragment;
import com.syderix.sportunion.module.battle.adapter.BattleFragmentPagerAdapter;
import com.syderix.sportunion.module.battle.ui.ChallengeActivity;
import com.syderix.sportunion.widgets.DropListButton;
import com.viewpagerindicator.TabPageIndicator;

public class BattleFragment extends BaseFragment implements View.OnClickListener, DropListButton.OnDropListItemClickListener {
    private BattleFragmentPagerAdapter mPageAdapter;
    private DropListButton mMenuItem;



    public static BattleFragment newInstance() {
        BattleFragment fg = new BattleFragment();
        return fg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Without a parent container nothing is built, so the pager, the adapter and the menu
        // button all stay unset.
        if (container == null) {
            return null;
        }
        view  = super.onCreateView(inflater, container, savedInstanceState);
        setCustomContentView(R.layout.fragment_battle);
        ViewPager pager = (ViewPager)view.findViewById(R.id.pager);
        // With three pages, a limit of two keeps all of them alive from any tab. For example,
        // while on page 0, pages 1 and 2 both stay created.
        pager.setOffscreenPageLimit(2);
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the host activity.
        mPageAdapter = new BattleFragmentPagerAdapter(getChildFragmentManager());
        pager.setAdapter(mPageAdapter);
        TabPageIndicator indicator = (TabPageIndicator)view.findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        initMenu();

        return view;
    }

    private void initMenu () {
        mMenuItem = (DropListButton) View.inflate(getActivity(), R.layout.menu_item_text, null);
        mMenuItem.setDropItemClickListener(this);
        mMenuItem.setText("发起约战");
        mMenuItem.setMenuShowAble(false);
        mMenuItem.setOnClickListener(this);

        // rMenuItems is inherited from BaseFragment. The button joins that list, and the list is
        // handed to the right side of the bar.
        rMenuItems.add(mMenuItem);
        addMenuItem(rMenuItems, ADD_RIGHT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("赛事");
    }

    @Override
    public void onClick(View v) {
        // Only the title-bar button is handled, and this listener is set on no other view here.
        if (v == mMenuItem) {
            this.go(getActivity(), ChallengeActivity.class);
        }
    }

    @Override
    public void onDropListItemClick(View clickView, AdapterView<?> parent,
                                    View view, int position, long id) {

    }
}
