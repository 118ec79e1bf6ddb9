package com.alnovia.application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnovia.application.activity.CoupeListActivity;
import com.alnovia.application.activity.MachineListActivity;
import com.alnovia.application.activity.OrderPayActivity;
import com.alnovia.application.activity.OrderSubmitActivity;
import com.alnovia.application.activity.ProductionListActivity;
import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.bean.CoupeListBean;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;
import com.alnovia.application.mvp.model.bean.OrderBean;
import com.alnovia.application.utils.SPUtils;
import com.alnovia.application.view.dialog.SCBottomDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyTest {
    @Rule
    public final AppRun.Server run = new AppRun.Server();

    @Before
    public void locateAndSignIn() {
        AppRun.setLocation(AppRun.LATITUDE, AppRun.LONGITUDE);
        AppRun.signIn(run.server, AppRun.SEEDED_MOBILE);
    }

    @Test
    public void buyingFromTheMapCreatesTheOrderOfTheCart() throws Exception {
        MainActivity main = launchMap();
        main.findViewById(R.id.btn_buy).performClick();
        MachineListActivity machines = open(main, MachineListActivity.class);
        ListView rows = (ListView) machines.findViewById(R.id.lv_machine);
        // The seeded data gives five machine rows here; row 0 is clicked to open that machine's
        // menu.
        assertEquals(5, rows.getAdapter().getCount());
        click(rows, 0);
        final ProductionListActivity menu = open(machines, ProductionListActivity.class);
        // An empty total means the menu has not been filled yet, so titles and pages are read only
        // after it has text.
        AppRun.waitFor(() -> text(menu, R.id.tv_totalPrice).length() > 0);
        assertEquals("北新泾店", text(menu, R.id.tv_title));
        assertEquals("暖心系列", text(menu, R.id.tv_hotPro));
        // Page 0 of the pager holds the hot products and page 1 the cold ones; each is read only
        // once its rows are laid out.
        ListView hot = page(menu, 0), cold = page(menu, 1);
        assertEquals("美式咖啡 拿铁 卡布奇诺 摩卡", names(hot));
        assertEquals("冰美式 冰拿铁", names(cold));

        // An empty cart goes nowhere: next is off and the cart opens no sheet.
        assertFalse(menu.findViewById(R.id.btn_next).isClickable());
        menu.findViewById(R.id.img_sc).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof SCBottomDialog);

        // The count text changes only after the server answers an add, so each add is awaited
        // before the next one; hot row 0 and cold row 1 make two cups.
        hot.getChildAt(0).findViewById(R.id.img_addsc).performClick();
        AppRun.waitFor(() -> "1".equals(text(menu, R.id.tv_count)));
        cold.getChildAt(1).findViewById(R.id.img_addsc).performClick();
        AppRun.waitFor(() -> "2".equals(text(menu, R.id.tv_count)));
        assertEquals("￥28.00", text(menu, R.id.tv_totalPrice));

        menu.findViewById(R.id.img_sc).performClick();
        // Clicking the cart with items in it shows the cart sheet, taken here as the latest
        // dialog.
        final Dialog sheet = ShadowDialog.getLatestDialog();
        final ListView lines = (ListView) sheet.findViewById(R.id.lv_scinfo);
        // The sheet's rows are laid out after it shows, so the test waits for both lines before
        // pressing minus on the second.
        AppRun.waitFor(() -> lines.getChildCount() == 2);
        lines.getChildAt(1).findViewById(R.id.img_sub).performClick();
        AppRun.waitFor(() -> "1".equals(text(menu, R.id.tv_count)));
        // Two cups came to 28.00, and removing the second line leaves 12.00, so that cup cost
        // 16.00.
        assertEquals("￥12.00", text(menu, R.id.tv_totalPrice));
        // The sheet must show the same total as the menu, so a change made in the sheet has to
        // reach both views.
        assertEquals("￥12.00", ((TextView) sheet.findViewById(R.id.tv_totalPrice)).getText().toString());
        assertEquals("已选：1杯", ((TextView) sheet.findViewById(R.id.tv_num_cups)).getText().toString());

        sheet.findViewById(R.id.tv_ok).performClick();
        // Confirming the sheet starts the submit screen with the cart as it now stands.
        final OrderSubmitActivity submit = open(menu, OrderSubmitActivity.class);
        AppRun.waitFor(() -> text(submit, R.id.tv_couponNumber).length() > 0);
        LinearLayout order = (LinearLayout) submit.findViewById(R.id.ll_products);
        assertEquals(1, order.getChildCount());
        assertEquals("美式咖啡", ((TextView) order.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("x1", ((TextView) order.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());
        assertEquals("￥12.00", text(submit, R.id.tv_payPrice));
        // Only the one cup left in the cart is listed, and four coupons are offered for it.
        assertEquals("4张可用", text(submit, R.id.tv_couponNumber));

        // 1200 in the created order matches the 12.00 shown, since the order carries prices in
        // hundredths.
        OrderBean.ContentEntity created = submitOrder(submit);
        assertEquals(1200, created.getOrderPrice());
        assertEquals(1200, created.getPayPrice());
        assertEquals(10, created.getStatus());
        assertTrue(created.getOrderId().endsWith("5005"));
    }

    @Test
    public void aPickedCouponLowersTheTotalAndTheOrder() throws Exception {
        // Fills the cart through the server directly, products 1 and 2 at machine 101, then opens
        // the submit screen with a hand-built machine instead of going through the map.
        addToCart("101", "1");
        addToCart("101", "2");
        NearbyMachineList.ContentEntity machine = new NearbyMachineList().new ContentEntity();
        machine.setId(101);
        machine.setMachineName("北新泾店");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSubmitActivity.class).putExtra("machine", machine);
        final OrderSubmitActivity submit = Robolectric.buildActivity(OrderSubmitActivity.class, intent).setup().get();
        AppRun.waitFor(() -> text(submit, R.id.tv_couponNumber).length() > 0);
        assertEquals("￥27.00", text(submit, R.id.tv_payPrice));

        submit.findViewById(R.id.ll_coupon).performClick();
        // The coupon row starts the picker for a result; the picker is built here from that same
        // intent, and wayType must be 1.
        ShadowActivity.IntentForResult pick = shadowOf(submit).getNextStartedActivityForResult();
        assertEquals("1", pick.intent.getStringExtra("wayType"));
        final CoupeListActivity coupons = Robolectric.buildActivity(CoupeListActivity.class, pick.intent).setup().get();
        final ListView list = (ListView) coupons.findViewById(R.id.lv_coupe);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // Clicks only the row whose coupon id is C1002, skipping rows that are not coupon entries.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object c = list.getAdapter().getItem(i);
            if (c instanceof CoupeListBean.ContentEntity && "C1002".equals(((CoupeListBean.ContentEntity) c).getCouponId())) {
                click(list, i);
            }
        }
        // Built activities pass no results to each other, so the picker's result code and intent
        // are handed back to the submit screen by hand.
        shadowOf(submit).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        AppRun.waitFor(() -> "-￥3.00".equals(text(submit, R.id.tv_couponPrice)));
        assertEquals("￥27.00", text(submit, R.id.tv_salePrice));
        // 27.00 less the 3.00 coupon gives 24.00, and the created order must carry the same
        // numbers in hundredths: 300 and 2400.
        assertEquals("拿铁八折 counts the latte only", "￥24.00", text(submit, R.id.tv_payPrice));

        OrderBean.ContentEntity created = submitOrder(submit);
        assertEquals(300, created.getCouponPrice());
        assertEquals(2400, created.getPayPrice());
    }

    @Test
    public void afterRelocatingTheFirstRowOpensTheMachineItShows() throws Exception {
        final MainActivity main = launchMap();
        // The new fix lies east of the first one; after relocating, the first row must become the
        // machine named 中山公园店.
        AppRun.setLocation(31.219000, 121.400000);
        main.findViewById(R.id.img_relocation).performClick();
        final ListView rows = (ListView) main.findViewById(R.id.lv_machine);
        AppRun.waitFor(() -> "中山公园店".equals(((NearbyMachineList.ContentEntity) rows.getAdapter().getItem(0)).getMachineName()));
        assertEquals("中山公园店", ((NearbyMachineList.ContentEntity) rows.getAdapter().getItem(0)).getMachineName());
        click(rows, 0);
        // The row click must open the machine the row now shows, id 105, and not the one row 0
        // held before relocating.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(105, ((NearbyMachineList.ContentEntity) opened.getSerializableExtra("machine")).getId());
    }

    @Test
    public void theMenuLogsNoTokenAndAFailingServerIsAFailureOnAdd() throws Exception {
        NearbyMachineList.ContentEntity machine = new NearbyMachineList().new ContentEntity();
        machine.setId(101);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductionListActivity.class).putExtra("machine", machine);
        final ProductionListActivity menu = Robolectric.buildActivity(ProductionListActivity.class, intent).setup().get();
        AppRun.waitFor(() -> text(menu, R.id.tv_totalPrice).length() > 0);
        // Every log line since the test began, sign-in included, is checked for the saved token.
        String token = new SPUtils(RuntimeEnvironment.getApplication()).getToken();
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            assertFalse(line.tag + " logs the token", line.msg.contains(token));
        }

        // From here on the server fails with 503, so adding a product must toast the network error
        // and leave the cart count at 0.
        run.server.failWith(503);
        page(menu, 0).getChildAt(0).findViewById(R.id.img_addsc).performClick();
        AppRun.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络错误，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(menu, R.id.tv_count));
    }

    /**
     * The map counts as ready once machine rows are listed and the buy button can be clicked.
     */
    private static MainActivity launchMap() throws Exception {
        final MainActivity main = AppRun.<MainActivity>launch().get();
        final ListView list = (ListView) main.findViewById(R.id.lv_machine);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && main.findViewById(R.id.btn_buy).isClickable());
        return main;
    }

    /** Builds the screen that from started, as the system would open it. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        final ShadowActivity shadow = shadowOf(from);
        final Intent[] started = new Intent[1];
        // The start can follow an async reply, so the test polls for it; the assignment inside the
        // lambda keeps the intent it found.
        AppRun.waitFor(() -> (started[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        // setup() takes the new screen through create, start and resume with the intent that was
        // started, as the system would.
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    private static OrderBean.ContentEntity submitOrder(OrderSubmitActivity submit) {
        final ShadowActivity shadow = shadowOf(submit);
        // Earlier starts are cleared so the next start found is the one the submit click causes.
        shadow.clearNextStartedActivities();
        submit.findViewById(R.id.btn_submit).performClick();
        final Intent[] started = new Intent[1];
        AppRun.waitFor(() -> (started[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(OrderPayActivity.class.getName(), started[0].getComponent().getClassName());
        // The pay screen is started with the created order in its payinfo extra, and the order's
        // prices and status are read from there.
        return ((OrderBean) started[0].getSerializableExtra("payinfo")).getContent();
    }

    private static void addToCart(String machineId, String productId) {
        // A one-element array lets the callbacks set a flag that the waiting lambda reads.
        final boolean[] done = new boolean[1];
        new Biz().updateSC(RuntimeEnvironment.getApplication(), new SPUtils(RuntimeEnvironment.getApplication()).getToken(),
                "add", productId, machineId, new GeneralListener() {
                    @Override
                    public void success(Object obj) {
                        done[0] = true;
                    }

                    @Override
                    public void failed(String errorMsg) {
                        // The callback runs while waitFor idles the main looper, so throwing here
                        // fails the test at once instead of waiting out the ten seconds.
                        throw new AssertionError(errorMsg);
                    }
                });
        AppRun.waitFor(() -> done[0]);
    }

    /** The list of the menu's page i, once its rows are laid out. */
    private static ListView page(ProductionListActivity menu, int i) {
        ViewPager pager = (ViewPager) menu.findViewById(R.id.vp_production);
        final ListView[] list = new ListView[1];
        AppRun.waitFor(() -> {
            // A page fragment has no view until the pager creates it, so a null view is retried
            // rather than failing.
            View v = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            list[0] = v == null ? null : (ListView) v.findViewById(R.id.lv_productions);
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    private static String names(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Joins the names of the laid-out rows with single spaces, so rows not yet drawn are
            // not counted.
            s.append(i == 0 ? "" : " ").append(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText());
        }
        return s.toString();
    }

    private static void click(ListView list, int position) {
        // View, position and id all come from the row position; waitFor with a condition that is
        // already true still idles the looper once, so the click's effects run before the caller
        // checks them.
        list.performItemClick(list.getChildAt(position), position, position);
        AppRun.waitFor(() -> true);
    }

    private static String text(Activity activity, int id) {
        // Reads a TextView's current text as a String for comparison.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
