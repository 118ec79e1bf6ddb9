/*
 * Robolectric tests walk the order screens against the server that the AppRun.Server rule
 * supplies, with the seeded user signed in at a fixed location before each test. Helpers open the
 * map's drawer, open whatever screen the last tap queued, and lay list rows out so their child
 * views exist. Other helpers step through the brew dialog and its machine picker. Each test taps
 * through one flow (paying, cancelling, brewing, copying, sharing or feedback), then checks
 * toasts, started intents and what a newly built screen shows. The server keeps its state between
 * steps within a test, so a rebuilt list reflects what earlier taps did.
 */
package com.alnovia.application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnovia.application.activity.FeedBackActivity;
import com.alnovia.application.activity.OrderListActivity;
import com.alnovia.application.activity.OrderPayActivity;
import com.alnovia.application.fragment.BrewDialogFragment;
import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.GeneralListener;
import com.alnovia.application.mvp.model.bean.BrewOrderList;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;
import com.alnovia.application.mvp.model.bean.OrderBean;
import com.alnovia.application.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    @Rule
    public final AppRun.Server run = new AppRun.Server();

    /**
     * Runs before every test, so each test starts signed in as the seeded mobile at AppRun's fixed
     * coordinates.
     */
    @Before
    public void locateAndSignIn() {
        AppRun.setLocation(AppRun.LATITUDE, AppRun.LONGITUDE);
        AppRun.signIn(run.server, AppRun.SEEDED_MOBILE);
    }

    /** The next screen the app opened, once it has. */
    private static Intent nextStarted() {
        // A one-slot array lets the lambda store the intent it found, since a lambda can only
        // capture effectively final locals; the poll stops at the first queued intent, and the
        // assert fails with a message if the wait gave up.
        final Intent[] next = new Intent[1];
        AppRun.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("a screen opens", next[0]);
        return next[0];
    }

    private static <T extends Activity> T open(Intent intent, Class<T> expected) {
        // Checking the target class first makes a wrong screen fail here rather than at a later
        // cast; setup() drives the built activity through create, start and resume.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The map's drawer, 我的订单. */
    private static OrderListActivity openOrders() throws Exception {
        MainActivity main = AppRun.<MainActivity>launch().get();
        ArrayList<View> found = new ArrayList<>();
        // The first view carrying the label gets its parent clicked, the row that holds the label;
        // get(0) throws if no drawer view shows that text.
        main.findViewById(R.id.navigationview).findViewsWithText(found, "我的订单", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        return open(nextStarted(), OrderListActivity.class);
    }

    private static void click(View view) {
        view.performClick();
        AppRun.waitFor(() -> true);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown row at this position, once the list has that many rows and has laid them out. */
    private static View row(AbsListView list, int position) {
        // Waits until the adapter holds more than position items, e.g. at least one row for
        // position 0.
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // Robolectric does not lay views out by itself, so the list is measured and laid out at a
        // fixed 1080x1920 to create its children; rows that do not fit that height are not
        // children and come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // getChildAt counts from the first visible row, so subtracting getFirstVisiblePosition
        // turns an adapter position into a child index.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void waitForToast(String text) {
        // Waiting and then asserting makes a timed-out wait fail with both the expected and the
        // actual latest toast text.
        AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The to-brew tab, and 去冲泡 on its first row (美式咖啡 of order 5001, machine 101). */
    private static BrewDialogFragment brewFirstToBrew(OrderListActivity orders) {
        click(orders.findViewById(R.id.tv_unbrew));
        View first = row((ListView) orders.findViewById(R.id.lv_orderlist), 0);
        // Opening the list after a fresh payment shows a brew dialog by itself (see
        // freeOrderSkipsPaymentAndOpensTheToBrewList), so none may be present before this tap.
        assertNull("no order was just paid", orders.getSupportFragmentManager().findFragmentByTag("brewDialog"));
        assertEquals("商品名称：美式咖啡", text(first, R.id.tv_name));
        click(first.findViewById(R.id.btn_brew));
        // Looked up by its fragment tag; if the tap opened no dialog this returns null and later
        // calls on it fail.
        return (BrewDialogFragment) orders.getSupportFragmentManager().findFragmentByTag("brewDialog");
    }

    /** The brew dialog's machine: picks the named one from the list it opens. */
    private static void pickMachine(OrderListActivity orders, BrewDialogFragment brew, String name) {
        click(brew.getView().findViewById(R.id.ll_machine));
        View dialog = orders.getSupportFragmentManager().findFragmentByTag("machineDialog").getView();
        ListView machines = (ListView) dialog.findViewById(R.id.lv_machine);
        // Waits for the machine list to fill and lays it out once, so the loop's row lookups
        // return real views.
        row(machines, 0);
        for (int i = 0; i < machines.getCount(); i++) {
            // Every position whose machine name matches is clicked, with the position also passed
            // as the id; if none matches, the check at the end fails.
            if (name.equals(((NearbyMachineList.ContentEntity) machines.getItemAtPosition(i)).getMachineName())) {
                machines.performItemClick(row(machines, i), i, i);
            }
        }
        AppRun.waitFor(() -> true);
        assertEquals(name, text(brew.getView(), R.id.tv_machineName));
    }

    /** The order that the Buy flow makes with the free-order coupon C1004: one 拿铁 at machine 101. */
    private static OrderBean freeOrder() {
        final Context app = RuntimeEnvironment.getApplication();
        final String token = new SPUtils(app).getToken();
        final Object[] reply = new Object[2];
        // Order matters: the drink is first added to the cart at machine 101, and only after that
        // reply lands in slot 0 is the order created there with the coupon, its answer landing in
        // slot 1.
        final Biz biz = new Biz();
        biz.updateSC(app, token, "add", "2", "101", new Reply(reply, 0));
        AppRun.waitFor(() -> reply[0] != null);
        biz.createOrder(app, token, "101", "C1004", new Reply(reply, 1));
        AppRun.waitFor(() -> reply[1] != null);
        return (OrderBean) reply[1];
    }

    /** Keeps a Biz call's answer in its slot; a failure fails the test. */
    private static final class Reply implements GeneralListener {
        private final Object[] into;
        private final int slot;

        Reply(Object[] into, int slot) {
            this.into = into;
            this.slot = slot;
        }

        @Override
        public void success(Object obj) {
            into[slot] = obj;
        }

        @Override
        public void failed(String error) {
            // A server failure becomes an AssertionError instead of leaving the slot null until
            // the wait ends.
            throw new AssertionError(error);
        }
    }

    @Test
    public void payAnsweredUnpaidLeavesTheOrderUnpaid() throws Exception {
        OrderListActivity orders = openOrders();
        // Position 0 of the expandable unpaid list is the first order group.
        View group = row((ExpandableListView) orders.findViewById(R.id.lv_unpayed), 0);
        assertEquals("交易订单：202612115004", text(group, R.id.tv_orderNumber));
        click(group.findViewById(R.id.btn_pay));
        OrderPayActivity pay = open(nextStarted(), OrderPayActivity.class);
        assertEquals("订单编号：202612115004", text(pay.getWindow().getDecorView(), R.id.tv_orderNumber));

        // Both payment buttons are tried: the first ends in a failure toast, the second only
        // closes its dialog, and neither opens a screen or finishes the pay screen.
        click(pay.findViewById(R.id.btn_alipay));
        waitForToast("支付失败");
        click(pay.findViewById(R.id.btn_wxpay));
        AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A newly built list loads again from the server, so the same order still leading it shows
        // the server kept it unpaid.
        OrderListActivity again = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        assertEquals("交易订单：202612115004",
                text(row((ExpandableListView) again.findViewById(R.id.lv_unpayed), 0), R.id.tv_orderNumber));
    }

    @Test
    public void freeOrderSkipsPaymentAndOpensTheToBrewList() throws Exception {
        OrderBean free = freeOrder();
        // The order made through Biz is handed in as the "payinfo" extra, which is how
        // OrderPayActivity receives the order to pay.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class).putExtra("payinfo", free);
        OrderPayActivity pay = open(intent, OrderPayActivity.class);
        assertEquals("￥0.00", ((TextView) pay.findViewById(R.id.tv_payPrice)).getText().toString());
        click(pay.findViewById(R.id.btn_alipay));

        Intent next = nextStarted();
        // An orderState of 1 picks the to-brew tab, checked through tv_unbrew being selected.
        assertEquals(1, next.getIntExtra("orderState", 0));
        assertTrue(pay.isFinishing());
        OrderListActivity orders = open(next, OrderListActivity.class);
        assertTrue(orders.findViewById(R.id.tv_unbrew).isSelected());
        View first = row((ListView) orders.findViewById(R.id.lv_orderlist), 0);
        assertEquals("商品名称：拿铁", text(first, R.id.tv_name));
        // A to-brew row's number is the order id with "01" appended; an id of 202612015001 would
        // show as 20261201500101.
        assertEquals("订单编号：" + free.getContent().getOrderId() + "01", text(first, R.id.tv_order_number));

        BrewDialogFragment brew = (BrewDialogFragment) orders.getSupportFragmentManager().findFragmentByTag("brewDialog");
        assertNotNull("the brew dialog opens for the order just paid", brew);
        // The dialog's "order" argument must be the just-paid row, the same id-plus-"01" number.
        assertEquals(free.getContent().getOrderId() + "01", ((BrewOrderList.ContentEntity) brew.getArguments().getSerializable("order")).getOrderId());
        click(brew.getView().findViewById(R.id.btn_brew));
        waitForToast("北新泾店正在为您冲泡拿铁，请稍候取杯");
    }

    @Test
    public void cancelRemovesTheOrderAndTheNextShowsItsOwnDrinks() throws Exception {
        OrderListActivity orders = openOrders();
        ExpandableListView list = (ExpandableListView) orders.findViewById(R.id.lv_unpayed);
        // Cancelling the first unpaid group leaves order 5003 as the new first group.
        click(row(list, 0).findViewById(R.id.btn_cancel));

        View group = row(list, 0);
        assertEquals("交易订单：202612105003", text(group, R.id.tv_orderNumber));
        // Clicking group 0 expands it, so flat position 1 becomes that group's first child, whose
        // drink name is checked.
        list.performItemClick(group, 0, 0);
        AppRun.waitFor(() -> true);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("美式咖啡", text(row(list, 1), R.id.tv_proName));
        waitForToast("订单已取消");
        // After a cancel the list screen finishes itself; a new one confirms on the server that
        // only 5003 is left.
        assertTrue(orders.isFinishing());
        OrderListActivity again = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ExpandableListView left = (ExpandableListView) again.findViewById(R.id.lv_unpayed);
        assertEquals("交易订单：202612105003", text(row(left, 0), R.id.tv_orderNumber));
        assertEquals(1, left.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void brewWithSugarAndAnotherMachineMovesItToTheBrewedList() throws Exception {
        OrderListActivity orders = openOrders();
        BrewDialogFragment brew = brewFirstToBrew(orders);
        // The first sugar option is stored as sugar taste "0", which the brewed row's entity shows
        // at the end.
        click(brew.getView().findViewById(R.id.sugar1));
        pickMachine(orders, brew, "威宁路店");
        click(brew.getView().findViewById(R.id.btn_brew));

        waitForToast("威宁路店正在为您冲泡美式咖啡，请稍候取杯");
        assertNull(orders.getSupportFragmentManager().findFragmentByTag("brewDialog"));
        // A dismissed dialog must drop its EventBus registration, or later machine picks would
        // still reach it.
        assertFalse("a closed dialog takes no more machine picks", EventBus.getDefault().isRegistered(brew));
        click(orders.findViewById(R.id.tv_brewed));
        ListView brewed = (ListView) orders.findViewById(R.id.lv_orderlist);
        View mine = row(brewed, 1);  // after 5002's 卡布奇诺: newer orders come first
        assertEquals("商品名称：美式咖啡", text(mine, R.id.tv_name));
        // In the brewed tab the row button reads feedback instead of brew.
        assertEquals("反馈", text(mine, R.id.btn_brew));
        assertEquals("0", ((BrewOrderList.ContentEntity) brewed.getItemAtPosition(1)).getSugarTaste());
    }

    @Test
    public void brewOnAMachineUnderMaintenanceShowsTheServersMessage() throws Exception {
        OrderListActivity orders = openOrders();
        BrewDialogFragment brew = brewFirstToBrew(orders);
        pickMachine(orders, brew, "临空园区店");
        click(brew.getView().findViewById(R.id.btn_brew));

        waitForToast("临空园区店维护中，请选择其他咖啡机");
        // On the maintenance answer the dialog stays open so another machine can be picked.
        assertTrue(brew.isVisible());
    }

    @Test
    public void toBrewRowCopiesItsNumberAndShareOpensTheChooser() throws Exception {
        OrderListActivity orders = openOrders();
        click(orders.findViewById(R.id.tv_unbrew));
        click(row((ListView) orders.findViewById(R.id.lv_orderlist), 0).findViewById(R.id.btn_copy_orderNum));
        ClipboardManager clipboard = (ClipboardManager) orders.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the row's full order number, 5001's number with "01" appended.
        assertEquals("20261201500101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        View share = orders.findViewById(R.id.btn_share);
        // The share button only appears after a copy, so the test waits for it before tapping.
        AppRun.waitFor(() -> share.getVisibility() == View.VISIBLE);
        click(share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("我在咖啡码头领到了咖啡红包"));
    }

    @Test
    public void brewedRowOpensFeedbackForThatOrder() throws Exception {
        OrderListActivity orders = openOrders();
        click(orders.findViewById(R.id.tv_brewed));
        click(row((ListView) orders.findViewById(R.id.lv_orderlist), 0).findViewById(R.id.btn_brew));

        Intent feedback = nextStarted();
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        // Feedback from a brewed row carries code "1" and the row's order id; feedback from
        // about-us uses "2".
        assertEquals("1", feedback.getStringExtra("feedCode"));
        assertEquals("20261203500201", feedback.getStringExtra("orderId"));
    }
}
