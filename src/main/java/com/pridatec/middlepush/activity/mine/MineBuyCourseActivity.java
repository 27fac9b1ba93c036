/*
 * Shows a paged, pull-to-refresh course list loaded from getCourseMineBuyList, with an empty
 * placeholder view attached once the first page arrives. A refresh resets page to 0 and asks for
 * page 1, and load more asks for the next page. Each response is checked against page before it
 * touches the list.
 */
package com.pridatec.middlepush.activity.mine;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.CourseListAdapter;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已购课程
 */

public class MineBuyCourseActivity extends BaseActivity {
    TextView tvTitle;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    CourseListAdapter mAdapter;
    int page;

    @Override
    public void initView() {
        setContentView(R.layout.activity_recyclerview);
        mAdapter = new CourseListAdapter(null);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshListener(() -> setOnRefreshData());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> getListData(),recyclerView);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("已购课程");
        setOnRefreshData();
    }

    public void onViewClicked() {
        finish();
    }

    private void setOnRefreshData() {
        page = 0;
        getListData();
    }

    private void getListData() {
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Captured so the callback can compare the page it asked for with the current one and
        // ignore replies overtaken by a refresh.
        final int reqPage = page;
        Observable observable = RtRxOkHttp.getApiService().getCourseMineBuyList(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (object, success, reqType) -> {
            if (reqPage != page) {
                return;
            }
            dismissLoading();
            refreshLayout.setRefreshing(false);
            if (success) {
                BaseModel baseModel = (BaseModel) object;
                if (baseModel.code == 0) {
                    if (reqPage == 1) {
                        mAdapter.setNewData((List) baseModel.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        // Attached only when page 1 arrives; the adapter shows it when it holds no
                        // rows.
                        mAdapter.setEmptyView(new EmptyView(this));
                    } else {
                        mAdapter.addData((Collection) baseModel.data);
                    }
                    // A non-empty page lets load more continue, while an empty one marks the end
                    // of the list.
                    if (!EmptyUtil.isEmpty((List) baseModel.data)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }
            // Only later pages roll back. If page 3 fails, page becomes 2, so the next load more
            // asks for 3 again; a failed page 1 leaves page at 1. Short-circuit evaluation means
            // the code check runs only when success is true.
            if (reqPage > 1 && (!success || ((BaseModel) object).code != 0)) {
                page--;
                mAdapter.loadMoreFail();
            }
        });
    }

}
