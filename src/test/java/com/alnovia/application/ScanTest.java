/*
 * Tests the QR scanner opened from the map's scan button. It grants the camera, gives the preview
 * a fake surface and feeds the camera's preview callback a made-up frame holding a QR code. A code
 * with both machine and product ids finishes the scanner with a result that the map turns into the
 * pay screen. A code without the product id shows a toast and keeps scanning, and backing out
 * cancels with no new screen.
 */
package com.alnovia.application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.alnovia.application.activity.OrderPayActivity;
import com.alnovia.application.cn.hugo.android.scanner.CaptureActivity;
import com.alnovia.application.mvp.model.bean.OrderBean;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
    @Rule
    public final AppRun.Server run = new AppRun.Server();
    private MainActivity main;
    private Intent scanIntent;

    @Before
    public void openScannerFromTheMap() throws Exception {
        main = AppRun.launchSignedIn(run.server);
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.img_scan).performClick();
        // The scan intent is kept so scanner results can later be delivered to the map against it.
        scanIntent = nextScreen();
    }

    /** Opens the scanner, lets the user grant the camera, and shows the preview; returns its camera. */
    private CaptureActivity startScanner() {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanIntent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(capture).getLastRequestedPermission();
        // The scanner must ask for exactly the camera permission; the grant and its callback are
        // then given by hand, as a user accepting would.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        capture.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The fake holder reports a 720x1280 surface, as a shown preview would.
        shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder()
                .emitSurfaceChanged(PixelFormat.RGBX_8888, 720, 1280);
        return capture;
    }

    /** Hands the camera preview one NV21 frame showing a QR code of this text. */
    private static void showCode(CaptureActivity capture, String text) throws Exception {
        // Reads the scanner's private camera field by name, so renaming that field breaks this
        // helper.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds width*height luma bytes and then half as many chroma bytes; a 640x480 preview
        // gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Luma 255 makes the frame white and chroma 128 leaves it colourless, so only the dark
        // modules, set to luma 0, carry the code.
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // Centres the 300x300 code; the preview must be at least 300 pixels each way, or the
        // offsets turn negative.
        int left = (size.width - 300) / 2, top = (size.height - 300) / 2;
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Row-major luma index: pixel (x, y) of the code lands at (top + y) * width + left
                // + x.
                if (code.get(x, y)) frame[(top + y) * size.width + left + x] = 0;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** The next screen the map opened, passing over the system's permission requests; or null. */
    private Intent nextScreen() {
        Intent started;
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (started != null && started.getComponent() == null);
        return started;
    }

    @Test
    public void machineCodeOpensThePayScreenWithTheDrinksPrice() throws Exception {
        CaptureActivity capture = startScanner();
        showCode(capture, "http://www.example.com/buy?machineId=101&productId=1");

        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The scanner's result is handed to the map by hand, since built activities do not pass
        // results to each other.
        shadowOf(main).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        final Intent[] pay = new Intent[1];
        AppRun.waitFor(() -> (pay[0] = nextScreen()) != null);
        assertEquals(OrderPayActivity.class.getName(), pay[0].getComponent().getClassName());
        OrderBean.ContentEntity order = ((OrderBean) pay[0].getSerializableExtra("payinfo")).getContent();
        assertEquals(1200, order.getPayPrice());
        assertEquals("美式咖啡", order.getTitle());
        assertEquals(101, order.getMachineId());
    }

    @Test
    public void codeWithoutTheIdsKeepsScanningAndBackLeavesNoOrder() throws Exception {
        CaptureActivity capture = startScanner();
        showCode(capture, "http://www.example.com/buy?machineId=101");

        assertEquals("这不是咖啡机的二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(capture.isFinishing());
        capture.onBackPressed();
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
        shadowOf(main).receiveResult(scanIntent, Activity.RESULT_CANCELED, shadowOf(capture).getResultIntent());
        AppRun.waitFor(() -> true);
        // Backing out leaves the map with no further screen queued.
        assertNull(nextScreen());
    }
}
