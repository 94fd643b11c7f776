/*
 * Shows short toasts through a context stored once by init; before init runs, show does nothing.
 */
package com.syderix.sportunion.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 用应用上下文弹出短提示
 */
public class ToastUtils {

    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static void show(String text) {
        if (mContext != null) {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        }
    }
}
