/*
 * Binds each physical-goods order to a list row: order number, status, time and quantity, then the
 * goods cover, name and unit price. All six action buttons are hidden first and then shown
 * according to the status string, and their clicks are registered with the adapter so the hosting
 * screen handles them by child view id. Tapping the row opens the goods order details screen for
 * that order's id.
 */
package com.pridatec.middlepush.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.order.OrderGoodsDetailsActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.OrderBean;
import com.pridatec.middlepush.utils.PriceUtil;

import java.util.List;

/**
 *  -----------------------------------------------------------------
 *  | 作用： 订单 实物列表适配器
 *  ------------------------------------------------------------------
 **/
public class OrderGoodsAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public OrderGoodsAdapter(List<OrderBean> data) {
        super(R.layout.recy_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {

        // The quantity is prefixed with "x", so a nums value of 3 shows as "x3".
        helper.setText(R.id.tv_order_number, String.format("订单号: %s", item.getOrder_no()))//
                .setText(R.id.tv_status, item.getOrder_status())//
                .setText(R.id.tv_time, item.getCreate_time())//
                .setText(R.id.tv_num, String.format("x%s", item.getNums()));//

        // The price shown here is the goods price, not the order price; without goods, cover,
        // title and price are all cleared so a recycled row shows nothing stale.
        if (item.getGoods() != null) {
            App.setImage(mContext, item.getGoods().getCover(), helper.getView(R.id.iv_pic));
            helper.setText(R.id.tv_title, item.getGoods().getGoods_name())
                    .setText(R.id.tv_price, PriceUtil.getPriceBuilder(item.getGoods().getPrice()));//

        } else {
            helper.setImageResource(R.id.iv_pic, R.color.gray_dddddd);
            helper.setText(R.id.tv_title, "")
                    .setText(R.id.tv_price, "");
        }

        //默认不显示
        helper.setGone(R.id.tv_cancel, false)//
                .setGone(R.id.tv_delete, false)//
                .setGone(R.id.tv_pay, false)//
                .setGone(R.id.tv_evaluation, false)//
                .setGone(R.id.tv_confirm, false)
                .setGone(R.id.tv_refund, false);

        // The status color is reset to the primary color on each bind because only the cancelled
        // and returned cases switch it to black.
        helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.colorPrimary));
        // Awaiting payment shows cancel and pay; awaiting shipment or paid shows refund; awaiting
        // receipt or shipped shows confirm; completed shows delete and evaluate; cancelled or
        // returned shows delete in black. The status must be non-null, and any other value leaves
        // every button hidden.
        switch (item.getOrder_status()) {
            case "待付款":
                //显示取消按钮
                helper.setGone(R.id.tv_cancel, true)//
                        .setGone(R.id.tv_pay, true);
                break;
            case "待发货":
            case "已付款":
                //显示退款按钮
                helper.setGone(R.id.tv_refund, true);
                break;
            case "待收货":
            case "已发货":
                helper.setGone(R.id.tv_confirm, true);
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
            case "已退货":
                //显示删除
                helper.setGone(R.id.tv_delete, true);
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.black));
                break;
        }

        // Clicks are registered for all six buttons whatever their visibility, so the adapter's
        // item-child listener must tell them apart by id.
        helper.addOnClickListener(R.id.tv_cancel)//
                .addOnClickListener(R.id.tv_delete)//
                .addOnClickListener(R.id.tv_pay)//
                .addOnClickListener(R.id.tv_evaluation)
                .addOnClickListener(R.id.tv_confirm)
                .addOnClickListener(R.id.tv_refund);

        helper.itemView.setOnClickListener(v ->{
            OrderGoodsDetailsActivity.start(mContext, item.getId());
        });

    }
}
