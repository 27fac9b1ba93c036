/*
 * Shows the new-user bean gift. start passes the url and the amount as extras, and initView reads
 * them back. setListener configures the WebView, and setOthers fills the amount line and loads the
 * page. Back walks the page history before the screen closes, and onDestroy blanks the WebView
 * before destroying it.
 */
package com.pridatec.middlepush.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pridatec.middlepush.R;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.UrlBean;

/**
 * The new-user bean gift: shows the amount that api/user/registerTuidou granted and the page at
 * the answer's url (the bean rules).
 */
public class ReceiveBeansActivity extends BaseActivity {

    TextView tvBeans;
    WebView webView;

    String url;
    String tuidou;

    /**
     * The UrlBean's url and amount travel as String extras.
     */
    public static void start(Context context, UrlBean urlBean) {
        Intent intent = new Intent(context, ReceiveBeansActivity.class);
        intent.putExtra("url", urlBean.getUrl());
        // initView reads this with getStringExtra, so it only comes back when getTuidou gives a
        // String; otherwise the amount line stays hidden.
        intent.putExtra("tuidou", urlBean.getTuidou());
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_receive_beans);
        url = getIntent().getStringExtra("url");
        tuidou = getIntent().getStringExtra("tuidou");
        tvBeans = findViewById(R.id.tv_receive_beans);
        webView = findViewById(R.id.web_receive_beans);
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // A wide viewport with overview mode fits a wide page to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Compatibility mode lets an https page load some http content.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Links inside the rules page open in this view.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void setOthers() {
        // A missing amount hides the line instead of showing an empty count.
        if (TextUtils.isEmpty(tuidou)) {
            tvBeans.setVisibility(View.GONE);
        } else {
            tvBeans.setVisibility(View.VISIBLE);
            tvBeans.setText(String.format("恭喜您获赠 %s 推豆", tuidou));
        }
        // Without a url the WebView stays blank.
        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first goes through the page history, and the screen closes only at its start.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading an empty page first clears the current page before the WebView is destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.destroy();
        }
        super.onDestroy();
    }
}
