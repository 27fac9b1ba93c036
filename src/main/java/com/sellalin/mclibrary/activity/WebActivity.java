/*
 * Hosts one AdvancedWebView page below a title bar with a progress bar. onCreate reads the extras,
 * sets up the WebView and attaches a chrome client and a Listener, then loads the URL unless it is
 * empty. Two sources drive the progress bar: the chrome client's progress value and the Listener's
 * page start and finish. The title-bar button and the system back key both go through
 * onBackPressed. The lifecycle methods pass pause and resume on to the WebView, and onDestroy
 * tears it down.
 */
package com.sellalin.mclibrary.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sellalin.mclibrary.R;
import com.sellalin.mclibrary.basic.McBaseActivity;
import com.sellalin.mclibrary.webview.AdvancedWebView;

/**
 * Shows the web page of the "url" extra under a title bar. The title is the "title" extra, or the
 * page's own title when there is none. Back goes back in the page's history first.
 */
public class WebActivity extends McBaseActivity {

    private AdvancedWebView webView;
    private TextView tvTitle;
    private ProgressBar progressBar;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mc_activity_web);
        webView = findView(R.id.mc_web_view);
        tvTitle = findView(R.id.mc_web_title);
        progressBar = findView(R.id.mc_web_progress);
        findView(R.id.mc_web_back).setOnClickListener(v -> onBackPressed());

        // Kept in a field because onReceivedTitle checks it later; a null or empty extra lets the
        // page's title fill the bar.
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        String url = getIntent().getStringExtra("url");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Compatibility mode lets an HTTPS page load some HTTP content instead of blocking all of
        // it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The default maximum is 100, so 40 shows the bar at 40 percent, and 100 hides it.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) tvTitle.setText(pageTitle);
            }
        });
        webView.setListener(this, new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {
                toastMsg("页面加载失败");
            }

            @Override
            public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
            }

            @Override
            public void onExternalPageRequest(String url) {
            }
        });

        // With no URL the WebView stays blank, although its settings and listeners are already in
        // place.
        if (TextUtils.isEmpty(url)) {
            toastMsg("链接地址为空");
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // webView is set to null in onDestroy, hence the check.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity's own onPause, the reverse of the order in
        // onResume.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is given an empty page so the current page's content is unloaded, then
            // it is removed from its parent before destroy is called.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Clearing the field makes the null check in onBackPressed skip the destroyed view.
            webView = null;
        }
        super.onDestroy();
    }
}
