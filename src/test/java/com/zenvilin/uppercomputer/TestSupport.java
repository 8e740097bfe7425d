package com.zenvilin.uppercomputer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.bean.LoginBean;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the app's tests share: the backend stand-in, permissions, the seed user's session and the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the backend stand-in and points the app at it (the setting uppercomputer.backend). */
    public static BackendServer startBackend() {
        BackendServer backend = BackendServer.start(0);
        System.setProperty("uppercomputer.backend", backend.baseUrl());
        return backend;
    }

    public static void stopBackend(BackendServer backend) {
        System.clearProperty("uppercomputer.backend");
        backend.stop();
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    public static void grantStorage() {
        grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Signs the seed user in on the backend stand-in and keeps the token as LoginActivity does. */
    public static void signInSeedUser() {
        LoginBean[] login = new LoginBean[1];
        BaseMap params = new BaseMap();
        params.put("loginName", "13800000000");
        params.put("password", "123456");
        BaseNetUtils.getInstance().post("http://api.example/v1/users/sign-in", params, new DateCallBack<LoginBean>() {
            @Override
            public void onSuccess(int type, LoginBean t) {
                login[0] = t;
            }
        });
        waitFor(() -> login[0] != null);
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token", login[0].getToken());
    }

    /** Builds the screen the intent names, laid out. */
    public static Activity start(Intent intent) {
        assertNotNull(intent);
        try {
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            ScreenText.layOut(a.getWindow().getDecorView());
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the looper run for this many seconds of app time. */
    public static void run(int seconds) {
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        idle();
    }

    /** Lets the looper run for this much app time, 10 ms a turn. */
    public static void run(Duration time) {
        for (long t = 0; t < time.toMillis(); t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Runs the main looper (its clock too) until done, worker threads and stand-ins answering meanwhile; at most 40 s. */
    public static void waitFor(BooleanSupplier done) {
        waitFor(done, Duration.ofMillis(50));
    }

    /** As waitFor, with the looper's clock held (the screen's timers must not run meanwhile). */
    public static void waitIdle(BooleanSupplier done) {
        waitFor(done, Duration.ZERO);
    }

    private static void waitFor(BooleanSupplier done, Duration step) {
        // counted in real sleeps: the sandbox's clock is the looper's, which other threads may move
        for (int slept = 0; slept < 2000 && !done.getAsBoolean(); slept++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // a stray interrupt of the main thread must not end the wait: every later sleep would
                // throw at once and the 40 s would pass in a moment
            }
        }
        assertTrue("timed out; toast=" + ShadowToast.getTextOfLatestToast() + " dialog=" + ScreenText.dialog(),
                done.getAsBoolean());
        idle();
    }
}
