/*
 * Draws a Volley NetworkImageView clipped to the largest circle centred in the view, so a square
 * avatar appears round.
 */
package com.syderix.sportunion.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 圆形网络图片（头像）
 */
public class CircleNetworkImageView extends NetworkImageView {

    private final Path mClip = new Path();

    public CircleNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClip.reset();
        // The radius is half the shorter side, so a 120×80 view gets radius 40 centred at (60,
        // 40); the one path is reset and reused on every draw.
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving before the clip and restoring after super.onDraw keeps the circle from clipping
        // anything drawn later on the canvas.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
