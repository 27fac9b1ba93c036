/*
 * Binds each online-course order to a list row: order number, status, creation time and formatted
 * order price, then course cover and title, then the teacher's name with an optional tag. Every
 * action button is hidden first and then shown according to the status string, and button clicks
 * are registered with the adapter so the hosting screen handles them by child view id. Tapping the
 * row itself opens the course order details screen for that order's id.
 */
package com.pridatec.middlepush.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.order.OrderCourseOnLineDetailsActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.OrderBean;
import com.pridatec.middlepush.utils.PriceUtil;

import java.util.List;

/**
 *  -----------------------------------------------------------------
 *  | 作用： 订单 线上课程列表适配器
 *  ------------------------------------------------------------------
 **/
public class OrderCourseOnLineAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderCourseOnLineAdapter(List<OrderBean> data) {
        super(R.layout.recy_course_online, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {

        helper.setText(R.id.tv_order_number, String.format("订单号: %s", item.getOrder_no()))//
                .setText(R.id.tv_status, item.getOrder_status())//
                .setText(R.id.tv_time, item.getCreate_time())//
                .setText(R.id.tv_price, PriceUtil.getPriceBuilder(item.getOrder_price()));//

        // With no course, a gray placeholder and an empty title are written so a recycled row does
        // not keep the previous order's cover and title.
        if (item.getCourse() != null) {
            App.setImage(mContext, item.getCourse().getCover(), helper.getView(R.id.iv_pic));
            helper.setText(R.id.tv_title, item.getCourse().getName());
        } else {
            helper.setImageResource(R.id.iv_pic, R.color.gray_dddddd);
            helper.setText(R.id.tv_title, "");
        }

        if (item.getTeacher() != null) {
            // An empty tag shows the nickname alone; otherwise the row reads "nickname ｜ tag".
            if (EmptyUtil.isEmpty(item.getTeacher().getTeacher_tag())) {
                helper.setText(R.id.tv_info, String.format("%s", item.getTeacher().getNickname()));
            } else {
                helper.setText(R.id.tv_info, String.format("%s ｜ %s", item.getTeacher().getNickname(), item.getTeacher().getTeacher_tag()));
            }

        } else {
            helper.setText(R.id.tv_info, "");
        }

        //默认不显示
        helper.setGone(R.id.tv_cancel, false)//
                .setGone(R.id.tv_delete, false)//
                .setGone(R.id.tv_pay, false)//
                .setGone(R.id.tv_evaluation, false);

        // The status color is reset to the primary color on every bind because only the cancelled
        // case switches it to black; without the reset, a recycled row could keep black text.
        helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.colorPrimary));
        // The status must be non-null for the string switch; any status not listed here leaves all
        // four buttons hidden.
        switch (item.getOrder_status()) {
            case "待付款":
                //显示取消按钮
                helper.setGone(R.id.tv_cancel, true)//
                        .setGone(R.id.tv_pay, true);
                break;
            case "已完成":
                //显示删除
                helper.setGone(R.id.tv_delete, true)
                .setGone(R.id.tv_evaluation, true);
                break;
            case "已取消":
                //显示删除
                helper.setGone(R.id.tv_delete, true);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.black));
                break;
        }

        // Clicks are registered for every button whatever its visibility and are delivered to the
        // adapter's item-child click listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.tv_cancel)//
                .addOnClickListener(R.id.tv_delete)//
                .addOnClickListener(R.id.tv_pay)//
                .addOnClickListener(R.id.tv_evaluation);

        // The lambda captures this row's order, so each bind replaces the listener with one for
        // the current item.
        helper.itemView.setOnClickListener(v ->{
            OrderCourseOnLineDetailsActivity.start(mContext, item.getId());
        });

    }
}
