package com.amap.api.location;

/** Stand-in for AMap's AMapLocationClientOption (AMap location SDK not usable here). */
public class AMapLocationClientOption {
    /** Which platform providers are asked: GPS then network, network only, or GPS only. */
    public enum AMapLocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    boolean onceLocation;
    boolean onceLocationLatest;
    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    long interval = 2000;   // ms between reports when not onceLocation

    public AMapLocationClientOption setOnceLocation(boolean once) { onceLocation = once; return this; }

    /** Report once, the newest fix (here: the newest the platform has). */
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) { onceLocationLatest = latest; return this; }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { this.mode = mode; return this; }
}
