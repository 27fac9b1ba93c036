/*
 * Shows the user's face-to-face course sign-in records as a paged list, with pull-to-refresh and
 * load-more. setOnRefreshData resets page to 0, and getListData advances it, captures it and posts
 * it to the sign-in list endpoint. In the reply, page 1 replaces the adapter's data and later
 * pages are appended. A reply that no longer matches the current page is dropped. Any failure
 * rolls page back by one, so load-more retries the same page.
 */
package com.pridatec.middlepush.activity.mine;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.OffLineCourseRecordAdapter;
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
 * <p> 面授课签到记录 </p>
 */
public class OffLineCourseSignActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    RecyclerView recyData;
    SwipeRefreshLayout refreshLayout;

    /**
     * The adapter is created with null data in initView and only gets rows from a successful
     * reply.
     */
    OffLineCourseRecordAdapter mAdapter;
    /**
     * Number of the last page requested. It is 0 before the first request and after each reset.
     */
    int page;

    @Override
    public void initView() {
        setContentView(R.layout.activity_list);
        mAdapter = new OffLineCourseRecordAdapter(null);

    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshListener(() -> setOnRefreshData());//下拉刷新

        recyData.setLayoutManager(new LinearLayoutManager(this));
        recyData.setAdapter(mAdapter);

        // Every load-more advances page by one before it sends, e.g. from 2 to 3.
        mAdapter.setOnLoadMoreListener(() -> getListData(), recyData);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("面授课签到记录");

        // The first load uses the same reset path as pull-to-refresh, so it always starts at page
        // 1.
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
        // Captured right after the increment. The callback compares it with the field to tell
        // whether it is still the latest request.
        final int requestPage = page;

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);

        Observable observable = RtRxOkHttp.getApiService().getOfflineCourseSignList(RequestBodyUtil.createRequestBody(map));

        RtRxOkHttp.getInstance().createRtRx(observable, (o, isSuccess, code) -> {
            dismissLoading();
            // The spinner is stopped for every reply, including a stale one that the check below
            // then discards.
            refreshLayout.setRefreshing(false);//关闭下拉刷新动画

            // A newer request (e.g. a refresh) has started since this one was sent.
            if (requestPage != page) return;

            if (isSuccess) {
                BaseModel baseModel = (BaseModel) o;
                if (baseModel.code == 0) {

                    // requestPage equals page at this point, so either could be tested. Page 1
                    // means a fresh list that replaces the old rows.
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

                    // On success this return skips the shared failure handling below. A transport
                    // failure or a nonzero code falls through to it.
                    return;
                }
            }
            // Example: a failed page 2 request sets page back to 1, so the next load-more asks for
            // page 2 again.
            page = requestPage - 1;
            mAdapter.loadMoreFail();

        });
    }
}
