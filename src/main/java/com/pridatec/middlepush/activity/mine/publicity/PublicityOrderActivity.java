/*
 * Team order list with a status filter and paged loading. setOthers fills the filter row with
 * three statuses and starts a refresh. A refresh from setOthers, pull-to-refresh or a filter
 * change goes through setOnRefreshData, which bumps requestSeq and resets page to 1. Reaching the
 * list end calls getListData for the next page. Each reply is compared with the requestSeq it
 * captured, so replies sent before the latest refresh are dropped.
 */
package com.pridatec.middlepush.activity.mine.publicity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.CourseTypeFlowAdapter;
import com.pridatec.middlepush.adapter.PublicityOrderAdapter;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.PublicityOrderBean;
import com.pridatec.middlepush.bean.TypeBean;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推广 订单
 */
public class PublicityOrderActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvRight;
    RecyclerView recyViewType;
    RecyclerView recyData;
    SwipeRefreshLayout refreshLayout;

    /**
     * Both adapters start empty and are filled later, the type adapter by setOthers and the order
     * adapter by replies.
     */
    CourseTypeFlowAdapter typeAdapter;
    PublicityOrderAdapter mAdapter;

    /**
     * The page number of the next request. A value of 1 means the next reply replaces the list
     * instead of appending to it.
     */
    int page = 1;

    /**
     * Raised on every refresh so that replies to requests made before it are ignored.
     */
    int requestSeq = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_publicity_order);

        typeAdapter = new CourseTypeFlowAdapter(null);
        mAdapter = new PublicityOrderAdapter(null);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshListener(() -> setOnRefreshData());

        recyViewType.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyViewType.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the chip that is already selected does nothing. Any other chip becomes
            // selected, the row is redrawn, and the list reloads from page 1 with the new status.
            if (typeAdapter.getSelectPosition() == position) return;

            typeAdapter.setSelectPosition(position);
            typeAdapter.notifyDataSetChanged();

            setOnRefreshData();
        });

        recyData.setLayoutManager(new LinearLayoutManager(this));
        recyData.setAdapter(mAdapter);
        // Load-more requests the current page, which the previous successful reply has already
        // advanced.
        mAdapter.setOnLoadMoreListener(() -> getListData(), recyData);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("团队订单");
        tvRight.setVisibility(View.GONE);

        List<TypeBean> list = new ArrayList<>();
        // These ids, not the chip positions, are sent as the status filter. For example, selecting
        // the second chip sends status 1.
        list.add(new TypeBean(0, "全部"));
        list.add(new TypeBean(1, "待结算"));
        list.add(new TypeBean(2, "已结算"));
        typeAdapter.setNewData(list);

        setOnRefreshData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    private void setOnRefreshData() {
        // The counter is bumped before the request, so any reply still in flight from an earlier
        // request no longer matches and is ignored.
        requestSeq++;
        page = 1;
        getListData();
    }

    /**
     * 获取列表数据
     */
    private void getListData() {
        // The counter is captured now and compared when the reply comes back.
        final int seq = requestSeq;
        Map map = new HashMap<>();
        map.put("page", page + "");
        // Reads the selected chip's id, so the selected position must point to an item that
        // setOthers has loaded.
        map.put("status", typeAdapter.getItem(typeAdapter.getSelectPosition()).getId());
        Observable observable = RtRxOkHttp.getApiService().getPublicityOrderList(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object httpModel, boolean isSuccess, int type) {
                // A stale reply returns before touching the spinner or the load-more state,
                // leaving both to the newer request.
                if (seq != requestSeq) return;
                refreshLayout.setRefreshing(false);
                mAdapter.loadMoreComplete();

                BaseModel<List<PublicityOrderBean>> baseModel = (BaseModel<List<PublicityOrderBean>>) httpModel;
                if (baseModel.code == 0) {
                    List<PublicityOrderBean> data = baseModel.data;
                    // The first page replaces the data and scrolls to the top. Load-more is turned
                    // off when that page does not fill the list.
                    if (page == 1) {
                        recyData.scrollToPosition(0);

                        mAdapter.setNewData(data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                    } else {
                        mAdapter.addData(data);
                    }

                    // The page number advances even when the reply is empty. For example, page 1
                    // with rows moves page to 2; an empty page 2 then calls loadMoreEnd to stop
                    // further loading.
                    page++;
                    if (Utils.isEmptyList(data)) {
                        mAdapter.loadMoreEnd();
                    }

                    // The empty view is set only when the whole list is empty, not when just the
                    // latest page is.
                    if (Utils.isEmptyList(mAdapter.getData())) {
                        mAdapter.setEmptyView(new EmptyView(PublicityOrderActivity.this));
                    }
                }
            }
        }, 1);
    }
}
