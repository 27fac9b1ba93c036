/*
 * Lists the lessons of one course from a CourseDetailsBean, given in the arguments under
 * "detailsBean" or later through refreshData. Tapping a lesson opens CoursePlayerActivity with the
 * bean and the tapped position, unless the user is not logged in, or the course is locked and the
 * lesson is not a trial one. The adapter's lock flag is true exactly when the bean's lock is 1.
 */
package com.pridatec.middlepush.fragment.course;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.course.CoursePlayerActivity;
import com.pridatec.middlepush.adapter.CourseDirectoryAdapter;
import com.pridatec.middlepush.base.BaseFragment;
import com.pridatec.middlepush.bean.CourseDetailsBean;

public class CourseBuyDirectoryFragment extends BaseFragment {

    CourseDirectoryAdapter mAdapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    LinearLayout llParentContent;
    private CourseDetailsBean detailsBean;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_recyclerview, null);
        mAdapter = new CourseDirectoryAdapter(null);
        // Without arguments detailsBean stays null, and setOthers then leaves the list empty.
        if (getArguments() != null) {
            this.detailsBean = (CourseDetailsBean) getArguments().getSerializable("detailsBean");
        }
    }

    @Override
    public void setListener() {
        // Pull-to-refresh is turned off; the list changes only through refreshData.
        refreshLayout.setEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!isLogin()) {
                return;
            }
            // With lock 1 only lessons whose is_try is not 0 may play; e.g. lock 1 and is_try 0
            // shows a purchase prompt and stops.
            if (detailsBean.getLock() == 1 && mAdapter.getData().get(position).getIs_try() == 0) {
                toastMsg("请购买课程");
                return;
            }
            CoursePlayerActivity.start(getActivity(), detailsBean, position);
        });
    }

    @Override
    public void setOthers() {
        // With no bean there is nothing to show, and the empty view is not set either.
        if (detailsBean == null) {
            return;
        }
        mAdapter.setLock(detailsBean.getLock() == 1);
        mAdapter.setNewData(detailsBean.getCourse_list());
        mAdapter.setEmptyView(new EmptyView(getActivity()));
    }

    /**
     * 更新数据
     */
    public void refreshData(CourseDetailsBean detailsBean) {
        this.detailsBean = detailsBean;
        // The adapter exists only after initView; before that the new bean is just stored, for
        // setOthers to use.
        if (mAdapter != null) {
            mAdapter.setLock(detailsBean.getLock() == 1);
            mAdapter.setNewData(detailsBean.getCourse_list());
        }
    }
}
