/*
 * Shows the account and security screen: a title, the user's phone number, a back control and a
 * link to the phone-change screen. setOthers writes to tvTitle and the response handler writes to
 * tvPhone, so both rely on the binder having assigned them. Every onResume fetches the user info
 * again.
 */
package com.pridatec.middlepush.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.login.ChangePhoneActivity;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.UserInfoBean;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号与安全
 */
public class AccountSecurityActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvPhone;

    @Override
    public void initView() {
        setContentView(R.layout.activity_account_security);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText("账号安全");
    }


    /**
     * One handler serves both bound click views and tells them apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change:
                startActivity(new Intent(this, ChangePhoneActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the fetch runs on every resume, the number is refreshed when the user comes back
        // from ChangePhoneActivity.
        getUserInfo();
    }

    private void getUserInfo() {
        // The map stays empty, so the request body carries no parameters.
        Map<String, Object> params = new HashMap<>();
        Observable<BaseModel<UserInfoBean>> observable = RtRxOkHttp.getApiService().getUserInfo(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isSuccess, code) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel<UserInfoBean> model = (BaseModel) data;
                // Only a code of 0 updates the phone text, and any other code shows the server
                // message as a toast. A failed request, where isSuccess is false, changes nothing
                // on screen.
                if (model.code == 0) {
                    tvPhone.setText(model.data.getPhone());
                } else {
                    toastMsg(model.msg);
                }
            }
        });
    }

}
