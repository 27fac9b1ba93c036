/*
 * Shows one goods order with its refund amount and lets the user pick one of four fixed reasons
 * before requesting a refund. initView sets the layout, creates an empty adapter and reads orderId
 * from the Intent. setListener attaches the adapter to the list and makes a tapped row the
 * selection. setOthers fills in the reasons, sets the title and loads the order detail. submitData
 * sends the id and the chosen reason; on code 0 it posts OrderRefreshEvent(3) and closes the
 * screen.
 */
package com.pridatec.middlepush.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.mclibrary.views.RoundImageView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.OrderRefundInfoAdapter;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.OrderGoodsDetailsBean;
import com.pridatec.middlepush.event.OrderRefreshEvent;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.utils.PriceUtil;

import butterknife.BindView;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 申请退款
 */
public class OrderRefundActivity extends BaseActivity {

    /**
     * Read from the Intent's "orderId" extra; it defaults to 0 when absent, and that 0 is still
     * sent.
     */
    int orderId;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic)
    RoundImageView ivPic;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_info)
    TextView tvGoodsInfo;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_refund_price)
    TextView tvRefundPrice;
    @BindView(R.id.recy_view)
    RecyclerView recyView;

    /**
     * Created in initView with no data; setListener attaches it to the list, and setOthers
     * supplies the reason strings.
     */
    OrderRefundInfoAdapter mAdapter;

    public static void start(Context mContext, int orderId) {
        Intent intent = new Intent(mContext, OrderRefundActivity.class);
        intent.putExtra("orderId", orderId);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_order_refund);

        mAdapter = new OrderRefundInfoAdapter(null);

        orderId = getIntent().getIntExtra("orderId", 0);
    }

    @Override
    public void setListener() {
        // This uses mAdapter from initView, so initView must have run before this method.
        recyView.setLayoutManager(new LinearLayoutManager(this));
        recyView.setAdapter(mAdapter);

        // The tapped position becomes the selection, and notifyDataSetChanged rebinds every row so
        // each row can redraw against the new selection.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setSelectPosition(position);
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void setOthers() {
        // The selected string itself becomes the request's content, so these texts are what the
        // server receives.
        mAdapter.setNewData(Arrays.asList("我不想买了", "重复购买", "感觉无用", "其他"));

        tvTitle.setText("申请退款");

        getData();
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                submitData();
                break;
        }
    }

    //获取数据
    private void getData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        Observable<BaseModel<OrderGoodsDetailsBean>> data = RtRxOkHttp.getApiService()
                .getGoodsOrderDetail(RequestBodyUtil.createRequestBody(map));
        // Loading is dismissed in every case. A failed request (isOk false) shows nothing, and a
        // non-zero code shows the server's msg.
        RtRxOkHttp.getInstance().createRtRx(data, ((result, isOk, requestCode) -> {
            dismissLoading();
            if (isOk) {
                BaseModel<OrderGoodsDetailsBean> baseModel = (BaseModel<OrderGoodsDetailsBean>) result;
                if (baseModel.code == 0) {
                    setData(baseModel.data);
                } else {
                    toastMsg(baseModel.msg);
                }
            }
        }));
    }

    /**
     * Unlike the review screen, the detail is used once and not stored.
     */
    private void setData(OrderGoodsDetailsBean detailsBean) {
        if (detailsBean.getGoods() != null) {
            App.setImage(this, detailsBean.getGoods().getCover(), ivPic);
            tvGoodsTitle.setText(detailsBean.getGoods().getGoods_name());
            tvGoodsPrice.setText(PriceUtil.getPriceBuilder(detailsBean.getGoods().getPrice()));
        }

        // The order price is formatted as text; for example, a price of 12.5 is shown as "¥ 12.5".
        tvRefundPrice.setText(String.format("¥ %s", detailsBean.getOrder_price()));
    }

    private void submitData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        // The reason sent is the list entry at the adapter's current selected position.
        map.put("content", mAdapter.getData().get(mAdapter.getSelectPosition()));
        Observable<BaseModel> data = RtRxOkHttp.getApiService().setGoodsRefund(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(data, ((result, isOk, requestCode) -> {
            dismissLoading();
            if (isOk) {
                BaseModel baseModel = (BaseModel) result;
                if (baseModel.code == 0) {
                    // The event goes to the default EventBus before finish, so any subscriber for
                    // OrderRefreshEvent hears of the refund while this screen is closing.
                    EventBus.getDefault().post(new OrderRefreshEvent(3));
                    finish();
                } else {
                    toastMsg(baseModel.msg);
                }
            }
        }));
    }

}
