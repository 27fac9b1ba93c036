/*
 * Shows a two-column staggered list of video posts, fetched page by page from either the followed
 * or the recommended endpoint, depending on whether rbAtten is checked. Pull-to-refresh, tab
 * switches and login start again at page 1, while load-more asks for the current page. getData and
 * its response callback share page and generation, so a response from a batch that a newer page-1
 * request has replaced is dropped. Event-bus subscriptions reselect the followed tab after login
 * and update a post's like status in place.
 */
package com.pridatec.middlepush.fragment.live;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.EmptyView;
import com.sellalin.mclibrary.views.FlowRadioGroup;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.VideoListAdapter;
import com.pridatec.middlepush.base.BaseFragment;
import com.pridatec.middlepush.bean.BaseListModel;
import com.pridatec.middlepush.bean.ForumBean;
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

/**
 * 视频碎片
 */
public class VideoChildFragment extends BaseFragment {
    FlowRadioGroup rgStatus;
    RecyclerView recyData;
    //刷新布局
    SwipeRefreshLayout refreshLayout;
    RadioButton rbAtten;
    RadioButton rbRecommend;

    //适配器
    VideoListAdapter adapter;
    //页码
    int page = 1;
    //列表批次，每次从第一页请求时加一
    int generation = 0;


    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.live_video_fragment, null);
        //注册
        if (!EventBus.getDefault().isRegistered(this)){
            // The registered check keeps a second initView call from registering the fragment
            // twice; onDestroy removes it.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setListener() {
        //初始化适配器
        adapter = new VideoListAdapter(null);
        // Two spans with vertical orientation, so the list shows two columns that scroll downward.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the manager does not shift items to close gaps itself, which is
        // why span assignments are reset on every scroll-state change below.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动时防止item位置错位
                layoutManager.invalidateSpanAssignments();
            }
        });
        recyData.setLayoutManager(layoutManager);
        recyData.setAdapter(adapter);
        //刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // There is no reset and no new batch here, so this request shares the current
                // generation.
                getData();
            }
        }, recyData);
        //tab切换
        rgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is not read here; getData checks rbAtten itself to pick the
                // endpoint.
                page = 1;
                getData();
            }
        });
    }

    //登陆成功
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginSuccess(LoginSuccessEvent event){
        setOthers();
    }

    //点赞状态改变
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void praiseChange(PraiseChangeEvent event){
        // Only events whose src is 5 are applied; any others are ignored.
        if (event.src == 5){
            adapter.changeStatus(event.id,event.status);
        }
    }


    @Override
    public void setOthers() {
        if (!rbAtten.isChecked()){
            //切换后由tab切换监听刷新
            rbAtten.setChecked(true);
        }else{
            //已选中时不会触发切换监听，需要手动刷新
            page = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initView, so no more events are delivered after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Only page 1 opens a new batch. For example, if a refresh opens batch 3 and a tab switch
        // opens batch 4 before it answers, the batch 3 response fails the check below; load-more
        // requests reuse the current batch.
        if (page == 1) {
            generation++;
        }
        final int requestGeneration = generation;
        Map<String,String> params = new HashMap<>();
        params.put("page", page + "");
        // is_video is always "1" and is sent to both endpoints together with the page.
        params.put("is_video", "1");
        Observable<BaseListModel<ForumBean>> observable = null;
        // The endpoint is chosen when the request is sent, so a response is always for the tab
        // that was checked at that moment.
        if (rbAtten.isChecked()){
            //关注
            observable = RtRxOkHttp.getApiService().getDynamicFollowList(RequestBodyUtil.createRequestBody(params));
        }else{
            //推荐
            observable = RtRxOkHttp.getApiService().getDynamicRecommendList(RequestBodyUtil.createRequestBody(params));
        }

        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object response, boolean isSuccess, int requestCode) {
                //属于旧批次的响应不再处理
                if (requestGeneration != generation) {
                    return;
                }
                //不管结果如何，先停止刷新加载
                refreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                // The response is assumed to be a BaseListModel of ForumBean; only model.code
                // decides success, and isSuccess is not read.
                BaseListModel<ForumBean> model = (BaseListModel) response;
                //请求成功
                if (model.code == 0) {
                    //数据更新
                    List<ForumBean> data = model.data.list;
                    // page is read when the response arrives; a later reset to 1 opens a new
                    // batch, so any response that gets this far still matches the page it asked
                    // for.
                    if (page == 1) {//刷新
                        adapter.setNewData(data);
                    } else {//加载
                        adapter.addData(data);
                    }
                    //页码增加
                    page++;
                    //是否有下一页
                    if (adapter.getData().size() >= model.data.count) {
                        adapter.loadMoreEnd();
                    }
                    //无数据
                    if (Utils.isEmptyList(adapter.getData())) {
                        // The empty view is set only after a successful response that leaves the
                        // list with no rows.
                        adapter.setEmptyView(new EmptyView(getActivity()));
                    }
                }
            }
        }, 1);
    }
}
