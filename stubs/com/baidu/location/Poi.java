package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's point of interest. No POI search here, so
 * BDLocation.getPoiList() is always null and none is made.
 */
public class Poi {
    private String id;
    private String name;
    private double rank;

    public String getId() { return id; }

    public String getName() { return name; }

    public double getRank() { return rank; }
}
