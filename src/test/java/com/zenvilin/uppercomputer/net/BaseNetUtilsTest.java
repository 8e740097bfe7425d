package com.zenvilin.uppercomputer.net;

import static com.zenvilin.uppercomputer.TestSupport.startBackend;
import static com.zenvilin.uppercomputer.TestSupport.stopBackend;
import static com.zenvilin.uppercomputer.TestSupport.waitIdle;
import static org.junit.Assert.assertEquals;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseNetUtilsTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        stopBackend(backend);
    }

    @Test
    public void anExpiredTokenEndsTheSession() {
        PreferenceUtils prefs = PreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("token", "not-issued");
        prefs.putString("userId", "10001");
        BaseNetUtils.getInstance().get("http://api.example/v1/users/permissions", null, new DateCallBack<JsonArray>() {
        });
        waitIdle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("", prefs.getString("token"));
        assertEquals("", prefs.getString("userId"));
    }
}
