/*
 * Shows a user's offline courses in a two-column grid, loaded from the offline course endpoint
 * with the user id from the arguments and a fixed type of 0. initView builds the layout and
 * adapter, setListener wires the grid, pull-to-refresh and load-more, and setOthers runs the first
 * refresh. Every fetch increments the shared page counter before sending. A refresh sets it to 0
 * first, so refresh always asks for page 1. A stale response is ignored entirely, and a failed one
 * moves the counter back.
 */
package com.pridatec.middlepush.fragment.user;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.sellalin.mclibrary.views.SpaceItemDecoration;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.CourseOffLineListAdapter;
import com.pridatec.middlepush.base.BaseFragment;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserOffLineCourseFragment extends BaseFragment {


    RecyclerView recyData;
    SwipeRefreshLayout refreshLayout;

    CourseOffLineListAdapter mAdapter;
    /**
     * The last page requested. It is 0 before any request and right after a refresh.
     */
    int page;
    private int id;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.layout_recyclerview, null);
        mAdapter = new CourseOffLineListAdapter(null);
        id = getArguments().getInt("id");
    }

    @Override
    public void setListener() {
        recyData.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // dp(12) spacing is set for the grid's two columns, matching the span count above.
        recyData.addItemDecoration(new SpaceItemDecoration(dp(12),2,true));
        recyData.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(() -> setOnRefreshData());

        mAdapter.setOnLoadMoreListener(() -> getListData(), recyData);
    }

    @Override
    public void setOthers() {
        setOnRefreshData();
    }


    private void setOnRefreshData() {
        page = 0;
        getListData();
    }


    private void getListData() {

        page++;
        // Saves the requested page. If a refresh or another load-more changes page before this
        // response arrives, the check below drops the response.
        final int reqPage = page;

        Map<String, Object> obMap = new HashMap<>();
        obMap.put("page", page);
        obMap.put("user_id", id);
        // Every request sends type 0. Only the page changes between calls.
        obMap.put("type", 0);
        Observable ob = RtRxOkHttp.getApiService().getCourseOfflineHotMettingList(RequestBodyUtil.createRequestBody(obMap));
        RtRxOkHttp.getInstance().createRtRx(ob, (object, isSuccess, code) -> {
            // A response for a page that is no longer the current one is ignored.
            if (reqPage != page) {
                return;
            }
            // This list does not call dismissLoading. It only stops the refresh indicator, on
            // every response that is not ignored above.
            refreshLayout.setRefreshing(false);
            if (isSuccess) {
                BaseModel baseModel = (BaseModel) object;
                if (baseModel.code == 0) {
                    // At this point page equals reqPage, because stale responses have already
                    // returned. So this branch runs only for the page-1 response.
                    if (page == 1) {
                        mAdapter.setNewData((List) baseModel.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(getActivity()));
                    } else {
                        mAdapter.addData((Collection) baseModel.data);
                    }
                    // An empty page ends load-more. Any other page lets the next load-more fire.
                    if (!EmptyUtil.isEmpty((List) baseModel.data)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                    return;
                }
            }
            // Example: page 2 fails, page returns to 1, and the next load-more asks for page 2
            // again.
            page--;
            mAdapter.loadMoreFail();
        });
    }
}
