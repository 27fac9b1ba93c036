/*
 * Shows offline courses in a two-column grid, loaded a page at a time from the course and meeting
 * list endpoint with type 0. initView sets the layout and an empty adapter, setListener attaches
 * the grid, pull-to-refresh and load-more to it, and setOthers sets the header and starts the
 * first load. Refresh and load-more share the page counter. setOnRefreshData resets it,
 * getListData advances it before each request, and the callback rolls it back on failure if it has
 * not moved since.
 */
package com.pridatec.middlepush.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.sellalin.mclibrary.views.SpaceItemDecoration;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.CourseOffLineListAdapter;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc 线下课程列表
 */
public class CourseOfflineListActivity extends BaseActivity {


    ImageView ivBack;
    TextView tvTitle;
    ImageView ivRight;
    RecyclerView recyData;
    SwipeRefreshLayout refreshLayout;


    CourseOffLineListAdapter mAdapter;
    /**
     * Number of the last page requested, where 0 means none yet.
     */
    int page;

    @Override
    public void initView() {
        setContentView(R.layout.activity_qlyj);
        // The adapter starts with no data and is attached to the RecyclerView later, in
        // setListener.
        mAdapter=new CourseOffLineListAdapter(null);
    }

    @Override
    public void setListener() {
        recyData.setLayoutManager(new GridLayoutManager(this,2));
        // Sets 12dp spacing for the 2-column grid.
        recyData.addItemDecoration(new SpaceItemDecoration(dp(12),2,true));
        recyData.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(()->setOnRefreshData());
        // Each load-more request fetches the page after the current value of page.
        mAdapter.setOnLoadMoreListener(()->getListData(),recyData);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("线下课程");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_03);
        // The first load goes through the refresh path, so it requests page 1.
        setOnRefreshData();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    private void setOnRefreshData(){
        // Resetting to 0 makes getListData request page 1, and page 1 replaces the list instead of
        // appending to it.
        page=0;
        getListData();
    }

    private void getListData(){
        page++;
        // Records which page this callback answers. Example: page 3 is in flight and a refresh
        // sets page to 1. If the page-3 request then fails, page (1) no longer equals requestPage
        // (3), so the counter is not rolled back.
        final int requestPage=page;
        Map<String,Object> map=new HashMap<>();
        map.put("page", page);
        map.put("type", 0);
        Observable observable= RtRxOkHttp.getApiService().getCourseOfflineHotMettingList(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable,(data,success,requestCode)->{
            // The refresh spinner is stopped for every response, successful or not.
            refreshLayout.setRefreshing(false);
            if (success){
                BaseModel bean= (BaseModel) data;
                if (bean.code==0){
                    // Page 1 replaces the data, turns off load-more when the first page does not
                    // fill the screen, and sets the empty view.
                    if (requestPage==1) {
                        mAdapter.setNewData((List) bean.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(this));
                    }else {
                        mAdapter.addData((Collection) bean.data);
                    }
                    // A non-empty page keeps load-more open. An empty page tells the adapter there
                    // is nothing more to load.
                    if (!EmptyUtil.isEmpty((List) bean.data)){
                        mAdapter.loadMoreComplete();
                    }else {
                        mAdapter.loadMoreEnd();
                    }
                }else {
                    // Rolls back so the next load-more asks for the same page again. This applies
                    // both here, where the server returned a non-zero code, and below, where the
                    // request failed.
                    if (page==requestPage) page--;
                    mAdapter.loadMoreFail();
                }
            }else {
                if (page==requestPage) page--;
                mAdapter.loadMoreFail();
            }
        });
    }
}
