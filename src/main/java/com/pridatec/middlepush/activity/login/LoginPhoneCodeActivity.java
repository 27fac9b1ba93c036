/*
 * Verification-code screen that completes either a phone login or a phone bind that uses the
 * third-party profile kept in Constant. The launching intent supplies the mode, phone and image
 * code. Characters typed into etCode are moved one by one into codesList, which showCode mirrors
 * into the boxes in llCodes. The resend button requests a new code and runs a countdown that keeps
 * it disabled, and the login button checks agreement and four digits before posting to the login
 * or bind endpoint. Install data read through OpenInstall is saved to shared preferences and sent
 * with either request.
 */
package com.pridatec.middlepush.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sellalin.mclibrary.activity.WebActivity;
import com.sellalin.mclibrary.app.AppManager;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.currency.SPUtils;
import com.sellalin.mclibrary.utils.function.JsonPraise;
import com.sellalin.mclibrary.views.CountDown;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.LoginBean;
import com.pridatec.middlepush.http.Constant;
import com.pridatec.middlepush.http.HttpUtils;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginPhoneCodeActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvPhone;
    LinearLayout llCodes;
    TextView tvAgain;
    CheckBox cbAgree;
    EditText etCode;

    /**
     * Mode from the intent: 1, the default when absent, sends the code to the login endpoint; any
     * other value sends it to the bind endpoint.
     */
    private int type;
    String phone;
    String imageCode;
    /**
     * Entered digits as single-character strings, never more than four; this list, not etCode,
     * holds the code, since etCode is emptied after every input.
     */
    private List<String> codesList = new ArrayList<>();

    /**
     * Kept so onDestroy can cancel the running countdown.
     */
    CountDown countDown;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login_phone_code);

        type = getIntent().getIntExtra("type", 1);
        phone = getIntent().getStringExtra("phone");
        imageCode = getIntent().getStringExtra("imageCode");
    }

    @Override
    public void setListener() {
        setCodeListener();
        // Draws the empty boxes and the initial highlight before any digit is typed.
        showCode();

        initOpenInstall();
    }

    @Override
    public void setOthers() {
        tvTitle.setText("验证手机号");
        tvPhone.setText(phone);

        // The countdown starts as soon as the screen is set up, so resend stays disabled until it
        // finishes.
        startCountDown();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_again:
                submitCodeGet();
                break;
            case R.id.tv_agreement_privacy:
                // The page address is fetched by key, and the web screen is opened from the
                // callback with that URL and a fixed title.
                HttpUtils.getH5Url("yinsi_xieyi", url -> startActivity(new Intent(this, WebActivity.class)
                        .putExtra("url", (String) url)
                        .putExtra("title", "隐私协议")));
                break;
            case R.id.tv_agreement_user:
                HttpUtils.getH5Url("user_xieyi", url -> startActivity(new Intent(this, WebActivity.class)
                        .putExtra("url", (String) url)
                        .putExtra("title", "用户协议")));
                break;
            case R.id.tv_login:
                // Both branches run the same agreement and four-digit checks before sending.
                if (type == 1) {
                    submitLogin();
                } else {
                    submitBindPhone();
                }
                break;
        }
    }

    /**
     * Entry point for callers; type, phone and imageCode become the extras read back in initView.
     */
    public static void start(Context context, int type, String phone, String imageCode) {
        Intent intent = new Intent(context, LoginPhoneCodeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        intent.putExtra("imageCode", imageCode);
        context.startActivity(intent);
    }

    /**
     * openinstall
     */
    private void initOpenInstall() {
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                //获取渠道数据
                String channelCode = appData.getChannel();
                //获取自定义数据
                String bindData = appData.getData();
                // Only the data field inside the install payload is kept; an empty payload or an
                // empty field leaves any earlier saved value in place.
                if (!EmptyUtil.isEmpty(bindData)) {
                    bindData = JsonPraise.optCode(bindData, "data");
                    if (!EmptyUtil.isEmpty(bindData)) {
                        // submitLogin and submitBindPhone read this key and attach the value as
                        // the data parameter.
                        SPUtils.saveString("sp_login_share_data", bindData);
                    }
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void submitCodeGet() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // The image code from the launching intent is sent again with the phone and device id for
        // the resend.
        params.put("code", imageCode);
        params.put("device_id", App.getInstance().getMid());
        Observable observable = RtRxOkHttp.getApiService()
                .submitSendPhoneCode(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (result, success, from) -> {
            dismissLoading();
            // A failed request only hides the loading view; on success, code 0 restarts the
            // countdown and any other code shows the server message.
            if (success) {
                BaseModel body = (BaseModel) result;
                if (body.code == 0) {
                    startCountDown();
                } else {
                    toastMsg(body.msg);
                }
            }
        });
    }

    private void startCountDown() {
        // Disabling resend while counting prevents overlapping requests and countdowns; onFinish
        // re-enables it.
        tvAgain.setEnabled(false);
        countDown = new CountDown(60, 1, new CountDown.CountDownCallback() {
            @Override
            public void ongoingCallback(long time) {
                String mSeconds = String.format("再次发送 %s s", time);
                SpannableStringBuilder ssb = new SpannableStringBuilder(mSeconds);
                // The text before the number is five characters including the space, so the span
                // covers exactly the digits: for time 9 it colours index 5 to 6, and for time 10
                // index 5 to 7.
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LoginPhoneCodeActivity.this,
                                R.color.colorPrimary)),
                        5, 5 + String.valueOf(time).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAgain.setText(ssb);
            }

            @Override
            public void onFinish() {
                tvAgain.setEnabled(true);
                tvAgain.setText("获取验证码");
            }
        });
        countDown.start();
    }

    /**
     * 登录
     */
    private void submitLogin() {
        if (!cbAgree.isChecked()) {
            toastMsg("请阅读并同意用户及隐私协议");
            return;
        }
        // Four matches the most codesList can hold; fewer entries mean the code is incomplete.
        if (codesList.size() < 4) {
            toastMsg("请输入验证码");
            return;
        }
        // Joins the digits in entry order, for example ["1","2","3","4"] becomes 1234.
        StringBuilder sb = new StringBuilder();
        for (String s : codesList) {
            sb.append(s);
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", sb);
        String bindData = SPUtils.getString(this, "sp_login_share_data", "");
        if (!EmptyUtil.isEmpty(bindData)) {
            params.put("data", bindData);
        }
        Observable observable = RtRxOkHttp.getApiService()
                .submitPhoneLogin(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (result, success, from) -> {
            dismissLoading();
            if (success) {
                BaseModel body = (BaseModel) result;
                if (body.code == 0) {
                    // On code 0 the selection screen is finished and the returned data goes to
                    // setLoginSuccess; any other code only shows the server message.
                    AppManager.getAppManager().finishActivity(LoginSelectActivity.class);
                    App.getInstance().setLoginSuccess(this, (LoginBean) body.data);
                } else {
                    toastMsg(body.msg);
                }
            }
        });
    }

    /**
     * 绑定手机号
     */
    private void submitBindPhone() {
        if (!cbAgree.isChecked()) {
            toastMsg("请阅读并同意用户及隐私协议");
            return;
        }
        if (codesList.size() < 4) {
            toastMsg("请输入验证码");
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String s : codesList) {
            sb.append(s);
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", sb);
        // These profile values are the ones LoginSelectActivity.thirdLogin stores, so the bind
        // request depends on that flow having run earlier in this process.
        params.put("openid", Constant.login_open_id);
        params.put("nickname", Constant.login_name);
        params.put("head_img", Constant.login_header_image);
        String bindData = SPUtils.getString(this, "sp_login_share_data", "");
        if (!EmptyUtil.isEmpty(bindData)) {
            params.put("data", bindData);
        }
        Observable observable = RtRxOkHttp.getApiService().submitWechatBindPhone(
                RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (result, success, from) -> {
            dismissLoading();
            if (success) {
                BaseModel body = (BaseModel) result;
                if (body.code == 0) {
                    AppManager.getAppManager().finishActivity(LoginSelectActivity.class);
                    App.getInstance().setLoginSuccess(this, (LoginBean) body.data);
                } else {
                    toastMsg(body.msg);
                }
            }
        });
    }

    private void setCodeListener() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The setText("") below re-enters this method with empty text; this guard ends
                // that nested call.
                if (s == null || s.length() <= 0) {
                    return;
                }
                // Clearing the field after each input means every new keystroke or paste arrives
                // here as fresh text.
                etCode.setText("");
                for (int i = 0; i < s.length(); i++) {
                    // Characters beyond the fourth are dropped: pasting 123456 into an empty list
                    // adds 1, 2, 3 and 4 and ignores 5 and 6.
                    if (codesList.size() < 4) {
                        codesList.add(s.toString().substring(i, i + 1));
                        showCode();
                    }
                }
            }
        });
        etCode.setOnKeyListener((v, keyCode, event) -> {
            // Because the field is kept empty, delete is handled here on key-down only and removes
            // the last stored digit; returning true consumes the event, and with an empty list the
            // key is passed on.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && codesList.size() > 0) {
                codesList.remove(codesList.size() - 1);
                showCode();
                return true;
            }
            return false;
        });
    }

    private void showCode() {
        // Every child of llCodes is cast to ShapeTextView; box i shows digit i or blank, and all
        // strokes are reset to black first.
        for (int i = 0; i < llCodes.getChildCount(); i++) {
            ShapeTextView tv = (ShapeTextView) llCodes.getChildAt(i);
            if (codesList.size() > i) {
                tv.setText(codesList.get(i));
            } else {
                tv.setText("");
            }
            tv.setStokeColor(ContextCompat.getColor(this, R.color.black));
        }
        // Then the first box that EmptyUtil.isEmpty reports as empty gets the primary stroke, and
        // the loop stops there.
        for (int i = 0; i < llCodes.getChildCount(); i++) {
            ShapeTextView tv = (ShapeTextView) llCodes.getChildAt(i);
            if (EmptyUtil.isEmpty(tv)) {
                tv.setStokeColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops tick callbacks from updating tvAgain after the screen is destroyed.
        if (countDown != null) {
            countDown.cancel();
        }
    }
}
