/*
 * Shows a course introduction in a WebView built in code, wrapped in a NestedScrollView and added
 * to the bound FrameLayout. lazyLoad opens the url argument when it is non-empty, and the public
 * setters load a new url or HTML body on demand. The WebView exists only from setListener until
 * onDestroyView, so setOthers, lazyLoad and both setters need setListener to have run first.
 */
package com.pridatec.middlepush.fragment.course;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.base.BaseLazyFragment;
import com.pridatec.middlepush.utils.HtmlUtil;
import com.pridatec.middlepush.view.MyWebView;

/**
 * 用于加载课程介绍
 */
public class CourseInfoFragment extends BaseLazyFragment {

    FrameLayout flLayout;
    ProgressBar progressBar;

    MyWebView webView;
    private String url;
    private String htmlContent;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_webview_x5, null);

        if (getArguments() != null) {
            url = getArguments().getString("url");
            htmlContent = getArguments().getString("htmlContent");
        }
    }

    @Override
    public void setListener() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Both views use MATCH_PARENT, so the WebView fills the scroll view and the scroll view
        // fills flLayout.
        NestedScrollView nestedScrollView = new NestedScrollView(getActivity());
        nestedScrollView.setLayoutParams(params);

        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new MyWebView(getActivity(), null);
        webView.setLayoutParams(params2);

        //添加至NestedScrollView
        nestedScrollView.addView(webView);
        //添加至容器
        flLayout.addView(nestedScrollView);

        initProgressBar();
    }

    @Override
    public void setOthers() {
        setWebview();
    }

    @Override
    protected void lazyLoad() {
        if (!EmptyUtil.isEmpty(url)) {
            loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // webView is null before setListener and after onDestroyView; any exception is only
        // printed, so the fragment's resume still completes.
        try {
            webView.onResume();
            webView.resumeTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // pauseTimers acts process-wide and pauses JavaScript timers for every WebView, which
            // is why onResume calls resumeTimers.
            webView.onPause();
            webView.pauseTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setWebview() {
        //拦截长按事件，并关闭触感反馈
        webView.setLongClickable(true);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                webView.setHapticFeedbackEnabled(false);
                // Returning true marks the long press as handled, so the WebView's own long-press
                // behaviour, such as starting text selection, does not run.
                return true;
            }
        });
    }

    /**
     * 加载网络链接
     */
    public void setLoadUrl(String url) {
        this.url = url;
        // The url is also stored, so a later lazyLoad reopens this address rather than the
        // argument.
        loadUrl(url);
    }

    /**
     * 加载富文本
     */
    public void setHtmlContent(String content) {
        this.htmlContent = content;
        loadHtmlContent(content);
    }

    private void loadUrl(String url) {
        webView.loadUrl(url);
    }

    private void loadHtmlContent(String htmlContent) {
        // The content goes through HtmlUtil.getWebViewContent before loading, and with a null base
        // URL relative links and resources in it cannot resolve against any site.
        String webData = HtmlUtil.getWebViewContent(htmlContent);
        webView.loadDataWithBaseURL(null, webData, "text/html", "UTF-8", null);
    }

    private void initProgressBar() {
        progressBar.setMax(100);
        progressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.progress_bar_style));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // Blank content first replaces the current page. The view is then detached from its
            // parent, because a WebView should be out of the view hierarchy before destroy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
