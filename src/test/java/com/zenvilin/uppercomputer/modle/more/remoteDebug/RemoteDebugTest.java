/*
 * Runs the remote-debug screens end to end under Robolectric, with a BackendServer started before
 * each test and stopped after it. Every test begins with openList, which waits until the elevator
 * list shows KT-0003. It then clicks through rows, the filter dialog, or the details, monitor and
 * read/write screens. Each screen a click launches is built from the Intent that
 * shadowOf(list).getNextStartedActivity() captured. Text is read through ScreenText from laid-out
 * RecyclerViews, and waitIdle repeats a condition until the backend's answers show on screen.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug;

import static com.zenvilin.uppercomputer.TestSupport.run;
import static com.zenvilin.uppercomputer.TestSupport.startBackend;
import static com.zenvilin.uppercomputer.TestSupport.stopBackend;
import static com.zenvilin.uppercomputer.TestSupport.waitIdle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.fragment.FragmentError;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.ElevatorBean;
import com.zenvilin.uppercomputer.views.TitleBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/** The remote-debug screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoteDebugTest {
    /**
     * Set by setUp and handed to stopBackend in tearDown, so every test has its own server.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        stopBackend(backend);
    }

    /**
     * Looks the list up in the activity's decor view, so the same helper serves activities,
     * dialogs and popups through the View overload.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        return laidOut(activity.getWindow().getDecorView(), id);
    }

    /**
     * Passes the found view through ScreenText.layOut and returns it as a RecyclerView, so callers
     * can read rows with getChildAt.
     */
    private static RecyclerView laidOut(View root, int id) {
        return ScreenText.layOut(root.findViewById(id));
    }

    /**
     * The list rows come from the backend asynchronously; waiting for KT-0003 means every later
     * check of the first rows runs on a filled list.
     */
    private static ActRemoteListActivity openList() throws InterruptedException {
        ActRemoteListActivity list = Robolectric.buildActivity(ActRemoteListActivity.class).setup().get();
        waitIdle(() -> ScreenText.of(laidOut(list, R.id.rv_remote_list)).contains("KT-0003"));
        return list;
    }

    @Test
    public void listShowsTheServersElevatorsAndTheFilterNarrowsThem() throws Exception {
        ActRemoteListActivity list = openList();
        String rows = ScreenText.of(laidOut(list, R.id.rv_remote_list));
        assertTrue(rows, rows.contains("KT-0001") && rows.contains("KT-0002") && rows.contains("阳光花园"));
        assertTrue(rows, rows.contains("滨江一号") && rows.contains("13800000003"));

        // The houses come in their own request: until it answers, the address list is empty, and
        // the user closes the filter and opens it again.
        TitleBarView title = list.findViewById(R.id.title_bar_view);
        // One-element arrays let the waitIdle lambda hand the dialog and the found row back out,
        // since a lambda may only capture effectively final locals.
        View[] found = new View[1];
        Dialog[] opened = new Dialog[1];
        // Each retry dismisses the filter opened by the previous try, opens it again from the
        // title bar, opens the address popup from rl_adds and looks for 滨江一号; the loop ends once
        // the houses request has filled that popup.
        waitIdle(() -> {
            if (opened[0] != null) {
                opened[0].dismiss();
            }
            ((View) title.getmTvRightText().getParent()).performClick();
            opened[0] = ShadowDialog.getLatestDialog();
            opened[0].findViewById(R.id.rl_adds).performClick();
            View houses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            found[0] = ScreenText.find(laidOut(houses, R.id.rv_pop_error_analysis), "滨江一号");
            return found[0] != null;
        });
        // The filter of the last, successful try is the one that gets the search click, so the
        // chosen house stays in it.
        Dialog filter = opened[0];
        View house = found[0];
        // ScreenText.find returns the view showing the text, which may be a child of the row;
        // climbing parents reaches the first view with a click listener, the one that selects the
        // house.
        while (!house.hasOnClickListeners()) {
            house = (View) house.getParent();
        }
        house.performClick();
        filter.findViewById(R.id.btn_seach).performClick();
        // Waiting for KT-0001 to leave is how the test knows the filtered answer has replaced the
        // full list.
        waitIdle(() -> !ScreenText.of(laidOut(list, R.id.rv_remote_list)).contains("KT-0001"));
        rows = ScreenText.of(laidOut(list, R.id.rv_remote_list));
        // After filtering by 滨江一号, KT-0003 must stay and KT-0002 must be gone.
        assertTrue(rows, rows.contains("KT-0003") && !rows.contains("KT-0002"));
    }

    @Test
    public void editedElevatorNumberIsListedAfterwards() throws Exception {
        ActRemoteListActivity list = openList();
        // The first row is KT-0001, as the assertion on ed_ele_id confirms.
        laidOut(list, R.id.rv_remote_list).getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        ActRemoteDetailsActivity details = Robolectric.buildActivity(ActRemoteDetailsActivity.class, open).setup().get();
        EditText id = details.findViewById(R.id.ed_ele_id);
        assertEquals("KT-0001", id.getText().toString());
        id.setText("KT-0009");
        details.findViewById(R.id.btn_dialog_comfire).performClick();
        // The toast is the only sign that the edit request has been answered, so the list is not
        // reopened before it appears.
        waitIdle(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // A new list activity fetches again from the backend, so the row shows the stored number
        // rather than any cached one.
        String rows = ScreenText.of(laidOut(openList(), R.id.rv_remote_list));
        assertTrue(rows, rows.contains("KT-0009") && !rows.contains("KT-0001"));
    }

    @Test
    public void monitorShowsThatElevatorsLiveStatusAndFaultRecords() throws Exception {
        ActRemoteListActivity list = openList();
        // The second row's monitor button opens KT-0002, which the later assertion checks.
        laidOut(list, R.id.rv_remote_list).getChildAt(1).findViewById(R.id.btn_moniter).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        ActMonitorActivity monitor = Robolectric.buildActivity(ActMonitorActivity.class, open).setup().get();
        // tb_connect starts the live polling; 载重65% appears only after a poll has been answered.
        monitor.findViewById(R.id.tb_connect).performClick();
        waitIdle(() -> ScreenText.of(monitor).contains("载重65%"));
        assertTrue(ScreenText.of(monitor).contains("KT-0002"));
        // a car call button for each of its 24 floors
        assertEquals(24, ((RecyclerView) monitor.findViewById(R.id.rv_inner_list)).getAdapter().getItemCount());

        // the fault tab, with the elevator id the read/write screen gives it
        FragmentError faults = new FragmentError();
        Bundle args = new Bundle();
        args.putString("elevatorId", ((ElevatorBean) open.getSerializableExtra("data")).getElevatorId());
        faults.setArguments(args);
        // commitNow attaches the fragment at once, so getView() is not null when the waitIdle
        // lambda first runs.
        Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, faults).commitNow();
        waitIdle(() -> ScreenText.of(faults.getView()).contains("2024-03-02 09:15:00  门锁回路断开  待维修"));
        // The 安全回路断开 record must not be listed, so one of the elevator's records is left out of
        // the tab.
        assertFalse(ScreenText.of(faults.getView()).contains("安全回路断开"));
    }

    @Test
    public void areaFilterKeepsThatCitysElevators() throws Exception {
        ActRemoteListActivity list = openList();
        TitleBarView title = list.findViewById(R.id.title_bar_view);
        ((View) title.getmTvRightText().getParent()).performClick();
        // The filter is the latest dialog after the title bar click; rl_provice opens a second,
        // area dialog on top of it.
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.rl_provice).performClick();
        Dialog area = ShadowDialog.getLatestDialog();
        // The province is clicked first, then the city; ScreenText lays the list out again each
        // time, because the province click changes its rows.
        ScreenText.clickText(laidOut(area.getWindow().getDecorView(), R.id.rv_area_list), "浙江省");
        ScreenText.clickText(laidOut(area.getWindow().getDecorView(), R.id.rv_area_list), "杭州市");
        // btn_right closes the area dialog and keeps the choice; btn_seach on the filter then
        // sends the request.
        area.findViewById(R.id.btn_right).performClick();
        filter.findViewById(R.id.btn_seach).performClick();
        waitIdle(() -> !ScreenText.of(laidOut(list, R.id.rv_remote_list)).contains("KT-0001"));
        String rows = ScreenText.of(laidOut(list, R.id.rv_remote_list));
        // Only KT-0003 is checked; KT-0001 was already ruled out by the wait.
        assertTrue(rows, rows.contains("KT-0003"));
    }

    @Test
    public void aCancelledPickIsNotSentWithTheNextEdit() throws Exception {
        ActRemoteListActivity list = openList();
        // The houses field is read by reflection and is filled by a separate request; waiting for
        // it makes the address popup in the details screen non-empty.
        waitIdle(() -> ReflectionHelpers.getField(list, "houses") != null);
        laidOut(list, R.id.rv_remote_list).getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        ActRemoteDetailsActivity details = Robolectric.buildActivity(ActRemoteDetailsActivity.class, open).setup().get();
        details.findViewById(R.id.ed_ele_adds).performClick();
        View houses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ScreenText.clickText(laidOut(houses, R.id.rv_pop_error_analysis), "滨江一号");
        // The house is picked in the popup and then the edit is cancelled; the confirm that
        // follows must send the original address, not the cancelled pick.
        details.findViewById(R.id.btn_dialog_cancel).performClick();
        details.findViewById(R.id.btn_dialog_comfire).performClick();
        waitIdle(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        String row = ScreenText.of(laidOut(openList(), R.id.rv_remote_list).getChildAt(0));
        // Row 0 keeps KT-0001 and its original address 阳光花园, so the cancelled 滨江一号 was not saved.
        assertTrue(row, row.contains("KT-0001") && row.contains("阳光花园"));
    }

    @Test
    public void monitorTurnedWhileConnectedKeepsPolling() throws Exception {
        ActRemoteListActivity list = openList();
        laidOut(list, R.id.rv_remote_list).getChildAt(1).findViewById(R.id.btn_moniter).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The ActivityController is kept rather than the activity, because recreate replaces the
        // activity and monitor.get() then returns the new one.
        ActivityController<ActMonitorActivity> monitor = Robolectric.buildActivity(ActMonitorActivity.class, open).setup();
        monitor.get().findViewById(R.id.tb_connect).performClick();
        waitIdle(() -> ScreenText.of(monitor.get()).contains("载重65%"));
        // the phone is turned: the screen is built again while the old one's next poll is queued
        monitor.recreate();
        // run(3) lets the poll that the old activity queued come due before the new activity's
        // text is checked.
        run(3);
        waitIdle(() -> ScreenText.of(monitor.get()).contains("载重65%"));
        assertTrue(ScreenText.of(monitor.get()).contains("KT-0002"));
    }

    /**
     * Reads the result column of the first, and in these tests only, read/write row.
     */
    private static String result(Activity rw) {
        View row = laidOut(rw, R.id.rv_rw_list).getChildAt(0);
        return ((TextView) row.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void valueWrittenAtAnAddressReadsBack() throws Exception {
        ActRemoteListActivity list = openList();
        laidOut(list, R.id.rv_remote_list).getChildAt(0).findViewById(R.id.btn_read_write).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        ActReadAndWriteActivity rw = Robolectric.buildActivity(ActReadAndWriteActivity.class, open).setup().get();
        // Idling the main looper once lets the screen finish its setup before the row is added.
        shadowOf(Looper.getMainLooper()).idle();
        rw.findViewById(R.id.btn_add).performClick();
        View row = laidOut(rw, R.id.rv_rw_list).getChildAt(0);
        ((EditText) row.findViewById(R.id.ed_adds)).setText("2000A0");
        ((EditText) row.findViewById(R.id.ed_length)).setText("1");
        ((EditText) row.findViewById(R.id.ed_write)).setText("1234");
        // One row carries the address 2000A0, length 1 and value 1234; the write button sends it,
        // and its result column shows 写入成功 once the write is answered.
        rw.findViewById(R.id.btn_write).performClick();
        waitIdle(() -> "写入成功".equals(result(rw)));

        // Read uses the same row, so its result column changes from 写入成功 to the value read back,
        // 1234.
        rw.findViewById(R.id.btn_read).performClick();
        waitIdle(() -> "1234".equals(result(rw)));
    }
}
