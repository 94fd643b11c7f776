/*
 * A row of five star images acting as a 0–5 rating control. Each star's click handler computes the
 * new count, redraws every star through setStar, then notifies the listener. setStar is also the
 * public setter and keeps mStar in step with what is drawn.
 */
package com.syderix.sportunion.rate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syderix.sportunion.R;

/**
 * 五星评分：点第 i 颗星评 i 分；再点当前那颗星少一分（点第一颗可清零）
 */
public class RatingBar extends LinearLayout {

	public interface OnRatingChangeListener {
		void onRatingChange(int RatingCount);
	}

	private static final int STAR_COUNT = 5;
	private OnRatingChangeListener mListener;
	private int mStar;

	public RatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i < STAR_COUNT; i++) {
			final int count = i + 1;
			ImageView star = new ImageView(context);
			star.setPadding(2, 2, 2, 2);
			star.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// With a rating of 3, a tap on star 3 gives 2 and a tap on star 5 gives 5;
					// tapping star 1 when the rating is 1 gives 0.
					int star = count == mStar ? count - 1 : count;
					setStar(star);
					if (mListener != null) {
						mListener.onRatingChange(star);
					}
				}
			});
			addView(star);
		}
		setStar(0);
	}

	public void setOnRatingChangeListener(OnRatingChangeListener listener) {
		mListener = listener;
	}

	public void setStar(float star) {
		// Rounds to the nearest star, so 3.5 becomes 4 and 2.4 becomes 2; a value above 5 lights
		// all stars and a negative one lights none, while mStar keeps the rounded value.
		mStar = Math.round(star);
		for (int i = 0; i < STAR_COUNT; i++) {
			((ImageView) getChildAt(i)).setImageResource(i < Math.round(star) ? R.drawable.star_on : R.drawable.star_off);
		}
	}
}
