/*
 * Shows one online course order loaded by its id and offers cancel, delete, pay, evaluate and
 * open-course actions depending on the order's status. start puts the id into the intent, and
 * initView reads it back. Each onResume calls getData, which posts the id to the server and, when
 * the response code is 0, stores detailsBean and lets setData fill the views and choose which
 * buttons to show from the status text. Cancel and delete first ask for confirmation, then call
 * the server and post an OrderRefreshEvent(1). A successful cancel reloads the screen; a
 * successful delete closes it.
 */
package com.pridatec.middlepush.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.function.ArithUtils;
import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.course.CourseDetailsActivity;
import com.pridatec.middlepush.activity.live.helper.LiveEventHelper;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.OrderDetailsBean;
import com.sellalin.mclibrary.dialog.PromptThemeDialog;
import com.pridatec.middlepush.event.OrderRefreshEvent;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.utils.PriceUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OrderCourseOnLineDetailsActivity extends BaseActivity {

    /**
     * The id travels under the "orderId" key, which initView reads back with 0 as the default.
     */
    public static void start(Context currentContext, int id) {
        Intent intent = new Intent(currentContext, OrderCourseOnLineDetailsActivity.class);
        intent.putExtra("orderId", id);
        currentContext.startActivity(intent);
    }

    /**
     * The view fields are package-private so that the binder in the same package can assign them
     * and null them again.
     */
    TextView tvStatus;
    TextView tvMsg;
    ImageView ivStatus;
    RoundImageView ivPic;
    TextView tvCourseTitle;
    TextView tvCourseInfo;
    TextView tvCoursePrice;
    TextView tvOrderPrice;
    TextView tvOrderBeans;
    TextView tvPayPrice;

    TextView tvOrderNumber;
    TextView tvOrderTime;
    TextView tvPayTime;
    LinearLayout llPayTime;
    TextView tvPayType;
    LinearLayout llPayType;
    ShapeTextView tvCancel;
    ShapeTextView tvDelete;
    ShapeTextView tvPay;
    ShapeTextView tvEvaluation;

    int orderId;
    /**
     * Stays null until the first successful getData, and setData replaces it on every later
     * reload.
     */
    OrderDetailsBean detailsBean;

    @Override
    public void initView() {
        blackFontStatusBar = false;
        setContentView(R.layout.activity_order_online);
        orderId = getIntent().getIntExtra("orderId", 0);
    }

    @Override
    public void setOthers() {
        // The loading indicator shown here is dismissed by the callback of the getData call made
        // from onResume.
        showLoading();
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the status reflects changes made on screens opened from
        // here, such as payment or evaluation.
        getData();
    }

    /**
     * Every bound clickable view calls this method, and the view's id selects the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_content:
                // The course may be absent from the response, so opening course details is skipped
                // in that case.
                if (detailsBean != null && detailsBean.getCourse() != null) {
                    CourseDetailsActivity.start(this, String.valueOf(detailsBean.getCourse().getId()));
                }
                break;
            case R.id.tv_cancel:
                submitCancel();
                break;
            case R.id.tv_delete:
                submitDelete();
                break;
            case R.id.tv_pay:
                // Passes the order id, the amount to pay, the room id held by the LiveEventHelper
                // singleton and the constant 1.
                PayActivity.start(this, detailsBean.getOrder().getId(),
                        detailsBean.getOrder().getPay_price(), LiveEventHelper.getInstance().roomId, 1);
                break;
            case R.id.tv_evaluation:
                OrderCourseEvaluationActivity.start(this, detailsBean.getOrder().getId());
                break;
        }
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        Observable observable = RtRxOkHttp.getApiService().getCourseOrderDetail(RequestBodyUtil.createRequestBody(map));
        // The loading indicator is dismissed on every outcome; a failed request does nothing more,
        // and a nonzero code shows the server's message.
        RtRxOkHttp.getInstance().createRtRx(observable, (response, isSucceed, i) -> {
            dismissLoading();
            if (isSucceed) {
                BaseModel<OrderDetailsBean> baseModel = (BaseModel<OrderDetailsBean>) response;
                if (baseModel.code == 0) {
                    detailsBean = baseModel.data;
                    setData();
                } else {
                    toastMsg(baseModel.msg);
                }
            }
        });
    }

    /**
     * Course and teacher blocks are filled only when present, while the order block is read
     * without a null check.
     */
    private void setData() {
        if (detailsBean.getCourse() != null) {
            App.setImage(this, detailsBean.getCourse().getCover(), ivPic);
            tvCourseTitle.setText(detailsBean.getCourse().getName());
            tvCoursePrice.setText(PriceUtil.getPriceBuilder(detailsBean.getCourse().getPrice()));
        }
        if (detailsBean.getTeacher() != null) {
            // With an empty teacher tag only the nickname is shown; nickname "A" and tag "B" give
            // "A ｜ B".
            if (EmptyUtil.isEmpty(detailsBean.getTeacher().getTeacher_tag())) {
                tvCourseInfo.setText(String.format("%s", detailsBean.getTeacher().getNickname()));
            } else {
                tvCourseInfo.setText(String.format("%s ｜ %s", detailsBean.getTeacher().getNickname(), detailsBean.getTeacher().getTeacher_tag()));
            }
        }
        tvOrderPrice.setText(PriceUtil.getPriceTxt(detailsBean.getOrder().getOrder_price()));
        tvPayPrice.setText(PriceUtil.getPriceTxt(detailsBean.getOrder().getPay_price()));
        // The bean count arrives as text and is divided by 10 before formatting, so "50" becomes
        // 5.0; text that is not a number makes parseDouble throw.
        String txt = PriceUtil.getPriceTxt(String.valueOf(ArithUtils.div(Double.parseDouble(detailsBean.getOrder().getTui_bean()), 10)));
        // When the formatter reports the amount as free, the bean row shows "none" instead.
        tvOrderBeans.setText("免费".equals(txt) ? "无" : txt);
        tvOrderNumber.setText(detailsBean.getOrder().getOrder_no());
        tvOrderTime.setText(detailsBean.getOrder().getCreate_time());
        tvStatus.setText(detailsBean.getOrder().getOrder_status());

        // Everything optional is hidden first, so a reload after a status change leaves no buttons
        // from the previous status.
        tvMsg.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvPay.setVisibility(View.GONE);
        tvEvaluation.setVisibility(View.GONE);
        llPayTime.setVisibility(View.GONE);
        llPayType.setVisibility(View.GONE);

        // The status text is matched exactly, and any other value leaves all optional views hidden
        // and the status icon unchanged.
        switch (detailsBean.getOrder().getOrder_status()) {
            // Awaiting payment shows the amount due and the cancel and pay buttons.
            case "待付款":
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText(String.format("需付款：%s", PriceUtil.getPriceTxt(detailsBean.getOrder().getPay_price())));
                ivStatus.setImageResource(R.drawable.icon_10);
                tvCancel.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                break;
            // Completed orders show the pay time and method; pay_type 1 is WeChat, and any other
            // value is displayed as Alipay.
            case "已完成":
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText("您的订单已签收，请记得五星好评哦");
                tvDelete.setVisibility(View.VISIBLE);
                tvEvaluation.setVisibility(View.VISIBLE);
                llPayTime.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.VISIBLE);
                tvPayTime.setText(detailsBean.getOrder().getPay_time());
                tvPayType.setText(detailsBean.getOrder().getPay_type() == 1 ? "微信" : "支付宝");
                ivStatus.setImageResource(R.drawable.bg_267);
                break;
            // Cancelled orders offer only deletion.
            case "已取消":
                tvDelete.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.bg_266);
                break;
        }
    }

    /**
     * The request is sent only when the user confirms; closing the dialog does nothing.
     */
    private void submitCancel() {
        PromptThemeDialog promptThemeDialog = new PromptThemeDialog(this, "确定要取消订单?", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("id", orderId);
                Observable observable = RtRxOkHttp.getApiService().setCourseOrderCancel(RequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(observable, (response, isSucceed, i) -> {
                    dismissLoading();
                    if (isSucceed) {
                        BaseModel<OrderDetailsBean> baseModel = (BaseModel<OrderDetailsBean>) response;
                        if (baseModel.code == 0) {
                            // Other screens subscribed to this event can refresh, and the reload
                            // then shows the cancelled state on this screen.
                            EventBus.getDefault().post(new OrderRefreshEvent(1));
                            getData();
                        } else {
                            toastMsg(baseModel.msg);
                        }
                    }
                });
            }

            @Override
            public void onClose() {

            }
        });
        promptThemeDialog.show();
    }

    private void submitDelete() {
        PromptThemeDialog promptThemeDialog = new PromptThemeDialog(this, "确定要删除订单?", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("id", orderId);
                Observable observable = RtRxOkHttp.getApiService().setCourseOrderDelete(RequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(observable, (response, isSucceed, i) -> {
                    dismissLoading();
                    if (isSucceed) {
                        BaseModel<OrderDetailsBean> baseModel = (BaseModel<OrderDetailsBean>) response;
                        if (baseModel.code == 0) {
                            EventBus.getDefault().post(new OrderRefreshEvent(1));
                            // The deleted order can no longer be shown, so the screen closes
                            // instead of reloading.
                            finish();
                        } else {
                            toastMsg(baseModel.msg);
                        }
                    }
                });
            }

            @Override
            public void onClose() {

            }
        });
        promptThemeDialog.show();
    }
}
