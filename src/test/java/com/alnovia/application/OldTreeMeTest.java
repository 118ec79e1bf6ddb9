/*
 * Robolectric tests that sign the seeded user in through LoginActivity, build MainActivity from
 * the intent the login starts, and then drive the coupon and Me tabs by clicking views and dialog
 * buttons. Server data comes from the AppRun.Server rule. After each action a test hands a
 * condition to AppRun.waitFor and then asserts the same thing again, so the assertion decides the
 * outcome, not the wait. Results are read from list adapters, dialogs, toasts, the "kfmt" shared
 * preferences and files. Native graphics mode makes bitmaps hold real pixels, which the avatar
 * test reads back.
 */
package com.alnovia.application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnovia.activity.HeadPortraitActivity;
import com.alnovia.activity.LoginActivity;
import com.alnovia.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The older version's coupons and Me tab (com.alnovia.fragment), signed in as the seeded user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldTreeMeTest {
    /**
     * JUnit builds a new test object for each test, so each test gets its own AppRun.Server rule.
     */
    @Rule
    public final AppRun.Server run = new AppRun.Server();

    /** Logs the seeded user in on the login screen and opens the tabs it leads to. */
    private static MainActivity signedIn() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(AppRun.SEEDED_MOBILE);
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_submit).performClick();
        // The lambda can only capture effectively final locals, so the started intent is kept in a
        // one-slot array that it writes into.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the polled value must be stored
        // here; the wait ends at the first screen the login starts.
        AppRun.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // MainActivity is built from the intent the login started, so it sees whatever extras the
        // login put on it.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // The condition is already true, so this only gives AppRun.waitFor its turn to run
        // whatever it runs between checks before the caller reads the screen.
        AppRun.waitFor(() -> true);
    }

    private static TextView text(Activity screen, int id) {
        return (TextView) screen.findViewById(id);
    }

    /** A pixel of the picture an image view shows (0 while it shows none). */
    private static int pixel(ImageView view) {
        // A view with no drawable, or a non-bitmap drawable, yields 0. Color.MAGENTA is
        // 0xFFFF00FF, so that fallback can never pass a magenta check.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1) : 0;
    }

    /** The coupon names a list shows, row by row. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // The null check sits in the loop condition, so a list whose adapter has not come yet
        // gives an empty list instead of throwing. This lets wait conditions call it early.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Each row is built anew with no view to reuse, so the name comes from the adapter's
            // current data rather than from what is on screen.
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.coupon_rule_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void claimedCouponMovesFromClaimableToUnused() {
        MainActivity tabs = signedIn();
        click(tabs.findViewById(R.id.main_coupon));
        ListView claimable = (ListView) tabs.findViewById(R.id.coupon_unclaimed_listview);
        ListView unused = (ListView) tabs.findViewById(R.id.coupon_unuse_listview);
        // The baseline: the coupon is claimable and the unused list holds four coupons, none of
        // them this one.
        AppRun.waitFor(() -> names(claimable).contains("领券立减券") && names(unused).size() == 4);
        assertFalse(names(unused).contains("领券立减券"));

        // The tap goes to the icon inside a row built by the adapter, so it fires the listener
        // getView put on that child, not a list item click.
        click(claimable.getAdapter().getView(names(claimable).indexOf("领券立减券"), null, claimable).findViewById(R.id.ll_icon));
        // An earlier dialog may still be the latest one, so the wait is for a dialog that carries
        // the OK button.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        AppRun.waitFor(() -> names(unused).contains("领券立减券"));
        assertTrue(names(unused).contains("领券立减券"));
        assertFalse(names(claimable).contains("领券立减券"));

        // Switching to the used radio button shows the used list, which holds only the seeded
        // coupon.
        click(tabs.findViewById(R.id.coupon_radio_use));
        ListView used = (ListView) tabs.findViewById(R.id.coupon_use_listview);
        assertEquals(List.of("满减券"), names(used));
    }

    @Test
    public void aTabPickedInTheFirstTwoSecondsStays() {
        MainActivity tabs = signedIn();
        click(tabs.findViewById(R.id.main_me));
        // Advancing the paused main looper by two seconds runs anything posted with a delay up to
        // that long. Me must still be visible afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("Me is still shown", tabs.findViewById(R.id.tv_update).isShown());
    }

    @Test
    public void newNicknameShowsInMeAfterTheServersReply() {
        MainActivity tabs = signedIn();
        click(tabs.findViewById(R.id.main_me));
        assertEquals("咖啡客", text(tabs, R.id.me_name_text).getText().toString());
        click(tabs.findViewById(R.id.me_name_text));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_updata_edittext)).setText("老版本用户");
        click(dialog.findViewById(R.id.name_updata_submit));
        // The nickname written to preferences marks that the reply was handled; only then is the
        // label checked.
        AppRun.waitFor(() -> "老版本用户".equals(tabs.getSharedPreferences("kfmt", 0).getString("nick_name", "")));
        assertEquals("老版本用户", text(tabs, R.id.me_name_text).getText().toString());
        assertEquals("老版本用户", tabs.getSharedPreferences("kfmt", 0).getString("nick_name", ""));
    }

    @Test
    public void pickedAvatarIsUploadedAndShown() throws Exception {
        MainActivity tabs = signedIn();
        click(tabs.findViewById(R.id.main_me));
        click(tabs.findViewById(R.id.me_myportrait_img));
        // The avatar screen is built from the intent MainActivity recorded, since Robolectric does
        // not launch started activities itself.
        HeadPortraitActivity avatar = Robolectric.buildActivity(HeadPortraitActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        click(avatar.findViewById(R.id.head_portrait_choose));
        // The recorded request intent is kept so that receiveResult below can be matched to it.
        Intent pick = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A 64×64 magenta PNG in the app's files directory gives the picker result a real file
        // that the URI can open.
        File png = new File(avatar.getFilesDir(), "magenta.png");
        Bitmap magenta = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        magenta.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(png)) {
            magenta.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ImageView shown = (ImageView) avatar.findViewById(R.id.head_portrait_img);
        AppRun.waitFor(() -> pixel(shown) == Color.MAGENTA);
        assertEquals(Color.MAGENTA, pixel(shown));
        // The stored avatar must be the URL the server returned under its upload path, which shows
        // the upload went through.
        assertTrue(avatar.getSharedPreferences("kfmt", 0).getString("avatar", "").startsWith("http://img.example/upload/"));
    }

    @Test
    public void updateIsOfferedAndAFileThatIsNotThisAppIsRefused() throws Exception {
        MainActivity tabs = signedIn();
        click(tabs.findViewById(R.id.main_me));
        File apk = new File(Environment.getExternalStorageDirectory(), "kfmt.apk");
        // A one-byte file stands where the update will be saved. The test expects it to be checked
        // and removed rather than offered for install.
        Files.write(apk.toPath(), new byte[] {1});  // an earlier file in the download's place
        // Dialogs are compared by identity, so a new update dialog is told apart from any dialog
        // already shown.
        Dialog atStart = ShadowDialog.getLatestDialog();
        click(tabs.findViewById(R.id.tv_update));
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != atStart);
        assertNotSame("Me offers the update", atStart, ShadowDialog.getLatestDialog());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_submit));
        assertEquals("正在下载咖啡码头", ShadowToast.getTextOfLatestToast());
        AppRun.waitFor(() -> !apk.exists());
        assertFalse("the downloaded file is checked and deleted", apk.exists());
        Intent started;
        // Every started intent is drained; none may be an ACTION_VIEW, so no started screen views
        // the refused file.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(Intent.ACTION_VIEW, started.getAction());
        }
    }

    @Test
    public void decliningAForcedUpdateClosesTheTabs() {
        // The shadow package manager's own PackageInfo is changed before sign-in, so the app reads
        // this version name when it checks for updates.
        PackageInfo app = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        app.versionName = "0.9";  // older than the oldest version the server lets stay
        MainActivity tabs = signedIn();
        click(tabs.findViewById(R.id.main_me));
        Dialog atStart = ShadowDialog.getLatestDialog();
        click(tabs.findViewById(R.id.tv_update));
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != atStart);
        Dialog forced = ShadowDialog.getLatestDialog();
        // The forced variant of the dialog carries this message, which says the app may not work
        // without the update.
        assertEquals("检测到新版本，是否更新？(不更新可能导致应用无法正常使用)",
                ((TextView) forced.findViewById(R.id.updata_dialog_msg)).getText().toString());
        click(forced.findViewById(R.id.dialog_update_dismiss));
        // Dismissing the forced update finishes MainActivity.
        assertTrue("the app cannot be used without the update", tabs.isFinishing());
    }
}
