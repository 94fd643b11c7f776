/* Stand-in for AMap's 2D map SDK (a renderer). */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public final class CameraUpdateFactory {

    /** Zoom z shows 360 / 2^z degrees across. */
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, 360 / Math.pow(2, zoom));
    }

    /**
     * Padding is ignored here; AMap keeps that many pixels clear around the box.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                bounds.northeast.longitude - bounds.southwest.longitude);
        return new CameraUpdate(center, Math.max(span * 1.2, 0.01));
    }

    private CameraUpdateFactory() {
    }
}
