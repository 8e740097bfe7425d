/*
 * Tests BaseNetUtils' GET requests against a local backend that is started before and stopped
 * after each test. An unissued token makes the backend reject the call: without auto-login the
 * stored token and userId are cleared and a toast appears. With auto-login keys stored, a new
 * token is obtained while the original caller still gets onFailure. Two cached requests sharing an
 * empty key must each return data of their own callback's type. tearDown removes the auto-login
 * keys so they cannot carry over to the next test.
 */
package com.zenvilin.uppercomputer.net;

import static com.zenvilin.uppercomputer.TestSupport.signInSeedUser;
import static com.zenvilin.uppercomputer.TestSupport.startBackend;
import static com.zenvilin.uppercomputer.TestSupport.stopBackend;
import static com.zenvilin.uppercomputer.TestSupport.waitFor;
import static com.zenvilin.uppercomputer.TestSupport.waitIdle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs under Robolectric so PreferenceUtils and ShadowToast work on the test application.
 */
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
        // Removes the auto-login keys set by one test so later tests do not sign in again on their
        // own.
        for (String key : new String[] {"LOGIN_IN_AUTH", "LOGIN_IN_USER", "LOGIN_IN_PW"}) {
            PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).remove(key);
        }
    }

    @Test
    public void anExpiredTokenEndsTheSession() {
        PreferenceUtils prefs = PreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
        // The backend never issued this token, so the request fails as an expired session.
        prefs.putString("token", "not-issued");
        prefs.putString("userId", "10001");
        // An empty anonymous callback takes the default handlers; only the session clean-up is
        // checked.
        BaseNetUtils.getInstance().get("http://api.example/v1/users/permissions", null, new DateCallBack<JsonArray>() {
        });
        // The toast marks that the expired-session handling has finished.
        waitIdle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("", prefs.getString("token"));
        assertEquals("", prefs.getString("userId"));
    }

    @Test
    public void anExpiredTokenWithAutoLoginSignsInAgainAndTellsTheCaller() {
        PreferenceUtils prefs = PreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("token", "not-issued");
        prefs.putString("LOGIN_IN_AUTH", "1");
        prefs.putString("LOGIN_IN_USER", "13800000000");
        prefs.putString("LOGIN_IN_PW", "123456");
        // A one-element array lets the anonymous callback record the failure.
        boolean[] failed = new boolean[1];
        BaseNetUtils.getInstance().get("http://api.example/v1/users/permissions", null, new DateCallBack<JsonArray>() {
            @Override
            public void onFailure(int type, ServiceException e) {
                failed[0] = true;
            }
        });
        // The stored token changes once the saved phone number and password have been used to sign
        // in again.
        waitFor(() -> !"not-issued".equals(prefs.getString("token")));
        // The re-sign-in does not replay the request: the caller is still told that it failed.
        assertTrue(failed[0]);
    }

    @Test
    public void cachedAnswersWithoutAKeyAreKeptApartByTheirType() {
        // Stores a valid session so both requests reach the backend.
        signInSeedUser();
        JsonElement[] got = new JsonElement[2];
        BaseNetUtils.getInstance().get("http://api.example/v1/users/permissions", new BaseMap("", 10000L, 600000L), new DateCallBack<JsonArray>() {
            @Override
            public void onSuccess(int type, JsonArray data) {
                got[0] = data;
            }
        });
        waitFor(() -> got[0] != null);
        BaseNetUtils.getInstance().get("http://api.example/v1/elevator-inspections/templates", new BaseMap("", 10000L, 600000L), new DateCallBack<JsonObject>() {
            @Override
            public void onSuccess(int type, JsonObject data) {
                got[1] = data;
            }
        });
        waitFor(() -> got[1] != null);
        // The second answer must be the templates object containing records, not the array cached
        // for the first request under the same empty key; the message prints what actually came
        // back.
        assertTrue(got[1].toString(), got[1].getAsJsonObject().has("records"));
    }
}
