/*
 * Screen for binding a payment account. On start it asks the server whether an account is already
 * bound, then either shows the bound name and phone read-only or reveals the image-code, SMS-code
 * and bind controls. Binding runs through onClick in three steps: load an image code, request an
 * SMS code with the phone and the typed image code, then submit name, phone and SMS code. Each
 * request goes through RtRxOkHttp with a callback that hides the loading indicator and toasts the
 * server message on a non-zero code. When isOk is false the callback shows nothing.
 */
package com.pridatec.middlepush.activity.mine.publicity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.UserInfoBean;
import com.pridatec.middlepush.http.Constant;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定支付宝
 */
public class BindAlipayActivity extends BaseActivity {
    /**
     * These fields are assigned by the matching ViewBinder, which requires every one of them to
     * exist in the layout.
     */
    TextView tvTitle;
    EditText etName;
    EditText etPhone;
    EditText etImgCode;
    ImageView ivCode;
    LinearLayout llImgCode;
    EditText etCode;
    TextView tvCode;
    LinearLayout llCode;
    ShapeTextView tvBind;
    LinearLayout llTitle;

    @Override
    public void initView() {
        setContentView(R.layout.activity_bind_alipay);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText("绑定支付宝");
        llTitle.setBackgroundColor(Color.parseColor("#FAFAFA"));

        // The response to this lookup sets the visibility of the code rows, the bind button and
        // the editability of the name and phone fields.
        getAlipayInfo();
    }

    public void onClick(View view) {
        // The ViewBinder wires only four views to this method. Any other id falls through to
        // default and is ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_code:
                loadImageCode();
                break;
            case R.id.tv_bind:
                bindAlipay();
                break;
            case R.id.tv_code:
                submitCodeGet();
                break;
            default:
                break;
        }
    }

    /**
     * 获取支付宝信息
     */
    private void getAlipayInfo() {
        // The lookup sends an empty body.
        Map<String, Object> map = new HashMap<>();
        Observable<BaseModel<UserInfoBean>> observable = RtRxOkHttp.getApiService().getAlipayInfo(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isOk, requestCode) -> {
            dismissLoading();
            if (isOk) {
                BaseModel<UserInfoBean> baseModel = (BaseModel<UserInfoBean>) data;
                if (baseModel.code == 0) {
                    // Code 0 with null data means no account is bound yet, so the code rows and
                    // bind button are shown and a first image code is fetched. Otherwise the bound
                    // name and phone are filled in and disabled, and the bind controls are hidden.
                    if (baseModel.data == null) {
                        llCode.setVisibility(View.VISIBLE);
                        llImgCode.setVisibility(View.VISIBLE);
                        tvBind.setVisibility(View.VISIBLE);
                        loadImageCode();
                    } else {
                        llCode.setVisibility(View.GONE);
                        llImgCode.setVisibility(View.GONE);
                        tvBind.setVisibility(View.GONE);
                        etName.setEnabled(false);
                        etPhone.setEnabled(false);
                        etName.setText(baseModel.data.getName());
                        etPhone.setText(baseModel.data.getPhone());
                    }
                } else {
                    toastMsg(baseModel.msg);
                }
            }
        });
    }

    /**
     * 提交获取验证码
     */
    private void submitCodeGet() {
        // Both checks run before showLoading, so rejected input never leaves the loading indicator
        // on screen.
        if (EmptyUtil.isEmpty(etPhone)) {
            toastMsg("请输入手机号");
            return;
        }

        if (EmptyUtil.isEmpty(etImgCode)) {
            toastMsg("请输入图形验证码");
            return;
        }

        showLoading();

        Map<String, Object> map = new HashMap<>();

        String phone = Utils.getText(etPhone);
        String code = Utils.getText(etImgCode);
        map.put("phone", phone);
        map.put("code", code);
        // The same device id is appended to the image-code URL in loadImageCode, so the server
        // receives the typed code together with the id the image was requested under.
        map.put("device_id", App.getInstance().getMid());

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().submitSendPhoneCode(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isOk, requestCode) -> {
            dismissLoading();
            if (isOk) {
                BaseModel<String> baseModel = (BaseModel<String>) data;
                if (baseModel.code == 0) {
                    //验证码发送成功
                    toastMsg(baseModel.msg);
                } else {
                    toastMsg(baseModel.msg);
                }
            }
        });
    }

    /**
     * 绑定支付宝
     */
    private void bindAlipay() {
        // Fields are checked in order: name, phone, SMS code. The first empty field stops
        // submission with its own toast. The image code is neither checked nor sent here; it is
        // used only when requesting the SMS.
        if (EmptyUtil.isEmpty(etName)) {
            toastMsg("请输入真实姓名");
            return;
        }
        if (EmptyUtil.isEmpty(etPhone)) {
            toastMsg("请输入手机号");
            return;
        }
        if (EmptyUtil.isEmpty(etCode)) {
            toastMsg("请输入短信验证码");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("name", Utils.getText(etName));
        map.put("phone", Utils.getText(etPhone));
        map.put("code", Utils.getText(etCode));
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().bindAlipay(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isOk, requestCode) -> {
            dismissLoading();
            if (isOk) {
                BaseModel<String> baseModel = (BaseModel<String>) data;
                // Only code 0 closes the screen. Any other code keeps the form open and shows the
                // server message.
                if (baseModel.code == 0) {
                    toastMsg("绑定成功");
                    finish();
                } else {
                    toastMsg(baseModel.msg);
                }
            }
        });
    }

    /**
     * 加载图形验证码，不使用缓存以便每次刷新
     */
    private void loadImageCode() {
        // The URL is identical on every call for a given device id. Because of that, both Glide
        // caches are skipped; with either cache on, a tap would redisplay the stored picture
        // instead of fetching a new code.
        Glide.with(BindAlipayActivity.this)
                .load(Constant.HTTP_IMAGE_CODE + App.getInstance().getMid())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivCode);
    }
}
