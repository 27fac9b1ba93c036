/*
 * Shows a user's courses as a paged vertical list, loaded from the course list endpoint for the
 * user id passed in the fragment's arguments. initView builds the layout and adapter, setListener
 * wires the list, pull-to-refresh and load-more, and setOthers starts the first load. Refresh and
 * load-more share the page counter: refresh sets it to 0, and every fetch increments it before
 * sending, so the first request asks for page 1. A failed or rejected response moves the counter
 * back, so the next load-more asks for the same page again.
 */
package com.pridatec.middlepush.fragment.user;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.CourseListAdapter;
import com.pridatec.middlepush.base.BaseFragment;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 课程
public class UserCourseFragment extends BaseFragment {

    RecyclerView recyData;
    SwipeRefreshLayout refreshLayout;

    /**
     * The last page requested. It is 0 before any request and right after a refresh reset.
     */
    int page;
    CourseListAdapter adapter;
    private int id;

    @Override
    public void initView() {

        layoutView = inflater.inflate(R.layout.layout_recyclerview,null);
        adapter = new CourseListAdapter(null);
        // Bundle.getInt gives 0 when the arguments have no "id" entry.
        id = getArguments().getInt("id");
    }

    @Override
    public void setListener() {

        recyData.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyData.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(()-> setOnRefreshData());

        // Each load-more call asks for the page after the current one, because getListData
        // increments page first.
        adapter.setOnLoadMoreListener(()-> getListData(),recyData);
    }

    @Override
    public void setOthers() {

        setOnRefreshData();
    }


    private void setOnRefreshData() {

        page=0;
        getListData();
    }

    private void getListData() {

        page++;
        // Saves the page this call asks for. Example: page 2 is in flight and the user refreshes,
        // so page becomes 1. When the page-2 response arrives, 2 != 1 and it is dropped.
        final int requestPage = page;

        Map<String, Object> obMap=new HashMap<>();
        obMap.put("page", page);
        obMap.put("user_id", id);
        Observable ob= RtRxOkHttp.getApiService().getCourseList(RequestBodyUtil.createRequestBody(obMap));
        RtRxOkHttp.getInstance().createRtRx(ob,(object, isSuccess, code)->{
            // Both indicators stop before the stale check, so even a dropped response clears them.
            dismissLoading();
            refreshLayout.setRefreshing(false);
            // A response for a page that a newer request has replaced is dropped.
            if (requestPage != page) {
                return;
            }
            // Only a response with isSuccess set and code 0 changes the list. Otherwise the current
            // items stay.
            if (isSuccess){
                BaseModel baseModel= (BaseModel) object;
                if (baseModel.code==0){
                    // The first page replaces the list, turns off load-more when it does not fill
                    // the screen, and sets the empty view.
                    if (requestPage==1){
                        adapter.setNewData((List) baseModel.data);
                        adapter.disableLoadMoreIfNotFullPage();
                        adapter.setEmptyView(new EmptyView(getActivity()));
                    }else{
                        adapter.addData((Collection) baseModel.data);
                    }
                    // An empty page means the end of the list. A non-empty page allows another
                    // load-more.
                    if (!EmptyUtil.isEmpty((List) baseModel.data)) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    return;
                }
            }
            // Undoes the increment made before sending. Example: page 3 fails, page goes back to
            // 2, and the next load-more asks for 3 again.
            page--;
            adapter.loadMoreFail();
        });
    }
}
