/*
 * Shows a web page in a WebView, taking the URL and an optional title from the intent extras 'url'
 * and 'title'. setupWebView runs from init and enables JavaScript and DOM storage. It picks a
 * cache mode from network availability, then attaches a WebViewClient that shows the single
 * loadingDialog when a page starts and dismisses it when the page finishes or an error is
 * reported. A WebChromeClient puts the page's own title in the title bar only when no title extra
 * was given. The title bar's left button finishes the activity.
 */
package com.zenvilin.uppercomputer.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.views.LoadingDialog;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.utils.NetworkUtils;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class WebActivity extends BaseActivity {

    /**
     * WebActivity_ViewBinding fills this from R.id.title_bar_view. It has to be bound before
     * setupWebView runs, because that method uses it at once.
     */
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;

    private LoadingDialog loadingDialog;
    /**
     * Holds the 'title' extra so onReceivedTitle can tell whether the caller fixed the title. A
     * null or empty value lets each received page title replace the bar text.
     */
    private String title;

    @Override
    public int getLayoutResourceId() {
        return  R.layout.activity_web;
    }

    @Override
    protected void init() {
        setupWebView();
    }

    private void setupWebView() {
        loadingDialog = new LoadingDialog(this);
        String url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        titleBarView.setTvTitleText(StringUtils2.isEmpty(title) ? "" : title);
        titleBarView.setLeftOnClickListener(this::onBackClick);

        WebView webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // 支持js
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With a network the normal cache rules apply. Offline, cached content is used even when
        // stale, and the network is tried only when nothing is cached.
        if (NetworkUtils.isNetworkAvailable(this)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        settings.setSupportMultipleWindows(true);

        // 开启Dom Storage
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Dismissing here and in onReceivedError keeps the dialog from staying up whether
                // a load ends normally or with an error.
                loadingDialog.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingDialog.show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                loadingDialog.dismiss();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String s) {
                if (StringUtils2.isEmpty(title)) {
                    titleBarView.setTvTitleText(s);
                }

                super.onReceivedTitle(view, s);

            }

        });

        // Loading starts only after both clients are attached, so onPageStarted for this first
        // load already shows the dialog.
        webView.loadUrl(url);

    }

    private void onBackClick(View view) {
        finish();
    }

}
