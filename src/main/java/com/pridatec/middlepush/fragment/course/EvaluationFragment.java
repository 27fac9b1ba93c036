/*
 * Loads a paged list of evaluations for either a course or a goods item, chosen by whether a
 * course id argument is present. page counts the last page requested: a refresh resets it to 0 and
 * getListData increments it before each request, so the first request asks for page 1 and each
 * load-more asks for the next. The response callback replaces the list for page 1, appends for
 * later pages, and rolls page back when a request does not succeed.
 */
package com.pridatec.middlepush.fragment.course;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.EvaluationAdapter;
import com.pridatec.middlepush.base.BaseLazyFragment;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于加载课程评价
 */
public class EvaluationFragment extends BaseLazyFragment {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout llParentContent;

    EvaluationAdapter mAdapter;
    int page = 0;
    private String courseId;
    private String goodId;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_recyclerview, null);

        mAdapter = new EvaluationAdapter(null);

        if (getArguments() != null) {
            courseId = getArguments().getString("courseId");
            goodId = getArguments().getString("goodId");
        }
    }

    @Override
    public void setListener() {
        refreshLayout.setEnabled(false);
        // Pull-to-refresh is disabled, yet the listener still restarts from page 1 whenever a
        // refresh fires.
        refreshLayout.setOnRefreshListener(this::setOnRefreshData);
        //设置默认的线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this::getListData, recyclerView);
    }

    @Override
    protected void lazyLoad() {
        setOnRefreshData();
    }

    private void setOnRefreshData() {
        page = 0;
        getListData();
    }

    private void getListData() {
        page++;

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        //有课程id时请求课程评价，否则请求商品评价
        Observable ble;
        // An empty or null courseId falls through to goodId, which is sent as it is even if null.
        if (!TextUtils.isEmpty(courseId)) {
            map.put("id", courseId);
            ble = RtRxOkHttp.getApiService().getCourseEvaluationList(RequestBodyUtil.createRequestBody(map));
        } else {
            map.put("id", goodId);
            ble = RtRxOkHttp.getApiService().getGoodsEvaluationList(RequestBodyUtil.createRequestBody(map));
        }
        RtRxOkHttp.getInstance().createRtRx(ble, (entity, isSuccess, tag) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel model = (BaseModel) entity;
                // A non-zero code leaves the list unchanged and marks load-more failed.
                if (model.code == 0) {
                    if (page == 1) {
                        // Replacing only on page 1 means a refresh discards earlier pages instead
                        // of appending to them.
                        mAdapter.setNewData((List) model.data);
                        //数据不足一页时关闭加载更多
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(getActivity()));
                    } else {
                        mAdapter.addData((Collection) model.data);
                    }

                    //以返回数据是否为空判断是否还有下一页
                    if (!EmptyUtil.isEmpty((List) model.data)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                    // Returning here skips the rollback below, which runs both for a failed
                    // request and for a non-zero code.
                    return;
                }
            }
            // For example, if page 3 fails, page drops back to 2, so the next load-more requests
            // page 3 again; a failed first request leaves page at 0.
            page--;
            mAdapter.loadMoreFail();
        });
    }

    @Override
    public void setOthers() {

    }

}
