/*
 * Runs the sign-in, registration and logout paths under Robolectric against the AppRun.Server
 * rule's server, which keeps each SMS code it sends so a test can read it with lastCode and type
 * it in. Each step clicks a control, picks up the next started intent, checks its target class and
 * builds that screen from the intent, so screens follow in the order the app opens them. Outcomes
 * are judged by the token and mobile the app keeps through SPUtils, by toasts, and by which screen
 * opens next.
 */
package com.alnovia.application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alnovia.application.activity.QuickLoginActivity1;
import com.alnovia.application.activity.QuickLoginActivity2;
import com.alnovia.application.activity.RegisterActivity2;
import com.alnovia.application.activity.SettingActivity;
import com.alnovia.application.activity.TraditionalLoginActivity;
import com.alnovia.application.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final AppRun.Server run = new AppRun.Server();

    /** The next screen the app opened, once it has. */
    private static Intent nextStarted() {
        // The array slot lets the lambda keep the intent it polled, since captured locals must be
        // effectively final.
        final Intent[] next = new Intent[1];
        AppRun.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("a screen opens", next[0]);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent, Class<T> expected) {
        // Fails when the app opened some other screen than the one the test expected.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppRun.waitFor(() -> true);
    }

    private String sendCode(Activity screen, String mobile) {
        click(screen, R.id.tv_reSendMessage);
        // Waits until the server has a code for this number, then returns the latest one.
        AppRun.waitFor(() -> run.server.lastCode(mobile) != null);
        return run.server.lastCode(mobile);
    }

    private static QuickLoginActivity1 quickLogin1() {
        return Robolectric.buildActivity(QuickLoginActivity1.class).setup().get();
    }

    @Test
    public void newUserSignsInWithSmsCodeAndReachesTheMap() throws Exception {
        // A location fix is set before launch, since the flow is expected to end on the map
        // screen.
        AppRun.setLocation(AppRun.LATITUDE, AppRun.LONGITUDE);
        AppRun.launch();
        QuickLoginActivity1 step1 = open(nextStarted(), QuickLoginActivity1.class);
        type(step1, R.id.edt_phoneNumber, AppRun.SEEDED_MOBILE);
        click(step1, R.id.btn_next);
        QuickLoginActivity2 step2 = open(nextStarted(), QuickLoginActivity2.class);
        assertEquals(AppRun.SEEDED_MOBILE, ((TextView) step2.findViewById(R.id.tv_phoneNumber)).getText().toString());
        type(step2, R.id.edt_identifycode, sendCode(step2, AppRun.SEEDED_MOBILE));
        // Right after sending, the resend control is no longer clickable while the countdown runs.
        assertFalse("the resend countdown runs", step2.findViewById(R.id.tv_reSendMessage).isClickable());
        click(step2, R.id.btn_login);

        final MainActivity main = open(nextStarted(), MainActivity.class);
        final TextView nickName = (TextView) main.findViewById(R.id.navigationview).findViewById(R.id.tv_nickName);
        // The nickname arrives after the map screen opens, so it is awaited before the check.
        AppRun.waitFor(() -> "咖啡客".equals(nickName.getText().toString()));
        assertEquals("咖啡客", nickName.getText().toString());
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessageAndStays() {
        // Starts the second step directly, with the number as the "phoneNumber" extra, skipping
        // the first step.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickLoginActivity2.class);
        intent.putExtra("phoneNumber", AppRun.SEEDED_MOBILE);
        QuickLoginActivity2 step2 = open(intent, QuickLoginActivity2.class);
        String code = sendCode(step2, AppRun.SEEDED_MOBILE);
        // Types a code sure to differ from the one sent: "111111" when the server sent "000000",
        // otherwise "000000".
        type(step2, R.id.edt_identifycode, code.equals("000000") ? "111111" : "000000");
        click(step2, R.id.btn_login);
        AppRun.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(step2.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A refused code leaves no session: the stored token is still empty.
        assertEquals("", new SPUtils(step2).getToken());
    }

    @Test
    public void passwordLoginReachesTheMap() {
        QuickLoginActivity1 step1 = quickLogin1();
        click(step1, R.id.tv_traditionalLogin);
        TraditionalLoginActivity login = open(nextStarted(), TraditionalLoginActivity.class);
        type(login, R.id.edt_phoneNumber, AppRun.SEEDED_MOBILE);
        // The seeded account's password.
        type(login, R.id.edt_password, "123456");
        click(login, R.id.btn_login);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(new SPUtils(login).getToken().isEmpty());
        assertEquals(AppRun.SEEDED_MOBILE, new SPUtils(login).getMobile());
    }

    @Test
    public void registrationWithCodeAndPasswordReachesTheMap() {
        // A number other than the seeded one, registered from scratch in this test.
        String mobile = "13900000002";
        QuickLoginActivity1 step1 = quickLogin1();
        click(step1, R.id.tv_register);
        RegisterActivity2 register = open(nextStarted(), RegisterActivity2.class);
        type(register, R.id.edt_phoneNumber, mobile);
        type(register, R.id.edt_identifycode, sendCode(register, mobile));
        type(register, R.id.edt_password, "abcdef");
        click(register, R.id.btn_register);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(mobile, new SPUtils(register).getMobile());
        assertFalse(new SPUtils(register).getToken().isEmpty());
    }

    @Test
    public void emptyPhoneNumberIsRefusedByTheScreen() {
        QuickLoginActivity1 step1 = quickLogin1();
        type(step1, R.id.edt_phoneNumber, "");

        // performClick still runs the click listener on a view that is not clickable, so the next
        // lines check that the handler refuses the empty number as well.
        assertFalse(step1.findViewById(R.id.btn_next).isClickable());
        click(step1, R.id.btn_next);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheSessionAndOpensQuickLogin() {
        // Signs in without going through the screens, so the settings screen opens with a session
        // to clear.
        AppRun.signIn(run.server, AppRun.SEEDED_MOBILE);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.btn_exit);

        assertEquals(QuickLoginActivity1.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", new SPUtils(settings).getToken());
        assertTrue(settings.isFinishing());
    }
}
