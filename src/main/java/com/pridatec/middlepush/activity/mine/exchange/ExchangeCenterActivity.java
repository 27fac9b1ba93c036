/*
 * Lets the user exchange an amount of tui_bean through the setExchangeCoupon request and links to
 * the exchange record list. setOthers loads the user info to show the current tui_bean value. A
 * successful submit opens ExchangeSuccessActivity, clears the input and reloads the user info, so
 * the shown number reflects the exchange.
 */
package com.pridatec.middlepush.activity.mine.exchange;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.shape.ShapeEditText;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.UserInfoBean;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ExchangeCenterActivity extends BaseActivity{
    TextView tvNum;
    ShapeEditText etContent;


    @Override
    public void initView() {
        blackFontStatusBar = false;
        setContentView(R.layout.activity_exchange_center);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        getUserInfo();
    }

    /**
     * Handles the back, record-list and submit views wired up by the ViewBinder.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_exchange_list:
                startActivity(new Intent(this, ExchangeRecordActivity.class));
                break;
            case R.id.tv_submit:
                submitData();
                break;
        }
    }

    private void getUserInfo(){
        Map<String, Object> map = new HashMap<>();
        Observable<BaseModel<UserInfoBean>> observable = RtRxOkHttp.getApiService().getUserInfo(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isSuccess, tag) -> {
            if (isSuccess) {
                BaseModel<UserInfoBean> resultData = (BaseModel<UserInfoBean>) data;
                if (resultData.code == 0) {
                    // Shows the user's tui_bean value; a failure or a non-zero code leaves the
                    // previous text.
                    tvNum.setText(resultData.data.getTui_bean());
                }
            }
        });
    }

    private void submitData(){
        // Rejects an empty field or a value of 0 before any request is sent. For input "5" the
        // check passes and 5 is sent.
        if(EmptyUtil.isEmpty(etContent) || Integer.parseInt(Utils.getText(etContent)) == 0){
            toastMsg("兑换数量需大于0");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The text is parsed again here and sent as an integer under tui_bean.
        map.put("tui_bean", Integer.parseInt(Utils.getText(etContent)));
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().setExchangeCoupon(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isSuccess, tag) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel resultData = (BaseModel) data;
                if (resultData.code == 0) {
                    // On success the input is cleared and the user info reloaded, so coming back
                    // from the success screen shows the new amount.
                    startActivity(new Intent(this, ExchangeSuccessActivity.class));
                    etContent.setText("");
                    getUserInfo();
                }else{
                    toastMsg(resultData.msg);
                }
            }
        });
    }
}
