/*
 * Shows the signed-in user's like messages as a paged list. It fetches pages from getLikeList,
 * replaces the list on pull-to-refresh and appends pages when the adapter asks to load more.
 * Tapping an item's child view opens ForumDetailsActivity for the item's source. The `page` field
 * is shared by refresh, load-more and the response callback, so a late response can be told apart
 * from the current request. setListener and setOthers use the bound view fields, so the views must
 * be bound before they run.
 */
package com.pridatec.middlepush.activity.mine.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.home.ForumDetailsActivity;
import com.pridatec.middlepush.adapter.PraiseMessageAdapter;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseListModel;
import com.pridatec.middlepush.bean.MessageBean;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点赞消息
 */
public class PraiseMessageActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    PraiseMessageAdapter mAdapter;
    /**
     * Holds the last requested page number. getData increments it before sending, and setOthers
     * resets it through setOnRefreshData, so the first request asks for page 1.
     */
    int page = 1;

    @Override
    public void initView() {
        // The layout must contain iv_back, tv_title, recyclerView and refreshLayout, because the
        // view binder requires all four.
        setContentView(R.layout.activity_message_praise);

        mAdapter = new PraiseMessageAdapter(null);
    }

    @Override
    public void setListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(this::setOnRefreshData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each load-more callback runs getData, which advances `page` by one.
        mAdapter.setOnLoadMoreListener(this::getData, recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Item data is looked up by position in the adapter's current list. The type extra
                // is 2 when the source is 5 and 1 otherwise, so source 5 gives type 2 and source 3
                // gives type 1.
                startActivity(new Intent(PraiseMessageActivity.this, ForumDetailsActivity.class)
                        .putExtra("id",mAdapter.getData().get(position).getSourceinfo().getId())
                        .putExtra("type",mAdapter.getData().get(position).getSource()==5?2:1));
            }
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText("点赞");

        // Runs the first load as a refresh, so page 1 replaces the adapter's data.
        setOnRefreshData();
    }

    public void onViewClicked() {
        finish();
    }


    private void setOnRefreshData() {
        // Setting the page to 0 lets getData's increment send page 1, and page 1 replaces the list
        // instead of appending to it.
        page = 0;
        getData();
    }

    private void getData() {
        page++;
        // The captured number lets the callback detect stale replies and decide whether to replace
        // or append.
        final int requestPage = page;
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        Observable<BaseListModel<MessageBean>> observable = RtRxOkHttp.getApiService().getLikeList(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object object, boolean isSuccess, int requestCode) {
                // A refresh started after this request was sent supersedes it.
                if (requestPage > page) return;
                // For example, load-more sends page 3, then a refresh sets page to 1; the page-3
                // reply sees 3 > 1 and is dropped before it can stop the spinners.
                refreshLayout.setRefreshing(false);
                mAdapter.loadMoreComplete();

                BaseListModel<MessageBean> model = (BaseListModel) object;
                // A code of 0 marks a successful reply.
                if (model.code == 0) {
                    List<MessageBean> list = model.data.list;

                    if (requestPage == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }

                    // count is the total number of items. With 40 items shown and a count of 40,
                    // loadMoreEnd stops further load-more calls.
                    if (mAdapter.getData().size() >= model.data.count) {
                        mAdapter.loadMoreEnd();
                    }

                    // The empty view is only set when no items were loaded at all.
                    if (Utils.isEmptyList(mAdapter.getData())) {
                        mAdapter.setEmptyView(new EmptyView(PraiseMessageActivity.this));
                    }
                } else {
                    // Rolling back lets the next load-more ask for the same page again; a failed
                    // page 3 leaves page at 2, so the retry asks for 3.
                    page--;
                }
            }
        }, 1);
    }

}
