/*
 * Stand-in for AMap's 2D map SDK (a renderer, which needs AMap's servers and key): a plain view
 * that draws each marker as a dot with its title where the camera puts it.
 */
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps2d.model.MarkerOptions;

public class MapView extends View {

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here; AMap's MapView needs them to create, resume, pause
     * and free its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map.camera == null) {
            return;
        }
        double scale = Math.min(getWidth(), getHeight()) / map.camera.span;
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        for (MarkerOptions m : map.markers) {
            float x = (float) (getWidth() / 2 + (m.getPosition().longitude - map.camera.target.longitude) * scale);
            float y = (float) (getHeight() / 2 - (m.getPosition().latitude - map.camera.target.latitude) * scale);
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
            canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(m.getTitle() == null ? "" : m.getTitle(), x + 12, y, paint);
        }
    }
}
