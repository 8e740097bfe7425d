package com.zenvilin.uppercomputer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.BackendServer;

import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.activity.StartActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the backend stand-in and the app from its launcher screen
 * under Robolectric, and prints what each screen shows. Run with
 * {@code mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        BackendServer backend = TestSupport.startBackend();
        try {
            Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
            print("StartActivity", ScreenText.of(screen));
            print("dialog", ScreenText.dialog());
            if (ScreenText.dialog().contains("同意")) {
                ScreenText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                Activity shown = Robolectric.buildActivity(activityClass(next), next).setup().get();
                print(shown.getClass().getSimpleName(), ScreenText.of(shown));
            }
        } finally {
            TestSupport.stopBackend(backend);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(String title, String text) {
        System.out.println("===== " + title + " =====");
        System.out.println(text);
    }
}
