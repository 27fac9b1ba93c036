/*
 * Lists a course's sections for the player screen and lets the user switch the section being
 * played. The starting play index and the course details come from arguments, setListener wires
 * the list with that index marked, and lazyLoad fills it from the details' course list. A click
 * that passes the login and lock checks moves the mark and hands the index to the hosting
 * CoursePlayerActivity's getPlayerAuth.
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
import com.pridatec.middlepush.adapter.CoursePlayDirectoryAdapter;
import com.pridatec.middlepush.base.BaseLazyFragment;
import com.pridatec.middlepush.bean.CourseDetailsBean;
import com.pridatec.middlepush.bean.CourseDirectoryBean;

/**
 * 用于加载课程播放目录
 */
public class CoursePlayerDirectoryFragment extends BaseLazyFragment {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout llParentContent;

    CoursePlayDirectoryAdapter mAdapter;
    private int position;
    private CourseDetailsBean detailsBean;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_recyclerview, null);

        // The adapter starts with no data so setListener can attach it before lazyLoad supplies
        // the list.
        mAdapter = new CoursePlayDirectoryAdapter(null);

        if (getArguments() != null) {
            position = getArguments().getInt("position");
            detailsBean = (CourseDetailsBean) getArguments().getSerializable("detailsBean");
        }
    }

    @Override
    public void setListener() {
        refreshLayout.setEnabled(false);
        //设置默认的线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setPlayPosition(position);
        // The lambda's position parameter is the clicked row and hides the field of the same name.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!isLogin()) {
                return;
            }
            //课程已加锁且该节不可试看时，需先购买
            if (detailsBean.getLock() == 1 &&
                    ((CourseDirectoryBean) mAdapter.getData().get(position)).getIs_try() == 0) {
                // For example, lock 1 with is_try 0 stops here, lock 1 with is_try 1 plays the
                // trial section, and lock 0 plays any section.
                toastMsg("请购买课程");
                return;
            }

            mAdapter.setPlayPosition(position);
            // Refreshing every row, not just the clicked one, lets both the old and the new play
            // positions redraw.
            mAdapter.notifyDataSetChanged();

            ((CoursePlayerActivity) getActivity()).getPlayerAuth(position);
        });
    }

    @Override
    protected void lazyLoad() {
        if (detailsBean == null) {
            return;
        }
        mAdapter.setLock(detailsBean.getLock() == 1);

        mAdapter.setNewData(detailsBean.getCourse_list());
        mAdapter.setEmptyView(new EmptyView(getActivity()));
    }

    @Override
    public void setOthers() {
    }

}
