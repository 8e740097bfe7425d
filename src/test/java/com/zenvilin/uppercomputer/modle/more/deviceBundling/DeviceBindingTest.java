/*
 * Tests the device binding screens of the More tab: picking a community and building, listing
 * elevators with their bound devices, binding from a scanned QR code, SIM card activation and
 * detection, and reporting a binding failure and finding it by search. The backend comes from the
 * CommunityGatherTest.Environment rule, and that test's helpers find list rows and open the next
 * started activity, while waitFor polls because replies arrive asynchronously. openOn1栋 chains the
 * community picker, the building picker and a result handed back by hand. scan renders a real QR
 * image from text and shows it to the camera screen through CameraFeed. bound reads binding state
 * only from the label text colour.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling;

import static com.zenvilin.uppercomputer.TestSupport.waitFor;
import static com.zenvilin.uppercomputer.modle.more.community.CommunityGatherTest.listed;
import static com.zenvilin.uppercomputer.modle.more.community.CommunityGatherTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import camera.CameraFeed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.zenvilin.Zxing.ScanDeviceCodeActivity;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.activity.SearchActivity;
import com.zenvilin.uppercomputer.modle.more.bean.BuildBean;
import com.zenvilin.uppercomputer.modle.more.bean.BundlingErrorBean;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BundlingErrorEvent;
import com.zenvilin.uppercomputer.modle.more.community.CommunityGatherTest;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.ElevatorCheckUpTest;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Device binding jobs from the More tab's binding screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindingTest {
    /**
     * Holds the PNG files that scan writes; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    @Rule
    public final CommunityGatherTest.Environment gather = new CommunityGatherTest.Environment();

    /** The binding screen as the More tab opens it, with 阳光花园 / 1栋 picked through its pickers. */
    static DeviceBundlingActivity openOn1栋(String from) {
        // The start_activity_name extra changes what the screen lists: "FragmentMore" shows
        // elevator rows, "FragmentMore_1" shows SIM card rows.
        DeviceBundlingActivity screen = Robolectric.buildActivity(DeviceBundlingActivity.class,
                new Intent().putExtra("start_activity_name", from)).setup().get();
        CommunityGatherTest.pickSunGarden(screen, R.id.rl_community_select);
        ScreenText.click(screen.findViewById(R.id.rl_build_select));
        // The building picker is only recorded as started, so it is built from that intent.
        Intent toBuild = shadowOf(screen).getNextStartedActivity();
        SelectBuildActivity build = Robolectric.buildActivity(SelectBuildActivity.class, toBuild).setup().get();
        ListView builds = build.findViewById(R.id.lv_build);
        // Rows load asynchronously, so the tap waits until 1栋 is listed.
        waitFor(() -> listed(builds, "1栋"));
        CommunityGatherTest.tapRow(builds, "1栋");
        // Tapping a row sets the result and finishes the picker; waiting for that makes the result
        // code and intent readable.
        waitFor(build::isFinishing);
        // Robolectric does not deliver results by itself, so the picker's result is handed back
        // against the intent that started it.
        shadowOf(screen).receiveResult(toBuild, shadowOf(build).getResultCode(), shadowOf(build).getResultIntent());
        return screen;
    }

    /** The device labels of an elevator row drawn in the theme colour (bound). */
    static String bound(View row) {
        // Resolved from resources; a label in any other colour counts as unbound.
        int theme = RuntimeEnvironment.getApplication().getColor(R.color.theme);
        StringBuilder sb = new StringBuilder();
        ViewGroup devices = row.findViewById(R.id.ll_view);
        for (int i = 0; i < devices.getChildCount(); i++) {
            TextView label = devices.getChildAt(i).findViewById(R.id.tv_text);
            if (label.getCurrentTextColor() == theme) {
                sb.append(label.getText()).append(' ');
            }
        }
        // Labels are joined with single spaces and the trailing one trimmed, e.g. three
        // theme-coloured labels give "加速度 梯禁 SIM卡" and none give "".
        return sb.toString().trim();
    }

    @Test
    public void aBuildingsElevatorsAreListedWithTheirBoundDevices() {
        DeviceBundlingActivity screen = openOn1栋("FragmentMore");
        ListView list = screen.findViewById(R.id.lv_build);
        // The second row appearing shows the whole list has loaded.
        waitFor(() -> listed(list, "2号梯"));
        assertEquals("加速度 梯禁 SIM卡", bound(row(list, "1号梯")));
        // tv_scan reads 已完成 for a row with bound devices and 扫一扫 for one without.
        assertEquals("已完成", ((TextView) row(list, "1号梯").findViewById(R.id.tv_scan)).getText().toString());
        assertEquals("", bound(row(list, "2号梯")));
        assertEquals("扫一扫", ((TextView) row(list, "2号梯").findViewById(R.id.tv_scan)).getText().toString());
    }

    @Test
    public void aScannedAccessCardIsRefusedForARetrofitContractAndBoundForItsOwn() throws Exception {
        DeviceBundlingActivity screen = openOn1栋("FragmentMore");
        ListView list = screen.findViewById(R.id.lv_build);
        waitFor(() -> listed(list, "2号梯"));

        row(list, "2号梯").findViewById(R.id.tv_scan).performClick();
        // the scan carries the community picked after the screen opened
        assertEquals("c1001", shadowOf(screen).peekNextStartedActivity().getStringExtra("community_id"));
        // The same payload as the later scan except for contractNo, which the binding screen
        // refuses with the toast below.
        ScanBundlingActivity retrofit = scan(screen, "v=1&client=1&biz=3&auth=no&contractNo=%E5%8A%A0%E8%A3%85&elevatorMac=A1B2C3D4E5F6");
        ScreenText.click(retrofit.findViewById(R.id.tv_bundling));
        assertEquals("加装电梯不能绑定", ShadowToast.getTextOfLatestToast());
        // Cancelling leaves the refused binding before the row is scanned again.
        ScreenText.click(retrofit.findViewById(R.id.tv_cancel));

        row(list, "2号梯").findViewById(R.id.tv_scan).performClick();
        ScanBundlingActivity bind = scan(screen, "v=1&client=1&biz=3&auth=no&contractNo=HT-2023-09&elevatorMac=A1B2C3D4E5F6");
        assertEquals("梯禁蓝牙卡", ((TextView) bind.findViewById(R.id.tv_device_str)).getText().toString());
        ScreenText.click(bind.findViewById(R.id.tv_bundling));
        // A successful binding finishes the scan screen; the list then reloads, so the check waits
        // until 2号梯 shows 梯禁 as bound.
        waitFor(bind::isFinishing);
        waitFor(() -> listed(list, "2号梯") && "梯禁".equals(bound(row(list, "2号梯"))));
    }

    /** Opens the scan screen the row started, shows the camera a QR code of `text`, returns the binding screen. */
    private ScanBundlingActivity scan(Activity from, String text) throws Exception {
        RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ScanDeviceCodeActivity camera = CommunityGatherTest.next(from, ScanDeviceCodeActivity.class);
        camera.onWindowFocusChanged(true);
        // A 300 by 300 matrix; set bits are painted black (0) and clear bits white (0xFFFFFF) into
        // an RGB image, with x as column and y as row.
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = tmp.newFile();
        ImageIO.write(image, "png", file);
        // Shown to the camera the scan screen opened; a successful decode finishes the camera
        // screen, which then starts the binding screen returned below.
        CameraFeed.show(CameraFeed.openedCamera(camera.getCameraManager()), file);
        waitFor(camera::isFinishing);
        return CommunityGatherTest.next(camera, ScanBundlingActivity.class);
    }

    @Test
    public void aBuildingsSimCardShowsOnlineStateIsActivatedAndTested() {
        DeviceBundlingActivity screen = openOn1栋("FragmentMore_1");
        ListView list = screen.findViewById(R.id.lv_build);
        // SIM rows are found by the card number they show.
        waitFor(() -> listed(list, "89860000000000000001"));
        String shown = ScreenText.of(row(list, "89860000000000000001"));
        // Passing shown as the message prints the whole row text if the check fails.
        assertTrue(shown, shown.contains("已连接/上线") && shown.contains("SIM卡状态：未激活"));

        row(list, "89860000000000000001").findViewById(R.id.tv_activation).performClick();
        // Confirming the dialog activates the card, after which the list reloads with the new
        // state.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comfire).performClick();
        waitFor(() -> listed(list, "SIM卡状态：已激活"));
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());

        row(list, "89860000000000000001").findViewById(R.id.tv_detection).performClick();
        // Detection gives only a toast, so the test waits on the toast text.
        waitFor(() -> "检测指令发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aBindingFailureIsReportedThenListedAndFoundBySearch() {
        // Only id and name are set; the screen takes this bean from the build_details_bean extra.
        BuildBean building = new BuildBean();
        building.setId("b1001");
        building.setName("1栋");
        BuildingActivity screen = Robolectric.buildActivity(BuildingActivity.class, new Intent()
                .putExtra("community_id", "c1001").putExtra("build_details_bean", building)).setup().get();
        BundlingErrorBean failure = new BundlingErrorBean();
        failure.setBuildId("b1001");
        failure.setContractNo("HT-2023-09");
        failure.setDeviceType(2);
        failure.setErrorTime(System.currentTimeMillis());
        failure.setErrorReason("二维码合同号与电梯合同号不一致");
        // a binding screen announces its failure (nothing in this build posts the event yet)
        EventBus.getDefault().post(new BundlingErrorEvent(true, failure));
        assertTrue(ScreenText.dialog().contains("二维码合同号与电梯合同号不一致"));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel)).performClick();
        waitFor(() -> "上报成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first logged report carries the contract number under "contractNumber".
        assertEquals("HT-2023-09", gather.backend().bindLog().get(0).get("contractNumber").getAsString());

        ((ViewGroup) screen.findViewById(R.id.title_bar_view)).getChildAt(2).performClick();
        ErrorReportActivity errors = CommunityGatherTest.next(screen, ErrorReportActivity.class);
        String listed = ScreenText.of(ElevatorCheckUpTest.item(errors.findViewById(R.id.rv_error_report), "HT-2023-09"));
        // The row shows 已上报 and 门禁, the label the list gives the device type 2 set above.
        assertTrue(listed, listed.contains("已上报") && listed.contains("门禁"));

        ((ViewGroup) errors.findViewById(R.id.title_bar_view)).getChildAt(2).performClick();
        SearchActivity search = CommunityGatherTest.next(errors, SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("2023-09");
        waitFor(() -> ElevatorCheckUpTest.item(search.findViewById(R.id.recyclerView), "二维码合同号与电梯合同号不一致") != null);
    }

    @Test
    public void theBuildingPagesStillListTheBuildingAfterTheScreenIsRecreated() {
        BuildBean building = new BuildBean();
        // Only the id is set, leaving the name empty, unlike the test above.
        building.setId("b1001");
        ActivityController<BuildingActivity> screen = Robolectric.buildActivity(BuildingActivity.class, new Intent()
                .putExtra("community_id", "c1001").putExtra("build_details_bean", building)).setup();
        // Destroys the activity and creates it again with the same intent.
        screen.recreate();
        ListView list = screen.get().findViewById(R.id.lv_build);
        // The adapter can still be null right after recreation, so it is checked before rows are
        // read.
        waitFor(() -> list.getAdapter() != null && listed(list, "1号梯"));
    }
}
