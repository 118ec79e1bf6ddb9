package com.amap.api.services.route;

/** Stand-in for AMap search's BusRouteResult (AMap search SDK needs AMap's servers); never produced here, only named by OnRouteSearchListener. */
public class BusRouteResult {
    BusRouteResult() {}
}
