/*
 * Binds groups of DiseaseBean, each showing its name above a nested two-column grid of its
 * courses. The nested grid is drawn by a CourseListAdapter using the recy_course_disease row
 * layout, fed from the group's own list.
 */
package com.pridatec.middlepush.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.SpaceItemDecoration;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.bean.DiseaseBean;

import java.util.List;

public class DiseaseTypeChildAdapter extends BaseQuickAdapter<DiseaseBean, BaseViewHolder> {

    public DiseaseTypeChildAdapter(@Nullable List<DiseaseBean> data) {
        super(R.layout.recy_disease_type_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiseaseBean item) {
        helper.setText(R.id.tv_name, item.getName());
        RecyclerView recyView = helper.getView(R.id.recy_view);
        // A fresh inner adapter and grid manager are created on every bind, so a recycled row
        // always shows the current group's courses rather than the previous group's.
        CourseListAdapter mAdapter = new CourseListAdapter(R.layout.recy_course_disease, item.getList());
        recyView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Item decorations stay on a recycled RecyclerView. Without this check, each rebind would
        // add another 12dp spacing and widen the gaps every time the row scrolls back in.
        if(recyView.getItemDecorationCount()==0) {
            recyView.addItemDecoration(
                    new SpaceItemDecoration(Utils.dp2Px(mContext, 12), 2, false));
        }
        recyView.setAdapter(mAdapter);
    }
}
