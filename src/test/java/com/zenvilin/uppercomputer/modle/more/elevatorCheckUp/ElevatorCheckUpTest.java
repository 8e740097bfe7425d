package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import static com.zenvilin.uppercomputer.modle.more.community.CommunityGatherTest.clickText;
import static com.zenvilin.uppercomputer.modle.more.community.CommunityGatherTest.next;
import static com.zenvilin.uppercomputer.modle.more.community.CommunityGatherTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.modle.more.community.CommunityGatherTest;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.fragmet.OperationScoreFragment;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.fragmet.OperationTestFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Elevator inspection jobs EC1 to EC4 from the More tab's check-up list against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ElevatorCheckUpTest {
    private final CommunityGatherTest gather = new CommunityGatherTest();

    @Before
    public void setUp() {
        gather.setUp();
    }

    @After
    public void tearDown() {
        gather.tearDown();
    }

    /** The check-up list as the More tab opens it, on 阳光花园 picked through its community picker. */
    static RecyclerView listOfSunGarden() {
        ElevatorCheckUpActivity screen = Robolectric.buildActivity(ElevatorCheckUpActivity.class).setup().get();
        CommunityGatherTest.pickSunGarden(screen, R.id.tv_select_community);
        RecyclerView rows = screen.findViewById(R.id.rc_elevator_list);
        waitFor(() -> item(rows, "HT-2023-09") != null);
        return rows;
    }

    /** The laid-out row of a list whose texts contain `text`, or null. */
    static View item(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ScreenText.of(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the row with `text` in the list `listId` of `screen` and opens the screen it starts. */
    static <T extends Activity> T tap(Activity screen, int listId, String text, Class<T> opens) {
        RecyclerView list = screen.findViewById(listId);
        waitFor(() -> item(list, text) != null);
        item(list, text).performClick();
        return next(screen, opens);
    }

    @Test
    public void ec1_aCommunitysElevatorsAreListedWithTheirInspectionState() {
        RecyclerView rows = listOfSunGarden();
        String first = ScreenText.of(item(rows, "HT-2023-08"));
        assertTrue(first, first.contains("初检"));
        String finished = ScreenText.of(item(rows, "HT-2023-09"));
        assertTrue(finished, finished.contains("合格") && finished.contains("95.00/合格") && finished.contains("测试用户"));
    }

    @Test
    public void ec2_aFinishedInspectionShowsItsReportAndOtherProblems() {
        RecyclerView rows = listOfSunGarden();
        item(rows, "HT-2023-09").performClick();
        ElevatorCheckUpDetailsActivity details = next((Activity) rows.getContext(), ElevatorCheckUpDetailsActivity.class);
        waitFor(() -> ScreenText.of(details).contains("阳光物业"));
        String shown = ScreenText.of(details);
        assertTrue(shown, shown.contains("合格") && shown.contains("李工") && shown.contains("18层18站18门"));

        ScreenText.click(details.findViewById(R.id.rl_check_report));
        InspectionInfoActivity report = next(details, InspectionInfoActivity.class);
        RecyclerView modules = report.findViewById(R.id.recycler_view);
        assertNotNull(item(modules, "机房检验"));
        assertNotNull(item(modules, "井道检验"));
        item(modules, "其他问题").performClick();
        ResultOtherActivity other = next(report, ResultOtherActivity.class);
        assertEquals("轿厢照明偏暗", ((TextView) other.findViewById(R.id.et_problem)).getText().toString());
    }

    /** Opens 1号梯's inspection from the list: its modules as the server (or the cache) gives them. */
    static CheckUpMouldActivity openInspection(Intent intent) {
        CheckUpMouldActivity mould = Robolectric.buildActivity(CheckUpMouldActivity.class, intent).setup().get();
        waitFor(() -> item(mould.findViewById(R.id.rc_mould), "检验结果") != null);
        return mould;
    }

    /** In 井道检验, enters the rail verticality and a score for 导轨安装检测 and saves it. */
    static MouldItemActivity measureRails(CheckUpMouldActivity mould, String value, String score) {
        MouldItemActivity items = tap(mould, R.id.rc_mould, "井道检验", MouldItemActivity.class);
        OperationActivity operation = tap(items, R.id.rc_mould_item, "导轨安装检测", OperationActivity.class);
        for (Fragment page : operation.getSupportFragmentManager().getFragments()) {
            if (page instanceof OperationTestFragment) {
                RecyclerView values = page.getView().findViewById(R.id.rc_test);
                ((EditText) item(values, "导轨垂直度").findViewById(R.id.et_value)).setText(value);
            } else if (page instanceof OperationScoreFragment) {
                ((EditText) page.getView().findViewById(R.id.et_value)).setText(score);
            }
        }
        clickText(operation.getWindow().getDecorView(), "保存");
        waitFor(operation::isFinishing);
        return items;
    }

    @Test
    public void ec3_anInspectionFilledOfflineSurvivesLeavingTheScreen() {
        RecyclerView rows = listOfSunGarden();
        item(rows, "HT-2023-08").performClick();
        Intent toInspection = org.robolectric.Shadows.shadowOf((Activity) rows.getContext()).getNextStartedActivity();
        CheckUpMouldActivity mould = openInspection(toInspection);

        // offline from here: the backend is out of reach
        System.setProperty("uppercomputer.backend", "http://127.0.0.1:9");
        MouldItemActivity items = measureRails(mould, "0.8", "45");
        waitFor(() -> ScreenText.of(item(items.findViewById(R.id.rc_mould_item), "导轨安装检测")).contains("45"));
        items.finish();
        mould.finish();

        CheckUpMouldActivity again = openInspection(toInspection);
        assertTrue(!ScreenText.of(item(again.findViewById(R.id.rc_mould), "井道检验")).contains("未完成"));
        assertTrue(ScreenText.of(item(again.findViewById(R.id.rc_mould), "机房检验")).contains("未完成"));
        MouldItemActivity reopened = tap(again, R.id.rc_mould, "井道检验", MouldItemActivity.class);
        OperationActivity operation = tap(reopened, R.id.rc_mould_item, "导轨安装检测", OperationActivity.class);
        for (Fragment page : operation.getSupportFragmentManager().getFragments()) {
            if (page instanceof OperationTestFragment) {
                RecyclerView values = page.getView().findViewById(R.id.rc_test);
                assertEquals("0.8", ((EditText) item(values, "导轨垂直度").findViewById(R.id.et_value)).getText().toString());
            }
        }
    }
}
