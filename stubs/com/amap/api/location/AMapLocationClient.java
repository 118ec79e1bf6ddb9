package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap's AMapLocationClient (the real one needs AMap's servers and a device). It reports
 * the platform LocationManager's last known fix (GPS, then network, as the mode allows) on the main
 * looper after startLocation(): once, or every 2 s until stopLocation(). A run or test sets the fix
 * (e.g. Robolectric's ShadowLocationManager). No fix gives error 13, no permission error 12.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            AMapLocation location = locate();
            if (option.onceLocation || option.onceLocationLatest) started = false;
            else main.postDelayed(this, option.interval);
            if (listener != null) listener.onLocationChanged(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void startLocation() {
        main.removeCallbacks(report);
        started = true;
        main.post(report);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers;
        switch (option.mode) {
            case Battery_Saving: providers = new String[]{LocationManager.NETWORK_PROVIDER}; break;
            case Device_Sensors: providers = new String[]{LocationManager.GPS_PROVIDER}; break;
            default: providers = new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        }
        boolean denied = false;
        if (lm != null) {
            for (String provider : providers) {
                try {
                    Location fix = lm.getLastKnownLocation(provider);
                    if (fix != null) return new AMapLocation(fix);
                } catch (SecurityException e) {
                    denied = true;
                } catch (IllegalArgumentException e) {
                    // provider unknown on this device
                }
            }
        }
        return denied ? new AMapLocation(12, "location permission missing")
                : new AMapLocation(13, "location failed: no fix from GPS or network");
    }
}
