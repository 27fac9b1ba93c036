/*
 * Shows a paged list of either followed users or fans in a RecyclerView with pull-to-refresh and
 * load-more, fetched by one of two API calls chosen by the type argument. setOthers starts the
 * first load with the spinner on. A swipe resets to page 1, while reaching the end asks for the
 * current page, and both go through getData. Each reply is checked against the sequence number it
 * was sent under, and the page counter advances only on an accepted reply with code 0. Tapping a
 * row opens a user home screen, but only when that row's user is marked as a teacher.
 */
package com.pridatec.middlepush.fragment.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.mine.UserHomeActivity;
import com.pridatec.middlepush.adapter.FriendAdapter;
import com.pridatec.middlepush.base.BaseFragment;
import com.pridatec.middlepush.bean.BaseListModel;
import com.pridatec.middlepush.bean.FriendListBean;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendFragment extends BaseFragment {
    RecyclerView recyData;
    SwipeRefreshLayout refreshLayout;

    FriendAdapter adapter;
    /**
     * The 1 here is replaced in initView. A missing argument reads as 0, which getData treats like
     * 2, so it loads the fans list.
     */
    int type = 1;//1关注 2粉丝
    /**
     * Next page to request: it starts at 1 and grows by one after each accepted reply with code 0.
     */
    int page = 1;
    // Raised on every refresh so that replies to requests made before it are ignored.
    int requestSeq = 0;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.layout_recyclerview, null);
        adapter = new FriendAdapter(null);
        type = getArguments().getInt("type", 0);
    }

    @Override
    public void setListener() {
        recyData.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyData.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestSeq++;
                page = 1;
                getData();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more does not raise requestSeq, so its reply is kept unless a refresh
                // starts while it is pending.
                getData();
            }
        }, recyData);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FriendListBean bean = FriendFragment.this.adapter.getItem(position);
                if (bean.getUserinfo().getIs_teacher() == 1) {
                    startActivity(new Intent(getActivity(), UserHomeActivity.class).putExtra("id", bean.getUserinfo().getId()));
                }
            }
        });
    }

    @Override
    public void setOthers() {
        refreshLayout.setRefreshing(true);
        getData();
    }

    private void getData() {
        final int seq = requestSeq;
        //创建请求数据
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", page + "");
        //请求Api
        Observable<BaseListModel<FriendListBean>> observable = null;
        if (type == 1) observable = RtRxOkHttp.getApiService().getAttenList(RequestBodyUtil.createRequestBody(paramsMap));
        else observable = RtRxOkHttp.getApiService().getFansList(RequestBodyUtil.createRequestBody(paramsMap));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean isSuccess, int i) {
                // A reply sent before the latest refresh is dropped here, before it can touch the
                // spinner, the list or page.
                if (seq != requestSeq) return;
                refreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                BaseListModel<FriendListBean> data = (BaseListModel<FriendListBean>) o;
                if (data.code == 0) {
                    List<FriendListBean> list = data.data.list;
                    // Page 1 replaces the whole list, so a refresh discards rows from earlier
                    // pages; later pages are appended.
                    if (page == 1) {
                        adapter.disableLoadMoreIfNotFullPage();
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                    page++;
                    // count is compared with all rows held, so paging stops at the server's total.
                    // For example, with count 25 after pages of 10, 10 and 5 rows, the size
                    // reaches 25 and loadMoreEnd is called.
                    if (adapter.getData().size() >= data.data.count) {
                        adapter.loadMoreEnd();
                    }
                    if (Utils.isEmptyList(adapter.getData())) {
                        adapter.setEmptyView(new EmptyView(getActivity()));
                    }
                }
            }
        }, 1);
    }
}
