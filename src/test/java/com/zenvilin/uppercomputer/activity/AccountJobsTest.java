package com.zenvilin.uppercomputer.activity;

import static com.zenvilin.uppercomputer.TestSupport.grant;
import static com.zenvilin.uppercomputer.TestSupport.grantStorage;
import static com.zenvilin.uppercomputer.TestSupport.startBackend;
import static com.zenvilin.uppercomputer.TestSupport.stopBackend;
import static com.zenvilin.uppercomputer.TestSupport.waitFor;
import static com.zenvilin.uppercomputer.activity.StartFlowTest.answerImageCaptcha;
import static com.zenvilin.uppercomputer.activity.StartFlowTest.field;
import static com.zenvilin.uppercomputer.activity.StartFlowTest.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ui.helper.CacheStore;
import backend.BackendServer;

import com.zenvilin.printtools.activity.MainActivity;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.scanface.ScanFaceActivity;
import com.zenvilin.uppercomputer.activity.scanface.ScanFacePrepareActivity;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs and the print-tool home against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Replaced in every setUp; tests read its stored objects, last SMS codes and base URL to check
     * what the app sent.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Must run before any activity is built, since startBackend sets the uppercomputer.backend
        // property the app's requests are pointed at.
        backend = startBackend();
        grant(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH);
        grantStorage();
    }

    @After
    public void tearDown() {
        // Only the face test sets this; clearing it keeps that test's temporary image from
        // reaching a later test's camera.
        System.clearProperty("camerax.standin.image");
        stopBackend(backend);
    }

    @Test
    public void theKeptSessionSignsInAgainOnTheNextStart() {
        signIn("13800000000", "123456");
        // The dialog left after signing in is dismissed so the check below sees only the dialog
        // raised by the next start.
        ShadowDialog.getLatestDialog().dismiss();
        // the next start of the sign-in screen checks the kept session with no input
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The term-expired message can only come from the backend, so seeing it shows the kept
        // session was sent without typing anything.
        waitFor(() -> ScreenText.dialog().contains("当前账号使用期限已到期"));
    }

    @Test
    public void aFaceIsRegisteredFirstThenVerified() throws Exception {
        signIn("13800000000", "123456");
        File face = File.createTempFile("face", ".jpg");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", face);
        System.setProperty("camerax.standin.image", face.getPath());
        Intent verify = new Intent(RuntimeEnvironment.getApplication(), ScanFacePrepareActivity.class)
                .putExtra("from", "login");  // as FaceRecognizer.startFaceVerify opens it
        ScanFacePrepareActivity prepare = Robolectric.buildActivity(ScanFacePrepareActivity.class, verify).setup().get();

        // no face yet: the hint leads to registering one
        ScreenText.click(prepare.findViewById(R.id.tv_button_start_scan));
        // The face lookup answers on a worker thread, so the hint dialog appears only after the
        // looper has run; the button check makes sure it is that dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_button_go_setting) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_button_go_setting).performClick();
        ScanFaceActivity add = scan(prepare);
        // The registered photo's object key is kept in the face screen's private field
        // faceImagePath, and the backend must hold exactly the file's bytes under it.
        assertArrayEquals(Files.readAllBytes(face.toPath()), backend.storedObject((String) field(add, "faceImagePath")));

        // with a face registered the same button verifies
        ScreenText.click(prepare.findViewById(R.id.tv_button_start_scan));
        ScanFaceActivity check = scan(prepare);
        // The second pass must report success to the prepare screen, stamp lastFaceTime in the
        // cache and leave no stored object for the check photo.
        assertEquals(Activity.RESULT_OK, shadowOf(prepare).getResultCode());
        assertTrue(CacheStore.getInstance().getLong("lastFaceTime") > 0);
        assertNull(backend.storedObject((String) field(check, "faceImagePath")));  // the check photo is deleted
    }

    @Test
    public void aRegisteredUserCanSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ScreenText.click(login.findViewById(R.id.tv_register));
        // Registration is opened for a result; that result is what fills the sign-in screen's
        // mobile field checked below.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started.intent).setup().get();
        register.et_name.setText("王工");
        register.et_mobile.setText("13900000001");
        register.et_password.setText("Abcd1234");
        // Answering the image captcha makes the app ask the backend for an SMS code, which arrives
        // asynchronously, hence the wait before reading it.
        answerImageCaptcha(backend, register);
        waitFor(() -> backend.lastSmsCode("13900000001") != null);
        register.et_verify_code.setText(backend.lastSmsCode("13900000001"));
        register.agreement_layout.setAgree(true);
        ScreenText.click(register.btn_confirm);
        waitFor(register::isFinishing);
        // Robolectric does not carry a result between separately built activities, so the register
        // screen's result is handed to the sign-in screen here.
        shadowOf(login).receiveResult(started.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals("13900000001", login.etMobile.getText().toString());

        signIn("13900000001", "Abcd1234");
    }

    @Test
    public void aChangedPasswordIsTheOneThatSignsIn() {
        signIn("13800000000", "123456");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenText.click(home.findViewById(R.id.tv_button_password_reset));
        PasswordResetWithoutVerifyActivity change = Robolectric.buildActivity(PasswordResetWithoutVerifyActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        change.et_password_old.setText("123456");
        change.et_password_new.setText("abc789");
        ScreenText.click(change.findViewById(R.id.btn_password_reset));
        waitFor(() -> "重置密码成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A successful change empties the kept token, so the sign-in below has to use the new
        // password rather than the old session.
        assertEquals("", PreferenceUtils.getInstance(change).getString("token"));

        signIn("13800000000", "abc789");
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        PasswordResetActivity reset = Robolectric.buildActivity(PasswordResetActivity.class).setup().get();
        reset.et_mobile.setText("13800000000");
        answerImageCaptcha(backend, reset);
        waitFor(() -> backend.lastSmsCode("13800000000") != null);
        reset.et_mobile_vericode.setText(backend.lastSmsCode("13800000000"));
        reset.et_password.setText("xyz456");
        ScreenText.click(reset.findViewById(R.id.btn_password_reset));
        waitFor(reset::isFinishing);

        signIn("13800000000", "xyz456");
    }

    @Test
    public void aDeletedAccountCanNoLongerSignIn() {
        signIn("13800000000", "123456");
        View more = moreTab();
        ScreenText.click(more.findViewById(R.id.btn_unregister));
        ScreenText.click(ScreenText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Unregistering is confirmed in a dialog and sent asynchronously; the emptied token marks
        // that the backend accepted it.
        waitFor(() -> PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).getString("token").isEmpty());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etMobile.setText("13800000000");
        login.etPassword.setText("123456");
        login.agreement_layout.setAgree(true);
        ScreenText.click(login.findViewById(R.id.btn_login_in));
        // The same credentials that worked before must now be rejected with the wrong-credentials
        // toast.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewVersionIsOfferedAndItsDownloadOpened() {
        // Publishing a newer APK makes the sign-in screen's start-up version check raise the
        // update dialog.
        backend.publishApk("v2.0.0", "UpperComputer_v2.0.0.apk", new byte[]{1, 2, 3});
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> ScreenText.dialog().contains("发现新版本 v2.0.0"));
        ScreenText.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comfire));
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Confirming opens a view intent on the backend's download path, built from its base URL.
        assertEquals(backend.baseUrl() + "/kt_iot/app/common/apk/android/download", open.getDataString());
    }

    @Test
    public void thePrintToolHomeOpensFromTheMoreTab() {
        signIn("13800000000", "123456");
        View more = moreTab();
        ScreenText.click(more.findViewById(R.id.tv_qr_code));
        // The click may start other screens before the print-tool home, so started intents are
        // taken from the application's queue until its one turns up.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(ScreenText.of(home).contains("连接打印机"));
        // the terminal tools show once the account's permissions have come back
        waitFor(() -> home.findViewById(R.id.ll_content_3).getVisibility() == View.VISIBLE);
        assertTrue(ScreenText.of(home).contains("终端质检"));
    }

    /** The main tabs opened on their More tab (as the sign-in screen's "enter" button opens them). */
    private static View moreTab() {
        // Building the tab screen directly matches what the enter button opens; the More tab's
        // content inflates later, so the unregister button is awaited.
        ActMainTabActivity tabs = Robolectric.buildActivity(ActMainTabActivity.class).setup().get();
        tabs.mainTabHost.setCurrentTabByTag("更多");
        waitFor(() -> tabs.findViewById(R.id.btn_unregister) != null);
        return tabs.getWindow().getDecorView();
    }

    /** Runs the face screen the prepare screen started: the camera takes its picture 5 s in. */
    private static ScanFaceActivity scan(ScanFacePrepareActivity prepare) {
        // Each waitFor turn moves the looper 50 ms per 20 ms real sleep, so the camera's 5 s timer
        // fires after about 100 turns, roughly 2 s of real time.
        waitFor(() -> shadowOf(prepare).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(prepare).getNextStartedActivityForResult();
        ScanFaceActivity face = Robolectric.buildActivity(ScanFaceActivity.class, started.intent).setup().get();
        waitFor(face::isFinishing);
        // The face screen's result goes back to the prepare screen by hand so it can act on the
        // outcome as after a real scan.
        shadowOf(prepare).receiveResult(started.intent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        return face;
    }
}
