/*
 * Scans a QR code with a ZXingView and returns the decoded text to the caller. start launches the
 * screen for a result with request code 151. A non-empty decode is sent back as RESULT_OK with a
 * data extra, and the screen closes. The camera is started in onStart, and also from
 * checkPermission once the camera permission is granted or requested. It is stopped in onStop,
 * which also turns the flash flag and label back to off. If the permission dialog is closed or the
 * request is denied, the screen finishes.
 */
package com.pridatec.middlepush.activity.mine;

import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.function.RuntimePermissionsManager;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.base.BaseActivity;
import com.sellalin.mclibrary.dialog.PromptThemeDialog;

/**
 * <p> 扫一扫 </p>
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    TextView tvTitle;
    TextView tvFlashLight;
    ZXingView zxingview;

    /**
     * Tracks whether the torch is on. onStop resets it together with the label, so the toggle
     * starts from off each time the screen is shown again.
     */
    boolean isOpenFlashLight;

    /**
     * The caller's Fragment should handle request code 151 in onActivityResult and read the data
     * extra.
     */
    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), ScanActivity.class);
        fragment.startActivityForResult(intent, 151);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_scan);
    }

    @Override
    public void setListener() {
        zxingview.setDelegate(this);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("扫码");

        checkPermission();
    }

    public void onViewClicked(View view) {
        // The back button and the flash toggle share this handler, so the clicked view's id
        // decides what to do.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_flash_light:
                // The flash only toggles when isClickEnabled returns true; otherwise the click
                // does nothing.
                if (!isClickEnabled())
                    return;

                // The flag and the label are flipped together, so the label always offers the
                // opposite of the current torch state.
                if (!isOpenFlashLight) {//打开开关
                    zxingview.openFlashlight();
                    isOpenFlashLight = true;
                    tvFlashLight.setText("轻触关闭灯光");
                } else {//关闭开关
                    zxingview.closeFlashlight();
                    isOpenFlashLight = false;
                    tvFlashLight.setText("轻触照亮");
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera restarts each time the screen becomes visible, which pairs with stopCamera in
        // onStop.
        zxingview.startCamera();
        zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        // Stopping the camera also turns the flash off, so the flag and label are reset here to
        // match.
        zxingview.stopCamera();
        isOpenFlashLight = false;
        tvFlashLight.setText("轻触照亮");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The scanner view's resources are released before the activity's own teardown.
        zxingview.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty result sets nothing and leaves the screen open.
        if (!EmptyUtil.isEmpty(result)) {
            setResult(RESULT_OK, new Intent().putExtra("data", result));
            finish();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /**
     * 检查权限,相机扫描
     */
    private void checkPermission() {
        // With the permission already granted, scanning starts at once; otherwise a dialog
        // explains why the camera is needed before the permission is requested.
        if (!manager.checkPermission(new String[]{"android.permission.CAMERA"})) {//无权限
            showPermissionTips();
        } else {
            zxingview.startCamera();
            zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
        }
    }

    /**
     * 提示获取相机权限
     */
    private void showPermissionTips() {
        // Confirming the dialog requests the camera permission, and closing it finishes the screen
        // without a result.
        PromptThemeDialog dialog = new PromptThemeDialog(this, getString(R.string.permissions_scan_hint), new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                manager.workwithPermission(new String[]{"android.permission.CAMERA"}, new RuntimePermissionsManager.RequestCallback() {
                    @Override
                    public void requestSuccess() {
                        // Once the permission is granted, the camera starts here, because the
                        // onStart call happened before the permission was in place.
                        zxingview.startCamera();
                        zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
                    }

                    @Override
                    public void requestFailed() {
                        // If the request is denied, a toast is shown and the screen finishes, so
                        // it never stays open without a usable camera.
                        toastMsg(getString(R.string.permissions_write));
                        finish();
                    }
                });
            }

            @Override
            public void onClose() {
                finish();
            }
        });
        dialog.show();
    }
}
