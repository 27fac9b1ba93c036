/*
 * Shows a vertical list of category names where the caller-set selected row is marked. That row
 * gets a white background, bold primary-colored text and a visible selection marker. Other rows
 * get a gray background, normal gray text and no marker. Changing the selection only stores the
 * index; the caller has to refresh the list for it to show.
 */
package com.pridatec.middlepush.adapter;

import android.graphics.Typeface;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.bean.TypeBean;

import java.util.List;

public class DiseaseTypeAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

    //选中的某个
    int selectPosition;

    public DiseaseTypeAdapter(@Nullable List<TypeBean> data) {
        super(R.layout.recy_disease_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Each branch resets marker, background, color and typeface, since recycled rows carry
        // over whatever the previous binding set.
        if (selectPosition == helper.getLayoutPosition()) {
            // In this view holder, setGone with true makes the view visible and with false hides
            // it, so the marker shows only on the selected row.
            helper.setGone(R.id.iv_select, true);
            helper.setBackgroundColor(R.id.cl_content, ContextCompat.getColor(mContext, R.color.white))
                    .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.colorPrimary))
                    .setTypeface(R.id.tv_name, Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        } else {
            helper.setGone(R.id.iv_select, false);
            helper.setBackgroundColor(R.id.cl_content, ContextCompat.getColor(mContext, R.color.gray_f8f8f8))
                    .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.gray_666666))
                    .setTypeface(R.id.tv_name, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
