/*
 * Serves both phone login and phone binding, chosen by the type extra read in initView (1, the
 * default, for login; 2 for binding). The user enters a number and the captcha shown in an image
 * keyed by the device id. A successful SMS request hands the phone, captcha and type to
 * LoginPhoneCodeActivity and closes this screen. In login mode a WeChat login is also offered:
 * UMShareAPI fetches the user's openid, name and icon, and thirdLogin sends the openid. A reply
 * with Constant.HTTP_BIND_PHONE_CODE reopens this screen in bind mode. onActivityResult forwards
 * results to UMShareAPI so the authorization can report back.
 */
package com.pridatec.middlepush.activity.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellalin.mclibrary.app.AppManager;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.LoginBean;
import com.pridatec.middlepush.dialog.GetBeansDialog;
import com.pridatec.middlepush.http.Constant;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_code_get)
    ShapeTextView tvCodeGet;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Read once in initView and passed on to LoginPhoneCodeActivity, so the next screen receives
     * the same mode.
     */
    private int type;//1登陆，2绑定

    @Override
    public void initView() {
        setContentView(R.layout.activity_login_phone);
        // A missing extra defaults to 1, so a launch without start() opens login mode.
        type = getIntent().getIntExtra("type",1);
    }

    @Override
    public void setListener() {
        //获取数据
        UMShareConfig config = new UMShareConfig();
        // Asks the SDK to run authorization when getPlatformInfo requests user info.
        config.isNeedAuthOnGetUserInfo(true);

        // umShareAPI stays null until this runs, and both the WeChat click and doAuth depend on
        // it.
        umShareAPI = UMShareAPI.get(this);
        umShareAPI.setShareConfig(config);
    }

    @Override
    public void setOthers() {
        // The back arrow is hidden; ivRight, with its own drawable, serves as the close button
        // instead.
        ivBack.setVisibility(View.GONE);
        ivRight.setImageResource(R.drawable.bg_133);
        ivRight.setVisibility(View.VISIBLE);
        // Any type other than 1 is treated as bind mode and hides the bottom area.
        if (type == 1){
            tvTitle.setText("手机号登录");
            llBottom.setVisibility(View.VISIBLE);
        }else {
            tvTitle.setText("绑定手机号");
            llBottom.setVisibility(View.GONE);
        }
        loadImageCode();
    }


    @OnClick({R.id.iv_right, R.id.tv_code_get,R.id.iv_code,R.id.iv_wechat_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                finish();
                break;
            case R.id.iv_code:
                loadImageCode();
                break;
            case R.id.tv_code_get:
                submitCodeGet();
                break;
            case R.id.iv_wechat_login:
                // Without WeChat installed only a prompt is shown and no authorization starts.
                if (!umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    toastMsg("请安装微信客户端");
                    return;
                }
                doAuth(SHARE_MEDIA.WEIXIN);
                break;
            default:
                break;
        }
    }

    /**
     * etCode plays the role that etImageCode has in ChangePhoneActivity: it is sent as code, with
     * the device id, to the same submitSendPhoneCode request.
     */
    private void submitCodeGet() {
        if (EmptyUtil.isEmpty(etPhone)) {
            toastMsg("请输入手机号");
            return;
        }

        if (EmptyUtil.isEmpty(etCode)) {
            toastMsg("请输入图形验证码");
            return;
        }

        showLoading();

        Map<String, String> map = new HashMap<>();
        String phone = Utils.getText(etPhone);
        String code = Utils.getText(etCode);
        map.put("phone", phone);
        map.put("code", code);
        map.put("device_id", App.getInstance().getMid());

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().submitSendPhoneCode(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (result, isSuccess, resultCode) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel<String> body = (BaseModel<String>) result;
                if (body.code == 0) {
                    // phone and code were captured before the request, so the values passed on are
                    // the ones that were sent, even if the fields changed meanwhile.
                    LoginPhoneCodeActivity.start(this, type, phone,code);
                    finish();
                } else {
                    toastMsg(body.msg);
                }
            }
        });
    }

    /**
     * Skips both caches so each call fetches a new captcha from the unchanged per-device URL.
     */
    private void loadImageCode() {
        Glide.with(this)
                .load(Constant.HTTP_IMAGE_CODE + App.getInstance().getMid())
                .skipMemoryCache(true)//跳过内存
                .diskCacheStrategy(DiskCacheStrategy.NONE)//跳过磁盘缓存
                .into(ivCode);
    }

    /**
     * 微信登录
     */
    private void thirdLogin(String login_open_id, String login_header_image, String login_name) {
        // The WeChat identity goes into static Constant fields before the request, so it stays set
        // after this activity finishes, including when the reply redirects to bind mode.
        Constant.login_open_id = login_open_id;
        Constant.login_name = login_name;
        Constant.login_header_image = login_header_image;
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("openid", login_open_id);
        Observable<BaseModel<LoginBean>> observable = RtRxOkHttp.getApiService().submitWechatLogin(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (result, isSuccess, resultCode) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel<LoginBean> body = (BaseModel<LoginBean>) result;
                if (body.code == 0) {
                    // On success the login selection screen is closed through the app's activity
                    // manager before the session is stored.
                    AppManager.getAppManager().finishActivity(LoginSelectActivity.class);

                    App.getInstance().setLoginSuccess(this, body.data);
                }else if (body.code == Constant.HTTP_BIND_PHONE_CODE){
                    toastMsg(body.msg);
                    LoginPhoneActivity.start(LoginPhoneActivity.this,2);
                    finish();
                } else {
                    toastMsg(body.msg);
                }
            }
        });
    }

    /**
     * 显示赠送页面
     */
    public void showGetBeansDialog() {
        // The activity closes only when the dialog is dismissed, not when it is shown.
        GetBeansDialog beansDialog = new GetBeansDialog(this);
        beansDialog.show();
        beansDialog.setOnDismissListener(dialog -> {
            finish();
        });
    }

    private void doAuth(SHARE_MEDIA share_media) {
        // Results arrive in umAuthListenerUserInfo: onStart shows the loader, and each of
        // onComplete, onError and onCancel hides it.
        umShareAPI.getPlatformInfo(this, share_media, umAuthListenerUserInfo);
    }

    private UMShareAPI umShareAPI;

    private UMAuthListener umAuthListenerUserInfo = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            dismissLoading();
            // A null map ends the flow with the loader hidden and no request sent; only WeChat
            // results go on to thirdLogin.
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                }
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    // openid, name and iconurl are the keys read from the platform's user-info
                    // map; a missing key yields null.
                    String login_open_id = map.get("openid");
                    String login_name = map.get("name");
                    String login_header_image = map.get("iconurl");
                    thirdLogin(login_open_id, login_header_image, login_name);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            dismissLoading();
            toastMsg("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            dismissLoading();
            toastMsg("取消授权");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives the activity result only through this forwarding, which lets the
        // auth flow reach the listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Launch helper: type 1 opens login mode and type 2 bind mode; thirdLogin uses it to switch to
     * bind mode.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context,LoginPhoneActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
}
