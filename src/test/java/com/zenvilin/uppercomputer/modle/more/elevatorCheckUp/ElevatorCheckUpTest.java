/*
 * Drives the elevator check-up screens under Robolectric, end to end. It covers listing a
 * community's elevators, opening a finished report, filling modules while offline, picking a
 * template, taking watermarked photos, signing, submitting and uploading queued photos from the
 * More tab. Static helpers chain the screens: listOfSunGarden gives the list, item finds a
 * laid-out row, tap and next open the following screen, openInspection, measureRails and inspect
 * fill an inspection, and the test then reads what reached gather.backend(). The app's cache and
 * photo queue outlive a single test, so tests that submit e2001 or e2003 remove those cached
 * inspections at the end. item, takePhoto and scene are public for use from other test classes.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import static com.zenvilin.uppercomputer.TestSupport.waitFor;
import static com.zenvilin.uppercomputer.activity.ScreenText.clickText;
import static com.zenvilin.uppercomputer.modle.more.community.CommunityGatherTest.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.camera.core.ImageCapture;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.TestSupport;
import com.zenvilin.uppercomputer.activity.ActMainTabActivity;
import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.camera.ViewPhotoActivity;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.camera.WaterCamera2Activity;
import com.zenvilin.uppercomputer.modle.more.bean.ElevatorInfoBean;
import com.zenvilin.uppercomputer.modle.more.community.CommunityGatherTest;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.fragmet.OperationPictureFragment;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.fragmet.OperationScoreFragment;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.fragmet.OperationTestFragment;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.CheckUpCacheUtils;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/** Elevator inspection jobs from the More tab's check-up list against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ElevatorCheckUpTest {
    /**
     * A fresh folder for each test holds the JPEGs handed to the camera; TemporaryFolder.newFile
     * throws if the name was already created in the same test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The rule whose backend() is queried for what the app sent: elevators by id, inspections by
     * elevator id and stored objects by key.
     */
    @Rule
    public final CommunityGatherTest.Environment gather = new CommunityGatherTest.Environment();

    /** The check-up list as the More tab opens it, on 阳光花园 picked through its community picker. */
    static RecyclerView listOfSunGarden() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the community is picked.
        ElevatorCheckUpActivity screen = Robolectric.buildActivity(ElevatorCheckUpActivity.class).setup().get();
        CommunityGatherTest.pickSunGarden(screen, R.id.tv_select_community);
        RecyclerView rows = screen.findViewById(R.id.rc_elevator_list);
        // Rows come in after the pick, so the helper waits until HT-2023-09 is among the laid-out
        // rows before handing the list back.
        waitFor(() -> item(rows, "HT-2023-09") != null);
        return rows;
    }

    /** The laid-out row of a list whose texts contain `text`, or null. */
    public static View item(RecyclerView list, String text) {
        // Only children attached after layout are searched, so a row must be among those the
        // layout puts on screen to be found.
        ScreenText.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A contains match, where the first child wins; an empty text matches the first child,
            // which fillSheets relies on just to get the list laid out.
            if (ScreenText.of(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the row with `text` in the list `listId` of `screen` and opens the screen it starts. */
    static <T extends Activity> T tap(Activity screen, int listId, String text, Class<T> opens) {
        RecyclerView list = screen.findViewById(listId);
        // The wait only reports that the row is there; item is called again afterwards to get the
        // view to click.
        waitFor(() -> item(list, text) != null);
        item(list, text).performClick();
        return next(screen, opens);
    }

    @Test
    public void aCommunitysElevatorsAreListedWithTheirInspectionState() {
        // The elevator is added before the list is built, so the load after the pick includes it;
        // the assertions below expect it as HT-2024-01.
        CommunityGatherTest.addElevatorA();
        RecyclerView rows = listOfSunGarden();
        String first = ScreenText.of(item(rows, "HT-2023-08"));
        assertTrue(first, first.contains("初检"));
        // never inspected: no score or conclusion
        waitFor(() -> item(rows, "HT-2024-01") != null);
        String fresh = ScreenText.of(item(rows, "HT-2024-01"));
        // "/合格" is the tail of the score and conclusion text, as in 95.00/合格 below, so its absence
        // shows that no score was rendered for this row.
        assertTrue(fresh, fresh.contains("初检") && !fresh.contains("/合格"));
        String finished = ScreenText.of(item(rows, "HT-2023-09"));
        assertTrue(finished, finished.contains("合格") && finished.contains("95.00/合格") && finished.contains("测试用户"));
    }

    @Test
    public void aPullBeforeAnyPickEndsAndACommunityWithoutElevatorsEmptiesTheList() {
        // No community is picked yet, so the pull-to-refresh has nothing to load.
        ElevatorCheckUpActivity screen = Robolectric.buildActivity(ElevatorCheckUpActivity.class).setup().get();
        SmartRefreshLayout pull = screen.findViewById(R.id.refreshLayout);
        // autoRefresh returns false while the layout is already refreshing, so a second true is
        // only possible if the first refresh ended.
        assertTrue(pull.autoRefresh());
        TestSupport.run(2);
        // the indicator has gone back, so the list can be pulled again
        assertTrue(pull.autoRefresh());

        CommunityGatherTest.pickSunGarden(screen, R.id.tv_select_community);
        RecyclerView rows = screen.findViewById(R.id.rc_elevator_list);
        waitFor(() -> item(rows, "HT-2023-09") != null);
        // Switching to 翠湖苑 under 翠湖 must replace the 阳光花园 rows, not add to them; the adapter count
        // reaching zero shows the old rows were cleared.
        CommunityGatherTest.pick(screen, R.id.tv_select_community, "翠湖", "翠湖苑");
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aFinishedInspectionShowsItsReportAndOtherProblems() {
        RecyclerView rows = listOfSunGarden();
        item(rows, "HT-2023-09").performClick();
        // The row's click starts the details screen from the list's host activity, reached through
        // the RecyclerView's context.
        ElevatorCheckUpDetailsActivity details = next((Activity) rows.getContext(), ElevatorCheckUpDetailsActivity.class);
        // 阳光物业 comes with the details load, so its presence marks the screen as filled before the
        // other texts are checked.
        waitFor(() -> ScreenText.of(details).contains("阳光物业"));
        String shown = ScreenText.of(details);
        assertTrue(shown, shown.contains("合格") && shown.contains("李工") && shown.contains("18层18站18门"));

        ScreenText.click(details.findViewById(R.id.rl_check_report));
        InspectionInfoActivity report = next(details, InspectionInfoActivity.class);
        RecyclerView modules = report.findViewById(R.id.recycler_view);
        assertNotNull(item(modules, "机房检验"));
        assertNotNull(item(modules, "井道检验"));
        // 其他问题 sits in the same module list as the inspection modules and opens
        // ResultOtherActivity, whose et_problem shows the submitted text.
        item(modules, "其他问题").performClick();
        ResultOtherActivity other = next(report, ResultOtherActivity.class);
        assertEquals("轿厢照明偏暗", ((TextView) other.findViewById(R.id.et_problem)).getText().toString());
    }

    /** Opens 1号梯's inspection from the list: its modules as the server (or the cache) gives them. */
    static CheckUpMouldActivity openInspection(Intent intent) {
        // Building the screen from a captured intent, instead of clicking the list again, lets a
        // test reopen the same inspection after finishing the first screen.
        CheckUpMouldActivity mould = Robolectric.buildActivity(CheckUpMouldActivity.class, intent).setup().get();
        // 检验结果 is the row used as the sign that the module list has loaded.
        waitFor(() -> item(mould.findViewById(R.id.rc_mould), "检验结果") != null);
        return mould;
    }

    /** In 井道检验, enters the rail verticality and a score for 导轨安装检测 and saves it. */
    static MouldItemActivity measureRails(CheckUpMouldActivity mould, String value, String score) {
        // Each screen is opened from its list through the intent the previous screen started:
        // modules, then items, then the operation screen.
        MouldItemActivity items = tap(mould, R.id.rc_mould, "井道检验", MouldItemActivity.class);
        OperationActivity operation = tap(items, R.id.rc_mould_item, "导轨安装检测", OperationActivity.class);
        // The operation screen keeps its pages as fragments. The test page gets the value in its
        // 导轨垂直度 row and the score page gets the score, in whatever order the fragment manager
        // lists them.
        for (Fragment page : operation.getSupportFragmentManager().getFragments()) {
            if (page instanceof OperationTestFragment) {
                RecyclerView values = page.getView().findViewById(R.id.rc_test);
                ((EditText) item(values, "导轨垂直度").findViewById(R.id.et_value)).setText(value);
            } else if (page instanceof OperationScoreFragment) {
                ((EditText) page.getView().findViewById(R.id.et_value)).setText(score);
            }
        }
        clickText(operation.getWindow().getDecorView(), "保存");
        // The operation screen finishing is the sign that the save went through; the item list is
        // returned so the caller can check the score it now shows.
        waitFor(operation::isFinishing);
        return items;
    }

    @Test
    public void anInspectionFilledOfflineSurvivesLeavingTheScreen() {
        RecyclerView rows = listOfSunGarden();
        item(rows, "HT-2023-08").performClick();
        // The intent is captured once so that the same inspection can be opened twice below.
        Intent toInspection = shadowOf((Activity) rows.getContext()).getNextStartedActivity();
        CheckUpMouldActivity mould = openInspection(toInspection);

        // offline from here: the backend is out of reach
        System.setProperty("uppercomputer.backend", "http://127.0.0.1:9");
        MouldItemActivity items = measureRails(mould, "0.8", "45");
        // The row showing 45 proves that the save reached the item list without the server.
        waitFor(() -> ScreenText.of(item(items.findViewById(R.id.rc_mould_item), "导轨安装检测")).contains("45"));
        items.finish();
        mould.finish();

        // On reopening, 井道检验 no longer shows 未完成 while the untouched 机房检验 still does, so the
        // module states come from the stored inspection.
        CheckUpMouldActivity again = openInspection(toInspection);
        assertTrue(!ScreenText.of(item(again.findViewById(R.id.rc_mould), "井道检验")).contains("未完成"));
        assertTrue(ScreenText.of(item(again.findViewById(R.id.rc_mould), "机房检验")).contains("未完成"));
        MouldItemActivity reopened = tap(again, R.id.rc_mould, "井道检验", MouldItemActivity.class);
        OperationActivity operation = tap(reopened, R.id.rc_mould_item, "导轨安装检测", OperationActivity.class);
        // The value typed before, 0.8, comes back in the test page of the reopened item.
        for (Fragment page : operation.getSupportFragmentManager().getFragments()) {
            if (page instanceof OperationTestFragment) {
                RecyclerView values = page.getView().findViewById(R.id.rc_test);
                assertEquals("0.8", ((EditText) item(values, "导轨垂直度").findViewById(R.id.et_value)).getText().toString());
            }
        }
    }

    @Test
    public void theFirstTemplateChosenForANewElevatorBringsItsItemsAndDecimalsAreKept() {
        // a passenger elevator keeping its template: a decimal load is saved and cached (opened first, as
        // the other tests open it, so the inspection the app caches keeps the id they get)
        RecyclerView list = listOfSunGarden();
        item(list, "HT-2023-08").performClick();
        // info -> true accepts the first details that arrive with the form's intent.
        BasicInformationActivity edit = basicInformation(openInspection(shadowOf((Activity) list.getContext()).getNextStartedActivity()), info -> true);
        ((EditText) edit.findViewById(R.id.et_weight)).setText("630.5");
        clickText(edit.getWindow().getDecorView(), "保存");
        waitFor(edit::isFinishing);
        // 630.5 is stored in thousandths: 630.5 × 1000 = 630500 in the cached details of e2001.
        assertEquals(630500, CheckUpCacheUtils.getInstance(edit).getCheckUpDetails("e2001").getElevatorInfo().getRatedLoad());

        // A second list is built after adding the elevator, so its load includes HT-2024-01.
        CommunityGatherTest.addElevatorA();
        RecyclerView rows = listOfSunGarden();
        waitFor(() -> item(rows, "HT-2024-01") != null);
        item(rows, "HT-2024-01").performClick();
        // Clicking HT-2024-01 goes straight to the inspection modules, where the basic information
        // form is opened.
        CheckUpMouldActivity mould = next((Activity) rows.getContext(), CheckUpMouldActivity.class);
        BasicInformationActivity basic = basicInformation(mould, info -> true);
        // All fields but speed get 10, so only the speed input and the template choice vary in
        // what is checked.
        for (int field : new int[]{R.id.et_name, R.id.et_person_in_charge, R.id.et_phone_num, R.id.et_weight,
                R.id.et_layer, R.id.et_station, R.id.et_door}) {
            ((EditText) basic.findViewById(field)).setText("10");
        }
        EditText speed = basic.findViewById(R.id.et_speed);
        // Speed is cleared and then typed key by key rather than through setText, so the field's
        // input handling sees each character: 2, ., 0, 1 gives 2.01.
        speed.setText("");
        for (int key : new int[]{KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1}) {
            speed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        // Tapping the template name opens a dialog; its window is laid out before the template's
        // text is clicked.
        ScreenText.click(basic.findViewById(R.id.tv_select_mould_name));
        waitFor(() -> ScreenText.dialog().contains("曳引电梯检验模板"));
        clickText(ScreenText.layOut(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "曳引电梯检验模板");
        clickText(basic.getWindow().getDecorView(), "保存");
        waitFor(basic::isFinishing);
        // uploaded in whole thousandths (2.01 * 1000 is 2009.9999999999998 as a double)
        assertEquals("2010", gather.backend().elevator(basic.getIntent().getStringExtra("elevator_id")).get("ratedSpeed").getAsString());
        // Once the form is saved with the chosen template, its modules appear in the module list,
        // 井道检验 among them.
        waitFor(() -> item(mould.findViewById(R.id.rc_mould), "井道检验") != null);
        // opened again, the speed shows as typed
        assertEquals("2.01", ((EditText) basicInformation(mould, info -> info.getRatedSpeed() == 2010)
                .findViewById(R.id.et_speed)).getText().toString());
    }

    /** Taps 基本信息 until the screen has the elevator's details and they are `ready`; opens the form. */
    private static BasicInformationActivity basicInformation(CheckUpMouldActivity mould, Predicate<ElevatorInfoBean> ready) {
        // A one-slot array carries the last started intent out of the lambda. The click is
        // repeated on each check because elevator_info only satisfies `ready` once the screen has
        // the details.
        Intent[] toBasic = new Intent[1];
        waitFor(() -> {
            ScreenText.click(mould.findViewById(R.id.rl_basic_information));
            toBasic[0] = shadowOf(mould).getNextStartedActivity();
            ElevatorInfoBean info = toBasic[0].getParcelableExtra("elevator_info");
            return info != null && ready.test(info);
        });
        // The form is built from the intent the predicate accepted, not through next, so the
        // caller decides which details it opens with.
        return Robolectric.buildActivity(BasicInformationActivity.class, toBasic[0]).setup().get();
    }

    /** Gives the page fragment of that type of the operation screen. */
    static <T extends Fragment> T page(OperationActivity operation, Class<T> type) {
        // Returns the first fragment of the type; if none matches, the AssertionError names the
        // missing page type.
        for (Fragment page : operation.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Taps the add cell of a photo grid on `host`: the watermark camera opens, photographs `image`
     * (the camera stand-in's picture), the photo is confirmed and handed back to `host`.
     */
    public static ViewPhotoActivity takePhoto(Activity host, RecyclerView grid, File image) {
        // The grid is measured and laid out at 1080×1920 so its children exist; the add cell is
        // taken as its last child.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_picture).performClick();
        // The camera is started for a result, and the test plays each round trip of results by
        // hand.
        Intent toCamera = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(WaterCamera2Activity.class.getName(), toCamera.getComponent().getClassName());
        // The system property points the capture at `image`; it is set before the camera screen is
        // built and the shutter pressed.
        System.setProperty(ImageCapture.INPUT_IMAGE_PROPERTY, image.getPath());
        WaterCamera2Activity camera = Robolectric.buildActivity(WaterCamera2Activity.class, toCamera).setup().get();
        // Idling the main looper lets the camera's setup run before the shutter is clicked and the
        // capture's work run after it.
        shadowOf(Looper.getMainLooper()).idle();
        camera.findViewById(R.id.btn_take_picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the picture starts the confirm screen for a result; it is built from that intent.
        Intent toConfirm = shadowOf(camera).getNextStartedActivityForResult().intent;
        ViewPhotoActivity confirm = Robolectric.buildActivity(ViewPhotoActivity.class, toConfirm).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        confirm.findViewById(R.id.tv_ok).performClick();
        waitFor(confirm::isFinishing);
        // Results are handed back in reverse: confirm to camera, then camera to host. The camera
        // is only waited on to finish after it has the confirm screen's result.
        shadowOf(camera).receiveResult(toConfirm, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        waitFor(camera::isFinishing);
        shadowOf(host).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The confirm screen is returned so callers can read its watermark views and its result's
        // pic_path.
        return confirm;
    }

    /** A photo file as the camera would see it. */
    public static File scene(File file) throws Exception {
        // A 64×48 gradient: red is x*4 (up to 252) and green is y*5 (up to 235), both under 256,
        // so neither spills into another channel and the picture is not flat.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, x * 4 << 16 | y * 5 << 8);
            }
        }
        // Written as JPEG into the file the caller created, replacing its empty content.
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Fills every field of the first record of each measured-data sheet and goes back. */
    static void fillSheets(MeasuredDataActivity sheets) {
        RecyclerView rows = sheets.findViewById(R.id.recycler_view);
        // An empty text matches any first row, so this call only lays the list out.
        item(rows, "");
        // One pass per adapter item, with row also used as the child index, so every sheet row
        // must be attached after layout.
        for (int row = 0; row < rows.getAdapter().getItemCount(); row++) {
            item(rows, "");
            // Each row opens its sheet for a result; the sheet is built from that intent.
            rows.getChildAt(row).performClick();
            Intent toSheet = shadowOf(sheets).getNextStartedActivityForResult().intent;
            MeasuredDataMouldActivity sheet = Robolectric.buildActivity(MeasuredDataMouldActivity.class, toSheet).setup().get();
            // The first record is the child whose text contains （1）; its nested list holds the
            // fields.
            RecyclerView fields = item(sheet.findViewById(R.id.recycler_view), "（1）").findViewById(R.id.recycler_view);
            for (int i = 0; i < fields.getChildCount(); i++) {
                View field = fields.getChildAt(i);
                // A field is either a visible text box, filled with 12, or a choice opened through
                // tv_change and answered 无需调整.
                if (field.findViewById(R.id.et_content).getVisibility() == View.VISIBLE) {
                    ((EditText) field.findViewById(R.id.et_content)).setText("12");
                } else {
                    // The picker is the DialogFragment tagged CourseActivity, found after the
                    // looper has run the click.
                    field.findViewById(R.id.tv_change).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    DialogFragment picker = (DialogFragment) sheet.getSupportFragmentManager().findFragmentByTag("CourseActivity");
                    // only a choice or 取消 closes it, not the back key
                    picker.getDialog().onBackPressed();
                    assertTrue(picker.getDialog().isShowing());
                    ListView choices = picker.getView().findViewById(R.id.lv_dialog_select_listview);
                    CommunityGatherTest.tapRow(choices, "无需调整");
                }
            }
            ((ViewGroup) sheet.findViewById(R.id.title_bar_view)).getChildAt(0).performClick();
            // Once the title bar's first child has ended the sheet, its result is handed back to
            // the list screen by hand.
            shadowOf(sheets).receiveResult(toSheet, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        }
    }

    /** The dialog of that type now showing, or null. */
    static Dialog showing(Class<? extends Dialog> type) {
        // ShadowDialog.getShownDialogs also lists dialogs shown earlier, so isShowing keeps only
        // those still open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /** Fills the items (a site photo of `scene` and 50 points, the rail measurement and 45 points) and signs the result. */
    static void inspect(CheckUpMouldActivity mould, File scene) {
        // 控制柜接地可靠 under 机房检验 gets a photo and 50 points, and measureRails adds 45 under 井道检验: 50 +
        // 45 = 95, the score the list shows after the submit test.
        MouldItemActivity room = tap(mould, R.id.rc_mould, "机房检验", MouldItemActivity.class);
        OperationActivity operation = tap(room, R.id.rc_mould_item, "控制柜接地可靠", OperationActivity.class);
        takePhoto(operation, page(operation, OperationPictureFragment.class).getView().findViewById(R.id.rc_picture), scene);
        ((EditText) page(operation, OperationScoreFragment.class).getView().findViewById(R.id.et_value)).setText("50");
        // Unlike measureRails, this save is not waited on; the next tap is on the module screen.
        clickText(operation.getWindow().getDecorView(), "保存");
        measureRails(mould, "0.8", "45");
        CheckUpResultActivity result = tap(mould, R.id.rc_mould, "检验结果", CheckUpResultActivity.class);
        View pad = result.findViewById(R.id.signature);
        // A down, move and up sequence draws one stroke from (10,10) to (60,30), so the result has
        // a signature to save.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 30, 0));
        clickText(result.getWindow().getDecorView(), "保存");
    }

    @Test
    public void aCompletedInspectionIsSubmittedAndItsPhotosReachTheObjectStore() throws Exception {
        RecyclerView rows = listOfSunGarden();
        item(rows, "HT-2023-08").performClick();
        CheckUpMouldActivity mould = openInspection(shadowOf((Activity) rows.getContext()).getNextStartedActivity());

        inspect(mould, scene(tmp.newFile("site.jpg")));
        CheckUpOtherActivity other = tap(mould, R.id.rc_mould, "其他问题", CheckUpOtherActivity.class);
        ((EditText) other.findViewById(R.id.et_problem)).setText("轿厢照明偏暗");
        clickText(other.getWindow().getDecorView(), "保存");
        // 实测数据 opens the measured-data sheets, which are all filled before submitting.
        clickText(mould.getWindow().getDecorView(), "实测数据");
        fillSheets(next(mould, MeasuredDataActivity.class));

        ScreenText.click(mould.findViewById(R.id.tv_submit));
        // not on Wi-Fi: the app asks before uploading the photos
        waitFor(() -> showing(DialogCommon.class) != null);
        // btn_dialog_comfire agrees to upload the photos now rather than later.
        showing(DialogCommon.class).findViewById(R.id.btn_dialog_comfire).performClick();
        waitFor(mould::isFinishing);
        // Back in the list, HT-2023-08 shows the submitted score.
        waitFor(() -> ScreenText.of(item(rows, "HT-2023-08")).contains("95.00/合格"));

        // The backend keeps e2001's submission under inspectionInfo; the first item of the first
        // module carries the site photo.
        JsonObject submitted = gather.backend().inspection("e2001").getAsJsonObject("inspectionInfo");
        JsonObject photoItem = submitted.getAsJsonArray("modelList").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("initialResult");
        String photo = photoItem.getAsJsonArray("sitePhotos").get(0).getAsString();
        // The object stored under the photo's key must equal, byte for byte, the local file listed
        // in sitePhotosLocation.
        assertArrayEquals(Files.readAllBytes(new File(photoItem.getAsJsonArray("sitePhotosLocation").get(0).getAsString()).toPath()),
                gather.backend().storedObject(photo));
        // The signature is uploaded as a stored object as well.
        assertNotNull(gather.backend().storedObject(submitted.getAsJsonObject("result").get("sign").getAsString()));
        assertEquals("轿厢照明偏暗", submitted.getAsJsonObject("others").get("question").getAsString());
    }

    @Test
    public void reinspectionPhotosLeftForLaterAreUploadedFromTheMoreTabAGoneOneIsDropped() throws Exception {
        RecyclerView rows = listOfSunGarden();
        // HT-2023-10 is in 转复检, so its data is read below from reinspectionInfo and reviewResult
        // rather than inspectionInfo and initialResult.
        assertTrue(ScreenText.of(item(rows, "HT-2023-10")).contains("转复检"));
        item(rows, "HT-2023-10").performClick();
        CheckUpMouldActivity mould = openInspection(shadowOf((Activity) rows.getContext()).getNextStartedActivity());
        inspect(mould, scene(tmp.newFile("site.jpg")));
        ScreenText.click(mould.findViewById(R.id.tv_submit));
        waitFor(() -> showing(DialogCommon.class) != null);
        // not on Wi-Fi: the photos are left for 更多 -> 上传图片
        showing(DialogCommon.class).findViewById(R.id.btn_dialog_cancel).performClick();
        waitFor(mould::isFinishing);

        // Two are waiting: the site photo and the signature of this reinspection.
        TextView upload = uploadButtonWithTwoPending();
        JsonObject submitted = gather.backend().inspection("e2003").getAsJsonObject("reinspectionInfo");
        JsonObject photoItem = submitted.getAsJsonArray("modelList").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("reviewResult");
        // the site photo's file is gone meanwhile: the signature still goes up, the photo leaves the queue
        Files.delete(new File(photoItem.getAsJsonArray("sitePhotosLocation").get(0).getAsString()).toPath());
        // Uploading with the photo's file gone: its key never reaches the store, while the
        // signature's does.
        uploadAll(upload);
        assertNull(gather.backend().storedObject(photoItem.getAsJsonArray("sitePhotos").get(0).getAsString()));
        assertNotNull(gather.backend().storedObject(submitted.getAsJsonObject("result").get("sign").getAsString()));
        // the app keeps its cache between tests: the other tests start from the server's inspection
        CheckUpCacheUtils.getInstance(mould).removeCheckUpDetails("e2003");
    }

    @Test
    public void anOtherPhotoTakenBeforeMarkingNoProblemLeavesTheRestToBeUploaded() throws Exception {
        RecyclerView rows = listOfSunGarden();
        item(rows, "HT-2023-10").performClick();
        CheckUpMouldActivity mould = openInspection(shadowOf((Activity) rows.getContext()).getNextStartedActivity());
        inspect(mould, scene(tmp.newFile("site.jpg")));
        // a photo for another problem, then 无问题 after all
        CheckUpOtherActivity other = tap(mould, R.id.rc_mould, "其他问题", CheckUpOtherActivity.class);
        // The photo goes into the other-problems grid, then tv_problem marks no problem before the
        // save.
        takePhoto(other, other.findViewById(R.id.rc_picture), scene(tmp.newFile("other.jpg")));
        ScreenText.click(other.findViewById(R.id.tv_problem));
        clickText(other.getWindow().getDecorView(), "保存");
        ScreenText.click(mould.findViewById(R.id.tv_submit));
        waitFor(() -> showing(DialogCommon.class) != null);
        // Upload is confirmed, and the submission must still go through with its signature.
        showing(DialogCommon.class).findViewById(R.id.btn_dialog_comfire).performClick();
        waitFor(mould::isFinishing);
        JsonObject submitted = gather.backend().inspection("e2003").getAsJsonObject("reinspectionInfo");
        assertNotNull(gather.backend().storedObject(submitted.getAsJsonObject("result").get("sign").getAsString()));
        // the app keeps its cache between tests: the other tests start from the server's inspection
        CheckUpCacheUtils.getInstance(mould).removeCheckUpDetails("e2003");
    }

    @Test
    public void photosLeftForLaterStayQueuedWhenALaterInspectionsPhotosAreUploaded() throws Exception {
        RecyclerView rows = listOfSunGarden();
        item(rows, "HT-2023-10").performClick();
        CheckUpMouldActivity later = openInspection(shadowOf((Activity) rows.getContext()).getNextStartedActivity());
        // The reinspection is filled first and its photos are deferred.
        inspect(later, scene(tmp.newFile("site.jpg")));
        ScreenText.click(later.findViewById(R.id.tv_submit));
        waitFor(() -> showing(DialogCommon.class) != null);
        // left for 更多 -> 上传图片
        showing(DialogCommon.class).findViewById(R.id.btn_dialog_cancel).performClick();
        waitFor(later::isFinishing);

        item(rows, "HT-2023-08").performClick();
        CheckUpMouldActivity now = openInspection(shadowOf((Activity) rows.getContext()).getNextStartedActivity());
        // A second name is needed because site.jpg was already created in this test.
        inspect(now, scene(tmp.newFile("site2.jpg")));
        clickText(now.getWindow().getDecorView(), "实测数据");
        fillSheets(next(now, MeasuredDataActivity.class));
        ScreenText.click(now.findViewById(R.id.tv_submit));
        waitFor(() -> showing(DialogCommon.class) != null);
        // The later inspection's photos are uploaded at once.
        showing(DialogCommon.class).findViewById(R.id.btn_dialog_comfire).performClick();
        waitFor(now::isFinishing);

        // Still two: uploading the later inspection did not remove the deferred reinspection's
        // photo and signature from the queue.
        TextView upload = uploadButtonWithTwoPending();
        // the app keeps its queue and cache between tests: the photos go up and the other tests
        // start from the server's inspections
        uploadAll(upload);
        CheckUpCacheUtils.getInstance(now).removeCheckUpDetails("e2001");
        CheckUpCacheUtils.getInstance(now).removeCheckUpDetails("e2003");
    }

    /** 更多's 上传图片 on freshly opened tabs, which count two photos waiting. */
    private static TextView uploadButtonWithTwoPending() {
        // The tabs are built fresh and the looper idled after switching to 更多, so the tab shows
        // the current count of waiting photos.
        ActMainTabActivity tabs = Robolectric.buildActivity(ActMainTabActivity.class).setup().get();
        ((android.widget.TabHost) tabs.findViewById(R.id.main_tabhost)).setCurrentTabByTag("更多");
        shadowOf(Looper.getMainLooper()).idle();
        TextView upload = tabs.findViewById(R.id.btn_upload);
        // The label carries the pending count as 未上传：N; with nothing pending it reads just 上传图片,
        // which uploadAll waits for.
        assertEquals("上传图片（未上传：2）", upload.getText().toString());
        return upload;
    }

    /** 上传图片 → 确定, until the queue is sent. */
    private static void uploadAll(TextView upload) {
        ScreenText.click(upload);
        waitFor(() -> showing(DialogCommon.class) != null);
        showing(DialogCommon.class).findViewById(R.id.btn_dialog_comfire).performClick();
        // The upload is done when the label has lost its count and no dialog shows 上传图片中.
        waitFor(() -> "上传图片".equals(upload.getText().toString()) && !ScreenText.dialog().contains("上传图片中"));
    }

    @Test
    public void aSitePhotoCarriesTheDateTimeAndUserWatermark() throws Exception {
        // The watermark's user name comes from the user_name preference.
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).putString("user_name", "测试用户");
        // The other-problems screen is built directly for e2001, without the list.
        CheckUpOtherActivity other = Robolectric.buildActivity(CheckUpOtherActivity.class,
                new Intent().putExtra("elevator_id", "e2001")).setup().get();
        ViewPhotoActivity confirm = takePhoto(other, other.findViewById(R.id.rc_picture), scene(tmp.newFile("site.jpg")));
        assertEquals("测试用户", ((TextView) confirm.findViewById(R.id.tv_userName)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy/MM/dd E", Locale.getDefault()).format(new Date()),
                ((TextView) confirm.findViewById(R.id.tv_date)).getText().toString());
        // The saved file at pic_path must have the same width and height as rl_layout, the view
        // laid over the photo with the watermark texts.
        View watermarked = confirm.findViewById(R.id.rl_layout);
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(confirm).getResultIntent().getStringExtra("pic_path"));
        assertEquals(watermarked.getWidth(), saved.getWidth());
        assertEquals(watermarked.getHeight(), saved.getHeight());
        // the photo joins the other-problems grid, before the add cell
        assertEquals(2, ((RecyclerView) other.findViewById(R.id.rc_picture)).getAdapter().getItemCount());
    }
}
