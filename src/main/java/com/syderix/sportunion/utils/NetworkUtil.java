/*
 * Classifies the current connection through ConnectivityManager and can turn a type into its enum
 * name. getInstance creates one shared instance lazily, and the class holds no other state.
 */
package com.syderix.sportunion.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtil {

    public enum NetworkTypeEnum {
        UNKNOWN, INVALID, WIFI, MOBILE
    }

    private static NetworkUtil instance;

    public static NetworkUtil getInstance() {
        if (instance == null) {
            instance = new NetworkUtil();
        }
        return instance;
    }

    public NetworkTypeEnum getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service, no active network or a network not yet connected all give
        // INVALID; UNKNOWN is never returned here.
        if (info == null || !info.isConnected()) {
            return NetworkTypeEnum.INVALID;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkTypeEnum.WIFI : NetworkTypeEnum.MOBILE;
    }

    public String getNetworkStateDesc(NetworkTypeEnum type) {
        return type == null ? NetworkTypeEnum.UNKNOWN.name() : type.name();
    }
}
