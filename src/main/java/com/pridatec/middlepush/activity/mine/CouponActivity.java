/*
 * Lists the user's coupons one status tab at a time with paged loading, and opens a QR code dialog
 * for a coupon whose status is still pending use. changeTab stores the status, resets page to zero
 * and loads again. getListData increments page before each request. Replies that belong to an
 * older tab or page are dropped. When a later page fails, the counter steps back so the next
 * load-more asks for the same page again.
 */
package com.pridatec.middlepush.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.CouponAdapter;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.CouponBean;
import com.pridatec.middlepush.bean.QrCodeBean;
import com.pridatec.middlepush.dialog.CouponQrcodeDialog;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券
 */
public class CouponActivity extends BaseActivity {

    View statusbar;
    ImageView ivBack;
    TextView tvTitle;
    RadioGroup rgStatus;
    RadioButton rbUnuse;
    RadioButton rbUse;
    RadioButton rbOvertime;
    RecyclerView recyData;

    /**
     * The last page requested. At 0 nothing has been requested yet, and because getListData
     * increments it first, the first request asks for page 1.
     */
    int page;
    /**
     * The values 1, 2 and 3 match the rb_unuse, rb_use and rb_overtime buttons in the check
     * listener.
     */
    int status = 1;
    CouponAdapter mAdapter;


    @Override
    public void initView() {
        setContentView(R.layout.activity_coupon);
        mAdapter = new CouponAdapter(null);
    }

    @Override
    public void setListener() {
        recyData.setLayoutManager(new LinearLayoutManager(this));
        recyData.setAdapter(mAdapter);
        // Scrolling to the end calls getListData, which asks for the next page under the current
        // status.
        mAdapter.setOnLoadMoreListener(this::getListData, recyData);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only a coupon whose status text equals this pending label gets a QR code; taps on
            // any other coupon do nothing.
            if ("待使用".equals(mAdapter.getData().get(position).getStatus())) {
                showCouponQrcode(mAdapter.getData().get(position).getId());
            }
        });
        rgStatus.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_unuse:
                    changeTab(1);
                    break;
                case R.id.rb_use:
                    changeTab(2);
                    break;
                case R.id.rb_overtime:
                    changeTab(3);
                    break;
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText("优惠券");
        // Loads status 1 directly, because the check listener runs only when the checked button
        // changes.
        changeTab(1);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void changeTab(int position) {
        status = position;
        showLoading();
        setOnRefreshData();
    }

    private void setOnRefreshData() {
        page = 0;
        getListData();
    }

    private void getListData() {
        page++;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("status", status);
        // The page and status are captured so the callback can tell whether its reply is still
        // current. For example, a page-2 request for status 1 is in flight when the user switches
        // to tab 2; page becomes 1 and status 2, so the late reply fails the check below.
        final int requestPage = page;
        final int requestStatus = status;
        Observable<BaseModel<List<CouponBean>>> observable = RtRxOkHttp.getApiService().getCouponList(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isSuccess, code) -> {
            // A stale reply returns before dismissLoading, so it leaves the loading indicator to
            // the newer request's callback.
            if (requestStatus != status || requestPage != page) {
                return;
            }
            dismissLoading();
            if (isSuccess) {
                BaseModel<List<CouponBean>> model = (BaseModel) data;
                if (model.code == 0) {
                    // The first page replaces the list, scrolls to the top and installs the empty
                    // view, while later pages are appended.
                    if (page == 1) {
                        recyData.scrollToPosition(0);
                        mAdapter.setNewData(model.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(this));
                    } else {
                        mAdapter.addData(model.data);
                    }
                    // A non-empty page lets another load-more follow. An empty or null page ends
                    // loading for this tab.
                    if (!EmptyUtil.isEmpty(model.data)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    loadMoreFailed();
                }
            } else {
                loadMoreFailed();
            }
        });
    }

    private void loadMoreFailed() {
        // Example: page 3 fails, so page returns to 2 and the next load-more requests 3 again. A
        // page-1 failure keeps page at 1 and leaves the list as it was.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    private void showCouponQrcode(int couponId) {
        // The loading indicator is dismissed in the callback whatever the outcome.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", couponId);
        Observable<BaseModel<QrCodeBean>> observable = RtRxOkHttp.getApiService().getCouponQrcode(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isSuccess, code) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel<QrCodeBean> model = (BaseModel) data;
                if (model.code == 0) {
                    CouponQrcodeDialog couponQrcodeDialog = new CouponQrcodeDialog(this);
                    couponQrcodeDialog.show();
                    // The dialog receives the file name from the response data after it is shown.
                    couponQrcodeDialog.setQrcode(model.data.getFileName());
                } else {
                    toastMsg(model.msg);
                }
            }
        });
    }

}
