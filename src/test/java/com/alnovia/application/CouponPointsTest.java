/*
 * Drives the coupon, points-shop, check-in and points-ledger screens end to end under Robolectric
 * against the AppRun.Server rule's server, reaching each screen from a signed-in MainActivity as a
 * user would. The tap helper clicks a view, waits for the started intent, checks its target class
 * and builds that activity from the intent, so each test walks a chain of screens in the order the
 * app opens them. Rows are counted without list footers, toasts are awaited by their text, and the
 * exchange dialog is found by its fragment tag. Two tests build a screen directly and feed it data
 * to check edge cases without the server.
 */
package com.alnovia.application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnovia.application.activity.ChangeActivity;
import com.alnovia.application.activity.ChangeDetailActivity;
import com.alnovia.application.activity.CodeDetailActivity;
import com.alnovia.application.activity.CodeRuleActivity;
import com.alnovia.application.activity.CoupeListActivity;
import com.alnovia.application.activity.SignActivity;
import com.alnovia.application.mvp.model.bean.ChangeProList;
import com.alnovia.application.mvp.model.bean.SignLogBean;

import org.greenrobot.eventbus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CouponPointsTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server,
     * passed on as run.server.
     */
    @Rule
    public final AppRun.Server run = new AppRun.Server();

    /** Taps the view and opens the screen the app starts from it. */
    private static <T extends Activity> ActivityController<T> tap(View view, Class<T> expected) {
        view.performClick();
        // A one-slot array lets the lambda record the intent it saw, since a lambda can only
        // capture effectively final locals; that same intent is then checked and used to build the
        // screen.
        final Intent[] next = new Intent[1];
        AppRun.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Fails at once if the click opened a different screen from the one the caller asked for.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, next[0]).setup();
    }

    private static View drawerRow(MainActivity main, String title) {
        ArrayList<View> found = new ArrayList<>();
        main.findViewById(R.id.navigationview).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // The first view carrying the title text is the label, and its parent is the clickable
        // drawer row; when nothing matches, get(0) throws rather than returning null.
        return (View) found.get(0).getParent();
    }

    private static int rows(ListView list) {
        // Footers are left out: a list of 4 coupons plus one footer reports a count of 5 and gives
        // 4 here. A list with no adapter yet counts as 0, so waits on it keep polling.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getFooterViewsCount();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void awaitToast(String expected) {
        // The assertion after the wait gives a readable failure when the toast never appeared.
        AppRun.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** Types the code into the exchange dialog, opening it first when it is closed, and taps 兑换. */
    private static void exchangeCode(CoupeListActivity coupons, String code) {
        // The dialog is only opened when absent, so a dialog left open after a refused code is
        // typed into again instead of being opened a second time.
        if (coupons.getSupportFragmentManager().findFragmentByTag("changedialog") == null) {
            coupons.findViewById(R.id.tv_titleright).performClick();
            AppRun.waitFor(() -> true);
        }
        DialogFragment dialog = (DialogFragment) coupons.getSupportFragmentManager().findFragmentByTag("changedialog");
        ((EditText) dialog.getView().findViewById(R.id.edt_code)).setText(code);
        dialog.getView().findViewById(R.id.btn_change).performClick();
    }

    @Test
    public void couponsListedAndACodeExchangedOnce() throws Exception {
        MainActivity main = AppRun.launchSignedIn(run.server);
        final CoupeListActivity coupons = tap(drawerRow(main, "我的优惠券"), CoupeListActivity.class).get();
        final ListView list = (ListView) coupons.findViewById(R.id.lv_coupe);
        AppRun.waitFor(() -> rows(list) == 4);
        assertEquals(4, rows(list));

        // Each row shows its own limits.
        list.getChildAt(0).findViewById(R.id.tv_success).performClick();
        list.getChildAt(1).findViewById(R.id.tv_success).performClick();
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_limit1).getVisibility());

        // Position 4 is just past the 4 coupon rows, so getView returns the list's footer; tapping
        // it opens a second coupon list, which is expected to hold 1 row.
        final ListView used = (ListView) tap(list.getAdapter().getView(4, null, list), CoupeListActivity.class).get().findViewById(R.id.lv_coupe);
        AppRun.waitFor(() -> rows(used) == 1);
        assertEquals("满减券", ((TextView) used.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // A successful exchange adds the coupon to the original list, from 4 to 5 rows, and closes
        // the dialog.
        exchangeCode(coupons, "KFMT2026");
        awaitToast("兑换成功");
        AppRun.waitFor(() -> rows(list) == 5);
        assertEquals(5, rows(list));
        assertNull(coupons.getSupportFragmentManager().findFragmentByTag("changedialog"));

        // The same code a second time is refused, and the dialog stays open for the unknown code
        // that follows; neither refusal changes the row count.
        exchangeCode(coupons, "KFMT2026");
        awaitToast("该兑换码已使用");
        exchangeCode(coupons, "NOSUCHCODE");  // in the dialog still open
        awaitToast("兑换码无效");
        assertEquals(5, rows(list));
    }

    @Test
    public void exchangeWithinThePointsLowersThemAndOneBeyondIsRefused() throws Exception {
        MainActivity main = AppRun.launchSignedIn(run.server);
        // Checking in first matters for the numbers below: the balance is expected at 121 and the
        // ledger's second line at +1.
        tap(main.findViewById(R.id.img_sign), SignActivity.class);  // a check-in earns 1 point
        ActivityController<ChangeActivity> shop = tap(drawerRow(main, "我的积分"), ChangeActivity.class);
        final ChangeActivity points = shop.get();
        final ListView gifts = (ListView) points.findViewById(R.id.lv_gift);
        // Both the balance and the three gift rows must have loaded before any row is tapped.
        AppRun.waitFor(() -> "121".equals(text(points, R.id.tv_points)) && rows(gifts) == 3);
        assertEquals("121", text(points, R.id.tv_points));

        ChangeDetailActivity phoneCredit = tap(gifts.getChildAt(0).findViewById(R.id.btn_change),
                ChangeDetailActivity.class).get();
        phoneCredit.findViewById(R.id.btn_change).performClick();
        awaitToast("兑换成功");
        assertTrue(phoneCredit.isFinishing());
        // Cycling the shop through stop and restart is what makes it reload the balance: 121 minus
        // the 100 points spent gives 21.
        shop.pause().stop().restart().resume();
        AppRun.waitFor(() -> "21".equals(text(points, R.id.tv_points)));
        assertEquals("21", text(points, R.id.tv_points));

        // The second gift needs 300 points, more than the 21 left, so the refusal toast shows and
        // the detail screen stays open.
        ChangeDetailActivity cup = tap(gifts.getChildAt(1).findViewById(R.id.btn_change), ChangeDetailActivity.class).get();
        cup.findViewById(R.id.btn_change).performClick();
        awaitToast("积分不足，兑换需要300积分");
        assertFalse(cup.isFinishing());

        final CodeDetailActivity ledger = tap(points.findViewById(R.id.tv_titleright), CodeDetailActivity.class).get();
        final ListView lines = (ListView) ledger.findViewById(R.id.lv_detail);
        // Newest line first: the 100-point spend above the 1-point check-in.
        AppRun.waitFor(() -> rows(lines) == 2);
        assertEquals("兑换手机话费5元", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("-100", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_code)).getText().toString());
        assertEquals("+1", ((TextView) lines.getChildAt(1).findViewById(R.id.tv_code)).getText().toString());

        CodeRuleActivity rules = tap(ledger.findViewById(R.id.tv_titleright), CodeRuleActivity.class).get();
        String url = shadowOf((WebView) rules.findViewById(R.id.wv_rule)).getLastLoadedUrl();
        assertEquals(rules.getString(R.string.point_rule_url), url);
        // Fetches the page at the URL the WebView was given and checks its content, so this step
        // needs that address to be reachable from the machine running the test.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("积分规则"));
        }
    }

    @Test
    public void checkInShowsTodayInTheMonthGrid() throws Exception {
        MainActivity main = AppRun.launchSignedIn(run.server);
        final SignActivity sign = tap(main.findViewById(R.id.img_sign), SignActivity.class).get();
        final GridView grid = (GridView) sign.findViewById(R.id.gv_signList);
        AppRun.waitFor(() -> grid.getAdapter() != null);

        // Grid position 0 is day 1, so today sits at position today - 1.
        int today = LocalDate.now().getDayOfMonth();
        View cell = grid.getAdapter().getView(today - 1, null, grid);
        assertEquals(String.valueOf(today), ((TextView) cell.findViewById(R.id.tv_item)).getText().toString());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.img_coin).getVisibility());
        // today % 31 always lands on another day: on the 5th it is position 5, the 6th, and on the
        // 31st it wraps to position 0, the 1st.
        View other = grid.getAdapter().getView(today % 31, null, grid);
        assertEquals(View.INVISIBLE, other.findViewById(R.id.img_coin).getVisibility());
        // Handing today's cell back in checks that the adapter clears the coin on a recycled view
        // instead of keeping its earlier state.
        View reused = grid.getAdapter().getView(today % 31, cell, grid);  // as the grid recycles a cell
        assertEquals(View.INVISIBLE, reused.findViewById(R.id.img_coin).getVisibility());
        // One check-in so far, and the next day's reward is shown as +2.
        assertEquals("1", text(sign, R.id.tv_days));
        assertEquals("明日签到积分+2", text(sign, R.id.tv_value2));
    }

    @Test
    public void signLogWithoutAListShowsNoDays() {
        // Built without the server and fed a bean directly, so only the screen's handling of a
        // missing day list is under test.
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        sign.loadSignInfo(new SignLogBean());  // the reply's content is null
        GridView grid = (GridView) sign.findViewById(R.id.gv_signList);
        // The grid still gets an adapter, with no coin on day 1, and the day count reads 0.
        assertEquals(View.INVISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_coin).getVisibility());
        assertEquals("0", text(sign, R.id.tv_days));
    }

    @Test
    public void giftDescribedInFourPartsShowsTheFirstThree() {
        // ContentEntity is an inner class, so it needs an enclosing ChangeProList instance to be
        // created.
        ChangeProList.ContentEntity gift = new ChangeProList().new ContentEntity();
        // Four parts split by the full-width semicolon; only the labels for the first and third
        // parts are checked.
        gift.setDescription("保温杯；350ml；请填写地址；7日内寄出");
        Bundle detail = new Bundle();
        // The screen reads the gift from a Bundle under "detail", with the gift itself under
        // "pro".
        detail.putSerializable("pro", gift);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeDetailActivity.class).putExtra("detail", detail);
        ChangeDetailActivity screen = Robolectric.buildActivity(ChangeDetailActivity.class, intent).setup().get();
        assertEquals("保温杯", text(screen, R.id.tv_desc1));
        assertEquals("请填写地址", text(screen, R.id.tv_desc3));
    }

    @Test
    public void closedCouponListTakesNoMoreRefreshes() throws Exception {
        MainActivity main = AppRun.launchSignedIn(run.server);
        ActivityController<CoupeListActivity> coupons = tap(drawerRow(main, "我的优惠券"), CoupeListActivity.class);
        // Leaving through the back button and then destroying the screen must unregister it from
        // the default EventBus, so events posted later no longer reach it.
        coupons.get().findViewById(R.id.img_back).performClick();
        coupons.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(coupons.get()));
    }
}
