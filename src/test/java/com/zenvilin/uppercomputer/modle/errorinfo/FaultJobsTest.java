package com.zenvilin.uppercomputer.modle.errorinfo;

import static com.zenvilin.uppercomputer.TestSupport.grant;
import static com.zenvilin.uppercomputer.TestSupport.run;
import static com.zenvilin.uppercomputer.TestSupport.start;
import static com.zenvilin.uppercomputer.activity.ScreenText.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.ActMainTabActivity;
import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BleTestApplication;
import com.zenvilin.uppercomputer.utils.FileUtil;
import com.zenvilin.uppercomputer.utils.StorageUtils;

import org.json.JSONArray;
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

import controller.Controller;
import controller.ControllerLink;
import protocol.CommandBuilder;

/**
 * Fault jobs from the 故障 tab, against the controller stand-in's fault log (two records:
 * index 1 newest Er1.05, index 0 Er3.01).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BleTestApplication.class)
public class FaultJobsTest {
    /**
     * A new link is powered on in each setUp; tests read its received frames and registers, change
     * registers before openTabs, or drop it.
     */
    private ControllerLink link;
    private ActMainTabActivity tabs;

    @Before
    public void setUp() {
        // The adapter is switched on and the permissions are granted before the controller is
        // powered on and connected, so connectDevice runs with Bluetooth on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        grant(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Controller.withSeed supplies the two-record fault log described in the class comment;
        // the name and address are the ones the app sees for the device.
        link = ControllerLink.powerOn(Controller.withSeed(), "KT-Controller-01", "00:11:22:33:44:55");
        run(0);
        BaseApplication.getInstance().connectDevice(link.device());
        // The connection is asserted only after run(1) has let the connect work finish.
        run(1);
        assertTrue(BaseApplication.getInstance().isConnected());
    }

    /** The main screen on its 故障 tab, which reads the fault log at once. */
    private void openTabs() {
        // setup() takes the activity to resumed; the tab is then chosen by its tag, and run(2)
        // lets the fault reads it starts finish before a test looks at the panel.
        tabs = Robolectric.buildActivity(ActMainTabActivity.class).setup().get();
        ((TabHost) tabs.findViewById(R.id.main_tabhost)).setCurrentTabByTag("故障");
        run(2);
    }

    @Test
    public void theNewestFaultIsReadAndShown() {
        openTabs();
        String shown = panel();
        // Each expected line includes its trailing newline, so "故障编号：1\n" cannot also match a
        // longer number such as 10.
        assertTrue(shown, shown.contains("故障码：Er1.05\n") && shown.contains("故障编号：1\n"));
        assertTrue(shown, shown.contains("故障时间：24-12-16 14:30:45"));
        assertTrue(shown, shown.contains("当前层：5\n") && shown.contains("超前层：6\n"));
        assertTrue(shown, shown.contains("电梯状态：正常运行") && shown.contains("故障时速度：100\n"));
        assertTrue(shown, shown.contains("载重百分比：50\n") && shown.contains("输出电压：380\n"));
        assertTrue(shown, shown.contains("故障描述：减速运行过电压"));
        // Frames are compared upper-cased, the form in which the controller records them; 3800003C
        // is record 1's start, 0x3C = 60 = 0004 + 1 * 56.
        assertTrue(link.controller().received().contains(CommandBuilder.buildRecordFrame("38000000", 2).toUpperCase()));
        assertTrue(link.controller().received().contains(CommandBuilder.buildRecordFrame("3800003C", 4).toUpperCase()));
    }

    @Test
    public void stepsThroughTheFaults() {
        openTabs();
        // From the newest record (1), previous goes to 0; a second previous stays on 0 with a
        // toast, latter returns to 1, nearest on 1 toasts, earliest jumps to 0 and nearest comes
        // back to 1.
        menu(R.id.btn_error_previous);
        assertTrue(panel(), panel().contains("故障码：Er3.01\n") && panel().contains("故障编号：0\n"));
        assertTrue(panel(), panel().contains("当前层：3\n") && panel().contains("电梯状态：检修状态"));
        menu(R.id.btn_error_previous);
        assertEquals("当前已经是最早故障了", ShadowToast.getTextOfLatestToast());
        menu(R.id.btn_error_latter);
        assertTrue(panel(), panel().contains("故障码：Er1.05\n"));
        menu(R.id.btn_error_nearest);
        assertEquals("当前已是最近故障", ShadowToast.getTextOfLatestToast());
        menu(R.id.btn_error_earliest);
        assertTrue(panel(), panel().contains("故障码：Er3.01\n"));
        menu(R.id.btn_error_nearest);
        assertTrue(panel(), panel().contains("故障码：Er1.05\n"));
    }

    @Test
    public void picksAFaultFromTheList() {
        openTabs();
        menu(R.id.btn_error_search);
        // The list screen is started from the captured intent, and run(2) lets it load; its rows
        // give the number, then the code, newest first.
        Intent query = shadowOf(tabs).getNextStartedActivity();
        Activity list = start(query);
        run(2);
        String rows = ScreenText.of(list);
        assertTrue(rows, rows.contains("故障查询") && rows.contains("1\nEr1.05\n0\nEr3.01\n"));

        ((View) ScreenText.find(list.getWindow().getDecorView(), "Er3.01").getParent()).performClick();
        assertTrue(list.isFinishing());
        shadowOf(tabs).receiveResult(query, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        run(2);
        assertTrue(panel(), panel().contains("故障码：Er3.01\n") && panel().contains("故障编号：0\n"));
    }

    @Test
    public void showsTheAnalysisForTheFaultCode() {
        openTabs();
        menu(R.id.btn_error_analysis);
        Intent next = shadowOf(tabs).getNextStartedActivity();
        // The analysis screen is given the code shown on the panel in the "errorcode" extra.
        assertEquals("Er1.05", next.getStringExtra("errorcode"));
        String shown = ScreenText.of(start(next));
        assertTrue(shown, shown.contains("Er1.05减速运行过电压"));
        assertTrue(shown, shown.contains("减速度太大") && shown.contains("增大能耗制动组件"));
    }

    @Test
    public void showsTheInputStatesRecordedWithTheFault() {
        openTabs();
        // This button is on the panel, not in the menu; in the grid it opens, rows 0 and 2 are lit
        // for the newest fault, and row 0 is labelled X1.
        tabs.findViewById(R.id.btn_board_input).performClick();
        Activity screen = start(shadowOf(tabs).getNextStartedActivity());
        RecyclerView grid = screen.findViewById(R.id.rv_error_terminal_list);
        assertTrue(lit(grid, 0));
        assertFalse(lit(grid, 1));
        assertTrue(lit(grid, 2));
        assertFalse(lit(grid, 3));
        assertEquals("X1", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_real_time_trouble_data)).getText().toString());
    }

    @Test
    public void clearsAllFaults() {
        openTabs();
        // After confirming, the clear frame is sent and the count register 38000000 reads zero, so
        // the panel shows an empty code and previous answers that there is no fault.
        menu(R.id.btn_error_clearall);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_comfire).performClick();
        run(1);
        assertEquals("故障已全部清除", ShadowToast.getTextOfLatestToast());
        assertTrue(link.controller().received().contains(CommandBuilder.buildDataFrame("2000A03C", 1, "00000088").toUpperCase()));
        assertEquals("00000000", link.controller().register("38000000"));
        assertTrue(panel(), panel().contains("故障码：\n"));
        menu(R.id.btn_error_previous);
        assertEquals("当前无故障", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesTheFaultLogToAFile() throws Exception {
        // External storage is reported mounted before saving, so StorageUtils can supply the 故障信息
        // folder the file is written to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openTabs();
        menu(R.id.btn_error_save);
        Activity query = start(shadowOf(tabs).getNextStartedActivity());
        run(2);
        assertTrue(ScreenText.of(query).contains("故障导出"));
        query.findViewById(R.id.btn_confirm_save).performClick();
        Activity save = start(shadowOf(query).getNextStartedActivity());
        ((EditText) save.findViewById(R.id.edt_filename)).setText("faults1");
        save.findViewById(R.id.btn_confirm).performClick();
        run(1);

        assertEquals("故障信息保存成功", ShadowToast.getTextOfLatestToast());
        File file = new File(StorageUtils.getFolderPath("") + "faults1.txt");
        assertTrue(file.getPath(), file.getPath().endsWith("/故障信息/faults1.txt") && file.isFile());
        // The array holds newest first, with raw codes: "0104" is the Er1.05 shown on the panel
        // and "0300" is Er3.01, so the second byte is one lower than the number after the dot.
        JSONArray saved = new JSONArray(FileUtil.readFile(save, file.getPath()));
        assertEquals(2, saved.length());
        assertEquals("0104", saved.getJSONObject(0).getString("code"));
        assertEquals("0300", saved.getJSONObject(1).getString("code"));
        assertEquals("03", saved.getJSONObject(1).getString("elevatorCurrentLayer"));
    }

    @Test
    public void listsViewsAndDeletesSavedFaultFiles() throws Exception {
        File file = new File(StorageUtils.getFolderPath("") + "故障数据1.txt");
        // The file is written before openTabs, so the manager lists it, its name shown without
        // ".txt".
        FileUtil.writeFile(RuntimeEnvironment.getApplication(), file.getPath(), "[{\"id\":4,\"code\":\"0A03\",\"timeYear\":\"18\"}]");
        openTabs();
        menu(R.id.btn_error_file);
        Activity manager = start(shadowOf(tabs).getNextStartedActivity());
        View root = manager.getWindow().getDecorView();
        assertTrue(ScreenText.of(manager), ScreenText.of(manager).contains("故障数据1\n"));

        root.findViewById(R.id.btn_view_file).performClick();
        Intent view = shadowOf(manager).getNextStartedActivity();
        assertEquals(2, view.getIntExtra("type", 0));
        Activity detail = start(view);
        RecyclerView rows = detail.findViewById(R.id.rv_error_query);
        // The detail screen fills its list off the main thread, so this polls for up to 200 * 10
        // ms = 2 s, running the looper between sleeps.
        for (int i = 0; i < 200 && rows.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            run(0);
        }
        // The rows are laid out before the text is read; "0A03" is expected as Er10.04, 0x0A = 10
        // and 03 + 1 = 4.
        layOut(detail.getWindow().getDecorView());
        assertTrue(ScreenText.of(detail), ScreenText.of(detail).contains("4\nEr10.04\n"));

        root.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comfire).performClick();
        run(0);
        assertFalse(file.exists());
        assertEquals(0, ((RecyclerView) manager.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aLogOfMoreThanHundredFaultsStepsRoundARingOfHundredSlots() {
        // 0x65C = 1628 = 4 + 29 * 56 and 0x15AC = 5548 = 4 + 99 * 56; 0x1D = 29.
        link.controller().setRegister("38000000", "000000E6"); // 230 faults: slots 30..99, 0..29
        link.controller().setRegister("38000002", "0000001D"); // newest in slot 29
        link.controller().setRegister("3800065C", "0601180C"); // slot 29: 0004 + 29 * 56
        link.controller().setRegister("380015AC", "0201180C"); // slot 99: 0004 + 99 * 56
        openTabs();
        assertTrue(panel(), panel().contains("故障码：Er6.02\n") && panel().contains("故障编号：29\n"));
        menu(R.id.btn_error_latter);
        assertEquals("当前已是最近故障", ShadowToast.getTextOfLatestToast());
        // After earliest, previous lands on slot 99, so stepping back goes across the end of the
        // ring.
        menu(R.id.btn_error_earliest);
        assertTrue(panel(), panel().contains("故障码：Er3.01\n"));
        menu(R.id.btn_error_previous);
        assertTrue(panel(), panel().contains("故障码：Er2.02\n") && panel().contains("故障编号：99\n"));
    }

    @Test
    public void aLogOfAWholeNumberOfHundredsStopsAtTheNewestSlot() {
        // 200 is a whole number of hundreds, so all 100 slots are in use and slot 99 (0x63) is the
        // newest; latter must stay there.
        link.controller().setRegister("38000000", "000000C8"); // 200 faults: slots 0..99
        link.controller().setRegister("38000002", "00000063"); // newest in slot 99
        link.controller().setRegister("380015AC", "0201180C"); // slot 99: 0004 + 99 * 56
        openTabs();
        assertTrue(panel(), panel().contains("故障码：Er2.02\n") && panel().contains("故障编号：99\n"));
        menu(R.id.btn_error_latter);
        assertEquals("当前已是最近故障", ShadowToast.getTextOfLatestToast());
        assertTrue(panel(), panel().contains("故障码：Er2.02\n") && panel().contains("故障编号：99\n"));
    }

    @Test
    public void aFaultOfUnknownCodeAndStatusDropsTheLastFaultsTexts() {
        // Record 0 starts at 0004, so 3800000C is 8 past its start; record 1 is read first and
        // shows the known texts, which must not carry over to record 0.
        link.controller().setRegister("38000004", "0F00180C"); // record 0: Er15.01, in no catalog group
        link.controller().setRegister("3800000C", "FE000302"); // status FE, in no registry entry
        openTabs();
        assertTrue(panel(), panel().contains("电梯状态：正常运行") && panel().contains("故障描述：减速运行过电压"));
        menu(R.id.btn_error_previous);
        assertTrue(panel(), panel().contains("故障码：Er15.01\n"));
        assertFalse(panel(), panel().contains("正常运行") || panel().contains("减速运行过电压"));
    }

    @Test
    public void withAnEmptyLogOrNoLinkTheMenuRefuses() {
        // With the count at zero the tab toasts and never reads the newest-index register
        // 38000002.
        link.controller().setRegister("38000000", "00000000");
        openTabs();
        assertEquals("当前没有故障信息", ShadowToast.getTextOfLatestToast());
        assertFalse(link.controller().received().contains(CommandBuilder.buildRecordFrame("38000002", 2).toUpperCase()));
        // After the link is dropped, analysis refuses with a toast and starts no screen.
        link.dropLink();
        run(1);
        menu(R.id.btn_error_analysis);
        assertEquals("当前蓝牙已断开", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }

    @Test
    public void terminalFlagsAreReadLowBitFirstAndBoardInputsKeepSixBitsOfTheirTopByte() {
        // The terminal screen is started directly: group 0 gives 30 cells, and the value is four
        // hex bytes joined by dashes, the last one holding X1-X8.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorTerminalActivity.class).putExtra("group", 0).putExtra("value", "FF-00-00-00");
        RecyclerView grid = start(intent).findViewById(R.id.rv_error_terminal_list);
        assertEquals(30, grid.getAdapter().getItemCount());
        assertTrue(lit(grid, 24) && lit(grid, 29)); // X25-X30: bits 7-5 and 3-1 of the top byte
        assertFalse(lit(grid, 23));
        intent = new Intent(RuntimeEnvironment.getApplication(), ErrorTerminalActivity.class).putExtra("group", 0).putExtra("value", "00-00-00-80");
        grid = start(intent).findViewById(R.id.rv_error_terminal_list);
        assertTrue(lit(grid, 7)); // X8 is the top bit of the X1-X8 byte
        assertFalse(lit(grid, 6));
        assertFalse(lit(grid, 8));
    }

    @Test
    public void anUnreadableSavedFileIsReportedAndDeleteAllEmptiesTheFolder() throws Exception {
        openTabs();
        File broken = new File(StorageUtils.getFolderPath("") + "broken.txt");
        FileUtil.writeFile(tabs, broken.getPath(), "not json");
        File other = new File(StorageUtils.getFolderPath("") + "other.txt");
        FileUtil.writeFile(tabs, other.getPath(), "[]");
        menu(R.id.btn_error_file);
        Activity manager = start(shadowOf(tabs).getNextStartedActivity());
        // The search starts from the text "broken" and climbs to the view button of that row, so
        // the button that gets clicked belongs to that file and not to other.txt.
        View row = ScreenText.find(manager.getWindow().getDecorView(), "broken");
        while (row.getId() != R.id.btn_view_file) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity detail = start(shadowOf(manager).getNextStartedActivity());
        // The failed parse is reported by a toast from the loader, so this polls for up to 2 s, as
        // in the listing test; the list stays empty.
        for (int i = 0; i < 200 && !"存储文件不能解析！".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            run(0);
        }
        assertEquals("存储文件不能解析！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.rv_error_query)).getAdapter().getItemCount());

        ((View) ((ErrorFileManagerActivity) manager).titleBarView.getIvRightImageView().getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comfire).performClick();
        assertFalse(broken.exists() || other.exists());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** Texts of the fault panel on the 故障 tab. */
    private String panel() {
        return ScreenText.of(tabs.getSupportFragmentManager().findFragmentByTag("故障").getView());
    }

    /** Opens the title bar's menu on the 故障 tab and clicks one of its entries. */
    private void menu(int id) {
        // The popup is taken as the latest one the application shows, so each call opens the menu
        // anew before clicking the entry; run(2) lets the work it starts finish.
        FragmentErrorInfo faults = (FragmentErrorInfo) tabs.getSupportFragmentManager().findFragmentByTag("故障");
        ((View) faults.titleBarView.getIvRightImageView().getParent()).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(id).performClick();
        run(2);
    }

    /**
     * A cell counts as lit when its background was made from the error drawable; the row must be
     * laid out, otherwise findViewHolderForAdapterPosition returns null.
     */
    private static boolean lit(RecyclerView grid, int row) {
        View cell = grid.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_real_time_trouble_data);
        return shadowOf(cell.getBackground()).getCreatedFromResId() == R.drawable.bg_error_terminal_item_error;
    }
}
