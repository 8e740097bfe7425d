/*
 * Tests the status tab under Robolectric against a simulated controller that is reached through
 * the app's own BLE connection. setUp seeds the controller's words and registers, powers on its
 * link, and waits until the app is connected and the link is notifying. It then attaches a fresh
 * FragmentSystemState to a bare FragmentActivity. Values reach the views asynchronously, so the
 * tests wait on the rendered text or the call grids, and they change controller registers mid-test
 * to act as the elevator. The last test drives BlockSystemRealTimeData directly with the
 * provider's shared status beans, with no link traffic involved.
 */
package com.zenvilin.uppercomputer.modle.systemstate;

import static com.zenvilin.uppercomputer.TestSupport.idle;
import static com.zenvilin.uppercomputer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BleTestApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.erroranalysis.SystemStatusProvider;
import com.zenvilin.uppercomputer.modle.systemstate.bean.SystemStatusAgreementBean;
import controller.Controller;
import controller.ControllerLink;

/**
 * The status tab (FragmentSystemState) polling the controller stand-in over the app's own
 * BLE link, and registering calls to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BleTestApplication.class)
public class FragmentSystemStateTest {

    /**
     * Rebuilt for each test; tests write to it after setUp so the fragment's later reads see new
     * elevator state.
     */
    private Controller controller;
    private ActivityController<FragmentActivity> host;
    private View screen;

    @Before
    public void setUp() {
        controller = Controller.withSeed();
        controller.setWord("0600", "000C");          // 12 floors
        controller.setWord("0900", "03E8");          // 1.000 m/s
        controller.setWord("0500", "06D6");          // rated 1.75 m/s
        controller.setWord("0906", "0003");          // car at floor 3
        controller.setWord("0902", "00FA");          // 25.0 A
        // The first test expects 101 runs, which is 0x64 = 100 here plus the 1 in the next
        // register.
        controller.setRegister("00000505", "00000064");
        controller.setRegister("00000506", "00000001");
        controller.setRegister("2000A008", "00000027"); // normal run
        controller.setRegister("00000500", "00000078"); // V1.20
        // Switches on the shadow default adapter so the app's BLE code sees Bluetooth as available
        // before the link is powered on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ControllerLink link = ControllerLink.powerOn(controller, "KT-Controller-01", "00:11:22:33:44:55");
        idle();
        BaseApplication.getInstance().connectDevice(link.device());
        // Both conditions are needed because replies come back as notifications, so the fragment
        // must not start before the link is notifying.
        waitFor(() -> BaseApplication.getInstance().isConnected() && link.isNotifying());

        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentSystemState fragment = new FragmentSystemState();
        // commitNow attaches the fragment synchronously, so getView below is already inflated.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        screen = fragment.getView();
    }

    @After
    public void tearDown() {
        // Destroying the host stops the fragment, so no further reads are issued once the test has
        // finished.
        host.pause().stop().destroy();
        // let the controller's last request end, so the next test starts with an idle sender
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void showsTheControllersFloorCountSpeedVersionAndStatus() {
        // Register 00000500 holds 0x78 = 120, which shows as V1.20; once it is on screen, the
        // remaining fields are asserted directly.
        waitFor(() -> text(R.id.tv_board_version).equals("主控板本：V1.20"));
        assertEquals("楼层总数：12", text(R.id.tv_floor_count));
        // The floor count read from word 0600 (0x0C = 12) is also stored on the application.
        assertEquals(12, BaseApplication.getInstance().getType());
        assertEquals("当前速度：1.0m/s", text(R.id.tv_now_speed));
        assertEquals("额定速度：1.75m/s", text(R.id.tv_rated_speed));
        assertEquals("当前楼层：3", text(R.id.tv_floor_current));
        assertEquals("输出电流：25.0A", text(R.id.tv_output_generator));
        assertEquals("运行次数：101", text(R.id.tv_run_times));
        assertEquals("电梯状态：正常运行", text(R.id.tv_elevator_status));
    }

    @Test
    public void listsTheLitCarAndHallCallsPerFloor() {
        // Bit n stands for floor n+1: 0xA04 sets bits 2, 9 and 11, which give floors 3, 10 and 12.
        controller.setRegister("20004920", "00000A04");  // car calls 3, 10, 12
        // 0x2 sets only bit 1, which is floor 2.
        controller.setRegister("20006314", "00000002");  // up call at 2
        // 0x810 sets bits 4 and 11, which are floors 5 and 12.
        controller.setRegister("2000630C", "00000810");  // down calls 5 and 12, the top floor
        waitFor(() -> floors(R.id.rv_inner_call).equals("3,10,12") && floors(R.id.rv_out_call_up).equals("2")
                && floors(R.id.rv_out_call_down).equals("5,12"));

        // Clearing bit 2 (0xA04 becomes 0xA00) drops floor 3 from the car-call grid on the next
        // read.
        controller.setRegister("20004920", "00000A00");  // floor 3 served: its call goes out
        waitFor(() -> floors(R.id.rv_inner_call).equals("10,12"));
    }

    @Test
    public void registersCallsToTheControllerAndRefusesFloorsOutOfRange() {
        // The range checks compare against the floor total, so this waits until 12 has been read.
        waitFor(() -> text(R.id.tv_floor_count).equals("楼层总数：12"));

        // 13 is above the 12 floors, so the call is refused.
        call(R.id.edt_inner_call, "13", R.id.btn_inner_call);
        assertEquals("输入的楼层超过范围", ShadowToast.getTextOfLatestToast());
        // An up call is refused at the top floor, 12.
        call(R.id.edt_outside_call_up, "12", R.id.btn_outside_call_up);
        assertEquals("输入的楼层超过范围", ShadowToast.getTextOfLatestToast());
        // A down call is refused at the bottom floor, 1.
        call(R.id.edt_outside_call_down, "1", R.id.btn_outside_call_down);
        assertEquals("输入的楼层超过范围", ShadowToast.getTextOfLatestToast());
        idle();
        // None of the refused calls may have produced a frame starting with A921 at the
        // controller.
        assertFalse(controller.received().stream().anyMatch(f -> f.startsWith("A921")));

        call(R.id.edt_inner_call, "7", R.id.btn_inner_call);
        assertEquals("召梯已发送！", ShadowToast.getTextOfLatestToast());
        call(R.id.edt_outside_call_up, "4", R.id.btn_outside_call_up);
        call(R.id.edt_outside_call_down, "9", R.id.btn_outside_call_down);
        // Each accepted call lands in its own controller register as the requested floor: 7, 4 and
        // 9.
        waitFor(() -> controller.register("2000A026").equals("00000007")
                && controller.register("2000A014").equals("00000004")
                && controller.register("2000A016").equals("00000009"));

        // the controller lights the calls and the grids show them
        waitFor(() -> floors(R.id.rv_inner_call).equals("7") && floors(R.id.rv_out_call_up).equals("4")
                && floors(R.id.rv_out_call_down).equals("9"));
    }

    @Test
    public void statusBlockDecodesStatusCodesVersionsAndRunTotals() {
        // The block is built over the layout already inside the fragment, so its text assertions
        // read the same views as text().
        View block = screen.findViewById(R.id.layout_system_statue_real_time);
        BlockSystemRealTimeData data = new BlockSystemRealTimeData(host.get(), block);
        // This is the provider's shared bean list, indexed by position; the writes below replace
        // whatever the fragment had stored.
        List<SystemStatusAgreementBean> status = SystemStatusProvider.getInstance().getStatusAgreements();

        status.get(10).setData("0000001F");  // status code = last two hex digits
        status.get(11).setData("00000005");  // one digit: major only
        status.get(8).setData("00000010");   // run time = sum of both words
        status.get(9).setData("00000005");
        // With 99 as the index, status, version and run time are refreshed, while the run count
        // keeps its empty value.
        data.updata(status, 99);
        assertEquals("电梯状态：自发电管制运行中", text(R.id.tv_elevator_status));
        assertEquals("主控板本：V5.", text(R.id.tv_board_version));
        // 0x10 + 0x5 = 16 + 5 = 21.
        assertEquals("运行时间：21", text(R.id.tv_run_time));
        assertEquals("运行次数：", text(R.id.tv_run_times)); // both words unread: left as it was

        status.get(10).setData("000000FF");
        status.get(11).setData("00000000");
        data.updata(status, 10);
        data.updata(status, 11);
        // Each index refreshes its own field; index 6 sets the run count, which now shows 0.
        data.updata(status, 6);
        // 0xFF has no matching status text.
        assertEquals("电梯状态：无定义", text(R.id.tv_elevator_status));
        // Version data of zero leaves only the label.
        assertEquals("主控板本：", text(R.id.tv_board_version));
        assertEquals("运行次数：0", text(R.id.tv_run_times));
    }

    private void call(int edit, String floor, int button) {
        // Clearing toasts first means the caller's assertion reads this click's toast and not an
        // earlier one.
        ShadowToast.reset();
        ((EditText) screen.findViewById(edit)).setText(floor);
        screen.findViewById(button).performClick();
        idle(); // ButterKnife lets the next click through once the looper has run
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The floor numbers a call grid shows, comma separated. */
    private String floors(int id) {
        RecyclerView grid = screen.findViewById(id);
        // A RecyclerView only creates child rows during layout, so without this measure/layout
        // pass getChildCount could stay 0 or stale; the width is exact and the height is capped at
        // 1920.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        StringBuilder sb = new StringBuilder();
        // Only children laid out within the measured bounds are read, in adapter order.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView floor = grid.getChildAt(i).findViewById(R.id.item_floor);
            sb.append(sb.length() == 0 ? "" : ",").append(floor.getText());
        }
        return sb.toString();
    }
}
