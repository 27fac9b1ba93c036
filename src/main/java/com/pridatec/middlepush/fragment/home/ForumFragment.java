/*
 * Shows a paged list of forum posts sorted by newest, likes or comments through a radio group,
 * with a publish button. lazyLoad, pull-to-refresh, sort changes and login events reset page to 1
 * and fetch. Load more fetches the current page. Each getData call takes a fresh requestId, so
 * only the reply to the most recent request is applied. That reply replaces or appends rows,
 * advances page, and ends paging at count. The publish button opens the login screen when there is
 * no token and the release screen otherwise, and an OK result from the release screen reloads.
 * With the showPublsh argument false, the button is hidden and the list loads straight from
 * setOthers.
 */
package com.pridatec.middlepush.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.home.ReleaseActivity;
import com.pridatec.middlepush.activity.login.LoginSelectActivity;
import com.pridatec.middlepush.adapter.ForumAdapter;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseLazyFragment;
import com.pridatec.middlepush.bean.BaseListModel;
import com.pridatec.middlepush.bean.ForumBean;
import com.pridatec.middlepush.event.LoginSuccessEvent;
import com.pridatec.middlepush.event.PraiseChangeEvent;
import com.pridatec.middlepush.http.Constant;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumFragment extends BaseLazyFragment {
    RadioButton rbNewest;
    RadioButton rbComment;
    RadioButton rbPraise;
    RadioGroup rgSort;
    RecyclerView recyData;
    SwipeRefreshLayout refreshLayout;
    ImageView ivPublish;

    ForumAdapter adapter = null;
    /**
     * Next page to request. It is advanced only by a successful reply.
     */
    int page = 1;
    /**
     * Sent as the sort key. The radio group sets it to "new", "likes" or "comment".
     */
    String sort = "new";
    //请求序号，只处理最新一次请求的结果
    int requestId = 0;
    /**
     * Stays true when there are no arguments or the key is absent.
     */
    Boolean showPublsh = true;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_forum, null);
        adapter = new ForumAdapter(null);
        if (getArguments() != null) {
            showPublsh = getArguments().getBoolean("showPublsh", true);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setListener() {
        recyData.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyData.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh does not touch requestId itself, because getData takes a new one on
                // every call.
                page = 1;
                getData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recyData);
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Scrolling to the top first means the reloaded list is shown from its start.
                recyData.scrollToPosition(0);
                if (i == rbNewest.getId()) {
                    sort = "new";
                } else if (i == rbPraise.getId()) {
                    sort = "likes";
                } else if (i == rbComment.getId()) {
                    sort = "comment";
                }
                lazyLoad();
            }
        });
    }

    @Override
    public void setOthers() {
        ivPublish.setVisibility(showPublsh ? View.VISIBLE : View.GONE);
        if (!showPublsh) {
            // When the button is hidden, the first page is requested right here.
            lazyLoad();
        }
    }

    @Override
    protected void lazyLoad() {
        page = 1;
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("sort", sort);
        // Pre-increment: if requestId was 4, this request is 5, and a later reply carrying 4 is
        // dropped. A load-more request also supersedes a pending refresh the same way.
        final int requestNo = ++requestId;
        Observable<BaseListModel<ForumBean>> observable = RtRxOkHttp.getApiService().getForumList(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean isOk, int mCode) {
                if (requestNo != requestId) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                BaseListModel<ForumBean> model = (BaseListModel<ForumBean>) o;
                if (model.code == 0) {
                    List<ForumBean> list = model.data.list;
                    // page is read when the reply arrives, and it is 1 for the first reply after a
                    // reset.
                    if (page == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                    page++;
                    // Example: count 15 with 10 rows held keeps paging on. After the next page, 15
                    // rows are held and paging ends.
                    if (adapter.getData().size() >= model.data.count) {
                        adapter.loadMoreEnd();
                    }
                    if (Utils.isEmptyList(adapter.getData())) {
                        adapter.setEmptyView(new EmptyView(getActivity()));
                    }
                }
            }
        }, 1);
    }

    /**
     * 登录成功
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginSuccess(LoginSuccessEvent event) {
        lazyLoad();
    }

    /**
     * 点赞
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void praiseChange(PraiseChangeEvent event) {
        // Only praise events whose src is 6 are applied to this list.
        if (event.src == 6) {
            adapter.changeStatus(event.id, event.status);
        }
    }

    public void onViewClicked() {
        // With an empty token the login screen opens and nothing is published.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(getActivity(), LoginSelectActivity.class));
            return;
        }
        // RELEASE_CODE must match the check in onActivityResult. Only an OK result from the publish
        // screen reloads the list.
        startActivityForResult(new Intent(getActivity(), ReleaseActivity.class).putExtra("type", 1), Constant.RELEASE_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled result leave the list as it is.
        if (requestCode == Constant.RELEASE_CODE && resultCode == Activity.RESULT_OK) {
            lazyLoad();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
