package com.alnovia.application.view;

import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * The markers of a walking route drawn on the map.
 */
public class WalkRouteOverlay {
    private final List<Marker> routeMarkers = new ArrayList<Marker>();

    /** Takes the route's markers off the map. */
    public void removeFromMap() {
        for (Marker marker : routeMarkers) {
            marker.remove();
        }
        // The list is cleared after removal so a second call has nothing to remove.
        routeMarkers.clear();
    }
}
