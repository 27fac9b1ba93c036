/*
 * Shows a paged, pull-to-refresh course list from getCourseStudyList beneath a header filled from
 * getCourseStudyTime. initView builds the adapter and the header holder before any view is used.
 * setListener attaches the header and the load-more callback, and setOthers starts the first page.
 * onResume fetches the header value again each time the screen returns. Paging state lives in
 * page, which is shared by refresh, load more and the response callback.
 */
package com.pridatec.middlepush.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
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
 * 学习中心
 */

public class LearnCenterActivity extends BaseActivity {

    TextView tvTitle;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    CourseListAdapter mAdapter;
    View headerView;
    ViewHolder viewHolder;
    /**
     * Last page requested; 0 means nothing is loaded yet, so the next getListData asks for page 1.
     */
    int page;

    @Override
    public void initView() {
        setContentView(R.layout.activity_recyclerview);
        mAdapter = new CourseListAdapter(null);
        headerView = View.inflate(this, R.layout.layout_learn_center_header, null);
        // The holder binds tvCount from the header now, before getData can write to it.
        viewHolder = new ViewHolder(headerView);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshListener(() -> setOnRefreshData());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(headerView);
        mAdapter.setOnLoadMoreListener(() -> getListData(), recyclerView);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("学习中心");
        setOnRefreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    public void onViewClicked() {
        finish();
    }


    /**
     * 请求课程学习时间并显示在头部
     */
    private void getData() {
        Observable observable = RtRxOkHttp.getApiService().getCourseStudyTime();
        RtRxOkHttp.getInstance().createRtRx(observable, (object, success, reqType) -> {
            if (success) {
                BaseModel baseModel = (BaseModel) object;
                if (baseModel.code == 0) {
                    // Appending an empty string turns data of any type into text; a null data
                    // shows as "null".
                    viewHolder.tvCount.setText(baseModel.data + "");
                }
            }
        });
    }

    private void setOnRefreshData() {
        page = 0;
        getListData();
    }

    private void getListData() {
        // Incremented before the request so that load more asks for the next page; after a refresh
        // resets page to 0, this makes it 1.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        final int requestPage = page;
        Observable observable = RtRxOkHttp.getApiService().getCourseStudyList(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (object, success, reqType) -> {
            // Drops stale responses. If a refresh reset page while page 3 was loading, page is now
            // 1, 3 != 1, and the old result is ignored.
            if (requestPage != page) {
                return;
            }
            dismissLoading();
            refreshLayout.setRefreshing(false);
            if (success) {
                BaseModel baseModel = (BaseModel) object;
                if (baseModel.code == 0) {
                    // Page 1 replaces the list, while later pages append to it.
                    if (page == 1) {
                        mAdapter.setNewData((List) baseModel.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                    } else {
                        mAdapter.addData((Collection) baseModel.data);
                    }
                    if (!EmptyUtil.isEmpty((List) baseModel.data)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                    return;
                }
            }
            // Failure or a non-zero code rolls page back, so the next load more retries the same
            // page number.
            page--;
            mAdapter.loadMoreFail();
        });
    }

    class ViewHolder {
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
