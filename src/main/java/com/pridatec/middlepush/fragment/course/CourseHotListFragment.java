/*
 * Shows a paginated course list: a "type" argument of 0 loads the hot course list, any other value
 * the bought course list. The first lazy load and pull-to-refresh reset page to 0 and request page
 * 1, which replaces the adapter's data. Load-more requests the next page and appends it. Only the
 * response for the latest requested page is handled, and a failed one steps page back.
 */
package com.pridatec.middlepush.fragment.course;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.CourseListAdapter;
import com.pridatec.middlepush.base.BaseLazyFragment;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseHotListFragment extends BaseLazyFragment {
    CourseListAdapter mAdapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Stays 0, the hot list, when no arguments are set.
     */
    int type;
    /**
     * Number of the most recently requested page; a refresh sets it to 0 so the next request is
     * page 1.
     */
    int page;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_recyclerview, null);
        mAdapter = new CourseListAdapter(null);
        if (getArguments() != null) {
            this.type = getArguments().getInt("type");
        }
    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshListener(this::setOnRefreshData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // Reaching the list end calls getListData, which moves page forward by one.
        mAdapter.setOnLoadMoreListener(this::getListData, recyclerView);
    }

    @Override
    public void setOthers() {

    }

    @Override
    protected void lazyLoad() {
        setOnRefreshData();
    }

    /**
     * 刷新数据
     */
    private void setOnRefreshData() {
        this.page = 0;
        getListData();
    }

    /**
     * 获取课程列表
     */
    private void getListData() {
        page++;
        // Kept for the callback, which compares it with page to spot a newer request started
        // meanwhile.
        final int requestPage = page;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        Observable observable;
        // The same page parameter goes to whichever list type is chosen; only the endpoint
        // differs.
        if (type == 0) {
            //热门课程列表
            observable = RtRxOkHttp.getApiService().getCourseHotList(RequestBodyUtil.createRequestBody(params));
        } else {
            //已购课程列表
            observable = RtRxOkHttp.getApiService().getCourseBuyList(RequestBodyUtil.createRequestBody(params));
        }

        RtRxOkHttp.getInstance().createRtRx(observable, (data, isSuccess, flag) -> {
            // A response for a page other than the latest request is outdated and is ignored.
            if (requestPage != page) {
                return;
            }
            // Loading and refresh indicators stop only for the latest response, succeeded or not.
            dismissLoading();
            refreshLayout.setRefreshing(false);
            if (isSuccess) {
                BaseModel result = (BaseModel) data;
                if (result.code == 0) {
                    // After a refresh page is 1, so the data replaces the list and the empty view
                    // is set; later pages are appended.
                    if (page == 1) {
                        mAdapter.setNewData((List) result.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(getActivity()));
                    } else {
                        mAdapter.addData((Collection) result.data);
                    }
                    // An empty page calls loadMoreEnd so the adapter stops asking; e.g. an empty
                    // page 3 ends paging with pages 1 and 2 shown.
                    if (!EmptyUtil.isEmpty((List) result.data)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                    return;
                }
            }
            // The request did not succeed, so the same page is requested again next time.
            page--;
            mAdapter.loadMoreFail();
        });
    }

}
