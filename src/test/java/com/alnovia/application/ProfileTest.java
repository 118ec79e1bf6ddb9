/*
 * Tests the profile screen opened from the drawer header: nickname, sex and birthday edits saved
 * with the title's right button come back on reopening and reach the drawer, and an avatar picked
 * through the image selector is uploaded and later drawn from the server. Native graphics mode
 * gives real PNG encoding and real pixels when a view is drawn, which the avatar check reads.
 */
package com.alnovia.application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnovia.application.activity.UserInfoActivity;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    @Rule
    public final AppRun.Server run = new AppRun.Server();
    private MainActivity main;

    @Before
    public void signInAndStart() throws Exception {
        main = AppRun.launchSignedIn(run.server);
        // The drawer header must show the seeded nickname first, so the later check of a changed
        // name cannot pass on an unloaded view.
        AppRun.waitFor(() -> "咖啡客".equals(text(main, R.id.tv_nickName)));
    }

    @Test
    public void savedNicknameSexAndBirthdayComeBackAndReachTheDrawer() throws Exception {
        UserInfoActivity profile = openProfile();
        profile.findViewById(R.id.ll_nickname).performClick();
        AppRun.waitFor(() -> true);
        View dialog = ((DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("nickNameDialog")).getView();
        ((EditText) dialog.findViewById(R.id.et_nickName)).setText("拿铁爱好者");
        dialog.findViewById(R.id.btn_confirm).performClick();
        profile.findViewById(R.id.ll_sex).performClick();
        // The sex list's second item is the one shown afterwards as 女.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppRun.waitFor(() -> true);
        profile.findViewById(R.id.ll_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero: updateDate(1995, 7, 3) is 3 August, shown as 1995-8-3
        // with no zero padding.
        picker.updateDate(1995, 7, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> true);
        profile.findViewById(R.id.tv_titleright).performClick();
        // Saving finishes the screen, and the drawer nickname changes without reopening the map.
        AppRun.waitFor(profile::isFinishing);

        assertEquals("拿铁爱好者", text(main, R.id.tv_nickName));
        UserInfoActivity reopened = openProfile();
        assertEquals("拿铁爱好者", text(reopened, R.id.tv_nickName));
        assertEquals("女", text(reopened, R.id.tv_sex));
        assertEquals("1995-8-3", text(reopened, R.id.tv_birthday));
    }

    @Test
    public void pickedAvatarIsUploadedAndLoadedFromTheServer() throws Exception {
        UserInfoActivity profile = openProfile();
        profile.findViewById(R.id.ll_avatar).performClick();
        // The avatar tap starts the image selector for a result, and the selector is built from
        // that same intent.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        ImgSelActivity picker = Robolectric.buildActivity(ImgSelActivity.class, pick).setup().get();
        // The selector in turn starts a content picker, answered with a file URI of a 64x64 orange
        // PNG written to the selector's files folder.
        Intent chooser = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        File png = new File(picker.getFilesDir(), "orange.png");
        Bitmap orange = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        orange.eraseColor(Color.rgb(255, 140, 0));
        try (FileOutputStream out = new FileOutputStream(png)) {
            orange.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Robolectric does not pass results between built activities, so the selector's result
        // code and intent are handed to the profile as the answer to pick.
        shadowOf(profile).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        profile.findViewById(R.id.img_back).performClick();

        UserInfoActivity reopened = openProfile();
        View avatar = reopened.findViewById(R.id.img_avatar);
        // centre returns 0 while the view has no size; 0 is transparent black and never equals
        // opaque orange, so the wait keeps polling until the loaded image is drawn.
        AppRun.waitFor(() -> centre(avatar) == Color.rgb(255, 140, 0));
        assertEquals(Color.rgb(255, 140, 0), centre(avatar));
    }

    /** Opens the profile from the drawer header and waits for its getUserInfo. */
    private UserInfoActivity openProfile() {
        // Clearing queued intents makes the next started one the profile this header tap opens.
        shadowOf(main).clearNextStartedActivities();
        ((NavigationView) main.findViewById(R.id.navigationview)).getHeaderView(0).performClick();
        AppRun.waitFor(() -> true);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // A filled city field marks the profile data as arrived from the server.
        AppRun.waitFor(() -> text(profile, R.id.tv_city).length() > 0);
        return profile;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int centre(View view) {
        if (view.getWidth() == 0) {
            return 0;
        }
        // The view is drawn into a bitmap of its own size and the middle pixel is read; a 100x80
        // view gives the pixel at (50, 40).
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}
