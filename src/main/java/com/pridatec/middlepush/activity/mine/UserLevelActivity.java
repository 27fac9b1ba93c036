/*
 * Loads the user's level once the screen is set up and shows the avatar through App.setImage, the
 * nickname, the level as LV.n and the rules page in a WebView. A loading indicator covers the
 * single request. A failed request only ends the loading state here, while a non-zero code shows
 * the server's message. onDestroy blanks the WebView before destroying it.
 */
package com.pridatec.middlepush.activity.mine;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.UserLevelBean;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's level (api/user/userLevel): avatar, nickname, "LV.n" and the level rules page.
 */
public class UserLevelActivity extends BaseActivity {

    ImageView ivUser;
    TextView tvUser;
    TextView tvLevel;
    WebView webView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_level);
        ivUser = findViewById(R.id.iv_level_user);
        tvUser = findViewById(R.id.tv_level_user);
        tvLevel = findViewById(R.id.tv_level_num);
        webView = findViewById(R.id.web_level);
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        WebSettings settings = webView.getSettings();
        // The page runs scripts, is scaled to fit the screen width and may load mixed content in
        // compatibility mode.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // A plain WebViewClient keeps link taps inside this view.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void setOthers() {
        getLevel();
    }

    private void getLevel() {
        showLoading();
        // No parameters: the request body is built from an empty map.
        Map<String, Object> params = new HashMap<>();
        Observable<BaseModel<UserLevelBean>> observable = RtRxOkHttp.getApiService().getUserLevelInfo(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (response, isSuccess, requestCode) -> {
            // Loading ends before the result is checked, so any reply clears it.
            dismissLoading();
            if (isSuccess) {
                BaseModel<UserLevelBean> model = (BaseModel<UserLevelBean>) response;
                // A zero code and data are both needed; otherwise the server's msg is shown and
                // the views keep what they had.
                if (model.code == 0 && model.data != null) {
                    setData(model.data);
                } else {
                    toastMsg(model.msg);
                }
            }
        }, 1);
    }

    private void setData(UserLevelBean bean) {
        App.setImage(this, bean.getHead_img(), ivUser);
        tvUser.setText(bean.getNickname());
        // With a user_level of 3 this shows LV.3.
        tvLevel.setText(String.format("LV.%d", bean.getUser_level()));
        // Without a url the rules area stays blank.
        if (!TextUtils.isEmpty(bean.getUrl()))
            webView.loadUrl(bean.getUrl());
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The page is blanked before destroy, just as on the bean gift screen.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.destroy();
        }
        super.onDestroy();
    }
}
