/*
 * Takes order details from one of four start methods and lets the user choose WeChat (payType 1,
 * the default) or Alipay (2). It then posts the order to a server endpoint chosen by type and by
 * whether an existing orderId is being paid. The payment data that comes back goes to the WeChat
 * SDK or to the Alipay helper. The outcome arrives as a PayResultEvent over EventBus. On success
 * the activity posts an OrderRefreshEvent, sets RESULT_OK and finishes. initView reads the extras
 * and registers with EventBus, and onDestroy unregisters.
 */
package com.pridatec.middlepush.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.AccountConstant;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.AliPayBean;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.WechatPayBean;
import com.pridatec.middlepush.event.OrderRefreshEvent;
import com.pridatec.middlepush.event.PayResultEvent;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.pay.Alipay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity {

    // 视图由 PayActivity$$ViewBinder 绑定
    ImageView ivBack;
    TextView tvTitle;
    TextView tvPrice;
    TextView tvTime;
    ImageView ivWechat;
    ImageView ivAlipay;
    ShapeTextView tvPay;
    /**
     * Sent as the request's "id" for a new order; it is null when the screen was opened by
     * startVip or the orderId start.
     */
    private String id;
    private String tuiBeans;
    private String price;
    private String liveId;
    /**
     * Selects the endpoint family in both submit methods. startGood fixes it at 3 and startVip at
     * 4. A missing extra leaves 0, which matches no case, so no request is sent.
     */
    private int type;
    /**
     * Starts at 1, so WeChat is chosen unless the Alipay icon is tapped.
     */
    private int payType = 1;
    /**
     * 0 means a new order. Any other value pays an existing order and cuts the request down to
     * type and this id.
     */
    private int orderId;
    /**
     * Only a value above 0 is sent, under "nums"; the default 0 leaves it out.
     */
    private int goodsNum;
    private String addressId;

    /**
     * Every start method uses request code 152, so the caller's onActivityResult can match the
     * RESULT_OK set on success.
     */
    public static void start(Activity context, String id, String tuiBeans, String price, String liveId, int type) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("liveId", liveId);
        intent.putExtra("tuiBeans", tuiBeans);
        intent.putExtra("price", price);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, 152);
    }

    /**
     * Opens the goods flow (type 3) with an address and quantity but no tuiBeans.
     */
    public static void startGood(Activity context, String id,String addressId, String liveId, String price, int goodsNum) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("addressId", addressId);
        intent.putExtra("liveId", liveId);
        intent.putExtra("price", price);
        intent.putExtra("goodsNum", goodsNum);
        intent.putExtra("type", 3);
        context.startActivityForResult(intent, 152);
    }

    /**
     * Passes only price and type 4, which makes price the one order detail in the VIP request.
     */
    public static void startVip(Activity context,String price) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("type", 4);
        context.startActivityForResult(intent, 152);
    }


    /**
     * Opens payment for an order that already exists; orderId replaces id in the request.
     */
    public static void start(Activity context, int orderId, String price, String liveId, int type) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", price);
        intent.putExtra("liveId", liveId);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, 152);
    }


    /**
     * Created in initView and used by wechatPay to register the app id and send the pay request.
     */
    IWXAPI api = null;

    @Override
    public void initView() {
        // 将该app注册到微信
        api = WXAPIFactory.createWXAPI(this, AccountConstant.WECHAT_APPID);
        setContentView(R.layout.actviity_pay);
        id = getIntent().getStringExtra("id");
        tuiBeans = getIntent().getStringExtra("tuiBeans");
        price = getIntent().getStringExtra("price");
        // Extras that are absent come back as 0 for ints and null for strings, and later code
        // treats those as "not provided".
        type = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getIntExtra("orderId", 0);
        goodsNum = getIntent().getIntExtra("goodsNum", 0);
        addressId = getIntent().getStringExtra("addressId");
        liveId = getIntent().getStringExtra("liveId");

        // Needed for payResultEvent to receive results; onDestroy undoes it.
        EventBus.getDefault().register(this);

    }

    @Override
    public void setOthers() {
        tvTitle.setText("支付订单");
        tvPrice.setText(price);
        // The price text is set before this check. finish only schedules closing, so the method
        // still returns normally.
        if(EmptyUtil.isEmpty(price)){
            toastMsg("缺少参数");
            finish();
        }
    }

    @Override
    public void setListener() {

    }

    /**
     * Called by the bound click listeners for the back, WeChat, Alipay and pay views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_wechat:
                payType = 1;
                changeView();
                break;
            case R.id.iv_alipay:
                payType = 2;
                changeView();
                break;
            case R.id.tv_pay:
                // Any payType other than 1 goes to Alipay, and only 1 and 2 are ever assigned.
                if (payType == 1) {
                    submitWechatPay();
                } else {
                    submitAliPay();
                }
                break;
        }
    }


    // 微信支付
    private void submitWechatPay() {
        showLoading();
        // Optional keys are added only when their extras are non-empty, so for example a goods
        // order sends address_id and nums but no tui_bean.
        Map<String, Object> params = new HashMap<>();
        // 支付类型（type：1、微信支付，2、支付宝）
        params.put("id", id);
        params.put("type", payType);
        if (!EmptyUtil.isEmpty(tuiBeans)) {
            params.put("tui_bean", tuiBeans);
        }
        if (!EmptyUtil.isEmpty(addressId)) {
            params.put("address_id", addressId);
        }
        if (!EmptyUtil.isEmpty(liveId)) {
            params.put("live_id", liveId);
        }
        if(goodsNum>0){
            params.put("nums",goodsNum);
        }
        // Stays null when type is not 1 to 4, and then no request is sent.
        Observable observable = null;
        switch (type) {
            // 线上课程
            case 1:
                if (orderId == 0) {
                    observable = RtRxOkHttp.getApiService().setCourseWechatPay(RequestBodyUtil.createRequestBody(params));
                } else {
                    // Paying an existing order throws away the fields built above. For example,
                    // type 1 with orderId 57 sends only {type: 1, id: 57}.
                    params.clear();
                    params.put("type", payType);
                    params.put("id", orderId);
                    observable = RtRxOkHttp.getApiService().setOrderCourseWechatPay(RequestBodyUtil.createRequestBody(params));
                }
                break;
            // 线下课程
            case 2:
                if (orderId == 0) {
                    observable = RtRxOkHttp.getApiService().setCourseOfflineWechatPay(RequestBodyUtil.createRequestBody(params));
                } else {
                    params.clear();
                    params.put("type", payType);
                    params.put("id", orderId);
                    observable = RtRxOkHttp.getApiService().setOrderCourseOfflineWechatPay(RequestBodyUtil.createRequestBody(params));
                }
                break;
            case 3:
                if (orderId == 0) {
                    observable = RtRxOkHttp.getApiService().setGoodsWechatPay(RequestBodyUtil.createRequestBody(params));
                } else {
                    params.clear();
                    params.put("type", payType);
                    params.put("id", orderId);
                    observable = RtRxOkHttp.getApiService().setOrderGoodsWechatPay(RequestBodyUtil.createRequestBody(params));
                }
                break;
            case 4:
                // Only the VIP purchase sends the price, and it is added to the full parameter
                // map.
                params.put("price",price);
                observable = RtRxOkHttp.getApiService().setVipWechatPay(RequestBodyUtil.createRequestBody(params));
                break;
        }
        if (observable != null) {
            // The loading indicator is dismissed for every response. On a failed call nothing else
            // happens. A code other than 0 shows the server's msg.
            RtRxOkHttp.getInstance().createRtRx(observable, (response, isSucess, status) -> {
                dismissLoading();
                if (isSucess) {
                    BaseModel<WechatPayBean> model = (BaseModel<WechatPayBean>) response;
                    if (model.code == 0) {
                        // Starting the app payment is the last step here; the outcome comes later
                        // through payResultEvent.
                        wechatPay(model.data.getPayment());
                    } else {
                        toastMsg(model.msg);
                    }
                }
            });
        }
    }

    // 微信支付
    private void wechatPay(WechatPayBean.PaymentBean data) {
        // Each field of the server's payment data is copied one to one into the SDK request,
        // including the signature the server produced.
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getPackageX();
        req.signType = data.getSign_type();
        req.sign = data.getSign();
        //在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        api.registerApp(data.getAppid());
        // sendReq does not wait for the payment to finish; the activity learns the outcome only
        // through payResultEvent.
        api.sendReq(req);
    }


    // 支付宝支付
    private void submitAliPay() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // 支付类型（type：1、微信支付，2、支付宝）
        params.put("id", id);
        params.put("type", payType);
        if (!EmptyUtil.isEmpty(tuiBeans)) {
            params.put("tui_bean", tuiBeans);
        }
        if (!EmptyUtil.isEmpty(addressId)) {
            params.put("address_id", addressId);
        }
        if (!EmptyUtil.isEmpty(liveId)) {
            params.put("live_id", liveId);
        }
        if(goodsNum>0){
            params.put("nums",goodsNum);
        }
        Observable observable = null;
        switch (type) {
            // 线上课程
            case 1:
                if (orderId == 0) {
                    observable = RtRxOkHttp.getApiService().setCourseAliPay(RequestBodyUtil.createRequestBody(params));
                } else {
                    params.clear();
                    params.put("type", payType);
                    params.put("id", orderId);
                    observable = RtRxOkHttp.getApiService().setOrderCourseAliPay(RequestBodyUtil.createRequestBody(params));
                }
                break;
            // 线下课程
            case 2:
                if (orderId == 0) {
                    observable = RtRxOkHttp.getApiService().setCourseOfflineAliPay(RequestBodyUtil.createRequestBody(params));
                } else {
                    params.clear();
                    params.put("type", payType);
                    params.put("id", orderId);
                    observable = RtRxOkHttp.getApiService().setOrderCourseOfflineAliPay(RequestBodyUtil.createRequestBody(params));
                }
                break;
            case 3:
                if (orderId == 0) {
                    observable = RtRxOkHttp.getApiService().setGoodsAliPay(RequestBodyUtil.createRequestBody(params));
                } else {
                    params.clear();
                    params.put("type", payType);
                    params.put("id", orderId);
                    observable = RtRxOkHttp.getApiService().setOrderGoodsAliPay(RequestBodyUtil.createRequestBody(params));
                }
                break;
            case 4:
                params.put("price",price);
                observable = RtRxOkHttp.getApiService().setVipAliPay(RequestBodyUtil.createRequestBody(params));
                break;
        }
        if (observable != null) {
            RtRxOkHttp.getInstance().createRtRx(observable, (response, isSucess, status) -> {
                dismissLoading();
                if (isSucess) {
                    BaseModel<AliPayBean> model = (BaseModel<AliPayBean>) response;
                    if (model.code == 0) {
                        // An empty payment string from the server leaves the screen as it is, with
                        // no message.
                        if (!EmptyUtil.isEmpty(model.data.getPayment())) {
                            Alipay.pay(this, model.data.getPayment());
                        }
                    } else {
                        toastMsg(model.msg);
                    }
                }
            });
        }
    }


    /**
     * The chosen method's icon gets bg_19 and the other gets bg_111, so the two icons always show
     * opposite states.
     */
    private void changeView() {
        if (payType == 1) {
            ivWechat.setImageResource(R.drawable.bg_19);
            ivAlipay.setImageResource(R.drawable.bg_111);
        } else {
            ivWechat.setImageResource(R.drawable.bg_111);
            ivAlipay.setImageResource(R.drawable.bg_19);
        }
    }


    // 支付返回
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void payResultEvent(PayResultEvent resultEvent) {
        // Status values other than 1 to 4 are ignored. Only status 1 closes the screen; the others
        // show a toast and leave the user free to retry.
        switch (resultEvent.getSta()) {
            case 1:
                toastMsg(getString(R.string.toast_pay_success));
                // The refresh event carries the purchase type so listeners can tell which kind of
                // order was paid.
                EventBus.getDefault().post(new OrderRefreshEvent(type));
                setResult(RESULT_OK);
                finish();
                break;
            case 2:
                toastMsg(getString(R.string.toast_pay_failure));
                break;
            case 3:
                toastMsg(getString(R.string.toast_pay_ongoing));
                break;
            case 4:
                toastMsg(getString(R.string.toast_pay_cancel));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops a finished activity from receiving later pay results.
        EventBus.getDefault().unregister(this);
    }
}
