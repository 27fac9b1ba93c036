package com.pridatec.middlepush.wxapi;

import android.content.Intent;

import com.pridatec.middlepush.app.AccountConstant;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.event.PayResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat opens this screen with the answer to PayActivity's PayReq. The answer is posted as a
 * PayResultEvent, as Alipay does, and the screen closes; it shows nothing itself.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    IWXAPI api;

    @Override
    public void initView() {
        api = WXAPIFactory.createWXAPI(this, AccountConstant.WECHAT_APPID);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setOthers() {
        // An intent that carries no WeChat answer leaves nothing to wait for.
        if (!api.handleIntent(getIntent(), this))
            finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this))
            finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * errCode 0 is paid (1), -2 is cancelled by the user (4), anything else failed (2): the same
     * numbers as Alipay's answers.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int type;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                type = 1;
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                type = 4;
            } else {
                type = 2;
            }
            EventBus.getDefault().post(new PayResultEvent("wechat", type));
        }
        finish();
    }
}
