/*
 * Shows a paged, pull-to-refresh list of fan messages fetched with getFollowList. initView must
 * run before setListener, since setListener attaches the adapter that initView creates, and
 * setOthers loads the first page. Pull-down and the adapter's load-more both lead to getData, and
 * they share the page counter. A refresh resets the counter so the next request asks for page 1
 * and replaces the list. Later pages are appended until the adapter holds as many rows as the
 * server's count.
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
import com.pridatec.middlepush.adapter.FansMessageAdapter;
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

//粉丝消息
public class FansMessageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Number of the page most recently requested: getData increments it before sending, and a
     * response with a nonzero code decrements it.
     */
    int page = 1;

    FansMessageAdapter mAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message_praise);
        // Starts with no rows; the first successful response fills it through setNewData.
        mAdapter = new FansMessageAdapter(null);
    }

    @Override
    public void setListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(() -> {
            setOnRefreshData();
        });
        // The adapter calls this when the list scrolls near its end, which fetches the next page.
        mAdapter.setOnLoadMoreListener(() -> {
            getData();
        }, recyclerView);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("粉丝");
        // Loads the first page as soon as the title is set.
        setOnRefreshData();
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }


    private void setOnRefreshData() {
        // Zero rather than one because getData increments before use: page 0 becomes 1, and that
        // response replaces the list.
        page = 0;
        getData();
    }

    private void getData() {
        page++;

        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);

        Observable<BaseListModel<MessageBean>> observable = RtRxOkHttp.getApiService().getFollowList(
                RequestBodyUtil.createRequestBody(map));

        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean isSuccess, int tag) {
                // Both loading indicators stop before the code is checked, so a failed page leaves
                // neither the spinner nor the load-more footer running.
                refreshLayout.setRefreshing(false);
                mAdapter.loadMoreComplete();

                BaseListModel<MessageBean> data = (BaseListModel<MessageBean>) o;

                if (data.code == 0) {
                    List<MessageBean> datalist = data.data.list;
                    if (page == 1) {
                        mAdapter.setNewData(datalist);
                    } else {
                        mAdapter.addData(datalist);
                    }
                    // Ends load-more once the adapter holds at least the server's total. For
                    // example, with a count of 25 and pages of 10 rows, the third page brings the
                    // total to 25 and stops further requests.
                    if (mAdapter.getData().size() >= data.data.count) {
                        mAdapter.loadMoreEnd();
                    }

                    // The empty placeholder is set only after a successful response that leaves
                    // the adapter with no rows.
                    if (Utils.isEmptyList(mAdapter.getData())) {
                        mAdapter.setEmptyView(new EmptyView(FansMessageActivity.this));
                    }
                } else {
                    // The page was not loaded, so the next request asks for it again.
                    page--;
                }
            }
        }, 1);
    }
}
