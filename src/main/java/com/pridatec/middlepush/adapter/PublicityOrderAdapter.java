/*
 * Binds each promotion order to a row showing the order number, course cover and title, teacher
 * "nickname ｜ tag", commission amount, order price, status and commission rate. Tapping the row
 * opens the order details screen for that order's id.
 */
package com.pridatec.middlepush.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.mine.publicity.PublicityOrderDetailsActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.PublicityOrderBean;

import java.util.List;

public class PublicityOrderAdapter extends BaseQuickAdapter<PublicityOrderBean, BaseViewHolder> {

    public PublicityOrderAdapter(List<PublicityOrderBean> data) {
        super(R.layout.recy_publicity_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicityOrderBean item) {

        helper.itemView.setOnClickListener(v ->{
            PublicityOrderDetailsActivity.start(mContext, item.getId());
        });

        helper.setText(R.id.tv_order_number, "订单号: " + item.getOrder_no());
        // Course and teacher are dereferenced without null checks, so both must be present on
        // every item.
        App.setImage(mContext, item.getCourse().getCover(), helper.getView(R.id.iv_pic));
        // The tag is joined even when empty, and the rate gets a percent sign, so a rate of 10
        // shows as "10%".
        helper.setText(R.id.tv_title, item.getCourse().getName())
                .setText(R.id.tv_info, item.getTeacher().getNickname() + " ｜ " + item.getTeacher().getTeacher_tag())
                .setText(R.id.tv_commission_amount, item.getPrice())
                .setText(R.id.tv_price, item.getOrder_price())
                .setText(R.id.tv_status, item.getStatus())
                .setText(R.id.tv_commission_ratio, item.getRate() + "%");
    }
}
