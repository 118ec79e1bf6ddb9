package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options. openGps adds the GPS fix to the network one;
 * scanSpan is the repeat interval (under 1000 ms: once). The other settings change nothing here
 * (high accuracy is the only mode; no address, POI, coordinate shift or process of its own).
 */
public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    boolean openGps;
    int scanSpan;

    public void setLocationMode(LocationMode mode) { }

    /**
     * Ignored: coordinates stay WGS-84 as LocationManager gives them.
     */
    public void setCoorType(String coorType) { }

    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

    public void setOpenGps(boolean openGps) { this.openGps = openGps; }

    public void setIsNeedAddress(boolean need) { }

    public void setLocationNotify(boolean notify) { }

    public void setIsNeedLocationDescribe(boolean need) { }

    public void setIsNeedLocationPoiList(boolean need) { }

    public void setIgnoreKillProcess(boolean ignore) { }

    public void SetIgnoreCacheException(boolean ignore) { }

    public void setEnableSimulateGps(boolean enable) { }
}
