/*
 * Shows large meetings in a single-column list, loaded a page at a time from the same list
 * endpoint as offline courses but with type 1. initView sets the layout and adapter and registers
 * for EventBus events, setListener attaches the list, pull-to-refresh and load-more, and setOthers
 * sets the header and triggers the first load. The page counter is shared by refresh and
 * load-more. A response is used only if page still equals the page it requested, so answers to
 * superseded requests are dropped. PraiseChangeEvent with src 7 updates one item's status in the
 * adapter.
 */
package com.pridatec.middlepush.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.MettingAdapter;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.event.PraiseChangeEvent;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc 大型会议
 */
public class HotMettingActivity extends BaseActivity {


    ImageView ivBack;
    TextView tvTitle;
    ImageView ivRight;
    RecyclerView recyData;
    SwipeRefreshLayout refreshLayout;


    MettingAdapter mAdapter;
    /**
     * Number of the last page requested, where 0 means none yet.
     */
    int page;

    @Override
    public void initView() {
        setContentView(R.layout.activity_qlyj);
        // Starts empty. setNewData fills it when page 1 arrives.
        mAdapter=new MettingAdapter(null);
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setListener() {
        recyData.setLayoutManager(new LinearLayoutManager(this));
        recyData.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(()->setOnRefreshData());
        // Each load-more request fetches page + 1.
        mAdapter.setOnLoadMoreListener(()->getListData(),recyData);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("大型会议");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_03);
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

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void praiseChange(PraiseChangeEvent event){
        // Only events with src 7 are applied to this list. Any other src is ignored.
        if (event.src== 7){
            mAdapter.changeStatus(event.id,event.status);
        }
    }


    private void setOnRefreshData(){
        // Resetting to 0 makes getListData request page 1, which replaces the list.
        page=0;
        getListData();
    }

    private void getListData(){
        page++;
        final int requestPage=page;
        Map<String,Object> map=new HashMap<>();
        map.put("page", page);
        map.put("type", 1);
        Observable observable= RtRxOkHttp.getApiService().getCourseOfflineHotMettingList(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable,(data,success,requestCode)->{
            // Drops stale responses. Example: page 3 is in flight when a refresh sets page to 1.
            // The page-3 reply sees 3 != 1 and returns without appending, stopping the spinner or
            // rolling back, and the page-1 reply then handles all of that.
            if (requestPage!=page){
                return;
            }
            refreshLayout.setRefreshing(false);
            if (success){
                BaseModel bean= (BaseModel) data;
                if (bean.code==0){
                    if (requestPage==1) {
                        // Page 1 replaces the data, turns off load-more when it does not fill the
                        // screen, and sets the empty view.
                        mAdapter.setNewData((List) bean.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(this));
                    }else {
                        mAdapter.addData((Collection) bean.data);
                    }
                    // A non-empty page keeps load-more open. An empty page ends it.
                    if (!EmptyUtil.isEmpty((List) bean.data)){
                        mAdapter.loadMoreComplete();
                    }else {
                        mAdapter.loadMoreEnd();
                    }
                    // Returning here means only a failed request or a non-zero code reaches the
                    // rollback below.
                    return;
                }
            }
            // Rolls back so the next load-more asks for the same page again. This is safe because
            // the stale check above already ensured page equals requestPage.
            page--;
            mAdapter.loadMoreFail();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so PraiseChangeEvent no longer reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
