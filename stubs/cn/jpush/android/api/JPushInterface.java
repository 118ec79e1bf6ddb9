package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush client SDK (not served; the push service and its servers can't be had
 * here). No device is ever registered with a push server, so the registration ID stays empty,
 * as the real SDK reports it before registration has finished.
 */
public class JPushInterface {
    public static String getRegistrationID(Context context) {
        return "";
    }
}
