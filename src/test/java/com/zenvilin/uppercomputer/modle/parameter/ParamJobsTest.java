/*
 * Exercises the parameter workflows reached from the main screen's parameter tab, against a seeded
 * controller linked over BLE in setUp. The tests read logic and inverter parameters live, view and
 * change one value, compare with and view saved files, save live groups, define, edit and delete
 * custom groups, and back up, share and restore whole parameter sets. Each next screen is built
 * from the intent the previous one fired, with run between steps so BLE replies can arrive. Checks
 * read controller registers, status words and received frames, screen text, toasts, the
 * custom-group preference JSON, and the JSON files under group folders 1 to 3 and the default
 * folder.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import static com.zenvilin.uppercomputer.TestSupport.grant;
import static com.zenvilin.uppercomputer.TestSupport.run;
import static com.zenvilin.uppercomputer.TestSupport.start;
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
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.ActMainTabActivity;
import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BleTestApplication;
import com.zenvilin.uppercomputer.modle.more.bean.SaveParamFileBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.utils.FileUtil;
import com.zenvilin.uppercomputer.utils.JsonUtils;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.parameter.ParamGroupManager;
import controller.Controller;
import controller.ControllerLink;

/** Parameter jobs from the 参数 tab, against the controller stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BleTestApplication.class)
public class ParamJobsTest {
    /**
     * A fresh link for each test. Its controller holds the register and word stores the app reads
     * and writes, plus the frames it received.
     */
    private ControllerLink link;

    @Before
    public void setUp() {
        // ParamGroupManager is a singleton whose cache would carry one test's groups into the
        // next, so it is cleared first.
        ParamGroupManager.getInstance().clearCache();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        grant(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Mounted external storage lets the app write the parameter files that the tests read
        // back.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        run(0);
        link = ControllerLink.powerOn(Controller.withSeed(), "KT-Controller-01", "00:11:22:33:44:55");
        // Every test starts connected: the link must be up before any screen opens.
        BaseApplication.getInstance().getBleService().connect2(link.device());
        run(1);
        assertTrue(BaseApplication.getInstance().isConnected());
    }

    @Test
    public void logicParametersAreReadLiveIntoTheTable() {
        Activity screen = openFromTab(R.id.btn_logic_param);
        run(3);
        String shown = ScreenText.of(screen);
        // A request frame with this fixed prefix shows that values were read live. The row shows
        // code, name and value 8, each on its own line.
        assertTrue(link.controller().received().stream().anyMatch(f -> f.startsWith("A91500000001")));
        assertTrue(shown, shown.contains("C00.01\n楼层数\n8\n"));
    }

    @Test
    public void inverterParametersAreReadLiveThroughStatusWords() {
        Activity screen = openFromTab(R.id.btn_frequency_param);
        run(3);
        assertTrue(link.controller().received().stream().anyMatch(f -> f.startsWith("A930300001410000")));
        String shown = ScreenText.of(screen);
        // The value 1.75m/s comes from status word 00AF, which is 175 scaled by a 0.01 step.
        assertTrue(shown, shown.contains("F00.00") && shown.contains("1.75m/s"));
    }

    @Test
    public void tappingARowShowsTheParameterDetails() {
        Activity detail = openDetail("C00.01");
        String shown = ScreenText.of(detail);
        // Each field is checked with a trailing newline, so a value such as 8 must stand as a
        // whole line and cannot match inside 2-64.
        for (String part : new String[]{"楼层数", "8", "2-64", "仅停梯"}) {
            assertTrue(shown, shown.contains(part + "\n"));
        }
    }

    @Test
    public void changingAValueWritesItAndAnOutOfRangeValueIsRefused() {
        Activity detail = openDetail("C00.01");
        detail.findViewById(R.id.btn_change).performClick();
        Activity set = start(shadowOf(detail).getNextStartedActivity());
        EditText input = set.findViewById(R.id.editText);
        assertEquals("8", input.getText().toString());

        // 99 is above the 2-64 range, so the write is refused and the register keeps 8.
        input.setText("99");
        set.findViewById(R.id.btn_save).performClick();
        run(1);
        assertEquals("请检查输入的数值格式是否相符，取值范围是否正确", ShadowToast.getTextOfLatestToast());
        assertEquals("00000008", link.controller().register("00000001"));

        // 12 is written as 0000000C. On success a toast shows and the set screen closes.
        input.setText("12");
        set.findViewById(R.id.btn_save).performClick();
        run(2);
        assertEquals("0000000C", link.controller().register("00000001"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
    }

    @Test
    public void comparesLiveValuesWithASavedFile() throws Exception {
        // The saved file holds 12 for 楼层数 against the live 8, so the compare row shows name, live
        // value and file value in that order.
        saveFile(StorageUtils.getGroupParamDir(1) + "saved.txt", null);
        Activity compare = chooseFile(R.id.btn_import_contrast_param);
        run(3);
        String shown = ScreenText.of(compare);
        assertTrue(shown, shown.contains("楼层数\n8\n12\n"));
    }

    @Test
    public void viewsASavedFileOffline() throws Exception {
        saveFile(StorageUtils.getGroupParamDir(1) + "saved.txt", null);
        // The offline view shows the file's 12, not the live 8.
        Activity offline = chooseFile(R.id.btn_view_local_param);
        run(1);
        String shown = ScreenText.of(offline);
        assertTrue(shown, shown.contains("楼层数\n12\n"));
    }

    @Test
    public void savesTheSelectedLiveGroupsToAFile() {
        Activity screen = openFromTab(R.id.btn_logic_param);
        clickText(screen, "更多");
        Activity more = start(shadowOf(screen).getNextStartedActivity());
        more.findViewById(R.id.btn_save_real_time_param).performClick();
        Activity select = start(shadowOf(more).getNextStartedActivity());
        // The group selection is confirmed as it stands and the file is named live1. confirm
        // accepts the dialog that follows, and run(5) leaves time for the read and the write.
        select.findViewById(R.id.btn_confirm).performClick();
        Activity save = start(shadowOf(select).getNextStartedActivity());
        ((EditText) save.findViewById(R.id.edt_filename)).setText("live1");
        save.findViewById(R.id.btn_confirm).performClick();
        confirm();
        run(5);
        // Logic groups are saved as JSON under group folder 1. The stored value is the live
        // 00000008.
        SaveParamFileBean saved = JsonUtils.fromJson(FileUtil.readFile(save,
                StorageUtils.getGroupParamDir(1) + "live1.txt"), SaveParamFileBean.class);
        assertEquals("逻辑参数", saved.getSave_typedes());
        assertEquals("00000008", find(saved, "C00.01").getRealData());
        assertEquals("参数保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void definesACustomGroupAndShowsItLive() {
        link.controller().setRegister("00000001", "00000010");   // C00.01 and F00.01 share the address 0001
        // The register store feeds C codes and the word store feeds F codes, so the same address
        // reads 0x10 = 16 for 楼层数 and 0x0B = 11 for 载波频率.
        link.controller().setWord("0001", "000B");
        Activity pick = openFromTab(R.id.btn_custom_param);
        run(0);
        // Taps toggle parameters in the picker. F00.01 sits under the F00 tab, whose header is
        // clicked through its parent.
        clickText(pick, "C00.00");
        clickText(pick, "C00.01");
        ((View) ScreenText.find(pick.getWindow().getDecorView(), "F00").getParent()).performClick();   // its tab
        run(0);
        clickText(pick, "F00.01");
        pick.findViewById(R.id.btn_complete).performClick();
        run(3);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Activity custom = start(shadowOf(pick).getNextStartedActivity());
        // Live values arrive in the background, so the test waits for both rows. The new group is
        // named Q1.
        waitFor(() -> ScreenText.of(custom).contains("楼层数\n16\n") && ScreenText.of(custom).contains("载波频率\n11"));
        assertTrue(ScreenText.of(custom).contains("Q1\n"));
    }

    @Test
    public void editsAndDeletesACustomGroupFromTheManagementScreen() {
        // Custom groups are kept in shared preferences as JSON that maps a group name to a list of
        // code-group objects. Seeding the JSON here skips the picker.
        StorageUtils.setShareValue(RuntimeEnvironment.getApplication(), ParamGroupManager.getCustomParamKey(),
                "{\"Q1\":[{\"C00\":[\"C00.01\"]}]}");
        Activity manage = manageCustomGroups(openFromTab(R.id.btn_custom_param));
        clickText(manage, "Q1");
        Activity edit = start(shadowOf(manage).getNextStartedActivity());
        // Taps toggle selection: C00.00 is added and the already chosen C00.01 removed, which
        // gives the JSON asserted below.
        clickText(edit, "C00.00");
        clickText(edit, "C00.01");
        edit.findViewById(R.id.btn_complete).performClick();
        run(3);
        assertEquals("{\"Q1\":[{\"C00\":[\"C00.00\"]}]}", customGroups());
        Activity custom = start(shadowOf(edit).getNextStartedActivity());
        run(3);
        String shown = ScreenText.of(custom);
        assertTrue(shown, shown.contains("控制方式\n") && !shown.contains("楼层数"));

        manage = manageCustomGroups(custom);
        // 删除 switches the management screen into delete mode. Q1 is then selected and deleted
        // after two confirmations, which leaves an empty object.
        clickText(manage, "删除");
        clickText(manage, "Q1");
        manage.findViewById(R.id.btn_confirm).performClick();
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("{}", customGroups());
    }

    /** From the custom groups screen: 更多, then 管理自定义参数. */
    private Activity manageCustomGroups(Activity custom) {
        // Both the more menu and the management screen are built from the intents fired, so each
        // call returns a fresh management activity.
        clickText(custom, "更多");
        Activity more = start(shadowOf(custom).getNextStartedActivity());
        more.findViewById(R.id.btn_manage_custom_param).performClick();
        return start(shadowOf(more).getNextStartedActivity());
    }

    private static String customGroups() {
        // Reads the same preference key that the seeding calls write.
        return StorageUtils.getShareValue(RuntimeEnvironment.getApplication(), ParamGroupManager.getCustomParamKey());
    }

    @Test
    public void savesACustomGroupsLiveValuesToAFile() {
        StorageUtils.setShareValue(RuntimeEnvironment.getApplication(), ParamGroupManager.getCustomParamKey(),
                "{\"Q1\":[{\"C00\":[\"C00.01\"]}]}");
        // Custom groups save under folder 2, with no group-selection step.
        Activity custom = openFromTab(R.id.btn_custom_param);
        clickText(custom, "更多");
        Activity more = start(shadowOf(custom).getNextStartedActivity());
        more.findViewById(R.id.btn_save_real_time_param).performClick();
        Activity save = start(shadowOf(more).getNextStartedActivity());
        ((EditText) save.findViewById(R.id.edt_filename)).setText("mine");
        save.findViewById(R.id.btn_confirm).performClick();
        confirm();
        run(5);
        SaveParamFileBean saved = JsonUtils.fromJson(FileUtil.readFile(save,
                StorageUtils.getGroupParamDir(2) + "mine.txt"), SaveParamFileBean.class);
        assertEquals("自定义参数", saved.getSave_typedes());
        assertEquals("00000008", find(saved, "C00.01").getRealData());
    }

    @Test
    public void readsAllParametersIntoABackupFile() throws Exception {
        Activity upload = openFromTab(R.id.btn_param_upload);
        // The upload screen proposes a file name; the test keeps it to find the file in backup
        // folder 3.
        String name = ((EditText) upload.findViewById(R.id.edt_filename)).getText().toString();
        upload.findViewById(R.id.btn_param_upload).performClick();
        confirm();
        run(5);
        File file = new File(StorageUtils.getGroupParamDir(3) + name + ".txt");
        assertTrue(file.getPath(), file.exists());
        SaveParamFileBean saved = JsonUtils.fromJson(FileUtil.readFile(upload, file.getPath()), SaveParamFileBean.class);
        // A full backup is marked with save_type -1.
        assertEquals("-1", saved.getSave_type());
        // Inverter values sit in the low four hex digits of the eight-digit realData, hence
        // substring(4).
        assertEquals("00AF", find(saved, "F00.00").getRealData().substring(4));
        assertEquals(BackupParamActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMoreTabsUploadSavesTheReadParametersToTheDefaultFolder() throws Exception {
        ActMainTabActivity tabs = Robolectric.buildActivity(ActMainTabActivity.class).setup().get();
        ((android.widget.TabHost) tabs.findViewById(R.id.main_tabhost)).setCurrentTabByTag("更多");
        run(0);
        tabs.findViewById(R.id.btn_output).performClick();
        confirm();
        run(5);
        // After saving, a dialog offering 保存数据 appears and is dismissed with cancel, so only the
        // one default-folder file is counted.
        assertTrue(ScreenText.dialog().contains("保存数据"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick();
        // Exactly one file whose name starts with parameterGroups must exist.
        File[] saved = new File(StorageUtils.getDefaultDir()).listFiles((d, n) -> n.startsWith("parameterGroups"));
        assertEquals(1, saved.length);
        SaveParamFileBean bean = JsonUtils.fromJson(FileUtil.readFile(tabs, saved[0].getPath()), SaveParamFileBean.class);
        assertEquals("一体化参数", bean.getSave_typedes());
        assertEquals("00AF", find(bean, "F00.00").getRealData().substring(4));
    }

    @Test
    public void listsSharesViewsAndDeletesABackupFile() throws Exception {
        // A complete backup file, with adds null.
        File file = saveFile(StorageUtils.getGroupParamDir(3) + "backup1.txt", null);
        Activity backups = openFromTab(R.id.btn_backup_param);
        run(1);
        // Sharing fires a chooser that wraps ACTION_SEND. The content URI comes from the app's
        // FileProvider, ends in the file's folder and name, and grants read permission.
        rowOf(backups, "backup1").findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(backups).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zenvilin.uppercomputer.FileProvider", shared.getAuthority());
        assertTrue(shared.getPath(), shared.getPath().endsWith("/" + file.getParentFile().getName() + "/backup1.txt"));
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        rowOf(backups, "backup1").findViewById(R.id.btn_view_file).performClick();
        Activity view = start(shadowOf(backups).getNextStartedActivity());
        run(1);
        assertTrue(ScreenText.of(view), ScreenText.of(view).contains("楼层数\n12\n"));

        // Delete asks for confirmation. Afterwards the file is gone, and after a fresh layout no
        // row shows its name.
        rowOf(backups, "backup1").findViewById(R.id.btn_delete).performClick();
        confirm();
        assertFalse(file.exists());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        layOut(backups.getWindow().getDecorView());
        assertNull(ScreenText.find(backups.getWindow().getDecorView(), "backup1"));
    }

    @Test
    public void writesABackupFileToTheControllerButNotAnIncompleteOne() throws Exception {
        saveFile(StorageUtils.getGroupParamDir(3) + "backup1.txt", null);
        // adds 0001 marks the file as cut off mid-upload, and downloading it is refused with a
        // toast before any confirmation.
        saveFile(StorageUtils.getGroupParamDir(3) + "cut.txt", "0001");
        Activity backups = openFromTab(R.id.btn_backup_param);
        run(1);
        rowOf(backups, "cut").findViewById(R.id.btn_download).performClick();
        assertEquals("此文件之前上传不完整", ShadowToast.getTextOfLatestToast());

        // Writing the complete file sets register 00000001 to its 0x0C = 12.
        rowOf(backups, "backup1").findViewById(R.id.btn_download).performClick();
        confirm();
        run(5);
        assertEquals("0000000C", link.controller().register("00000001"));
    }

    @Test
    public void aTerminalFunctionFromAComparedFileIsClearedBeforeItsValueIsWritten() throws Exception {
        // C04.38 (output Y1, register 0426) has the option 0; the file holds the value it was compared with
        Files.write(new File(StorageUtils.getGroupParamDir(3) + "y1.txt").toPath(), ("{\"save_version\":\"v2.0\",\"save_type\":\"-1\",\"Parameter\":["
                + "{\"groupCode\":\"C04\",\"groupName\":\"端子功能\",\"groupId\":1,\"param\":[{\"code\":\"C04.38\",\"name\":\"Y1\",\"adds\":\"0426\","
                + "\"groupId\":1,\"modifyWay\":1,\"realData\":\"00000003\",\"compareData\":\"00000003\",\"valueRange\":[{\"code\":0,\"desc\":\"无定义\"}]}]}]}")
                .getBytes(StandardCharsets.UTF_8));
        Activity backups = openFromTab(R.id.btn_backup_param);
        run(1);
        rowOf(backups, "y1").findViewById(R.id.btn_download).performClick();
        confirm();
        run(5);
        // A frame with this prefix must reach the controller, and the register ends at the file's
        // 3.
        assertTrue(link.controller().received().stream().anyMatch(f -> f.startsWith("A9250000042600000000")));
        assertEquals("00000003", link.controller().register("00000426"));
    }

    @Test
    public void decimalInverterValuesAreScaledByTheirStepAndWrittenAsAStatusWord() {
        Activity detail = openDetail(R.id.btn_frequency_param, "F00.00");
        detail.findViewById(R.id.btn_change).performClick();
        Activity set = start(shadowOf(detail).getNextStartedActivity());
        EditText input = set.findViewById(R.id.editText);
        // The edit field shows 1.75, and its hint gives the 0.10-4.00 range.
        assertEquals("1.75", input.getText().toString());
        assertEquals("0.10-4.00", input.getHint().toString());
        // 4.50 is above 4.00, so the word stays 00AF. 2.30 is scaled by the 0.01 step to 230 =
        // 0x00E6.
        input.setText("4.50");
        set.findViewById(R.id.btn_save).performClick();
        run(1);
        assertEquals("00AF", link.controller().word("0000"));
        input.setText("2.30");
        set.findViewById(R.id.btn_save).performClick();
        run(2);
        assertEquals("00E6", link.controller().word("0000"));
    }

    private Activity openDetail(String code) {
        // Defaults to the logic parameter list.
        return openDetail(R.id.btn_logic_param, code);
    }

    /** Opens a parameter list from the tab, waits for live values and taps the row of this code. */
    private Activity openDetail(int buttonId, String code) {
        Activity screen = openFromTab(buttonId);
        // run(3) lets the live values arrive before the row is tapped.
        run(3);
        clickText(screen, code);
        return start(shadowOf(screen).getNextStartedActivity());
    }

    /** From the logic parameters: 更多, then this button, then the first file and 确定. */
    private Activity chooseFile(int buttonId) {
        Activity screen = openFromTab(R.id.btn_logic_param);
        clickText(screen, "更多");
        Activity more = start(shadowOf(screen).getNextStartedActivity());
        // The file screens are reached from the logic list, so the file offered comes from group
        // folder 1.
        more.findViewById(buttonId).performClick();
        Activity select = start(shadowOf(more).getNextStartedActivity());
        select.findViewById(R.id.btn_confirm).performClick();
        return start(shadowOf(select).getNextStartedActivity());
    }

    /** A saved file of the logic group C00 whose 楼层数 is 12 (0x0C); adds marks it interrupted. */
    private static File saveFile(String path, String adds) throws Exception {
        // adds becomes JSON null or a quoted string. realData 0000000C is 12, inside
        // spansLow-spansHigh 2-64.
        String json = "{\"save_version\":\"v2.0\",\"save_type\":\"1\",\"adds\":" + (adds == null ? "null" : "\"" + adds + "\"")
                + ",\"Parameter\":[{\"groupCode\":\"C00\",\"groupName\":\"基本参数\",\"groupId\":1,\"param\":["
                + "{\"code\":\"C00.01\",\"name\":\"楼层数\",\"adds\":\"0001\",\"groupId\":1,\"modifyWay\":1,\"change\":\"仅停梯\","
                + "\"spansLow\":\"2\",\"spansHigh\":\"64\",\"minscales\":\"1\",\"isBackup\":1,\"realData\":\"0000000C\"}]}]}";
        File file = new File(path);
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static ParameterBean find(SaveParamFileBean saved, String code) {
        // Searches every group in file order and returns the first match. A missing code fails the
        // test with the code as the message.
        for (ParameterGroupBean group : saved.getParameterGroups()) {
            for (ParameterBean bean : group.getParam()) {
                if (code.equals(bean.getCode())) {
                    return bean;
                }
            }
        }
        throw new AssertionError(code);
    }

    private static void confirm() {
        // Runs the looper so the dialog shows, clicks confirm on the most recent dialog, then runs
        // again so the confirmed action starts.
        run(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comfire).performClick();
        run(0);
    }

    /** The list row that shows this text. */
    private static View rowOf(Activity screen, String text) {
        // Lays out the window first so list rows exist, then climbs from the matching text to the
        // direct child of its RecyclerView, the row whose buttons the tests press.
        layOut(screen.getWindow().getDecorView());
        View view = ScreenText.find(screen.getWindow().getDecorView(), text);
        assertNotNull(ScreenText.of(screen), view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Clicks the view that shows this text, or the nearest parent that takes the click. */
    private static void clickText(Activity screen, String text) {
        layOut(screen.getWindow().getDecorView());
        View view = ScreenText.find(screen.getWindow().getDecorView(), text);
        assertNotNull(ScreenText.of(screen), view);
        // Text inside rows and tabs may not take clicks itself, so the loop climbs to the first
        // ancestor that does. run(0) then lets the click's work go ahead.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        run(0);
    }

    /** On the main screen (参数 is its first tab), clicks a button there and starts the screen it asks for. */
    private Activity openFromTab(int buttonId) {
        // A new main activity on each call. The parameter tab shows first, so its buttons are
        // reachable without switching tabs.
        ActMainTabActivity tabs = Robolectric.buildActivity(ActMainTabActivity.class).setup().get();
        run(0);
        tabs.findViewById(buttonId).performClick();
        Intent next = shadowOf(tabs).getNextStartedActivity();
        return start(next);
    }
}
