/*
 * Runs a two-step phone number change: the user first confirms the current number with an SMS
 * code, then enters and confirms a new one. The type field holds the step, 1 for the current
 * number and 2 for the new one, and onViewClicked picks the submit request from it. A successful
 * first step switches type and clears the form through resetView. A captcha image keyed by the
 * device id gates each SMS request, and a CountDown disables the send button while it runs; it is
 * cancelled in resetView and onDestroy.
 */
package com.pridatec.middlepush.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.CountDown;
import com.sellalin.mclibrary.views.shape.ShapeEditText;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.http.Constant;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    ShapeEditText etPhone;
    @BindView(R.id.et_image_code)
    ShapeEditText etImageCode;
    @BindView(R.id.iv_image_code)
    ImageView ivImageCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    ShapeEditText etCode;
    @BindView(R.id.tv_submit)
    ShapeTextView tvSubmit;
    /**
     * Step selector read by the submit click; only a successful submitOldPhone changes it, from 1
     * to 2, and nothing sets it back.
     */
    int type = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_change_phone);

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        // Title for step 1; resetView replaces it when step 2 begins.
        tvTitle.setText("换绑手机号");
        // The first captcha is fetched as soon as the screen is set up.
        loadImageCode();
    }


    @OnClick({R.id.iv_back, R.id.iv_image_code, R.id.tv_get_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_image_code:
                loadImageCode();
                break;
            case R.id.tv_get_code:
                submitCodeGet();
                break;
            case R.id.tv_submit:
                // One button, two requests: after a successful first submit type is 2, so the next
                // tap sends setChangePhone with the new number instead of setChangePhoneOne.
                if (type == 1) {
                    submitOldPhone();
                } else {
                    submitNewPhone();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Requests an SMS code for the number in etPhone together with the captcha from etImageCode.
     * Both fields must be non-empty, otherwise only a prompt is shown. On body.code 0 the send
     * button is locked by startCountDown; any other code shows body.msg.
     */
    private void submitCodeGet() {
        if (EmptyUtil.isEmpty(etPhone)) {
            toastMsg("请输入手机号");
            return;
        }

        if (EmptyUtil.isEmpty(etImageCode)) {
            toastMsg("请输入图形验证码");
            return;
        }

        showLoading();

        Map<String, String> map = new HashMap<>();
        String phone = Utils.getText(etPhone);
        String code = Utils.getText(etImageCode);
        map.put("phone", phone);
        map.put("code", code);
        // The same device id that loadImageCode appends to the captcha image URL, pairing this
        // request with the image the user just read.
        map.put("device_id", App.getInstance().getMid());
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().submitSendPhoneCode(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (result, isSuccess, resultCode) -> {
            dismissLoading();
            // The result is cast and read only when the callback's isSuccess flag is true.
            // Otherwise the loader is hidden and nothing else happens.
            if (isSuccess) {
                BaseModel<String> body = (BaseModel<String>) result;
                if (body.code == 0) {
                    startCountDown();
                } else {
                    toastMsg(body.msg);
                }
            }
        });
    }

    /**
     * Null until the first successful code request; each later success replaces it with a new
     * CountDown.
     */
    CountDown countDown;

    private void startCountDown() {
        // Disabled before the countdown starts so the button cannot send another request while it
        // runs; onFinish re-enables it.
        tvGetCode.setEnabled(false);
        countDown = new CountDown(60, 1, new CountDown.CountDownCallback() {
            @Override
            public void ongoingCallback(long millisUntilFinished) {
                // The label shows the raw value passed to ongoingCallback followed by " s".
                tvGetCode.setText(String.format("%s s", millisUntilFinished));
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("发送验证码");
            }
        });
        countDown.start();
    }

    /**
     * Step 1 confirms the current number with its SMS code through setChangePhoneOne; the captcha
     * field is not sent. Success advances to step 2 instead of closing the screen.
     */
    private void submitOldPhone() {
        if (EmptyUtil.isEmpty(etPhone)) {
            toastMsg("请输入手机号");
            return;
        }

        if (EmptyUtil.isEmpty(etCode)) {
            toastMsg("请输入验证码");
            return;
        }

        showLoading();

        Map<String, String> map = new HashMap<>();
        String phone = Utils.getText(etPhone);
        String code = Utils.getText(etCode);
        map.put("phone", phone);
        map.put("code", code);

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().setChangePhoneOne(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (result, isSuccess, resultCode) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel<String> body = (BaseModel<String>) result;
                if (body.code == 0) {
                    type = 2;
                    resetView();
                } else {
                    toastMsg(body.msg);
                }
            }
        });
    }

    /**
     * Clears all three inputs, loads a fresh captcha and stops any running countdown, so step 2
     * starts with an empty form and an enabled send button.
     */
    private void resetView() {
        etPhone.setText("");
        etImageCode.setText("");
        etCode.setText("");
        etPhone.requestFocus();
        loadImageCode();
        if (countDown != null) {
            // onFinish runs first to re-enable the button and restore its label at once, then
            // cancel stops further ticks.
            countDown.onFinish();
            countDown.cancel();
        }
        tvSubmit.setText("完成");
        tvTitle.setText("请输入新手机号");
    }

    /**
     * Step 2 submits the new number with its SMS code through setChangePhone; on body.code 0 the
     * screen shows a success toast and closes.
     */
    private void submitNewPhone() {
        if (EmptyUtil.isEmpty(etPhone)) {
            toastMsg("请输入手机号");
            return;
        }

        if (EmptyUtil.isEmpty(etCode)) {
            toastMsg("请输入验证码");
            return;
        }

        showLoading();

        Map<String, String> map = new HashMap<>();
        String phone = Utils.getText(etPhone);
        String code = Utils.getText(etCode);
        map.put("phone", phone);
        map.put("code", code);

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().setChangePhone(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (result, isSuccess, resultCode) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel<String> body = (BaseModel<String>) result;
                if (body.code == 0) {
                    toastMsg("修改成功");
                    finish();
                } else {
                    toastMsg(body.msg);
                }
            }
        });
    }

    /**
     * Both Glide caches are skipped, so each call downloads a new image even though the URL stays
     * the same for this device; this is what lets a tap on the image refresh the captcha.
     */
    private void loadImageCode() {
        Glide.with(this)
                .load(Constant.HTTP_IMAGE_CODE + App.getInstance().getMid())
                .skipMemoryCache(true)//跳过内存
                .diskCacheStrategy(DiskCacheStrategy.NONE)//跳过磁盘缓存
                .into(ivImageCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks do not keep updating the views of a destroyed
        // activity.
        if (countDown != null) {
            countDown.cancel();
        }
    }
}
