/*
 * A single Robolectric test opens WebActivity with url and title extras. It checks that the title
 * bar shows the title, that the WebView last loaded that exact url, and that tapping the title
 * bar's first child finishes the screen. findText looks only at the direct children of a group,
 * not deeper.
 */
package com.zenvilin.uppercomputer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvilin.uppercomputer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsTheGivenPageUnderItsTitleAndBackCloses() {
        // WebActivity reads the page from the url extra and its heading from the title extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "http://h5-site.example/agreement.html")
                .putExtra("title", "用户协议");
        // The controller is closed when the checks end, even if one of them fails.
        try (ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup()) {
            WebActivity activity = controller.get();
            // the title bar is bound from the layout by the base screen
            assertTrue(findText(activity.titleBarView, "用户协议"));
            WebView webView = activity.findViewById(R.id.webView);
            // Robolectric's WebView shadow records the last url loaded, so no page is fetched.
            assertEquals("http://h5-site.example/agreement.html", shadowOf(webView).getLastLoadedUrl());

            // The title bar's first child acts as the back control.
            activity.titleBarView.getChildAt(0).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * Only direct children are searched, so text nested deeper in the bar is not found.
     */
    private static boolean findText(android.view.ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return true;
            }
        }
        return false;
    }
}
