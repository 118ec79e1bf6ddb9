package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

/** Stand-in for AMap's marker Animation base (AMap map SDK not usable here): duration and interpolator. */
public abstract class Animation {
    long duration = 250;
    Interpolator interpolator;

    public void setDuration(long duration) { this.duration = duration; }

    public void setInterpolator(Interpolator interpolator) { this.interpolator = interpolator; }
}
