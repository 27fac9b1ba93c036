/*
 * Shows system notices as a paged list with pull-to-refresh and load-more, reusing the
 * activity_message_praise layout. Every load goes through getData, which raises the page counter
 * and captures it as requestPage before sending, so the response handler knows which page it
 * carries. Page 1 replaces the adapter's rows, later pages are appended, and load-more ends once
 * the rows reach the server's count. A response with a nonzero code steps the counter back.
 */
package com.pridatec.middlepush.activity.mine.message;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.NoticeMessageAdapter;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseListModel;
import com.pridatec.middlepush.bean.MessageBean;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//系统通知
public class NoticeMessageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Page most recently requested; setOthers resets it before the first request, so the starting
     * value of 1 is never sent.
     */
    int page = 1;

    NoticeMessageAdapter mAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message_praise);
        // Starts with no rows; the first successful page fills it through setNewData.
        mAdapter = new NoticeMessageAdapter(null);
    }

    @Override
    public void setListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(() -> {
            setOnRefreshData();
        });
        // Load-more reaches getData without a reset, so it asks for the page after the current
        // one.
        mAdapter.setOnLoadMoreListener(() -> {
            getData();
        }, recyclerView);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("系统通知");
        // Sets the title, then loads the first page straight away.
        setOnRefreshData();
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }


    private void setOnRefreshData() {
        // Zero so that the increment in getData yields page 1, whose response replaces the list.
        page = 0;
        getData();
    }

    private void getData() {
        page++;
        // Captured so the response can tell which page it carries even if page changes meanwhile.
        // For example, a refresh while page 3 loads sets page back to 1, and the late page-3
        // response is then dropped.
        final int requestPage = page;

        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);

        Observable<BaseListModel<MessageBean>> observable = RtRxOkHttp.getApiService().getSystemMessageList(
                RequestBodyUtil.createRequestBody(map));

        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean isSuccess, int tag) {
                // A refresh started after this request was sent supersedes it.
                if (requestPage > page) return;
                // The indicators stop only for responses that were not superseded.
                refreshLayout.setRefreshing(false);
                mAdapter.loadMoreComplete();

                BaseListModel<MessageBean> data = (BaseListModel<MessageBean>) o;

                if (data.code == 0) {
                    List<MessageBean> datalist = data.data.list;
                    // Branches on requestPage rather than the live counter, so each response is
                    // placed according to the page it asked for.
                    if (requestPage == 1) {
                        mAdapter.setNewData(datalist);
                    } else {
                        mAdapter.addData(datalist);
                    }
                    // For example, a count of 0 with an empty first page ends load-more at once,
                    // and the empty view below is then set.
                    if (mAdapter.getData().size() >= data.data.count) {
                        mAdapter.loadMoreEnd();
                    }

                    if (Utils.isEmptyList(mAdapter.getData())) {
                        mAdapter.setEmptyView(new EmptyView(NoticeMessageActivity.this));
                    }
                } else {
                    // Rolls the counter back so the next load-more asks for the same page again.
                    page--;
                }
            }
        }, 1);
    }
}
