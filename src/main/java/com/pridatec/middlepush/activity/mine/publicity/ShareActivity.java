/*
 * Shows the user's share QR code and lets them share a link or save the screen content as an
 * image. setOthers loads the QR code from the server into ivQrcode. onViewClicked receives the
 * back, share and save buttons and dispatches on view id. Share fetches link data and opens a
 * ShareDialog with it. Save first makes sure WRITE_EXTERNAL_STORAGE is granted, then renders
 * llShareContent to a bitmap and writes it as a JPEG. Each network call shows a loading indicator
 * and hides it as soon as its reply arrives, whatever the outcome.
 */
package com.pridatec.middlepush.activity.mine.publicity;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellalin.mclibrary.utils.currency.FileUtils;
import com.sellalin.mclibrary.utils.currency.ImageUtils;
import com.sellalin.mclibrary.utils.function.RuntimePermissionsManager;
import com.sellalin.mclibrary.utils.function.ToastUtils;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.MyLinkBean;
import com.pridatec.middlepush.bean.QrCodeBean;
import com.pridatec.middlepush.dialog.ShareDialog;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShareActivity extends BaseActivity {
    ImageView ivQrcode;
    LinearLayout llShareContent;

    @Override
    public void initView() {
        setContentView(R.layout.activity_share);
        // Sets a flag inherited from BaseActivity.
        blackFontStatusBar = false;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        getMineShareQrcode();
    }

    /**
     * The ids handled here must match those wired in ShareActivity$$ViewBinder; a view with any
     * other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                shareLink();
                break;
            case R.id.tv_save:
                checkPermission();
                break;
        }
    }

    /**
     * Sends an empty parameter map; the dialog is opened only when the call succeeds and the code
     * is 0, and is shown before the link data is handed to it.
     */
    private void shareLink() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        Observable inviteLink = RtRxOkHttp.getApiService().getShareShareInfo(
                RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(inviteLink
                , (o, isSuccess, requestType) -> {
                    // Loading is dismissed before checking isSuccess, so the indicator is hidden
                    // on failures too.
                    dismissLoading();
                    if (isSuccess) {
                        BaseModel<MyLinkBean> model = (BaseModel<MyLinkBean>) o;
                        if (model.code == 0) {
                            //show Share Dialog
                            ShareDialog shareDialog = new ShareDialog(this);
                            shareDialog.show();
                            shareDialog.setMyInviteLink(model.data);
                        }
                    }
                });
    }

    /**
     * Called once from setOthers; the image is loaded from the file name returned by the server.
     */
    private void getMineShareQrcode() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        Observable qrCode = RtRxOkHttp.getApiService().getMineShareQrcode(
                RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(qrCode
                , (o, isSuccess, requestType) -> {
                    dismissLoading();
                    if (isSuccess) {
                        BaseModel<QrCodeBean> model = (BaseModel<QrCodeBean>) o;
                        if (model.code == 0) {
                            QrCodeBean qrCodeBean = model.data;
                            App.setImage(this, qrCodeBean.getFileName(), ivQrcode);
                        } else {
                            // A non-zero code shows the server's message, while a failed call
                            // shows nothing.
                            toastMsg(model.msg);
                        }
                    }
                });
    }

    /**
     * If permission is already granted the photo is saved at once; otherwise the save waits for
     * the user's answer, and a denial shows a toast instead.
     */
    private void checkPermission() {
        if (!manager.checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            manager.workwithPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new RuntimePermissionsManager.RequestCallback() {
                @Override
                public void requestSuccess() {
                    savePhoto();
                }

                @Override
                public void requestFailed() {
                    toastMsg(getString(R.string.permissions_write));
                }
            });
        } else {
            savePhoto();
        }
    }

    /**
     * Captures whatever llShareContent currently displays, so the QR code must have loaded for it
     * to appear in the saved image.
     */
    private void savePhoto() {
        Bitmap bitmap = ImageUtils.view2Bitmap2(llShareContent);
        // If the view cannot be drawn to a bitmap, nothing is saved and no message is shown.
        if (bitmap == null) return;
        String filePath = FileUtils.getLocalPath(this, "Images");
        // The timestamp is added straight onto the directory string with no separator added here,
        // so a time of 1234 gives "<path>1234.jpg".
        filePath += System.currentTimeMillis() + ".jpg";
        // On success the toast shows the full saved path; on failure it asks the user to try again
        // later.
        if (ImageUtils.saveBitmapToJPEG(this, bitmap, new File(filePath))) {
            ToastUtils.showShort(this, "已保存至" + filePath);
        } else {
            ToastUtils.showShort(this, "保存失败，请稍后重试");
        }
    }
}
