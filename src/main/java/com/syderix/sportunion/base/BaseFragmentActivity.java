/*
 * Activity base that shows activity_base, which holds a title bar with a back button, a content
 * frame and a LoadingView, and gives subclasses helpers for content, title, menu items,
 * navigation, view lookup, toasts and a progress dialog. A CommonHandler created in the
 * constructor maps network results to loading-view states, then calls the overridable onHandler
 * hooks. The view fields are found in onCreate, so the helpers that touch them, and the handler
 * callbacks, need onCreate to have run first. onStop passes the activity to NetWorkHelper.clear
 * each time it stops.
 */
package com.syderix.sportunion.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderix.sportunion.BuildConfig;
import com.syderix.sportunion.R;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.CustomProgressDialog;
import com.syderix.sportunion.widgets.LoadingView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseFragmentActivity extends FragmentActivity
		implements LoadingView.OnReloadCallback {

	public static int ADD_LEFT = 0;
	public static int ADD_RIGHT = 1;

	/**
	 * Copied from BuildConfig.DEBUG when the activity is constructed.
	 */
	protected final boolean DEBUG = BuildConfig.DEBUG;

	private ImageView mBackBtn;

	private FrameLayout mContentContainer;
	private RelativeLayout mTitleContainer;
	private TextView title;

	private DisplayMetrics metrics;
	private CustomProgressDialog progressDialog;
	private LoadingView vLoading;

	protected List<View> rMenuItems = new ArrayList<View>();
	protected List<View> lMenuItems = new ArrayList<View>();

	protected final int MENU_ITEM_DP = 48;

	private final String TAG = BaseFragmentActivity.class.getSimpleName();
	protected Handler mHandler;

	public BaseFragmentActivity() {
		super();
		mHandler = new CommonHandler(this) {
			// 业务成功时调用
			public void onSuccess(Message msg) {
				// Uses stopLoading, so on success the content frame also becomes visible again.
				stopLoading();
				onHandlerSuccess(msg);
			};

			@Override
			// 网络异常时调用的函数
			public void onError(Message msg) {
				// Errors and failures leave the content frame as it was and show the loading
				// view's reload state.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_base);
		mBackBtn = (ImageView) findViewById(R.id.back);
		// The back button closes this activity directly.
		mBackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title = (TextView) findViewById(R.id.title);
		mContentContainer = (FrameLayout) findViewById(R.id.container_content);
		mTitleContainer = (RelativeLayout) findViewById(R.id.container_title);
		vLoading = (LoadingView) findViewById(R.id.ddloading);

		vLoading.setReloadCallBack(this);
	}

	/**
	 * Each call adds another child to the frame; earlier content views are not removed.
	 */
	protected void setCustomContentView(View contentView) {
		mContentContainer.addView(contentView);
	}

	protected void setCustomContentView(int resid) {
		mContentContainer.addView(genContentView(resid));
	}

	protected void hideBackButton() {
		mBackBtn.setVisibility(View.GONE);
	}

	protected void setTitle(String text) {
		title.setText(text);
	}

	protected TextView getTitleView() {
		return title;
	}

	protected void hideTitle() {
		mTitleContainer.setVisibility(View.GONE);
	}

	/**
	 * Unlike setTitle, this also shows the title bar again after hideTitle.
	 */
	protected void showTitle(String text) {
		title.setText(text);
		mTitleContainer.setVisibility(View.VISIBLE);
	}

	protected View genContentView(int resource) {
		View v = View.inflate(this, resource, null);
		return v;
	}

	public void onclickBack(View target) {
		super.onBackPressed();
		finish();
	}

	protected void addMenuItem(List<View> items, int position) {
		// Child count before this call's items are added, which tells the loop when the first new
		// item has been placed.
		int currentItemCount = mTitleContainer.getChildCount();
		if (items == null || items.size() < 1) {
			return;
		}
		DisplayMetrics metrics = getMetrics();
		float density = metrics.density;
		int length = (int) (MENU_ITEM_DP * density);

		for (View item : items) {
			// Later items are placed beside the last child, found by its id: with ADD_RIGHT they
			// run leftward from the first, with ADD_LEFT rightward. Any other position code leaves
			// only vertical centring.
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
				p.addRule(RelativeLayout.CENTER_VERTICAL);
				item.setId(mTitleContainer.getChildCount() + 10086);
				mTitleContainer.addView(item, p);
			} else {

				RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, length);

				// The first item is aligned to the parent's right or left edge; if the title bar
				// already held three children, it gets id 10089.
				if (position == ADD_RIGHT) {
					p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				} else if (position == ADD_LEFT) {
					p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				}
				// Each item gets an id, equal to the child count plus 10086, so the next one can
				// be placed beside it.
				item.setId(mTitleContainer.getChildCount() + 10086);
				p.addRule(RelativeLayout.CENTER_VERTICAL);
				mTitleContainer.addView(item, p);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * DisplayMetrics are read from the default display once and cached for later calls.
	 */
	private DisplayMetrics getMetrics() {
		if (this.metrics != null) {
			return this.metrics;
		}

		this.metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
		return this.metrics;
	}

	public void go(Activity context, Class<?> cls) {
		Intent i = new Intent(context, cls);
		startActivity(i);
	}

	public void go(String type, Uri uri) {
		Intent i = new Intent(type, uri);
		startActivity(i);
	}

	/**
	 * The requestCode comes back in onActivityResult when the started activity finishes.
	 */
	public void go(Activity context, Class<?> cls, int requestCode) {
		Intent i = new Intent(context, cls);
		startActivityForResult(i, requestCode);
	}

	public void go(Activity context, Class<?> cls, int requestCode,
			Map<String, String> map) {
		Intent i = new Intent(context, cls);
		// A null map starts the activity with no extras; otherwise every entry becomes a String
		// extra.
		if (null != map) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				i.putExtra(entry.getKey(), entry.getValue());
			}
		}
		startActivityForResult(i, requestCode);
	}

	/**
	 * 获取TextView的控件
	 */

	public TextView tv(int id) {

		// These lookups cast the findViewById result, so an id of another view type throws
		// ClassCastException and an unknown id gives null.
		return (TextView) v(id);

	}

	public View v(int id) {
		return this.findViewById(id);
	}

	/**
	 * 获取EditText的控件
	 */

	public EditText et(int id) {

		return (EditText) v(id);

	}

	public ImageView iv(int id) {

		return (ImageView) v(id);

	}

	public void stopProgressDialog() {
		// Dismisses the dialog and drops it, so the next startProgressDialog builds a new one.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void startProgressDialog() {
		// Reuses an existing dialog, so repeated calls show the same instance instead of stacking
		// dialogs.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(this);
		}
		progressDialog.show();
	}

	public void t(Object msg) {
		// Calls toString on msg, so a null msg throws NullPointerException.
		Toast.makeText(this, msg.toString(), Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs on every stop, including when another activity covers this one, not only when it
		// finishes.
		NetWorkHelper.clear(this);
	}

	protected void startLoading() {
		mContentContainer.setVisibility(View.GONE);
		vLoading.startLoading();
	}

	protected void stopLoading() {
		mContentContainer.setVisibility(View.VISIBLE);
		vLoading.stopLoading();
	}

	@Override
	public void onReload() {
		// Only hides the reload state; subclasses override it to fetch data again.
		vLoading.hideReload();
	}

}
