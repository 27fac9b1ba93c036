/*
 * Binds TypeBean names as tabs and colors the tab at the caller-set selected position with the
 * primary color, and the rest gray; setting the position does not redraw by itself.
 */
package com.pridatec.middlepush.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.bean.TypeBean;

import java.util.List;

public class CourseTypeTabAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

    //选中的某个
    private int selectPosition;

    public CourseTypeTabAdapter(@Nullable List<TypeBean> data) {
        super(R.layout.recy_course_type_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Both branches set the text color so that a recycled tab does not keep a stale highlight.
        if (selectPosition == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.gray_666666));
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
