/*
 * Runs the community gathering jobs through the app's screens against BackendServer: picking a
 * community by search or by city, district and community; renaming it; adding buildings and
 * elevators with contracts; editing and deleting an elevator; collecting a property company with a
 * camera photo; taking location fixes; and reading gather history. Each screen is reached by
 * tapping its opener and building the started intent with next(), and network results are awaited
 * with waitFor. setUp starts the backend and sets the preferences, permissions and storage that
 * the screens rely on. The public helpers and the Environment rule let other test classes repeat
 * this setup and reuse the same picks and rows.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import static com.zenvilin.uppercomputer.TestSupport.grant;
import static com.zenvilin.uppercomputer.TestSupport.grantStorage;
import static com.zenvilin.uppercomputer.TestSupport.startBackend;
import static com.zenvilin.uppercomputer.TestSupport.stopBackend;
import static com.zenvilin.uppercomputer.TestSupport.waitFor;
import static com.zenvilin.uppercomputer.activity.ScreenText.clickText;
import static com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.ElevatorCheckUpTest.scene;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import camera.CameraFeed;

import com.luck.picture.lib.tools.PictureFileUtils;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.TestSupport;
import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.activity.SearchActivity;
import com.zenvilin.uppercomputer.modle.more.bean.BuildBean;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityListBean;
import com.zenvilin.uppercomputer.modle.more.bean.LocationBean;
import com.zenvilin.uppercomputer.utils.MediaPicker;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Community gathering jobs, run from their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityGatherTest {
    /**
     * Started in setUp and stopped in tearDown; it holds the seeded community c1001, its buildings
     * and elevators, and what the tests save.
     */
    private BackendServer backend;
    /**
     * Gives the camera test a real file for the photo it shoots.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        backend = startBackend();
        // The default user id; the property test overrides it to check the upload key.
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).putString("userId", "u1");
        grantStorage();
        grant(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA);
        // External storage is pointed at the app's cache directory, so files the screens write
        // land somewhere writable.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                RuntimeEnvironment.getApplication().getCacheDir().toPath());
        // the user agreed to the privacy terms on the start screen
        com.zenvilin.uppercomputer.base.BaseApplication.getInstance().updatePrivacy(true);
        ScreenText.allowBoundClicks();
    }

    /** This class's set-up and tear-down around the tests of another class that runs on its stand-in data. */
    public static final class Environment extends ExternalResource {
        /**
         * A private instance of this class whose setUp and tearDown wrap the other class's tests;
         * backend() hands out the server this instance started.
         */
        private final CommunityGatherTest gather = new CommunityGatherTest();

        @Override
        protected void before() {
            gather.setUp();
        }

        @Override
        protected void after() {
            gather.tearDown();
        }

        public BackendServer backend() {
            return gather.backend;
        }
    }

    /** Picks 阳光花园 through the community picker `pickerButton` of `screen` opens (search, then the hit). */
    public static void pickSunGarden(Activity screen, int pickerButton) {
        pick(screen, pickerButton, "阳光", "阳光花园");
    }

    /** Picks the community `name` through the picker `pickerButton` of `screen` opens, searching for `typed`. */
    public static void pick(Activity screen, int pickerButton, String typed, String name) {
        // The picker button opens SelectCommunityActivity, whose search field opens
        // SearchActivity; typing starts the search, and the hit is clicked once it appears.
        ScreenText.click(screen.findViewById(pickerButton));
        SelectCommunityActivity select = next(screen, SelectCommunityActivity.class);
        ScreenText.click(select.findViewById(R.id.tv_search));
        SearchActivity search = next(select, SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText(typed);
        waitFor(() -> ScreenText.find(search.getWindow().getDecorView(), name) != null);
        clickText(search.getWindow().getDecorView(), name);
        // Idling the main looper lets the finish calls of both pickers and the result delivery run
        // before the check below.
        shadowOf(Looper.getMainLooper()).idle();
        // the pickers close; the screen that asked stays to show the pick
        assertTrue(search.isFinishing() && select.isFinishing() && !screen.isFinishing());
    }

    @After
    public void tearDown() {
        stopBackend(backend);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes the next intent the screen started (consuming it), checks that it targets
        // expected, and builds that screen through a full setup. Two calls in a row therefore take
        // two different started intents.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * The id c1001 is the community the backend is read back by. With located false no location is
     * set, which the building screen refuses when adding a building.
     */
    public static CommunityListBean.RecordsBean sunGarden(boolean located) {
        CommunityListBean.RecordsBean bean = new CommunityListBean.RecordsBean();
        bean.setId("c1001");
        bean.setName("阳光花园");
        if (located) {
            LocationBean location = new LocationBean();
            location.setLat(23.1291);
            location.setLng(113.2644);
            bean.setLocation(location);
        }
        return bean;
    }

    static Intent with(Class<?> screen, CommunityListBean.RecordsBean bean) {
        // Screens read the community from the community_details_bean extra.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("community_details_bean", bean);
    }

    /** The row of the list whose texts contain `text`, as the list shows it. */
    public static View row(ListView list, String text) {
        // The row view is built from the adapter rather than taken from the list's children, so
        // rows that are not laid out still count.
        return list.getAdapter().getView(indexOf(list, text), null, list);
    }

    /** A tap on the list row whose texts contain `text`. */
    public static void tapRow(ListView list, String text) {
        int at = indexOf(list, text);
        // Clicks with the found position passed as both position and id.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
    }

    /**
     * Returns the first row whose text contains text, or throws an AssertionError naming the text
     * when no row matches, for example on an empty list.
     */
    private static int indexOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (ScreenText.of(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    @Test
    public void aCommunityPickedBySearchOrByDistrictIsShownOnTheGatherScreen() {
        CommunityGatherActivity gather = Robolectric.buildActivity(CommunityGatherActivity.class).setup().get();
        // The first pick goes through search. The name is then cleared so that the second pick,
        // through the city and district lists, has to set it again.
        pickSunGarden(gather, R.id.rl_community_select);
        assertEquals("阳光花园", gather.tvCommunityName.getText().toString());

        gather.tvCommunityName.setText("");
        ScreenText.click(gather.findViewById(R.id.rl_community_select));
        SelectCommunityActivity select = next(gather, SelectCommunityActivity.class);
        ScreenText.click(select.findViewById(R.id.tv_city));
        SelectAddressActivity address = next(select, SelectAddressActivity.class);
        ListView right = address.findViewById(R.id.lv_right);
        for (String name : new String[]{"广州市", "天河区", "阳光花园"}) {
            // The right list reloads after each tap: 广州市 gives its districts, 天河区 gives its
            // communities, and 阳光花园 ends the pick.
            waitFor(() -> listed(right, name));
            tapRow(right, name);
            TestSupport.run(1);
        }
        assertTrue(address.isFinishing() && select.isFinishing() && !gather.isFinishing());
        assertEquals("阳光花园", gather.tvCommunityName.getText().toString());
    }

    @Test
    public void theDistrictCrumbShowsTheDistrictsAndTheirCommunitiesAgain() {
        // Built without a picker before it, with only the start_activity_name extra.
        SelectAddressActivity address = Robolectric.buildActivity(SelectAddressActivity.class,
                new Intent().putExtra("start_activity_name", "CommunityGatherActivity")).setup().get();
        ListView left = address.findViewById(R.id.lv_left);
        ListView right = address.findViewById(R.id.lv_right);
        for (String name : new String[]{"广州市", "天河区"}) {
            waitFor(() -> listed(right, name));
            tapRow(right, name);
            TestSupport.run(1);
        }
        waitFor(() -> listed(right, "阳光花园"));
        // The district crumb tv_area must bring the districts back on the left and 天河区's
        // communities on the right.
        ScreenText.click(address.findViewById(R.id.tv_area));
        waitFor(() -> listed(right, "阳光花园"));
        assertTrue(listed(left, "天河区"));
    }

    @Test
    public void renamingTheCommunitySavesIt() {
        CommunityInfoActivity info = Robolectric.buildActivity(CommunityInfoActivity.class,
                with(CommunityInfoActivity.class, sunGarden(true))).setup().get();
        ((EditText) info.findViewById(R.id.et_community_name)).setText("阳光花园二期");
        // Saving the new name shows 保存成功 and closes the screen. A later search for "二期" finds the
        // new name, so the backend kept it.
        info.findViewById(R.id.tv_save).performClick();
        waitFor(info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        SelectCommunityActivity select = Robolectric.buildActivity(SelectCommunityActivity.class).setup().get();
        select.findViewById(R.id.tv_search).performClick();
        SearchActivity search = next(select, SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("二期");
        waitFor(() -> ScreenText.find(search.getWindow().getDecorView(), "阳光花园二期") != null);
    }

    public static boolean listed(ListView list, String text) {
        // The same scan as indexOf, but returning false, so it can be polled inside waitFor while
        // a list is still loading.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (ScreenText.of(list.getAdapter().getView(i, null, list)).contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aBuildingNeedsTheCommunityLocationThenIsAddedAndListed() {
        BuildingGatherActivity unlocated = Robolectric.buildActivity(BuildingGatherActivity.class,
                with(BuildingGatherActivity.class, sunGarden(false))).setup().get();
        // Waits for the 加载中 dialog to go, so that the add tap below meets the loaded screen.
        waitFor(() -> !ScreenText.dialog().contains("加载中"));
        unlocated.findViewById(R.id.tv_add_build).performClick();
        // A community without coordinates blocks adding a building with 请先采集楼盘坐标.
        assertTrue(ScreenText.dialog().contains("请先采集楼盘坐标"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        BuildingGatherActivity buildings = Robolectric.buildActivity(BuildingGatherActivity.class,
                with(BuildingGatherActivity.class, sunGarden(true))).setup().get();
        waitFor(() -> listed(buildings.findViewById(R.id.lv_build), "1栋"));
        buildings.findViewById(R.id.tv_add_build).performClick();
        AddBuildingActivity add = next(buildings, AddBuildingActivity.class);
        ((EditText) add.findViewById(R.id.et_build_name)).setText("2栋");
        ((EditText) add.findViewById(R.id.et_floor_up)).setText("11");
        ((EditText) add.findViewById(R.id.et_floor_down)).setText("1");
        add.findViewById(R.id.tv_save).performClick();
        // Before saving, the screen asks for confirmation, naming the building as 楼栋单元：2栋.
        assertTrue(ScreenText.dialog().contains("楼栋单元：2栋"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(add::isFinishing);
        waitFor(() -> listed(buildings.findViewById(R.id.lv_build), "2栋"));
    }

    /** Adds elevator A梯 with the new contract number HT-2024-01 to 阳光花园's 1栋 on its building screen. */
    public static BuildingGatherActivity addElevatorA() {
        BuildingGatherActivity buildings = Robolectric.buildActivity(BuildingGatherActivity.class,
                with(BuildingGatherActivity.class, sunGarden(true))).setup().get();
        waitFor(() -> listed(buildings.findViewById(R.id.lv_build), "1栋"));
        buildings.findViewById(R.id.tv_add_elevator).performClick();
        AddElevatorActivity add = next(buildings, AddElevatorActivity.class);
        ListView rows = add.findViewById(R.id.lv_elevator);
        // Row 0 is the add screen's first elevator row, filled in through its own views.
        View row = rows.getAdapter().getView(0, null, rows);
        ((TextView) row.findViewById(R.id.et_elevator_num)).setText("A梯");
        row.findViewById(R.id.tv_contract_num).performClick();
        SelectContractActivity contracts = next(add, SelectContractActivity.class);
        // The contract is created on AddContractActivity, reached from SelectContractActivity;
        // saving it puts the number into the elevator row.
        contracts.findViewById(R.id.tv_add).performClick();
        AddContractActivity contract = next(contracts, AddContractActivity.class);
        ((EditText) contract.findViewById(R.id.et_contract_num)).setText("HT-2024-01");
        contract.findViewById(R.id.tv_save).performClick();
        waitFor(() -> listed(rows, "HT-2024-01"));

        // Saving the elevator closes the add screen; the returned building screen then reloads its
        // elevator list.
        add.findViewById(R.id.tv_save).performClick();
        waitFor(add::isFinishing);
        return buildings;
    }

    @Test
    public void anElevatorWithANewContractNumberIsAddedToTheBuilding() {
        BuildingGatherActivity buildings = addElevatorA();
        ListView elevators = buildings.findViewById(R.id.lv_elevator);
        // one wait for both: the list may be reloaded (and emptied meanwhile) once more after it
        waitFor(() -> listed(elevators, "A梯\nHT-2024-01"));
    }

    @Test
    public void anElevatorsContractIsChangedItsAccelerometerUnboundThenItIsDeleted() {
        BuildingGatherActivity buildings = Robolectric.buildActivity(BuildingGatherActivity.class,
                with(BuildingGatherActivity.class, sunGarden(true))).setup().get();
        ListView elevators = buildings.findViewById(R.id.lv_elevator);
        // 1号梯 is a seeded elevator. Its edit icon opens ElevatorDetailsActivity, which loads the
        // bound accelerometer address into tv_speed along with the SIM number.
        waitFor(() -> listed(elevators, "1号梯"));
        row(elevators, "1号梯")
                .findViewById(R.id.iv_edit).performClick();
        ElevatorDetailsActivity details = next(buildings, ElevatorDetailsActivity.class);
        TextView speed = details.findViewById(R.id.tv_speed);
        waitFor(() -> "A1:B2:C3:D4:E5:01".equals(speed.getText().toString()));
        assertEquals("89860000000000000001", ((TextView) details.findViewById(R.id.tv_sim_card)).getText().toString());

        ScreenText.click(details.findViewById(R.id.ll_select_contract_num));
        SelectContractActivity contracts = next(details, SelectContractActivity.class);
        ListView numbers = contracts.findViewById(R.id.lv_contract);
        // Tapping a contract on the select screen sends it back to the details screen as
        // tv_contract_num.
        waitFor(() -> listed(numbers, "HT-2023-09"));
        tapRow(numbers, "HT-2023-09");
        TextView contract = details.findViewById(R.id.tv_contract_num);
        waitFor(() -> "HT-2023-09".equals(contract.getText().toString()));

        // A long press on the speed row asks to unbind. After confirming, tv_speed empties and
        // tv_elevator must show the other address.
        details.findViewById(R.id.ll_select_speed).performLongClick();
        assertTrue(ScreenText.dialog().contains("确定解绑加速度？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> speed.getText().length() == 0);
        assertEquals("A1:B2:C3:D4:E5:02", ((TextView) details.findViewById(R.id.tv_elevator)).getText().toString());

        // Deleting shows 删除成功 and closes the screen; the building list then loses the elevator.
        ScreenText.click(details.findViewById(R.id.tv_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(details::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !listed(elevators, "1号梯"));
    }

    @Test
    public void propertyCompanyInfoIsCollectedOnceForACommunity() throws Exception {
        CommunityGatherActivity gather = Robolectric.buildActivity(CommunityGatherActivity.class).setup().get();
        pickSunGarden(gather, R.id.rl_community_select);
        // the property check answers (no company yet) before the property screen opens
        waitFor(() -> {
            ScreenText.click(gather.findViewById(R.id.tv_property));
            return shadowOf(gather).peekNextStartedActivity() != null;
        });
        PropertyGatherActivity property = next(gather, PropertyGatherActivity.class);
        // the certificate photo, taken with the phone's camera app
        RecyclerView photos = property.findViewById(R.id.rv_result_photo);
        // Tapping the add cell opens a dialog offering 拍照; the idle lets it show.
        firstCell(photos).findViewById(R.id.iv_picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CameraFeed.installCameraApp(property);
        shadowOf(property).clearNextStartedActivities();  // the property screens the check's retries opened
        // With this set, starting a screen that the manifest lacks fails, so the camera intent
        // must resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);  // each screen started is in the manifest
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_select_listview), "拍照");
        Intent toPicker = shadowOf(property).getNextStartedActivity();
        Activity picker = TestSupport.start(toPicker);
        CameraFeed.shoot(picker, scene(tmp.newFile("certificate.jpg")));
        waitFor(picker::isFinishing);
        // The picker's result goes back to the property screen as if it had returned on its own.
        shadowOf(property).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // the add cell became the photo's cell: it shows Glide's bitmap (not the grey placeholder)
        waitFor(() -> firstCell(photos).findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE
                && ((ImageView) firstCell(photos).findViewById(R.id.iv_picture)).getDrawable() instanceof BitmapDrawable);

        ((EditText) property.findViewById(R.id.et_company_name)).setText("阳光物业服务有限公司");
        ((EditText) property.findViewById(R.id.et_street)).setText("体育西路8号");
        ((EditText) property.findViewById(R.id.et_contacts)).setText("王经理");
        ((EditText) property.findViewById(R.id.et_phone_num)).setText("13900000000");
        // no district chosen yet: nothing is uploaded
        ScreenText.click(property.findViewById(R.id.tv_update));
        // With no district chosen, the upload stops with 请选择所在地区.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        ScreenText.click(property.findViewById(R.id.tv_select_district));
        // Accepting the district dialog's positive button sets a district; the street has to be
        // typed again afterwards.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // choosing the district cleared the street
        ((EditText) property.findViewById(R.id.et_street)).setText("天河路100号");
        // The key of the uploaded certificate must start with "ap2" followed by this id, checked
        // at the next assert.
        PreferenceUtils.getInstance(property).putString("userId", "u23");  // the signed-in user
        ScreenText.click(property.findViewById(R.id.tv_update));
        waitFor(property::isFinishing);
        // the uploaded certificate is the photo the screen shows (its compressed copy), under the user's key
        String shown = MediaPicker.getResult(shadowOf(picker).getResultIntent()).get(0).getCompressPath();
        String key = backend.company("c1001").get("certificateUrl").getAsString();
        assertTrue(key, key.startsWith("ap2u23_"));
        // The stored object must equal, byte for byte, the compressed copy the picker returned.
        assertArrayEquals(Files.readAllBytes(new File(shown).toPath()), backend.storedObject(key));
        // below Android 10 the picker's camera names its output through its own FileProvider
        assertEquals("com.zenvilin.uppercomputer.luckProvider", PictureFileUtils.parUri(property, new File(shown)).getAuthority());

        // Picking the community again, the property tap now ends with the 已经有相关物业公司 toast instead
        // of opening the screen.
        pickSunGarden(gather, R.id.rl_community_select);
        waitFor(() -> {
            ScreenText.click(gather.findViewById(R.id.tv_property));
            return "已经有相关物业公司".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** The first cell of a picture grid, laid out as the screen shows it. */
    static View firstCell(RecyclerView grid) {
        // Measures at an exact width of 1080 with an unspecified height, then lays out the grid,
        // so that child 0 exists and holds the first cell.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid.getChildAt(0);
    }

    /** The phone's position (GPS provider) near 天河路100号. */
    static Location gpsFix() {
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // The GPS provider is enabled, and the fix it sends carries a 5 m accuracy and the current
        // time.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.1301);
        fix.setLongitude(113.2655);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    @Test
    public void theCommunityAndABuildingTakeTheirCoordinatesFromTheLocationFix() {
        Location fix = gpsFix();
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        CommunityDetailsActivity details = Robolectric.buildActivity(CommunityDetailsActivity.class,
                with(CommunityDetailsActivity.class, sunGarden(true))).setup().get();
        ListView buildings = details.findViewById(R.id.lv_build);
        waitFor(() -> listed(buildings, "1栋"));
        // Taking the community location opens a confirm dialog first, because the community is
        // already located.
        ScreenText.click(details.findViewById(R.id.ll_community_location));
        // the community has coordinates already: the screen asks before taking new ones
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comfire).performClick();
        TextView community = details.findViewById(R.id.tv_community_location);
        // Sending the fix on every poll delivers it whenever the screen starts listening. The
        // backend then stores latitude 23.1301 for c1001.
        waitFor(() -> {
            shadowOf(manager).simulateLocation(fix);
            return "已获取".equals(community.getText().toString());
        });
        assertEquals(23.1301, backend.community("c1001").getAsJsonObject("location").get("lat").getAsDouble(), 1e-9);

        // Each building row has its own location control; the same polling sends the fix until
        // that row shows 已获取.
        row(buildings, "1栋").findViewById(R.id.ll_location).performClick();
        waitFor(() -> {
            shadowOf(manager).simulateLocation(fix);
            return ScreenText.of(row(buildings, "1栋")).contains("已获取");
        });
        // the building's coordinate was kept: the screen opened again shows it taken
        CommunityDetailsActivity again = Robolectric.buildActivity(CommunityDetailsActivity.class,
                with(CommunityDetailsActivity.class, sunGarden(true))).setup().get();
        waitFor(() -> listed(again.findViewById(R.id.lv_build), "已获取"));
        // 楼盘采集, back in front after the community is picked, shows the position gathered
        ActivityController<CommunityGatherActivity> gather = Robolectric.buildActivity(CommunityGatherActivity.class).setup();
        pickSunGarden(gather.get(), R.id.rl_community_select);
        gather.pause().resume();
        TextView position = gather.get().findViewById(R.id.tv_community_position_status);
        waitFor(() -> "已采集".equals(position.getText().toString()));
    }

    @Test
    public void aBuildingsGatherHistoryShowsWhatWasReported() {
        // Adds 3栋 directly for community c1001 by the community_id extra.
        AddBuildingActivity add = Robolectric.buildActivity(AddBuildingActivity.class,
                new Intent().putExtra("community_id", "c1001")).setup().get();
        ((EditText) add.findViewById(R.id.et_build_name)).setText("3栋");
        ((EditText) add.findViewById(R.id.et_floor_up)).setText("11");
        ((EditText) add.findViewById(R.id.et_floor_down)).setText("1");
        add.findViewById(R.id.tv_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(add::isFinishing);

        BuildingGatherActivity buildings = Robolectric.buildActivity(BuildingGatherActivity.class,
                with(BuildingGatherActivity.class, sunGarden(true))).setup().get();
        waitFor(() -> listed(buildings.findViewById(R.id.lv_build), "3栋"));
        ListView list = buildings.findViewById(R.id.lv_build);
        String buildId = null;
        // Looks up 3栋's id among the adapter's items; with duplicate names, the last match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            BuildBean row = (BuildBean) list.getAdapter().getItem(i);
            if ("3栋".equals(row.getName())) {
                buildId = row.getId();
            }
        }
        GatherHistoryActivity history = Robolectric.buildActivity(GatherHistoryActivity.class,
                new Intent().putExtra("build_id", buildId)).setup().get();
        ListView rows = history.findViewById(R.id.lv_gather_history);
        waitFor(() -> listed(rows, "地上楼层：11"));
        // The trailing newline keeps 地下楼层：1 from matching a longer value such as 地下楼层：11.
        assertTrue(listed(rows, "地下楼层：1\n"));
    }
}
