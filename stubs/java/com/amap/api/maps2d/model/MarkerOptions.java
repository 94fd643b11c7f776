/* Stand-in for AMap's 2D map SDK (a renderer): a marker to place. */
package com.amap.api.maps2d.model;

public final class MarkerOptions {

    LatLng position;
    String title;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions title(String text) {
        title = text;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
