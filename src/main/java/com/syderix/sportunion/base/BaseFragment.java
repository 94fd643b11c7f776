/*
 * Fragment base that inflates fragment_base, which holds a title bar, a content frame and a
 * LoadingView, and lets subclasses put their own layout in the frame and add menu views to the
 * title bar. A CommonHandler made in the constructor turns network results into loading-view
 * changes, then calls the overridable onHandler hooks, which do nothing by default. The view
 * fields are assigned only in onCreateView, so setTitle, startLoading, stopLoading,
 * setCustomContentView, addMenuItem and the handler callbacks need the view to have been created
 * first.
 */
package com.syderix.sportunion.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.widgets.LoadingView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment implements LoadingView.OnReloadCallback {

	public static int ADD_LEFT = 0;
	public static int ADD_RIGHT = 1;
	public static int ADD_CENTER = 2;

	private FrameLayout mContentContainer;

	protected RelativeLayout mTitleContainer;
	private TextView title;

	private DisplayMetrics metrics;
	private LoadingView vLoading;
	protected List<View> rMenuItems = new ArrayList<View>();
	protected List<View> lMenuItems = new ArrayList<View>();

	/**
	 * Menu item height in dp; addMenuItem multiplies it by the screen density, so at density 2.0
	 * an item is 96 pixels tall.
	 */
	protected final int MENU_ITEM_DP = 48;

	protected Handler mHandler;

	public BaseFragment() {
		super();
		mHandler = new CommonHandler(getActivity()) {
			// 业务成功时调用
			public void onSuccess(Message msg) {
				// Only the loading view is stopped here; the content container keeps the
				// visibility it already had.
				vLoading.stopLoading();
				onHandlerSuccess(msg);
			};

			@Override
			// 网络异常时调用的函数
			public void onError(Message msg) {
				// Network errors and business failures both switch the loading view to its reload
				// state before calling their hook.
				vLoading.showReload();
				onHandlerError(msg);
			}

			@Override
			// 业务逻辑错误时失败的函数
			public void onFail(Message msg) {
				vLoading.showReload();
				onHandlerFail(msg);
			}

			@Override
			public void onCommon(Message msg) {
				onHandlerCommon(msg);
			}
		};
	}

	protected void onHandlerSuccess(Message msg) {
	}

	protected void onHandlerFail(Message msg) {
	}

	protected void onHandlerError(Message msg) {
	}

	protected void onHandlerCommon(Message msg) {
	}

	/**
	 * Hides the content frame while the loading view runs; stopLoading reverses both steps.
	 */
	protected void startLoading() {
		mContentContainer.setVisibility(View.GONE);
		vLoading.startLoading();
	}

	protected void stopLoading() {
		mContentContainer.setVisibility(View.VISIBLE);
		vLoading.stopLoading();
	}

	/**
	 * Empty by default; subclasses override it to request data again when the loading view
	 * triggers its reload callback.
	 */
	public void onReload() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected void setTitle(String text) {
		title.setText(text);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		// With no parent container the method returns null and none of the view fields are
		// assigned.
		if (container == null) {
			return null;
		}

		view = inflater.inflate(R.layout.fragment_base, container, false);

		title = (TextView) view.findViewById(R.id.title);
		mContentContainer = (FrameLayout) view
				.findViewById(R.id.container_content);
		mTitleContainer = (RelativeLayout) view
				.findViewById(R.id.container_title);
		vLoading = (LoadingView) view.findViewById(R.id.ddloading);

		// Makes this fragment the receiver of the loading view's reload callback.
		vLoading.setReloadCallBack(this);

		return view;
	}

	protected void addMenuItem(List<View> items, int position) {
		// Child count before any new item is added; it tells the loop whether an item is the first
		// one placed by this call.
		int currentItemCount = mTitleContainer.getChildCount();
		if (items == null || items.size() < 1) {
			return;
		}
		DisplayMetrics metrics = getMetrics();
		float density = metrics.density;
		int length = (int) (MENU_ITEM_DP * density);

		for (View item : items) {
			// Items after the first are placed beside the last child added, found by its id. With
			// two existing children, the first item aligns to the parent edge and gets id 10088;
			// the next, with ADD_RIGHT, goes LEFT_OF 10088 and gets id 10089, so right-side items
			// stack leftward.
			if (mTitleContainer.getChildCount() > currentItemCount) {

				RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, length);
				if (position == ADD_RIGHT) {
					p.addRule(RelativeLayout.LEFT_OF, mTitleContainer
							.getChildAt(mTitleContainer.getChildCount() - 1).getId());
				} else if (position == ADD_LEFT) {
					p.addRule(RelativeLayout.RIGHT_OF, mTitleContainer
							.getChildAt(mTitleContainer.getChildCount() - 1).getId());
				}
				else if(position == ADD_CENTER){
					p.addRule(RelativeLayout.CENTER_IN_PARENT, mTitleContainer
							.getChildAt(mTitleContainer.getChildCount() - 1).getId());
				}
				// Every item is centred vertically in the title bar, whatever its position code.
				p.addRule(RelativeLayout.CENTER_VERTICAL);
				item.setId(mTitleContainer.getChildCount() + 10086);
				mTitleContainer.addView(item, p);
			} else {

				RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, length);

				// The first item is pinned to the parent edge named by position, or centred for
				// ADD_CENTER.
				if (position == ADD_RIGHT) {
					p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				} else if (position == ADD_LEFT) {
					p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				}
				else if (position == ADD_CENTER){
					p.addRule(RelativeLayout.CENTER_IN_PARENT);
				}
				// Each item gets an id, the child count plus 10086, so the next one can be placed
				// beside it. With one existing child it becomes 10087.
				item.setId(mTitleContainer.getChildCount() + 10086);
				p.addRule(RelativeLayout.CENTER_VERTICAL);
				mTitleContainer.addView(item, p);
			}
		}
	}

	protected void setCustomContentView(int resid) {
		mContentContainer.addView(genContentView(resid));
	}

	/**
	 * Inflates with no parent, so the root's layout attributes from the XML are not applied and
	 * addView gives the frame's default params.
	 */
	protected View genContentView(int resource) {
		View v = View.inflate(getActivity(), resource, null);
		return v;
	}

	/**
	 * Measured once and cached; the fragment must be attached to an activity on the first call.
	 */
	private DisplayMetrics getMetrics() {
		if (this.metrics != null) {
			return this.metrics;
		}

		this.metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(this.metrics);
		return this.metrics;
	}

	public void go(Activity context, Class<?> cls) {
		Intent i = new Intent(context, cls);
		startActivity(i);
	}

	/**
	 * Reuses the caller's Intent, keeping its extras and only setting the target class.
	 */
	public void go(Activity context, Class<?> cls, Intent i) {
		i.setClass(context, cls);
		startActivity(i);
	}

	/**
	 * Builds an implicit intent from an action and a URI.
	 */
	public void go(String action, Uri uri) {
		Intent i = new Intent(action, uri);
		startActivity(i);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
