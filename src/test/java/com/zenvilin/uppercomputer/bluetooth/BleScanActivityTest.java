/*
 * Robolectric tests of BLEScanActivity under BleTestApplication, with two simulated controllers on
 * Robolectric's BLE, one whose MAC is on the signed-in user's allow-list from the backend and one
 * whose MAC is not. setUp starts the backend, signs in the seed user, turns Bluetooth on with its
 * permissions, accepts the map SDK's privacy terms, powers on both controllers, opens the screen
 * and waits for the allow-list. Only then does it let both controllers advertise and lay out the
 * device list. Tests tap rows, fill the contract popup, or call BaseApplication.connectDevice
 * directly. They then check the connection in BaseApplication, in each controller link and on the
 * screen's connected panel.
 */
package com.zenvilin.uppercomputer.bluetooth;

import static com.zenvilin.uppercomputer.TestSupport.idle;
import static com.zenvilin.uppercomputer.TestSupport.signInSeedUser;
import static com.zenvilin.uppercomputer.TestSupport.startBackend;
import static com.zenvilin.uppercomputer.TestSupport.stopBackend;
import static com.zenvilin.uppercomputer.TestSupport.waitIdle;
import static com.zenvilin.uppercomputer.activity.ScreenText.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import controller.Controller;
import controller.ControllerLink;

import com.amap.api.location.AMapLocationClient;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.net.NetworkConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Scanning for controllers, connecting and disconnecting from BLEScanActivity, against the
 * backend stand-in (the user's MAC allow-list) and the controller stand-in on Robolectric's BLE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BleTestApplication.class)
public class BleScanActivityTest {
    /**
     * Must be the one MAC the backend lists for the seed user, which awaitAllowList asserts.
     */
    private static final String ALLOWED_MAC = "00:11:22:33:44:55";
    /**
     * Absent from the allow-list, so tapping its row is refused.
     */
    private static final String OTHER_MAC = "00:11:22:33:44:66";

    private BackendServer backend;
    private ControllerLink allowed;
    private ControllerLink other;
    private BLEScanActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        signInSeedUser();
        BleLinkTestSupport.phoneReady();
        // the user has agreed to the privacy policy at start-up (the map SDK checks it)
        AMapLocationClient.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        AMapLocationClient.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        // Each controller starts from its seeded state, with its own name and MAC.
        allowed = ControllerLink.powerOn(Controller.withSeed(), "KT-Controller-01", ALLOWED_MAC);
        other = ControllerLink.powerOn(Controller.withSeed(), "KT-Controller-02", OTHER_MAC);

        activity = Robolectric.buildActivity(BLEScanActivity.class).setup().get();
        // The allow-list is in place before either controller advertises.
        awaitAllowList();
        assertTrue(allowed.advertise(activity));
        assertTrue(other.advertise(activity));
        // Idling lets the scan results reach the list adapter.
        idle();
        // Laying out the list makes the RecyclerView create its row views, which row() looks
        // through.
        layOut(activity.rvBleSearch);
    }

    @After
    public void tearDown() {
        stopBackend(backend);
    }

    @Test
    public void listsTheControllerRefusesAMacOffTheListAndConnectsAnAllowedOne() {
        // Both advertised controllers are listed, whether or not they are allowed.
        assertEquals(2, activity.rvBleSearch.getAdapter().getItemCount());
        assertNotNull(row("KT-Controller-01"));

        // a controller whose MAC is not on the user's list is refused
        row("KT-Controller-02").performClick();
        idle();
        assertEquals("无权限连接此蓝牙，如需连接请联系管理员处理", ShadowToast.getTextOfLatestToast());

        // an allowed one asks for the contract number, then connects
        row("KT-Controller-01").performClick();
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        ((EditText) popup.findViewById(R.id.et_input_contract)).setText("HT-2024-001");
        popup.findViewById(R.id.tv_input_contract_confirm).performClick();
        // Connection and notification setup finish asynchronously, so the main looper is run until
        // both hold.
        waitIdle(() -> allowed.isNotifying() && activity.vConntected.getVisibility() == View.VISIBLE);

        // The typed contract number is kept in NetworkConstant.CONTRACT.
        assertEquals("HT-2024-001", NetworkConstant.CONTRACT);
        assertTrue(BaseApplication.getInstance().isConnected());
        assertEquals(ALLOWED_MAC, BaseApplication.getInstance().getConnectedDevice().getAddress());
        assertTrue(allowed.isLinked());
        assertTrue(allowed.isNotifying());
        assertEquals(View.VISIBLE, activity.vConntected.getVisibility());
        assertEquals("KT-Controller-01", activity.tvBleDivname.getText().toString());
        // The connected panel's label changes once a connection exists.
        assertEquals("当前连接", activity.conntectedTips.getText().toString());
    }

    @Test
    public void tappingTheConnectedPanelDisconnects() {
        row("KT-Controller-01").performClick();
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.et_input_contract)).setText("HT-2024-001");
        popup.findViewById(R.id.tv_input_contract_confirm).performClick();
        // Two idle passes are run before the connection is checked.
        idle();
        idle();
        assertTrue(BaseApplication.getInstance().isConnected());

        // Tapping the connected panel ends the link.
        activity.vConntected.performClick();
        idle();
        idle();

        assertFalse(BaseApplication.getInstance().isConnected());
        assertFalse(allowed.isLinked());
        assertEquals(View.GONE, activity.vConntected.getVisibility());
        // Relaid out so the rows reflect the state after disconnecting, and the controller is
        // still listed.
        layOut(activity.rvBleSearch);
        assertNotNull(row("KT-Controller-01"));
    }

    @Test
    public void connectingAnotherControllerClosesTheFirstLink() {
        // Connects through BaseApplication directly, bypassing the screen and its contract popup.
        BaseApplication.getInstance().connectDevice(allowed.device());
        waitIdle(allowed::isNotifying);
        BaseApplication.getInstance().connectDevice(other.device());
        waitIdle(other::isNotifying);
        // Connecting a second device must drop the link to the first.
        assertFalse(allowed.isLinked());
    }

    /** The row (its clickable layout) that shows this device name, or null. */
    private View row(String name) {
        // Laid out first so the list holds current child views.
        layOut(activity.rvBleSearch);
        RecyclerView list = activity.rvBleSearch;
        // Only rows currently attached as children of the list are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView nameView = child.findViewById(R.id.tv_ble_divname);
            if (nameView != null && name.contentEquals(nameView.getText())) {
                // Returns the item_layout inside the row, the part that takes the click, not the
                // row's root view.
                return child.findViewById(R.id.item_layout);
            }
        }
        return null;
    }

    /** Runs the main looper until the screen has the user's MAC allow-list from the backend. */
    private void awaitAllowList() {
        // allowedMacList is private, so it is read by reflection, and the looper runs until the
        // backend's answer has set it.
        waitIdle(() -> ReflectionHelpers.getField(activity, "allowedMacList") != null);
        // The backend grants the seed user exactly one MAC.
        assertEquals(List.of(ALLOWED_MAC), ReflectionHelpers.getField(activity, "allowedMacList"));
    }
}
