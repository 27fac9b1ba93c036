// Stand-in for Umeng share (com.umeng.socialize.ShareAction), which no served registry holds.
// share() answers on the main thread: onStart, then onError (the platform's app is not installed,
// see UMShareAPI) or onResult (installed: "middlepush.wechat.openid" is set).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            listener.onStart(platform);
            if (!UMShareAPI.installed(platform)) {
                listener.onError(platform, new IllegalStateException(platform + " is not installed"));
            } else {
                listener.onResult(platform);
            }
        });
    }
}
