package com.zenvilin.uppercomputer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import backend.BackendServer;
import controller.Controller;
import controller.ControllerLink;

import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.activity.StartActivity;
import com.zenvilin.uppercomputer.bluetooth.BleTestApplication;
import com.zenvilin.uppercomputer.utils.StorageUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start command (README): starts the backend and controller stand-ins and the app from its
 * launcher screen under Robolectric, as on a phone (the app's own Bluetooth service bound through
 * BleTestApplication, the BLE feature on, external storage present, Bluetooth on and the app's
 * permissions granted), and prints what each screen shows: sign-in, 进入 to the tabs, the BLE icon
 * to the scan screen, which is then left. Run with
 * {@code mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BleTestApplication.class)
public class StartApp {

    @Test
    public void start() {
        BackendServer backend = TestSupport.startBackend();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TestSupport.grantStorage();
        TestSupport.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
        ControllerLink controller = ControllerLink.powerOn(Controller.withSeed(), "KT-Controller-01", "00:11:22:33:44:55");
        try {
            Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
            print("StartActivity", ScreenText.of(screen));
            print("dialog", ScreenText.dialog());
            if (ScreenText.dialog().contains("同意")) {
                ScreenText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Activity login = show(next(screen).get());
            ScreenText.click(login.findViewById(R.id.btn_login_in2));            // 进入
            Activity tabs = show(next(login).get());
            ScreenText.click(tabs.findViewById(R.id.ble_scan));                  // the BLE icon
            ActivityController<? extends Activity> scan = next(tabs);
            controller.advertise(scan.get());                                    // the controller answers the scan
            show(scan.get());
            scan.pause();                                                        // leaving it saves the devices found
            print("saved devices", StorageUtils.getShareValue(scan.get(), "bluetooth", "BLUETOOTH_SCANED"));
        } finally {
            TestSupport.stopBackend(backend);
        }
    }

    /** Opens the screen the last one started. */
    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()),
                    intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the screen run a moment and prints what it shows. */
    private static Activity show(Activity screen) {
        TestSupport.run(2);
        print(screen.getClass().getSimpleName(), ScreenText.of(ScreenText.layOut(screen.getWindow().getDecorView())));
        return screen;
    }

    private static void print(String title, String text) {
        System.out.println("===== " + title + " =====");
        System.out.println(text);
    }
}
