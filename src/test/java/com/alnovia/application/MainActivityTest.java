package com.alnovia.application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnovia.application.cn.hugo.android.scanner.CaptureActivity;
import com.alnovia.application.mvp.model.bean.NearbyMachineList;
import com.alnovia.standin.StandInServer;
import com.amap.api.maps.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MainActivity launchSignedIn() throws Exception {
        AppRun.setLocation(AppRun.LATITUDE, AppRun.LONGITUDE);
        AppRun.signIn(server, AppRun.SEEDED_MOBILE);
        final MainActivity main = AppRun.<MainActivity>launch().get();
        final ListView list = (ListView) main.findViewById(R.id.lv_machine);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && "lv 3".equals(text(main, R.id.tv_level)));
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(R.id.navigationview).findViewById(id) != null
                ? (TextView) main.findViewById(R.id.navigationview).findViewById(id)
                : (TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void seededMachinesAppearAsMarkersAndListRows() throws Exception {
        MainActivity main = launchSignedIn();

        ListView list = (ListView) main.findViewById(R.id.lv_machine);
        assertEquals(5, list.getAdapter().getCount());
        NearbyMachineList.ContentEntity nearest = (NearbyMachineList.ContentEntity) list.getAdapter().getItem(0);
        assertEquals("北新泾店", nearest.getMachineName());
        ViewGroup map = (MapView) main.findViewById(R.id.mapview);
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
        MainActivity main = launchSignedIn();

        assertEquals("咖啡客", text(main, R.id.tv_nickName));
        TextView mapBadge = (TextView) main.findViewById(R.id.tv_message_number1);
        TextView drawerBadge = (TextView) main.findViewById(R.id.tv_message_number2);
        assertEquals("2", mapBadge.getText().toString());
        assertEquals(View.VISIBLE, mapBadge.getVisibility());
        assertEquals("2", drawerBadge.getText().toString());
        assertNotNull("the ad popup opens", main.getSupportFragmentManager().findFragmentByTag("hehe"));
    }

    @Test
    public void failedLocationFixOffersScanningOrPermissionSettings() throws Exception {
        MainActivity main = AppRun.<MainActivity>launch().get();
        AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("定位失败，请检查定位权限", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.waitFor(() -> true);
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
