/*
 * Shows the server's paged list of offline-course orders, with a filter bar, pull-to-refresh,
 * load-more and pay, cancel and delete actions on each row. A filter button sets status, or sets
 * isSign for the sign view, and then starts a full reload. Every full reload goes through
 * setOnRefreshData, which resets page, raises refreshGen and calls getListData; load-more calls
 * getListData directly to fetch the next page. Each reply is matched to the page and generation
 * captured when its request was sent, so stale replies are dropped and a failed later page rolls
 * page back. The fragment registers with EventBus in initView, unregisters in onDestroy, and
 * reloads on an order refresh event of type 2.
 */
package com.pridatec.middlepush.fragment.order;

import android.view.View;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.live.helper.LiveEventHelper;
import com.pridatec.middlepush.activity.order.PayActivity;
import com.pridatec.middlepush.adapter.OrderCourseOffLineAdapter;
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

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseOffLineFragment extends BaseLazyFragment {

    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_unpay)
    RadioButton rbUnpay;
    @BindView(R.id.rb_complete)
    RadioButton rbComplete;
    @BindView(R.id.rb_cancel)
    RadioButton rbCancel;
    @BindView(R.id.rb_sign)
    RadioButton rbSign;
    @BindView(R.id.recy_data)
    RecyclerView recyData;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Starts with no rows; getListData replaces its rows for page 1 and appends to them for every
     * later page.
     */
    OrderCourseOffLineAdapter mAdapter;
    /**
     * The last page number requested. It is 0 only between a reset and the next request, so a full
     * reload always asks for page 1.
     */
    int page;
    /**
     * Raised on every full reload, so a response to a request sent before it is ignored.
     */
    int refreshGen;
    /**
     * The filter sent as "status". The all, unpay, complete and cancel buttons set it to 0, 1, 3
     * and 4, and the sign button sets it to 0.
     */
    int status;
    /**
     * When true, each list request also carries is_sign=1. changeStatus clears it.
     */
    boolean isSign;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_order_course_offline, null);
        mAdapter = new OrderCourseOffLineAdapter(null);
        // Registration here is matched by the unregister in onDestroy, so refresh events reach the
        // fragment for as long as it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        refreshLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        refreshLayout.setOnRefreshListener(() -> {
            setOnRefreshData();
        });
        recyData.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyData.setAdapter(mAdapter);
        // Load-more calls getListData without a reset, so it requests the page after the last one
        // asked for.
        mAdapter.setOnLoadMoreListener(this::getListData, recyData);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_pay:
                    // Reads the row's id and order_price at the clicked position and passes the
                    // room id held by the shared LiveEventHelper instance.
                    PayActivity.start(getActivity(), mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getOrder_price(), LiveEventHelper.getInstance().roomId, 2);
                    break;
                case R.id.tv_cancel:
                    submitCancel(position);
                    break;
                case R.id.tv_delete:
                    submitDelete(position);
                    break;
            }
        });
    }

    @Override
    public void setOthers() {
        // setChecked does not fire the click listener. It only marks the default filter, which
        // matches the starting status of 0 used by the first load in lazyLoad.
        rbAll.setChecked(true);
    }

    @OnClick({R.id.rb_all, R.id.rb_unpay, R.id.rb_complete, R.id.rb_cancel, R.id.rb_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_all:
                changeStatus(0);
                break;
            case R.id.rb_unpay:
                changeStatus(1);
                break;
            case R.id.rb_complete:
                changeStatus(3);
                break;
            case R.id.rb_cancel:
                changeStatus(4);
                break;
            case R.id.rb_sign:
                // signed-up orders are listed across all statuses
                if (isSign) return;
                // Forces status to 0, so the signed-up list covers every status. A repeat tap
                // while isSign is already true returns early and sends no request.
                isSign = true;
                status = 0;
                showLoading();
                setOnRefreshData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void orderRefreshEvent(OrderRefreshEvent mOrderRefreshEvent) {
        // Only events of type 2 reload this list; other types are ignored.
        if (mOrderRefreshEvent.getType() == 2) {
            setOnRefreshData();
        }
    }

    @Override
    protected void lazyLoad() {
        // Shows the blocking loading indicator before the first load; the response callback
        // dismisses it.
        showLoading();
        setOnRefreshData();
    }

    private void changeStatus(int _status) {
        // A tap on the current filter does nothing unless the sign view is showing. For example,
        // with status 0 and isSign true, a tap on all still reloads, because the sign view also
        // uses status 0.
        if (_status == status && !isSign) return;
        isSign = false;
        status = _status;
        showLoading();
        setOnRefreshData();
    }

    private void setOnRefreshData() {
        page = 0;
        // Raising the generation makes callbacks for requests already in flight return early. For
        // example, a page 3 reply that arrives after a pull-to-refresh is not appended to the new
        // first page.
        refreshGen++;
        getListData();
    }

    private void getListData() {
        // The callback reads the page it asked for to tell the first page, whose rows are replaced,
        // from later pages, whose rows are appended.
        page++;
        Map<String, Object> _hashMap = new HashMap<>();
        _hashMap.put("page", page);
        _hashMap.put("status", status);
        if (isSign) {
            _hashMap.put("is_sign", 1);
        }
        Observable mObservable = RtRxOkHttp.getApiService().getCourseOfflineOrderList(RequestBodyUtil.createRequestBody(_hashMap));
        // page and refreshGen can change before the reply arrives, so the values this request was
        // sent with are captured for the callback.
        final int _page = page;
        final int _refreshGen = refreshGen;
        RtRxOkHttp.getInstance().createRtRx(mObservable, (_data, isSuccess, requestCode) -> {
            // A response to a request sent before the latest full reload is ignored.
            if (_refreshGen != refreshGen) return;
            // Both spinners are cleared before the result checks, so they stop even when the
            // request fails or the server returns a non-zero code.
            dismissLoading();
            refreshLayout.setRefreshing(false);
            if (isSuccess) {
                BaseModel mModel = (BaseModel) _data;
                if (mModel.code == 0) {
                    // A first-page reply replaces the rows and scrolls to the top.
                    // disableLoadMoreIfNotFullPage turns load-more off when those rows do not fill
                    // the list.
                    if (_page == 1) {
                        recyData.scrollToPosition(0);
                        mAdapter.setNewData((List<OrderBean>) mModel.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(getActivity()));
                    } else {
                        mAdapter.addData((Collection<? extends OrderBean>) mModel.data);
                    }
                    // An empty page ends load-more. Any rows mark this load as complete, so
                    // scrolling can trigger the next page.
                    if (!EmptyUtil.isEmpty((List<OrderBean>) mModel.data)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                    return;
                }
            }
            // Reached on a transport failure or a non-zero code. A failed later page sets page
            // back by one, so a failed page 3 leaves page at 2 and the retry asks for page 3
            // again. A failed first page is left as it is; pull-to-refresh starts again from page
            // 1.
            if (_page > 1) {
                page = _page - 1;
                mAdapter.loadMoreFail();
            }
        });
    }


    /**
     * After the user confirms, cancels the order whose id is read from row _po at that moment. On
     * code 0 the whole list reloads so the row shows its new state; otherwise the server message
     * is shown. On a transport failure only the loading indicator is hidden.
     */
    private void submitCancel(int _po) {
        new PromptThemeDialog(getActivity(), "确定要取消订单?", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                showLoading();
                Map<String, Object> _hashMap = new HashMap<>();
                _hashMap.put("id", mAdapter.getData().get(_po).getId());
                Observable mObservable = RtRxOkHttp.getApiService().setCourseOfflineOrderCancel(RequestBodyUtil.createRequestBody(_hashMap));
                RtRxOkHttp.getInstance().createRtRx(mObservable, (_data, isSuccess, requestCode) -> {
                    dismissLoading();
                    if (isSuccess) {
                        BaseModel mModel = (BaseModel) _data;
                        if (mModel.code == 0) {
                            setOnRefreshData();
                        } else {
                            toastMsg(mModel.msg);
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
     * After confirmation, deletes the order at row _po. On code 0 only that row is removed from
     * the adapter, with no reload; otherwise the server message is shown.
     */
    private void submitDelete(int _po) {
        new PromptThemeDialog(getActivity(), "确定要删除订单?", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                showLoading();
                Map<String, Object> _hashMap = new HashMap<>();
                _hashMap.put("id", mAdapter.getData().get(_po).getId());
                Observable mObservable = RtRxOkHttp.getApiService().setCourseOfflineOrderDelete(RequestBodyUtil.createRequestBody(_hashMap));
                RtRxOkHttp.getInstance().createRtRx(mObservable, (_data, isSuccess, requestCode) -> {
                    dismissLoading();
                    if (isSuccess) {
                        BaseModel mModel = (BaseModel) _data;
                        if (mModel.code == 0) {
                            mAdapter.remove(_po);
                        } else {
                            toastMsg(mModel.msg);
                        }
                    }
                });
            }

            @Override
            public void onClose() {

            }
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initView, so no refresh events are delivered
        // after the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
