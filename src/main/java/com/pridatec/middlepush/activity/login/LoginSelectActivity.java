/*
 * Login entry screen offering phone login or WeChat login through the Umeng share SDK. Both phone
 * buttons open LoginPhoneActivity in mode 1. The WeChat path checks that the client is installed
 * and requests the user profile; umAuthListenerUserInfo then passes openid, name and icon URL to
 * thirdLogin. thirdLogin stores them in Constant and posts the openid, and the reply either
 * completes login, opens LoginPhoneActivity in mode 2, or shows the server message.
 * onActivityResult forwards results to the SDK so the authorization outcome reaches the listener.
 */
package com.pridatec.middlepush.activity.login;

import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.LoginBean;
import com.pridatec.middlepush.http.Constant;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginSelectActivity extends BaseActivity {

    // 友盟
    private UMShareAPI umShareAPI;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login_select);
    }

    @Override
    public void setListener() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        UMShareConfig config = new UMShareConfig();
        // Requests authorization as part of fetching user info, so getPlatformInfo goes through
        // the authorization step.
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI = UMShareAPI.get(this);
        umShareAPI.setShareConfig(config);
    }

    @Override
    public void setOthers() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Both login buttons open the phone screen in login mode.
            case R.id.tv_login:
                LoginPhoneActivity.start(this, 1);
                break;
            case R.id.tv_login_phone:
                LoginPhoneActivity.start(this, 1);
                break;
            case R.id.tv_login_wechat:
                // Authorization cannot start without the client, so the user is told and no
                // request is made.
                if (!umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    toastMsg("请安装微信客户端");
                    return;
                }
                doAuth(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    /**
     * 微信登录
     *
     * @param open_id   openid
     * @param image_url 头像地址
     * @param name      昵称
     */
    private void thirdLogin(String open_id, String image_url, String name) {
        // Stored in static fields before the request because a bind reply leads to
        // LoginPhoneCodeActivity's bind request, which reads them.
        Constant.login_open_id = open_id;
        Constant.login_name = name;
        Constant.login_header_image = image_url;
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("openid", open_id);
        Observable observable = RtRxOkHttp.getApiService().submitWechatLogin(
                RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (result, success, from) -> {
            dismissLoading();
            if (success) {
                BaseModel body = (BaseModel) result;
                if (body.code == 0) {
                    App.getInstance().setLoginSuccess(this, (LoginBean) body.data);
                } else if (body.code == Constant.HTTP_BIND_PHONE_CODE) {
                    toastMsg(body.msg);
                    LoginPhoneActivity.start(this, 2);
                } else {
                    toastMsg(body.msg);
                }
            }
        });
    }

    /**
     * 友盟登录相关
     */
    private void doAuth(SHARE_MEDIA share_media) {
        // The profile arrives asynchronously through umAuthListenerUserInfo.
        umShareAPI.getPlatformInfo(this, share_media, umAuthListenerUserInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the SDK can deliver the outcome to umAuthListenerUserInfo.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 友盟回调
     */
    private UMAuthListener umAuthListenerUserInfo = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            dismissLoading();
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                }
                // Only WeChat results are handled; the values under openid, name and iconurl go to
                // thirdLogin, and any missing key gives a null there.
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    String open_id = map.get("openid");
                    String name = map.get("name");
                    String image_url = map.get("iconurl");
                    thirdLogin(open_id, image_url, name);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            dismissLoading();
            toastMsg("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            dismissLoading();
            toastMsg("取消授权");
        }
    };
}
