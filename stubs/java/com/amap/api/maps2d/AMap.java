/* Stand-in for AMap's 2D map SDK (a renderer): the markers and the camera of a MapView. */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    CameraUpdate camera;
    private final MapView view;

    AMap(MapView view) {
        this.view = view;
    }

    /**
     * Returns the options themselves here; AMap returns a new Marker.
     */
    public MarkerOptions addMarker(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
        return options;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        view.invalidate();
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }
}
