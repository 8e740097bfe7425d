/*
 * Runs the print-tool screens end to end under Robolectric, with a paired printer and a paired box
 * on the shadow Bluetooth adapter, a BLE monitoring terminal from MonitorTerminal, and a
 * BackendServer started for each test. setUp starts the backend, signs in the seed user, grants
 * permissions, bonds both devices, turns on the BLE feature and resets MainActivity's static
 * connectState; tearDown closes the printer connection and stops the backend. Each test moves from
 * screen to screen by building the activity the previous screen started, and hands results back
 * with receiveResult, as pick and readDevice do. Printed output is read through a LabelPrinter
 * attached to the printer socket's output, and the uploads are read from the backend.
 */
package com.zenvilin.printtools.activity;

import static com.zenvilin.uppercomputer.TestSupport.grant;
import static com.zenvilin.uppercomputer.TestSupport.idle;
import static com.zenvilin.uppercomputer.TestSupport.signInSeedUser;
import static com.zenvilin.uppercomputer.TestSupport.startBackend;
import static com.zenvilin.uppercomputer.TestSupport.stopBackend;
import static com.zenvilin.uppercomputer.TestSupport.waitFor;
import static com.zenvilin.uppercomputer.activity.ScreenText.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenvilin.printtools.bean.UploadHistoryBean;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.ScreenText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.ui.helper.CacheStore;
import app.ui.helper.UploadHistoryStore;
import backend.BackendServer;
import recyclerbase.BaseRecyclerAdapter;
import monitor.MonitorTerminal;
import printer.LabelPrinter;
import printer.PrinterWriter;
import printer.TaskExecutor;

/** The label-print tool with the printer on Bluetooth, the monitoring terminal on BLE and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrintToolsTest {
    /**
     * The printer that setUp bonds as "Printer-T1", the name pick() looks for.
     */
    private static final String PRINTER_MAC = "00:11:22:33:44:55";
    /**
     * Code and id given to MonitorTerminal.powerOn; tests expect them back in screen results and
     * in QR payloads.
     */
    private static final String TERMINAL_CODE = "0102030405060708090a0b0c";
    private static final String TERMINAL_ID = "a1b2c3d4e5f6a7b8c9d0e1f2";

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = startBackend();
        signInSeedUser();
        grant(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getApplication().getCacheDir().toPath());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The printer and a box named KT_JSD_01 at 00:11:22:33:44:66; the box MAC shows up in the
        // accelerometer label text, and without colons in its QR.
        BluetoothDevice printer = adapter.getRemoteDevice(PRINTER_MAC);
        shadowOf(printer).setName("Printer-T1");
        BluetoothDevice box = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(box).setName("KT_JSD_01");
        // Both are bonded, so both appear in the picker's paired list.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(printer, box)));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // connectState is static, so it keeps its value between tests while the class stays
        // loaded; resetting it gives each test a disconnected home screen.
        ReflectionHelpers.setStaticField(MainActivity.class, "connectState", 0);
    }

    @After
    public void tearDown() {
        // The printer connection is reached through static calls, so it is closed here so that the
        // next test starts with none.
        PrinterWriter.close();
        stopBackend(backend);
    }

    @Test
    public void connectsThePickedPrinterAndDisconnectsOnLongPress() {
        MainActivity home = homeWithPrinter();
        // After the pick, the home screen names the connected printer.
        assertTrue(ScreenText.of(home).contains("打印机：Printer-T1"));

        // A long press asks to disconnect; confirming must drop the connection, which is polled
        // until it becomes null.
        home.findViewById(R.id.tv_connect).performLongClick();
        assertTrue(ScreenText.dialog().contains("确定断开？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> PrinterWriter.getConnection() == null);
    }

    @Test
    public void refreshingThePrinterListOnAPhoneWithoutBluetoothSaysSo() {
        // Bluetooth is reported as unsupported before any screen starts; the refresh icon in the
        // picker's title bar then has to show the toast.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenText.click(home.findViewById(R.id.tv_connect));
        SelectBlueToothActivity picker = Robolectric.buildActivity(SelectBlueToothActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        ((View) picker.titleBarView.getIvRightImageView().getParent()).performClick();
        idle();
        assertEquals("设备不支持蓝牙", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesToPrintASimCardLabelWithNoPrinterChosen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The SIM card type opens the print screen for that label; printing with no printer chosen
        // only shows a toast.
        PrintActivity screen = openPrint(home, R.id.tv_sim_card);
        assertTrue(ScreenText.of(screen).contains("SIM卡"));
        screen.findViewById(R.id.tv_print).performClick();
        idle();
        assertEquals("请选择打印机", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void printsAnAccelerometerBoxQrLabelFromItsPreviewAndOnThePrintScreenAlike() throws Exception {
        // The printer is connected on the home screen, and attachPrinter waits for that connection
        // before reading its socket.
        PrintActivity screen = openPrint(homeWithPrinter(), R.id.tv_speed_up); // connected on the home
        LabelPrinter printer = attachPrinter();
        ScreenText.click(screen.findViewById(R.id.rl_select_car));
        // The picker started by the car row lists bonded devices, and the box is chosen there.
        pick(screen, "KT_JSD_01");
        ((EditText) screen.findViewById(R.id.et_contract_num)).setText("HT2026077");
        // Clears earlier starts so that the next started activity is the preview.
        shadowOf(screen).clearNextStartedActivities();
        ScreenText.clickText(screen.getWindow().getDecorView(), "预览");
        BrowseActivity preview = Robolectric.buildActivity(BrowseActivity.class, shadowOf(screen).getNextStartedActivity())
                .setup().get();
        ScreenText.click(preview.findViewById(R.id.tv_print));
        // Lets the queued print work finish and its posts run, then waits for the first label's QR
        // to arrive.
        awaitPrintThread();
        waitFor(() -> printer.qrPayloads().size() == 1);

        // the same label printed on the print screen, connected again there (the box was printed before: 继续使用)
        ScreenText.click(screen.findViewById(R.id.rl_select_bluetooth));
        // Picking the printer again on the print screen reconnects it there.
        pick(screen, "Printer-T1");
        awaitPrintThread(); // connected again (Robolectric gives the device one socket: the same printer stand-in reads it)
        ScreenText.click(screen.findViewById(R.id.tv_print));
        // The label is printed only after this dialog is confirmed; both prints must reach the
        // printer, and the backend must record two prints, before the asserts run.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comfire).performClick();
        waitFor(() -> printer.qrPayloads().size() == 2 && backend.printRecords().size() == 2);
        // Each label's text line is "加速度" followed by the box MAC.
        assertEquals(List.of("加速度00:11:22:33:44:66", "加速度00:11:22:33:44:66"), printer.texts());
        for (int i = 0; i < 2; i++) {
            // The payload is a bare query string, so a dummy URL prefix lets Uri read its
            // parameters: biz 2, the box MAC without colons, and the typed contract number.
            Uri qr = Uri.parse("http://label/?" + printer.qrPayloads().get(i));
            assertEquals("2", qr.getQueryParameter("biz"));
            assertEquals("001122334466", qr.getQueryParameter("jsdMac"));
            assertEquals("HT2026077", qr.getQueryParameter("contractNo"));
            // Every backend print record carries the contract number as internalNumber.
            assertEquals("HT2026077", backend.printRecords().get(i).get("internalNumber").getAsString());
        }
    }

    @Test
    public void printsAMachineCodeLabelForTheDeviceReadOverBle() throws Exception {
        String deviceId = "f0e1d2c3b4a5968778695a4b";
        // The last three numbers read back as version "1.2.3", as the Bluetooth test below shows.
        MonitorTerminal terminal = MonitorTerminal.powerOn("GM-1", "00:11:22:33:44:88", TERMINAL_CODE, deviceId, 1, 2, 3);
        PrintActivity unready = openPrint(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.tv_print_machine_code);
        // With no printer chosen, preview shows the same toast and starts nothing.
        ScreenText.clickText(unready.getWindow().getDecorView(), "预览"); // no printer chosen: no preview
        assertEquals("请选择打印机", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unready).getNextStartedActivity());

        MainActivity home = homeWithPrinter();
        LabelPrinter printer = attachPrinter();
        PrintActivity screen = openPrint(home, R.id.tv_print_machine_code);
        ScreenText.click(screen.findViewById(R.id.tv_print));
        // With a printer but no device read yet, printing asks for a device.
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());
        ScreenText.click(screen.findViewById(R.id.tv_select_machine_bluetooth));
        // The device-reading screen is started for a result; readDevice runs it, and its result is
        // handed back to the print screen.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        Activity reader = readDevice(terminal, started.intent);
        shadowOf(screen).receiveResult(started.intent, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
        // After the read, the print screen shows the terminal's type and name, and its device id.
        waitFor(() -> ScreenText.of(screen).contains("ZV 通用监测终端 GM-1"));
        assertTrue(ScreenText.of(screen).contains(deviceId));
        ScreenText.click(screen.findViewById(R.id.tv_print));
        printer.awaitPrint(10000);

        // the same label from its preview, on the printer connected on the home
        shadowOf(screen).clearNextStartedActivities();
        ScreenText.clickText(screen.getWindow().getDecorView(), "预览");
        BrowseActivity preview = Robolectric.buildActivity(BrowseActivity.class, shadowOf(screen).getNextStartedActivity())
                .setup().get();
        ScreenText.click(preview.findViewById(R.id.tv_print));
        waitFor(() -> printer.qrPayloads().size() == 2);
        // Both prints, from the print screen and from the preview, carry the same text and a QR
        // with biz 6, the device code and the device id.
        assertEquals(List.of("机器码" + deviceId, "机器码" + deviceId), printer.texts());
        for (String payload : printer.qrPayloads()) {
            Uri qr = Uri.parse("http://label/?" + payload);
            assertEquals("6", qr.getQueryParameter("biz"));
            assertEquals(TERMINAL_CODE, qr.getQueryParameter("deviceCode"));
            assertEquals(deviceId, qr.getQueryParameter("deviceId"));
        }
    }

    @Test
    public void readsTheCodeAndVersionOfABluetoothDevice() {
        MonitorTerminal terminal = MonitorTerminal.powerOn("GM-1", "00:11:22:33:44:88", TERMINAL_CODE, TERMINAL_ID, 1, 2, 3);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Bluetooth test screen is started without a result request, yet it still sets a
        // result intent carrying code, id and version.
        ScreenText.click(home.findViewById(R.id.tv_bluetooth_test));
        Activity test = readDevice(terminal, shadowOf(home).getNextStartedActivity());
        Intent read = shadowOf(test).getResultIntent();
        assertEquals(TERMINAL_CODE, read.getStringExtra("deviceCode"));
        assertEquals(TERMINAL_ID, read.getStringExtra("deviceId"));
        assertEquals("1.2.3", read.getStringExtra("version"));
    }

    @Test
    public void passesAPendingTerminalOnItsDetailScreenAndPrintsItsLabel() throws Exception {
        MainActivity home = homeWithPrinter();
        LabelPrinter printer = attachPrinter();
        ScreenText.click(home.findViewById(R.id.tv_terminal_check));
        TerminalCheckActivity check = Robolectric.buildActivity(TerminalCheckActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The pending tab title counts three terminals; the row at position 2 is T1003.
        waitFor(() -> ScreenText.of(check).contains("待检(3)"));
        RecyclerView pending = listOf(check, 0);
        pending.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals("T1003", next.getStringExtra("data_id"));

        CheckDetailActivity detail = Robolectric.buildActivity(CheckDetailActivity.class, next).setup().get();
        waitFor(() -> ScreenText.of(detail).contains("ZV10030001"));
        // Passing opens a popup for batch and remark; submitting must finish the screen and leave
        // the terminal with status 1, result true and the remark.
        detail.findViewById(R.id.button_check_true).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.et_dialog_batch)).setText("B2026-0713");
        ((EditText) popup.findViewById(R.id.et_dialog_remark)).setText("标签清晰");
        popup.findViewById(R.id.dialog_button_submit).performClick();
        waitFor(detail::isFinishing);
        JsonObject terminal = backend.qualityTerminal("T1003");
        assertEquals(1, terminal.get("status").getAsInt());
        assertTrue(terminal.get("result").getAsBoolean());
        assertEquals("标签清晰", terminal.get("remark").getAsString());

        // its detail again, now passed: its label, the QR reading back, all of it on the 50 x 30 mm (240-dot) label
        CheckDetailActivity passed = Robolectric.buildActivity(CheckDetailActivity.class, next).setup().get();
        waitFor(() -> ScreenText.of(passed).contains("B2026-0713"));
        ScreenText.click(passed.findViewById(R.id.button_print));
        // The printed bitmap's QR must read back as type name and serial, and its bottom edge, y
        // plus height, must stay within 240 dots.
        waitFor(() -> printer.bitmaps().size() == 1);
        LabelPrinter.LabelBitmap label = printer.bitmaps().get(0);
        assertEquals("以太网终端_ZV10030001", qrText(label.dots));
        assertTrue(label.y + label.dots.getHeight() + " dots", label.y + label.dots.getHeight() <= 240);
    }

    @Test
    public void failsSeveralPendingTerminalsAtOnce() {
        TerminalCheckActivity check = Robolectric.buildActivity(TerminalCheckActivity.class).setup().get();
        waitFor(() -> ScreenText.of(check).contains("待检(3)"));
        // Tab 0's bottom button opens multi-check; rows 1 and 2 are T1002 and T1003, and both are
        // failed with one remark.
        MultiCheckActivity multi = Robolectric.buildActivity(MultiCheckActivity.class, bottomButton(check, 0)).setup().get();
        RecyclerView list = multi.findViewById(R.id.recycler_view);
        waitFor(() -> layOut(list) != null && list.getAdapter().getItemCount() == 3);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ScreenText.click(multi.findViewById(R.id.button_check_false));
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.et_dialog_remark)).setText("无法联网");
        popup.findViewById(R.id.dialog_button_submit).performClick();
        waitFor(multi::isFinishing);
        for (String id : new String[] {"T1002", "T1003"}) {
            JsonObject terminal = backend.qualityTerminal(id);
            assertEquals(1, terminal.get("status").getAsInt());
            assertFalse(terminal.get("result").getAsBoolean());
            assertEquals("无法联网", terminal.get("remark").getAsString());
        }
        // The unselected T1001 keeps status 0.
        assertEquals(0, backend.qualityTerminal("T1001").get("status").getAsInt());
    }

    @Test
    public void dropsThePendingCountFromItsTabOnceNoTerminalIsLeft() {
        ActivityController<TerminalCheckActivity> screen = Robolectric.buildActivity(TerminalCheckActivity.class).setup();
        TerminalCheckActivity check = screen.get();
        waitFor(() -> ScreenText.of(check).contains("待检(3)"));
        MultiCheckActivity multi = Robolectric.buildActivity(MultiCheckActivity.class, bottomButton(check, 0)).setup().get();
        RecyclerView list = multi.findViewById(R.id.recycler_view);
        waitFor(() -> layOut(list) != null && list.getAdapter().getItemCount() == 3);
        // All three pending terminals are selected and failed, which leaves the pending tab empty.
        for (int i = 0; i < 3; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        ScreenText.click(multi.findViewById(R.id.button_check_false));
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.et_dialog_remark)).setText("无法联网");
        popup.findViewById(R.id.dialog_button_submit).performClick();
        waitFor(multi::isFinishing);

        // Pausing and resuming the check screen makes it show the backend's new state: an empty
        // pending list and a title with no count.
        screen.pause().resume();
        waitFor(() -> ((BaseRecyclerAdapter<?>) listOf(check, 0).getAdapter()).getData().isEmpty());
        String shown = ScreenText.of(check);
        assertTrue(shown, shown.contains("待检") && !shown.contains("待检("));
    }

    @Test
    public void printsLabelsForAllPassedTerminalsOnceTheCachedPrinterReconnects() throws Exception {
        // A cached printer MAC and name let the home screen reconnect without a pick.
        CacheStore.getInstance().putString("device_mac", PRINTER_MAC);
        CacheStore.getInstance().putString("device_name", "Printer-T1");
        CountDownLatch busy = new CountDownLatch(1); // the print thread is busy: the reconnect comes late
        // This task holds the print thread on the latch, so the reconnect queued behind it waits
        // until busy.countDown() runs after the multi-print screen has opened.
        TaskExecutor.getInstance().execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenText.click(home.findViewById(R.id.tv_terminal_check));
        TerminalCheckActivity check = Robolectric.buildActivity(TerminalCheckActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The passed tab counts two terminals, the ones printed below.
        waitFor(() -> ScreenText.of(check).contains("已检(2)"));
        MultiPrintActivity multi = Robolectric.buildActivity(MultiPrintActivity.class, bottomButton(check, 1)).setup().get();
        busy.countDown();
        // Waits for the delayed reconnect before attaching to the socket.
        LabelPrinter printer = attachPrinter();
        waitFor(() -> ScreenText.of(home).contains("已连接"));
        RecyclerView list = multi.findViewById(R.id.recycler_view);
        waitFor(() -> layOut(list) != null && list.getAdapter().getItemCount() == 2);
        ((View) ScreenText.find(multi.getWindow().getDecorView(), "全选").getParent()).performClick();
        ScreenText.click(multi.findViewById(R.id.button_print));

        // The wait ends once splitting the printer output on "PRINT " gives three pieces, meaning
        // two print commands with output between and after them.
        waitFor(() -> printer.text().split("PRINT ").length == 3);
        // two labels, each with its QR code reading back and all of it on the 240-dot label
        List<LabelPrinter.LabelBitmap> labels = printer.bitmaps();
        assertEquals(2, labels.size());
        // Labels come out in list order, each QR giving the terminal type and its serial.
        assertEquals("4G 终端_ZV10040001", qrText(labels.get(0).dots));
        assertEquals("以太网终端_ZV10050001", qrText(labels.get(1).dots));
        for (LabelPrinter.LabelBitmap label : labels) {
            assertTrue(label.y + label.dots.getHeight() + " dots", label.y + label.dots.getHeight() <= 240);
        }
    }

    @Test
    public void showsRecordsNotYetUploadedAndUploadsThemOnTheHomeScreen() {
        UploadHistoryBean record = new UploadHistoryBean();
        // Device type 4 is shown as "SIM卡" on the history screen, as the assert below checks.
        record.setDeviceType(4);
        record.setDeviceInfo("89860012345678901234");
        record.setInternalNumber("HT-2026-001");
        record.setPrintDate(1767225600000L);
        // Stored as a record not yet uploaded, which the history screen lists and the home screen
        // uploads.
        UploadHistoryStore.getInstance(RuntimeEnvironment.getApplication()).saveRecords(Collections.singletonList(record));

        UploadHistoryActivity history = Robolectric.buildActivity(UploadHistoryActivity.class).setup().get();
        // The list is laid out first so that its rows exist when the screen text is read.
        layOut(history.findViewById(R.id.lv_history));
        String shown = ScreenText.of(history);
        assertTrue(shown, shown.contains("89860012345678901234") && shown.contains("HT-2026-001") && shown.contains("SIM卡"));

        // Opening the home screen uploads the pending record: the backend gets it, and the store
        // ends up empty.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> backend.printRecords().size() == 1);
        assertEquals("89860012345678901234", backend.printRecords().get(0).get("deviceInfo").getAsString());
        waitFor(() -> UploadHistoryStore.getInstance(RuntimeEnvironment.getApplication()).getRecords().isEmpty());
    }

    /** The list of the given tab of the terminal-check screen, laid out. */
    private static RecyclerView listOf(TerminalCheckActivity screen, int type) {
        // Finds the fragment whose "type" argument matches; in these tests 0 is the pending tab
        // and 1 the passed tab.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("type") == type) {
                return (RecyclerView) layOut(fragment.getView().findViewById(R.id.recycler_view));
            }
        }
        // No matching tab fails the test.
        throw new AssertionError("no tab " + type);
    }

    /** Taps the bottom button of the given tab of the terminal-check screen; the screen it starts. */
    private static Intent bottomButton(TerminalCheckActivity screen, int type) {
        // Clicks the bottom button of the matching tab, then returns the intent the screen
        // started, or null if none.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("type") == type) {
                ScreenText.click(fragment.getView().findViewById(R.id.button_bottom));
            }
        }
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Waits until the print thread is done with what it was given, then runs what it posted to the screens. */
    private static void awaitPrintThread() throws InterruptedException {
        // Queues a countdown behind the work already given to the print thread, waits for it to
        // run, then runs the main-looper posts that work left behind.
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.getInstance().execute(done::countDown);
        done.await();
        idle();
    }

    /** The text of the QR code in a printed bitmap, read with ZXing. */
    private static String qrText(BitMatrix dots) throws Exception {
        // Turns the dots into ARGB pixels row by row; for example, with width 100, index 250 is x
        // 50, y 2.
        int[] pixels = new int[dots.getWidth() * dots.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = dots.get(i % dots.getWidth(), i / dots.getWidth()) ? 0xFF000000 : 0xFFFFFFFF;
        }
        // If no QR is found, ZXing throws and the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(dots.getWidth(), dots.getHeight(), pixels)))).getText();
    }

    /** The printer stand-in, joined to the Bluetooth socket the app has opened to the printer. */
    private static LabelPrinter attachPrinter() {
        // Waits for the app's printer connection, then reads what the app writes through the
        // shadow socket's output sink.
        waitFor(() -> PrinterWriter.getConnection() != null);
        LabelPrinter printer = new LabelPrinter();
        ShadowBluetoothSocket socket = Shadow.extract(PrinterWriter.getConnection().getBluetoothSocket());
        printer.attach(socket.getOutputStreamSink());
        return printer;
    }

    /** On the device-reading screen the intent starts: finds the terminal, taps it; the screen once it has read it. */
    private static Activity readDevice(MonitorTerminal terminal, Intent intent) {
        // The terminal advertises before the screen starts scanning; three seconds of main-looper
        // time then let scan results fill the list.
        terminal.advertise();
        GeneralMonitorBluetoothActivity screen = Robolectric.buildActivity(GeneralMonitorBluetoothActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView list = (RecyclerView) layOut(screen.findViewById(R.id.recyclerView));
        assertTrue(ScreenText.of(list).contains("GM-1"));
        // Taps the first row, which the assert above ties to the terminal; the screen finishes
        // once it has read the device.
        list.getChildAt(0).performClick();
        waitFor(screen::isFinishing);
        return screen;
    }

    /** Taps a label type on the print-tool home and opens the print screen it starts. */
    private static PrintActivity openPrint(MainActivity home, int typeView) {
        // Clicks the label type on the home screen and builds the print screen from the intent it
        // started.
        home.findViewById(typeView).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(PrintActivity.class, intent).setup().get();
    }

    /** The print-tool home, connected to the printer picked from it. */
    private static MainActivity homeWithPrinter() {
        // Builds the home screen, picks the printer from it, and waits until it shows a
        // connection.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenText.click(home.findViewById(R.id.tv_connect));
        pick(home, "Printer-T1");
        waitFor(() -> ScreenText.of(home).contains("已连接"));
        return home;
    }

    /** In the Bluetooth picker the screen started for a result, taps the named device and hands the pick back. */
    private static void pick(Activity from, String name) {
        // The caller must have started the Bluetooth picker for a result; this runs that picker
        // and feeds its result back to the caller.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(SelectBlueToothActivity.class.getName(), started.intent.getComponent().getClassName());
        SelectBlueToothActivity picker = Robolectric.buildActivity(SelectBlueToothActivity.class, started.intent)
                .setup().get();
        // Runs pending posts so that the paired list is filled, then lays it out so the rows can
        // be found.
        idle();
        layOut(picker.findViewById(R.id.lv_paired_devices));
        View row = ScreenText.find(picker.getWindow().getDecorView(), name);
        // On failure, the message shows everything on the picker screen.
        assertNotNull(ScreenText.of(picker), row);
        ((View) row.getParent()).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }
}
