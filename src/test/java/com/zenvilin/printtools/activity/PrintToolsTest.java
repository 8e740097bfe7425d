package com.zenvilin.printtools.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvilin.printtools.bean.UploadHistoryBean;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.bean.LoginBean;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.ui.helper.UploadHistoryStore;
import backend.BackendServer;
import printer.PrinterWriter;

/** PT1, PT2, PT5, PT8: the label-print tool with the printer on Bluetooth and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrintToolsTest {
    private static final String PRINTER_MAC = "00:11:22:33:44:55";

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start(0);
        System.setProperty("uppercomputer.backend", backend.baseUrl());
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(PRINTER_MAC);
        shadowOf(printer).setName("Printer-T1");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
    }

    @After
    public void tearDown() {
        PrinterWriter.close();
        System.clearProperty("uppercomputer.backend");
        backend.stop();
    }

    @Test
    public void pt1_connectsThePickedPrinterAndDisconnectsOnLongPress() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tv_connect).performClick();
        pickPrinter(home);
        await(() -> ScreenText.of(home).contains("已连接"));
        assertTrue(ScreenText.of(home).contains("打印机：Printer-T1"));

        home.findViewById(R.id.tv_connect).performLongClick();
        assertTrue(ScreenText.dialog().contains("确定断开？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> PrinterWriter.getConnection() == null);
    }

    @Test
    public void pt2_refusesToPrintASimCardLabelWithNoPrinterChosen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrintActivity screen = openPrint(home, R.id.tv_sim_card);
        assertTrue(ScreenText.of(screen).contains("SIM卡"));
        screen.findViewById(R.id.tv_print).performClick();
        idle();
        assertEquals("请选择打印机", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pt5_passesAPendingTerminalOnItsDetailScreen() {
        TerminalCheckActivity check = Robolectric.buildActivity(TerminalCheckActivity.class).setup().get();
        await(() -> ScreenText.of(check).contains("待检(3)"));
        RecyclerView pending = listOf(check, 0);
        pending.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals("T1001", next.getStringExtra("data_id"));

        CheckDetailActivity detail = Robolectric.buildActivity(CheckDetailActivity.class, next).setup().get();
        await(() -> ScreenText.of(detail).contains("ZV10010001"));
        detail.findViewById(R.id.button_check_true).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.et_dialog_remark)).setText("外观良好");
        popup.findViewById(R.id.dialog_button_submit).performClick();
        await(detail::isFinishing);
        JsonObject terminal = backend.qualityTerminal("T1001");
        assertEquals(1, terminal.get("status").getAsInt());
        assertTrue(terminal.get("result").getAsBoolean());
        assertEquals("外观良好", terminal.get("remark").getAsString());
    }

    @Test
    public void pt8_showsRecordsNotYetUploadedAndUploadsThemOnTheHomeScreen() {
        UploadHistoryBean record = new UploadHistoryBean();
        record.setDeviceType(4);
        record.setDeviceInfo("89860012345678901234");
        record.setInternalNumber("HT-2026-001");
        record.setPrintDate(1767225600000L);
        UploadHistoryStore.getInstance(RuntimeEnvironment.getApplication()).saveRecords(Collections.singletonList(record));

        UploadHistoryActivity history = Robolectric.buildActivity(UploadHistoryActivity.class).setup().get();
        layOut(history.findViewById(R.id.lv_history));
        String shown = ScreenText.of(history);
        assertTrue(shown, shown.contains("89860012345678901234") && shown.contains("HT-2026-001") && shown.contains("SIM卡"));

        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> backend.printRecords().size() == 1);
        assertEquals("89860012345678901234", backend.printRecords().get(0).get("deviceInfo").getAsString());
        await(() -> UploadHistoryStore.getInstance(RuntimeEnvironment.getApplication()).getRecords().isEmpty());
    }

    /** The list of the given tab of the terminal-check screen, laid out. */
    private static RecyclerView listOf(TerminalCheckActivity screen, int type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("type") == type) {
                return (RecyclerView) layOut(fragment.getView().findViewById(R.id.recycler_view));
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static View layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }


    /** Taps a label type on the print-tool home and opens the print screen it starts. */
    private static PrintActivity openPrint(MainActivity home, int typeView) {
        home.findViewById(typeView).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(PrintActivity.class, intent).setup().get();
    }

    /** In the picker the screen started for a result, taps the printer and hands the pick back. */
    private static void pickPrinter(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(SelectBlueToothActivity.class.getName(), started.intent.getComponent().getClassName());
        SelectBlueToothActivity picker = Robolectric.buildActivity(SelectBlueToothActivity.class, started.intent)
                .setup().get();
        idle();
        layOut(picker.findViewById(R.id.lv_paired_devices));
        View row = ScreenText.find(picker.getWindow().getDecorView(), "Printer-T1");
        assertNotNull(ScreenText.of(picker), row);
        ((View) row.getParent()).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Signs the seed user in on the backend stand-in and keeps the token as the login screen does. */
    private static void signIn() {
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
        await(() -> login[0] != null);
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token", login[0].getToken());
    }
}
