package com.amap.api.services.route;

/** Stand-in for AMap search's WalkPath (AMap search SDK needs AMap's servers): one walking route. */
public class WalkPath {
    private final float distance;
    private final long duration;

    WalkPath(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    /** Metres. */
    public float getDistance() { return distance; }

    /** Seconds. */
    public long getDuration() { return duration; }
}
