/*
 * Shows a cancelable dialog offering to call a fixed service number, and places the call only once
 * the CALL_PHONE runtime permission is held. On "拨打" it checks the permission: if granted it calls
 * CallPhone. Otherwise it either sends the user to this app's settings page or asks for the
 * permission. A flag in the "permission" shared preferences decides which, together with the
 * system rationale check. The answer to the permission request goes to the hosting activity, not
 * to this dialog.
 */
package com.alnovia.application.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class AlertFragmentDialog extends DialogFragment {
    /**
     * Request code handed to requestPermissions so the activity's result callback can tell this
     * request apart from others; its value is 1.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setMessage("客服电话：" + "400-555-0100");
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 检查是否获得了权限（Android6.0运行时权限）
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // 没有获得授权，申请授权
                    SharedPreferences asked = getActivity().getSharedPreferences("permission", Context.MODE_PRIVATE);
                    // The preference flag is written just before the first request, so every later
                    // tap while still denied takes the settings branch, even when the system
                    // reports no rationale.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)
                            || asked.getBoolean(Manifest.permission.CALL_PHONE, false)) {
                        // 返回值：
                        // 如果用户之前拒绝过此权限，再次申请时返回true
                        // 如果用户之前拒绝 且 勾选了“不再提示”，返回false
                        // 如果设备策略禁止应用拥有此权限，返回false
                        // So a request already made once that left no rationale was refused for
                        // good, and the system would refuse a new one unseen: settings it is.
                        Toast.makeText(getActivity(), "请授权！", Toast.LENGTH_LONG).show();
                        // 帮跳转到该应用的设置界面，让用户手动授权
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" URI carrying this app's package name makes the settings
                        // screen open this app's detail page.
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        // Saving the flag before asking means the next denied tap goes to settings
                        // whatever the user answers now; apply() writes asynchronously.
                        asked.edit().putBoolean(Manifest.permission.CALL_PHONE, true).apply();
                        // 注意这里回调的是onRequestPermissionsResult方法
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {
                    // 已获得授权，可以打电话
                    CallPhone();
                }
            }
        });
        // A null listener makes "取消" simply dismiss the dialog.
        builder.setNegativeButton("取消", null);
        return builder.create();
    }

    /**
     * Starts ACTION_CALL, which dials straight away and needs CALL_PHONE; in this dialog it is
     * reached only from the granted branch.
     */
    public void CallPhone() {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel://4005550100");
        callIntent.setData(data);
        startActivity(callIntent);
    }

}
