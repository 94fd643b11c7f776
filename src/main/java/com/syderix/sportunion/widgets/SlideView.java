/*
 * A horizontal row whose first child is the content and whose other children form a strip revealed
 * by scrolling left. An owner feeds touches to onRequireTouchEvent, which drags the row while the
 * finger moves and then snaps it open or shut.
 */
package com.syderix.sportunion.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 可左滑的行：第一个子 View 是内容，其后的子 View 在左滑后露出
 */
public class SlideView extends LinearLayout {

    private float mLastX;

    public SlideView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    private int holderWidth() {
        // Sums the widths of every child after the first; before layout these are 0, so the row
        // cannot scroll.
        int w = 0;
        for (int i = 1; i < getChildCount(); i++) {
            w += getChildAt(i).getWidth();
        }
        return w;
    }

    public void onRequireTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the scroll: from mLastX 300 to x 260 adds 40, and
                // the result is clamped between 0 and the strip width.
                int x = getScrollX() + (int) (mLastX - event.getX());
                scrollTo(Math.max(0, Math.min(x, holderWidth())), 0);
                mLastX = event.getX();
                break;
            default:
                // On up, cancel or any other action, the row opens fully if at least half the
                // strip shows: with a 200-pixel strip, a scroll of 100 opens and 99 closes.
                scrollTo(getScrollX() * 2 >= holderWidth() ? holderWidth() : 0, 0);
                break;
        }
    }
}
