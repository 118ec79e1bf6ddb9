package com.amap.api.services.route;

import java.util.List;

/** Stand-in for AMap search's WalkRouteResult (AMap search SDK needs AMap's servers): the found paths. */
public class WalkRouteResult {
    private final List<WalkPath> paths;

    WalkRouteResult(List<WalkPath> paths) { this.paths = paths; }

    public List<WalkPath> getPaths() { return paths; }
}
