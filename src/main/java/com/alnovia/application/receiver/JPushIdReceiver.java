/*
 * Whenever a broadcast arrives, fetches this device's JPush registration ID and stores it in the
 * static MyApplication.JPushId field, then logs it.
 */
package com.alnovia.application.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alnovia.application.MyApplication;

import cn.jpush.android.api.JPushInterface;

/**
 *
 *      极光id广播接收者
 *
 */
public class JPushIdReceiver extends BroadcastReceiver {



    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is never read; the ID comes from JPushInterface, so each broadcast overwrites
        // the stored value with the current one.
        String JpushUserId = JPushInterface.getRegistrationID(context);
        MyApplication.JPushId = JpushUserId;
        Log.e("JpushUserId",JpushUserId);
        Log.e("JpushUserId","接受到广播");

    }
}
