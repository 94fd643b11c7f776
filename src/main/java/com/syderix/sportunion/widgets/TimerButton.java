/*
 * Verification-code button that disables itself when tapped and counts down 60 seconds in its
 * text. A Timer fires every second on its own thread and posts to mHandler. mHandler updates the
 * text and, when time runs out, re-enables the button and calls clearTimer. The optional callback
 * runs right after the countdown is scheduled.
 */
package com.syderix.sportunion.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.Timer;
import java.util.TimerTask;

public class TimerButton extends Button implements View.OnClickListener {
	
	private final String TEXT_AFTER = "秒后重新获取";
	private final String TEXT_BEFORE = "点击获取验证码";
	private final long WAIT_TIME = 60 * 1000;
	private Context mContext;
	private OnClickCallBack mCallback;
	private Timer timer;
	private TimerTask timerTask;
	private long restTime = 0;
	
	public TimerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public TimerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public TimerButton(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		mContext = context;
		setText(TEXT_BEFORE);
		setOnClickListener(this);
		setTextColor(mContext.getResources().getColor(android.R.color.darker_gray));
	}

	@Override
	public void onClick(View v) {
		setEnabled(false);
		timer = new Timer();
		// restTime is in milliseconds. The first tick fires at once (delay 0) and shows 60.
		restTime = WAIT_TIME;
		timerTask = new TimerTask () {
			public void run() {
				mHandler.sendEmptyMessage(0);
			}
		};
		timer.schedule(timerTask, 0, 1000);
		setTextColor(mContext.getResources().getColor(android.R.color.holo_orange_dark));
		if(mCallback != null) {
			mCallback.onTimerClick();
		}
	}
	
	// Ticks once per second on the UI thread and updates the countdown text
	private Handler mHandler = new Handler () {
		public void handleMessage(Message msg) {
			setText (restTime/1000 + TEXT_AFTER);
			restTime -= 1000;
			// The ticks show 60 down to 0. After the tick that shows 0, restTime becomes -1000 and
			// the button resets, so the wait is about 61 ticks.
			if(restTime < 0) {
				setEnabled(true);
				setText(TEXT_BEFORE);
				clearTimer();
			}
		}
	};
	
	public static interface OnClickCallBack {
		void onTimerClick();
	}
	
	public void setOnClickCallBackListener (OnClickCallBack c) {
		mCallback = c;
	}
	
	/**
	 * Both fields are null-checked, so this can be called when no countdown is running. It
	 * restores only the gray color, not the text or the enabled state.
	 */
	public void clearTimer () {
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if(timer != null){
			timer.cancel();
		}
		
		timer = null;
		setTextColor(mContext.getResources().getColor(android.R.color.darker_gray));
	}
	
}
