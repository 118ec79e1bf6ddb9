package com.amap.api.maps.model;

/**
 * Stand-in for AMap's MarkerOptions (AMap map SDK not usable here): what AMap.addMarker needs to
 * put a marker on the map (the machines overlay adds its markers with it).
 */
public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }

    public MarkerOptions title(String title) { this.title = title; return this; }

    public MarkerOptions snippet(String snippet) { this.snippet = snippet; return this; }

    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
}
