package android.support.v4.content;

import android.content.Context;
import android.os.Process;

/** Stand-in for support-v4's ContextCompat (not in the served support-v4 r7 jar). */
public class ContextCompat {
    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) throw new IllegalArgumentException("permission is null");
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
