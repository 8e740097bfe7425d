/*
 * Covers two screens of the "more" section. First the file browser: it opens a folder, refuses a
 * file whose type is not in FILE_TYPE and returns the chosen path, with the COME_FROM value as the
 * result code. Then the developer options screen: it refuses without a link, then sends run, stop
 * and reset to a controller connected through the app, which answers from its own state.
 */
package com.zenvilin.uppercomputer.modle.more;

import static com.zenvilin.uppercomputer.TestSupport.grant;
import static com.zenvilin.uppercomputer.TestSupport.run;
import static com.zenvilin.uppercomputer.TestSupport.waitFor;
import static com.zenvilin.uppercomputer.activity.ScreenText.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BleTestApplication;
import com.zenvilin.uppercomputer.bluetooth.CommandQueue;
import com.zenvilin.uppercomputer.modle.more.filebrower.ActivityFileBrowser;
import com.zenvilin.uppercomputer.utils.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import controller.Controller;
import controller.ControllerLink;
import protocol.CommandBuilder;

/** The file browser and the developer options (the controller's self-identification). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BleTestApplication.class)
public class ControllerToolsTest {

    /** The command queue is one per process: drop what an earlier test left waiting in it. */
    @Before
    public void emptyTheQueue() {
        CommandQueue.getInstance().clear();
    }

    @Test
    public void opensAFolderRefusesAnUnlistedTypeAndReturnsTheChosenFile() throws Exception {
        // mkdirs must create the folder, so the assertion fails if an earlier run left it there;
        // fw.bin matches the ".bin" filter and notes.txt does not.
        File dir = new File(StorageUtils.getRootPath(), "f1");
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "fw.bin").toPath(), new byte[]{1, 2});
        Files.write(new File(dir, "notes.txt").toPath(), new byte[]{3});
        // The COME_FROM value 201 is what the browser returns as its result code, as asserted
        // below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFileBrowser.class)
                .putExtra(ActivityFileBrowser.COME_FROM, 201)
                .putExtra(ActivityFileBrowser.FILE_TYPE, new String[]{".bin"});
        ActivityFileBrowser screen = Robolectric.buildActivity(ActivityFileBrowser.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_file_brower);
        assertTrue(ScreenText.of(screen).contains("选择文件"));

        // Rows are named by a leading slash; clicking the folder row lists its files, and the list
        // keeps the same view.
        row(list, "/f1").performClick();
        row(list, "/notes.txt").performClick();   // not a .bin: cannot be chosen
        confirm(screen);
        assertEquals("选择的文件格式不正确", ShadowToast.getTextOfLatestToast());

        row(list, "/fw.bin").performClick();
        confirm(screen);
        assertTrue(screen.isFinishing());
        assertEquals(201, shadowOf(screen).getResultCode());
        // The chosen path comes back in the "REQUEST_EXETRA_DATA_CHOOSE_FILE" extra and is
        // compared as a File, so only the path has to match.
        assertEquals(new File(dir, "fw.bin"), new File(shadowOf(screen).getResultIntent()
                .getStringExtra("REQUEST_EXETRA_DATA_CHOOSE_FILE")));
    }

    @Test
    public void runStopAndResetReachTheController() {
        Controller controller = Controller.withSeed();
        // The screen is opened with no link, so the first run click only toasts; the link made
        // afterwards is the app-wide one the screen uses on later clicks.
        DeveloperOptionsActivity screen = Robolectric.buildActivity(DeveloperOptionsActivity.class).setup().get();
        screen.findViewById(R.id.btn_run).performClick();
        assertEquals("蓝牙未连接，请先连接蓝牙", ShadowToast.getTextOfLatestToast());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        grant(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        ControllerLink link = ControllerLink.powerOn(controller, "KT-Controller-01", "00:11:22:33:44:55");
        BaseApplication.getInstance().connectDevice(link.device());
        run(1);
        assertTrue(BaseApplication.getInstance().isConnected());

        // the controller answers from its own state: the run starts its identification, stop ends it
        int[] buttons = {R.id.btn_run, R.id.btn_stop, R.id.btn_reset};
        String[] shown = {"辨识中", "辨识终止", "操作正确"};
        TextView result = screen.findViewById(R.id.tv_result);
        // Each click waits for its own result text before the next button is pressed, so the three
        // answers are seen in order and the frames arrive in button order.
        for (int i = 0; i < buttons.length; i++) {
            ScreenText.click(screen.findViewById(buttons[i]));
            String expected = shown[i];
            waitFor(() -> result.getText().toString().equals(expected));
        }
        // Only frames starting with "A932" are kept, leaving the three queries, which must match
        // the buttons' order exactly.
        List<String> queries = controller.received().stream().filter(f -> f.startsWith("A932"))
                .collect(Collectors.toList());
        assertEquals(List.of(CommandBuilder.buildQueryFrame("000000FF").toUpperCase(),
                CommandBuilder.buildQueryFrame("000000AA").toUpperCase(),
                CommandBuilder.buildQueryFrame("00000055").toUpperCase()), queries);
    }

    /** Taps the title bar's 确定. */
    private static void confirm(ActivityFileBrowser screen) {
        ((View) ScreenText.find(screen.getWindow().getDecorView(), "确定").getParent()).performClick();
    }
}
