/*
 * Shows one offline course order: it reads the order id from the launching Intent, fetches the
 * order detail on every onResume, and renders it in setData. In setData the order status string
 * decides the message, the status icon, the pay rows and the action buttons. All bound clicks
 * arrive in onViewClicked, which goes back, opens the course, starts payment, or asks for
 * confirmation before a cancel or delete request. After a successful cancel or delete, an
 * OrderRefreshEvent(2) is posted on the default EventBus. Cancel then reloads this screen, while
 * delete closes it.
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

import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.home.CourseOfflineDetailsActivity;
import com.pridatec.middlepush.activity.live.helper.LiveEventHelper;
import com.pridatec.middlepush.adapter.OrderDetailsInfoAdapter;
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

/*
 * 课程 线下-订单详情
 * */
public class OrderCourseOffLineDetailsActivity extends BaseActivity {
    /**
     * Assigned by the ViewBinder at bind time and nulled on unbind, which is why they are
     * package-visible rather than private.
     */
    TextView tvStatus;
    TextView tvMsg;
    ImageView ivStatus;
    RoundImageView ivPic;
    TextView tvCourseTitle;
    TextView tvCourseInfo;
    TextView tvCoursePrice;
    TextView tvDepositPrice;
    TextView tvOrderNumber;
    TextView tvOrderTime;
    TextView tvPayTime;
    LinearLayout llPayTime;
    TextView tvPayType;
    LinearLayout llPayType;
    ShapeTextView tvCancel;
    ShapeTextView tvDelete;
    ShapeTextView tvPay;
    LinearLayout llBottom;
    LinearLayout llRefund;
    RecyclerView recyViewRefund;

    /**
     * Read from the "orderId" extra, 0 when absent, and sent as "id" in the fetch, cancel and
     * delete requests.
     */
    int orderId;
    /**
     * Stays null until the first successful fetch; replaced on each reload.
     */
    OrderDetailsBean detailsBean;
    OrderDetailsInfoAdapter refundInfoAdapter;

    /**
     * The extra key here must match the one read in initView.
     */
    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, OrderCourseOffLineDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        blackFontStatusBar = false;
        setContentView(R.layout.activity_order_offline);
        orderId = getIntent().getIntExtra("orderId", 0);

        // Created here and attached to the refund list in setListener.
        refundInfoAdapter = new OrderDetailsInfoAdapter(null);
    }

    @Override
    public void setListener() {
        recyViewRefund.setLayoutManager(new LinearLayoutManager(this));
        recyViewRefund.setAdapter(refundInfoAdapter);
    }

    @Override
    public void setOthers() {
        // Shown once at startup; the getData callback dismisses it however the request ends.
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means returning from payment or the course page shows the
        // current status.
        getData();
    }

    public void onViewClicked(View view) {
        // Dispatch by id, because the binder routes every click here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_content:
                // Before the first fetch returns, detailsBean is null and the tap is ignored.
                if (detailsBean != null && detailsBean.getCourse() != null) {
                    startActivity(new Intent(this,
                            CourseOfflineDetailsActivity.class)
                            .putExtra("id", detailsBean.getCourse().getId()));
                }
                break;
            case R.id.tv_cancel:
                //取消
                submitCancel();
                break;
            case R.id.tv_delete:
                //删除
                submitDelete();
                break;
            case R.id.tv_pay:
                //支付
                PayActivity.start(this,
                        detailsBean.getOrder().getId(),
                        detailsBean.getOrder().getOrder_price(), LiveEventHelper.getInstance().roomId, 2);
                break;
        }
    }

    /*
     * 获取数据
     * */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);

        // The request body carries the single key "id".
        Observable info = RtRxOkHttp.getApiService().getCourseOfflineOrderDetail(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(info, (data, isSuccess, code) -> {
            // Dismissed before the result is checked so the loading view also clears on failure.
            dismissLoading();
            if (isSuccess) {
                // The callback's data is cast to the typed model. Code 0 stores and renders it,
                // and any other code shows the server's msg as a toast. A failed request shows
                // nothing here.
                BaseModel<OrderDetailsBean> model = (BaseModel<OrderDetailsBean>) data;
                if (model.code == 0) {
                    detailsBean = model.data;
                    setData();

                } else {
                    toastMsg(model.msg);
                }
            }
        });
    }

    /*
     * 显示数据
     * */
    private void setData() {
        // Only the course block is guarded; getOrder() is used unchecked below, so the response
        // must carry an order.
        if (detailsBean.getCourse() != null) {
            App.setImage(OrderCourseOffLineDetailsActivity.this, detailsBean.getCourse().getCover(), ivPic);//封面
            tvCourseTitle.setText(detailsBean.getCourse().getName());
            tvCoursePrice.setText(PriceUtil.getPriceBuilder(detailsBean.getCourse().getPrice()));//市场价
        }
        tvDepositPrice.setText(PriceUtil.getPriceTxt(detailsBean.getOrder().getOrder_price()));//订金
        tvOrderNumber.setText(detailsBean.getOrder().getOrder_no());//订单号
        tvOrderTime.setText(detailsBean.getOrder().getCreate_time());//下单时间
        //订单状态
        tvStatus.setText(detailsBean.getOrder().getOrder_status());
        // Everything is hidden first so a refetch never keeps buttons from the previous status.
        // For example, after cancelling a pending order, cancel and pay are hidden and the
        // cancelled case shows only delete.
        tvMsg.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvPay.setVisibility(View.GONE);
        llPayTime.setVisibility(View.GONE);
        llPayType.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        llRefund.setVisibility(View.GONE);
        // Matching is exact string equality on the server's status text; a status matching no case
        // leaves every optional view hidden and ivStatus unchanged.
        switch (detailsBean.getOrder().getOrder_status()) {
            case "待付款":
                tvMsg.setVisibility(View.VISIBLE);
                // The amount due is the order price formatted by PriceUtil, the same text as the
                // deposit row.
                tvMsg.setText(String.format("需付款：%s", PriceUtil.getPriceTxt(detailsBean.getOrder().getOrder_price())));
                ivStatus.setImageResource(R.drawable.icon_10);

                tvCancel.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                break;
            case "已完成":
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText("您的订单已签收，请记得五星好评哦");

                tvDelete.setVisibility(View.VISIBLE);
                llPayTime.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.VISIBLE);
                tvPayTime.setText(detailsBean.getOrder().getPay_time());
                // pay_type 1 shows WeChat; any other value shows Alipay.
                tvPayType.setText(detailsBean.getOrder().getPay_type() == 1 ? "微信" : "支付宝");
                ivStatus.setImageResource(R.drawable.bg_267);

                llBottom.setVisibility(View.VISIBLE);
                break;
            case "已取消":
                tvDelete.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.bg_266);

                llBottom.setVisibility(View.VISIBLE);
                break;
            // Shows the same pay rows and icon as the completed case, but no message.
            case "已退款":
                tvDelete.setVisibility(View.VISIBLE);
                llPayTime.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.VISIBLE);
                tvPayTime.setText(detailsBean.getOrder().getPay_time());
                tvPayType.setText(detailsBean.getOrder().getPay_type() == 1 ? "微信" : "支付宝");
                ivStatus.setImageResource(R.drawable.bg_267);

                llBottom.setVisibility(View.VISIBLE);
                break;
        }
    }

    //取消
    private void submitCancel() {
        // The cancel request is sent only from onSure; closing the dialog does nothing.
        new PromptThemeDialog(this, "确定要取消订单?", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("id", orderId);
                Observable info = RtRxOkHttp.getApiService().setCourseOfflineOrderCancel(RequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(info, (data, isSuccess, code) -> {
                    dismissLoading();
                    if (isSuccess) {
                        BaseModel model = (BaseModel) data;
                        if (model.code == 0) {
                            // The event is posted before the reload so listeners elsewhere learn
                            // of the change even while this screen refetches.
                            EventBus.getDefault().post(new OrderRefreshEvent(2));
                            // Reloads instead of finishing, so the screen switches to the
                            // cancelled layout.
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

    //删除
    private void submitDelete() {
        new PromptThemeDialog(this, "确定要删除订单?", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("id", orderId);
                Observable info = RtRxOkHttp.getApiService().setCourseOfflineOrderDelete(RequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(info, (data, isSuccess, code) -> {
                    dismissLoading();
                    if (isSuccess) {
                        BaseModel model = (BaseModel) data;
                        if (model.code == 0) {
                            EventBus.getDefault().post(new OrderRefreshEvent(2));
                            // Closes the screen instead of reloading it.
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

}
