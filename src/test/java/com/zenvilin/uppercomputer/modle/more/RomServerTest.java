/*
 * Runs the firmware upload and download screens against a local backend started for each test and
 * stopped after it. upload fills ActRomUpLoader the way a user would: it hands a file back from
 * the browser, picks the first elevator type, types the number and version, and waits for the
 * success toast. fileList opens the firmware list and waits until rows appear. The two tests check
 * that an upload is listed with its number and type, and that downloading it through DialogRomDown
 * writes the same bytes to disk.
 */
package com.zenvilin.uppercomputer.modle.more;

import static com.zenvilin.uppercomputer.TestSupport.startBackend;
import static com.zenvilin.uppercomputer.TestSupport.stopBackend;
import static com.zenvilin.uppercomputer.TestSupport.waitIdle;
import static com.zenvilin.uppercomputer.activity.ScreenText.layOut;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.modle.more.dialog.DialogChooseEleType;
import com.zenvilin.uppercomputer.modle.more.dialog.DialogRomDown;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

/** Uploading a firmware file with type, number and version, then finding and downloading it. */
@RunWith(RobolectricTestRunner.class)
public class RomServerTest {
    /**
     * Holds a zero byte and bytes with the top bit set, so the download check compares more than
     * plain ASCII values.
     */
    private static final byte[] ROM = {0x12, 0x34, 0x56, 0x78, (byte) 0x9A, 0x00, (byte) 0xFF};
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // A new backend per test, stopped in tearDown, so uploads from one test are not seen by
        // the next.
        backend = startBackend();
    }

    @After
    public void tearDown() {
        stopBackend(backend);
    }

    /** ActRomUpLoader as the user fills it: file, elevator type, number, version, upload. */
    private static void upload(String number) throws Exception {
        // The file is named KT02_main.bin in the app's files directory and filled with ROM before
        // the browser's result points at it.
        File bin = new File(RuntimeEnvironment.getApplication().getFilesDir(), "KT02_main.bin");
        Files.write(bin.toPath(), ROM);
        ActRomUpLoader up = Robolectric.buildActivity(ActRomUpLoader.class).setup().get();

        up.findViewById(R.id.btn_choose_file).performClick();
        Intent browse = shadowOf(up).getNextStartedActivity();
        // The browser is never run; its result is handed back with the path in the extra that
        // ActivityFileBrowser sets.
        shadowOf(up).receiveResult(browse, Activity.RESULT_OK,
                new Intent().putExtra("REQUEST_EXETRA_DATA_CHOOSE_FILE", bin.getAbsolutePath()));

        // The type button is clicked again on each poll until a DialogChooseEleType is the latest
        // dialog, since it may not show on the first try.
        waitIdle(() -> {
            up.findViewById(R.id.btn_ele_type).performClick();
            return ShadowDialog.getLatestDialog() instanceof DialogChooseEleType;
        });
        Dialog types = ShadowDialog.getLatestDialog();
        // layOut lets the dialog's list build its child views, so getChildAt(0) gives the first
        // type's row.
        RecyclerView rows = layOut(types.findViewById(R.id.rv_eletype));
        rows.getChildAt(0).findViewById(R.id.iv_choose).performClick();
        types.findViewById(R.id.btn_dialog_comfire).performClick();

        ((EditText) up.findViewById(R.id.ed_ele_id)).setText(number);
        ((EditText) up.findViewById(R.id.ed_ele_version)).setText("1.2");
        up.findViewById(R.id.btn_uploder).performClick();
        // Upload finishes only when the success toast shows; the caller's later list checks depend
        // on that.
        waitIdle(() -> "添加主控程序成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static RecyclerView fileList() throws Exception {
        ActRomFileList list = Robolectric.buildActivity(ActRomFileList.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_rom_downloder);
        // The list fills after the backend answers, so this polls until the laid-out RecyclerView
        // has children.
        waitIdle(() -> layOut(rows).getChildCount() > 0);
        return rows;
    }

    @Test
    public void uploadedFirmwareIsListedWithTypeAndNumber() throws Exception {
        // With no file chosen, upload is refused by a toast before anything is sent.
        ActRomUpLoader empty = Robolectric.buildActivity(ActRomUpLoader.class).setup().get();
        empty.findViewById(R.id.btn_uploder).performClick();
        assertEquals("上传文件不能为空，请选择上传文件", ShadowToast.getTextOfLatestToast());
        upload("KT-0100");
        String rows = ScreenText.of(fileList());
        assertTrue(rows, rows.contains("KT-0100") && rows.contains("KT02"));
    }

    @Test
    public void downloadedFirmwareEqualsTheUploadedBytes() throws Exception {
        upload("KT-0200");
        RecyclerView rows = fileList();
        View row = ScreenText.find(rows, "KT-0200");
        // This climbs from the matched text to the direct child of the list, which is the whole
        // row holding ll_item.
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        Activity list = (Activity) rows.getContext();
        row.findViewById(R.id.ll_item).performClick();
        ActRomDownLoader down = Robolectric.buildActivity(ActRomDownLoader.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView versions = layOut(down.findViewById(R.id.rv_rom_downloder));
        assertTrue(ScreenText.of(versions).contains("1.2"));
        versions.getChildAt(0).findViewById(R.id.btn_ele_down).performClick();

        Intent ask = shadowOf(down).getNextStartedActivity();
        // DialogRomDown is an activity here, started from the captured intent; confirming sets
        // result code 204, which receiveResult hands to the download screen.
        DialogRomDown confirm = Robolectric.buildActivity(DialogRomDown.class, ask).setup().get();
        confirm.findViewById(R.id.btn_dialog_comfire).performClick();
        Intent answer = shadowOf(confirm).getResultIntent();
        assertEquals(204, shadowOf(confirm).getResultCode());
        shadowOf(down).receiveResult(ask, 204, answer);
        waitIdle(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));

        // The saved path is built from the SAVE_DIR and FILE_NAME extras of the confirm result,
        // and its bytes must equal ROM.
        File saved = new File(answer.getStringExtra("SAVE_DIR"), answer.getStringExtra("FILE_NAME"));
        assertArrayEquals(ROM, Files.readAllBytes(saved.toPath()));
    }
}
