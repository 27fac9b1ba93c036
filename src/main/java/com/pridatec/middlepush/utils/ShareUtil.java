/*
 * Shares to one social platform through the Umeng share SDK, either a web link card or a bitmap
 * image. Both methods first check that the target platform's app is installed, showing a short
 * toast and returning early if it is not. Otherwise they build the media object, attach a
 * thumbnail and hand it to a ShareAction together with a listener.
 */
package com.pridatec.middlepush.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.function.ArithUtils;
import com.sellalin.mclibrary.utils.function.ToastUtils;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.bean.ShareBean;
import com.pridatec.middlepush.callback.ClickCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {

    /**
     * Title, description, URL and logo come from shareBean. clickCallback may be null, in which
     * case it is skipped, and when the app is missing it is never called.
     */
    public static void share(Activity context, ShareBean shareBean, final SHARE_MEDIA share_media, final ClickCallback clickCallback) {
        if (!UMShareAPI.get(context).isInstall(context, share_media)) {
            ToastUtils.showShort(context, "应用未安装");
            return;
        }
        UMWeb web = new UMWeb(shareBean.getUrl());
        web.setTitle(shareBean.getTitle());
        //标题
        UMImage image;
        // An empty logo falls back to the app launcher icon, so the card always carries a
        // thumbnail.
        if (EmptyUtil.isEmpty(shareBean.getLogo())) {
            image = new UMImage(context, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(context, shareBean.getLogo());
        }
        web.setThumb(image);
        //缩略图
        web.setDescription(shareBean.getDesc());
        //描述
        new ShareAction(context)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // The callback is reported with true from onStart, when the share begins;
                        // onResult, onError and onCancel leave it untouched.
                        if (clickCallback != null) {
                            clickCallback.onResult(true, "分享成功");
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    /**
     * 分享图片
     *
     * @param context
     * @param share_media
     * @param bitmap
     */
    public static void sharePhoto(Activity context, final SHARE_MEDIA share_media, Bitmap bitmap) {
        if (!UMShareAPI.get(context).isInstall(context, share_media)) {
            ToastUtils.showShort(context, "应用未安装");
            return;
        }
        // The full bitmap is the shared image; only the scaled copy below serves as its thumbnail.
        UMImage image = new UMImage(context, bitmap);
        // The thumbnail is always 100 px wide, and its height is 100 times ArithUtils.div(height,
        // width), truncated by the int cast; a ratio of 1.5 gives a 100x150 thumbnail.
        Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 100, (int) (ArithUtils.div(bitmap.getHeight(), bitmap.getWidth()) * 100.0), true);
        image.setThumb(new UMImage(context, bitmap1));
        //缩略图
        new ShareAction(context)
                .setPlatform(share_media)
                .withMedia(image)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

}
