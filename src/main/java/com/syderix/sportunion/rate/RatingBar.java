package com.syderix.sportunion.rate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syderix.sportunion.R;

/**
 * 五星评分：点第 i 颗星评 i 分
 */
public class RatingBar extends LinearLayout {

	public interface OnRatingChangeListener {
		void onRatingChange(int RatingCount);
	}

	private static final int STAR_COUNT = 5;
	private OnRatingChangeListener mListener;

	public RatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i < STAR_COUNT; i++) {
			final int count = i + 1;
			ImageView star = new ImageView(context);
			star.setPadding(2, 2, 2, 2);
			star.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setStar(count);
					if (mListener != null) {
						mListener.onRatingChange(count);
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
		for (int i = 0; i < STAR_COUNT; i++) {
			((ImageView) getChildAt(i)).setImageResource(i < Math.round(star) ? R.drawable.star_on : R.drawable.star_off);
		}
	}
}
