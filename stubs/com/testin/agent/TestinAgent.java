package com.testin.agent;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Testin crash-report agent, which is not served: it reports nothing anywhere,
 * and only logs that it was started.
 */
public class TestinAgent {
    public static void init(Context context, String appKey, String channel) {
        Log.i("TestinAgent", "stand-in started for channel " + channel);
    }
}
