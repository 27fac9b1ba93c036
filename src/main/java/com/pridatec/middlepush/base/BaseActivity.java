/*
 * Gives the app's screens a shared startup sequence and helpers. onCreate registers the activity
 * with AppManager, runs the subclass's initView, and styles a view with id statusbar if the layout
 * has one. It then binds ButterKnife, creates the permission manager and calls setListener and
 * setOthers; any exception in that chain closes the screen. The manager field is shared state:
 * baseCheckPermission and the prompt dialogs register callbacks through it, and
 * onRequestPermissionsResult sends the system's answer back to the stored callback. onDestroy
 * removes the activity from AppManager again.
 */
package com.pridatec.middlepush.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.sellalin.mclibrary.activity.BugAboutActivity;
import com.sellalin.mclibrary.app.AppManager;
import com.sellalin.mclibrary.app.McApp;
import com.sellalin.mclibrary.basic.McBaseActivity;
import com.sellalin.mclibrary.dialog.PromptThemeDialog;
import com.sellalin.mclibrary.port.BaseUI;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.utils.function.RuntimePermissionsManager;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.login.LoginSelectActivity;
import com.pridatec.middlepush.app.App;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public abstract class BaseActivity extends McBaseActivity implements BaseUI {

    protected static final String TAG = "BaseActivity";
    /**
     * Time in milliseconds of the last accepted click; starting at 0 means the first check always
     * passes.
     */
    private long firstTime = 0;

    public RuntimePermissionsManager manager;
    /**
     * Read only once, inside onCreate, so a subclass must change it before super.onCreate runs for
     * it to take effect.
     */
    public Boolean blackFontStatusBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            addActivity();
            // initView runs before the statusbar lookup and ButterKnife binding, so any layout set
            // there is in place when views are searched.
            initView();
            View statusbar = findViewById(R.id.statusbar);
            if (statusbar != null)
                setStatusBarView(statusbar, false, blackFontStatusBar);
            ButterKnife.bind(this);
            manager = new RuntimePermissionsManager(this);
            setListener();
            setOthers();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    public boolean isClickEnabled() {//防止快速点击
        // Example: last accepted at 5000 ms; a call at 5800 gives 800, not over 1000, so it
        // returns false and firstTime stays 5000; a call at 6001 gives 1001, returns true and
        // moves firstTime to 6001.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - firstTime) > 1000) {
            firstTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * 获取Activity根布局
     * */
    private static View getRootView(Context context) {
        // A context that is not an Activity makes this cast throw ClassCastException.
        return ((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content);
    }

    protected void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    public void defaultClick(View view) {
        toastMsg("敬请期待");
    }

    @Override
    public void toastMsg(String msg) {
        if (!TextUtils.isEmpty(msg))
            ToastUtils.show(msg);
    }

    public void getErrorInfo(Exception e) {
        // The stack trace is written into an in-memory buffer, handed to McApp.setBug as text, and
        // then the bug screen is opened.
        ByteArrayOutputStream stram = new ByteArrayOutputStream();
        PrintStream writer = new PrintStream(stram);
        e.printStackTrace(writer);
        McApp.setBug(stram.toString());
        startActivity(new Intent(this, BugAboutActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        AppManager.getAppManager().removeActivity(this);
    }

    public void openActivity(Context context, Class<?> pClass) {
        Intent intent = new Intent(context, pClass);
        startActivity(intent);
    }

    public int dp(int dp) {
        return Utils.dp2Px(this, dp);
    }

    //将px值转换为dip或dp值，保证尺寸大小不变
    public int px(float px) {
        // Example: density 2.0 and px 45 give 22.5 + 0.5 = 23.0, cast to 23; adding 0.5 before
        // truncating rounds positive values to the nearest integer.
        float scale = getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    public void setBackGroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets the whole window's alpha, where 1 is opaque and 0 fully transparent.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked and requestCode is ignored, so with camera and storage
        // requested together, success depends on the camera alone; an empty result array calls
        // neither callback.
        if (grantResults != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (manager.requestCallback != null)
                    manager.requestCallback.requestSuccess();
            } else {
                if (manager.requestCallback != null)
                    manager.requestCallback.requestFailed();
            }
        }
    }

    public void setStatusBarView(View statusView, boolean init, boolean isSystem) {
        //初始化状态栏参数
        if (statusView == null) return;
        ImmersionBar.with(this)
                .keyboardEnable(init)
                .statusBarView(statusView)
                .statusBarDarkFont(isSystem)
        .init();
    }

    // 请求登录
    public boolean isLogin() {
        // With no token, this opens login selection under ACTIVITY_REQUEST_CODE_LOGIN and returns
        // false, so the caller should stop its action and wait for onActivityResult.
        if (EmptyUtil.isEmpty(App.getInstance().getToken())) {// 未登录判断
            Intent intent = new Intent(this, LoginSelectActivity.class);
            startActivityForResult(intent, BaseConstant.ACTIVITY_REQUEST_CODE_LOGIN);
            return false;
        }
        return true;
    }

    /**
     * Empty hook for subclasses, called only once the needed permissions are held.
     */
    public void baseSelectImage(int max, int type) {
    }

    protected void baseCheckPermission(int max, int type) {
        // A max of 1 needs both camera and storage; any other max needs storage only.
        if (max == 1) {
            if (!manager.checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                showPermissionCamera(max, type);
            } else {
                baseSelectImage(max, type);
            }
        } else {
            if (!manager.checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                showPermissionPhoto(max, type);
            } else {
                baseSelectImage(max, type);
            }
        }
    }

    private void showPermissionCamera(int max, int type) {
        // The prompt explains the request first; confirming asks through manager, a refusal shows
        // manager's own dialog, and closing does nothing.
        PromptThemeDialog dialog = new PromptThemeDialog(this, "拍照选择需授权摄像头和存储权限", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                manager.workwithPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new RuntimePermissionsManager.RequestCallback() {
                    @Override
                    public void requestSuccess() {
                        baseSelectImage(max, type);
                    }

                    @Override
                    public void requestFailed() {
                        manager.showDialog();
                    }
                });
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

    private void showPermissionPhoto(int max, int type) {
        // Same flow as the camera prompt, asking for storage alone.
        PromptThemeDialog dialog = new PromptThemeDialog(this, "从相册选择需授权存储权限", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                manager.workwithPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new RuntimePermissionsManager.RequestCallback() {
                    @Override
                    public void requestSuccess() {
                        baseSelectImage(max, type);
                    }

                    @Override
                    public void requestFailed() {
                        manager.showDialog();
                    }
                });
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

}
