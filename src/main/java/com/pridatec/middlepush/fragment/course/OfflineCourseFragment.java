/*
 * Shows offline courses handed in through the fragment arguments as a two-column grid, with no
 * network request. initView reads the "offLineList" argument, setListener configures the grid and
 * disables swiping, and lazyLoad passes the list to the adapter.
 */
package com.pridatec.middlepush.fragment.course;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sellalin.mclibrary.views.SpaceItemDecoration;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.CourseOffLineListAdapter;
import com.pridatec.middlepush.base.BaseLazyFragment;
import com.pridatec.middlepush.bean.CourseOffLineBean;

import java.util.List;

public class OfflineCourseFragment extends BaseLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_parent_content)
    LinearLayout llParentContent;
    CourseOffLineListAdapter mAdapter;

    private List<CourseOffLineBean> offLineList;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_recyclerview, null);
        mAdapter = new CourseOffLineListAdapter(null);
        if (this.getArguments() != null) {
            // Without arguments, offLineList stays null.
            offLineList = (List<CourseOffLineBean>) this.getArguments().getSerializable("offLineList");
        }
    }

    @Override
    public void setListener() {
        // Swiping is disabled, so the refresh listener set below does not fire from a swipe.
        // setOnRefreshData runs from lazyLoad.
        refreshLayout.setEnabled(false);
        llParentContent.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.gray_f9f9f9));
        refreshLayout.setOnRefreshListener(this::setOnRefreshData);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        // dp(12) spacing for a grid of 2 columns, matching the span count of the layout manager
        // above.
        recyclerView.addItemDecoration(new SpaceItemDecoration(dp(12) , 2,true));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setOthers() {

    }

    @Override
    protected void lazyLoad() {
        setOnRefreshData();
    }

    private void setOnRefreshData() {
        // Hands the adapter the same list read in initView, so repeated calls show the same items.
        mAdapter.setNewData(offLineList);
    }
}
