package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap search's RouteSearch (the real one asks AMap's route servers). A walking route
 * is the straight-line (haversine) distance at walking pace, 1.2 m/s, delivered as one WalkPath to
 * the listener on the main looper.
 */
public class RouteSearch {
    private static final double EARTH_RADIUS = 6371008.8;   // mean radius, metres
    private static final double WALK_SPEED = 1.2;           // metres per second
    private static final int CODE_INVALID_PARAMS = 1901;    // a point is missing

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    /**
     * The context is ignored in this stub.
     */
    public RouteSearch(Context context) {}

    public void setRouteSearchListener(OnRouteSearchListener listener) { this.listener = listener; }

    /**
     * This stub ignores the query's mode and works out the result at once on the calling thread,
     * using only the great-circle distance between the points. AMap's RouteSearch asks its route
     * servers for street paths instead, so real routes come out at least as long as these.
     */
    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final WalkRouteResult result;
        final int code;
        LatLonPoint from = query == null || query.fromAndTo == null ? null : query.fromAndTo.from;
        LatLonPoint to = query == null || query.fromAndTo == null ? null : query.fromAndTo.to;
        if (from == null || to == null) {
            result = null;
            code = CODE_INVALID_PARAMS;
        } else {
            double metres = haversine(from, to);
            List<WalkPath> paths = new ArrayList<>();
            paths.add(new WalkPath((float) metres, Math.round(metres / WALK_SPEED)));
            result = new WalkRouteResult(paths);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onWalkRouteSearched(result, code);
            }
        });
    }

    private static double haversine(LatLonPoint a, LatLonPoint b) {
        double p1 = Math.toRadians(a.getLatitude()), p2 = Math.toRadians(b.getLatitude());
        double dp = p2 - p1, dl = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }
}
