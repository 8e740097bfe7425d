package com.zenvilin.uppercomputer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import com.zenvilin.uppercomputer.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start(0);
        System.setProperty("uppercomputer.backend", backend.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("uppercomputer.backend");
        backend.stop();
    }

    @Test
    public void firstRunAsksForTheAgreementThenOpensSignIn() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(ScreenText.dialog().contains("《用户协议》"));

        ScreenText.click(ScreenText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void enterOpensTheFiveMainTabsWithoutSigningIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ScreenText.click(login.findViewById(R.id.btn_login_in2));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ActMainTabActivity.class.getName(), next.getComponent().getClassName());

        ActMainTabActivity tabs = Robolectric.buildActivity(ActMainTabActivity.class, next).setup().get();
        // the five tabs can each be selected by their title
        for (String title : new String[]{"参数", "端子", "故障", "状态", "更多"}) {
            tabs.mainTabHost.setCurrentTabByTag(title);
            assertEquals(title, tabs.mainTabHost.getCurrentTabTag());
        }
    }

    @Test
    public void signingInEndsAtTheExpiredAccountNotice() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etMobile.setText("13800000000");
        login.etPassword.setText("123456");
        login.agreement_layout.setAgree(true);
        ScreenText.click(login.findViewById(R.id.btn_login_in));
        long end = System.currentTimeMillis() + 10000;
        while (!ScreenText.dialog().contains("使用期限已到期") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertTrue(ScreenText.dialog().contains("当前账号使用期限已到期"));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsSignInAfterTheImageCaptchaAlsoEndsAtTheExpiredAccountNotice() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ScreenText.click(login.findViewById(R.id.tv_change));
        login.etMobile.setText("13800000000");
        ScreenText.click(login.findViewById(R.id.tv_get_verify_code));
        Object popup = field(login, "imageVerifyPopup");
        waitUntil(() -> field(popup, "captchaUuid") != null);
        String uuid = (String) field(popup, "captchaUuid");
        ((android.widget.EditText) field(popup, "etImageCode")).setText(backend.captchaCode(uuid));
        ScreenText.click(ScreenText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitUntil(() -> backend.lastSmsCode("13800000000") != null);
        login.etMobileVericode.setText(backend.lastSmsCode("13800000000"));
        login.agreement_layout.setAgree(true);
        ScreenText.click(login.findViewById(R.id.btn_login_in));
        waitUntil(() -> ScreenText.dialog().contains("使用期限已到期"));
        assertTrue(ScreenText.dialog().contains("当前账号使用期限已到期"));
    }

    private static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
