package com.alnovia.application.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a list of points of interest on the map, one marker each. Subclasses choose each
 * marker's picture through getBitmapDescriptor.
 */
public class PoiOverlay {
    private final AMap mAMap;
    private final List<PoiItem> mPois;
    /**
     * Only the markers this overlay added are kept, so removeFromMap leaves other markers alone.
     */
    private final ArrayList<Marker> mPoiMarks = new ArrayList<Marker>();

    public PoiOverlay(AMap amap, List<PoiItem> pois) {
        mAMap = amap;
        mPois = pois;
    }

    /** Adds a marker for every point, at its position, with its title and snippet. */
    public void addToMap() {
        // Each call adds a fresh set of markers. Calling it twice without removeFromMap doubles
        // them.
        for (int i = 0; i < mPois.size(); i++) {
            PoiItem poi = mPois.get(i);
            // The same index goes to getTitle and getBitmapDescriptor, so overrides can look up
            // mPois by position.
            Marker marker = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()))
                    .title(getTitle(i)).snippet(poi.getSnippet()).icon(getBitmapDescriptor(i)));
            mPoiMarks.add(marker);
        }
    }

    /** Removes the markers this overlay added. */
    public void removeFromMap() {
        for (Marker mark : mPoiMarks) {
            mark.remove();
        }
        // The list is cleared so a repeat call removes nothing twice.
        mPoiMarks.clear();
    }

    protected BitmapDescriptor getBitmapDescriptor(int index) {
        return null;
    }

    protected String getTitle(int index) {
        return mPois.get(index).getTitle();
    }
}
