/*
 * Shows a paged feed of forum posts: the followed feed when the "type" argument is 1 and the
 * recommended feed otherwise. setOthers and pull-to-refresh bump requestSeq, reset page to 1 and
 * call getData. Load more calls getData with the current page. The reply handler ignores replies
 * from an older sequence, replaces rows for page 1 and appends otherwise, advances page, and ends
 * paging once the adapter holds count items. Event-bus handlers reload after login, patch praise
 * status for events whose src is 5, and on a follow change either patch rows (type 2) or reload
 * when a loaded post belongs to that user.
 */
package com.pridatec.middlepush.fragment.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.DynamicAdapter;
import com.pridatec.middlepush.base.BaseFragment;
import com.pridatec.middlepush.bean.BaseListModel;
import com.pridatec.middlepush.bean.ForumBean;
import com.pridatec.middlepush.event.AttenChangeEvent;
import com.pridatec.middlepush.event.LoginSuccessEvent;
import com.pridatec.middlepush.event.PraiseChangeEvent;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicFragment extends BaseFragment {
    RecyclerView recyData;
    SwipeRefreshLayout refreshLayout;


    /**
     * Read from the arguments. 1 selects the followed feed, and 2 makes follow events patch rows
     * in place instead of reloading.
     */
    int type = 0;

    DynamicAdapter adapter;
    /**
     * Next page to request. It advances only after a successful reply.
     */
    int page = 1;

    /**
     * Raised on every refresh so that replies to requests made before it are ignored.
     */
    int requestSeq = 0;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.layout_recyclerview, null);
        // The fragment must be created with an arguments bundle, because getArguments() is used
        // without a null check.
        type = getArguments().getInt("type");
        adapter = new DynamicAdapter(R.layout.recy_dynamic_list, null, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
                // Load more leaves requestSeq alone. Its reply is applied unless a refresh starts
                // before it returns.
                getData();
            }
        }, recyData);
    }

    @Override
    public void setOthers() {
        requestSeq++;
        page=1;
        getData();
    }


    private void getData() {
        // The sequence is captured at send time and compared in the reply to detect a newer
        // refresh.
        final int seq = requestSeq;
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        Observable<BaseListModel<ForumBean>> observable;
        if (type == 1) {
            observable = RtRxOkHttp.getApiService().getDynamicFollowList(RequestBodyUtil.createRequestBody(map));
        } else {
            observable = RtRxOkHttp.getApiService().getDynamicRecommendList(RequestBodyUtil.createRequestBody(map));
        }
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean isOk, int mCode) {
                if (seq != requestSeq) return;
                refreshLayout.setRefreshing(false);
                // loadMoreComplete runs before the code check, so the load-more spinner stops for
                // non-zero codes too.
                adapter.loadMoreComplete();
                BaseListModel<ForumBean> model = (BaseListModel<ForumBean>) o;
                if (model.code == 0) {
                    List<ForumBean> list = model.data.list;
                    // page is read when the reply arrives. It is still 1 for the first reply after
                    // a refresh, which replaces the rows.
                    if (page == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                    // Example: after the page-1 reply page becomes 2, and the next load more asks
                    // for 2.
                    page++;
                    // count is compared with all rows held. Example: with count 20, after two
                    // pages of 10 the adapter holds 20, so paging ends.
                    if (adapter.getData().size() >= model.data.count) {
                        adapter.loadMoreEnd();
                    }
                    if (Utils.isEmptyList(adapter.getData())) {
                        adapter.setEmptyView(new EmptyView(getActivity()));
                    }
                }
            }
        }, 1);
    }

    /**
     * 登录成功
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginSuccess(LoginSuccessEvent event) {
        setOthers();
    }

    /**
     * 点赞
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void praiseChange(PraiseChangeEvent event) {
        if (event.src == 5) {
            adapter.changeStatus(event.id, event.status);
        }
    }

    /**
     * 关注变化
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void attenChange(AttenChangeEvent event) {
        // For type 2 the rows are updated in place. Other types reload the whole feed, but only
        // when a loaded post's user_id matches the event id.
        if (type == 2) {
            adapter.changeFollowStatus(event.id, event.status);
        } else {
            if (hasUser(event.id)) {
                setOthers();
            }
        }
    }

    /**
     * Linear scan over the loaded rows. It returns false when the list is empty or has no match.
     */
    private Boolean hasUser(int id) {
        for (ForumBean bean : adapter.getData()) {
            if (bean.getUser_id() == id) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
