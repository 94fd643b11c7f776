/* Stand-in for AMap's 2D map SDK (a renderer): where the camera looks and how far (degrees across the view). */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final double span;

    CameraUpdate(LatLng target, double span) {
        this.target = target;
        this.span = span;
    }
}
