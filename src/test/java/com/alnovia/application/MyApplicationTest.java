package com.alnovia.application;

import static org.junit.Assert.*;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void applicationFromTheManifestStartsAndTracksActivities() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(ImageLoader.getInstance().isInited());

        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        MyApplication.addActivity(activity);
        MyApplication.removeActivity(activity);
        assertTrue(activity.isFinishing());
    }
}
