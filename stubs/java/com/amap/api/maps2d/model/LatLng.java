/* Stand-in for AMap's 2D map SDK (a renderer): a position. */
package com.amap.api.maps2d.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * Values stay unclamped, unlike AMap.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
