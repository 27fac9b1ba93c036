// Stand-in for Umeng share and auth (com.umeng.socialize.UMShareAPI), which no served registry
// holds. WeChat (WEIXIN, WEIXIN_CIRCLE) is not installed here, unless the system property
// "middlepush.wechat.openid" names the WeChat identity that authorises: then isInstall answers
// true and getPlatformInfo answers onComplete with openid = that value, name / screen_name = the
// property "middlepush.wechat.name" (default "微信用户") and iconurl = "middlepush.wechat.iconurl"
// (default ""). Not installed: onError. Answers arrive on the main thread, after onStart.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    static final String PROP_OPENID = "middlepush.wechat.openid";

    private static UMShareAPI instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return installed(platform);
    }

    static boolean installed(SHARE_MEDIA platform) {
        String openid = System.getProperty(PROP_OPENID);
        return (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE)
                && openid != null && !openid.isEmpty();
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        handler.post(() -> {
            listener.onStart(platform);
            if (!installed(platform)) {
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                        new IllegalStateException(platform + " is not installed"));
                return;
            }
            String name = System.getProperty("middlepush.wechat.name", "微信用户");
            Map<String, String> data = new HashMap<>();
            data.put("openid", System.getProperty(PROP_OPENID));
            data.put("name", name);
            data.put("screen_name", name);
            data.put("iconurl", System.getProperty("middlepush.wechat.iconurl", ""));
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
        });
    }

    /** The answer is given without leaving the app, so there is nothing to take from a result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
