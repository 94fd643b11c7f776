/*
 * Shows every sport from MetaProvider.sportList as an icon grid split across swipeable pages.
 * getIcon pairs each sport with the drawable at the same index in the sports resource array and
 * cuts the result into pages of at most eight. initViews turns each page into a four-column
 * GridView, and init hands those grids to a ViewPager. The click, refresh and filter callbacks do
 * nothing.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.bean.CommonBean;
import com.syderix.sportunion.bean.SportBean;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.module.stadium.adapter.AppAdapter;
import com.syderix.sportunion.widgets.FilterView;
import com.syderix.sportunion.widgets.MyViewPagerAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class CommonSportTypeShowActivity extends BaseFragmentActivity
implements AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener<ListView>,
View.OnClickListener, FilterView.OnFliterListItemClickListener{

	private ArrayList<GridView> array;
	private List<SportBean> list;
	private List<List<SportBean>> list_all;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.common_sporttype_show_layout));
		init();
	}

	// 初始化图片列表
	private void getIcon() {
		// Icon i is taken for sport i, so the resource array needs at least as many entries as
		// sportList.
		TypedArray icons = getResources().obtainTypedArray(R.array.sports);

		list_all = new ArrayList<List<SportBean>>();
		list = new ArrayList<SportBean>();
		list_all.clear();
		for (int i = 0; i < MetaProvider.sportList.size(); i++) {
			CommonBean temp = MetaProvider.sportList.get(i);
			SportBean bean = new SportBean(icons.getDrawable(i), temp.getName(),temp.getId());
			bean.setFromPageTag("CommonSportTypeShowActivity");
			list.add(bean);
		}
		List<SportBean> templ = new ArrayList<SportBean>();
		// 把appdata.list拆分为子list，每个子list不超过8个app
		for (int j = 0; j < list.size(); j++) {
			// A page is closed at each multiple of eight after zero. With 19 sports, indexes 8 and
			// 16 flush pages of eight, and the last three are added after the loop, giving pages
			// of 8, 8 and 3.
			if (j % 8 == 0 && j != 0) {
				list_all.add(templ);
				templ = new ArrayList<SportBean>();
			}
			templ.add(list.get(j));

		}
		// Adds the final partial page; with no sports, no page is added and the pager stays empty.
		if (!templ.isEmpty()) {
			list_all.add(templ);
		}
		// Releases the typed array once all drawables have been read from it.
		icons.recycle();
	}

	private void initViews() {
		getIcon();
		array = new ArrayList<GridView>();
		for (int i = 0; i < list_all.size(); i++) {
			GridView appPage = new GridView(this);
			appPage.setGravity(Gravity.CENTER);
			// Each adapter receives its page index i along with that page's beans.
			appPage.setAdapter(new AppAdapter(this, list_all.get(i), i));
			// Four columns, so a full page of eight sports shows as two rows.
			appPage.setNumColumns(4);
			array.add(appPage);
		}
	}

	private void init() {
		setTitle("昆明体育场馆");
		// The grids must exist before the pager adapter is built from array.
		initViews();

		ViewPager viewPager = (ViewPager) findViewById(R.id.myviewpager);
		MyViewPagerAdapter adapter = new MyViewPagerAdapter(
				CommonSportTypeShowActivity.this, array);
		viewPager.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onFilterListItemClick(String key, int position) {
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
