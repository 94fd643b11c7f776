/*
 * Stand-in for Android-PullToRefresh: a vertical container around a scrolling view. Dragging down
 * while that view is at its top (or up while it is at its bottom) past a threshold refreshes from
 * that end: the header (or footer) shows its refreshing label and the listener is called, until
 * onRefreshComplete. isHeaderShown / isFooterShown tell which end is refreshing.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean fromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean fromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** A header or footer: a text that is shown while pulling or refreshing. */
    static class LoadingLayout extends FrameLayout implements ILoadingLayout {
        final TextView text;
        CharSequence lastUpdated = "", pull = "", refreshing = "", release = "";

        LoadingLayout(Context context) {
            super(context);
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 24, 0, 24);
            text.setVisibility(GONE);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        /**
         * Shows a single line of text here; the library's header shows the label and the
         * last-updated text on separate lines, next to an indicator image.
         */
        void show(CharSequence label) {
            text.setText(label.length() == 0 ? lastUpdated : lastUpdated + " " + label);
            text.setVisibility(VISIBLE);
        }

        void hide() {
            text.setVisibility(GONE);
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdated = label;
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            pull = pullLabel;
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            refreshing = refreshingLabel;
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            release = releaseLabel;
        }
    }

    private final T mRefreshableView;
    private final LoadingLayout mHeader;
    private final LoadingLayout mFooter;
    private final int mTouchSlop;
    private final int mThreshold;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private boolean mHeaderShown;
    private boolean mFooterShown;
    private float mDownY;
    /** 1 while pulling the start, -1 while pulling the end, 0 otherwise. */
    private int mPulling;
    private boolean mReady;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The release threshold is a fixed 48dp of finger travel here; the library compares the
        // pull, damped by friction, with the header's height.
        mThreshold = (int) (48 * context.getResources().getDisplayMetrics().density);
        mHeader = new LoadingLayout(context);
        mFooter = new LoadingLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addLoadingViews(mHeader, mRefreshableView, mFooter);
        mReady = true;
    }

    /** Children given in a layout go into the scrolling view. */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        if (mReady && mRefreshableView instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) mRefreshableView).addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected void addLoadingViews(View header, T refreshableView, View footer) {
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                if (includeStart) mHeader.setLastUpdatedLabel(label);
                if (includeEnd) mFooter.setLastUpdatedLabel(label);
            }

            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) mHeader.setPullLabel(label);
                if (includeEnd) mFooter.setPullLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) mHeader.setRefreshingLabel(label);
                if (includeEnd) mFooter.setRefreshingLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) mHeader.setReleaseLabel(label);
                if (includeEnd) mFooter.setReleaseLabel(label);
            }
        };
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public boolean isHeaderShown() {
        return mHeaderShown;
    }

    public boolean isFooterShown() {
        return mFooterShown;
    }

    /**
     * Private here, while the library offers public isRefreshing and setRefreshing methods.
     */
    private boolean isRefreshing() {
        return mHeaderShown || mFooterShown;
    }

    /**
     * Hides the header or footer at once here; the library scrolls it back smoothly.
     */
    public void onRefreshComplete() {
        mHeaderShown = false;
        mFooterShown = false;
        mHeader.hide();
        mFooter.hide();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY() - mDownY);
            default:
                return mPulling != 0;
        }
    }

    private boolean startPull(float dy) {
        if (isRefreshing()) {
            return false;
        }
        if (dy > mTouchSlop && mMode.fromStart() && !mRefreshableView.canScrollVertically(-1)) {
            mPulling = 1;
        } else if (dy < -mTouchSlop && mMode.fromEnd() && !mRefreshableView.canScrollVertically(1)) {
            mPulling = -1;
        }
        return mPulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == 0 && !startPull(dy)) {
                    return true;
                }
                LoadingLayout end = mPulling > 0 ? mHeader : mFooter;
                // While pulling, this stub only swaps the texts; the library also moves the
                // content with the finger.
                end.show(Math.abs(dy) >= mThreshold ? end.release : end.pull);
                return true;
            case MotionEvent.ACTION_UP:
                if (mPulling != 0 && Math.abs(dy) >= mThreshold && (mPulling > 0) == (dy > 0)) {
                    refresh(mPulling > 0);
                } else if (!isRefreshing()) {
                    onRefreshComplete();
                }
                mPulling = 0;
                return true;
            default:
                if (!isRefreshing()) {
                    onRefreshComplete();
                }
                mPulling = 0;
                return true;
        }
    }

    private void refresh(boolean fromStart) {
        mHeaderShown = fromStart;
        mFooterShown = !fromStart;
        LoadingLayout end = fromStart ? mHeader : mFooter;
        end.show(end.refreshing);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }
}
