/*
 * A HorizontalScrollView that takes a touch stream only when both its own logic and a
 * caller-supplied GestureDetector agree, and that reports each scroll change to an optional
 * listener.
 */
package com.syderix.sportunion.widgets;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动行：只拦截以横向为主的手势，并把滚动报给监听者
 */
public class HScrollView extends HorizontalScrollView {

    private final GestureDetector mGestureDetector;
    private OnScrollChangedListener mListener;

    public HScrollView(Context context, GestureDetector gestureDetector) {
        super(context);
        mGestureDetector = gestureDetector;
    }

    public void setListener(OnScrollChangedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector runs first on every intercepted event so it sees the whole gesture; placing
        // it after super in a short-circuit && would skip it whenever super declines.
        boolean horizontal = mGestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev) && horizontal;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
