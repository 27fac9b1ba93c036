/*
 * Shows a user's forum posts as a paged list and keeps their like and follow state current through
 * EventBus events. The fragment registers with EventBus in initView and unregisters in onDestroy.
 * The page counter starts at 1, goes back to 1 on refresh, and rises only after a response with
 * code 0. Load-more therefore asks for the page after the last one received, and a failed response
 * repeats the same page. Loading stops when the adapter holds as many items as the count the
 * server reports.
 */
package com.pridatec.middlepush.fragment.user;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.DynamicAdapter;
import com.pridatec.middlepush.base.BaseFragment;
import com.pridatec.middlepush.bean.BaseListModel;
import com.pridatec.middlepush.bean.ForumBean;
import com.pridatec.middlepush.event.AttenChangeEvent;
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

// 动态
public class UserDynamicFragment extends BaseFragment {

    RecyclerView recyData;
    SwipeRefreshLayout refreshLayout;

    DynamicAdapter adapter;
    private int id;
    /**
     * The next page to request. It is 1 for the first load and after each refresh.
     */
    int page=1;

    @Override
    public void initView() {

        layoutView = inflater.inflate(R.layout.layout_recyclerview,null);
        adapter = new DynamicAdapter(R.layout.recy_dynamic_list,null,false);
        id = getArguments().getInt("id");

        // The check keeps the fragment from registering twice if initView runs again on the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setListener() {

        recyData.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyData.setAdapter(adapter);
        adapter.setUserHome(true);

        refreshLayout.setOnRefreshListener(()-> setOnRefreshData());

        // Load-more sends the current page unchanged, because page was already advanced when the
        // last response succeeded.
        adapter.setOnLoadMoreListener(()-> getData(),recyData);

    }

    @Override
    public void setOthers() {

        setOnRefreshData();
    }


    private void setOnRefreshData() {

        page=1;
        getData();
    }

    private void getData() {

        Map<String, String> obMap=new HashMap<>();
        // Unlike the course lists, this request sends page and user id as strings.
        obMap.put("page", page+"");
        obMap.put("user_id", id+"");
        Observable<BaseListModel<ForumBean>> ob= RtRxOkHttp.getApiService().getDynamicRecommendList(RequestBodyUtil.createRequestBody(obMap));
        RtRxOkHttp.getInstance().createRtRx(ob, new HttpRxListener() {
            @Override
            public void httpResponse(Object object, boolean isSuccess, int code) {

                refreshLayout.setRefreshing(false);
                // loadMoreComplete runs on every response, before the code is checked. A response
                // with another code leaves page and the items as they were.
                adapter.loadMoreComplete();
                BaseListModel<ForumBean> baseModel = (BaseListModel<ForumBean>) object;
                if (baseModel.code == 0) {

                    List<ForumBean> list = baseModel.data.list;
                    // Page 1 replaces the list and later pages append. The increment that follows
                    // runs only on success.
                    if (page == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                    page++;

                    // Example: the count is 25 and pages bring 10, 10 and 5 items. After the third
                    // page the adapter holds 25, so load-more ends.
                    if (adapter.getData().size() >= baseModel.data.count) {
                        adapter.loadMoreEnd();
                    }
                    // The empty view is set only when the list is still empty after a successful
                    // response.
                    if (Utils.isEmptyList(adapter.getData())) {
                        adapter.setEmptyView(new EmptyView(getActivity()));
                    }
                }
            }
        },1);

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void praiseChange(PraiseChangeEvent event){
        // Only events whose src is 5 change the like status here. Events with other src values are
        // ignored.
        if (event.src==5){
            adapter.changeStatus(event.id,event.status);
        }

    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void attenChange(AttenChangeEvent event){
        // Follow changes are applied for every event, with no src filter.
        adapter.changeFollowStatus(event.id,event.status);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the registration in initView, so events stop reaching the fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
