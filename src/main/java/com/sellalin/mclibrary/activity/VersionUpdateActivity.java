/*
 * Downloads a file named by Intent extras while showing a progress bar and percent text, then
 * closes itself. Before downloading it checks write-external-storage permission. If that is
 * missing it requests it with code 321. On denial it offers a dialog that sends the user to app
 * settings, and onResume retries once they return. On success it sets result 1002 and, when type
 * is "apk", opens the file for install. On failure it deletes the target path. The back key is
 * swallowed throughout, and onDestroy pauses the downloader.
 */
package com.sellalin.mclibrary.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sellalin.mclibrary.R;
import com.sellalin.mclibrary.basic.McBaseActivity;
import com.sellalin.mclibrary.utils.currency.ClearCacheUtil;
import com.sellalin.mclibrary.utils.currency.FileUtils;
import com.sellalin.mclibrary.utils.okHttp.DownloadUtil;
import com.sellalin.mclibrary.views.CustomProgressBar;

import java.io.File;

/**
 * 版本更新
 */

public class VersionUpdateActivity extends McBaseActivity {

    /**
     * Target location from the Intent. When empty, updateApp replaces it with FileUtils' local
     * "download/apk" path.
     */
    String path = null;
    /**
     * Set as the result only when a download succeeds. Cancel and failure leave no result.
     */
    private static final int RESULT_SCHOOL = 1002;
    private String url;
    private String msg;
    private String type;
    private TextView tvMsg;
    private TextView tvPercent;
    private String fileName;
    private CustomProgressBar customProgressBar;
    /**
     * Set just before opening app settings, so the next onResume retries the download once.
     */
    Boolean isOPenPermission = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first: it binds the views and reads the extras that setOthers and
        // updateApp use.
        initView();
        setOthers();
    }

    /**
     * 权限
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};


    public void initView() {
        setContentView(R.layout.dialog_download_progress);
        customProgressBar = findView(R.id.jindu);
        tvPercent = findView(R.id.baifenbi);
        tvMsg = findView(R.id.tv_msg);
        url = getIntent().getStringExtra("url");
        msg = getIntent().getStringExtra("msg");
        path = getIntent().getStringExtra("path");
        type = getIntent().getStringExtra("type");
        fileName = getIntent().getStringExtra("fileName");


        if (TextUtils.isEmpty(msg)) {
            msg = "正在下载中，请稍后";
        }
        if (TextUtils.isEmpty(url)) {
            // An empty url only shows a toast. The flow continues and the download is still
            // attempted with it.
            toastMsg("文件下载地址不可为空");
        }
    }

    public void setOthers() {
        tvPercent.setText("0%");
        tvMsg.setText(msg);
        updateApp();
    }


    private void updateApp() {
        // Only the first entry of PERMISSIONS_STORAGE is checked. Request code 321 must match the
        // case handled in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(VersionUpdateActivity.this, PERMISSIONS_STORAGE[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    VersionUpdateActivity.this,
                    PERMISSIONS_STORAGE,
                    321
            );
        } else {
            if (TextUtils.isEmpty(path))
                path = FileUtils.getLocalPath(this, "download/apk");
            // The target path is passed to FileUtils.deleteFile each time the download starts,
            // before any new data arrives.
            FileUtils.deleteFile(new File(path));
            DownloadUtil.get().download(url, path, fileName, "-1", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String url, String path) {
                    // Set before finish so the caller receives 1002.
                    setResult(RESULT_SCHOOL);
                    Log.e("qyh", "下载成功");
                    // Uses the path reported by the downloader, not the activity's path field.
                    localFile = new File(path);
                    if ("apk".equals(VersionUpdateActivity.this.type)) {
                        // If opening the file throws, the activity's own path is deleted instead.
                        // finish still runs either way.
                        try {
                            startInstall();
                        } catch (Exception e) {
                            try {
                                FileUtils.deleteFile(new File(VersionUpdateActivity.this.path));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            e.printStackTrace();
                        }
                    }
                    finish();
                }

                @Override
                public void onDownloading(String fileLength, int progress) {
                    // Values up to 100 are treated as a percentage: 45 gives a bar of 0.45 and
                    // "45%". Larger values reset the bar to 0 and show the value formatted by
                    // ClearCacheUtil.getFormatSize.
                    if (progress < 101) {
                        customProgressBar.setPercent((double) progress / (double) 100);
                        tvPercent.setText(progress + "%");
                    } else {
                        customProgressBar.setPercent(0);
                        tvPercent.setText(ClearCacheUtil.getFormatSize(progress));
                    }
                }

                @Override
                public void onDownloadFailed(String url) {
                    toastMsg("文件下载失败,请重试");
                    try {
                        // No path parameter exists here, so this deletes the activity's target
                        // path.
                        localFile = new File(path);
                        FileUtils.deleteFile(localFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }
            });
        }
    }


    /**
     * Written by the download callbacks and read by startInstall.
     */
    File localFile;

    private void startInstall() {
        FileUtils.openFile(this, localFile);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isOPenPermission) {
            // Cleared before retrying, so later resumes do not restart the download.
            isOPenPermission = false;
            updateApp();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including the normal finish after success or failure.
        DownloadUtil.get().pause();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back-key event is consumed, so the user cannot leave mid-download this way.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 321:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial and shows the dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户允许该权限
                    updateApp();
                } else {
                    showDialog();
                }
                break;
        }
    }


    public void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage("该操作需要被赋予相应的权限，不开启将无法正常工作！").setPositiveButton("开启",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Flag set before leaving for settings so onResume knows to re-run
                        // updateApp.
                        isOPenPermission = true;
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling closes the activity without setting any result.
                finish();
            }
        }).create();
        dialog.show();
        // The window size is adjusted after show(), once the dialog's window exists.
        Window window = dialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.95);    //宽度设置为屏幕的0.95,根据实际情况调整
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);     //设置生效
    }

}
