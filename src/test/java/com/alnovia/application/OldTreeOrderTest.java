/*
 * Robolectric tests of the ordering screens. A @Before step sets the location and signs in, and
 * each test then walks menu → checkout (GoodsDetailsActivity) → machine picker
 * (BrewMachineActivity) → brew screen (OrderDetailsActivity) → order lists (MyOrderFormActivity).
 * No screen launches by itself: next() takes the intent the app started, and open() checks its
 * target and builds that activity. next() consumes intents, so each started screen must be taken
 * in order before the next one is read. pickMachine hands the picker's result back to the screen
 * that asked for it. rows unwraps XListView's header and footer, offline() and
 * run.server.useProxy() switch the network off and on, and post() calls the server directly to
 * create or check orders.
 */
package com.alnovia.application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alnovia.activity.BrewMachineActivity;
import com.alnovia.activity.DrinkDetailsActivity;
import com.alnovia.activity.GoodsDetailsActivity;
import com.alnovia.activity.LoginActivity;
import com.alnovia.activity.MainActivity;
import com.alnovia.activity.MyOrderFormActivity;
import com.alnovia.activity.OrderDetailsActivity;
import com.alnovia.view.XListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The older version's ordering (com.alnovia.activity), signed in as the seeded user: menu, checkout, machines, brew, my orders. */
@RunWith(RobolectricTestRunner.class)
public class OldTreeOrderTest {
    /**
     * A new test object per test gives each test its own server rule.
     */
    @Rule
    public final AppRun.Server run = new AppRun.Server();

    @Before
    public void signIn() {
        // The location is set before any screen opens, so screens that look for nearby machines
        // see this position.
        AppRun.setLocation(AppRun.LATITUDE, AppRun.LONGITUDE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(AppRun.SEEDED_MOBILE);
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        click(login, R.id.login_submit);
        // This takes the MainActivity intent the login started. Tests then build MainActivity
        // themselves through tabs(), with a plain intent.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    private static Intent next() {
        Intent[] started = new Intent[1];
        // The intent goes into a one-slot array because the lambda can only capture effectively
        // final locals. getNextStartedActivity removes what it returns.
        AppRun.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // If the wait ends without a started screen, this fails with a clear message instead of a
        // null pointer later.
        assertNotNull("a screen opens", started[0]);
        return started[0];
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checking the target class first makes a wrong navigation fail here, naming the screen
        // expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // The condition is already true, so this only gives AppRun.waitFor its turn before the
        // caller reads the screen.
        AppRun.waitFor(() -> true);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The adapter's rows without XListView's header and footer. */
    private static ListAdapter rows(AdapterView<?> list) {
        // The wait lets callers read rows while the list's data is still loading.
        AppRun.waitFor(() -> list.getAdapter() != null);
        ListAdapter a = (ListAdapter) list.getAdapter();
        // XListView puts its header and footer around the real adapter. Unwrapping makes index 0
        // the first data row and getCount the number of data rows.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** A text of row i, as the list draws it. */
    private static String row(AdapterView<?> list, int i, int id) {
        // Rows are built anew, with no view to reuse, from the unwrapped adapter.
        return ((TextView) rows(list).getView(i, null, list).findViewById(id)).getText().toString();
    }

    private static void tap(AdapterView<?> list, int i) {
        // No view and id 0 are passed, so only the position reaches the item click listener.
        list.performItemClick(null, i, 0);
        AppRun.waitFor(() -> true);
    }

    /** Taps the row's pay / brew button. */
    private static void tapButton(XListView list, int i) {
        // The button's listener is the one getView set on this freshly built row. There is no wait
        // here; callers follow with next(), which waits.
        rows(list).getView(i, null, list).findViewById(R.id.orderform_evaluate_examine).performClick();
    }

    /** Picks the machine of this name in BrewMachineActivity (0 in use, 1 nearby) and hands the result back. */
    private static void pickMachine(Activity screen, int page, String name) {
        // The screen must already have started the picker for a result. The request appears both
        // among results and among started activities.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Comparing with next() also takes the picker intent off the started queue, so a later
        // next() returns the screen after it.
        assertEquals(request, next());
        BrewMachineActivity pick = open(BrewMachineActivity.class, request);
        AdapterView<?> list = pick.findViewById(page == 0 ? R.id.my_machine_listview : R.id.nearby_machine_listview);
        int i = 0;
        while (!row(list, i, R.id.machine_name).equals(name)) i++;
        tap(list, i);
        assertTrue(pick.isFinishing());
        // The picker's result code and data go back to the asking screen under the original
        // request, as the platform does when a picked activity finishes.
        shadowOf(screen).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    private static MainActivity tabs() {
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static MyOrderFormActivity myOrders(MainActivity tabs) {
        // The Me tab holds the entry to my orders, which opens MyOrderFormActivity.
        click(tabs, R.id.main_me);
        click(tabs, R.id.tv_myorder);
        return open(MyOrderFormActivity.class, next());
    }

    /** Submits the checkout, which Alipay answers unpaid; the order is the first of my unpaid orders, with this drink and total. */
    private static XListView submitUnpaid(MainActivity tabs, GoodsDetailsActivity goods, String drink, String total) {
        click(goods, R.id.goods_pay_submit);
        assertEquals("Alipay answers unpaid", "支付失败！", dialogText(R.id.dialog_pay_result));
        // The server's payment answer is unpaid, so the new order lands among the unpaid orders.
        XListView unpaid = myOrders(tabs).findViewById(R.id.orderform_obligation_listview);
        // Three rows means the two seeded unpaid orders plus the new one; the new one is expected
        // first.
        AppRun.waitFor(() -> rows(unpaid).getCount() == 3);
        assertEquals(drink, row(unpaid, 0, R.id.orderform_item_title));
        assertEquals(total, row(unpaid, 0, R.id.orderform_item_price));
        return unpaid;
    }

    /** The text of this view of the dialog that shows it. */
    private static String dialogText(int id) {
        // An earlier dialog may still be the latest, so the wait is for one that carries this
        // view.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the dialog shows", dialog != null && dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Sends the app's requests to a port where nothing listens, as with no network; run.server.useProxy() ends it. */
    private static void offline() throws IOException {
        // Port 0 binds a free port, and try-with-resources closes it before returning. Connections
        // to it are then refused. Only the port of the proxy changes.
        try (ServerSocket gone = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(gone.getLocalPort()));
        }
    }

    /** The token the older screens signed in with. */
    private static String token() {
        // An empty string is returned when no token is stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("kfmt", 0).getString("user_token", "");
    }

    /** A POST to the server as the signed-in user, as the older screens send it. */
    private static String post(String path, String... pairs) throws Exception {
        // The pairs alternate name and value. Only the values are URL-encoded, and an odd count
        // would index past the end.
        StringBuilder body = new StringBuilder("user_id=" + AppRun.SEEDED_MOBILE + "&user_token=" + token());
        for (int i = 0; i < pairs.length; i += 2) body.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        // HttpURLConnection obeys the same proxy system properties as the app, so offline() cuts
        // this call off too.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.vendor.example/" + path).openConnection();
        // Enabling output turns the request into a POST; the body is sent when the reply is read.
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // getInputStream throws on an error status, which fails the test with that exception.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void checkoutOfTwoCupsAtAnotherMachineEndsAsAnUnpaidOrder() {
        MainActivity tabs = tabs();
        click(tabs, R.id.main_order);
        AdapterView<?> hot = tabs.findViewById(R.id.order_hot_listview), cold = tabs.findViewById(R.id.order_cold_listview);
        // The hot menu lists four drinks, and the cold list is read by its second row.
        assertEquals(4, rows(hot).getCount());
        assertEquals("美式咖啡", row(hot, 0, R.id.order_hot_list_item_title));
        assertEquals("冰拿铁", row(cold, 1, R.id.order_hot_list_item_title));
        tap(hot, 0);

        GoodsDetailsActivity goods = open(GoodsDetailsActivity.class, next());
        AdapterView<?> coupons = goods.findViewById(R.id.goods_details_coupon_listview);
        assertEquals("cash, machine and free-cup coupons; the latte coupon is not for this drink", 3, rows(coupons).getCount());
        assertEquals("the nearest machine", "北新泾店", text(goods, R.id.goods_details_machine_name));
        assertEquals("KF0101", text(goods, R.id.goods_details_machine_number));
        assertEquals("5.00元新人立减券", row(coupons, 0, R.id.goods_details_coupon_item_name));
        // The third coupon is the free-cup coupon.
        tap(coupons, 2);
        assertEquals("the free-cup coupon covers the cup and no more", "合计:¥0.0", text(goods, R.id.coupon_heji));

        // There is no wait after this click; pickMachine waits for the picker to start.
        goods.findViewById(R.id.goods_details_change_machine).performClick();
        pickMachine(goods, 1, "天山路店");
        assertEquals("天山路店", text(goods, R.id.goods_details_machine_name));
        // The coupon list reloads for the new machine and drops from three to two.
        AppRun.waitFor(() -> rows(coupons).getCount() == 2);
        assertEquals("the machine's own coupon is gone", 2, rows(coupons).getCount());
        // With the first coupon picked automatically, one cup costs 12.00 − 5.00 = 7.0.
        assertEquals("the new list's first coupon is picked", "合计:¥7.0", text(goods, R.id.coupon_heji));
        click(goods, R.id.goods_details_drink_add);
        // After a second cup, 2 × 12.00 − 5.00 = 19.00. The total text now has a space and two
        // decimals, unlike the one-cup text.
        assertEquals("two cups at 12.00, less 5.00", "合计:¥ 19.00", text(goods, R.id.coupon_heji));

        XListView unpaid = submitUnpaid(tabs, goods, "美式咖啡", "合计:¥19.00");
        // The unit-price text of an unpaid row ends with the pending-payment marker.
        assertTrue(row(unpaid, 0, R.id.orderform_item_unit_price).endsWith("(待付款)"));
    }

    @Test
    public void theDrinksDetailsBuyTheSameDrinkAndTheTotalWithADiscountIsWhatTheOrderCharges() {
        MainActivity tabs = tabs();
        click(tabs, R.id.main_order);
        // The second hot drink's checkout leads to its details screen, whose purchase button opens
        // a fresh checkout for the same drink.
        tap(tabs.findViewById(R.id.order_hot_listview), 1);
        GoodsDetailsActivity checkout = open(GoodsDetailsActivity.class, next());
        click(checkout, R.id.goods_drink_details_btn);
        DrinkDetailsActivity details = open(DrinkDetailsActivity.class, next());
        click(details, R.id.drink_details_purchase);
        GoodsDetailsActivity goods = open(GoodsDetailsActivity.class, next());
        assertEquals("拿铁", text(goods, R.id.goods_details_product_name));

        AdapterView<?> coupons = goods.findViewById(R.id.goods_details_coupon_listview);
        // This drink gets four coupons, one more than the drink at row 0, including the latte-only
        // coupon.
        AppRun.waitFor(() -> rows(coupons).getCount() == 4);
        assertEquals("8折拿铁八折券", row(coupons, 1, R.id.goods_details_coupon_item_name));
        tap(coupons, 1);
        // Add, add, minus leaves two cups.
        click(goods, R.id.goods_details_drink_add);
        click(goods, R.id.goods_details_drink_add);
        click(goods, R.id.goods_details_drink_minus);
        assertEquals("two cups at 15.00, 20% off one of them", "合计:¥ 27.00", text(goods, R.id.coupon_heji));

        submitUnpaid(tabs, goods, "拿铁", "合计:¥27.00");
    }

    @Test
    public void aPaidDrinkBrewsAtAPickedMachineWithItsSugarAndMovesToBrewed() throws Exception {
        MyOrderFormActivity orders = myOrders(tabs());
        click(orders, R.id.orderform_radio_not_brew);
        XListView toBrew = orders.findViewById(R.id.orderform_notbrew_listview);
        // Two seeded paid orders wait to be brewed.
        AppRun.waitFor(() -> rows(toBrew).getCount() == 2);
        assertEquals("美式咖啡", row(toBrew, 0, R.id.orderform_item_title));
        tapButton(toBrew, 0);

        OrderDetailsActivity brew = open(OrderDetailsActivity.class, next());
        // The machine name fills in only after the order's details arrive.
        AppRun.waitFor(() -> text(brew, R.id.order_details_machine_name).length() > 0);
        assertEquals("the order's machine", "北新泾店", text(brew, R.id.order_details_machine_name));
        brew.findViewById(R.id.order_address_lin).performClick();
        // Page 0 is the list of machines in use.
        pickMachine(brew, 0, "中山公园店");
        assertEquals("中山公园店", text(brew, R.id.order_details_machine_name));
        click(brew, R.id.order_taste_less_sugar);
        click(brew, R.id.brew_submit);
        dialogText(R.id.dialog_brew_success);

        // The server is asked directly for the orders with the status the program's list uses. The
        // brewed order must carry sugar taste "1", which is the less-sugar choice.
        String brewed = post("coffeeservice/order/getOrder", "userToken", token(), "status", "50");  // the program's list
        assertTrue(brewed, brewed.contains("\"orderId\":\"20261201500101\"") && brewed.contains("\"sugarTaste\":\"1\""));
        // A new order screen, built without an intent, reloads both lists from the server.
        MyOrderFormActivity again = Robolectric.buildActivity(MyOrderFormActivity.class).setup().get();
        click(again, R.id.orderform_radio_brew);
        XListView done = again.findViewById(R.id.orderform_brew_listview), left = again.findViewById(R.id.orderform_notbrew_listview);
        AppRun.waitFor(() -> rows(done).getCount() == 2 && rows(left).getCount() == 1);
        assertEquals("订单编号:20261201500101", row(done, 1, R.id.orderform_item_order_number));
        assertEquals("拿铁", row(left, 0, R.id.orderform_item_title));

        // A row that showed the brew button is passed in as the view to reuse. An adapter that
        // recycles rows must change what the button does for a brewed order.
        View reused = rows(done).getView(1, rows(left).getView(0, null, left), done);  // a row that showed 冲泡 shows a brewed order
        reused.findViewById(R.id.orderform_evaluate_examine).performClick();
        assertNull("已冲泡 opens nothing", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void moreThanTwentyOrdersLoadInPagesAlsoAfterALoadFailedOfflineAndOneOfThemIsPaidFromTheList() throws Exception {
        // Twenty-five one-cup orders are made through the server directly, each checked for result
        // code 0.
        for (int i = 0; i < 25; i++) {
            String made = post("v2/order/submit", "machine_id", "103", "product_id", "4", "product_count", "1");
            assertTrue(made, made.contains("\"result_code\":0"));
        }
        MyOrderFormActivity orders = myOrders(tabs());
        XListView unpaid = orders.findViewById(R.id.orderform_obligation_listview);
        // The first page holds twenty rows.
        AppRun.waitFor(() -> rows(unpaid).getCount() == 20);
        assertEquals(20, rows(unpaid).getCount());
        HeaderViewListAdapter all = (HeaderViewListAdapter) unpaid.getAdapter();
        // The footer is the last entry of the wrapping adapter, and its first child is the text
        // that loads more.
        TextView more = (TextView) ((ViewGroup) all.getView(all.getCount() - 1, null, unpaid)).getChildAt(0);
        offline();
        more.performClick();
        // After the offline load fails, the footer must return to its load-more label so it can be
        // tapped again.
        AppRun.waitFor(() -> more.getText().toString().equals("查看更多"));
        assertEquals("the failed load ends", "查看更多", more.getText().toString());
        run.server.useProxy();
        more.performClick();
        // getCount on the list counts the wrapper: 27 data rows plus header and footer.
        AppRun.waitFor(() -> unpaid.getCount() == 27 + 2);
        assertEquals("the 25 new and the two seeded unpaid orders", 27 + 2, unpaid.getCount());
        // The last data row is the seeded two-cup order.
        assertEquals("美式咖啡等2杯", row(unpaid, 26, R.id.orderform_item_title));
        assertEquals("the last page is in", View.GONE, more.getVisibility());

        // Paying from the list opens the checkout for that order: two cups at 12.00 give 24.00.
        tapButton(unpaid, 26);
        GoodsDetailsActivity pay = open(GoodsDetailsActivity.class, next());
        assertEquals("美式咖啡等2杯", text(pay, R.id.goods_details_product_name));
        assertEquals("合计:¥24.00", text(pay, R.id.coupon_heji));
        assertEquals("Alipay answers unpaid", "支付失败！", dialogText(R.id.dialog_pay_result));
    }

    @Test
    public void anUnpaidOrderPaidFromTheListOffersTheCouponsAtEachMachineAndOrdersAgainWithOne() {
        MainActivity tabs = tabs();
        XListView unpaid = myOrders(tabs).findViewById(R.id.orderform_obligation_listview);
        AppRun.waitFor(() -> rows(unpaid).getCount() == 2);
        // The seeded two-cup order sits second in the unpaid list.
        assertEquals("美式咖啡等2杯", row(unpaid, 1, R.id.orderform_item_title));
        tapButton(unpaid, 1);
        GoodsDetailsActivity pay = open(GoodsDetailsActivity.class, next());
        // Opening this checkout from the list shows the payment result at once.
        assertEquals("Alipay answers unpaid", "支付失败！", dialogText(R.id.dialog_pay_result));

        AdapterView<?> coupons = pay.findViewById(R.id.goods_details_coupon_listview);
        AppRun.waitFor(() -> coupons.getAdapter() != null);
        assertNotNull("the coupons at the nearest machine", coupons.getAdapter());
        // The nearest machine offers three coupons for this order.
        assertEquals(3, rows(coupons).getCount());
        pay.findViewById(R.id.goods_details_change_machine).performClick();
        pickMachine(pay, 1, "天山路店");
        AppRun.waitFor(() -> coupons.getAdapter() != null && rows(coupons).getCount() == 2);
        assertEquals("天山路店's coupons", 2, rows(coupons).getCount());
        submitUnpaid(tabs, pay, "美式咖啡", "合计:¥19.00");  // the order's two cups, less the coupon picked first
    }

    @Test
    public void aCheckoutOpenedOfflineCanBeSubmittedAtAPickedMachineBeforeItsCouponsCome() throws Exception {
        MainActivity tabs = tabs();
        click(tabs, R.id.main_order);
        tap(tabs.findViewById(R.id.order_hot_listview), 0);
        // Going offline before the checkout is built makes its nearby-machine request fail.
        offline();
        GoodsDetailsActivity goods = open(GoodsDetailsActivity.class, next());
        // No view marks the failure, so the wait is a plain 500 ms of wall-clock time.
        long end = System.currentTimeMillis() + 500;
        AppRun.waitFor(() -> System.currentTimeMillis() > end);  // the nearby machines fail to come
        assertEquals("", text(goods, R.id.goods_details_machine_name));
        run.server.useProxy();
        goods.findViewById(R.id.goods_details_change_machine).performClick();
        pickMachine(goods, 1, "北新泾店");
        submitUnpaid(tabs, goods, "美式咖啡", "合计:¥12.00");  // tapped at once: no coupon yet
    }

    @Test
    public void anOrderTheMachineRefusesSaysWhyAndIsMadeAtAnotherMachine() {
        MainActivity tabs = tabs();
        click(tabs, R.id.main_order);
        AdapterView<?> hot = tabs.findViewById(R.id.order_hot_listview);
        // Mocha is the fourth hot drink.
        assertEquals("摩卡", row(hot, 3, R.id.order_hot_list_item_title));
        tap(hot, 3);
        GoodsDetailsActivity goods = open(GoodsDetailsActivity.class, next());
        AdapterView<?> coupons = goods.findViewById(R.id.goods_details_coupon_listview);
        assertEquals(3, rows(coupons).getCount());
        goods.findViewById(R.id.goods_details_change_machine).performClick();
        pickMachine(goods, 1, "天山路店");
        AppRun.waitFor(() -> rows(coupons).getCount() == 2);
        for (int coupon = 0; coupon < 2; coupon++) {  // without the coupon, then with it
            tap(coupons, 0);
            // Clearing toasts makes the wait below see only the toast from this submit.
            ShadowToast.reset();
            click(goods, R.id.goods_pay_submit);
            AppRun.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("天山路店暂无这款饮品", ShadowToast.getTextOfLatestToast());
        }
        goods.findViewById(R.id.goods_details_change_machine).performClick();
        pickMachine(goods, 1, "北新泾店");
        // Back at the first machine, its three coupons return.
        AppRun.waitFor(() -> rows(coupons).getCount() == 3);
        submitUnpaid(tabs, goods, "摩卡", "合计:¥13.00");
    }

    /** Orders 美式咖啡 with the 30.00元免单券, which covers it: the brew screen that opens. */
    private static Intent paidByACoupon() {
        MainActivity tabs = tabs();
        click(tabs, R.id.main_order);
        tap(tabs.findViewById(R.id.order_hot_listview), 0);
        GoodsDetailsActivity goods = open(GoodsDetailsActivity.class, next());
        AdapterView<?> coupons = goods.findViewById(R.id.goods_details_coupon_listview);
        assertEquals("30.00元免单券", row(coupons, 2, R.id.goods_details_coupon_item_name));
        // The third coupon is the free-order coupon, which covers the whole price.
        tap(coupons, 2);
        click(goods, R.id.goods_pay_submit);
        // Submitting starts the brew screen directly, so its intent is what next() takes.
        return next();
    }

    @Test
    public void aCouponThatCoversThePriceSkipsPaymentAndOpensTheBrewScreen() {
        OrderDetailsActivity brew = open(OrderDetailsActivity.class, paidByACoupon());
        // Both the drink and the machine arrive by request, so the wait covers both.
        AppRun.waitFor(() -> text(brew, R.id.order_details_name).length() > 0 && text(brew, R.id.order_details_machine_name).length() > 0);
        assertEquals("the order just paid by the coupon", "美式咖啡", text(brew, R.id.order_details_name));
        assertEquals("北新泾店", text(brew, R.id.order_details_machine_name));
    }

    @Test
    public void aBrewScreenWhoseOrderFailedToComeAsksAgainWhenBrewIsTappedAtAPickedMachine() throws Exception {
        // The order is made while online; only the brew screen's own request runs offline.
        Intent paid = paidByACoupon();
        offline();
        OrderDetailsActivity brew = open(OrderDetailsActivity.class, paid);
        // The failed order request is reported by this toast.
        AppRun.waitFor(() -> "网络异常！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("网络异常！", ShadowToast.getTextOfLatestToast());
        run.server.useProxy();
        brew.findViewById(R.id.order_address_lin).performClick();
        pickMachine(brew, 0, "中山公园店");
        click(brew, R.id.brew_submit);  // before, NullPointerException: the brew read the missing order
        // Brewing before the order has arrived shows a wait message and asks for the order again.
        assertEquals("正在获取订单信息，请稍后冲泡", ShadowToast.getTextOfLatestToast());
        AppRun.waitFor(() -> text(brew, R.id.order_details_name).length() > 0);
        assertEquals("asked again", "美式咖啡", text(brew, R.id.order_details_name));
        // With the order now loaded, the second brew succeeds.
        click(brew, R.id.brew_submit);
        dialogText(R.id.dialog_brew_success);
    }

    @Test
    public void anOfflineMachineIsRefused() {
        // The picker is opened on its own, with no screen waiting for its result.
        BrewMachineActivity pick = open(BrewMachineActivity.class, new Intent(RuntimeEnvironment.getApplication(), BrewMachineActivity.class));
        AdapterView<?> nearby = pick.findViewById(R.id.nearby_machine_listview);
        int i = 0;
        while (!row(nearby, i, R.id.machine_name).equals("临空园区店")) i++;
        // An offline machine gives a toast, and the picker stays open.
        tap(nearby, i);
        assertEquals("该设备不在线，请选择其他设备", ShadowToast.getTextOfLatestToast());
        assertFalse(pick.isFinishing());
    }

    @Test
    public void aTapOnTheLoadingMenuListsEachDrinkOnce() {
        MainActivity tabs = tabs();
        click(tabs, R.id.main_order);
        // The loading view is in the menu container, the view pager's parent.
        View menu = (View) tabs.findViewById(R.id.order_viewpager).getParent();
        menu.findViewById(R.id.order_loading_lin).performClick();  // while the first request is under way
        // The wait lasts until no live thread is named "xutils-http", so the first request and any
        // repeated one have both finished before the rows are counted.
        AppRun.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.isAlive() && "xutils-http".equals(t.getName())));
        // Four hot and two cold rows mean no drink was added twice.
        assertEquals(4, rows(tabs.findViewById(R.id.order_hot_listview)).getCount());
        assertEquals(2, rows(tabs.findViewById(R.id.order_cold_listview)).getCount());
    }
}
