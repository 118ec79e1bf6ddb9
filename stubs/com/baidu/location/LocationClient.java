package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client (it needs Baidu's servers and a device). After
 * start() it reports the platform LocationManager's last known fix (GPS first when the option
 * opens it, then network) to its listeners on the main thread: once, or every scanSpan ms (1000 or
 * more) until stop(). A run or test sets the fix (e.g. Robolectric's ShadowLocationManager); with
 * none, or without the location permission, the result is TypeCriteriaException with no position.
 */
public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            // Never asks for a fresh fix, unlike the real client, which locates anew.
            BDLocation location = new BDLocation(lastFix());
            if (option.scanSpan >= 1000) main.postDelayed(this, option.scanSpan);
            else started = false;
            for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) l.onReceiveLocation(location);
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) { listeners.add(listener); }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void start() {
        main.removeCallbacks(report);
        started = true;
        main.post(report);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }

    private Location lastFix() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<String>();
        if (option.openGps) providers.add(LocationManager.GPS_PROVIDER);
        providers.add(LocationManager.NETWORK_PROVIDER);
        for (String provider : providers) {
            try {
                Location fix = lm == null ? null : lm.getLastKnownLocation(provider);
                if (fix != null) return fix;
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission, or no such provider on this device: no fix from it
            }
        }
        return null;
    }
}
