/*
 * Unlike AMap's MapView, which renders real map tiles, this stub paints only a plain grid, the
 * my-location dot and its own +/- buttons. Markers are ImageView children, placed in onLayout by
 * Web-Mercator projection around the camera target, so they move when the camera moves.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.Map;

/**
 * Stand-in for AMap's MapView (the real one renders AMap tiles with native code and needs AMap's
 * servers). A plain FrameLayout: it paints a tile grid, the my-location dot and +/- zoom buttons,
 * and lays out marker views at their Web-Mercator position around the camera target.
 */
public class MapView extends FrameLayout {
    private static final double EARTH_RADIUS = 6378137.0;
    private AMap map;
    final LinearLayout zoomControls;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        zoomControls = new LinearLayout(context);
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        zoomControls.addView(zoomButton("+", 1f));
        zoomControls.addView(zoomButton("\u2212", -1f));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        lp.setMargins(0, 0, dp(12), dp(24));
        addView(zoomControls, lp);
    }

    private TextView zoomButton(String label, final float delta) {
        TextView b = new TextView(getContext());
        b.setText(label);
        b.setTextSize(20);
        b.setGravity(Gravity.CENTER);
        b.setTextColor(Color.DKGRAY);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setStroke(1, Color.LTGRAY);
        b.setBackground(bg);
        b.setLayoutParams(new LinearLayout.LayoutParams(dp(40), dp(40)));
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) { getMap().zoomBy(delta); }
        });
        return b;
    }

    private int dp(float v) { return Math.round(v * density); }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle savedState) {
        if (savedState != null && savedState.containsKey("amap.camera.lat")) {
            getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(savedState.getDouble("amap.camera.lat"), savedState.getDouble("amap.camera.lng")),
                    savedState.getFloat("amap.camera.zoom")));
        }
    }

    /**
     * Empty in this stub, whereas AMap's MapView resumes its map rendering here.
     */
    public void onResume() {}

    /**
     * Empty in this stub, whereas AMap's MapView pauses its map rendering here.
     */
    public void onPause() {}

    public void onSaveInstanceState(Bundle outState) {
        AMap m = getMap();
        outState.putDouble("amap.camera.lat", m.target.latitude);
        outState.putDouble("amap.camera.lng", m.target.longitude);
        outState.putFloat("amap.camera.zoom", m.zoom);
    }

    /** Turns my-location off (deactivating the source) and drops all markers. */
    public void onDestroy() {
        if (map != null) map.destroy();
    }

    void addMarkerView(ImageView view) {
        addView(view, indexOfChild(zoomControls), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    // ---- projection: Web Mercator, 256dp tiles, camera target at the view's centre ----

    private double worldSize() { return 256.0 * density * Math.pow(2, getMap().zoom); }

    private static double mercX(double lng) { return (lng + 180.0) / 360.0; }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private float screenX(double lng) {
        return (float) ((mercX(lng) - mercX(getMap().target.longitude)) * worldSize() + getWidth() / 2.0);
    }

    private float screenY(double lat) {
        return (float) ((mercY(lat) - mercY(getMap().target.latitude)) * worldSize() + getHeight() / 2.0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        AMap m = getMap();
        m.pruneRemoved();
        for (Map.Entry<Marker, ImageView> e : m.markers.entrySet()) {
            LatLng p = e.getKey().getPosition();
            ImageView v = e.getValue();
            if (p == null) continue;
            int x = Math.round(screenX(p.longitude)), y = Math.round(screenY(p.latitude));
            int w = v.getMeasuredWidth(), h = v.getMeasuredHeight();
            v.layout(x - w / 2, y - h, x - w / 2 + w, y);   // anchor: bottom centre
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(242, 239, 233));
        // tile grid, fixed to the map so camera moves show
        double world = worldSize(), tile = 256.0 * density;
        float ox = (float) (getWidth() / 2.0 - mercX(getMap().target.longitude) * world);
        float oy = (float) (getHeight() / 2.0 - mercY(getMap().target.latitude) * world);
        paint.setColor(Color.rgb(224, 220, 212));
        paint.setStrokeWidth(1);
        for (double x = ox % tile; x < getWidth(); x += tile) canvas.drawLine((float) x, 0, (float) x, getHeight(), paint);
        for (double y = oy % tile; y < getHeight(); y += tile) canvas.drawLine(0, (float) y, getWidth(), (float) y, paint);
        android.location.Location loc = getMap().myLocation;
        if (loc != null) {
            float x = screenX(loc.getLongitude()), y = screenY(loc.getLatitude());
            double metresPerPx = Math.cos(Math.toRadians(loc.getLatitude())) * 2 * Math.PI * EARTH_RADIUS / world;
            float acc = (float) (loc.getAccuracy() / metresPerPx);
            paint.setStyle(Paint.Style.FILL);
            if (acc > dp(8)) {
                paint.setColor(Color.argb(40, 33, 150, 243));
                canvas.drawCircle(x, y, acc, paint);
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, dp(8), paint);
            paint.setColor(Color.rgb(33, 150, 243));
            canvas.drawCircle(x, y, dp(6), paint);
        }
    }
}
