package com.zenvilin.uppercomputer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import app.erroranalysis.DataSourceLoader;
import app.parameter.ParamGroupManager;
import backend.BackendServer;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.StorageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private BackendServer backend;
    private ActMainTabActivity tabs;

    @Before
    public void setUp() {
        backend = BackendServer.start(0);
        System.setProperty("uppercomputer.backend", backend.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tabs = Robolectric.buildActivity(ActMainTabActivity.class).setup().get();
        tabs.mainTabHost.setCurrentTabByTag("更多");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        System.clearProperty("uppercomputer.backend");
        backend.stop();
    }

    @Test
    public void switchingToTheOldProtocolReloadsItsJsonData() {
        ScreenText.click(tabs.findViewById(R.id.btn_about_protocol));
        ScreenText.click(ScreenText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "旧v1.1.4"));
        long end = System.currentTimeMillis() + 5000;
        // the reload runs on a worker thread; it ends by dropping the cached parameter groups
        while ((DataSourceLoader.getInstance().getLoadState() != 3
                || ParamGroupManager.getInstance().getDefaultGroups().size() != 19) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("v1.1.4", StorageUtils.getShareValue(tabs, "JSON_DATA_VERSION_change"));
        assertEquals(3, DataSourceLoader.getInstance().getLoadState());
        // the old protocol's file has no parameter table, so the built-in groups stand in
        assertEquals(19, ParamGroupManager.getInstance().getDefaultGroups().size());
    }

    @Test
    public void logoutForgetsTheSessionAndOpensSignIn() {
        PreferenceUtils.getInstance(tabs).putString("token", "t");
        ScreenText.click(tabs.findViewById(R.id.btn_login_out));
        ScreenText.click(ScreenText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, StorageUtils.getShareValue(tabs, "LOGIN_IN_TIME"));
    }

    @Test
    public void theFirstBackPressOnlyWarns() {
        tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(tabs.isFinishing());
        assertTrue(tabs.mainTabHost.getCurrentTabTag().equals("更多"));
    }
}
