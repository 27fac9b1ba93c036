/*
 * Shows the server's paged list of online-course orders, with a status filter, pull-to-refresh,
 * load-more and pay, cancel, delete and evaluation actions on each row. A filter tap changes
 * status and starts a full reload through setOnRefreshData, which resets page, raises refreshGen
 * and calls getListData. Load-more calls getListData directly for the next page. Replies from
 * before the latest full reload are dropped, and a failed later page is rolled back through
 * onListFail. The fragment registers with EventBus in initView, unregisters in onDestroy, and
 * reloads on an order refresh event of type 1.
 */
package com.pridatec.middlepush.fragment.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import com.pridatec.middlepush.activity.order.OrderCourseEvaluationActivity;
import com.pridatec.middlepush.activity.order.PayActivity;
import com.pridatec.middlepush.adapter.OrderCourseOnLineAdapter;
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

public class CourseOnLineFragment extends BaseLazyFragment {

    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_unpay)
    RadioButton rbUnpay;
    @BindView(R.id.rb_cancel)
    RadioButton rbCancel;
    @BindView(R.id.rg_status)
    RadioGroup rgStatus;
    @BindView(R.id.recy_data)
    RecyclerView recyData;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Starts with no rows; page 1 replaces its data and every later page is appended.
     */
    OrderCourseOnLineAdapter mAdapter;
    /**
     * The last page requested. It is reset to 0 just before a full reload, so that reload asks for
     * page 1.
     */
    int page;
    /**
     * Raised on every full reload, so a response to a request sent before it is ignored.
     */
    int refreshGen;
    /**
     * The filter sent as "status": 0, 1, 3 or 4 for the all, unpay, complete and cancel buttons.
     * It starts at 0, matching the all button checked in setOthers.
     */
    int status;
    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_order_course_online, null);
        mAdapter = new OrderCourseOnLineAdapter(null);
        // Pairs with the unregister in onDestroy.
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
        // Load-more skips the reset, so it requests the page after the last one.
        mAdapter.setOnLoadMoreListener(this::getListData, recyData);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_pay:
                    // Uses the row's pay_price as the amount, together with the room id held by
                    // the shared LiveEventHelper instance.
                    PayActivity.start(getActivity(), mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getPay_price(), LiveEventHelper.getInstance().roomId, 1);
                    break;
                case R.id.tv_cancel:
                    submitCancel(position);
                    break;
                case R.id.tv_delete:
                    submitDelete(position);
                    break;
                case R.id.tv_evaluation:
                    // Opens the evaluation screen for the order id of the clicked row.
                    OrderCourseEvaluationActivity.start(getActivity(), mAdapter.getData().get(position).getId());
                    break;
            }
        });
    }

    @Override
    public void setOthers() {
        // setChecked does not fire the click listener, so no extra reload starts; lazyLoad does
        // the first load.
        rbAll.setChecked(true);
    }

    @OnClick({R.id.rb_all, R.id.rb_unpay, R.id.rb_complete, R.id.rb_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_all:
                changeStatus(0);
                break;
            case R.id.rb_unpay:
                changeStatus(1);
                break;
            // rb_complete has no field here, but the binder still routes its clicks to this
            // method.
            case R.id.rb_complete:
                changeStatus(3);
                break;
            case R.id.rb_cancel:
                changeStatus(4);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void orderRefreshEvent(OrderRefreshEvent mOrderRefreshEvent) {
        // Only type 1 events reload this list.
        if (mOrderRefreshEvent.getType() == 1) {
            setOnRefreshData();
        }
    }
    @Override
    protected void lazyLoad() {
        showLoading();
        setOnRefreshData();
    }

    private void changeStatus(int _status) {
        // A tap on the filter already in use sends no request.
        if (_status == status) return;
        status = _status;
        showLoading();
        setOnRefreshData();
    }

    private void setOnRefreshData() {
        page = 0;
        // Callbacks captured under the previous value return early, so a page from the old filter
        // or the old reload is never added.
        refreshGen++;
        getListData();
    }

    private void getListData() {
        page++;
        Map<String, Object> _hashMap = new HashMap<>();
        _hashMap.put("page", page);
        _hashMap.put("status", status);
        Observable mObservable = RtRxOkHttp.getApiService().getCourseOrderList(RequestBodyUtil.createRequestBody(_hashMap));
        // refreshGen can change before the reply arrives, so the value this request was sent with
        // is kept for the comparison.
        final int _refreshGen = refreshGen;
        RtRxOkHttp.getInstance().createRtRx(mObservable, (_data, isSuccess, requestCode) -> {
            // A response to a request sent before the latest full reload is ignored.
            if (_refreshGen != refreshGen) return;
            // Spinners are cleared before the result checks, so they stop on failure or on a
            // non-zero code.
            dismissLoading();
            refreshLayout.setRefreshing(false);
            if (isSuccess) {
                BaseModel mModel = (BaseModel) _data;
                if (mModel.code == 0) {
                    // The first page replaces the rows and scrolls to the top. Load-more is turned
                    // off if those rows do not fill the list.
                    if (page == 1) {
                        recyData.scrollToPosition(0);
                        mAdapter.setNewData((List<OrderBean>) mModel.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(getActivity()));
                    } else {
                        mAdapter.addData((Collection<? extends OrderBean>) mModel.data);
                    }
                    // An empty page ends load-more. Any rows mark this load as complete, so the
                    // next page can be triggered.
                    if (!EmptyUtil.isEmpty((List<OrderBean>) mModel.data)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    // A non-zero code shows the server message and then rolls back the same way a
                    // transport failure does.
                    toastMsg(mModel.msg);
                    onListFail();
                }
            } else {
                onListFail();
            }
        });
    }

    /**
     * Rolls back a failed later page. For example, if page 3 fails, page becomes 2 and the adapter
     * shows load-more as failed, so the retry asks for page 3 again. On page 1 nothing changes;
     * the spinners were already cleared by the caller.
     */
    private void onListFail() {
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    /**
     * After confirmation, cancels the order read from row _po at that moment and reloads the whole
     * list on code 0, or shows the server message otherwise. A transport failure only hides the
     * loading indicator.
     */
    private void submitCancel(int _po) {
        new PromptThemeDialog(getActivity(), "确定要取消订单?", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                showLoading();
                Map<String, Object> _hashMap = new HashMap<>();
                _hashMap.put("id", mAdapter.getData().get(_po).getId());
                Observable mObservable = RtRxOkHttp.getApiService().setCourseOrderCancel(RequestBodyUtil.createRequestBody(_hashMap));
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
     * After confirmation, deletes the order at row _po. On code 0 only that row is removed
     * locally, with no reload; otherwise the server message is shown.
     */
    private void submitDelete(int _po) {
        new PromptThemeDialog(getActivity(), "确定要删除订单?", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                showLoading();
                Map<String, Object> _hashMap = new HashMap<>();
                _hashMap.put("id", mAdapter.getData().get(_po).getId());
                Observable mObservable = RtRxOkHttp.getApiService().setCourseOrderDelete(RequestBodyUtil.createRequestBody(_hashMap));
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
        // Stops EventBus delivery once the fragment is destroyed, matching the registration in
        // initView.
        EventBus.getDefault().unregister(this);
    }

}
