/*
 * Wraps a WebView so one inner WebViewClient, installed at construction, receives navigation and
 * page events and passes them to the registered Listener and to any client given to
 * setWebViewClient. The overridden setWebViewClient only stores its argument, so that inner client
 * stays installed for the life of the view. Headers gathered by addHttpHeader go out with each
 * later loadUrl. Links with a scheme outside the web and local ones become ACTION_VIEW intents
 * started from the activity given to setListener; before that call they are neither opened nor
 * loaded.
 */
package com.sellalin.mclibrary.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView that reports page starts, finishes, errors and downloads to one Listener, sends extra
 * HTTP headers with every loadUrl and hands links of other schemes (tel:, mailto:, app links) to
 * the system. A WebViewClient set on it still gets the link, page start, page finish and error
 * calls; its other callbacks are not passed on.
 */
public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        /**
         * Called only for main-frame failures; errors of subresources such as images or scripts
         * reach only the custom client.
         */
        void onPageError(int errorCode, String description, String failingUrl);

        /**
         * suggestedFilename comes from URLUtil.guessFileName over the URL, the Content-Disposition
         * value and the MIME type.
         */
        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        /**
         * A link of a scheme other than http(s), already handed to the system.
         */
        void onExternalPageRequest(String url);
    }

    private final Map<String, String> httpHeaders = new HashMap<>();
    /**
     * A weak reference does not keep the activity reachable; once it is collected, external links
     * are still reported to the listener but no longer opened.
     */
    private WeakReference<Activity> activity;
    private Listener listener;
    private WebViewClient customClient;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Calls super to bypass the override below, which would only store the inner client in
        // customClient and leave it without callbacks.
        super.setWebViewClient(new InnerClient());
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (listener != null) {
                listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType),
                        mimeType, contentLength, contentDisposition, userAgent);
            }
        });
    }

    /**
     * activity opens the links of other schemes; listener gets the page events.
     */
    public void setListener(Activity activity, Listener listener) {
        this.activity = new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Only stored; passing null stops InnerClient from forwarding to it.
        customClient = client;
    }

    /**
     * A header sent with every following loadUrl.
     */
    public void addHttpHeader(String name, String value) {
        // A second call with the same name replaces the value, and nothing removes a header once
        // added.
        httpHeaders.put(name, value);
    }

    @Override
    public void loadUrl(String url) {
        // With no headers the one-argument form is used, so a plain load goes out unchanged.
        if (httpHeaders.isEmpty()) super.loadUrl(url);
        else super.loadUrl(url, httpHeaders);
    }

    private boolean isExternal(String url) {
        if (url == null) return false;
        // A URL without a scheme, such as a relative path, yields null and stays inside the view.
        // For tel:123 the scheme is tel, none of the six excluded names, so it counts as external;
        // HTTPS matches https since case is ignored.
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)
                && !"about".equalsIgnoreCase(scheme) && !"data".equalsIgnoreCase(scheme)
                && !"file".equalsIgnoreCase(scheme) && !"javascript".equalsIgnoreCase(scheme);
    }

    private boolean openExternal(String url) {
        Activity host = activity == null ? null : activity.get();
        if (host != null) {
            try {
                host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (listener != null) listener.onExternalPageRequest(url);
        // Returns true in every case, so the WebView never tries to load the link itself, even
        // when no activity handles it or the activity is gone.
        return true;
    }

    private class InnerClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // External links are decided before the custom client is asked, so it never sees them;
            // for other links it decides, and without one the view loads them.
            if (isExternal(url)) return openExternal(url);
            return customClient != null && customClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isExternal(url)) return openExternal(url);
            return customClient != null && customClient.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (listener != null) listener.onPageStarted(url, favicon);
            if (customClient != null) customClient.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (listener != null) listener.onPageFinished(url);
            if (customClient != null) customClient.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (listener != null && request.isForMainFrame()) {
                listener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
            }
            if (customClient != null) customClient.onReceivedError(view, request, error);
        }
    }
}
