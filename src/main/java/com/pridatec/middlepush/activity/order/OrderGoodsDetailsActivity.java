/*
 * Shows a single goods order loaded from the server by its id and offers the actions its status
 * allows. start puts the id into the Intent. initView reads it back and creates the info adapter,
 * setListener attaches that adapter to recyViewInfo, and onResume reloads the order each time the
 * screen comes to the front. getData stores the reply in detailsBean, and setData renders it: it
 * hides every status-specific view, then shows the ones that fit the status string and builds the
 * key/value rows. Cancel, delete and confirm each ask for confirmation, send a request and
 * broadcast an OrderRefreshEvent, then reload or close.
 */
package com.pridatec.middlepush.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeLinearLayout;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.good.GoodDetailsActivity;
import com.pridatec.middlepush.activity.live.helper.LiveEventHelper;
import com.pridatec.middlepush.adapter.OrderDetailsInfoAdapter;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.OrderGoodsDetailsBean;
import com.pridatec.middlepush.bean.ValueBean;
import com.sellalin.mclibrary.dialog.PromptThemeDialog;
import com.pridatec.middlepush.event.OrderRefreshEvent;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.utils.PriceUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderGoodsDetailsActivity extends BaseActivity {

    /**
     * Package-private and non-final so the generated binder can assign them. They are null before
     * binding and after unbind.
     */
    TextView tvStatus;
    TextView tvMsg;
    ImageView ivStatus;
    RoundImageView ivPic;
    TextView tvCourseTitle;
    TextView tvCoursePrice;
    TextView tvPayPrice;
    RecyclerView recyViewInfo;
    RecyclerView recyViewRefund;
    LinearLayout llRefund;
    ShapeTextView tvCancel;
    ShapeTextView tvDelete;
    ShapeTextView tvPay;
    ShapeTextView tvConfirm;
    ShapeTextView tvEvaluation;
    TextView tvUsername;
    TextView tvUserPhone;
    TextView tvAddress;
    TextView tvExpressName;
    TextView tvExpressNumber;
    ShapeLinearLayout llExpress;
    ShapeTextView tvRefund;
    LinearLayout llBottom;
    TextView tvNum;

    /**
     * Holds the key/value info rows. It is created empty and refilled on each setData.
     */
    OrderDetailsInfoAdapter orderInfoAdapter;

    /**
     * The extra key here must match the one read in initView, or the screen loads order id 0.
     */
    public static void start(Context activity, int orderId) {
        Intent intent = new Intent(activity, OrderGoodsDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    /**
     * Falls back to 0 when the Intent lacks the extra.
     */
    int orderId;
    /**
     * Null until the first successful getData, then replaced by every later reload.
     */
    OrderGoodsDetailsBean detailsBean;

    @Override
    public void initView() {
        blackFontStatusBar = false;
        setContentView(R.layout.activity_order_goods_details);
        // Created with null data; rows are only supplied later through setNewData in setData.
        orderInfoAdapter = new OrderDetailsInfoAdapter(null);
        orderId = getIntent().getIntExtra("orderId", 0);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void setListener() {
        // Depends on recyViewInfo already being bound and on orderInfoAdapter having been created
        // in initView.
        recyViewInfo.setLayoutManager(new LinearLayoutManager(this));
        recyViewInfo.setAdapter(orderInfoAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The order is fetched on every resume, not just once, so the status and buttons are
        // current after returning from the pay, evaluation or refund screens that this activity
        // opens.
        getData();
    }

    /**
     * Called by the generated binder for all nine clickable ids; the switch chooses the action by
     * view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Guarded because detailsBean stays null until the first load. The goods id is passed
            // as a string under the "id" extra.
            case R.id.cl_content:if (detailsBean != null) {
                startActivity(new Intent(OrderGoodsDetailsActivity.this,
                        GoodDetailsActivity.class).putExtra("id",String.valueOf(detailsBean.getGoods_id())));
                 }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
                submitCancel();
                break;
            case R.id.tv_delete:
                submitDelete();
                break;
            case R.id.tv_pay:
                // Takes the order id and price from the loaded details, along with the roomId
                // currently held by LiveEventHelper.
                PayActivity.start(this, detailsBean.getId(), detailsBean.getOrder_price(), LiveEventHelper.getInstance().roomId, 3);
                break;
            case R.id.tv_confirm:
                submitConfirm();
                break;
            case R.id.tv_evaluation:
                // Evaluation and refund use the id from the Intent rather than the loaded details,
                // so they work even before data arrives.
                OrderGoodsEvaluationActivity.start(this, orderId);
                break;
            case R.id.tv_refund:
                OrderRefundActivity.start(this, orderId);
                break;
            case R.id.tv_express_number_copy: {
                // Copies whatever text is currently shown in the express-number view. The toast
                // reports success or failure based on the returned flag.
                boolean b = Utils.copyText(this, Utils.getText(tvExpressNumber));
                toastMsg(b ? "复制成功" : "复制失败");

            }
            break;
        }
    }

    /**
     * Posts {"id": orderId} as the request body. The callback always calls dismissLoading first,
     * which ends the spinner shown by the cancel and confirm flows that call back into here.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        Observable observable = RtRxOkHttp.getApiService().getGoodsOrderDetail(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (what, success, requestCode) -> {
            dismissLoading();

            if (success) {
                // Code 0 means success. Any other code shows the server's msg as a toast. A failed
                // request (success false) shows nothing and keeps the previous data on screen.
                BaseModel model = (BaseModel) what;
                if (model.code == 0) {
                    detailsBean = (OrderGoodsDetailsBean) model.data;
                    setData();
                } else
                    toastMsg(model.msg);
            }
        });

    }

    /**
     * Requires detailsBean to be non-null; getData only calls this after assigning it.
     */
    private void setData() {
        // If goods or address is null, that block keeps whatever text it showed before.
        if (detailsBean.getGoods() != null) {
            App.setImage(this, detailsBean.getGoods().getCover(), ivPic);
            tvCourseTitle.setText(detailsBean.getGoods().getGoods_name());
            tvCoursePrice.setText(PriceUtil.getPriceBuilder(detailsBean.getGoods().getPrice()));
            tvNum.setText(String.format("x%s", detailsBean.getNums()));
        }
        if (detailsBean.getAddress() != null) {
            tvUsername.setText(detailsBean.getAddress().getName());
            tvUserPhone.setText(detailsBean.getAddress().getPhone());
            tvAddress.setText(detailsBean.getAddress().getDetail());
        }

        tvPayPrice.setText(PriceUtil.getPriceBuilder(detailsBean.getOrder_price()));

        // The raw status string is shown as is and also drives the switch below, so it has to
        // match one of the case labels exactly.
        tvStatus.setText(detailsBean.getOrder_status());
        // Everything is hidden first so that a reload after a status change does not leave buttons
        // from the previous status visible.
        llExpress.setVisibility(View.GONE);
        tvMsg.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvPay.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.GONE);
        tvEvaluation.setVisibility(View.GONE);
        tvRefund.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        llRefund.setVisibility(View.GONE);

        // Every status starts with these two rows, the order number and the creation time; the
        // branches then add more.
        List<ValueBean> list = new ArrayList<>();
        list.add(new ValueBean("订单编号", detailsBean.getOrder_no()));
        list.add(new ValueBean("创建时间", detailsBean.getCreate_time()));

        // Switch on a String compares with equals. An unlisted status takes the default branch: no
        // buttons, no bottom bar and only the two base rows.
        switch (detailsBean.getOrder_status()) {
            case "已取消":
                tvDelete.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.bg_266);
                llBottom.setVisibility(View.VISIBLE);
                break;
            case "已完成":
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText("您的订单已签收，请记得五星好评哦");
                ivStatus.setImageResource(R.drawable.bg_267);
                tvDelete.setVisibility(View.VISIBLE);
                tvEvaluation.setVisibility(View.VISIBLE);
                // Inserting at index 1 places the tracking number between the order number and the
                // creation time, giving: order number, tracking number, creation time, pay time,
                // pay method, shipping time, deal time.
                list.add(1, new ValueBean("物流单号", detailsBean.getExpress_no()));
                list.add(new ValueBean("付款时间", detailsBean.getPay_time()));
                // A pay_type of 1 maps to the first payment label; any other value maps to the
                // second.
                list.add(new ValueBean("付款方式", detailsBean.getPay_type() == 1 ? "微信" : "支付宝"));
                list.add(new ValueBean("发货时间", detailsBean.getDelivery_time()));
                list.add(new ValueBean("成交时间", detailsBean.getReceipt_time()));
                llBottom.setVisibility(View.VISIBLE);
                break;
            case "待付款":
                tvMsg.setVisibility(View.VISIBLE);
                // The amount due uses PriceUtil.getPriceTxt for plain text, while the header price
                // uses getPriceBuilder.
                tvMsg.setText(String.format("需付款：%s", PriceUtil.getPriceTxt(detailsBean.getOrder_price())));
                ivStatus.setImageResource(R.drawable.icon_10);
                tvCancel.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                break;
            // Two status strings share this branch, so either one gives the same message, refund
            // button and rows.
            case "待发货":
            case "已付款":
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText("您的订单已提交，请耐心等候");
                ivStatus.setImageResource(R.drawable.bg_270);
                tvRefund.setVisibility(View.VISIBLE);
                list.add(new ValueBean("付款时间", detailsBean.getPay_time()));
                list.add(new ValueBean("付款方式", detailsBean.getPay_type() == 1 ? "微信" : "支付宝"));
                llBottom.setVisibility(View.VISIBLE);
                break;
            // Only this branch shows the express block and fills the tracking number that the copy
            // action reads.
            case "待收货":
            case "已发货":
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText("您的快递正在飞奔向您，请耐心等待");
                ivStatus.setImageResource(R.drawable.bg_271);
                llExpress.setVisibility(View.VISIBLE);
                tvExpressName.setText(detailsBean.getExpress_company());
                tvExpressNumber.setText(detailsBean.getExpress_no());
                tvConfirm.setVisibility(View.VISIBLE);
                list.add(new ValueBean("付款时间", detailsBean.getPay_time()));
                list.add(new ValueBean("付款方式", detailsBean.getPay_type() == 1 ? "微信" : "支付宝"));
                list.add(new ValueBean("发货时间", detailsBean.getDelivery_time()));
                llBottom.setVisibility(View.VISIBLE);
                break;
            case "已退货":
                ivStatus.setImageResource(R.drawable.bg_267);
                list.add(new ValueBean("付款时间", detailsBean.getPay_time()));
                list.add(new ValueBean("付款方式", detailsBean.getPay_type() == 1 ? "微信" : "支付宝"));
                tvDelete.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                break;
            // A return under review adds only the payment rows and leaves llBottom hidden, so no
            // action buttons appear.
            case "退货审核中":
                ivStatus.setImageResource(R.drawable.bg_267);
                list.add(new ValueBean("付款时间", detailsBean.getPay_time()));
                list.add(new ValueBean("付款方式", detailsBean.getPay_type() == 1 ? "微信" : "支付宝"));
                break;
            default:
                break;
        }
        // setNewData replaces the rows rather than adding to them, so repeated reloads do not pile
        // up duplicates.
        orderInfoAdapter.setNewData(list);
    }

    /**
     * 取消订单提交
     */
    private void submitCancel() {
        new PromptThemeDialog(this, "确定要取消订单?", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                // The request is sent only after the user confirms; closing the dialog does
                // nothing.
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("id", orderId);
                Observable observable = RtRxOkHttp.getApiService().setGoodsOrderCancel(RequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(observable, (what, success, requestCode) -> {
                    dismissLoading();
                    if (success) {
                        BaseModel model = (BaseModel) what;
                        if (model.code == 0) {
                            // The event lets other subscribed screens refresh their order lists.
                            // getData then reloads so the new status replaces the cancel and pay
                            // buttons.
                            EventBus.getDefault().post(new OrderRefreshEvent(3));
                            getData();
                        } else {
                            toastMsg(model.msg);
                        }
                    }
                });
            }

            @Override
            public void onClose() {

            }
        }).show();
    }

    /**
     * Asks for confirmation, then deletes the order on the server.
     */
    private void submitDelete() {
        new PromptThemeDialog(this, "确定要删除订单?", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("id", orderId);
                Observable observable = RtRxOkHttp.getApiService().setGoodsOrderDelete(RequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(observable, (what, success, requestCode) -> {
                    dismissLoading();
                    if (success) {
                        BaseModel model = (BaseModel) what;
                        if (model.code == 0) {
                            // Finishes rather than reloading, because the order no longer exists
                            // to be shown.
                            EventBus.getDefault().post(new OrderRefreshEvent(3));
                            finish();
                        } else {
                            toastMsg(model.msg);
                        }
                    }
                });
            }

            @Override
            public void onClose() {

            }
        }).show();
    }

    /**
     * 确认收货提交
     */
    private void submitConfirm() {
        new PromptThemeDialog(this, "是否要确认收货?", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("id", orderId);
                Observable observable = RtRxOkHttp.getApiService().setGoodsOrderConfirm(RequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(observable, (what, success, requestCode) -> {
                    dismissLoading();

                    if (success) {
                        BaseModel model = (BaseModel) what;
                        if (model.code == 0) {
                            // Same sequence as cancel: broadcast the refresh event, then reload so
                            // that the received status and its buttons appear.
                            EventBus.getDefault().post(new OrderRefreshEvent(3));
                            getData();
                        } else {
                            toastMsg(model.msg);
                        }
                    }
                });
            }

            @Override
            public void onClose() {

            }
        }).show();
    }
}
