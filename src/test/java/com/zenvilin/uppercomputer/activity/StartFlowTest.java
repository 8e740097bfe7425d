/*
 * Robolectric tests of the path from the start screen through sign-in to the main tabs, each run
 * against a backend started in setUp and stopped in tearDown. They cover the first-run agreement
 * dialog, importing a parameter file opened from another app, entering without signing in, and
 * password and SMS sign-in. For the seeded account, both sign-in paths end at an expiry notice.
 * signIn, answerImageCaptcha and field are package-level helpers, and MainTabsTest reuses signIn
 * to have a session before it opens the tabs. field reads private members by reflection, which
 * answerImageCaptcha needs to reach the captcha popup's uuid and text box.
 */
package com.zenvilin.uppercomputer.activity;

import static com.zenvilin.uppercomputer.TestSupport.grantStorage;
import static com.zenvilin.uppercomputer.TestSupport.startBackend;
import static com.zenvilin.uppercomputer.TestSupport.stopBackend;
import static com.zenvilin.uppercomputer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import backend.BackendServer;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.config.ConfigHttp;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.StorageUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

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
public class StartFlowTest {
    /**
     * Created fresh for each test and stopped after it. Sign-in, captcha and SMS codes are read
     * from it.
     */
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
    public void firstRunAsksForTheAgreementThenOpensSignIn() {
        // With no isFirst entry in the first cache, the start screen opens on the agreement
        // dialog.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(ScreenText.dialog().contains("《用户协议》"));

        // The agreement is accepted by tapping the button whose text is 同意.
        ScreenText.click(ScreenText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意"));
        // Moves the main looper's clock on three seconds, so the delayed move to sign-in runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aParameterFileOpenedFromAnotherAppIsImported() throws Exception {
        // Storage is granted so the import can write under StorageUtils.getRootPath().
        grantStorage();
        CacheDiskUtils.getInstance("first").put("isFirst", "false");  // the agreement was accepted before
        // The file's save_protocolVersion of v1.1.6 decides the folder it is imported into, and
        // the success toast names that version.
        String content = "{\"save_version\":\"v1.1\",\"save_protocolVersion\":\"v1.1.6\",\"save_type\":-1,\"data\":[]}";
        // The file sits in the app's cache directory and is opened through a file Uri in an
        // ACTION_VIEW intent.
        File shared = new File(RuntimeEnvironment.getApplication().getCacheDir(), "一体化备份.txt");
        Files.write(shared.toPath(), content.getBytes(StandardCharsets.UTF_8));
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(shared))).setup().get();
        // The entry is removed as soon as the screen is built, so later tests that start
        // StartActivity still see a first run.
        CacheDiskUtils.getInstance("first").remove("isFirst");
        assertTrue(ScreenText.dialog().contains("是否导入文件，一体化备份.txt"));

        // Confirming the import copies the file.
        ScreenText.click(ScreenText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // a v1.1.6 file goes to the backups of protocol folder 2
        File imported = new File(StorageUtils.getRootPath() + "/参数备份/2/一体化参数/一体化备份.txt");
        // The imported copy must match the file byte for byte.
        assertEquals(content, new String(Files.readAllBytes(imported.toPath()), StandardCharsets.UTF_8));
        assertEquals("文件导入成功！存放位置：v1.1.6", ShadowToast.getTextOfLatestToast());
        // After the import, the usual three-second delay leads to the sign-in screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enterOpensTheFiveMainTabsWithoutSigningIn() {
        grantStorage();
        // Storage is granted before this screen is built.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // btn_login_in2 opens the main tabs without checking any credentials.
        ScreenText.click(login.findViewById(R.id.btn_login_in2));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ActMainTabActivity.class.getName(), next.getComponent().getClassName());

        // The tab screen is built with the very intent sign-in sent.
        ActMainTabActivity tabs = Robolectric.buildActivity(ActMainTabActivity.class, next).setup().get();
        // the five tabs show their titles and can each be selected by them (Robolectric's TabHost
        // shadow hangs the tab views on the TabHost itself rather than on its TabWidget)
        for (String title : new String[]{"参数", "端子", "故障", "状态", "更多"}) {
            // Each title must appear among the screen's visible texts before its tab is selected
            // by that title as tag.
            assertTrue(ScreenText.of(tabs).contains(title));
            tabs.mainTabHost.setCurrentTabByTag(title);
            assertEquals(title, tabs.mainTabHost.getCurrentTabTag());
        }
    }

    @Test
    public void signingInEndsAtTheExpiredAccountNotice() {
        // Password sign-in with the seeded account.
        LoginActivity login = signIn("13800000000", "123456");
        // the permissions were fetched with the token sign-in issued
        assertEquals("[\"APP_DEBUG\"]", PreferenceUtils.getInstance(login).getString(ConfigHttp.LOGIN_PERMISSIONS));
        assertTrue(ScreenText.dialog().contains("当前账号使用期限已到期"));
        // At the expiry notice, the sign-in screen has not started any other screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsSignInAfterTheImageCaptchaAlsoEndsAtTheExpiredAccountNotice() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tv_change is tapped before the SMS fields are filled.
        ScreenText.click(login.findViewById(R.id.tv_change));
        login.etMobile.setText("13800000000");
        // The captcha must be answered before the backend sends an SMS code.
        answerImageCaptcha(backend, login);
        // The code is sent asynchronously, so the test waits until the backend has one for this
        // phone.
        waitFor(() -> backend.lastSmsCode("13800000000") != null);
        // The test types the code the backend issued.
        login.etMobileVericode.setText(backend.lastSmsCode("13800000000"));
        // Sign-in requires the agreement box to be ticked.
        login.agreement_layout.setAgree(true);
        ScreenText.click(login.findViewById(R.id.btn_login_in));
        waitFor(() -> ScreenText.dialog().contains("使用期限已到期"));
        assertTrue(ScreenText.dialog().contains("当前账号使用期限已到期"));
    }

    /** Signs in with a password on a new sign-in screen; it ends at the expiry notice with the session kept. */
    static LoginActivity signIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etMobile.setText(phone);
        login.etPassword.setText(password);
        login.agreement_layout.setAgree(true);
        ScreenText.click(login.findViewById(R.id.btn_login_in));
        // Returns only once the expiry dialog shows. The screen stays open with the session kept.
        waitFor(() -> ScreenText.dialog().contains("使用期限已到期"));
        return login;
    }

    /** Opens the screen's image captcha, types the code the backend drew into it and confirms. */
    static void answerImageCaptcha(BackendServer backend, android.app.Activity screen) {
        // Tapping the get-code view opens the image captcha popup.
        ScreenText.click(screen.findViewById(R.id.tv_get_verify_code));
        Object popup = field(screen, "imageVerifyPopup");
        // The popup fetches its captcha asynchronously, and its uuid is set once the fetch is
        // done.
        waitFor(() -> field(popup, "captchaUuid") != null);
        String uuid = (String) field(popup, "captchaUuid");
        ((android.widget.EditText) field(popup, "etImageCode")).setText(backend.captchaCode(uuid));
        // The dialog shown last is the captcha popup, confirmed by its 确定 text.
        ScreenText.click(ScreenText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    static Object field(Object target, String name) {
        try {
            // getDeclaredField searches only the target's own runtime class, so a field declared
            // in a superclass is not found.
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field becomes an unchecked error, which fails the test.
            throw new IllegalStateException(e);
        }
    }
}
