/*
 * Main screen that hosts five tab fragments in one FrameLayout and switches between them from the
 * bottom tab bar. initView sets the layout, registers for EventBus events and, once the user has
 * agreed to the privacy text, passes the launch intent to OpenInstall. setListener allocates the
 * fragment slots and recovers restored fragments by tag, and setOthers then opens tab 0, shows the
 * agreement dialog if needed and applies exam mode. Tab clicks and MainCourseChangeEvent both go
 * through setTabSelection. OpenInstall wake-up data is cached and sent to the server to be
 * decrypted into a course, live or offline-course screen to open. OtherLoginEvent logs the user
 * out and asks them to log in again, and a second back press within 2 seconds ends the app.
 */
package com.pridatec.middlepush.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sellalin.mclibrary.app.AppManager;
import com.sellalin.mclibrary.dialog.PromptThemeDialog;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.currency.SPUtils;
import com.sellalin.mclibrary.utils.function.JsonPraise;
import com.sellalin.mclibrary.utils.function.StatusbarUtil;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.course.CourseDetailsActivity;
import com.pridatec.middlepush.activity.home.CourseOfflineDetailsActivity;
import com.pridatec.middlepush.activity.live.LiveDescActivity;
import com.pridatec.middlepush.activity.login.LoginSelectActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.base.BaseFragment;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.DecryptBean;
import com.pridatec.middlepush.bean.PersonalinfoBean;
import com.pridatec.middlepush.dialog.MessageProtectionDialog;
import com.pridatec.middlepush.dialog.OtherLoginEvent;
import com.pridatec.middlepush.event.MainCourseChangeEvent;
import com.pridatec.middlepush.fragment.CourseFragment;
import com.pridatec.middlepush.fragment.HomeFragment;
import com.pridatec.middlepush.fragment.LiveFragment;
import com.pridatec.middlepush.fragment.MineFragment;
import com.pridatec.middlepush.fragment.home.DefaultFragment;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import butterknife.BindView;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long firstTime = 0;

    @BindView(R.id.fl_home_container)
    FrameLayout flHomeContainer;
    @BindView(R.id.tv_tab_1)
    TextView tvTab1;
    @BindView(R.id.tv_tab_2)
    TextView tvTab2;
    @BindView(R.id.tv_tab_3)
    TextView tvTab3;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_tab_4)
    TextView tvTab4;
    @BindView(R.id.tv_tab_5)
    TextView tvTab5;
    @BindView(R.id.tv_tab_3_1)
    TextView tvTab31;
    private PromptThemeDialog logoutDialog;
    /**
     * One slot per tab: 0 home, 1 course, 2 live, 3 DefaultFragment under tag "encyclopedias", 4
     * mine. A slot stays null until its fragment is restored or first created.
     */
    BaseFragment[] fragments;

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        StatusbarUtil.setBgTransparent(this);
        // Paired with the unregister in onDestroy; otherLogin and courseChange receive their
        // events on the main thread.
        EventBus.getDefault().register(this);
        // OpenInstall is contacted only after agreement; otherwise onAgree in showAgreement makes
        // the same call later.
        if (App.getInstance().getAgree()) {
            OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (App.getInstance().getAgree()) {
            // Intents delivered to an existing instance also go to OpenInstall, so wake-ups that
            // arrive while the screen is open are handled.
            OpenInstall.getWakeUp(intent, wakeUpAdapter);
        }
    }

    @Override
    public void setListener() {
        // Allocates the slots that setTabSelection and hideFragment index; it must run before any
        // tab is selected.
        fragments = new BaseFragment[5];
        // Fragments restored by the fragment manager are reused so they are hidden and shown
        // like the ones created here.
        String[] tags = {"home", "course", "live", "encyclopedias", "mine"};
        FragmentManager manager = getSupportFragmentManager();
        for (int i = 0; i < tags.length; i++) {
            // findFragmentByTag returns null when no fragment has that tag, and those slots are
            // created on demand in setTabSelection.
            fragments[i] = (BaseFragment) manager.findFragmentByTag(tags[i]);
        }
    }

    @Override
    public void setOthers() {
        setTabSelection(0);
        if (!App.getInstance().getAgree()) {
            showAgreement();
        }
        // In exam mode tvTab31 takes the place of tvTab3 (both open index 2) and tvTab4 is hidden,
        // so index 3 cannot be reached from the tab bar.
        if (App.getInstance().getExamModel()) {
            tvTab3.setVisibility(View.GONE);
            tvTab31.setVisibility(View.VISIBLE);
            tvTab4.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.tv_tab_1, R.id.tv_tab_2, R.id.tv_tab_3, R.id.tv_tab_3_1, R.id.tv_tab_4, R.id.tv_tab_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_1:
                setTabSelection(0);
                break;
            case R.id.tv_tab_2:
                setTabSelection(1);
                break;
            case R.id.tv_tab_3:
                setTabSelection(2);
                break;
            case R.id.tv_tab_3_1:
                setTabSelection(2);
                break;
            case R.id.tv_tab_4:
                setTabSelection(3);
                break;
            case R.id.tv_tab_5:
                // When isLogin returns false, the mine tab is not opened and the current tab stays
                // selected.
                if (!isLogin()) {
                    return;
                }
                setTabSelection(4);
                break;
        }

    }

    /**
     * Handles OpenInstall wake-up callbacks; onDestroy sets this reference to null.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            appData.getChannel();     //获取渠道参数
            String shareJson = appData.getData();         //获取自定义参数
            if (!EmptyUtil.isEmpty(shareJson)) {
                // Only the "data" value of the custom JSON is used, and nothing happens when
                // either string is empty.
                String shareData = JsonPraise.optCode(shareJson, "data");
                if (!EmptyUtil.isEmpty(shareData)) {
                    // The value is cached before the request, so it stays stored even if
                    // decryption fails.
                    SPUtils.saveString("sp_login_share_data", shareData);//缓存分享数据
                    getShareDecrypt(shareData);
                }
            }
        }
    };

    //分享解密
    private void getShareDecrypt(String shareData) {
        Map<String, Object> params = new HashMap<>();
        params.put("data", shareData);
        Observable<BaseModel<DecryptBean>> modelObservable = RtRxOkHttp.getApiService().getShareDecrypt(RequestBodyUtil.createRequestBody(params));
        // The callback gets the result as an Object, which is cast back to the decrypt model when
        // the call succeeds.
        RtRxOkHttp.getInstance().createRtRx(modelObservable, (result, isSuccess, code) -> {
            if (isSuccess) {
                BaseModel<DecryptBean> model = (BaseModel<DecryptBean>) result;
                // Only code 0 with a non-empty id leads anywhere; any other type value opens
                // nothing.
                if (model.code == 0) {
                    if (EmptyUtil.isEmpty(model.data.getId())) {
                        return;
                    }
                    //课程
                    if ("course".equals(model.data.getType())) {
                        CourseDetailsActivity.start(this, model.data.getId());
                    } else if ("live".equals(model.data.getType())) {
                        //直播
                        if (!isLogin()) {
                            // A live room opens only for a logged-in user; course and
                            // offline-course links open without a login check.
                            return;
                        }
                        startActivity(new Intent(this, LiveDescActivity.class).putExtra("roomId", model.data.getId()));
                    } else if ("course_offline".equals(model.data.getType())) {
                        //线下课程
                        startActivity(new Intent(this, CourseOfflineDetailsActivity.class).putExtra("id", Integer.parseInt(model.data.getId())));
                    }
                }
            }
        });
    }

    public void setTabSelection(int index) {
        // Selects a tab with no arguments for the course fragment.
        setTabSelection(index, null);
    }

    //切换底部标签，bundle 作为课程页的参数
    public void setTabSelection(int index, Bundle bundle) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // Every fragment is hidden and every tab view re-enabled first, so exactly one
            // fragment ends up shown and only the chosen tab is disabled.
            hideFragment(transaction, index);
            switch (index) {
                case 0:
                    // View fields can be null once bindings are cleared, hence the checks before
                    // each tab view is touched.
                    if (tvTab1 != null)
                        tvTab1.setEnabled(false);
                    if (fragments[0] == null) {
                        fragments[0] = new HomeFragment();
                        // The tag matches the one setListener looks up, so this fragment is found
                        // again after a restore. commitAllowingStateLoss does not throw after the
                        // state has been saved, but the change may then be lost on restore.
                        transaction.add(R.id.fl_home_container, fragments[0], "home").commitAllowingStateLoss();
                    } else {
                        transaction.show(fragments[0]).commitAllowingStateLoss();
                    }
                    break;
                case 1:
                    if (tvTab2 != null)
                        tvTab2.setEnabled(false);
                    if (fragments[1] == null) {
                        CourseFragment fragment = new CourseFragment();
                        fragment.setArguments(bundle);
                        fragments[1] = fragment;
                        transaction.add(R.id.fl_home_container, fragments[1], "course").commitAllowingStateLoss();
                    } else {
                        transaction.show(fragments[1]).commitAllowingStateLoss();
                    }
                    break;
                case 2:
                    if (tvTab3 != null)
                        tvTab3.setEnabled(false);
                    // Both tab-3 views are disabled, whichever of them is visible.
                    if (tvTab31 != null)
                        tvTab31.setEnabled(false);
                    if (fragments[2] == null) {
                        fragments[2] = new LiveFragment();
                        transaction.add(R.id.fl_home_container, fragments[2], "live").commitAllowingStateLoss();
                    } else {
                        transaction.show(fragments[2]).commitAllowingStateLoss();
                    }
                    break;
                case 3:
                    if (tvTab4 != null)
                        tvTab4.setEnabled(false);
                    if (fragments[3] == null) {
                        fragments[3] = new DefaultFragment();
                        transaction.add(R.id.fl_home_container, fragments[3], "encyclopedias").commitAllowingStateLoss();
                    } else {
                        transaction.show(fragments[3]).commitAllowingStateLoss();
                    }
                    break;
                case 4:
                    if (tvTab5 != null)
                        tvTab5.setEnabled(false);
                    if (fragments[4] == null) {
                        fragments[4] = new MineFragment();
                        transaction.add(R.id.fl_home_container, fragments[4], "mine").commitAllowingStateLoss();
                    } else {
                        transaction.show(fragments[4]).commitAllowingStateLoss();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The index argument is not read; every existing fragment is hidden and all six tab views are
     * enabled.
     */
    private void hideFragment(FragmentTransaction transaction, int index) {
        if (fragments[0] != null)
            transaction.hide(fragments[0]);
        if (fragments[1] != null)
            transaction.hide(fragments[1]);
        if (fragments[2] != null)
            transaction.hide(fragments[2]);
        if (fragments[3] != null)
            transaction.hide(fragments[3]);
        if (fragments[4] != null)
            transaction.hide(fragments[4]);

        if (tvTab1 != null)
            tvTab1.setEnabled(true);
        if (tvTab2 != null)
            tvTab2.setEnabled(true);
        if (tvTab3 != null)
            tvTab3.setEnabled(true);
        if (tvTab31 != null)
            tvTab31.setEnabled(true);
        if (tvTab4 != null)
            tvTab4.setEnabled(true);
        if (tvTab5 != null)
            tvTab5.setEnabled(true);
    }

    /**
     * 隐私协议
     */
    private void showAgreement() {
        // Builds the dialog's title, text and button by parsing a JSON literal with the app name
        // inserted twice; the text carries HTML anchors and line breaks for
        // MessageProtectionDialog to show.
        PersonalinfoBean bean = (PersonalinfoBean) JsonPraise.jsonToObj("{\n" +
                "    \"title\":\"个人隐私保护指引\",\n" +
                "    \"text\":\"　　欢迎您使用" + getResources().getString(R.string.app_name) + "客户端！为了更好地为您提供观看直播，视频、发布评论等相关服务，我们会根据您使用服务的具体功能需要，收集必要的用户信息。您可通过阅读<a href='yinsi'>《隐私协议》</a>和<a href='yonghu'>《用户协议》</a>了解我们收集、使用、存储和共享个人信息的情况，以及对您个人隐私的保护措施。" + getResources().getString(R.string.app_name) + "客户端深知个人信息对您的重要性，我们将以最高标准遵守法律法规要求，尽全力保护您的个人信息安全。<br>　　如果您同意请点击下面的按钮以接受我们的服务。\",\n" +
                "    \"btn\":\"同意\"\n" +
                "}", PersonalinfoBean.class);
        MessageProtectionDialog messageProtectionDialog = new MessageProtectionDialog(MainActivity.this, bean.getTitle(), bean.getText(), bean.getBtn());
        messageProtectionDialog.setOnClickListener(new MessageProtectionDialog.OnItemClikListener() {
            @Override
            public void onAgree() {
                messageProtectionDialog.dismiss();
                // Agreement is stored and initAgreement runs before the OpenInstall call, which
                // mirrors the deferred branch in initView.
                App.getInstance().setAgree(true);
                App.getInstance().initAgreement();
                OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
            }
        });
        // Consuming the back key means the dialog cannot be closed with it; all other keys are
        // left to default handling.
        messageProtectionDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
        messageProtectionDialog.show();

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void otherLogin(OtherLoginEvent event) {
        showOtherLogin();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void courseChange(MainCourseChangeEvent event) {
        Bundle bundle = new Bundle();
        bundle.putInt("typeTag", event.getTypeTag());
        setTabSelection(1, bundle);
    }

    private void showOtherLogin() {
        // Logout happens and every other activity is finished, leaving this one to host the
        // prompt.
        App.getInstance().logout();
        AppManager.getAppManager().finishOtherActivity(this);
        // The dialog is built once and reused; the isShowing check stops repeated events from
        // stacking dialogs.
        if (logoutDialog == null) {
            String str = "登陆信息已过期,请重新登录";
            logoutDialog = new PromptThemeDialog(this, str, new PromptThemeDialog.PromptClickSureListener() {
                @Override
                public void onSure() {
                    // Confirming opens the login screen without finishing this activity; the
                    // dialog cannot be cancelled and onClose does nothing.
                    startActivity(new Intent(MainActivity.this, LoginSelectActivity.class));
                }

                @Override
                public void onClose() {

                }
            });
            logoutDialog.setCancelable(false);
        }
        if (!logoutDialog.isShowing()) {
            logoutDialog.show();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //双击退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with firstTime 10000, a press at 11500 is 1500 ms later, which is at most
            // 2000, so the app exits; a press at 13000 is 3000 ms later, so the toast shows again
            // and firstTime becomes 13000.
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2000毫秒，则不退出
                toastMsg("再按一次退出程序");
                firstTime = secondTime;
                return true;
            } else {//两次按键小于2秒时，退出应用
                doFinish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private void doFinish() {
        // All tracked activities are finished, then System.exit ends the process, so code after
        // doFinish does not run.
        AppManager.getAppManager().finishAllActivity();
        System.exit(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The anonymous adapter holds a reference to this activity, and that reference is dropped
        // here.
        wakeUpAdapter = null;
    }
}
