package com.baidu.location;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK's result: the platform fix it was made from, or none, with
 * the SDK's result type codes. No reverse geocoding or POI search here, so the city, address,
 * description and POI list are null, and the coordinates are the fix's own (no bd09 shift).
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final Location fix;
    private final int locType;

    /** A result from this fix, or, when fix is null, a failure with no position. */
    BDLocation(Location fix) {
        this.fix = fix;
        this.locType = fix == null ? TypeCriteriaException
                : android.location.LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
    }

    public int getLocType() { return locType; }

    /** The latitude; with no fix the SDK's "no value", 4.9E-324. */
    public double getLatitude() { return fix == null ? Double.MIN_VALUE : fix.getLatitude(); }

    public double getLongitude() { return fix == null ? Double.MIN_VALUE : fix.getLongitude(); }

    public String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(fix == null ? System.currentTimeMillis() : fix.getTime()));
    }

    public float getRadius() { return fix == null ? 0 : fix.getAccuracy(); }

    public float getSpeed() { return fix == null ? 0 : fix.getSpeed(); }

    public double getAltitude() { return fix == null ? 0 : fix.getAltitude(); }

    public float getDirection() { return fix == null ? 0 : fix.getBearing(); }

    public int getSatelliteNumber() {
        return fix == null || fix.getExtras() == null ? 0 : fix.getExtras().getInt("satellites");
    }

    /** The network operator; 0 is unknown. */
    public int getOperators() { return 0; }

    public String getCity() { return null; }

    public String getAddrStr() { return null; }

    public String getLocationDescribe() { return null; }

    public List<Poi> getPoiList() { return null; }
}
