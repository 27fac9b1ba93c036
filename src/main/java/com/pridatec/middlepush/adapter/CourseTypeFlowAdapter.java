/*
 * Renders a list of TypeBean names as chips, one per row. The chip at the stored selected position
 * gets primary-colored text and stroke on a light fill, and every other chip is gray. The
 * selection is a plain int that callers read and write. setSelectPosition does not notify the
 * adapter, so chips already on screen keep their old style until they are rebound.
 */
package com.pridatec.middlepush.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.bean.TypeBean;

import java.util.List;

public class CourseTypeFlowAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

    //选中的某个
    int selectPosition;

    public CourseTypeFlowAdapter(@Nullable List<TypeBean> data) {
        super(R.layout.recy_course_type_flow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        ShapeTextView textView=helper.getView(R.id.tv_name);
        textView.setText(item.getName());
        // Compared with the holder's layout position, so any header rows added to the adapter
        // count towards it. Both branches set text, fill and stroke color, because a recycled chip
        // would otherwise keep the previous row's colors.
        if(selectPosition==helper.getLayoutPosition()){
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
            textView.setSolidColor(ContextCompat.getColor(mContext,R.color.yellow_fff4f0));
            textView.setStokeColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
        }else {
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.gray_666666));
            textView.setSolidColor(ContextCompat.getColor(mContext,R.color.gray_f1f2f5));
            textView.setStokeColor(ContextCompat.getColor(mContext,R.color.gray_f1f2f5));
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
