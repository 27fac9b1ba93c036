/*
 * Shows limited-time discount courses, filtered by a tag picked from a flow-layout tag bar, with
 * pull-to-refresh and paged load-more as the list scrolls. setOthers first loads the tags, and
 * only a successful tag response triggers the first course page. After that, a tag tap or a pull
 * resets to page one, while load-more fetches the next page. page and tagId are shared by all
 * these paths. Each response is checked against the values its request was sent with, so late
 * answers for an old page or tag are ignored.
 */
package com.pridatec.middlepush.activity.course;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.sellalin.mclibrary.views.FlowLayoutManager;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.home.SearchActivity;
import com.pridatec.middlepush.adapter.CourseListAdapter;
import com.pridatec.middlepush.adapter.CourseTypeFlowAdapter;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.TypeBean;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDiscountListActivity extends BaseActivity {

    TextView tvTitle;
    ImageView ivRight;
    RecyclerView recyViewType;
    RecyclerView recyData;
    SwipeRefreshLayout refreshLayout;

    int page;
    int tagId;
    CourseTypeFlowAdapter tagsAdapter;
    CourseListAdapter mAdapter;

    @Override
    public void initView() {
        // Both adapters start with null data and are filled by the network callbacks below.
        setContentView(R.layout.activity_course_discount_list);
        tagsAdapter = new CourseTypeFlowAdapter(null);
        mAdapter = new CourseListAdapter(null);
    }

    @Override
    public void setListener() {
        // Touches the bound views, so the layout from initView must already be set and bound when
        // this runs.
        recyViewType.setLayoutManager(new FlowLayoutManager());
        recyViewType.setAdapter(tagsAdapter);
        tagsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the tag that is already selected returns early, so the same list is not
            // reloaded.
            if (tagsAdapter.getSelectPosition() == position) return;
            tagsAdapter.setSelectPosition(position);
            tagsAdapter.notifyDataSetChanged();
            // Index 0 holds the tag with id 0 inserted in getTagsData, so picking it puts tagId
            // back to its default of 0.
            tagId = ((TypeBean) tagsAdapter.getData().get(position)).getId();
            showLoading();
            setOnRefreshData();
        });

        refreshLayout.setOnRefreshListener(() -> {
            setOnRefreshData();
        });

        recyData.setLayoutManager(new LinearLayoutManager(this));
        recyData.setAdapter(mAdapter);

        // Load-more only advances page and keeps the current tag.
        mAdapter.setOnLoadMoreListener(() -> {
            getListData();
        }, recyData);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("限时折扣");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_03);
        // The course list is not requested here; it loads once the tag request succeeds, so a
        // failed tag request leaves the list empty.
        getTagsData();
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


    /**
     * 获取课程标签，并在首位插入“全部”
     */
    private void getTagsData() {
        Observable info = RtRxOkHttp.getApiService().getTagsList();

        RtRxOkHttp.getInstance().createRtRx(info, (o, isSuccess, requestCode) -> {
            // On failure or a nonzero code, the tag bar stays empty and no course request is made.
            if (!isSuccess) return;
            BaseModel model = (BaseModel) o;
            if (model.code == 0) {
                TypeBean typeBean = new TypeBean(0, "全部");
                ((List) model.data).add(0, typeBean);
                tagsAdapter.setNewData((List) model.data);
                setOnRefreshData();
            }
        });
    }


    private void setOnRefreshData() {
        // Resetting to 0 makes getListData's increment ask for page 1, which replaces the list
        // rather than appending to it.
        page = 0;
        getListData();
    }

    /**
     * 获取限时折扣课程
     */
    private void getListData() {
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("type", "timelimit");
        map.put("tag_id", tagId);
        Observable info =
                RtRxOkHttp.getApiService().getCourseList(RequestBodyUtil.createRequestBody(map));
        // Captured for the stale check. Example: page 2 of tag 5 is in flight when the user taps
        // tag 7, so page becomes 1 and tagId 7. The page-2 reply then finds 2 != 1 and is dropped.
        final int requestPage = page;
        final int requestTagId = tagId;

        RtRxOkHttp.getInstance().createRtRx(info, (o, isSuccess, requestCode) -> {
            // Responses for a page or tag that is no longer current are dropped.
            if (requestPage != page || requestTagId != tagId) return;
            // Both loading indicators are cleared on every current response, including failures.
            dismissLoading();
            refreshLayout.setRefreshing(false);
            if (!isSuccess || ((BaseModel) o).code != 0) {
                // Undoing the increment makes the next load-more retry the same page, so a failed
                // page 3 leaves page at 2.
                page--;
                mAdapter.loadMoreFail();
                return;
            }
            BaseModel model = (BaseModel) o;
            if (model.code == 0) {
                // Page 1 replaces the data and scrolls to the top, and the empty view covers a tag
                // with no courses; later pages are appended.
                if (page == 1) {
                    recyData.scrollToPosition(0);
                    mAdapter.setNewData((List) model.data);
                    mAdapter.disableLoadMoreIfNotFullPage();
                    mAdapter.setEmptyView(new EmptyView(CourseDiscountListActivity.this));
                } else {
                    mAdapter.addData((List) model.data);
                }
                // An empty page ends load-more, while any items keep it open for another page.
                if (!EmptyUtil.isEmpty((List) model.data)) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

}
