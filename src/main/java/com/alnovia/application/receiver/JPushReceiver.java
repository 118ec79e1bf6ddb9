/*
 * Reads the JPush title, message, extras and message ID from a received broadcast's extras bundle
 * and logs each one that has a value.
 */
package com.alnovia.application.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 *
 *      JPush消息接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG ="jpushReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.e(TAG,intent.toString());
        Bundle bundle = intent.getExtras();
        // These keys are plain strings in JPush's "cn.jpush.android." namespace, so a missing key
        // gives null rather than an error.
        String title = bundle.getString("cn.jpush.android.TITLE");
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras =bundle.getString("cn.jpush.android.EXTRA");
        String msgId= bundle.getString("cn.jpush.android.MSG_ID");
        showTest("title",title);
        showTest("message",message);
        showTest("extras",extras);
        showTest("file",msgId);

    }
    /**
     * The label is used as the log tag; TextUtils.isEmpty treats null and "" alike, so absent or
     * blank fields produce no log line.
     */
    void showTest(String info,String msg){
        if (!TextUtils.isEmpty(msg)) {
            Log.e(info,msg);
        }
    }
}
