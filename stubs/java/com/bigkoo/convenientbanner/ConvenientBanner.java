/* Stand-in for Android-ConvenientBanner: a ViewPager of pages that turns to the next page on a timer. */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.List;

/**
 * Here the banner is itself the ViewPager; the library's banner is a layout that holds a looping
 * pager and page indicators.
 */
public class ConvenientBanner<T> extends ViewPager {

    private long mTurningTime;
    private boolean mTurning;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mTurning && getAdapter() != null && getAdapter().getCount() > 0) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
                postDelayed(this, mTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConvenientBanner<T> setPages(CBPageAdapter.CBViewHolderCreator<? extends CBPageAdapter.Holder<T>> creator,
                                        List<T> data) {
        setAdapter(new CBPageAdapter<T>(creator, data));
        return this;
    }

    public ConvenientBanner<T> startTurning(long turningTime) {
        stopTurning();
        mTurningTime = turningTime;
        mTurning = true;
        postDelayed(mTurn, turningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurn);
    }
}
