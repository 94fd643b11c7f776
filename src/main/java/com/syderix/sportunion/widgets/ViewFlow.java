/*
 * An AdapterViewFlipper with only the XML constructor; it declares a callback type carrying the
 * switched-to view and its position.
 */
package com.syderix.sportunion.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterViewFlipper;

/**
 * 横向翻页的 AdapterView，翻页时通知指示器
 */
public class ViewFlow extends AdapterViewFlipper {

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
