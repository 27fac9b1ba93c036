/*
 * Fills each order-detail row from one ValueBean, writing its key and value into two text views of
 * the row layout.
 */
package com.pridatec.middlepush.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.bean.ValueBean;

import java.util.List;

/**
 *  -----------------------------------------------------------------
 *  | 作用： 订单详情信息列表
 *  ------------------------------------------------------------------
 **/
public class OrderDetailsInfoAdapter extends BaseQuickAdapter<ValueBean, BaseViewHolder> {

    public OrderDetailsInfoAdapter(List<ValueBean> data) {
        super(R.layout.recy_order_details_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ValueBean item) {

        // Both texts are set on every bind, so a recycled row never shows stale values.
        helper.setText(R.id.tv_key,  item.getKey())//
                .setText(R.id.tv_value, item.getValue());

    }
}
