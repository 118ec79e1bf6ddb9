/*
 * Scans a QR code from the camera preview and returns two ids from it. The camera opens only when
 * both the preview surface exists and camera permission is granted. So openCamera is tried from
 * onResume, the permission result and surfaceChanged, and whichever comes last actually opens it.
 * A code whose link has non-empty machineId and productId ends the activity with RESULT_OK. Any
 * other code shows a toast once per distinct text. The camera is released in onPause, on surface
 * loss and before a result is returned.
 */
package com.alnovia.application.cn.hugo.android.scanner;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.alnovia.application.R;
import com.alnovia.application.activity.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫码购买：相机预览的每一帧交给ZXing识别，读到咖啡机的二维码（链接的参数里带machineId和productId）
 * 即把这两个值作为结果返回；返回键取消。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Request code checked in onRequestPermissionsResult; results for other codes are ignored
     * there.
     */
    private static final int REQUEST_CAMERA = 1;

    private SurfaceHolder surfaceHolder;
    /**
     * Set in surfaceChanged and cleared in surfaceDestroyed, so openCamera knows whether there is
     * a surface to hand to setPreviewDisplay.
     */
    private boolean hasSurface;
    private Camera camera;
    /**
     * Read once when the camera opens and used for every frame, since the frame bytes carry no
     * size.
     */
    private Camera.Size previewSize;
    private final QRCodeReader reader = new QRCodeReader();
    // 上次提示过的无效二维码，同一个码不重复提示
    private String shownText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array means the request was interrupted. Nothing is done then, and the
        // next onResume asks again.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, R.string.permission_failed, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /** 有了预览画面的Surface才打开相机，开始预览和识别。 */
    private void openCamera() {
        // Handles both orders of arrival. Without a surface it waits for surfaceChanged, and with
        // a camera already open a second call does nothing.
        if (!hasSurface || camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            // Rotates only the displayed preview to portrait.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            previewSize = camera.getParameters().getPreviewSize();
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("scan", "相机打开失败", e);
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is removed first so that no frame arrives after release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Uses the whole frame as the scan area, reading the first width×height bytes of the YUV
        // data as brightness; at 1280×720 that is 921600 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height,
                0, 0, previewSize.width, previewSize.height, false);
        String text;
        try {
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // Most frames hold no readable code, so a failed decode simply waits for the next
            // frame.
            return;
        } finally {
            // reset runs whether or not decoding succeeded, before the next frame is decoded.
            reader.reset();
        }
        Uri uri = Uri.parse(text);
        // getQueryParameter throws on non-hierarchical URIs, so such texts count as invalid. For
        // example, a link ending "?machineId=12&productId=3" yields "12" and "3".
        String machineId = uri.isHierarchical() ? uri.getQueryParameter("machineId") : null;
        String productId = uri.isHierarchical() ? uri.getQueryParameter("productId") : null;
        if (TextUtils.isEmpty(machineId) || TextUtils.isEmpty(productId)) {
            // Comparing with the last shown text stops the same invalid code, seen frame after
            // frame, from raising a toast each time; a different invalid code still does.
            if (!text.equals(shownText)) {
                shownText = text;
                Toast.makeText(this, R.string.scan_not_machine, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Closed before the result is set, so no further frames reach this method while the
        // activity finishes.
        closeCamera();
        Intent result = new Intent();
        result.putExtra("machineId", machineId);
        result.putExtra("productId", productId);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        hasSurface = true;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        closeCamera();
    }
}
