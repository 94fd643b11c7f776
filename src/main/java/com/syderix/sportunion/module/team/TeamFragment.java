/*
 * Shows the team screen as sport tabs, each tab holding a team list page. onCreateView lets the
 * base fragment build its frame, puts the team layout into it, then links a ViewPager, its pager
 * adapter and a tab indicator. onViewCreated sets the title and adds a drop-list button to the
 * right of the title bar, with items from MetaProvider.teamMenuList. Picking an item first goes
 * through LoginActivity.needMe. A logged-out user is sent to login, and a logged-in user is routed
 * by the item's position.
 */
package com.syderix.sportunion.module.team;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragment;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.module.team.adapter.TeamFragmentPagerAdapter;
import com.syderix.sportunion.module.team.ui.CreateTeamActivity;
import com.syderix.sportunion.module.team.ui.MyTeamListActivity;
import com.syderix.sportunion.ui.LoginActivity;
import com.syderix.sportunion.widgets.DropListButton;
import com.viewpagerindicator.TabPageIndicator;

public class TeamFragment extends BaseFragment implements DropListButton.OnDropListItemClickListener {

	private TeamFragmentPagerAdapter mPageAdapter;
	
	public static TeamFragment newInstance() {
		
		TeamFragment fg = new TeamFragment();
		
		return fg;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = null;
		
		// With no parent container no view is built, and null is returned before the base frame or
		// pager is created.
		if(container == null){
			
			return null;
		}
		view = super.onCreateView(inflater, container, savedInstanceState);
		// The layout is set after super.onCreateView so that the pager and indicator can be looked
		// up inside the returned view.
		setCustomContentView(R.layout.fragment_team);
		
		//设置ViewPager
		ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        // The child fragment manager is used because the pages are fragments nested in this one.
        mPageAdapter = new TeamFragmentPagerAdapter(getChildFragmentManager());
        pager.setAdapter(mPageAdapter);
        TabPageIndicator indicator = (TabPageIndicator)view.findViewById(R.id.indicator);
        // The indicator reads its tab titles from the pager's adapter, so the adapter has to be
        // set on the pager first.
        indicator.setViewPager(pager);
        
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		super.onViewCreated(view, savedInstanceState);
		
		/*
		 * 初始化标题栏
		 */
		setTitle("战队");
		
		/*
		 * 初始化标题栏上的Menu项
		 */
		DropListButton menuItem = (DropListButton)View.inflate(getActivity(), R.layout.menu_item_team, null);
		menuItem.setImageResource(R.drawable.ic_more);
		menuItem.setDropItemClickListener(this);
		menuItem.setDropListData(MetaProvider.teamMenuList);
        rMenuItems.add(menuItem);
        addMenuItem(rMenuItems, ADD_RIGHT);
	}

	@Override
	public void onDropListItemClick(View clickView, AdapterView<?> parent, View view, final int position, long id) {
		
		LoginActivity.needMe(getActivity(), new LoginActivity.OnCallBack() {
			
			@Override
			public void isLogout() {
				
				go(getActivity(), LoginActivity.class);
			}
			
			@Override
			public void isLogin() {
				
				// Position 0 opens team creation and position 1 opens the user's team list; any
				// other position does nothing.
				switch (position) {
				case 0:
					go(getActivity(), CreateTeamActivity.class);
					break;
					
				case 1:
					go(getActivity(), MyTeamListActivity.class);
					break;
				}
			}
		});
	}

}
