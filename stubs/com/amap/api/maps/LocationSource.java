package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for AMap's LocationSource (AMap map SDK not usable here): the map calls activate when
 * my-location is turned on and deactivate when it is turned off; the source reports fixes back.
 */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
