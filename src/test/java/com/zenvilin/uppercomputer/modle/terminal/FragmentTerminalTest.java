/*
 * Tests the terminal tab under Robolectric, both with a simulated controller reached over BLE and
 * without Bluetooth. Each test that needs the link seeds registers, powers on the link, and waits
 * until the app is connected and the link is notifying before open() attaches FragmentTerminal.
 * Rows are found by terminal name, and their icons are compared by the drawable's resource id. One
 * test steps the main looper task by task to stop the screen while a reply is still pending, then
 * checks that no further frames are sent. The last test checks the bit parser on a fixed reply
 * string without any screen.
 */
package com.zenvilin.uppercomputer.modle.terminal;

import static com.zenvilin.uppercomputer.TestSupport.idle;
import static com.zenvilin.uppercomputer.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BleTestApplication;
import com.zenvilin.uppercomputer.modle.terminal.provider.TerminalResultParse;
import com.zenvilin.uppercomputer.views.TitleBarView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import controller.Controller;
import controller.ControllerLink;

/** The terminal tab (FragmentTerminal) reading the controller stand-in's terminal bits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BleTestApplication.class)
public class FragmentTerminalTest {

    /**
     * Left null by the parser test, and cleared by the polling test after it destroys the host
     * itself, so tearDown must check it.
     */
    private ActivityController<FragmentActivity> host;

    @After
    public void tearDown() {
        if (host != null) {
            host.pause().stop().destroy();
        }
        // Runs two seconds of pending main-looper work so a late reply does not spill into the
        // next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void showsLiveTerminalFunctionsAndValidAndLevelBits() {
        Controller controller = Controller.withSeed();
        // The bits are read most significant first, so 0x80 (the top bit) is X1.
        controller.setRegister("20005D4D", "00000080"); // valid bits of X1..X8: X1 on
        controller.setRegister("2000B06A", "00000080"); // level bits of X1..X8: X1 high
        controller.setRegister("00000400", "00000003"); // X1 function 3 (normally open)
        // 0x3E9 = 1001.
        controller.setRegister("00000401", "000003E9"); // X2 function 1001 (normally closed)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ControllerLink link = ControllerLink.powerOn(controller, "KT-Controller-01", "00:11:22:33:44:55");
        idle();
        BaseApplication.getInstance().connectDevice(link.device());
        waitFor(() -> BaseApplication.getInstance().isConnected() && link.isNotifying());

        RecyclerView list = open().findViewById(R.id.rv_terminal);
        // The list always has 46 rows, whether or not anything has been read yet.
        assertEquals(46, list.getAdapter().getItemCount());
        // describe returns null until the row is laid out, so the comparison is written
        // constant-first to avoid a null dereference.
        waitFor(() -> "厅门锁常开输入".equals(describe(list, "X1")) && "安全回路闭输入".equals(describe(list, "X2")));
        assertEquals(R.mipmap.icon_effective, icon(list, "X1", R.id.tv_terminal_valid));
        assertEquals(R.mipmap.icon_invalid, icon(list, "X2", R.id.tv_terminal_valid));
        // an input's level icon is shown inverted: X1 high shows low, X2 low shows high
        assertEquals(R.mipmap.icon_low_level, icon(list, "X1", R.id.tv_terminal_level));
        assertEquals(R.mipmap.icon_high_level, icon(list, "X2", R.id.tv_terminal_level));

        // the rows follow the controller while the tab is open
        controller.setRegister("20005D4D", "00000040");
        waitFor(() -> icon(list, "X2", R.id.tv_terminal_valid) == R.mipmap.icon_effective);
        assertEquals(R.mipmap.icon_invalid, icon(list, "X1", R.id.tv_terminal_valid));
    }

    @Test
    public void pollingEndsWithTheScreenEvenWithAReplyOnItsWay() {
        Controller controller = Controller.withSeed();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ControllerLink link = ControllerLink.powerOn(controller, "KT-Controller-01", "00:11:22:33:44:55");
        idle();
        BaseApplication.getInstance().connectDevice(link.device());
        waitFor(() -> BaseApplication.getInstance().isConnected() && link.isNotifying());
        open();
        int before = controller.received().size();
        // Runs one task at a time until the controller has seen exactly one new frame, so a
        // request is written and its reply not yet handled.
        while (controller.received().size() == before) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // a read is written and its reply is still on the air when the screen stops
        host.pause().stop();
        int sent = controller.received().size();
        // Three seconds of looper time is long enough for the pending reply and any follow-up
        // read; the frame count must not grow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(sent, controller.received().size());
        host.destroy();
        // Already destroyed here, so tearDown skips it.
        host = null;
    }

    @Test
    public void withoutBluetoothListsTheTerminalsAndRefreshOnlySaysSo() {
        // The adapter is never enabled in this test, so there is no link at all.
        View screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_terminal);
        // Rows are built from a fixed list of terminals, not from controller data.
        assertEquals(46, list.getAdapter().getItemCount());
        assertNotNull(row(list, "X1"));
        assertNotNull(ScreenText.find(screen, "端子"));

        TitleBarView title = screen.findViewById(R.id.title_bar_view);
        ((View) title.getIvRightImageView().getParent()).performClick();
        idle();
        assertEquals("蓝牙未连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void terminalBitsAreReadMostSignificantBitFirst() {
        TerminalResultParse parse = TerminalResultParse.getInstanse();
        // parseTerminal: the last n bytes before the sum; parseTerminal1: byte n of the value
        String reply = "A9112000A041" + "81C30F01" + "00";
        // The last byte is 0x01, which is 00000001 read most significant bit first.
        assertArrayEquals(new boolean[]{false, false, false, false, false, false, false, true},
                parse.parseTerminal(reply, 1));
        // Two bytes, 0F01, give 16 bits; index 7 is the low bit of 0x0F, which is set.
        assertEquals(16, parse.parseTerminal(reply, 2).length);
        assertTrue(parse.parseTerminal(reply, 2)[7]);
        // Byte 0 is 0x81 = 10000001.
        assertArrayEquals(new boolean[]{true, false, false, false, false, false, false, true},
                parse.parseTerminal1(reply, 0));
        // Byte 1 is 0xC3 = 11000011.
        assertArrayEquals(new boolean[]{true, true, false, false, false, false, true, true},
                parse.parseTerminal1(reply, 1));
    }

    private View open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentTerminal fragment = new FragmentTerminal();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idles once so that work the fragment posted on attach has run before rows are inspected.
        idle();
        return fragment.getView();
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Returns only rows currently laid out as children; a name with no such row gives
            // null.
            if (name.contentEquals(((TextView) child.findViewById(R.id.tv_terminal_name)).getText())) {
                return child;
            }
        }
        return null;
    }

    private static String describe(RecyclerView list, String name) {
        View row = row(list, name);
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_terminal_describe)).getText().toString();
    }

    private static int icon(RecyclerView list, String name, int id) {
        ImageView view = row(list, name).findViewById(id);
        // Gives the resource id the shadow drawable was inflated from, so icons compare as
        // R.mipmap constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
