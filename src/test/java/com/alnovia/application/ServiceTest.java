/*
 * Tests the service screens reached from the map and its drawer: the message list with its unread
 * marks and the map badge, the push receiver, the free-coffee text, the about-us help texts and
 * the intents they start. It also covers the hotline dialog, sending feedback, a version check
 * whose download is refused, and two screens started directly. Most tests sign in through
 * launchSignedIn and reach each screen with open, which taps a view, takes the intent that tap
 * queued and builds that activity. Two helpers reach the server object's private maps by
 * reflection, one reading a stored user and one wrapping a route's handler, so both depend on
 * those field names.
 */
package com.alnovia.application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnovia.application.activity.AboutUsActivity;
import com.alnovia.application.activity.AgreenmentActivity;
import com.alnovia.application.activity.CommentListActivity;
import com.alnovia.application.activity.FeedBackActivity;
import com.alnovia.application.activity.FreeCoffeeActivity;
import com.alnovia.application.activity.PushListActivity;
import com.alnovia.application.activity.SettingActivity;
import com.alnovia.standin.StandInServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/** Messages, free coffee, about us and feedback, the hotline, the version check and the unrouted screens. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    @Rule
    public final AppRun.Server run = new AppRun.Server();
    /**
     * The controller is kept so a test can pause and resume the map, as when leaving it and coming
     * back.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    /** The map with the seeded user signed in, once the unread count has arrived. */
    private void launchSignedIn() throws Exception {
        AppRun.setLocation(AppRun.LATITUDE, AppRun.LONGITUDE);
        AppRun.signIn(run.server, AppRun.SEEDED_MOBILE);
        mainController = AppRun.launch();
        main = mainController.get();
        // The map is ready once its badge shows the seeded unread count of 2.
        AppRun.waitFor(() -> badge().equals("2"));
    }

    private String badge() {
        TextView badge = (TextView) main.findViewById(R.id.tv_message_number1);
        // A hidden badge reads as an empty string, so an unread count only matches while the badge
        // is shown.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** Taps the view on the screen, then opens the screen that the tap started. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, View tap, Class<T> expected) {
        // Clearing first makes nextStarted return the intent from this tap, not an earlier one.
        shadowOf(from).clearNextStartedActivities();
        tap.performClick();
        Intent started = nextStarted(from);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    private static Intent nextStarted(Activity from) {
        final Intent[] next = new Intent[1];
        AppRun.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("a screen opens", next[0]);
        return next[0];
    }

    private View drawerRow(String title) {
        ArrayList<View> found = new ArrayList<>();
        main.findViewById(R.id.navigationview).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** How many rows of the message list show the unread mark. */
    private static int unreadMarks(ListView list) {
        int marked = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no recycled view builds a new row for each position, so rows are
            // counted without laying the list out.
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.tv_unread).getVisibility() == View.VISIBLE) {
                marked++;
            }
        }
        return marked;
    }

    private static ListView loadedList(PushListActivity screen) {
        ListView list = (ListView) screen.findViewById(R.id.lv_push);
        AppRun.waitFor(() -> list.getAdapter() != null);
        // The seeded list holds three messages; any other count fails here.
        assertEquals(3, list.getAdapter().getCount());
        return list;
    }

    @Test
    public void messageListReadsATextMessageAndTheBadgeDropsBackOnTheMap() throws Exception {
        launchSignedIn();
        View header = ((NavigationView) main.findViewById(R.id.navigationview)).getHeaderView(0);
        PushListActivity messages = open(main, header.findViewById(R.id.btn_message), PushListActivity.class);
        // The map is paused while the list is open and resumed after it closes; the badge is read
        // only after that resume.
        mainController.pause();
        ListView list = loadedList(messages);
        assertEquals(2, unreadMarks(list));

        // Item 0 is a text message shown in an alert dialog; opening it leaves one unread mark out
        // of the seeded two.
        list.performItemClick(null, 0, 0);
        String text = "欢迎使用咖啡码头，首杯咖啡立减5元！";
        AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && text.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals(text, String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals(1, unreadMarks(list));
        messages.findViewById(R.id.img_back).performClick();
        assertTrue(messages.isFinishing());
        mainController.resume();
        AppRun.waitFor(() -> badge().equals("1"));
        assertEquals("1", badge());

        // The map's news icon opens the same list, which keeps the earlier read state.
        PushListActivity news = open(main, main.findViewById(R.id.img_news), PushListActivity.class);
        ListView same = loadedList(news);
        assertEquals(1, unreadMarks(same));
        // Item 1 opens its page with ACTION_VIEW, and reading it clears the last unread mark.
        same.performItemClick(null, 1, 1);
        Intent page = nextStarted(news);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://img.example/news/spring.html", page.getDataString());
        assertEquals(0, unreadMarks(same));
    }

    @Test
    public void pushReceiverTakesAJPushMessage() {
        // Builds the broadcast as a JPush message arrives: its action, the app's package as
        // category and the text in the message extra; the receiver logs it under the tag
        // "message".
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "您的咖啡已冲泡完成");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        AppRun.waitFor(() -> !ShadowLog.getLogsForTag("message").isEmpty());
        assertEquals("您的咖啡已冲泡完成", ShadowLog.getLogsForTag("message").get(0).msg);
    }

    @Test
    public void freeCoffeeShowsTheServersInviteText() throws Exception {
        launchSignedIn();
        FreeCoffeeActivity free = open(main, drawerRow("免费喝咖啡"), FreeCoffeeActivity.class);
        AppRun.waitFor(() -> text(free, R.id.tv_invite).length() > 0);
        assertEquals("邀请好友注册咖啡码头，好友完成首单后，您和好友各得一张免费咖啡券。", text(free, R.id.tv_invite));
    }

    @Test
    public void aboutUsShowsHelpTextsAndCallsOnlyWithThePhonePermission() throws Exception {
        launchSignedIn();
        AboutUsActivity about = open(main, drawerRow("关于我们"), AboutUsActivity.class);
        AppRun.waitFor(() -> text(about, R.id.tv_joinqq).startsWith("咖啡码头用户群"));
        assertEquals("工作日 9:00-18:00：400-555-0100", text(about, R.id.tv_worlkPhone));
        assertEquals("非工作时间：138-0000-5555", text(about, R.id.tv_unworlkPhone));

        about.findViewById(R.id.tv_worlkPhone).performClick();
        // The first tap asks for CALL_PHONE, and without the grant the intent that follows is not
        // a call.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(about).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals("no call without the permission", Intent.ACTION_CALL, nextStarted(about).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Each row holds a view id, the expected action (null for the group entry) and the
        // expected end of the data string.
        Object[][] sent = {
                {R.id.tv_unworlkPhone, Intent.ACTION_CALL, "tel://13800005555"},
                {R.id.tv_joinqq, null, "k%3DkfmtQqGroupKey2026"},
                {R.id.tv_markUs, Intent.ACTION_VIEW, "market://details?id=com.alnovia.application"},
        };
        for (Object[] s : sent) {
            AppRun.waitFor(() -> true);
            about.findViewById((Integer) s[0]).performClick();
            Intent intent = nextStarted(about);
            assertEquals(s[1], intent.getAction());
            // The data string is the failure message, so a mismatch shows what was actually sent.
            assertTrue(intent.getDataString(), intent.getDataString().endsWith((String) s[2]));
        }
    }

    @Test
    public void hotlineDialogCallsTheHotline() throws Exception {
        launchSignedIn();
        // Granting CALL_PHONE first lets the dialog's positive button place the call directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        drawerRow("联系我们").performClick();
        AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("alertdialog") != null);
        AlertDialog dialog = (AlertDialog) ((android.support.v4.app.DialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("alertdialog")).getDialog();
        shadowOf(main).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent call = nextStarted(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel://4005550100", call.getDataString());
    }

    @Test
    public void feedbackFromAboutUsArrivesWholeAndAnEmptyOneIsRefused() throws Exception {
        launchSignedIn();
        AboutUsActivity about = open(main, drawerRow("关于我们"), AboutUsActivity.class);
        FeedBackActivity feedback = open(about, about.findViewById(R.id.tv_feedback), FeedBackActivity.class);
        assertEquals("2", feedback.getIntent().getStringExtra("feedCode"));

        // An empty submit is refused with a toast and the screen stays open.
        feedback.findViewById(R.id.tv_titleright).performClick();
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        // The text mixes &, +, = and %, characters with meaning in form encoding, to show the
        // feedback reaches the server unchanged.
        String said = "拿铁太烫&不够甜 1+1=2 100%";
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText(said);
        AppRun.waitFor(() -> true);
        feedback.findViewById(R.id.tv_titleright).performClick();
        AppRun.waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The server's user record must hold exactly one feedback, with this text and the about-us
        // code "2".
        JsonArray kept = serverUser().getAsJsonArray("feedbacks");
        assertEquals(1, kept.size());
        assertEquals(said, kept.get(0).getAsJsonObject().get("feedBackDes").getAsString());
        assertEquals("2", kept.get(0).getAsJsonObject().get("feedBackCode").getAsString());
    }

    @SuppressWarnings("unchecked")
    private JsonObject serverUser() throws Exception {
        Field users = StandInServer.class.getDeclaredField("users");
        users.setAccessible(true);
        // The users map is keyed by mobile number, so the seeded mobile finds the signed-in
        // account.
        return ((Map<String, JsonObject>) users.get(run.server)).get(AppRun.SEEDED_MOBILE);
    }

    @Test
    public void versionCheckOffersTheNewerVersionAndRefusesADownloadThatIsNotThisApp() throws Exception {
        launchSignedIn();
        SettingActivity settings = open(main, drawerRow("设置"), SettingActivity.class);
        // The mutable package info lets the test change the installed versionName between checks:
        // "1.1" gets the up-to-date toast, "1.0" gets the update offer.
        PackageInfo installed = shadowOf(settings.getPackageManager())
                .getInternalMutablePackageInfo(settings.getPackageName());
        installed.versionName = "1.1";
        settings.findViewById(R.id.rl_version).performClick();
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本，无需更新", ShadowToast.getTextOfLatestToast());

        installed.versionName = "1.0";
        AppRun.waitFor(() -> true);
        settings.findViewById(R.id.rl_version).performClick();
        AppRun.waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("updateversion") != null);
        AlertDialog offer = (AlertDialog) ((android.support.v4.app.DialogFragment)
                settings.getSupportFragmentManager().findFragmentByTag("updateversion")).getDialog();
        assertEquals("发现新版本，是否升级？", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Android runs the download service that FileDownloader starts.
        final Intent[] service = new Intent[1];
        // Robolectric does not run services that are started, so the test builds the download
        // service with the captured intent and runs create and startCommand itself.
        AppRun.waitFor(() -> (service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service[0]).create().startCommand(0, 1);
        // FileDownloader hands its messages to the main thread a few milliseconds later.
        AppRun.waitFor(() -> {
            // Each poll moves the main looper's clock on 50 ms, so messages posted with a delay
            // are delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return "安装包校验失败".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
        assertFalse("the refused file is removed", new File(Environment.getExternalStorageDirectory(), "kfmt.apk").exists());
        // Drains every queued activity intent, so no view-action installer may have been started
        // at any point.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals("no installer", Intent.ACTION_VIEW, i.getAction());
        }
    }

    @Test
    public void agreementAndCommentListOpenWhenStarted() {
        // Both screens are built with a plain intent; the agreement shows its title and finishes
        // on back, and the comment list does not finish on its own.
        AgreenmentActivity agreement = Robolectric.buildActivity(AgreenmentActivity.class).setup().get();
        assertEquals("隐私协议", text(agreement, R.id.tv_title));
        agreement.findViewById(R.id.img_back).performClick();
        assertTrue(agreement.isFinishing());
        assertFalse(Robolectric.buildActivity(CommentListActivity.class).setup().get().isFinishing());
    }

    /** Has the server answer the help texts without the entry of this key. */
    @SuppressWarnings("unchecked")
    private void helpWithout(String key) throws Exception {
        // The route's handler is swapped for a dynamic proxy of its first interface that calls the
        // original handle and then strips the matching help entries from the reply.
        Field field = StandInServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, Object> routes = (Map<String, Object>) field.get(run.server);
        Object given = routes.get("coffeeservice/user/customerServiceInfo");
        Method handle = given.getClass().getInterfaces()[0].getDeclaredMethod("handle", Map.class);
        handle.setAccessible(true);
        routes.put("coffeeservice/user/customerServiceInfo", Proxy.newProxyInstance(handle.getDeclaringClass().getClassLoader(),
                new Class<?>[] {handle.getDeclaringClass()}, (proxy, method, args) -> {
                    JsonObject reply = (JsonObject) handle.invoke(given, args);
                    JsonArray help = reply.getAsJsonArray("content");
                    // Walks backwards so a removal never shifts an unvisited entry: with matches
                    // at 1 and 3, removing 3 and then 1 misses nothing, where a forward walk would
                    // skip the entry after each removal.
                    for (int i = help.size() - 1; i >= 0; i--) {
                        if (key.equals(help.get(i).getAsJsonObject().get("cfgKey").getAsString())) {
                            help.remove(i);
                        }
                    }
                    return reply;
                }));
    }

    @Test
    public void aboutUsWithoutTheQqEntryKeepsItsOwnTextAndKey() throws Exception {
        launchSignedIn();
        helpWithout("qqForAndroid");
        AboutUsActivity about = open(main, drawerRow("关于我们"), AboutUsActivity.class);
        // Without the QQ entry the screen keeps its own label and the key from its string
        // resources.
        AppRun.waitFor(() -> text(about, R.id.tv_worlkPhone).startsWith("工作日"));
        assertEquals("加入QQ群", text(about, R.id.tv_joinqq));
        about.findViewById(R.id.tv_joinqq).performClick();
        assertTrue(nextStarted(about).getDataString().endsWith("k%3D" + about.getString(R.string.qqgroup_key)));
    }

    @Test
    public void callRefusedForGoodLeadsToTheAppSettings() throws Exception {
        launchSignedIn();
        shadowOf(main).clearNextStartedActivities();
        // The system refuses the first request unseen ("don't ask again"): no rationale follows.
        for (String action : new String[] {"android.content.pm.action.REQUEST_PERMISSIONS", Settings.ACTION_APPLICATION_DETAILS_SETTINGS}) {
            // The first positive tap leads to the system's permission request, the second straight
            // to the app's settings page; each pass waits for the dialog to close so the next pass
            // finds a new one.
            drawerRow("联系我们").performClick();
            AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("alertdialog") != null);
            ((AlertDialog) ((android.support.v4.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("alertdialog"))
                    .getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(action, nextStarted(main).getAction());
            AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("alertdialog") == null);
        }
        AboutUsActivity about = open(main, drawerRow("关于我们"), AboutUsActivity.class);
        about.findViewById(R.id.tv_worlkPhone).performClick();
        // Once the permission is refused for good, the about-us phone tap also goes to the app's
        // settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(about).getAction());
    }
}
