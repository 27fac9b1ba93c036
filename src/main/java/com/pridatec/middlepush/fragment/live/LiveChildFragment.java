/*
 * Shows a paged vertical list of live entries of the type picked in the radio group: "1" for
 * rb_notice and "2" for any other button. Tab changes, pull-to-refresh and every resume start
 * again at page 1, while load-more asks for the current page. Every path goes through getData,
 * which numbers each request so that only the latest response stops the loading indicators, fills
 * the list and advances page.
 */
package com.pridatec.middlepush.fragment.live;

import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.EmptyView;
import com.sellalin.mclibrary.views.FlowRadioGroup;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.LiveListAdapter;
import com.pridatec.middlepush.base.BaseFragment;
import com.pridatec.middlepush.bean.BaseListModel;
import com.pridatec.middlepush.bean.LiveBean;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播子碎片
 */
public class LiveChildFragment extends BaseFragment {
    /**
     * The checked button in this group sets type before each reload.
     */
    FlowRadioGroup rgStatus;
    RecyclerView recyData;
    //刷新布局
    SwipeRefreshLayout refreshLayout;
    //适配器
    LiveListAdapter adapter;
    //页码
    int page = 1;
    //类型，选中rb_notice为1，否则为2
    String type = "1";
    //请求序号，只处理最新一次请求的结果
    int requestId = 0;
    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.live_child_fragment, null);

    }

    @Override
    public void setListener() {
        //初始化适配器
        adapter = new LiveListAdapter(null);
        // This method uses recyData, rgStatus and refreshLayout, so they must already be bound to
        // views before it runs; the adapter starts with no data.
        recyData.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyData.setAdapter(adapter);
        rgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_notice){
                    type = "1";
                }else{
                    type = "2";
                }
                // Resetting the page makes the response replace the old type's rows instead of
                // appending to them.
                page = 1;
                getData();
            }
        });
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
                // There is no reset here, because page already points past the last page that
                // loaded successfully.
                getData();
            }
        }, recyData);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the first showing, reloads from page 1.
        page = 1;
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        Map<String,String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("type", type);
        // Each call takes a new number. For example, if a refresh sends 3 and a load-more then
        // sends 4, the response to 3 finds requestId at 4 and is ignored.
        final int requestNo = ++requestId;
        Observable<BaseListModel<LiveBean>> observable = RtRxOkHttp.getApiService().getLiveList(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object response, boolean isSuccess, int requestCode) {
                // A stale response does nothing at all, not even stopping the indicators; the
                // latest request's response does that.
                if (requestNo != requestId) {
                    return;
                }
                //不管结果如何，先停止刷新加载
                refreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                // The response is assumed to be a BaseListModel of LiveBean; the isSuccess flag is
                // not consulted, only model.code.
                BaseListModel<LiveBean> model = (BaseListModel) response;
                //请求成功
                if (model.code == 0) {
                    //数据更新
                    List<LiveBean> data = model.data.list;

                    // Only the latest request gets here, and every reset of page is followed by a
                    // new request, so page still equals the page that was asked for.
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
