/*
 * Shows a paged course list filtered by a fixed row of type tabs and a server-loaded row of tags,
 * with pull-to-refresh and load-more. lazyLoad fills the tabs, requests the tags and starts a
 * first load. A tab click, a tag click, a MainCourseChangeEvent and a swipe each end in
 * setOnRefreshData, which restarts paging and calls getListData. Load-more calls getListData
 * directly. type, tagId, page and refreshGen are the shared state read when each request is built.
 * initView registers with EventBus and onDestroyView unregisters.
 */
package com.pridatec.middlepush.fragment.course;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.sellalin.mclibrary.views.FlowLayoutManager;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.CourseListAdapter;
import com.pridatec.middlepush.adapter.CourseTypeFlowAdapter;
import com.pridatec.middlepush.adapter.CourseTypeTabAdapter;
import com.pridatec.middlepush.base.BaseLazyFragment;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.TypeBean;
import com.pridatec.middlepush.event.MainCourseChangeEvent;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookCourseFragment extends BaseLazyFragment {

    @BindView(R.id.recy_view_type)
    RecyclerView recyViewType;
    @BindView(R.id.recy_view_type_child)
    RecyclerView recyViewTypeChild;
    @BindView(R.id.recy_data)
    RecyclerView recyData;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    CourseTypeTabAdapter typeTabAdapter;
    CourseTypeFlowAdapter tagsAdapter;
    CourseListAdapter mAdapter;

    /**
     * typeTag is the starting tab index from the arguments. tagId 0 matches the tag that
     * getTagsData prepends with id 0.
     */
    private int typeTag = 0, tagId = 0;
    /**
     * Set by setTabData from the typeTag argument, then by selectTypeTab.
     */
    private String type;
    /**
     * Holds the last requested page number. getListData increments it before sending, so a reload
     * sends page 1.
     */
    int page;
    /**
     * Raised on every full reload, so a response to a request sent before it is ignored.
     */
    int refreshGen;

    @Override
    protected void lazyLoad() {
        setTabData();
        getTagsData();
        setOnRefreshData();
    }

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_look_course, null);
        typeTabAdapter = new CourseTypeTabAdapter(null);
        tagsAdapter = new CourseTypeFlowAdapter(null);
        mAdapter = new CourseListAdapter(null);
        if (this.getArguments() != null) {
            typeTag = this.getArguments().getInt("typeTag");
            // Marks the tab as selected; setTabData sets the filter type from it.
            typeTabAdapter.setSelectPosition(typeTag);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        recyViewType.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recyViewType.setAdapter(typeTabAdapter);
        typeTabAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A click on the tab already selected does nothing, so no reload is made.
            if (typeTabAdapter.getSelectPosition() == position) return;
            selectTypeTab(position);
        });


        recyViewTypeChild.setLayoutManager(new FlowLayoutManager());
        recyViewTypeChild.setAdapter(tagsAdapter);
        tagsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (tagsAdapter.getSelectPosition() == position) return;
            tagsAdapter.setSelectPosition(position);
            tagsAdapter.notifyDataSetChanged();
            // Only the tag filter changes here. type keeps the current tab's value.
            TypeBean typeBean = tagsAdapter.getData().get(position);
            tagId = typeBean.getId();
            this.showLoading();
            setOnRefreshData();
        });

        // A swipe reloads from page 1 with the current type and tag.
        refreshLayout.setOnRefreshListener(this::setOnRefreshData);

        recyData.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyData.setAdapter(mAdapter);
        // Load-more advances page without raising refreshGen, so its responses are kept unless a
        // full reload happens meanwhile.
        mAdapter.setOnLoadMoreListener(this::getListData, recyData);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void courseChange(MainCourseChangeEvent event) {
        // Event values of 10 or more select no tab here.
        if(event.getTypeTag()<10){
            selectTypeTab(event.getTypeTag());
        }
    }

    @Override
    public void setOthers() {

    }

    /**
     * Switching tab also resets the tag filter to id 0 and highlights the first tag, then reloads
     * from page 1.
     */
    private void selectTypeTab(int position) {
        typeTabAdapter.setSelectPosition(position);
        typeTabAdapter.notifyDataSetChanged();
        TypeBean typeBean = typeTabAdapter.getData().get(position);
        type = typeBean.getType();
        tagId =0;
        tagsAdapter.setSelectPosition(0);
        tagsAdapter.notifyDataSetChanged();
        this.showLoading();
        setOnRefreshData();
    }

    private void setTabData() {
        List<TypeBean> list = new ArrayList<>();
        list.add(new TypeBean("全部", ""));
        list.add(new TypeBean("免费", "free"));
        list.add(new TypeBean("VIP", "vip"));
        list.add(new TypeBean("精选", "boutique"));
        list.add(new TypeBean("限时购买", "timelimit"));
        typeTabAdapter.setNewData(list);
        // An index beyond the list leaves type unchanged. For example, typeTag 2 gives "vip".
        if (typeTag < list.size()) type = list.get(typeTag).getType();
    }

    private void getTagsData() {
        Observable observable = RtRxOkHttp.getApiService().getTagsList();
        RtRxOkHttp.getInstance().createRtRx(observable, (object, isSuccess, status) -> {
            if (isSuccess) {
                BaseModel<List<TypeBean>> model = (BaseModel<List<TypeBean>>) object;
                if (model.code == 0) {
                    // Prepends a tag with id 0 so the first chip matches tagId 0. Because
                    // setOnRefreshData runs again afterward, the first load from lazyLoad becomes
                    // stale and its response is dropped. On failure or a non-zero code the tag row
                    // stays empty and no reload is made.
                    TypeBean typeBean = new TypeBean(0, "全部");
                    model.data.add(0, typeBean);
                    tagsAdapter.setNewData(model.data);
                    setOnRefreshData();
                }
            }
        });
    }

    private void setOnRefreshData(){
        page = 0;
        refreshGen++;
        getListData();
    }

    private void getListData() {
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("type", type);
        map.put("tag_id", tagId);
        Observable observable = RtRxOkHttp.getApiService().getCourseList(RequestBodyUtil.createRequestBody(map));
        // Captures the generation at send time for comparison when the response arrives.
        final int requestGen = refreshGen;
        RtRxOkHttp.getInstance().createRtRx(observable, (object, isSuccess, status) -> {
            // The loading indicator and swipe spinner are cleared for every response, including
            // stale ones, before the generation check.
            dismissLoading();
            refreshLayout.setRefreshing(false);
            // A response to a request sent before the latest full reload is ignored.
            if (requestGen != refreshGen) return;
            if(isSuccess){
                BaseModel model = (BaseModel) object;
                if (model.code == 0) {
                    // page is read when the response arrives. After a reload it is 1, so the list
                    // is replaced. After one load-more it is 2, so the rows are appended.
                    if (page == 1) {
                        recyData.scrollToPosition(0);
                        mAdapter.setNewData((List) model.data);
                        // Turns load-more off when the first page does not fill the screen.
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(getActivity()));
                    } else {
                        mAdapter.addData((Collection) model.data);
                    }
                    // An empty page ends load-more and a non-empty page allows another request. A
                    // failed call or a non-zero code marks load-more failed and steps page back.
                    if (!EmptyUtil.isEmpty((List) model.data)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                    return;
                }
            }
            // Stepping back means the next load-more requests the same page again. For example, a
            // failed page 3 leaves page at 2, so the retry sends 3.
            page--;
            mAdapter.loadMoreFail();
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView so the fragment stops receiving course change
        // events once its view is gone.
        EventBus.getDefault().unregister(this);
    }
}
