package com.amap.api.maps.model;

/** Stand-in for AMap's CameraPosition (AMap map SDK not usable here): where the camera looks and how close. */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {
        private LatLng target;
        private float zoom = 10f;

        public Builder target(LatLng target) { this.target = target; return this; }

        public CameraPosition build() { return new CameraPosition(target, zoom); }
    }
}
