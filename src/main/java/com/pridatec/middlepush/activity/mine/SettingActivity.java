/*
 * Settings screen that shows the app's version name and turns taps on its rows into navigation, an
 * update check or logout. The BaseActivity hooks inflate the layout and fill in the title and
 * version text. Clicks arrive through the view binder at onViewClicked, which dispatches by view
 * ID. The version row asks the server for the newest version and, when it differs from the
 * installed one, shows a non-cancellable update dialog that hands the download address to
 * VersionUpdateActivity. Logout sits behind a confirmation dialog.
 */
package com.pridatec.middlepush.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.mclibrary.activity.VersionUpdateActivity;
import com.sellalin.mclibrary.app.AppManager;
import com.sellalin.mclibrary.dialog.PromptThemeDialog;
import com.sellalin.mclibrary.dialog.UpdateDialog;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.MainActivity;
import com.pridatec.middlepush.activity.mine.address.AddressManageActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.VersionBean;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RtRxOkHttp;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_userinfo)
    TextView tvUserinfo;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;


    @Override
    public void initView() {
        setContentView(R.layout.activity_setting);

    }


    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        // The version name shown here is the same value the update check later compares against
        // the server's version.
        tvVersionName.setText(Utils.getVersionName(this));
        tvTitle.setText("设置");

    }


    @OnClick({R.id.iv_back, R.id.tv_userinfo, R.id.tv_account, R.id.tv_address, R.id.tv_version, R.id.tv_exit})
    public void onViewClicked(View view) {
        // One handler serves all six bound rows, and each case is keyed by the clicked view's ID.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_userinfo:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.tv_account:
                startActivity(new Intent(this, AccountSecurityActivity.class));
                break;
            case R.id.tv_address:
                // The false flag is passed straight to AddressManageActivity.start, which decides
                // its meaning.
                AddressManageActivity.start(this, false);
                break;
            case R.id.tv_version:
                getVersionController();
                break;
            case R.id.tv_exit:
                logoutDialog();
                break;
        }
    }

    private void logoutDialog() {
        // Logout runs only from onSure; closing the dialog does nothing, and the user stays signed
        // in.
        new PromptThemeDialog(this, "确定退出该账号吗？", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                logout();
            }

            @Override
            public void onClose() {

            }
        }).show();
    }

    private void logout() {
        // Order matters here: the app-level session is cleared first, then finishAllActivity
        // closes the open screens, and only then is a fresh MainActivity started.
        App.getInstance().logout();
        AppManager.getAppManager().finishAllActivity();
        startActivity(new Intent(this, MainActivity.class));
    }

    private void getVersionController() {
        Map<String, Object> map = new HashMap<>();
        Observable<BaseModel<VersionBean>> observable = RtRxOkHttp.getApiService().getVersionData();
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object object, boolean isSuc, int whereFrom) {

                // Only a successful request with code 0 reaches the comparison; every other
                // outcome leaves the screen silent.
                if (isSuc) {
                    BaseModel<VersionBean> mBaseModel = (BaseModel) object;
                    if (mBaseModel.code == 0) {
                        VersionBean versionBean = mBaseModel.data;
                        // Any string difference counts as an update, since there is no numeric
                        // ordering. A server version of 1.2.0 against an installed 1.3.0 still
                        // offers the update. A null payload falls through to the up-to-date
                        // message.
                        if (versionBean != null && !versionBean.getVersion().equals(Utils.getVersionName(SettingActivity.this))) {
                            showUpdate(versionBean);
                        } else
                            toastMsg("您当前已是最新版本");

                    }
                }
            }
        }, 1);
    }

    public void showUpdate(VersionBean versionBean) {

        // The dialog title carries the server's version string. The listener captures versionBean,
        // so the download address is read only when the user confirms.
        final UpdateDialog dialog = new UpdateDialog(this, "更新至" + versionBean.getVersion(), "版本升级", new UpdateDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                Intent intent = new Intent(SettingActivity.this, VersionUpdateActivity.class);
                // Passes the APK address, a type of apk and a waiting message as extras to
                // VersionUpdateActivity.
                intent.putExtra("url", versionBean.getApk_url());
                intent.putExtra("type", "apk");
                intent.putExtra("msg", "版本更新中请稍后");
                startActivity(intent);
            }
        });
        dialog.setOnlyInfo(true);
        // With cancelling off, the back key and outside taps cannot dismiss the dialog, and the
        // listener supplies only onSure.
        dialog.setCancelable(false);

        dialog.show();
    }

}
