package com.amap.api.maps.model.animation;

/** Stand-in for AMap's marker AlphaAnimation (AMap map SDK not usable here): a fade between two alphas. */
public class AlphaAnimation extends Animation {
    final float fromAlpha;
    final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
