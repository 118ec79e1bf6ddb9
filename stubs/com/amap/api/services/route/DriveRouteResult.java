package com.amap.api.services.route;

/** Stand-in for AMap search's DriveRouteResult (AMap search SDK needs AMap's servers); never produced here, only named by OnRouteSearchListener. */
public class DriveRouteResult {
    DriveRouteResult() {}
}
