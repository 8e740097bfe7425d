/*
 * Drives the RomLoader screens under Robolectric against a Controller reached over a simulated
 * Bluetooth link, and checks RomLoaderUtil's parsing of .bin and .S19 files directly. The screen
 * tests click through ActMainRomLoader's dialogs with press, answering each prompt in order.
 * Between clicks they advance with run, and they pick files through a browser activity whose
 * result is handed back by hand. Afterwards they compare the controller's flash and registers, or
 * the files the backup wrote, with what was sent. The helpers share no state besides the
 * per-process queue and providers that emptyTheQueue resets before each test.
 */
package com.zenvilin.uppercomputer.modle.more.romloader;

import static com.zenvilin.uppercomputer.TestSupport.grant;
import static com.zenvilin.uppercomputer.TestSupport.run;
import static com.zenvilin.uppercomputer.TestSupport.start;
import static com.zenvilin.uppercomputer.TestSupport.waitFor;
import static com.zenvilin.uppercomputer.activity.ScreenText.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BleTestApplication;
import com.zenvilin.uppercomputer.bluetooth.CommandQueue;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Objects;

import controller.Controller;
import controller.ControllerLink;

/** RomLoader jobs from ActMainRomLoader, against the controller stand-in, and RomLoaderUtil's file parsing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BleTestApplication.class)
public class RomLoaderTest {

    /**
     * The command queue and the RomLoader singletons are one per process: drop what an earlier test
     * left in them (RomLoaderProvider keeps the last screen's reset listener).
     */
    @Before
    public void emptyTheQueue() {
        CommandQueue.getInstance().clear();
        ReflectionHelpers.setStaticField(RomLoaderProvider.class, "instance", null);
        ReflectionHelpers.setStaticField(RomLoaderReadProvider.class, "instance", null);
    }

    @Test
    public void showsTwoFilesSideBySideRowByRow() throws Exception {
        // Two 48-byte files that differ only at byte 20, so exactly one of the three 16-byte rows
        // differs.
        byte[] one = new byte[48];
        byte[] two = one.clone();
        two[20] = 0x5A;
        File dir = new File(StorageUtils.getRootPath(), "r3");
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "one_app.bin").toPath(), one);
        Files.write(new File(dir, "two_app.bin").toPath(), two);

        ActMainRomLoader loader = Robolectric.buildActivity(ActMainRomLoader.class).setup().get();
        loader.findViewById(R.id.btn_compare).performClick();
        Activity compare = start(shadowOf(loader).getNextStartedActivity());
        // For each file, 添加 starts a browser for result; the test opens the browser from that
        // Intent, taps the r3 folder, the file and 确定, then returns the browser's result to the
        // compare screen.
        for (String name : new String[]{"one_app.bin", "two_app.bin"}) {
            tap(compare.getWindow().getDecorView(), "添加");
            Intent pick = shadowOf(compare).getNextStartedActivityForResult().intent;
            Activity browser = start(pick);
            tap(browser.getWindow().getDecorView(), "/r3");
            tap(browser.getWindow().getDecorView(), "/" + name);
            tap(browser.getWindow().getDecorView(), "确定");
            shadowOf(compare).receiveResult(pick, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        }

        RecyclerView rows = compare.findViewById(R.id.rv_flashrom_compare);
        layOut(rows);
        // 48 bytes at 16 a row give 3 rows.
        assertEquals(3, rows.getChildCount());
        assertEquals("one_app.bin", ((TextView) compare.findViewById(R.id.tv_file1)).getText().toString());
        assertEquals("two_app.bin", ((TextView) compare.findViewById(R.id.tv_file2)).getText().toString());
        for (int i = 0; i < 3; i++) {
            View row = rows.getChildAt(i);
            // Row addresses start at 0x4000: row 0 is 00004000, row 1 is 00004010 and row 2 is
            // 00004020; only row 1 shows unequal data.
            assertEquals(String.format("%08x", 0x4000 + i * 16), text(row, R.id.tv_adds));
            assertEquals(i != 1, text(row, R.id.tv_data1).equals(text(row, R.id.tv_data2)));
        }
        // Each cell shows 16 bytes as two lines of 8; byte 20 is byte 4 of row 1, so 5A is the
        // fifth byte of the first line of tv_data2.
        assertEquals("0000000000000000\n0000000000000000", text(rows.getChildAt(1), R.id.tv_data1));
        assertEquals("000000005A000000\n0000000000000000", text(rows.getChildAt(1), R.id.tv_data2));
    }

    @Test
    public void backsUpTheParametersAndTheFlashRomToFiles() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Controller controller = Controller.withSeed();
        connect(controller);
        ActMainRomLoader loader = Robolectric.buildActivity(ActMainRomLoader.class).setup().get();
        loader.findViewById(R.id.btn_backup).performClick();
        // Each run advances the simulated time before the next prompt is expected; press fails the
        // test if the latest dialog does not show the expected text.
        run(3);
        press("默认路径 SDCard/ExampleUpper/parameter/", R.id.btn_dialog_cancel);   // parameters to the default folder
        run(3);
        press("修改波特率为57600", R.id.btn_dialog_cancel);                          // stay at 9600
        run(1);
        press("选择通信读取长度", R.id.btn_dialog_comfire);                          // 0x400 a frame
        // Reading the flash takes many frames, so this runs in steps of 10, up to a sum of 900,
        // until the save-path dialog for flashRom/ appears.
        for (int s = 0; s < 900 && !ScreenText.dialog().contains("flashRom/"); s += 10) {
            run(10);
        }
        press("默认路径 SDCard/ExampleApp/flashRom/", R.id.btn_dialog_cancel);
        run(1);

        File root = new File(StorageUtils.getRootPath());
        // The backup is written to the storage root under a name that starts with KT02_ and ends
        // with _app.bin; exactly one such file must exist.
        File[] bins = root.listFiles((d, n) -> n.startsWith("KT02_") && n.endsWith("_app.bin"));
        assertEquals(1, bins.length);
        // The file holds the controller's flash from 0x4000 up to 0x80000, byte for byte.
        assertTrue(Arrays.equals(Arrays.copyOfRange(controller.flash(), 0x4000, 0x80000), Files.readAllBytes(bins[0].toPath())));
        // The parameters went to the default folder, chosen by cancelling the first path dialog.
        String[] params = new File(StorageUtils.getDefaultDir()).list((d, n) -> n.startsWith("parameterGroups"));
        assertEquals(1, Objects.requireNonNull(params).length);
    }

    @Test
    public void flashesABinAndAnS19AndRestoresThePasswordsAndTheBackedUpParameters() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(StorageUtils.getRootPath(), "r2");
        assertTrue(dir.mkdirs());
        byte[] bin = new byte[0x4000 + 20];     // a boot area RomLoaderUtil drops, then 20 bytes: blocks of 8, 8 and 4
        for (int i = 0; i < bin.length; i++) {
            bin[i] = (byte) (i * 7 + 3);
        }
        write(new File(dir, "fw.bin"), bin);
        // CR LF line ends, none after the end record
        write(new File(dir, "fw.S19"), ("S00600004844521B\r\n" + "S3150000401000112233445566778899AABBCCDDEEFFA2\r\n"
                + "S31500004000FFEEDDCCBBAA99887766554433221100B2\r\n" + "S70500004000BA").getBytes(StandardCharsets.UTF_8));
        // what R1's backup leaves: a parameter file (C00.01 = 12) and its path
        File params = write(new File(dir, "parameterGroups1.txt"), ("{\"save_version\":\"v2.0\",\"save_type\":\"-1\",\"Parameter\":"
                + "[{\"groupCode\":\"C00\",\"groupName\":\"基本参数\",\"groupId\":1,\"param\":[{\"code\":\"C00.01\",\"name\":\"楼层数\","
                + "\"adds\":\"0001\",\"groupId\":1,\"modifyWay\":1,\"isBackup\":1,\"realData\":\"0000000C\"}]}]}").getBytes(StandardCharsets.UTF_8));
        // The parameter file's path is stored in the flashRom preferences under
        // BACK_UP_PARAMS_FILE_PATH, as the backup would leave it, so the restore after flashing
        // finds it.
        StorageUtils.setShareValue("flashRom", RuntimeEnvironment.getApplication(), "BACK_UP_PARAMS_FILE_PATH", params.getPath());
        Controller controller = Controller.withSeed();
        connect(controller);

        ActMainRomLoader loader = Robolectric.buildActivity(ActMainRomLoader.class).setup().get();
        flash(loader, "fw.bin");
        // fw.bin has no _app in its name, so its first 0x4000 bytes are dropped and only the last
        // 20 reach the controller's flash at 0x4000.
        String file = HexUtils.bytesToHex(Arrays.copyOfRange(bin, 0x4000, bin.length));
        waitFor(() -> image(controller, 20).equals(file));
        // the read-back (0x400 a frame, as the backup reads) finds the file, then the passwords and the
        // backed-up parameters are restored
        for (int s = 0; s < 20000 && !controller.register("00000001").equals("0000000C"); s += 100) {
            run(100);
        }
        // Each of the three password registers must read 0000FFFF after the restore.
        for (String password : new String[]{"20005CBA", "20005CB8", "20005CB6"}) {
            assertEquals("0000FFFF", controller.register(password));
        }
        assertEquals("00000088", controller.register("2000A03A"));
        assertEquals("0000000C", controller.register("00000001"));
        // No dialog shown during the whole flash may mention 丢包, 烧写有误 or 数据还在处理.
        assertTrue(ShadowDialog.getShownDialogs().stream().map(d -> ScreenText.of(d.getWindow().getDecorView()))
                .noneMatch(t -> t.contains("丢包") || t.contains("烧写有误") || t.contains("数据还在处理")));

        flash(loader, "fw.S19");
        // The expected image puts FFEE…00 before 0011…FF, the reverse of the records' order in the
        // file, so the records are written in address order.
        waitFor(() -> image(controller, 32).equals("FFEEDDCCBBAA99887766554433221100" + "00112233445566778899AABBCCDDEEFF"));
        // The queued answer changes what the controller reports, so the read-back check after this
        // flash must report 烧写有误.
        controller.answer("653100010000400500" + "77");   // then one byte of its flash goes wrong: 00 at 0x4005
        for (int s = 0; s < 20000 && !ScreenText.dialog().contains("烧写有误"); s += 100) {
            run(100);
        }
        assertTrue(ScreenText.dialog(), ScreenText.dialog().contains("烧写有误"));
    }

    @Test
    public void backUpStopsWhileTheSafetyCircuitIsClosed() {
        Controller controller = Controller.withSeed();
        // This register value keeps the safety circuit closed, so the backup must stop at its
        // first check.
        controller.setRegister("20003102", "00000001");
        connect(controller);
        ActMainRomLoader loader = Robolectric.buildActivity(ActMainRomLoader.class).setup().get();
        loader.findViewById(R.id.btn_backup).performClick();
        run(1);
        assertTrue(ScreenText.dialog(), ScreenText.dialog().contains("主板安全回路未断开，请把确认安全回路已断开！"));
        // No frame starting with 65 or 75 reached the controller, so the check stopped the backup
        // before it sent either kind.
        assertTrue(controller.received().stream().noneMatch(f -> f.startsWith("65") || f.startsWith("75")));
    }

    @Test
    public void binFilesDropTheFirst16kUnlessNamedAppBin() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        byte[] image = new byte[0x4000 + 4];
        image[0] = 0x11;
        image[0x4000] = 0x22;
        File dir = new File(StorageUtils.getRootPath());
        File plain = write(new File(dir, "fw.bin"), image);
        File app = write(new File(dir, "KT02_7_app.bin"), image);
        File other = write(new File(dir, "fw.hex"), image);

        // fw.bin loses its first 0x4000 bytes, leaving the four bytes from 0x4000: 22 00 00 00.
        assertEquals("22000000", RomLoaderUtil.getInstance().parserRomWriteFile(any, plain.getPath()));
        // A name ending in _app.bin keeps the whole image, including the 11 at offset 0.
        assertEquals(HexUtils.bytesToHex(image), RomLoaderUtil.getInstance().parserRomWriteFile(any, app.getPath()));
        // A file that is neither .bin nor .S19, and a file that does not exist, both give null.
        assertNull(RomLoaderUtil.getInstance().parserRomWriteFile(any, other.getPath()));
        assertNull(RomLoaderUtil.getInstance().parserRomWriteFile(any, new File(dir, "missing.bin").getPath()));
    }

    @Test
    public void s19RecordsAreJoinedInAddressOrderAndAFileFromAddressZeroLosesItsFirst16k() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = new File(StorageUtils.getRootPath());
        // records out of order, from 0x4000 on: kept whole, sorted by address
        File high = new File(dir, "high.S19");
        Files.write(high.toPath(), ("S00600004844521B\n" + "S3090000401033445566FF\n"
                + "S3090000400011223344FF\n" + "S7\n").getBytes(StandardCharsets.UTF_8));
        // The result holds 11223344 before 33445566, the reverse of the records' order in the
        // file.
        assertEquals("1122334433445566", RomLoaderUtil.getInstance().parserRomWriteFile(any, high.getPath()));

        // records from address 0: the data before 0x4000 is cut off
        StringBuilder s19 = new StringBuilder("S00600004844521B\n");
        // Writes one 16-byte record every 16 addresses from 0 up to and including 0x4000, 1025
        // records; only the last one, at 0x4000, carries data that is not zero.
        for (int address = 0; address <= 0x4000; address += 16) {
            String data = address == 0x4000 ? "ABCDEF0123456789ABCDEF0123456789" : "00000000000000000000000000000000";
            s19.append(String.format("S315%08X%s00\n", address, data));
        }
        File low = new File(dir, "low.S19");
        Files.write(low.toPath(), s19.append("S7\n").toString().getBytes(StandardCharsets.UTF_8));
        // Only the 16 bytes of the record at 0x4000 are left, so everything below 0x4000 was cut.
        assertEquals("ABCDEF0123456789ABCDEF0123456789", RomLoaderUtil.getInstance().parserRomWriteFile(any, low.getPath()));
    }

    /** 烧写: safety check, link at 9600, erase, then this file of r2/ chosen; its blocks go out from there. */
    private static void flash(ActMainRomLoader loader, String name) {
        loader.findViewById(R.id.btn_write).performClick();
        run(3);
        press("修改波特率为57600", R.id.btn_dialog_cancel);
        run(3);
        // Confirming this prompt starts the file browser for result; the loader only goes on once
        // receiveResult hands the choice back.
        press("请选择需要烧写的文件", R.id.btn_dialog_comfire);
        Intent pick = shadowOf(loader).getNextStartedActivityForResult().intent;
        Activity browser = start(pick);
        for (String row : new String[]{"/r2", "/" + name, "确定"}) {
            tap(browser.getWindow().getDecorView(), row);
        }
        shadowOf(loader).receiveResult(pick, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
    }

    /** The controller's FlashROM from 0x4000 on, this many bytes. */
    private static String image(Controller controller, int length) {
        // Reads the flash from 0x4000, where both .bin and .S19 data are expected to land.
        return HexUtils.bytesToHex(Arrays.copyOfRange(controller.flash(), 0x4000, 0x4000 + length));
    }

    /** Clicks a button of the dialog shown last, which must show this text. */
    private static void press(String text, int button) {
        // ScreenText.dialog gives the text of the latest dialog; the assertion message shows it
        // when the expected prompt is not there.
        String shown = ScreenText.dialog();
        assertTrue(shown, shown.contains(text));
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private static File write(File file, byte[] content) throws Exception {
        Files.write(file.toPath(), content);
        return file;
    }

    private static void connect(Controller controller) {
        // The adapter must be enabled and both Bluetooth permissions granted before connectDevice,
        // and run(1) gives the connection time to complete before isConnected is checked.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        grant(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        // The link answers for the given Controller under this device name and address.
        ControllerLink link = ControllerLink.powerOn(controller, "KT-Controller-01", "00:11:22:33:44:55");
        BaseApplication.getInstance().connectDevice(link.device());
        run(1);
        assertTrue(BaseApplication.getInstance().isConnected());
    }

    /** Clicks the view showing this text: a list row, or the title bar's right text. */
    private static void tap(View root, String text) {
        ScreenText.clickText(layOut(root), text);
    }

    /**
     * Reads the text of a view in a compare row, such as tv_adds, tv_data1 or tv_data2.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
