/*
 * Shows one web page inside a fragment: initView builds an AdvancedWebView in code and adds it
 * full size to the layout's container, setListener configures it, and setOthers asks for the page
 * address by the intro mark and loads it. initWebView reads mWeb, so it needs initView to have run
 * first. Link taps never navigate in this view; each is handed to WebActivity as its url extra.
 * onDestroy blanks, detaches and destroys the view and then clears the field.
 */
package com.pridatec.middlepush.fragment.home;

import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.sellalin.mclibrary.activity.WebActivity;
import com.sellalin.mclibrary.webview.AdvancedWebView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.base.BaseFragment;
import com.pridatec.middlepush.http.HttpUtils;

/**
 * The home "中推简介" tab: the intro page, whose address comes from api/page/get under the mark
 * "jianjie". Links tapped in the page open in WebActivity, as in WebViewScollFragment.
 */
public class WebViewFragment extends BaseFragment {

    /**
     * api/page/get mark of the intro page.
     */
    public static final String MARK_INTRO = "jianjie";

    FrameLayout flWeb;
    AdvancedWebView mWeb;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_web_view, null);
        flWeb = layoutView.findViewById(R.id.fl_web_view);
        // Built in code like WebViewScollFragment's, then placed in the container.
        mWeb = new AdvancedWebView(getActivity());
        flWeb.addView(mWeb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setListener() {
        initWebView();
    }

    @Override
    public void setOthers() {
        // The address arrives later through a callback, so mWeb may already be null after
        // onDestroy; a null url leaves the page blank.
        HttpUtils.getH5Url(MARK_INTRO, url -> {
            if (mWeb != null && url != null)
                mWeb.loadUrl(url.toString());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mWeb.onResume();
        mWeb.resumeTimers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWeb != null) {
            // Loading an empty page first stops the current page before the view is detached and
            // destroyed.
            mWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWeb.clearHistory();
            // Android expects a WebView to be removed from its parent before destroy() is called.
            if (mWeb.getParent() != null)
                ((ViewGroup) mWeb.getParent()).removeView(mWeb);
            mWeb.destroy();
            mWeb = null;
        }
    }

    private void initWebView() {
        mWeb.setVerticalScrollBarEnabled(true);
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWeb.getSettings().setDefaultFontSize(13);
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setLoadWithOverviewMode(true);
        mWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops this view from loading the link itself; the link opens in a
                // new WebActivity instead.
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", url));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page can finish after onDestroy has set mWeb to null.
                if (mWeb == null) return;
                // Once the page has finished, image loading is switched on so any images held back
                // can now be fetched.
                mWeb.getSettings().setBlockNetworkImage(false);
                if (!mWeb.getSettings().getLoadsImagesAutomatically()) {
                    mWeb.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
        // Mixed-content mode exists only from API 21; compatibility mode lets an https page load
        // some http content such as images.
        if (Build.VERSION.SDK_INT >= 21) {
            mWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Registers X-Requested-With with an empty value as an extra header for AdvancedWebView's
        // page loads.
        mWeb.addHttpHeader("X-Requested-With", "");
    }
}
