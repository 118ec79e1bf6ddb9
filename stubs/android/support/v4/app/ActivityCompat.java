package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for support-v4's ActivityCompat: the served r7 jar has this class without the
 * permission calls, and this one replaces it, so it keeps r7's public statics too
 * (invalidateOptionsMenu, startActivities). Everything delegates to the platform Activity.
 */
public class ActivityCompat {
    public ActivityCompat() {}

    public static boolean invalidateOptionsMenu(Activity activity) {
        activity.invalidateOptionsMenu();
        return true;
    }

    public static boolean startActivities(Activity activity, Intent[] intents) {
        activity.startActivities(intents);
        return true;
    }

    /** The answer arrives in activity.onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Unlike support-v4, there is no fallback below API 23.
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
