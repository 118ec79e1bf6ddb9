/*
 * Checks the map screen under Robolectric with native graphics against the AppRun.Server rule's
 * server: the nearby-machine list and its map markers, the drawer header and unread badges, the
 * location-failure dialog, and where each drawer row and map icon leads. Most tests launch signed
 * in through AppRun; the location tests set or leave out a fix first and follow what the map and
 * Biz do with it. The drawerRow helper finds a row by its label's text, and the navigation loop
 * matches each tap to the next started intent that names a component.
 */
package com.alnovia.application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnovia.application.activity.AboutUsActivity;
import com.alnovia.application.activity.ChangeActivity;
import com.alnovia.application.activity.CoupeListActivity;
import com.alnovia.application.activity.FreeCoffeeActivity;
import com.alnovia.application.activity.OrderListActivity;
import com.alnovia.application.activity.PushListActivity;
import com.alnovia.application.activity.SettingActivity;
import com.alnovia.application.activity.SignActivity;
import com.alnovia.application.activity.UserInfoActivity;
import com.alnovia.application.cn.hugo.android.scanner.CaptureActivity;
import com.alnovia.application.mvp.model.Biz;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;
import com.amap.api.maps.MapView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    @Rule
    public final AppRun.Server run = new AppRun.Server();

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void seededMachinesAppearAsMarkersAndListRows() throws Exception {
        MainActivity main = AppRun.launchSignedIn(run.server);

        ListView list = (ListView) main.findViewById(R.id.lv_machine);
        // Five seeded machines, and the adapter's first item is expected to be the nearest one.
        assertEquals(5, list.getAdapter().getCount());
        NearbyMachineList.ContentEntity nearest = (NearbyMachineList.ContentEntity) list.getAdapter().getItem(0);
        assertEquals("北新泾店", nearest.getMachineName());
        ViewGroup map = (MapView) main.findViewById(R.id.mapview);
        // Markers are counted as the ImageView children of the map view, and one is expected per
        // machine.
        int markers = 0;
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i) instanceof ImageView) {
                markers++;
            }
        }
        assertEquals("one marker a machine", 5, markers);
    }

    @Test
    public void signedInDrawerHeaderShowsNicknameAndUnreadBadges() throws Exception {
        MainActivity main = AppRun.launchSignedIn(run.server);

        assertEquals("咖啡客", text(main, R.id.tv_nickName));
        TextView mapBadge = (TextView) main.findViewById(R.id.tv_message_number1);
        TextView drawerBadge = (TextView) main.findViewById(R.id.tv_message_number2);
        // The same unread count of 2 appears on the map badge and on the drawer badge.
        assertEquals("2", mapBadge.getText().toString());
        assertEquals(View.VISIBLE, mapBadge.getVisibility());
        assertEquals("2", drawerBadge.getText().toString());
        // The popup is found by its fragment tag once launch has completed.
        assertNotNull("the ad popup opens", main.getSupportFragmentManager().findFragmentByTag("hehe"));
    }

    @Test
    public void failedLocationFixOffersScanningOrPermissionSettings() throws Exception {
        // Launched without setting a location fix, so locating fails and the dialog comes up.
        MainActivity main = AppRun.<MainActivity>launch().get();
        AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("定位失败，请检查定位权限", shadowOf(dialog).getMessage().toString());
        // The negative button leads to the scanner rather than to the permission settings.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.waitFor(() -> true);
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerItemsAndMapIconsOpenTheirScreens() throws Exception {
        MainActivity main = AppRun.launchSignedIn(run.server);
        View drawer = main.findViewById(R.id.navigationview);
        // Each pair is a view to tap and the screen it must open; all views are looked up before
        // any tap.
        Object[][] targets = {
                {drawerRow(drawer, "我的订单"), OrderListActivity.class},
                {drawerRow(drawer, "我的优惠券"), CoupeListActivity.class},
                {drawerRow(drawer, "我的积分"), ChangeActivity.class},
                {drawerRow(drawer, "免费喝咖啡"), FreeCoffeeActivity.class},
                {drawerRow(drawer, "关于我们"), AboutUsActivity.class},
                {drawerRow(drawer, "设置"), SettingActivity.class},
                {drawer.findViewById(R.id.btn_message), PushListActivity.class},
                {((android.support.design.widget.NavigationView) drawer).getHeaderView(0), UserInfoActivity.class},
                {main.findViewById(R.id.img_news), PushListActivity.class},
                {main.findViewById(R.id.img_scan), CaptureActivity.class},
                {main.findViewById(R.id.img_sign), SignActivity.class},
        };
        final ShadowActivity shadow = shadowOf(main);
        // Intents started during launch are cleared, so they cannot satisfy the first wait.
        shadow.clearNextStartedActivities();
        for (Object[] target : targets) {
            ((View) target[0]).performClick();
            final Intent[] started = new Intent[1];
            // the scanner asks for the camera: its permission request is no screen of the app
            AppRun.waitFor(() -> (started[0] = shadow.getNextStartedActivity()) != null && started[0].getComponent() != null);
            // Each tap must open exactly its paired screen, in the order of the array.
            assertEquals(((Class<?>) target[1]).getName(), started[0].getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) target[1];
            // Building the started screen from its intent checks that it does not finish itself
            // right away, for example on a missing extra.
            assertFalse(Robolectric.buildActivity(screen, started[0]).setup().get().isFinishing());
        }
        // This row opens a dialog fragment tagged "alertdialog" instead of a screen, so it is
        // checked apart from the loop.
        drawerRow(drawer, "联系我们").performClick();
        AppRun.waitFor(() -> true);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("alertdialog"));
    }

    @Test
    public void bizAsTheMapsLocationSourceHandsItTheFix() {
        AppRun.setLocation(AppRun.LATITUDE, AppRun.LONGITUDE);
        final Location[] fed = new Location[1];
        // Biz is used directly as the map's location source: activate receives a listener, and the
        // fix it hands on is kept in the array slot.
        new Biz().activate(location -> fed[0] = location);
        AppRun.waitFor(() -> fed[0] != null);
        assertNotNull("the map gets a fix", fed[0]);
        // The latitude matches the fix that was set, within 1e-6 degrees.
        assertEquals(AppRun.LATITUDE, fed[0].getLatitude(), 1e-6);
    }

    @Test
    public void mapThatTurnedItsLocationOffStillCloses() throws Exception {
        AppRun.setLocation(AppRun.LATITUDE, AppRun.LONGITUDE);
        ActivityController<MainActivity> controller = AppRun.launch();
        controller.get().mapView.getMap().setMyLocationEnabled(false);  // the map calls deactivate()
        // Destroying the screen after the map has already deactivated its source must still
        // complete.
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }

    private static View drawerRow(View drawer, String title) {
        ArrayList<View> found = new ArrayList<>();
        drawer.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // The first match's parent is the clickable row; when no view carries the title, get(0)
        // throws.
        return (View) found.get(0).getParent();
    }
}
