/*
 * The camera jumps straight to each update, with nothing drawn but marker ImageViews inside the
 * MapView and no tiles. A pending animateCamera callback is cancelled by the next camera move, and
 * my-location fixes come only from the LocationSource set here.
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for AMap's AMap controller (the real map needs native libraries, AMap's tile servers and
 * a device). It keeps a camera (target + zoom); markers are ImageViews inside the MapView placed at
 * their Web-Mercator position around the camera target; my-location comes from a LocationSource.
 */
public class AMap {
    /** Locate once and centre the camera on the first fix. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f;

    private final MapView mapView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings;
    final Map<Marker, ImageView> markers = new LinkedHashMap<>();
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10f;
    Location myLocation;
    private boolean myLocationEnabled;
    private boolean centredOnFix;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private LocationSource locationSource;
    private OnMarkerClickListener markerClickListener;
    private CancelableCallback pendingCallback;
    private Runnable pendingFinish;

    private final LocationSource.OnLocationChangedListener locationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location == null) return;
                    myLocation = location;
                    if (myLocationType == LOCATION_TYPE_LOCATE && !centredOnFix) {
                        centredOnFix = true;
                        apply(CameraUpdateFactory.changeLatLng(
                                new LatLng(location.getLatitude(), location.getLongitude())));
                    } else {
                        mapView.invalidate();
                    }
                }
            };

    AMap(MapView mapView) {
        this.mapView = mapView;
        this.uiSettings = new UiSettings(mapView);
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public void moveCamera(CameraUpdate update) {
        cancelPending();
        apply(update);
    }

    /** Applies the update at once and reports onFinish from the main looper. */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        cancelPending();
        // durationMs is never read, so the camera jumps at once, unlike AMap, which animates over
        // that many milliseconds; onFinish still comes from a later main-looper post, not from
        // this call.
        apply(update);
        if (callback == null) return;
        pendingCallback = callback;
        pendingFinish = new Runnable() {
            @Override
            public void run() {
                pendingCallback = null;
                pendingFinish = null;
                callback.onFinish();
            }
        };
        main.post(pendingFinish);
    }

    private void cancelPending() {
        if (pendingFinish == null) return;
        main.removeCallbacks(pendingFinish);
        CancelableCallback cb = pendingCallback;
        pendingFinish = null;
        pendingCallback = null;
        cb.onCancel();
    }

    private void apply(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (!Float.isNaN(update.zoom)) zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        mapView.requestLayout();
        mapView.invalidate();
    }

    void zoomBy(float delta) {
        apply(new CameraUpdate(null, zoom + delta));
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) locationSource.deactivate();
        locationSource = source;
        if (source != null && myLocationEnabled) source.activate(locationListener);
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) locationSource.activate(locationListener);
            else locationSource.deactivate();
        }
        if (!enabled) myLocation = null;
        mapView.invalidate();
    }

    public void setMyLocationType(int type) { myLocationType = type; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    /** Puts a marker's view on the map; clicks on it go to the OnMarkerClickListener. */
    public Marker addMarker(MarkerOptions options) {
        ImageView view = new ImageView(mapView.getContext());
        final Marker marker = new Marker(view, options);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
                if (!consumed && marker.getPosition() != null) moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
            }
        });
        markers.put(marker, view);
        mapView.addMarkerView(view);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        for (Marker m : new ArrayList<>(markers.keySet())) m.remove();
        markers.clear();
    }

    /** Forgets markers whose view was taken off the map by Marker.remove(). */
    void pruneRemoved() {
        for (Iterator<ImageView> it = markers.values().iterator(); it.hasNext(); ) {
            if (it.next().getParent() != mapView) it.remove();
        }
    }

    void destroy() {
        cancelPending();
        setMyLocationEnabled(false);
        clear();
    }
}
