/*
 * Renders offline-course orders with order number, status text, time, formatted price and course
 * cover and title. The status string decides which action buttons show and the status text color.
 * Button taps are reported through the adapter's child-click listener, and tapping the row opens
 * OrderCourseOffLineDetailsActivity with the order id.
 */
package com.pridatec.middlepush.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.order.OrderCourseOffLineDetailsActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.OrderBean;
import com.pridatec.middlepush.utils.PriceUtil;

import java.util.List;

public class OrderCourseOffLineAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderCourseOffLineAdapter(List<OrderBean> data) {
        super(R.layout.recy_order_course_offline, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        helper.setText(R.id.tv_order_number, String.format("订单号: %s", item.getOrder_no()))
                .setText(R.id.tv_status, item.getOrder_status())
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_price, PriceUtil.getPriceBuilder(item.getOrder_price()));

        if (item.getCourse_offline() != null) {
            App.setImage(mContext, item.getCourse_offline().getCover(), (ImageView) helper.getView(R.id.iv_pic));
            helper.setText(R.id.tv_title, item.getCourse_offline().getName());
        } else {
            // Without a course the image falls back to a gray color resource and the title is
            // blanked, so a recycled row shows nothing from its previous order.
            helper.setImageResource(R.id.iv_pic, R.color.gray_dddddd);
            helper.setText(R.id.tv_title, "");
        }


        // All four buttons are hidden first so a recycled row never keeps buttons from another
        // order; the switch below then shows only those the status allows.
        helper.setGone(R.id.tv_cancel, false)
                .setGone(R.id.tv_delete, false)
                .setGone(R.id.tv_pay, false)
                .setGone(R.id.tv_evaluation, false);

        // The primary color is the default; cancelled and refunded orders switch to black.
        helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.colorPrimary));
        int type = -1;
        // Maps the four known status strings to 0 to 3. Any other string leaves type at -1, which
        // matches no case, so all buttons stay hidden and the color stays primary.
        switch (item.getOrder_status()) {
            case "待付款":
                type = 0;
                break;
            case "已完成":
                type = 1;
                break;
            case "已取消":
                type = 2;
                break;
            case "已退款":
                type = 3;
                break;
        }
        switch (type) {
            // An unpaid order shows cancel and pay; completed, cancelled and refunded orders show
            // only delete.
            case 0:
                helper.setGone(R.id.tv_cancel, true)
                        .setGone(R.id.tv_pay, true);
                break;
            case 1:
                helper.setGone(R.id.tv_delete, true);
                break;
            case 2:
                helper.setGone(R.id.tv_delete, true);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.black));
                break;
            case 3:
                helper.setGone(R.id.tv_delete, true);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.black));
                break;
        }

        // Registers the buttons with BaseQuickAdapter's child-click mechanism, which passes taps
        // to whatever OnItemChildClickListener the host sets.
        helper.addOnClickListener(R.id.tv_cancel)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.tv_pay)
                .addOnClickListener(R.id.tv_evaluation);


        helper.itemView.setOnClickListener(view -> OrderCourseOffLineDetailsActivity.start(mContext, item.getId()));
    }
}
