/*
 * Shows a paged list of the user's collected courses, with pull-to-refresh and load-more on
 * scroll. setOnRefreshData resets the page counter, and getListData increments it and posts it to
 * the course collection endpoint. In the callback, page one replaces the adapter's data and later
 * pages are appended. The shared page field also serves as the number of the latest request: a
 * reply whose captured page no longer matches it is ignored. A failed reply rolls page back, so
 * the next load-more asks for the same page again.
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
 * <p> 我的收藏 </p>
 */
public class MineCollectionActivity extends BaseActivity {

    /**
     * These three views are filled in by the binder after initView sets the layout, and they
     * become null again on unbind.
     */
    TextView tvTitle;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    CourseListAdapter mAdapter;
    /**
     * Last page requested. 0 means nothing has been requested yet, so the next getListData asks
     * for page 1.
     */
    int page;

    @Override
    public void initView() {
        setContentView(R.layout.activity_recyclerview);
        // The adapter starts with no data; the first successful reply supplies the list through
        // setNewData.
        mAdapter = new CourseListAdapter(null);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshListener(() -> setOnRefreshData());//下拉刷新

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // Load-more calls getListData directly, which advances page. For example, once page 2 has
        // loaded, the next scroll to the end requests page 3.
        mAdapter.setOnLoadMoreListener(() -> getListData(), recyclerView);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("收藏");

        // The first load goes through the same reset as pull-to-refresh, so it always requests
        // page 1.
        setOnRefreshData();
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * 获取最新数据
     */
    private void setOnRefreshData() {
        page = 0;
        getListData();
    }

    /**
     * 获取数据列表
     */
    private void getListData() {
        page += 1;

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Copy of this request's page number, compared in the callback with the field, which a
        // later refresh or load-more may have changed.
        final int requestPage = page;

        Observable observable = RtRxOkHttp.getApiService().getCourseCollectionList(RequestBodyUtil.createRequestBody(map));

        RtRxOkHttp.getInstance().createRtRx(observable, (o, isSuccess, code) -> {
            dismissLoading();
            // Example: a refresh during a page 3 load sets page to 1. The page 3 reply then sees 3
            // != 1 and returns before touching the spinner or the adapter, leaving both to the
            // page 1 reply.
            if (requestPage != page) return;
            refreshLayout.setRefreshing(false);//关闭下拉刷新动画

            if (isSuccess) {
                BaseModel baseModel = (BaseModel) o;
                if (baseModel.code == 0) {

                    // Page 1 means a fresh list, from the first load or a refresh, so the old rows
                    // are replaced rather than appended to.
                    if (requestPage == 1) {//第一页数据
                        mAdapter.setNewData((List) baseModel.data);
                        mAdapter.disableLoadMoreIfNotFullPage();//数据较少时取消分页

                        mAdapter.setEmptyView(new EmptyView(this));
                    } else {
                        mAdapter.addData((Collection) baseModel.data);
                    }

                    //是否还有更多数据，依据返回数据是否为空，为了查看最后一页后能显示无更多
                    if (!EmptyUtil.isEmpty((List) baseModel.data))
                        mAdapter.loadMoreComplete();
                    else
                        mAdapter.loadMoreEnd();

                } else {
                    // Rolls back to the page before the failed one. A failed page 3 leaves page at
                    // 2, so retrying load-more asks for page 3 again.
                    page = requestPage - 1;
                    mAdapter.loadMoreFail();
                }
            } else {
                // A transport failure is handled the same way as a nonzero server code.
                page = requestPage - 1;
                mAdapter.loadMoreFail();
            }

        });
    }
}
