package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (the SDK needs Baidu's servers and a device):
 * LocationClient calls it on the main thread with each result.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
