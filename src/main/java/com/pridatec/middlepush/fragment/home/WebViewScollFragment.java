/*
 * Shows a web page above a comment list by creating a WebView in code and adding it as the header
 * of the list's adapter. initView reads the url argument and builds the view and the adapter.
 * setListener then configures the WebView and attaches it, and setOthers loads the url, so this
 * order is needed. Links followed inside the page open in a separate WebActivity instead of in
 * place. Video full screen switches the activity's orientation and window flags. onDestroy
 * empties, detaches and destroys the WebView.
 */
package com.pridatec.middlepush.fragment.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.mclibrary.activity.WebActivity;
import com.sellalin.mclibrary.webview.AdvancedWebView;
import com.sellalin.mclibrary.webview.VideoEnabledWebChromeClient;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.CommentAdapter;
import com.pridatec.middlepush.base.BaseFragment;

public class WebViewScollFragment extends BaseFragment {
    LinearLayout llContent;
    RecyclerView recyData;
    RelativeLayout rlContent;
    private VideoEnabledWebChromeClient mWebChromeClient;
    AdvancedWebView mWeb;
    /**
     * Page address taken from the fragment arguments and loaded in setOthers.
     */
    String url = null;
    CommentAdapter adapter;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_webview_scoller, null);
        url = getArguments().getString("url");
        // Built from the activity context rather than found in the layout, so it appears on screen
        // only through addHeaderView in setListener.
        mWeb = new AdvancedWebView(getActivity());
        adapter = new CommentAdapter(null);
    }

    @Override
    public void setListener() {
        //添加webview
        initWebView();
        recyData.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyData.setAdapter(adapter);
        // As a header, the page scrolls together with the comments in the same list.
        adapter.addHeaderView(mWeb);
    }

    @Override
    public void setOthers() {
        mWeb.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume the WebView
        mWeb.onResume();
        // resumeTimers is process-wide in the WebView API, so it also restarts timers for any
        // other WebView.
        mWeb.resumeTimers();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWeb != null) {
            // An empty document replaces the page before the view is detached and destroyed.
            mWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWeb.clearHistory();
            ((ViewGroup) mWeb.getParent()).removeView(mWeb);
            mWeb.destroy();
            // Nulling the field makes the page callbacks below, which check mWeb, do nothing if
            // they arrive after destruction.
            mWeb = null;
        }
    }

    private void initWebView() {
        mWeb.setVerticalScrollBarEnabled(true); //滚动条
        // With no cache, each load fetches the page from the network.
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWeb.getSettings().setDefaultFontSize(13);
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.getSettings().setBuiltInZoomControls(true);
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT); // 支持透明度
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setSupportZoom(true);
        mWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWeb.getSettings().setLoadWithOverviewMode(true);
        mWeb.setWebViewClient(new WebViewClient() {

            // Returning true after starting WebActivity keeps the embedded view on its first page;
            // each link it is asked about opens in the other screen.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", url));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once a page finishes, network images are unblocked and automatic image loading
                // is turned on if it was off.
                mWeb.getSettings().setBlockNetworkImage(false);
                if (!mWeb.getSettings().getLoadsImagesAutomatically()) {
                    mWeb.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        mWeb.setListener(getActivity(), new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                // The view stays invisible while a page loads and is shown again in
                // onPageFinished.
                if (mWeb != null) {
                    mWeb.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageFinished(String url) {
                if (mWeb != null) {
                    mWeb.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

            }

            @Override
            public void onExternalPageRequest(String url) {

            }
        });
        // 兼容https
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up, an https page may load http images and media, but not http scripts.
            mWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Every request from this view carries X-Requested-With with an empty value.
        mWeb.addHttpHeader("X-Requested-With", "");
        mWebChromeClient = new VideoEnabledWebChromeClient(llContent, rlContent, null, mWeb) {

            // Overridden with an empty body, so progress updates are discarded.
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        };
        mWebChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Entering full screen forces landscape and adds the full-screen and
                // keep-screen-on flags. Leaving forces portrait and clears both flags with a mask,
                // so other window flags stay as they were. Orientation is requested only when it
                // differs from the current request.
                if (fullscreen) {
                    if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getActivity().getWindow().setAttributes(attrs);
                } else {
                    if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getActivity().getWindow().setAttributes(attrs);
                }
            }
        });
        mWeb.setWebChromeClient(mWebChromeClient);
    }
}
