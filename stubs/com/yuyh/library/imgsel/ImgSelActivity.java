// Stand-in for the ImgSel image picker library (com.yuyh.imgsel, package com.yuyh.library.imgsel):
// only what com.alnovia.application calls.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A picker with no screen of its own: it asks the system for one image (ACTION_GET_CONTENT,
 * image/*), copies it into the app's cache directory and returns RESULT_OK with the extra
 * INTENT_RESULT ("result"), an ArrayList holding that file's path, as the real library does. A
 * cancelled or failed pick returns RESULT_CANCELED with no data. It must be declared in the
 * manifest, as the real library's own manifest does.
 */
public class ImgSelActivity extends Activity {
    /** The result extra: the list of picked paths. */
    public static final String INTENT_RESULT = "result";
    private static final int REQUEST_PICK = 1;

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        // config is ignored here, while the real picker takes its options from it.
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // the pick is already under way
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        if (resultCode != RESULT_OK || uri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(toFile(uri).getAbsolutePath());
            Intent result = new Intent();
            result.putStringArrayListExtra(INTENT_RESULT, paths);
            setResult(RESULT_OK, result);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** A file: URI is used as it is; any other is copied into the cache directory. */
    private File toFile(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        String extension = null;
        String type = getContentResolver().getType(uri);
        if (type != null) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        }
        if (extension == null) {
            extension = "jpg";
        }
        File dir = new File(getCacheDir(), "imgsel");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, "pick_" + System.currentTimeMillis() + "." + extension);
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            } finally {
                os.close();
            }
        } finally {
            in.close();
        }
        return out;
    }
}
