/*
 * Drives the More tab's curve screens under Robolectric, with a backend server started before and
 * stopped after each test. Each test clicks a More tab button, builds the activity the tab
 * recorded as started from that intent, and then checks chart data or the intent of the next
 * screen. The real-time curve test runs the data, toggles one line off and on, and opens the
 * import menu. The vibration tests poll the chart while a feeder thread adds points, pause and
 * resume the screen in between, and follow the time picker through to the history screen's intent
 * extras.
 */
package com.zenvilin.uppercomputer.modle.more.curve;

import static com.zenvilin.uppercomputer.TestSupport.grantStorage;
import static com.zenvilin.uppercomputer.TestSupport.startBackend;
import static com.zenvilin.uppercomputer.TestSupport.stopBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import backend.BackendServer;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.ActMainTabActivity;
import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.modle.more.filebrower.ActivityFileBrowser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The curve screens of the More tab. */
@RunWith(RobolectricTestRunner.class)
public class CurveJobsTest {
    /**
     * Assigned in setUp and stopped in tearDown, so each test runs against the server its own
     * setUp started.
     */
    private BackendServer backend;
    /**
     * The tab host every test starts from; the screens under test are built from the intents this
     * activity recorded as started.
     */
    private ActMainTabActivity tabs;

    @Before
    public void setUp() {
        backend = startBackend();
        grantStorage();
        tabs = Robolectric.buildActivity(ActMainTabActivity.class).setup().get();
        ((TabHost) tabs.findViewById(R.id.main_tabhost)).setCurrentTabByTag("更多");
        // Runs posted main-thread work so the More tab's content is in place before a test clicks
        // its buttons.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, because JUnit always calls @After methods.
        stopBackend(backend);
    }

    @Test
    public void theRealTimeCurveDrawsItsLinesAndImportsFromTheFileBrowser() {
        ScreenText.click(tabs.findViewById(R.id.btn_real_time_curve));
        // Robolectric records started activities but does not launch them, so the recorded intent
        // is built into the curve screen by hand.
        ActivityRealTimeCurve screen = Robolectric.buildActivity(ActivityRealTimeCurve.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        // The first title bar child opens a popup menu, and its run button adds the extra point to
        // each line.
        screen.titleBarView.getChildAt(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_real_time_data_run).performClick();
        // three lines of ten values, and the one 运行 adds to each
        LineData lines = ((LineChart) screen.findViewById(R.id.chart1)).getData();
        assertEquals(3, lines.getDataSetCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(11, lines.getDataSetByIndex(i).getEntryCount());
            // Each line takes its colour from COLORS at its own index.
            assertEquals(ActivityRealTimeCurve.COLORS[i], lines.getDataSetByIndex(i).getColor());
        }
        // unchecking 曲线 1 leaves 曲线 2 and 3 as they were; checking it again draws 曲线 1 again
        screen.cbOne.performClick();
        lines = ((LineChart) screen.findViewById(R.id.chart1)).getData();
        assertEquals(2, lines.getDataSetCount());
        for (int i = 0; i < 2; i++) {
            assertEquals("曲线 " + (i + 2), lines.getDataSetByIndex(i).getLabel());
            assertEquals(ActivityRealTimeCurve.COLORS[i + 1], lines.getDataSetByIndex(i).getColor());
        }
        screen.cbOne.performClick();
        lines = ((LineChart) screen.findViewById(R.id.chart1)).getData();
        assertEquals(3, lines.getDataSetCount());
        assertEquals("曲线 1", lines.getDataSetByIndex(0).getLabel());
        // The line comes back at index 0 with all 11 points, not as an empty line.
        assertEquals(11, lines.getDataSetByIndex(0).getEntryCount());

        screen.titleBarView.getChildAt(0).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.btn_import).performClick();
        // The import button dismisses the menu before the file browser is started.
        assertFalse(menu.isShowing());
        assertEquals(ActivityFileBrowser.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theVibrationCurveGoesOnPlayingAfterThePickerScreen() throws Exception {
        ActivityController<RealTimeCurveActivity> curve = openVibrationCurve();
        LineData data = curve.get().mChart.getData();
        // Waits until the first line holds at least three points before the picker is simulated.
        playUntil(data, 3);
        // the time picker opens over it and is left again
        curve.pause().resume();
        // The count after resuming is the baseline; needing three more than it shows the feed kept
        // running after resume.
        int shown = data.getDataSetByIndex(0).getEntryCount();
        playUntil(data, shown + 3);
        assertTrue(data.getDataSetByIndex(0).getEntryCount() >= shown + 3);
        curve.pause();
    }

    /** 振动曲线 from the tabs. */
    private ActivityController<RealTimeCurveActivity> openVibrationCurve() {
        ScreenText.click(tabs.findViewById(R.id.btn_vibration_curve));
        // Returns the controller rather than the activity so callers can pause and resume it.
        return Robolectric.buildActivity(RealTimeCurveActivity.class, shadowOf(tabs).getNextStartedActivity()).setup();
    }

    private static void playUntil(LineData data, int entries) throws InterruptedException {
        // counted in real sleeps, at most 5 s: the feeder thread sleeps in real time
        for (int i = 0; i < 250 && data.getDataSetByIndex(0).getEntryCount() < entries; i++) {
            // Idling the main looper lets posted chart updates run between the sleeps.
            shadowOf(Looper.getMainLooper()).idle();
            // 250 rounds of 20 ms give the 5 s cap; on timeout the loop simply returns and the
            // caller's assertion fails.
            Thread.sleep(20);
        }
    }

    @Test
    public void theVibrationCurvePlaysItsSamplesAndPicksAHistoryTime() throws Exception {
        ActivityController<RealTimeCurveActivity> curve = openVibrationCurve();
        LineData data = curve.get().mChart.getData();
        playUntil(data, 3);
        // Paused once at least three points exist; only indices 0 to 2 are read below.
        curve.pause();
        // one byte a sample, signed: the x samples start AA FF 8A, y B2 AA FF, z D8 AA 00
        int[][] expected = {{-86, -1, -118}, {-78, -86, -1}, {-40, -86, 0}};
        for (int axis = 0; axis < 3; axis++) {
            for (int i = 0; i < 3; i++) {
                // A delta of 0f requires exact equality, which holds because small integers are
                // exact in float.
                assertEquals(expected[axis][i], data.getDataSetByIndex(axis).getEntryForIndex(i).getY(), 0f);
            }
        }

        // The third title bar child starts the time picking screen.
        curve.get().titleBarView.getChildAt(2).performClick();
        CurveSelectTimeActivity pick = Robolectric.buildActivity(CurveSelectTimeActivity.class,
                shadowOf(curve.get()).getNextStartedActivity()).setup().get();
        ScreenText.click(pick.findViewById(R.id.btn_select_date));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 0 appears as 01 in the text asserted below.
        date.updateDate(2024, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date dialog's callback update the shown date before the time dialog is opened.
        shadowOf(Looper.getMainLooper()).idle();
        ScreenText.click(pick.findViewById(R.id.btn_select_time));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(8, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-01-05", ((TextView) pick.findViewById(R.id.tv_select_date)).getText().toString());
        ScreenText.click(pick.findViewById(R.id.btn_confirm));
        Intent history = shadowOf(pick).getNextStartedActivity();
        assertEquals(HistoricalCurveActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("2024-01-05", history.getStringExtra("date"));
        // The hour is zero-padded in the extra, so 8 becomes "08".
        assertEquals("08:30", history.getStringExtra("time"));
    }
}
