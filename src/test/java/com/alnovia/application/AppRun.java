package com.alnovia.application;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.IdentityCodeListener;
import com.alnovia.application.mvp.model.bean.LoginBeanNew;
import com.alnovia.application.utils.SPUtils;
import com.alnovia.standin.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as the start does: the stand-in server behind the JVM proxy setting, a device
 * location near the seeded machines, and the manifest's launcher activity.
 */
final class AppRun {
    static final String SEEDED_MOBILE = "13800000001";
    static final double LATITUDE = 31.222834, LONGITUDE = 121.38395;

    private AppRun() {
    }

    /** The stand-in server of each test, started before it and stopped after it. */
    static final class Server extends ExternalResource {
        /**
         * ExternalResource calls after() even when the test fails, so the server is always
         * stopped.
         */
        StandInServer server;

        @Override
        protected void before() {
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Starts the stand-in server and points the app at it. */
    static StandInServer startServer() {
        // As on the device, Retrofit and OkHttp pick their Android platform: callbacks come on
        // the main looper.
        System.setProperty("java.vm.name", "Dalvik");
        // The code-resend countdowns (AsyncTask) would tick on into later tests: their background
        // work is held back instead.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // Screens that a test leaves started stay registered on the default EventBus, which would
        // live on into later tests: each test starts with a new one.
        try {
            // Clearing the static field makes the next EventBus.getDefault() build a new bus.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StandInServer server = StandInServer.start();
        server.useProxy();
        return server;
    }

    /** Grants location and sets the device's last fix. */
    static void setLocation(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Granted so the app's location permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Signs in with an SMS code through the app's own Biz calls, saving the token as the login screen does. */
    static void signIn(final StandInServer server, final String mobile) {
        final Context context = RuntimeEnvironment.getApplication();
        final Biz biz = new Biz();
        // A one-element array, because the anonymous listeners can only change what an effectively
        // final local points to.
        final boolean[] done = new boolean[1];
        biz.getIdentityCodeForLogin(context, mobile, new IdentityCodeListener() {
            @Override
            public void getIdentityCodeSuccess(Object obj) {
            }

            @Override
            public void sendMessageSuccess(String message) {
                done[0] = true;
            }

            @Override
            public void getIdentityCodeFailed(String message) {
                // Thrown on the main looper, which waitFor's idle() runs on the test thread, so it
                // fails the test.
                throw new AssertionError(message);
            }
        });
        // The code is read from the server only after sending has succeeded.
        waitFor(() -> done[0]);
        // Reset so the second wait waits for the login.
        done[0] = false;
        biz.LoginNew(context, mobile, "YZM", server.lastCode(mobile), null, new GeneralListener() {
            @Override
            public void success(Object obj) {
                new SPUtils(context).setToken(((LoginBeanNew) obj).getToken());
                done[0] = true;
            }

            @Override
            public void failed(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        waitFor(() -> done[0]);
    }

    /** Launches the activity that the manifest names as the launcher. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest names no launcher; the next line then throws
        // NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<T> launcher = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /** The map with the seeded user signed in near the seeded machines, once the header and the machine list are filled. */
    static MainActivity launchSignedIn(StandInServer server) throws ClassNotFoundException {
        // Location and token are in place before the launch, so the start-up requests find them.
        setLocation(LATITUDE, LONGITUDE);
        signIn(server, SEEDED_MOBILE);
        final MainActivity main = AppRun.<MainActivity>launch().get();
        final ListView list = (ListView) main.findViewById(R.id.lv_machine);
        // Waits for both the machine list and the user header; "lv 3" is what the header shows for
        // the seeded user.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && "lv 3".equals(((TextView) main.findViewById(R.id.tv_level)).getText().toString()));
        return main;
    }

    /** Runs the main looper until the condition holds, or ten seconds have passed. */
    static void waitFor(BooleanSupplier condition) {
        // On timeout it returns without failing; the caller's next assertion then reports what is
        // missing.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idle() runs what is posted so far; the sleep gives the network threads time to post
            // their replies.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up waiting.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // One last idle, so work posted just as the condition came true has run before the caller
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves what the activity's window shows as a PNG. */
    static void saveScreen(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the window must be laid out first.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
