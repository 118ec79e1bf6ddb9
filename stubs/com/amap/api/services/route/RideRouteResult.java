package com.amap.api.services.route;

/** Stand-in for AMap search's RideRouteResult (AMap search SDK needs AMap's servers); never produced here, only named by OnRouteSearchListener. */
public class RideRouteResult {
    RideRouteResult() {}
}
