/*
 * Gives RouteSearch.OnRouteSearchListener empty bodies for bus, drive, walk and ride results. A
 * caller subclasses it and overrides only the kind of search it starts. Results and error codes of
 * every other kind are dropped.
 */
package com.alnovia.application.callback;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

/**
 * A route search listener that ignores every result; callers override the kind they ask for.
 */
public class MyRoudeListener implements RouteSearch.OnRouteSearchListener {
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }
}
