/*
 * Lists experts, filtered by a tag picked from a flow of tags above the list, with
 * pull-to-refresh, paging and follow toggling. lazyLoad fetches the tags and the first page.
 * Picking a tag, pulling to refresh, a tag reload or a login event restarts paging through
 * setOnRefreshData, which bumps generation and resets page so that getListData asks for page 1.
 * getListData raises page before sending. Its reply handler drops replies whose generation is
 * stale, replaces or appends rows, and rolls page back on failure. Follow status changes arrive
 * from row child clicks and from AttenChangeEvent on the event bus, which is registered in
 * initView and unregistered in onDestroy.
 */
package com.pridatec.middlepush.fragment.expert;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.sellalin.mclibrary.views.FlowLayoutManager;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.CourseTypeFlowAdapter;
import com.pridatec.middlepush.adapter.ExpertListAdapter;
import com.pridatec.middlepush.base.BaseLazyFragment;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.TypeBean;
import com.pridatec.middlepush.bean.UserInfoBean;
import com.pridatec.middlepush.event.AttenChangeEvent;
import com.pridatec.middlepush.event.LoginSuccessEvent;
import com.pridatec.middlepush.http.HttpUtils;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindExpertFragment extends BaseLazyFragment {
    RecyclerView recyViewType;
    RecyclerView recyData;
    SwipeRefreshLayout refreshLayout;

    CourseTypeFlowAdapter tagsAdapter;
    ExpertListAdapter mAdapter;

    /**
     * Last page requested. It is 0 right after a reset, so the next getListData sends page 1.
     */
    int page;
    /**
     * Starts at 0, the same id given to the entry that getTagsData inserts at the head of the tag
     * list.
     */
    int tagId;
    /** Bumped by setOnRefreshData so replies to requests sent before it are ignored. */
    int generation;


    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_find_expert, null);
        tagsAdapter = new CourseTypeFlowAdapter(null);
        mAdapter = new ExpertListAdapter(null);


        // The guard keeps a repeated initView from registering this fragment a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mAdapter.setExpert(true);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void setListener() {
        recyViewType.setLayoutManager(new FlowLayoutManager());
        recyViewType.setAdapter(tagsAdapter);
        tagsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the tag that is already selected returns early, so no reload is started.
            if (tagsAdapter.getSelectPosition() == position) return;
            tagsAdapter.setSelectPosition(position);
            tagsAdapter.notifyDataSetChanged();
            // tagId is set before setOnRefreshData, so the page-1 request carries the new filter.
            tagId = tagsAdapter.getData().get(position).getId();
            showLoading();
            setOnRefreshData();
        });

        refreshLayout.setOnRefreshListener(() -> setOnRefreshData());
        recyData.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyData.setAdapter(mAdapter);
        // Load more calls getListData without bumping generation, so the next page continues the
        // current list.
        mAdapter.setOnLoadMoreListener(() -> getListData(), recyData);
        // Any child click in a row toggles follow for that row's expert.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> changeFollow(position));

    }


    @Override
    protected void lazyLoad() {
        // Both requests run together. When the tags arrive, getTagsData calls setOnRefreshData
        // again. That bumps generation, so a first-page reply that comes later is dropped and the
        // second page-1 request fills the list.
        getTagsData();
        setOnRefreshData();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void attenChange1(AttenChangeEvent event) {
        mAdapter.changeFollowStatus(event.id, event.status);
    }

    /**
     * 登录成功
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginSuccess(LoginSuccessEvent event) {
        // A login reloads both the tags and the list.
        lazyLoad();
    }

    private void getTagsData() {
        Observable tagsList = RtRxOkHttp.getApiService().getTagsList();
        RtRxOkHttp.getInstance().createRtRx(tagsList, (o, isOk, code) -> {
            if (isOk) {
                BaseModel<List<TypeBean>> model = (BaseModel<List<TypeBean>>) o;
                if (model.code == 0) {
                    TypeBean bean = new TypeBean(0, "全部");
                    // Position 0 holds a tag with id 0. Selecting it sets tagId back to 0.
                    model.data.add(0, bean);
                    tagsAdapter.setNewData(model.data);
                    setOnRefreshData();
                }
            }
        });
    }

    private void setOnRefreshData() {
        // Example: generation goes from 3 to 4 and the new request captures 4. A reply to a
        // request that captured 3 then returns early at the generation check.
        generation++;
        page = 0;
        getListData();
    }

    private void getListData() {
        // Example: after a reset page goes from 0 to 1. A later load more asks for 2.
        page++;
        final int requestPage = page;
        final int requestGeneration = generation;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("tag_id", tagId);

        Observable expertList = RtRxOkHttp.getApiService().getExpertList(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(expertList, (o, isOk, code) -> {
            // Stale replies return before touching the loading dialog or the refresh indicator, so
            // they cannot stop the spinner of a newer request.
            if (requestGeneration != generation) return;
            dismissLoading();
            refreshLayout.setRefreshing(false);
            if (isOk) {
                BaseModel<List<UserInfoBean>> model = (BaseModel<List<UserInfoBean>>) o;
                if (model.code == 0) {
                    // requestPage is 1 only for the request made right after setOnRefreshData, so
                    // this replaces the list. Later pages are appended.
                    if (requestPage == 1) {
                        mAdapter.setNewData(model.data);
                        // 数据加载完成后 调用下面的两个方法
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(getActivity()));
                    } else {
                        mAdapter.addData(model.data);
                    }
                    // A non-empty page marks load-more complete so another page can be asked for.
                    // An empty page ends paging.
                    if (!EmptyUtil.isEmpty(model.data)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                    return;
                }
            }
            // Reached on a transport failure or a non-zero code. page is rolled back, so a retry
            // asks for the same page. Example: page 3 fails, page becomes 2, and the next
            // getListData asks for 3 again. A failed first page only leaves the current rows in
            // place.
            page = requestPage - 1;
            if (requestPage > 1) mAdapter.loadMoreFail();

        });
    }

    /**
     * 关注和取消关注
     */
    private void changeFollow(int position) {
        UserInfoBean dataBean = mAdapter.getData().get(position);
        // Follow status 1 becomes 0, and any other value becomes 1.
        int isFloor = dataBean.getIs_follow() == 1 ? 0 : 1;
        HttpUtils.addAtten(getActivity(), isFloor, dataBean.getId(), o -> {
            // The value returned by the callback is stored as the row's new follow status before
            // that row is redrawn.
            dataBean.setIs_follow((Integer) o);
            mAdapter.notifyItemChanged(position);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
