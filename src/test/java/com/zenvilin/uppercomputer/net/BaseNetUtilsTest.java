package com.zenvilin.uppercomputer.net;

import static com.zenvilin.uppercomputer.TestSupport.startBackend;
import static com.zenvilin.uppercomputer.TestSupport.stopBackend;
import static com.zenvilin.uppercomputer.TestSupport.waitIdle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.zenvilin.uppercomputer.bean.LoginBean;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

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
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        stopBackend(backend);
    }

    @Test
    public void aServerErrorReachesOnFailureWithItsMessage() {
        BaseMap params = new BaseMap();
        params.put("loginName", "13800000000");
        params.put("password", "wrong");
        BaseNetUtils.getInstance().post("http://api.example/v1/users/sign-in", params, new DateCallBack<LoginBean>() {
            @Override
            public void onFailure(int type, ServiceException e) {
                results.add(type);
                results.add(e.getMsg());
            }
        });
        await(2);
        assertEquals(BaseState.TYPE_FAILURE, results.get(0));
        assertTrue(String.valueOf(results.get(1)).contains("密码"));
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

    /** Runs the main looper until the callback has delivered n results. */
    private void await(int n) {
        waitIdle(() -> results.size() >= n);
    }
}
