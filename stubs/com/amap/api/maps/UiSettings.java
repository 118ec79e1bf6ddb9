package com.amap.api.maps;

import android.view.View;

/** Stand-in for AMap's UiSettings (AMap map SDK not usable here): shows or hides the map's +/- buttons. */
public final class UiSettings {
    private final MapView mapView;

    UiSettings(MapView mapView) { this.mapView = mapView; }

    public void setZoomControlsEnabled(boolean enabled) {
        mapView.zoomControls.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
