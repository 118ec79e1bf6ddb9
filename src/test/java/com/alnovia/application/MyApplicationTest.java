/*
 * Checks that the manifest's application class starts the image loader, finishes activities it is
 * asked to remove, and caps the image disc cache. The cap is shown by writing files straight into
 * the cache and counting how many survive.
 */
package com.alnovia.application;

import static org.junit.Assert.*;

import android.app.Activity;

import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void applicationFromTheManifestStartsAndTracksActivities() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(ImageLoader.getInstance().isInited());

        // A bare Activity is enough: adding and then removing it must finish it.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        MyApplication.addActivity(activity);
        MyApplication.removeActivity(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageDiscCacheKeepsAtMostAHundredFiles() throws Exception {
        DiscCacheAware cache = ImageLoader.getInstance().getDiscCache();
        List<File> images = new ArrayList<>();
        // i runs from 0 to 100, so 101 images go in, and exactly one of the 101 files must be gone
        // afterwards.
        for (int i = 0; i <= 100; i++) {
            String uri = "http://img.example/machine/" + i + ".png";
            File image = cache.get(uri);
            images.add(image);
            // Each file gets one byte before put, so the cache is handed a file that exists.
            Files.write(image.toPath(), new byte[] {1});
            cache.put(uri, image);
        }
        assertEquals(100, images.stream().filter(File::exists).count());
    }
}
