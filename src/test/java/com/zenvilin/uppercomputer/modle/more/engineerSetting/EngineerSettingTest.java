/*
 * Tests the engineering screens against a simulated BLE reader, and the frame strings the 4B54
 * builders produce. setUp clears static state, enables Bluetooth with its permissions and powers
 * on a reader at MAC. start() builds each screen and records its controller, so tearDown can
 * destroy them all in reverse order. connect opens the main engineering screen for that reader,
 * openFrom follows one of its menu rows, and the write tests then check reader.setting under a
 * command code. The relation test also starts and stops a backend around its screens, and the last
 * test calls the frame builders directly without any UI.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting;

import static com.zenvilin.uppercomputer.TestSupport.grant;
import static com.zenvilin.uppercomputer.TestSupport.idle;
import static com.zenvilin.uppercomputer.TestSupport.startBackend;
import static com.zenvilin.uppercomputer.TestSupport.stopBackend;
import static com.zenvilin.uppercomputer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.activity.SearchActivity;
import com.zenvilin.uppercomputer.modle.more.community.SelectCommunityActivity;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_VersionManager;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.view.EngSelectView;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_base;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_gongNengMoKuaiSheZhi;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_tiHaoSheZhi;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_tiJin;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54._4b54_waiZhaoSheZhi;
import com.zenvilin.uppercomputer.utils.DeviceUtils;
import com.zenvilin.uppercomputer.utils.BleClientManager;
import com.zenvilin.uppercomputer.views.SwitchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import reader.Reader;

/** The engineering screens against the reader stand-in (relating a building also the backend stand-in); and the 4B54 frame rules. */
@RunWith(RobolectricTestRunner.class)
public class EngineerSettingTest {
    /**
     * The address the reader is powered on with, passed by connect() as macAddress.
     */
    private static final String MAC = "00:11:22:33:44:77";
    /**
     * Controllers of every screen start() opened, destroyed by tearDown newest first.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();
    private Reader reader;

    @Before
    public void setUp() {
        // Static fields survive between tests in one JVM, so the BLE client and lastClickTime are
        // reset before each test.
        ReflectionHelpers.setStaticField(BleClientManager.class, "client", null);
        ReflectionHelpers.setStaticField(DeviceUtils.class, "lastClickTime", 0L);
        // Bluetooth is on, the location and Bluetooth permissions are granted and the LE feature
        // is declared, so the scan and connect paths can run.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        grant(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // A new reader for each test; reader.setting(code) later reports what the app wrote under
        // that command code.
        reader = Reader.powerOn("KT_READER", MAC);
    }

    @After
    public void tearDown() {
        // Destroying in reverse order closes the newest screen first, each controller going
        // through pause, stop and destroy.
        for (int i = open.size() - 1; i >= 0; i--) {
            open.get(i).pause().stop().destroy();
        }
        idle();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() brings the activity to resumed; idle lets the looper run its startup work before
        // the test looks at it.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        open.add(c);
        idle();
        return c.get();
    }

    private EngineeringSetingActivity connect() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EngineeringSetingActivity.class)
                .putExtra("macAddress", MAC).putExtra("name", "KT_READER");
        return start(EngineeringSetingActivity.class, intent);
    }

    /** Clicks a menu row of the engineering screen and opens the screen it starts. */
    private <T extends Activity> T openFrom(Activity main, int row, Class<T> cls) {
        // The started intent must target cls before that screen is built, so a wrong menu row
        // fails here.
        main.findViewById(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /**
     * Clicks the parent of the 保存 text, which carries the listener, then idles so the write and
     * its toast happen.
     */
    private static void clickSave(Activity screen) {
        ((View) ScreenText.find(screen.getWindow().getDecorView(), "保存").getParent()).performClick();
        idle();
    }

    @Test
    public void scanFindsReaderAndConnectingShowsItsVersion() {
        // Advertising starts before the scan screen opens; three seconds of looper time let the
        // scan find the reader.
        reader.advertise();
        EngineerBlueScanActivity scan = start(EngineerBlueScanActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView list = scan.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(ScreenText.of(list).contains("KT_READER"));
        list.getChildAt(0).performClick();

        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(MAC, next.getStringExtra("macAddress"));
        EngineeringSetingActivity main = start(EngineeringSetingActivity.class, next);
        // v0.12 is the version the connected reader reports, shown on the main screen.
        assertEquals("v0.12", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void detailSettingsReadRefuseOutOfRangeAndWrite() {
        EngineeringDetailSetingActivity detail = openFrom(connect(), R.id.ll_engset, EngineeringDetailSetingActivity.class);
        // The screen reads the settings first: 0x30 and a ride interval of 20.
        assertEquals("0x30", ((TextView) detail.findViewById(R.id.tv_android)).getText().toString());
        EditText ride = detail.findViewById(R.id.tv_ride);
        assertEquals("20", ride.getText().toString());

        // 2 is below 3..240, so the save is refused and the reader still holds 14 (20 in hex) in
        // that place.
        ride.setText("2");
        clickSave(detail);
        assertEquals("广播乘梯时间间隔请设置在3-240之间", ShadowToast.getTextOfLatestToast());
        assertEquals("303132140A14", reader.setting("1A"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 60 is accepted, and the same byte becomes 3C (60 in hex) while the other bytes are kept.
        ride.setText("60");
        clickSave(detail);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3031323C0A14", reader.setting("1A"));
    }

    @Test
    public void versionScreenShowsReaderSubReadersAndFloorBoard() {
        EngineerVersionManagerActivity versions = openFrom(connect(), R.id.ll_version, EngineerVersionManagerActivity.class);
        // Two seconds of looper time for the reader, sub-reader and floor board versions to come
        // in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String text = ScreenText.of(versions);
        assertTrue(text, text.contains("BIT在线读头") && text.contains("v0.12"));
        assertTrue(text, text.contains("副读头1") && text.contains("v2.66"));
        assertTrue(text, text.contains("BIT离线楼层控制板") && text.contains("v0.11"));
    }

    @Test
    public void theDeviceIsRelatedToAFloorOfACommunityBuilding() {
        BackendServer backend = startBackend();
        grant(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // External storage is pointed at the app's cache directory for this test.
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getApplication().getCacheDir().toPath());
        try {
            EngineeringSetingActivity main = connect();
            // The controller just added belongs to the main screen; it is kept so the relation can
            // be delivered to it as a new intent.
            ActivityController<?> mainScreen = open.get(open.size() - 1);
            main.findViewById(R.id.ll_touchs).performClick();
            Activity select = start(SelectCommunityActivity.class, shadowOf(main).getNextStartedActivity());
            ScreenText.click(select.findViewById(R.id.tv_search));
            Activity search = start(SearchActivity.class, shadowOf(select).getNextStartedActivity());
            ((EditText) search.findViewById(R.id.et_search)).setText("阳光");
            // Search results come from the backend, so the tap is retried until 阳光花园 is shown.
            waitFor(() -> tap(search, "阳光花园"));
            Activity relation = start(CommunityRelationActivity.class, shadowOf(search).getNextStartedActivity());
            waitFor(() -> tap(relation, "1栋"));
            // The unit and floor rows are tapped right after the building row; each tap idles the
            // looper.
            assertTrue(tap(relation, "1单元") && tap(relation, "3层"));
            relation.findViewById(R.id.btn_relation_confirm).performClick();

            // The relation screen's started intent goes to the still-open main screen through
            // newIntent, which fills tv_touch.
            mainScreen.newIntent(shadowOf(relation).getNextStartedActivity());
            assertEquals("阳光花园 1栋 1单元 3层", ((TextView) main.findViewById(R.id.tv_touch)).getText().toString());
        } finally {
            // The backend is stopped even when an assertion fails.
            stopBackend(backend);
        }
    }

    /** Lays the screen out and taps the row showing this text; false while it is not shown. */
    private static boolean tap(Activity screen, String text) {
        // Lays out the whole window, then finds the first view showing the text.
        View root = ScreenText.layOut(screen.getWindow().getDecorView());
        View view = ScreenText.find(root, text);
        if (view == null) {
            return false;
        }
        // The text view itself may have no listener, so the walk climbs to the nearest ancestor
        // that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
        return true;
    }

    @Test
    public void elevatorNumberIsWrittenToTheReader() {
        EngineeringTiHaoSetActivity tiHao = openFrom(connect(), R.id.ll_set_tihao, EngineeringTiHaoSetActivity.class);
        // Choosing 03 writes 03 as the first data byte under command 6A and returns 3 as tihao.
        tiHao.findViewById(R.id.ll_tihao_03).performClick();
        clickSave(tiHao);
        assertEquals("030000000000", reader.setting("6A"));
        assertEquals(3, shadowOf(tiHao).getResultIntent().getIntExtra("tihao", 0));
    }

    @Test
    public void hallCallFloorIsWrittenToTheReader() {
        EngineeringWaiZhaoSetActivity waiZhao = openFrom(connect(), R.id.ll_set_waizhao, EngineeringWaiZhaoSetActivity.class);
        // The 12 cell: the text's EngSelectView ancestor holds the clickable ll_select.
        View cell = ScreenText.find(waiZhao.findViewById(R.id.rl_waizhao_view), "12");
        while (!(cell instanceof EngSelectView)) {
            cell = (View) cell.getParent();
        }
        cell.findViewById(R.id.ll_select).performClick();
        clickSave(waiZhao);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Floor 12 is written as 0C, its hex form.
        assertEquals("0C0000000000", reader.setting("EB"));
    }

    @Test
    public void accessControlSwitchIsWrittenToTheReader() {
        EngineeringTiJinSwitchActivity tiJin = openFrom(connect(), R.id.ll_tijinkaiguang, EngineeringTiJinSwitchActivity.class);
        SwitchView switchView = tiJin.findViewById(R.id.bnt_switch);
        // Off at first; one click turns it on, which is written as 01 under BA.
        assertEquals(false, switchView.isOpened());
        switchView.performClick();
        idle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("010000000000", reader.setting("BA"));
    }

    @Test
    public void functionModulesAreWrittenToTheReader() {
        EngineeringGongNengMoKuaiSheZhi modules = openFrom(connect(), R.id.ll_gongnengmokuaishezhi, EngineeringGongNengMoKuaiSheZhi.class);
        assertTrue(((SwitchView) modules.findViewById(R.id.bnt_zjly_switch)).isOpened());
        modules.findViewById(R.id.bnt_ewm_switch).performClick();
        idle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // With zjly already on, turning ewm on writes 05 under DA.
        assertEquals("050000000000", reader.setting("DA"));
        assertTrue(((SwitchView) modules.findViewById(R.id.bnt_ewm_switch)).isOpened());
    }

    @Test
    public void frames_carryHeadCommandDataChecksumAndTail() {
        // Indexes 0 and 7 give the same 5A query frame, and index 2 gives an AA one.
        assertEquals("4B545A0000000000005AFE", _4b54_VersionManager.getQueryInstructionIndex(0));
        assertEquals("4B545A0000000000005AFE", _4b54_VersionManager.getQueryInstructionIndex(7));
        assertEquals("4B54AA000000000000AAFE", _4b54_VersionManager.getQueryInstructionIndex(2));
        // checksum is the low byte of the byte sum: 7A + 03 = 7D; EA + 05 = EF; CA + 01 = CB
        assertEquals("4B547A0300000000007DFE", _4b54_tiHaoSheZhi.getSetInstruction(2));
        // Each frame is the 4B54 head, a command byte, six data bytes, a checksum byte and an FE
        // tail: 11 bytes, 22 characters.
        assertEquals("4B54EA050000000000EFFE", _4b54_gongNengMoKuaiSheZhi.getSetInstruction(true, false, true));
        assertEquals("4B54CA010000000000CBFE", _4b54_tiJin.getSetInstruction(true));
        // lowercase floor text is uppercased; the sum wraps: EC + 30 = 11C -> 1C
        assertEquals("4B54EC3000000000001CFE", _4b54_waiZhaoSheZhi.getSetInstruction("30"));
        // ab becomes AB: EC + AB = 197, whose low byte 97 is the checksum.
        assertEquals("4B54ECAB000000000097FE", _4b54_waiZhaoSheZhi.getSetInstruction("ab"));
        // the checksum may cover part of the body only
        assertEquals("4B540102" + "01" + "FE", _4b54_base.signInstructions("0102", 0, 2));
        // an elevator number outside 0..2 makes a frame two characters short
        assertEquals(20, _4b54_tiHaoSheZhi.getSetInstruction(3).length());
    }
}
