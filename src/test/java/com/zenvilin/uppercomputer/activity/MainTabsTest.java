/*
 * Robolectric tests of the main tab screen, each run against a local backend: switching protocol
 * and reloading the JSON data, downloading the newest data file, updating the app from 关于我们,
 * resending print records, logout and the back key. setUp starts the backend, grants storage,
 * builds ActMainTabActivity, selects the 更多 tab and idles the main looper so the work posted
 * during start-up settles. tearDown stops the backend, clears both stored JSON data version keys
 * and reloads DataSourceLoader, because that loader is one instance shared by every later test in
 * the process. Work that runs on worker threads or in started services is awaited with waitFor or
 * a polling loop. Robolectric does not run started services, so the tests build those services
 * themselves.
 */
package com.zenvilin.uppercomputer.activity;

import static com.zenvilin.uppercomputer.TestSupport.grantStorage;
import static com.zenvilin.uppercomputer.TestSupport.startBackend;
import static com.zenvilin.uppercomputer.TestSupport.stopBackend;
import static com.zenvilin.uppercomputer.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import app.erroranalysis.DataSourceLoader;
import app.parameter.ParamGroupManager;
import app.ui.helper.UploadHistoryStore;
import backend.BackendServer;

import com.zenvilin.printtools.bean.UploadHistoryBean;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.service.ServiceDownloadJsonFile;
import com.zenvilin.uppercomputer.service.ServiceUpdateDownloadApk;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.StorageUtils;

import config.AppState;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * The backend the screen talks to. Tests publish app packages to it and read the print records
     * it received. One test stops it partway through to cut the network.
     */
    private BackendServer backend;
    /**
     * Built in setUp. Tests find buttons through it, and it is also the Context for the shared
     * values that tearDown clears.
     */
    private ActMainTabActivity tabs;

    @Before
    public void setUp() {
        backend = startBackend();
        grantStorage();
        tabs = Robolectric.buildActivity(ActMainTabActivity.class).setup().get();
        // Tests find the protocol, about-us and logout buttons through tabs after this selection.
        // The back-key test checks that the selection survives a back press.
        tabs.mainTabHost.setCurrentTabByTag("更多");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        stopBackend(backend);
        // the loader is process-wide: leave it with the built-in data a fresh start loads
        StorageUtils.removeShareValue(tabs, "JSON_DATA_VERSION");
        StorageUtils.removeShareValue(tabs, "JSON_DATA_VERSION_change");
        DataSourceLoader.getInstance().loadDataSource();
    }

    @Test
    public void switchingToTheOldProtocolReloadsItsJsonData() {
        // Opens the protocol choice dialog.
        ScreenText.click(tabs.findViewById(R.id.btn_about_protocol));
        // The old protocol entry is found by the text it shows inside the dialog shown last, not
        // by id.
        ScreenText.click(ScreenText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "旧v1.1.4"));
        // Five-second deadline. The loop idles the main looper so results the worker posts are
        // run, and it stops early once both conditions hold. The assertions that follow tell which
        // condition failed if time ran out.
        long end = System.currentTimeMillis() + 5000;
        // the reload runs on a worker thread; it ends by dropping the cached parameter groups
        while ((DataSourceLoader.getInstance().getLoadState() != 3
                || ParamGroupManager.getInstance().getDefaultGroups().size() != 19) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The chosen version is stored under the _change key, not under JSON_DATA_VERSION.
        assertEquals("v1.1.4", StorageUtils.getShareValue(tabs, "JSON_DATA_VERSION_change"));
        assertEquals(3, DataSourceLoader.getInstance().getLoadState());
        // the old protocol's file has no parameter table, so the built-in groups stand in
        assertEquals(19, ParamGroupManager.getInstance().getDefaultGroups().size());
    }

    @Test
    public void longPressOnAboutUsTellsWhereTheDataCameFrom() {
        // switching to the current protocol with no downloaded file loads the built-in data
        ScreenText.click(tabs.findViewById(R.id.btn_about_protocol));
        // Confirms the dialog without picking an entry.
        ScreenText.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comfire));
        // Waits for load state 2 before the long press, because the toast names the data's source
        // at the time of the press.
        waitFor(() -> DataSourceLoader.getInstance().getLoadState() == 2);
        tabs.findViewById(R.id.btn_about_us).performLongClick();
        assertEquals("服务器数据异常/不存在，取本地数据！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNewestJsonDataIsDownloadedAndLoaded() throws Exception {
        AppState.dataSynced = false;  // a new process: the main tabs sync once
        // Storage reads as mounted before the screen opens, and the downloaded file is then
        // asserted under StorageUtils.getDataDir().
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A newly built screen with dataSynced false starts the data sync service.
        ActMainTabActivity opened = Robolectric.buildActivity(ActMainTabActivity.class).setup().get();
        // getNextStartedService returns started services one at a time, in the order they were
        // started. The loop skips any others, such as the update check, until it reaches
        // ServiceDownloadJsonFile.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!ServiceDownloadJsonFile.class.getName().equals(sync.getComponent().getClassName())) {
            sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Runs the sync service with the intent the screen sent, with start id 1.
        Robolectric.buildService(ServiceDownloadJsonFile.class, sync).create().startCommand(0, 1);
        // Offering the update is the service's doing, so the test waits for the dialog.
        waitFor(() -> ScreenText.dialog().contains("配置文件更新"));
        ScreenText.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comfire));
        waitFor(() -> "文件下载完成".equals(ShadowToast.getTextOfLatestToast()));
        // The version the backend serves is stored once the download finishes.
        assertEquals("v1.1.6", StorageUtils.getShareValue(opened, "JSON_DATA_VERSION"));
        assertTrue(new File(StorageUtils.getDataDir() + "/v1.1.6/JsonData.txt").length() > 0);
        // The downloaded file is loaded, which the test sees as load state 1.
        assertEquals(1, DataSourceLoader.getInstance().getLoadState());
    }

    @Test
    public void aNewAppPackageIsDownloadedFromAboutUs() throws Exception {
        // The button label carries the app's version, 1.0.
        assertEquals("关于我们（1.0）", ((TextView) tabs.findViewById(R.id.btn_about_us)).getText().toString());
        // With no package published yet, the first check reports that the app is up to date.
        checkFromAboutUs();
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        byte[] apk = "UpperComputer v2.0.0".getBytes(StandardCharsets.UTF_8);
        // Publishes a newer package, under this version and file name, whose bytes are the given
        // string.
        backend.publishApk("v2.0.0", "UpperComputer_v2.0.0.apk", apk);
        // The second check offers the published package.
        checkFromAboutUs();
        waitFor(() -> ScreenText.dialog().contains("版本升级"));  // the tabs' own check may offer it too
        // Confirms the upgrade, which starts the download.
        ScreenText.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comfire));
        waitFor(() -> ScreenText.dialog().contains("新的版本已下载完成，现在更新？"));
        // The package is saved under its published file name in the download folder.
        File saved = new File(StorageUtils.getDownloadDir(), "UpperComputer_v2.0.0.apk");
        // The saved file must hold exactly the bytes that were published.
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aFailedAppDownloadClosesItsProgressAndSaysSo() {
        // A newer package is published, so the check offers the upgrade.
        backend.publishApk("v2.0.0", "UpperComputer_v2.0.0.apk", "UpperComputer v2.0.0".getBytes(StandardCharsets.UTF_8));
        checkFromAboutUs();
        waitFor(() -> ScreenText.dialog().contains("版本升级"));
        backend.stop();  // the network is gone before the download starts
        // Confirming the upgrade starts a download against a stopped backend.
        ScreenText.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comfire));
        waitFor(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog shown last is the download progress dialog, and the failure must close it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps 关于我们 and runs the update service it starts. */
    private void checkFromAboutUs() {
        // Tapping the about-us button starts the update service.
        ScreenText.click(tabs.findViewById(R.id.btn_about_us));
        List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        // The last service started is the one this tap started. Earlier entries can come from the
        // screen's own start-up.
        Intent update = started.get(started.size() - 1);
        assertEquals(ServiceUpdateDownloadApk.class.getName(), update.getComponent().getClassName());
        // The service is run by hand with the tap's intent.
        Robolectric.buildService(ServiceUpdateDownloadApk.class, update).create().startCommand(0, 1);
    }

    @Test
    public void printRecordsThatFailedToUploadAreSentWhenTheTabsOpen() {
        // Signs in so the stored records have a session to upload with. The sign-in ends at the
        // expiry notice.
        StartFlowTest.signIn("13800000000", "123456");
        UploadHistoryBean record = new UploadHistoryBean();
        record.setDeviceType(2);
        record.setDeviceInfo("89860012345678901234");
        // Stores a single record, device type 2 with a device-info string, as one that failed to
        // upload.
        UploadHistoryStore.getInstance(tabs).saveRecords(Collections.singletonList(record));
        // Opening a new main tab screen sends the stored records.
        Robolectric.buildActivity(ActMainTabActivity.class).setup();
        // Waits until the backend has received exactly one record.
        waitFor(() -> backend.printRecords().size() == 1);
        assertEquals("89860012345678901234", backend.printRecords().get(0).get("deviceInfo").getAsString());
        // The stored list is emptied once the upload succeeds.
        waitFor(() -> UploadHistoryStore.getInstance(tabs).getRecords().isEmpty());
    }

    @Test
    public void logoutForgetsTheSessionAndOpensSignIn() {
        // A token is stored so there is a session to forget.
        PreferenceUtils.getInstance(tabs).putString("token", "t");
        ScreenText.click(tabs.findViewById(R.id.btn_login_out));
        // Confirms the logout dialog through its 确定 text.
        ScreenText.click(ScreenText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The stored sign-in time is removed along with the session.
        assertEquals(null, StorageUtils.getShareValue(tabs, "LOGIN_IN_TIME"));
    }

    @Test
    public void theFirstBackPressOnlyWarns() {
        // A single back-key press.
        tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The first press does not finish the screen.
        assertFalse(tabs.isFinishing());
        // The first press does not change the selected tab.
        assertTrue(tabs.mainTabHost.getCurrentTabTag().equals("更多"));
    }
}
