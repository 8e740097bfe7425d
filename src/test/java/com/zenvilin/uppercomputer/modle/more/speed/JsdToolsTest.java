package com.zenvilin.uppercomputer.modle.more.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.amap.api.location.AMapLocationClient;
import com.zenvilin.uppercomputer.bean.LoginBean;
import com.zenvilin.uppercomputer.bluetooth.BLEScanActivity;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BleTestApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import java.text.DecimalFormat;

import java.time.Duration;

import jsdbox.JsdBox;

/** J1, J2 and J7: the speed tools against the KTJSD box stand-in (jsdbox) and the phone's sensor shadows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BleTestApplication.class)
public class JsdToolsTest {
    private static final String STOP = "AC200000000000000000000000000000000000CC";
    private static final String START = "AC210000000000000000000000000000000000CD";

    private JsdBox box;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        box = JsdBox.powerOn("KTJSD-01", "00:11:22:33:44:55");
    }

    /** Lets the last tap's debounce end, so the next test's first tap is not swallowed. */
    @After
    public void tearDown() {
        run(Duration.ofMillis(200));
    }

    @Test
    public void j1ConnectsTheBoxFromTheScanScreenTheToolsScreenOpens() throws Exception {
        BackendServer backend = BackendServer.start(0);
        System.setProperty("uppercomputer.backend", backend.baseUrl());
        try {
            signIn();
            AMapLocationClient.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
            AMapLocationClient.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
            ActivityController<JSDActivity> tools = Robolectric.buildActivity(JSDActivity.class).setup();
            JSDActivity jsd = tools.get();
            assertEquals("未连接", jsd.tv_ble_name.getText().toString());
            jsd.findViewById(R.id.rv_connected).performClick();
            run(Duration.ofMillis(100));
            ShadowActivity.IntentForResult asked = shadowOf(jsd).getNextStartedActivityForResult();
            assertEquals(102, asked.requestCode);
            assertEquals("JSDActivity", asked.intent.getStringExtra("start_activity_name"));

            BLEScanActivity scan = Robolectric.buildActivity(BLEScanActivity.class, asked.intent).setup().get();
            Field allowed = BLEScanActivity.class.getDeclaredField("allowedMacList");
            allowed.setAccessible(true);
            for (int i = 0; i < 500 && allowed.get(scan) == null; i++) {
                run(Duration.ofMillis(10));
                Thread.sleep(20);
            }
            assertTrue(box.advertise(scan));
            run(Duration.ofMillis(100));
            RecyclerView list = scan.findViewById(R.id.rv_ble_search);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertEquals("KTJSD-01", ((TextView) list.getChildAt(0).findViewById(R.id.tv_ble_divname)).getText().toString());
            list.getChildAt(0).findViewById(R.id.item_layout).performClick();
            run(Duration.ofMillis(100));
            Dialog popup = ShadowDialog.getLatestDialog();
            ((EditText) popup.findViewById(R.id.et_input_contract)).setText("HT-2024-001");
            popup.findViewById(R.id.tv_input_contract_confirm).performClick();
            run(Duration.ofMillis(300));

            assertTrue(BaseApplication.getInstance().isConnected());
            assertTrue(box.isLinked());
            tools.pause().resume();
            assertEquals("KTJSD-01（00:11:22:33:44:55）", jsd.tv_ble_name.getText().toString());
        } finally {
            System.clearProperty("uppercomputer.backend");
            backend.stop();
        }
    }

    /** Signs the seed user in on the backend stand-in and keeps the token as LoginActivity does. */
    private static void signIn() throws InterruptedException {
        LoginBean[] login = new LoginBean[1];
        BaseMap params = new BaseMap();
        params.put("loginName", "13800000000");
        params.put("password", "123456");
        BaseNetUtils.getInstance().post("http://api.example/v1/users/sign-in", params, new DateCallBack<LoginBean>() {
            @Override
            public void onSuccess(int type, LoginBean t) {
                login[0] = t;
            }
        });
        for (int i = 0; i < 500 && login[0] == null; i++) {
            run(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token", login[0].getToken());
    }

    @Test
    public void j2RecordsTheBoxStreamAndIntegratesSpeedAndDisplacement() {
        // at rest (1 g on z), then a steady 0.1 g upwards for 99 samples
        for (int i = 0; i < 100; i++) {
            box.sample(i == 1 ? 1638 : 0, i == 2 ? -1638 : 0, i == 0 ? 16384 : 16384 + 1638);
        }
        BaseApplication.getInstance().connectDevice(box.device());
        run(Duration.ofMillis(100));
        assertTrue(BaseApplication.getInstance().isConnected());

        JSDActivity jsd = Robolectric.buildActivity(JSDActivity.class).setup().get();
        assertEquals("KTJSD-01（00:11:22:33:44:55）", jsd.tv_ble_name.getText().toString());
        jsd.findViewById(R.id.btn_realtime_jsd).performClick();
        Intent next = shadowOf(jsd).getNextStartedActivity();
        RealtimeJSDActivity screen = Robolectric.buildActivity(RealtimeJSDActivity.class, next).setup().get();

        screen.btn_start.performClick();
        run(Duration.ofSeconds(2));
        screen.btn_stop.performClick();
        run(Duration.ofSeconds(1));
        assertEquals(START, box.received().get(0));
        assertEquals(STOP, box.received().get(1));
        assertEquals(100, zSet(screen.mChart, 2).getEntryCount());
        assertEquals("0.98", screen.tv_xmax.getText().toString());
        assertEquals("-0.98", screen.tv_ymin.getText().toString());

        screen.btn_creat_speed.performClick();
        run(Duration.ofMillis(100));
        screen.btn_creat_move.performClick();
        // a = 1638 * 9807 / 16384 = 980 per sample; v = 980 * 99 / 100; s = 980 * 99 * 100 / 2 / 10^5
        ILineDataSet speed = zSet(screen.mChart2, 0);
        assertEquals(100, speed.getEntryCount());
        assertEquals(970f, speed.getEntryForIndex(99).getY(), 0f);
        assertEquals("970", screen.tv_speed_z.getText().toString());
        assertEquals("48", screen.tv_move_z.getText().toString());
        assertEquals(48f, zSet(screen.mChart3, 0).getEntryForIndex(99).getY(), 0f);
    }

    @Test
    public void j7PhoneAccelerometerGivesTheCurvesAfterThirtySettlingSamples() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        JSDActivity jsd = Robolectric.buildActivity(JSDActivity.class).setup().get();
        jsd.findViewById(R.id.btn_sensor_jsd).performClick();
        AccelerometerActivity screen = Robolectric.buildActivity(AccelerometerActivity.class,
                shadowOf(jsd).getNextStartedActivity()).setup().get();

        SensorManager phone = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
        run(Duration.ofMillis(100));
        screen.btn_start.performClick();
        assertTrue(shadowOf(phone).hasListener(screen, accelerometer));
        for (int i = 0; i < 40; i++) {
            shadowOf(phone).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(i * 5_000_000L).setValues(new float[]{0f, 0f, i < 35 ? 9.8f : 11.8f}).build());
        }
        run(Duration.ofMillis(100));
        screen.btn_stop.performClick();
        run(Duration.ofMillis(100));
        assertFalse(shadowOf(phone).hasListener(screen));
        assertEquals(10, zSet(screen.mChart, 2).getEntryCount());

        screen.btn_creat_speed.performClick();
        run(Duration.ofMillis(100));
        screen.btn_creat_move.performClick();
        ILineDataSet speed = zSet(screen.mChart2, 0);
        ILineDataSet move = zSet(screen.mChart3, 0);
        assertEquals(10, speed.getEntryCount());
        assertEquals(10, move.getEntryCount());
        // the step at sample 36 speeds the car up: speed grows after it
        assertTrue(speed.getEntryForIndex(9).getY() > speed.getEntryForIndex(5).getY());
        assertEquals(new DecimalFormat("#0").format(move.getEntryForIndex(9).getY()), screen.tv_move_z.getText().toString());
    }

    private static ILineDataSet zSet(LineChart chart, int index) {
        return chart.getData().getDataSetByIndex(index);
    }

    private static void run(Duration time) {
        for (long t = 0; t < time.toMillis(); t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
