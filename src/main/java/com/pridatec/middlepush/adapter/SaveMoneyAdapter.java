/*
 * Fills each row of a savings list with the course cover and name, the teacher's name and tag
 * joined by a full-width bar, the saved amount and the date. The course and teacher objects are
 * read without null checks, so each item must carry both.
 */
package com.pridatec.middlepush.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.SaveMoneyBean;

import java.util.List;

public class SaveMoneyAdapter extends BaseQuickAdapter<SaveMoneyBean, BaseViewHolder> {
    public SaveMoneyAdapter(List<SaveMoneyBean> data) {
        super(R.layout.recy_course_savemoney, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, SaveMoneyBean item) {
        App.setImage(mContext, item.getCourse().getCover(), (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_title, item.getCourse().getName())
                .setText(R.id.tv_info, String.format(  "%s ｜ %s", item.getTeacher().getName(),item.getTeacher().getTeacher_tag()))
                .setText(R.id.tv_price, item.getSave_price())
                .setText(R.id.tv_date, item.getCreate_time());
    }

}
