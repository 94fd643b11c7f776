/*
 * Pull-to-refresh list with both pull-down refresh and pull-up load turned on. Each end's loading
 * layout gets its own labels, and the inner ListView gets gray dividers. listviewScrollToTop
 * brings the inner list back to its first row.
 */
package com.syderix.sportunion.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MainListView extends PullToRefreshListView {

	private ListView listview;

	public MainListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.setMode(PullToRefreshBase.Mode.BOTH);
		// The (true, false) proxy sets labels on the start (pull-down) layouts only; the (false,
		// true) proxy sets labels on the end (pull-up) layouts.
		this.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("下拉刷新");
		this.getLoadingLayoutProxy(true, false).setPullLabel("");
		this.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
		this.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新");

		this.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("上拉加载");
		this.getLoadingLayoutProxy(false, true).setPullLabel("");
		this.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		this.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");

		listview = this.getRefreshableView();
		listview.setDivider(new ColorDrawable(getResources().getColor(android.R.color.darker_gray)));
		// Divider height is in raw pixels, so its on-screen size changes with screen density.
		listview.setDividerHeight(3);
	}
	
	public void listviewScrollToTop () {
		if (listview != null) {
			listview.scrollTo(0, 0);
			listview.setSelection(0);
		}
	}
}
