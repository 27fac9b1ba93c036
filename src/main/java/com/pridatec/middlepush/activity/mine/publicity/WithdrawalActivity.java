/*
 * Shows the user's withdrawal page. On each resume it fetches withdrawal data, keeps it in data,
 * and fills in the balance text and the WeChat and Alipay bind states. Clicks go through onClick,
 * which reads data, so the explanation page, WeChat binding and fill-all actions do nothing until
 * a fetch has succeeded. WeChat binding runs through UMShareAPI: doAuth asks for the user's
 * platform info, the listener takes the openid from the result, and bindWechat posts it and then
 * refetches so the states refresh. onActivityResult forwards results to UMShareAPI so the platform
 * login can report back.
 */
package com.pridatec.middlepush.activity.mine.publicity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalin.mclibrary.activity.WebActivity;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.WithdrawBean;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现
 */
public class WithdrawalActivity extends BaseActivity {

    //微信的状态
    TextView tvWechatState;
    //支付宝的状态
    TextView tvAlipayState;
    //价格
    EditText etPrice;
    //余额
    TextView tvBalance;
    //提交
    ShapeTextView tvSubmit;

    /**
     * Holds the last successful fetch result and stays null until then, which is why onClick
     * checks it.
     */
    WithdrawBean data;

    private UMShareAPI umShareAPI;

    @Override
    public void initView() {
        setContentView(R.layout.activity_withdrawal);

        UMShareConfig config = new UMShareConfig();
        // Makes the library authorise the user whenever user info is requested through
        // getPlatformInfo.
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI = UMShareAPI.get(this);
        umShareAPI.setShareConfig(config);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume picks up changes made on other screens, such as after
        // returning from BindAlipayActivity.
        getWithdrawData();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                if (data != null) {
                    startActivity(new Intent(this, WebActivity.class).putExtra("url", data.getUrl()).putExtra("title", "提现说明"));
                }
                break;
            case R.id.rl_wechat:
                // Binding starts only when the server reports WeChat as unbound (0), so a tap on
                // an already bound account is ignored.
                if (data != null && data.getWechat_bind() == 0) {
                    if (!umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        toastMsg("请安装微信客户端");
                    } else {
                        doAuth(SHARE_MEDIA.WEIXIN);
                    }
                }
                break;
            case R.id.rl_alipay:
                // Alipay opens its own screen without checking data, and its state is refreshed by
                // onResume on return.
                startActivity(new Intent(this,BindAlipayActivity.class));
                break;
            case R.id.tv_all:
                if (data != null && data.getBalance() != 0){
                    // Fills the amount field with the whole balance, while a zero balance leaves
                    // the field as it is.
                    etPrice.setText(data.getBalance()+"");
                }
                break;

        }
    }

    private void getWithdrawData() {
        Observable observable = RtRxOkHttp.getApiService().getWithdrawData(RequestBodyUtil.createRequestBody(new HashMap()));
        // The callback runs whether or not the request succeeded. Only a successful call with code
        // 0 updates the screen, and any other code shows the server's message.
        RtRxOkHttp.getInstance().createRtRx(observable, (result, isSuccess, requestCode) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel model = (BaseModel) result;
                if (model.code == 0) {
                    data = (WithdrawBean) model.data;
                    tvBalance.setText(String.format("当前账户余额%s元，", data.getBalance()));
                    // A value of 1 shows as bound in grey, and any other value shows as unbound in
                    // red.
                    tvWechatState.setText(data.getWechat_bind() == 1 ? "已绑定" : "未绑定");
                    tvWechatState.setTextColor(Color.parseColor(data.getWechat_bind() == 1 ? "#999999" : "#F70707"));
                    tvAlipayState.setText(data.getAlipay_bind() == 1 ? "已绑定" : "未绑定");
                    tvAlipayState.setTextColor(Color.parseColor(data.getAlipay_bind() == 1 ? "#999999" : "#F70707"));
                } else {
                    toastMsg(model.msg);
                }
            }
        });
    }

    //绑定微信
    private void bindWechat(String openid) {
        showLoading();
        Map map = new HashMap<>();
        map.put("openid", openid);
        Observable observable = RtRxOkHttp.getApiService().bindWechat(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (result, isSuccess, requestCode) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel model = (BaseModel) result;
                if (model.code == 0) {
                    toastMsg("绑定成功");
                    getWithdrawData();
                } else {
                    toastMsg(model.msg);
                }
            }
        });
    }

    //第三方授权并获取用户信息
    private void doAuth(SHARE_MEDIA platform) {
        umShareAPI.getPlatformInfo(this, platform, umAuthListenerUserInfo);
    }

    private UMAuthListener umAuthListenerUserInfo = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissLoading();
            if (null != data) {
                for (Map.Entry entry : data.entrySet()) {

                }
                if (platform == SHARE_MEDIA.WEIXIN) {
                    // The openid is looked up in the returned map and passed on as is.
                    String openid = data.get("openid");
                    bindWechat(openid);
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
        // Forwards the result so the platform authorisation can complete and call the listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
