/*
 * Overlay that plays a frame animation next to a loading message, or swaps both for a reload text.
 * startLoading and stopLoading show or hide the whole view and start or stop the animation.
 * showReload and hideReload swap only the inner views. init needs the iv_anim image in
 * R.layout.loading to hold an AnimationDrawable, or the cast fails. setReloadCallBack must be
 * called before reload can be tapped, because the tap calls the callback without a null check.
 */
package com.syderix.sportunion.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderix.sportunion.R;

public class LoadingView extends RelativeLayout {
	
	public interface OnReloadCallback {
		void onReload();
	}
	
	private ImageView vAnim;
	private TextView vLoading;
	private TextView vReload;
	private OnReloadCallback mCallBack;
	private AnimationDrawable mAnimation;
	
	public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public LoadingView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		View mView = View.inflate(context, R.layout.loading, null);
		vAnim = (ImageView) mView.findViewById(R.id.iv_anim);
		vLoading = (TextView) mView.findViewById(R.id.tv_loadingmsg);
		vReload = (TextView) mView.findViewById(R.id.tv_reload);
		// A reload tap calls the owner first, then puts back the animation and message and makes
		// sure the view is visible and animating.
		vReload.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallBack.onReload();
				hideReload();
				startLoading();
			}
		});
		mAnimation = (AnimationDrawable) vAnim.getDrawable();
		addView(mView);
	}
	
	public void startLoading() {
		setVisibility(View.VISIBLE);
		// The isRunning check keeps a repeated call from restarting an animation that is already
		// playing.
		if(!mAnimation.isRunning())
			mAnimation.start();
	}
	
	public void stopLoading () {
		setVisibility(View.GONE);
		if(mAnimation.isRunning())
			mAnimation.stop();
	}
	
	public void showReload() {
		vAnim.setVisibility(View.GONE);
		vLoading.setVisibility(View.GONE);
		vReload.setVisibility(View.VISIBLE);
	}
	
	public void hideReload() {
		vAnim.setVisibility(View.VISIBLE);
		vLoading.setVisibility(View.VISIBLE);
		vReload.setVisibility(View.GONE);
	}
	
	public void setReloadCallBack(OnReloadCallback callBack) {
		mCallBack = callBack;
	}
}
