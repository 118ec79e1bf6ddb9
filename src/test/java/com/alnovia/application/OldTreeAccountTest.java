/*
 * Walks the splash, guide, tab and account screens in com.alnovia.activity under Robolectric
 * against the AppRun.Server rule's server, following the intents the app starts. The server prints
 * each SMS code to standard output, so keepPrintedText tees System.out into a buffer before each
 * test, smsCode reads the latest code for a number from it, and restoreSystemOut puts the stream
 * back afterwards. Registrations, resets and password changes are chained with logins so each test
 * proves the new password works and the old one is refused. Other tests drive the home page's
 * WebView callbacks, the carousel's timer and offline submits by hand.
 */
package com.alnovia.application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.alnovia.activity.ChangePwdActivity;
import com.alnovia.activity.LoginActivity;
import com.alnovia.activity.MainActivity;
import com.alnovia.activity.NewUserLeaderActivity;
import com.alnovia.activity.RegisterActivity;
import com.alnovia.activity.ResetPwdActivity;
import com.alnovia.activity.WelComeActivity;
import com.alnovia.fragment.HomePageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The older version's screens (com.alnovia.activity), started by explicit intent: splash, guide, tabs and accounts. */
@RunWith(RobolectricTestRunner.class)
public class OldTreeAccountTest {
    /**
     * A new server per test, since JUnit creates a fresh instance for each test method.
     */
    @Rule
    public final AppRun.Server run = new AppRun.Server();
    /**
     * Everything written to System.out during the test; writes and reads both lock on this buffer.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * The stream in place before the test, put back by restoreSystemOut.
     */
    private PrintStream out;

    @Before
    public void keepPrintedText() {
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {  // keep what the server prints (the SMS codes)
            @Override
            public void write(int b) {
                // Each byte still reaches the previous stream before being copied, so printed text
                // stays visible in the run's output.
                out.write(b);
                synchronized (printed) {
                    printed.write(b);
                }
            }
        }, true));
    }

    @After
    public void restoreSystemOut() {
        System.setOut(out);
    }

    /** The last code the server printed for this mobile, as the user reads it in the SMS. */
    private String smsCode(String mobile) {
        // Only a six-digit code printed right after this number's own prefix matches.
        Pattern sms = Pattern.compile("SMS to " + mobile + ": your code is (\\d{6})");
        String code = null;
        synchronized (printed) {
            // Each match overwrites the one before, so the result is the latest code printed, or
            // null when none has been.
            for (Matcher m = sms.matcher(printed.toString()); m.find(); ) code = m.group(1);
        }
        return code;
    }

    private String sendCode(Activity screen, int button, String mobile) {
        click(screen, button);
        // Waits for the code to be printed, then reads the buffer once more to return it.
        AppRun.waitFor(() -> smsCode(mobile) != null);
        assertNotNull("a code was sent", smsCode(mobile));
        return smsCode(mobile);
    }

    private static <T extends Activity> T open(Intent intent, Class<T> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        AppRun.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("a screen opens", next[0]);
        return next[0];
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppRun.waitFor(() -> true);
    }

    /** Starts the splash and lets its two seconds pass. */
    private static Intent splash() {
        Robolectric.buildActivity(WelComeActivity.class).setup();
        // The splash moves on after two seconds, so the main looper's clock is advanced by that
        // much before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return nextStarted();
    }

    /**
     * Fills both fields and submits; the caller checks what opened next.
     */
    private static LoginActivity logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.login_username, mobile);
        type(login, R.id.login_password, password);
        click(login, R.id.login_submit);
        return login;
    }

    private static LoginActivity logIn(String mobile, String password) {
        return logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), mobile, password);
    }

    /** The password is refused with the server's message, and the login screen stays. */
    private static void assertRefused(LoginActivity login, String password) {
        // Always uses the seeded mobile, with the password given.
        logIn(login, AppRun.SEEDED_MOBILE, password);
        AppRun.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused login starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void assertRefused(String password) {
        assertRefused(Robolectric.buildActivity(LoginActivity.class).setup().get(), password);
    }

    @Test
    public void firstStartShowsTheGuideThenTheTabsWithTheHomePage() {
        // Three taps on the guide's next button reach the tabs, and the guide finishes.
        NewUserLeaderActivity guide = open(splash(), NewUserLeaderActivity.class);
        click(guide, R.id.leader_next);
        click(guide, R.id.leader_next);
        click(guide, R.id.leader_next);
        MainActivity tabs = open(nextStarted(), MainActivity.class);
        assertTrue(guide.isFinishing());

        WebView home = (WebView) tabs.findViewById(R.id.webview);
        String url = tabs.getString(R.string.HomeUrl);
        assertEquals(url, shadowOf(home).getLastLoadedUrl());
        // The WebView client is driven by hand: finishing the page shows the WebView and hides the
        // loading bar.
        shadowOf(home).getWebViewClient().onPageFinished(home, url);
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals(View.GONE, tabs.findViewById(R.id.order_loading_lin).getVisibility());
    }

    @Test
    public void laterStartsGoStraightToTheTabs() {
        // The first splash leads to the guide and the second, in the same test, straight to the
        // tabs, so the first start is remembered between them.
        open(splash(), NewUserLeaderActivity.class);
        open(splash(), MainActivity.class);
    }

    @Test
    public void seededUserLogsInFromTheTabsAndAWrongPasswordShowsTheServersMessage() {
        MainActivity tabs = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the coupon tab while signed out opens the login screen.
        click(tabs, R.id.main_coupon);
        LoginActivity login = open(nextStarted(), LoginActivity.class);
        // A wrong password first, on the same screen that then logs in.
        assertRefused(login, "654321");
        logIn(login, AppRun.SEEDED_MOBILE, "123456");
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the tabs beneath are replaced, not stacked", (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The "kfmt" preferences keep the mobile and the nickname after login.
        assertEquals(AppRun.SEEDED_MOBILE, login.getSharedPreferences("kfmt", 0).getString("mobile", ""));
        assertEquals("咖啡客", login.getSharedPreferences("kfmt", 0).getString("nick_name", ""));
    }

    @Test
    public void newNumberRegistersWithTheSmsCodeThenLogsIn() {
        String mobile = "13900000002";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_register_submit);
        RegisterActivity register = open(nextStarted(), RegisterActivity.class);
        type(register, R.id.register_mobile_edittext, mobile);
        // The code is read from the server's printed SMS and typed back in.
        type(register, R.id.register_verify_code, sendCode(register, R.id.send_verification_code, mobile));
        type(register, R.id.register_password_edittext, "abcdef");
        click(register, R.id.register_submit);
        // Registering returns to the login screen instead of signing in.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        logIn(mobile, "abcdef");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_forget);
        ResetPwdActivity reset = open(nextStarted(), ResetPwdActivity.class);
        type(reset, R.id.reset_mobile_edittext, AppRun.SEEDED_MOBILE);
        type(reset, R.id.reset_verify_code, sendCode(reset, R.id.reset_send_verification_code, AppRun.SEEDED_MOBILE));
        type(reset, R.id.reset_password_edittext, "reset88");
        type(reset, R.id.reset_password_edittext1, "reset88");
        click(reset, R.id.reset_password_submit);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // After the reset the former password is refused and the new one works.
        assertRefused("123456");
        logIn(AppRun.SEEDED_MOBILE, "reset88");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void changedPasswordReplacesTheOldOne() {
        logIn(AppRun.SEEDED_MOBILE, "123456");
        MainActivity tabs = open(nextStarted(), MainActivity.class);
        click(tabs, R.id.main_me);
        // The change-password entry is found once the tab at main_me is shown.
        tabs.findViewById(R.id.tv_changePassword).performClick();
        ChangePwdActivity change = open(nextStarted(), ChangePwdActivity.class);
        type(change, R.id.edt_userName, AppRun.SEEDED_MOBILE);
        type(change, R.id.edt_oldPwd, "123456");
        type(change, R.id.edt_newPwd, "changed1");
        type(change, R.id.edt_renewPwd, "changed1");
        click(change, R.id.btn_sub);
        // The screen finishes on success, which may happen after the click returns.
        AppRun.waitFor(change::isFinishing);
        assertTrue("the screen closes on success", change.isFinishing());

        assertRefused("123456");
        logIn(AppRun.SEEDED_MOBILE, "changed1");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aHomePageThatFailsToLoadKeepsItsReloadPrompt() {
        MainActivity tabs = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView home = (WebView) tabs.findViewById(R.id.webview);
        String url = tabs.getString(R.string.HomeUrl);
        // The load fails first; the later progress 100 and page-finished callbacks must not hide
        // the no-network panel.
        shadowOf(home).getWebViewClient().onReceivedError(home, -2, "net::ERR_INTERNET_DISCONNECTED", url);
        shadowOf(home).getWebChromeClient().onProgressChanged(home, 100);
        shadowOf(home).getWebViewClient().onPageFinished(home, url);
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.rl_nonetwork).getVisibility());
        assertEquals(View.GONE, tabs.findViewById(R.id.order_loading_lin).getVisibility());

        click(tabs, R.id.tv_reloadWeb);
        // The reload is replayed as page started, then progress 10, which must bring the loading
        // bar back.
        shadowOf(home).getWebViewClient().onPageStarted(home, url, null);
        shadowOf(home).getWebChromeClient().onProgressChanged(home, 10);
        assertEquals("the reload shows its progress", View.VISIBLE, tabs.findViewById(R.id.order_loading_lin).getVisibility());
    }

    @Test
    public void tabsLeftInTheirFirstTwoSecondsStayWhole() {
        ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class).setup();
        // Leaves the tabs, saving state, before two seconds have passed, then lets the rest of
        // that delay run out while the screen is stopped.
        tabs.pause().saveInstanceState(new Bundle()).stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tabs.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After returning and two more seconds, the order pager must exist, as it does after a
        // normal start.
        assertTrue("back on the tabs, the order tab follows as at start", tabs.get().findViewById(R.id.order_viewpager) != null);
    }

    @Test
    public void theCarouselStopsWhenItsScreenCloses() {
        ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class).setup();
        HomePageFragment carousel = new HomePageFragment();
        // The carousel fragment is added by hand into the tabs' content container.
        tabs.get().getSupportFragmentManager().beginTransaction().add(R.id.main_context, carousel).commit();
        AppRun.waitFor(() -> true);
        ViewPager pager = (ViewPager) carousel.getView().findViewById(R.id.home_page_viewPager);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds later the pager has moved one page, from 0 to 1.
        assertEquals("it turns every three seconds", 1, pager.getCurrentItem());
        tabs.pause().stop().destroy();
        // Six more seconds after the screen is destroyed would move it two pages further if its
        // timer kept running; it must stay at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("and stops with its screen", 1, pager.getCurrentItem());
    }

    @Test
    public void aNumberOfANewerPrefixRegistersAndResetsAndNoPasswordIsLogged() {
        // Unlike the other new numbers in these tests, this one starts with 199.
        String mobile = "19900000002";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_mobile_edittext, mobile);
        type(register, R.id.register_verify_code, sendCode(register, R.id.send_verification_code, mobile));
        type(register, R.id.register_password_edittext, "first77");
        click(register, R.id.register_submit);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Without clearing, the wait in sendCode would return at once with the registration's code
        // still in the buffer.
        synchronized (printed) {
            printed.reset();  // the next code is the reset's
        }
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.reset_mobile_edittext, mobile);
        type(reset, R.id.reset_verify_code, sendCode(reset, R.id.reset_send_verification_code, mobile));
        type(reset, R.id.reset_password_edittext, "second7");
        type(reset, R.id.reset_password_edittext1, "second7");
        click(reset, R.id.reset_password_submit);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        logIn(mobile, "second7");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // No log line may contain either password typed during this test.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            assertFalse(line.msg, line.msg.contains("first77") || line.msg.contains("second7"));
        }
    }

    /** Submits with the network down: the spinner closes and the user is told. */
    private static void assertSubmitFailsOffline(Activity screen, int submit) {
        // The spinner is taken as the latest dialog shown, so no other dialog may open between the
        // submit and this check.
        click(screen, submit);
        AppRun.waitFor(() -> "网络异常！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("网络异常！", ShadowToast.getTextOfLatestToast());
        assertFalse("the spinner closes", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void registeringOrResettingWithTheNetworkDownClosesTheSpinner() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_mobile_edittext, "13900000002");
        type(register, R.id.register_verify_code, "123456");
        type(register, R.id.register_password_edittext, "abcdef");
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.reset_mobile_edittext, AppRun.SEEDED_MOBILE);
        type(reset, R.id.reset_verify_code, "123456");
        type(reset, R.id.reset_password_edittext, "reset88");
        type(reset, R.id.reset_password_edittext1, "reset88");
        // Both screens are filled in before the server goes away, so only the submits meet the
        // closed port.
        run.server.stop();
        run.server.useProxy();  // its port now refuses, as with the network down

        assertSubmitFailsOffline(register, R.id.register_submit);
        // Clears the first toast so the second wait cannot pass on it.
        ShadowToast.reset();
        assertSubmitFailsOffline(reset, R.id.reset_password_submit);
    }
}
