/*
 * Shows a paged list of the user's exchange records, with pull-to-refresh and load-more. Both
 * paths go through getListData and share the page counter: a refresh resets it to 0, and every
 * call increments it before asking the server. Each response is checked against the page it asked
 * for, so a reply to an older request is dropped once a newer request has moved the counter.
 */
package com.pridatec.middlepush.activity.mine.exchange;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.ExchangeRecordAdapter;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeRecordActivity extends BaseActivity {

    TextView tvTitle;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    ExchangeRecordAdapter mAdapter;
    /**
     * The last page requested. 0 means no page has been requested yet, and pages count from 1.
     */
    int page;

    @Override
    public void initView() {
        setContentView(R.layout.activity_recyclerview);
        // Created in initView so that setListener can attach it to the list.
        mAdapter = new ExchangeRecordAdapter(null);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshListener(this::setOnRefreshData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Load-more calls getListData directly, which asks for the next page.
        mAdapter.setOnLoadMoreListener(this::getListData, recyclerView);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("兑换记录");
        setOnRefreshData();
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * Setting page to 0 makes the next request page 1, which replaces the list instead of adding
     * to it.
     */
    private void setOnRefreshData() {
        page = 0;
        getListData();
    }

    private void getListData() {
        // Advanced before the request; a failed request steps it back.
        page++;
        // Captured so that the callback can tell whether page has changed since this request was
        // sent.
        final int requestPage = page;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        Observable observable = RtRxOkHttp.getApiService().getExchangeRecordList(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isSuccess, tag) -> {
            dismissLoading();
            // A refresh started after this request supersedes its result.
            if (requestPage != page) {
                return;
            }
            refreshLayout.setRefreshing(false);
            if (isSuccess) {
                BaseModel resultData = (BaseModel) data;
                if (resultData.code == 0) {
                    // page equals requestPage here, so this is the reply to a refresh. The first
                    // page replaces the data, and load-more is turned off if the rows do not fill
                    // the screen.
                    if (page == 1) {
                        mAdapter.setNewData((List) resultData.data);
                        mAdapter.disableLoadMoreIfNotFullPage();

                        EmptyView emptyView = new EmptyView(this);
                        mAdapter.setEmptyView(emptyView);
                    } else {
                        mAdapter.addData((Collection) resultData.data);
                    }

                    // An empty page ends loading, and a non-empty page lets the next load-more
                    // fire. For example, if pages 1 and 2 return rows and page 3 returns none,
                    // page 3 calls loadMoreEnd.
                    if(!EmptyUtil.isEmpty((List) resultData.data)){
                        mAdapter.loadMoreComplete();
                    }else{
                        mAdapter.loadMoreEnd();
                    }
                    return;
                }
            }
            // The request failed; step back so the same page is asked for again.
            page--;
            // The load-more footer is marked failed only for pages after the first, since a failed
            // page 1 comes from a refresh. For example, a failed page 3 sets page back to 2, so
            // the next load-more asks for page 3 again.
            if (requestPage > 1) {
                mAdapter.loadMoreFail();
            }
        });
    }

}
