/*
 * Loads one article category, chosen by the type argument, into a paged list with pull-to-refresh
 * and load-more. The first load waits for the lazy-load hook, which does the same as a swipe:
 * reset page to 0 and fetch. getListData raises page before each request. It rolls page back when
 * the request fails or returns a non-zero code, so the next load-more asks for the same page
 * again.
 */
package com.pridatec.middlepush.fragment.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.IndustryDynamicAdapter;
import com.pridatec.middlepush.base.BaseLazyFragment;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndustryDynamicsFragment extends BaseLazyFragment {
    RecyclerView recyData;
    SwipeRefreshLayout refreshLayout;
    /**
     * Category id sent with every request; a missing argument reads as 0.
     */
    int type;
    IndustryDynamicAdapter mAdapter;
    /**
     * Last page asked for; it is 0 before the first request of a fresh list.
     */
    int page;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_dynamic_industry, null);
        mAdapter = new IndustryDynamicAdapter(null);
        type = getArguments().getInt("type");
    }

    @Override
    public void setListener() {
        recyData.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyData.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(this::setOnRefreshData);
        // Load-more calls getListData directly, so it continues from the current page without a
        // reset.
        mAdapter.setOnLoadMoreListener(this::getListData, recyData);
    }

    private void setOnRefreshData() {
        page = 0;
        getListData();
    }

    @Override
    protected void lazyLoad() {
        setOnRefreshData();
    }


    private void getListData() {
        // The increment happens before the call, so requestPage == 1 in the callback marks a fresh
        // list.
        page = page + 1;
        final int requestPage = page;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("category_id", type);
        Observable modelObservable =
                RtRxOkHttp.getApiService().getArticleList(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(modelObservable, (response, isSuccess, requestCode) -> {
            // The spinner stops even when isSuccess is false, so a failed call does not leave it
            // spinning.
            refreshLayout.setRefreshing(false);
            if (isSuccess) {
                BaseModel m = (BaseModel) response;
                if (m.code == 0) {
                    if (requestPage == 1) {
                        mAdapter.setNewData((List) m.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(getActivity()));
                    } else {
                        mAdapter.addData((Collection) m.data);
                    }
                    // An empty page ends load-more, so paging stops at the first empty reply
                    // rather than at a total count.
                    if (!EmptyUtil.isEmpty((List) m.data)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                    return;
                }
            }
            // Rollback example: page is 2, a load-more sends page 3 and fails, so page is set back
            // to 2 and the next try sends 3 again.
            page = requestPage - 1;
            mAdapter.loadMoreFail();
        });
    }

    @Override
    public void setOthers() {

    }
}
