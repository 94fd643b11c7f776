/*
 * Gives the OS release string, or an empty string when the platform reports none, and the display
 * density factor of a context.
 */
package com.syderix.sportunion.utils;

import android.content.Context;
import android.os.Build;

public class DeviceUtil {

    public static String getOsVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
