/* Stand-in for AMap's location SDK (a device service): a fix taken from Android's own Location. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(Location location) {
        super(location);
    }

    /** The stand-in has no geocoder, so the city is unknown. */
    public String getCity() {
        return "";
    }

    /**
     * Empty here; AMap gives the city code.
     */
    public String getCityCode() {
        return "";
    }
}
