/*
 * Shows a cancelable prompt asking whether to upgrade. On confirmation it downloads the APK at the
 * "url" argument to kfmt.apk in external storage through Biz.downLoadFile. When the download
 * succeeds, the file is checked against this app's package name and signing certificates. A
 * mismatch deletes the file and shows an error toast; a match starts the package installer on it.
 * A failed download shows the listener's error text as a toast. The biz and file fields are set in
 * onCreateDialog and read later by the click and download callbacks.
 */
package com.alnovia.application.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.alnovia.application.MyApplication;
import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;

import java.io.File;
import java.util.Arrays;

public class UpdateDialog extends DialogFragment {

    private Biz biz;
    private File file;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        biz = new Biz();
        file = new File(Environment.getExternalStorageDirectory() + "/kfmt.apk");
        // The fragment needs an arguments Bundle: a null Bundle throws NullPointerException here,
        // and a missing "url" key passes null on to the download.
        final String url = getArguments().getString("url");

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        // Back press or an outside tap closes the dialog without starting any download.
        alert.setCancelable(true);
        alert.setMessage("发现新版本，是否升级？");
        alert.setPositiveButton("马上升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Toasts and the install launch use the application context, which does not depend
                // on this fragment still being attached when the download callbacks run.
                Toast.makeText(MyApplication.getAppContext(), "文件下载中请稍后", Toast.LENGTH_SHORT).show();
                biz.downLoadFile(MyApplication.getAppContext(), url, file, new GeneralListener() {
                    @Override
                    public void success(Object obj) {
                        // The download must pass the package and signature check before the
                        // installer is started; a rejected file is deleted so it is not left
                        // behind.
                        if (!matchesInstalledPackage(MyApplication.getAppContext(), file)) {
                            file.delete();
                            Toast.makeText(MyApplication.getAppContext(), "安装包校验失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Android requires this flag when startActivity is called on a
                        // non-Activity context such as the application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // This builds the same path string that the file field was created from in
                        // onCreateDialog.
                        String fileName = Environment
                                .getExternalStorageDirectory() + "/kfmt.apk";
                        intent.setDataAndType(Uri.parse("file://" + fileName),
                                "application/vnd.android.package-archive");
                        MyApplication.getAppContext().startActivity(intent);
                    }

                    @Override
                    public void failed(String error) {
                        Toast.makeText(MyApplication.getAppContext(), error, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
        // With a null listener the button only dismisses the dialog.
        alert.setNegativeButton("残忍拒绝", null);
        return alert.create();
    }

    /**
     * Returns true only when all of these hold: the APK parses, it carries at least one signature,
     * it declares this app's package name, and Arrays.equals finds its signature array equal to
     * the installed one element by element and in order. For example, an archive for the same
     * package signed with a different key gives false.
     */
    private static boolean matchesInstalledPackage(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
