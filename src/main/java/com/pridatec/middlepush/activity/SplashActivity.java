/*
 * Splash screen that asks the server for version data before letting the user in. On a successful
 * reply it first records whether the installed version matches the server's exam_verison field. It
 * then shows a non-cancelable update dialog when the versions differ, or else reveals the enter
 * button and schedules an automatic jump to MainActivity after two seconds. A failed request
 * offers a retry dialog that runs the version request again or closes the screen. The enter button
 * and the delayed jump both lead to MainActivity; isEnter and the handler cleanup in onDestroy
 * stop the jump from firing after the user has already entered.
 */
package com.pridatec.middlepush.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.sellalin.mclibrary.activity.VersionUpdateActivity;
import com.sellalin.mclibrary.dialog.PromptThemeDialog;
import com.sellalin.mclibrary.dialog.UpdateDialog;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.VersionBean;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;
import io.rong.imkit.utils.StatusBarUtil;

import java.util.HashMap;

public class SplashActivity extends BaseActivity {

    ShapeTextView tvEnter;

    /**
     * Set by the enter button so the delayed jump in doNext does not start MainActivity a second
     * time.
     */
    private Boolean isEnter = false;

    private final Handler handler = new Handler();

    @Override
    public void initView() {
        setContentView(R.layout.activity_splash);
        blackFontStatusBar = false;
        StatusBarUtil.setTranslucentStatus(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        getVersionController();
    }

    private void getVersionController() {
        showLoading();
        new HashMap<>();
        Observable<BaseModel<VersionBean>> versionData = RtRxOkHttp.getApiService().getVersionData();
        RtRxOkHttp.getInstance().createRtRx(versionData, new HttpRxListener() {
            @Override
            public void httpResponse(Object data, boolean success, int requestCode) {
                dismissLoading();
                if (success) {
                    BaseModel<VersionBean> res = (BaseModel<VersionBean>) data;
                    if (res.code == 0) {
                        VersionBean versionInfo = res.data;
                        // True only when data is present and the installed version name equals
                        // exam_verison exactly; a null body sets it false.
                        App.getInstance().setExamModel(versionInfo != null && Utils.getVersionName(SplashActivity.this).equals(versionInfo.exam_verison));
                        // Any difference counts, not only a newer server version. Installed 1.2.0
                        // with server 1.1.0 still shows the update dialog, and the enter button
                        // stays hidden.
                        if (versionInfo != null && !versionInfo.getVersion().equals(Utils.getVersionName(SplashActivity.this))) {
                            //版本
                            showUpdate(versionInfo);
                        } else {
                            tvEnter.setVisibility(View.VISIBLE);
                            doNext();
                        }
                    }
                } else {
                    requestVersion();
                }
            }
        }, 1);
    }

    private void requestVersion() {
        new PromptThemeDialog(this, "连接服务器失败，重新尝试?", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                getVersionController();
            }

            @Override
            public void onClose() {
                finish();
            }
        }).show();
    }

    private void doNext() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isEnter) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            }
        }, 2000);
    }

    public void showUpdate(VersionBean versionInfo) {
        UpdateDialog updateDialog = new UpdateDialog(SplashActivity.this, "更新至" + versionInfo.getVersion(), "版本升级", new UpdateDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                Intent intent = new Intent(SplashActivity.this, VersionUpdateActivity.class);
                intent.putExtra("url", versionInfo.getApk_url());
                intent.putExtra("type", "apk");
                intent.putExtra("msg", "版本更新中请稍后");
                startActivity(intent);
            }
        });
        updateDialog.setOnlyInfo(true);
        // Not cancelable, so back or an outside tap cannot dismiss it and skip the update.
        updateDialog.setCancelable(false);
        updateDialog.show();
    }

    public void onViewClicked() {
        isEnter = true;
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending two-second jump so it cannot start MainActivity after this screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
