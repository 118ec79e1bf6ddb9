package com.amap.api.maps.model;

import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Stand-in for AMap's Marker (AMap map SDK not usable here). A marker is an ImageView child of the
 * MapView, placed by the map at its projected position (anchored bottom-centre); the map makes it.
 */
public final class Marker {
    private final ImageView view;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private Object object;

    /** Made by AMap.addMarker: the view is the marker's image on the map. */
    public Marker(ImageView view, MarkerOptions options) {
        this.view = view;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        view.setContentDescription(title);
        if (options.icon != null) setIcon(options.icon);
    }

    public void setIcon(BitmapDescriptor icon) {
        view.setImageBitmap(icon.bitmap(view.getContext()));
    }

    public LatLng getPosition() { return position; }

    public String getTitle() { return title; }

    public String getSnippet() { return snippet; }

    public Object getObject() { return object; }

    public void setObject(Object object) { this.object = object; }

    /** No info window is ever drawn by the stand-in map, so there is none to hide. */
    public void hideInfoWindow() {}

    /** Takes the marker's view off the map; the map forgets the marker at its next layout. */
    public void remove() {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
