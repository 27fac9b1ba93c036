/*
 * Shows the user's goods orders, filtered by a status tab and loaded page by page, with
 * pull-to-refresh and load-more. status and page are shared state: tab clicks, refreshes and
 * EventBus events reset page and call getListData. getListData captures both values so that late
 * responses for an old tab or page are dropped. Item buttons either open other screens or confirm
 * a cancel, delete or confirm-receipt request. A successful cancel or confirm reloads the list,
 * and a successful delete removes the row.
 */
package com.pridatec.middlepush.fragment.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.function.ArithUtils;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.live.helper.LiveEventHelper;
import com.pridatec.middlepush.activity.order.OrderGoodsEvaluationActivity;
import com.pridatec.middlepush.activity.order.OrderRefundActivity;
import com.pridatec.middlepush.activity.order.PayActivity;
import com.pridatec.middlepush.adapter.OrderGoodsAdapter;
import com.pridatec.middlepush.base.BaseLazyFragment;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.OrderBean;
import com.sellalin.mclibrary.dialog.PromptThemeDialog;
import com.pridatec.middlepush.event.OrderRefreshEvent;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品订单
 **/
public class OrderGoodsFragment extends BaseLazyFragment {

    RecyclerView recyData;
    SwipeRefreshLayout refreshLayout;
    RadioButton rbAll;
    RadioButton rbUnpay;
    RadioButton rbCancel;
    RadioGroup rgStatus;
    OrderGoodsAdapter mAdapter;
    /**
     * Tab index from 0 (all) to 5 (cancelled), as mapped in onViewClicked; it starts at 0,
     * matching rbAll being checked in setOthers.
     */
    int status;
    /**
     * Last page number requested; getListData increments it before sending, so a value of 0 makes
     * the next request page 1.
     */
    int page;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_order_goods, null);
        // Starts with no data; rows arrive from getListData.
        mAdapter = new OrderGoodsAdapter(null);
        // Registered here and unregistered in onDestroy, so refresh events are received for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        refreshLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        // A pull resets to page 1 for the current status.
        refreshLayout.setOnRefreshListener(this::setOnRefreshData);
        recyData.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyData.setAdapter(mAdapter);
        // Each load-more asks getListData for the page after the current one.
        mAdapter.setOnLoadMoreListener(this::getListData, recyData);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_cancel: //取消
                    submitCancel(position);
                    break;
                case R.id.tv_pay://支付
                    // The amount is the parsed price times the quantity; for example, price "12.5"
                    // and nums 2 give 25.0, sent as "25.0". A price that is not a number throws
                    // NumberFormatException.
                    PayActivity.start(getActivity(), mAdapter.getData().get(position).getId(), String.valueOf(ArithUtils.mul(Double.parseDouble(mAdapter.getData().get(position).getGoods().getPrice()),mAdapter.getData().get(position).getNums())), LiveEventHelper.getInstance().roomId,3);
                    break;
                case R.id.tv_delete://删除
                    submitDelete(position);
                    break;
                case R.id.tv_confirm: //确认收货
                    submitConfirm(position);
                    break;
                case R.id.tv_refund://退款
                    OrderRefundActivity.start(getContext(), mAdapter.getData().get(position).getId());
                    break;
                case R.id.tv_evaluation: //评价
                    OrderGoodsEvaluationActivity.start(getActivity(), mAdapter.getData().get(position).getId());
                    break;
            }
        });
    }

    @Override
    public void setOthers() {
        // Only shows the "all" tab as selected; setChecked does not fire the click listener, so
        // status stays 0 and nothing loads here.
        rbAll.setChecked(true);
    }

    @Override
    protected void lazyLoad() {
        // First visible load fetches page 1 of the current status behind a loading indicator.
        showLoading();
        setOnRefreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps a tab id to a status index; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_all: //全部
                changeStatus(0);
                break;
            case R.id.rb_unpay://待支付
                changeStatus(1);
                break;
            case R.id.rb_delivery://待发货
                changeStatus(2);
                break;
            case R.id.rb_receipt: //待收货
                changeStatus(3);
                break;
            case R.id.rb_complete://已完成
                changeStatus(4);
                break;
            case R.id.rb_cancel://已取消
                changeStatus(5);
                break;
        }
    }


    /**
     * 切换状态
     *
     * @param i 状态索引
     */
    private void changeStatus(int i) {
        // Tapping the tab that is already selected does not reload.
        if (i==status){
            return;
        }
        status = i;
        showLoading();
        setOnRefreshData();
    }

    /**
     * 下拉刷新
     */
    private void setOnRefreshData() {
        // Zero, so the increment in getListData requests page 1 and the adapter's data is replaced
        // rather than appended.
        page = 0;
        getListData();
    }

    /**
     * 加载分页数据
     */
    private void getListData() {
        page += 1;
        // Copies kept so the callback can tell whether this response is still current.
        final int requestPage = page;
        final int requestStatus = status;
        Map<String, Object> map = new HashMap<>();
        map.put("page", requestPage);
        map.put("status", requestStatus);
        Observable o = RtRxOkHttp.getApiService().getGoodsOrderList(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(o, (response, success, extra) -> {
            // The loading and refresh indicators are cleared before the staleness check, so they
            // stop even for a dropped response.
            dismissLoading();
            refreshLayout.setRefreshing(false);
            // Drops stale responses. For example, page 2 of status 1 is in flight when the user
            // switches to status 3; status no longer matches, so the old rows are not appended.
            if (requestPage != page || requestStatus != status) {
                return;
            }
            if (success) {
                BaseModel<List<OrderBean>> bean = (BaseModel<List<OrderBean>>) response;
                if (bean.code == 0) {
                    // Page 1 replaces the list, scrolls to the top and sets an empty view for when
                    // there are no rows.
                    if (requestPage == 1) {
                        recyData.scrollToPosition(0);
                        mAdapter.setNewData(bean.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(getActivity()));
                    } else {
                        mAdapter.addData(bean.data);
                    }
                    // An empty page ends load-more; a non-empty page lets the user request the
                    // next one.
                    if (!EmptyUtil.isEmpty(bean.data)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                    return;
                }
            }
            // A failed or non-zero-code later page rolls page back so that a retry asks for the
            // same page. A failed page 1 leaves the list and page unchanged.
            if (requestPage > 1) {
                page -= 1;
                mAdapter.loadMoreFail();
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void orderRefreshEvent(OrderRefreshEvent event) {
        //刷新
        if (event.getType() == 3) {
            // Only type 3 events reach here; the list reloads from page 1 and keeps the selected
            // tab.
            setOnRefreshData();
        }
    }


    /**
     * 取消订单
     */
    private void submitCancel(int position) {
        // Nothing happens until the user confirms. On code 0 the list reloads from page 1, another
        // code shows the server message, and a failed request only hides the loading indicator.
        new PromptThemeDialog(getActivity(), "确定要取消订单?", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onSure() {
                showLoading();
                Map<String, Object> map = new HashMap<>();
                // The order is read by position when the user confirms, not when the button was
                // tapped.
                map.put("id", mAdapter.getData().get(position).getId());
                Observable o = RtRxOkHttp.getApiService().setGoodsOrderCancel(RequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(o, (response, success, extra) -> {
                    dismissLoading();
                    if (success) {
                        BaseModel bean = (BaseModel) response;
                        if (bean.code == 0) {
                            setOnRefreshData();
                        } else {
                            toastMsg(bean.msg);
                        }
                    }
                });
            }
        }).show();
    }

    /**
     * 删除订单
     */
    private void submitDelete(int position) {
        new PromptThemeDialog(getActivity(), "确定要删除订单?", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onSure() {
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("id", mAdapter.getData().get(position).getId());
                Observable o = RtRxOkHttp.getApiService().setGoodsOrderDelete(RequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(o, (response, success, extra) -> {
                    dismissLoading();
                    if (success) {
                        BaseModel bean = (BaseModel) response;
                        if (bean.code == 0) {
                            // Removes the row locally instead of reloading, so page stays as it
                            // was.
                            mAdapter.remove(position);
                        } else {
                            toastMsg(bean.msg);
                        }
                    }
                });
            }
        }).show();
    }

    /**
     * 确认收货
     */
    private void submitConfirm(int position) {
        new PromptThemeDialog(getActivity(), "是否要确认收货?", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onSure() {
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("id", mAdapter.getData().get(position).getId());
                Observable o = RtRxOkHttp.getApiService().setGoodsOrderConfirm(RequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(o, (response, success, extra) -> {
                    dismissLoading();
                    if (success) {
                        BaseModel bean = (BaseModel) response;
                        if (bean.code == 0) {
                            // A confirmed receipt reloads from page 1, so the order can move to
                            // another tab's list.
                            setOnRefreshData();
                        } else {
                            toastMsg(bean.msg);
                        }
                    }
                });
            }
        }).show();
    }
}
