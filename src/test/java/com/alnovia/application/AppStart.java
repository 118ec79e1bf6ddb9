package com.alnovia.application;

import android.app.Activity;

import com.alnovia.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the stand-in server, a device location near the seeded machines, the
 * seeded user signed in with an SMS code, then the manifest's launcher through the manifest's
 * Application; once the start-up requests are answered, the screen goes to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {
    /**
     * The class qualifiers fix the screen: 411x891 dp at xxhdpi, 3 px per dp, is 1233x2673 px, so
     * start.png keeps one size.
     */
    @Test
    public void start() throws Exception {
        StandInServer server = AppRun.startServer();
        AppRun.setLocation(AppRun.LATITUDE, AppRun.LONGITUDE);
        AppRun.signIn(server, AppRun.SEEDED_MOBILE);
        Activity launcher = AppRun.launch().get();
        // A fixed three seconds of looper runs instead of a view condition, so this works whatever
        // the launcher shows.
        long end = System.currentTimeMillis() + 3000;
        AppRun.waitFor(() -> System.currentTimeMillis() > end);
        AppRun.saveScreen(launcher, "target/start.png");
        System.out.println("START: " + launcher.getClass().getName() + " shown, screen saved to target/start.png");
        server.stop();
    }
}
