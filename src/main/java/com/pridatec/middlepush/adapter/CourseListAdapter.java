/*
 * Renders course cards with cover, title, subscriber and view counts, a teacher line, and a price.
 * Tapping a card opens that course's details.
 */
package com.pridatec.middlepush.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.course.CourseDetailsActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.CourseListBean;
import com.pridatec.middlepush.utils.PriceUtil;
import com.pridatec.middlepush.view.VipPriceView;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseListBean, BaseViewHolder> {

    public CourseListAdapter(List<CourseListBean> data) {
        super(R.layout.recy_course_list, data);
    }

    /**
     * A custom layout must still contain every view id used in convert, or binding those views
     * fails.
     */
    public CourseListAdapter(int layoutId, List<CourseListBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean item) {
        App.setImage(mContext, item.getCover(), helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_info_num, String.format("%s订阅 · %s浏览", item.getBuyers(), item.getViews()));
        // The teacher line is "name ｜ tag" when a tag exists, the name alone otherwise, and blank
        // when no teacher is attached; it is set in all three cases so reused rows keep no stale
        // text.
        if (item.getTeacher() != null) {
            if (EmptyUtil.isEmpty(item.getTeacher().getTeacher_tag())) {
                helper.setText(R.id.tv_info, String.format("%s", item.getTeacher().getName()));
            } else {
                helper.setText(R.id.tv_info, String.format("%s ｜ %s", item.getTeacher().getName(), item.getTeacher().getTeacher_tag()));
            }
        } else {
            helper.setText(R.id.tv_info, "");
        }
        VipPriceView vipPriceView = helper.getView(R.id.vip_price_view);
        // Which of the regular, VIP and flash-sale prices is shown, and how, is left to PriceUtil
        // based on the course type.
        PriceUtil.setPrice((TextView) helper.getView(R.id.tv_price), vipPriceView, item.getCourseType(), item.getPrice(), item.getVip_price(),item.getSeckill_price());
        // The discount badge is shown only when the course type is exactly "seckill".
        helper.setGone(R.id.iv_discount, "seckill".equals(item.getCourseType()));
        // The course id is converted to a String because CourseDetailsActivity.start takes the id
        // in that form.
        helper.itemView.setOnClickListener(v -> CourseDetailsActivity.start(mContext, String.valueOf(item.getId())));
    }
}
