package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** Stand-in for AMap's CameraUpdate (AMap map SDK not usable here): a new target and/or zoom. */
public final class CameraUpdate {
    final LatLng target;   // null: keep the target
    final float zoom;      // NaN: keep the zoom

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
