/*
 * Shows a paged list of team members with three sort headers (latest, team size, income), each of
 * which toggles between ascending and descending order. select updates the shared type and sort
 * state and the header styling, then setOnRefreshData resets page and getListData fetches page 1.
 * Load-more and pull-to-refresh reuse the same fetch and the same page, type and sort fields.
 * Tapping a member who has a sub-team opens another instance of this screen, passing that member's
 * id as the uid that scopes its request.
 */
package com.pridatec.middlepush.activity.mine.publicity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.MineTeamAdapter;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.TeamUserBean;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的团队
 */
public class MineTeamActivity extends BaseActivity {
    TextView tvTitle;
    TextView tvSortTime;
    TextView tvSortTeam;
    TextView tvSortCommission;
    RecyclerView recyData;
    SwipeRefreshLayout refreshLayout;
    /**
     * Created in initView and used by setListener and setOthers, so initView has to run before
     * either of them.
     */
    MineTeamAdapter mAdapter;

    /**
     * Number of the last page requested. 0 means nothing has been requested; the value is
     * incremented before each request and decremented when a request fails.
     */
    int page;
    /**
     * 筛选类型，new = 最新  group = 团队数量   income = 收益总额
     */
    private final String NEW = "new";
    private final String GROUP = "group";
    private final String INCOME = "income";
    /**
     * Starts as NEW with ASC so that the first select(NEW) in setOthers toggles the order to DESC,
     * which gives the newest-first default.
     */
    private String type = NEW;

    /**
     * 筛选方式，asc 升序  desc 降序
     */
    private final String ASC = "asc";
    private final String DESC = "desc";
    private String sort = ASC;

    String name;//名称
    /**
     * 0 when no uid extra was passed.
     */
    int uid;//用户ID
    int groupLevel;//团队层级

    @Override
    public void initView() {
        setContentView(R.layout.activity_mine_team);

        mAdapter = new MineTeamAdapter(null);
        name = getIntent().getStringExtra("name");
        uid = getIntent().getIntExtra("uid", 0);
        groupLevel = getIntent().getIntExtra("groupLevel", 0);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshListener(this::setOnRefreshData);

        recyData.setLayoutManager(new LinearLayoutManager(this));

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //是否有下级团队
            if (mAdapter.getData().get(position).getGroup_level() < 1) return;
            startActivity(new Intent(MineTeamActivity.this, MineTeamActivity.class)
                    .putExtra("name", mAdapter.getData().get(position).getNickname())
                    .putExtra("uid", mAdapter.getData().get(position).getId())
                    .putExtra("groupLevel", mAdapter.getData().get(position).getGroup_level())
            );
        });

        // The adapter receives this screen's level, which comes from the tapped item on the parent
        // screen or is 0 when no extra was given.
        mAdapter.setGroupLevel(groupLevel);

        recyData.setAdapter(mAdapter);
        // Each load-more event calls getListData, which advances page by one.
        mAdapter.setOnLoadMoreListener(this::getListData, recyData);
    }

    @Override
    public void setOthers() {
        // Falls back to the fixed title when no name extra was passed.
        tvTitle.setText(TextUtils.isEmpty(name) ? "我的团队" : name + "的团队");

        select(NEW);//默认时间降序
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sort_time:
                select(NEW);
                break;
            case R.id.tv_sort_team:
                select(GROUP);
                break;
            case R.id.tv_sort_commission:
                select(INCOME);
                break;
            default:
                break;
        }
    }

    /**
     * Reset to 0 so that getListData's increment requests page 1.
     */
    private void setOnRefreshData() {
        page = 0;
        getListData();
    }

    private void getListData() {
        page++;
        // The page this request was issued for is captured so that it can be compared with page
        // when the response arrives. Example: a load-more for page 3 is in flight when the user
        // refreshes, which sets page to 1; the page-3 response then finds 3 != 1 and is discarded.
        final int requestPage = page;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("type", type);
        map.put("sort", sort);
        // The id is sent only when a uid was passed in. Without a uid, the request carries no
        // id.
        if (uid != 0) map.put("id", uid);
        Observable<BaseModel<List<TeamUserBean>>> observable = RtRxOkHttp.getApiService().getMineTeamUser(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isOk, requestCode) -> {
            // A response overtaken by a newer request, such as a refresh, is dropped.
            if (requestPage != page) return;
            refreshLayout.setRefreshing(false);
            dismissLoading();
            if (isOk) {
                BaseModel<List<TeamUserBean>> baseModel = (BaseModel<List<TeamUserBean>>) data;
                if (baseModel.code == 0) {
                    // Page 1 replaces the list and scrolls back to the top, while later pages are
                    // appended.
                    if (page == 1) {
                        recyData.scrollToPosition(0);
                        mAdapter.setNewData(baseModel.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(this));
                    } else {
                        mAdapter.addData(baseModel.data);
                    }

                    // An empty page marks the end of the list, so no further load-more fires. A
                    // non-empty page re-arms loading.
                    if (EmptyUtil.isEmpty(baseModel.data)) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    return;
                }
            }
            // Reached when the call fails or the server returns a non-zero code. page steps back
            // so that the next load-more asks for the same page again: a failed page 2 leaves page
            // at 1, and the retry requests 2.
            page--;
            mAdapter.loadMoreFail();
        });
    }

    /**
     * 筛选
     */
    private void select(String type) {
        // Tapping the active header flips the order, and tapping another header switches to it in
        // descending order. Example: from NEW/DESC, tapping time gives NEW/ASC, and then tapping
        // team gives GROUP/DESC.
        if (this.type.equals(type)) {
            //默认降序
            if (sort.equals(DESC)) {
                sort = ASC;
            } else {
                sort = DESC;
            }
        } else {
            this.type = type;
            sort = DESC;
        }
        setSelectView();
        // The loading indicator shown here is dismissed in getListData's callback.
        showLoading();
        setOnRefreshData();
    }

    private void setSelectView() {
        // All headers are reset first so that only the active one ends up colored and showing an
        // arrow.
        resetView();
        Drawable drawable;
        // bg_173 marks descending and bg_175 marks ascending; the chosen drawable is placed to the
        // right of the active header's text.
        if (DESC.equals(sort)) {
            drawable = ContextCompat.getDrawable(this, R.drawable.bg_173);
        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.bg_175);
        }
        if (NEW.equals(type)) {
            tvSortTime.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvSortTime.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if (GROUP.equals(type)) {
            tvSortTeam.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvSortTeam.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            tvSortCommission.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvSortCommission.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    private void resetView() {
        tvSortTime.setTextColor(ContextCompat.getColor(this, R.color.gray_333333));
        tvSortTeam.setTextColor(ContextCompat.getColor(this, R.color.gray_333333));
        tvSortCommission.setTextColor(ContextCompat.getColor(this, R.color.gray_333333));
        ContextCompat.getDrawable(this, R.drawable.bg_49);
        tvSortTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvSortTeam.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvSortCommission.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
}
