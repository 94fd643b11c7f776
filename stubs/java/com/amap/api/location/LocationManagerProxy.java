/*
 * Stand-in for AMap's LocationManagerProxy (a device service). It hands on to Android's
 * LocationManager: the provider "lbs" means the network provider, and each fix reaches the
 * listener as an AMapLocation. Without the permission or the provider it delivers nothing.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

    private final LocationManager mManager;
    private final Map<AMapLocationListener, LocationListener> mListeners =
            new HashMap<AMapLocationListener, LocationListener>();
    private boolean mGpsEnable;

    private LocationManagerProxy(Context context) {
        mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void setGpsEnable(boolean enable) {
        mGpsEnable = enable;
    }

    public void requestLocationData(String provider, long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        LocationListener l = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new AMapLocation(location));
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
                listener.onStatusChanged(p, status, extras);
            }

            @Override
            public void onProviderEnabled(String p) {
                listener.onProviderEnabled(p);
            }

            @Override
            public void onProviderDisabled(String p) {
                listener.onProviderDisabled(p);
            }
        };
        // Any other provider name goes to Android as given; AMap's "lbs" uses AMap's own network
        // positioning, while here it becomes Android's network provider.
        String androidProvider = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
        try {
            mManager.requestLocationUpdates(androidProvider, minTime, minDistance, l, Looper.getMainLooper());
            if (mGpsEnable) {
                mManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, l,
                        Looper.getMainLooper());
            }
            mListeners.put(listener, l);
        } catch (RuntimeException e) {
            // no permission or no such provider: no fixes
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener l = mListeners.remove(listener);
        if (l != null) {
            mManager.removeUpdates(l);
        }
    }

    public void destroy() {
        for (LocationListener l : mListeners.values()) {
            mManager.removeUpdates(l);
        }
        mListeners.clear();
    }
}
