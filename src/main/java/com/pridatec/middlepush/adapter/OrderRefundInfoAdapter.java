/*
 * Shows refund reasons as a single-choice list in which each row draws a selected or unselected
 * icon depending on whether its layout position equals selectPosition.
 */
package com.pridatec.middlepush.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;

import java.util.List;

/**
 *  -----------------------------------------------------------------
 *  | 作用： 申请退款
 *  ------------------------------------------------------------------
 **/
public class OrderRefundInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The field defaults to 0, so the first row is marked until another position is set.
     */
    int selectPosition;

    public OrderRefundInfoAdapter(List<String> data) {
        super(R.layout.recy_order_refund_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_content, item);
        helper.setImageResource(R.id.iv_select,
                helper.getLayoutPosition() == selectPosition ? R.drawable.bg_17 : R.drawable.bg_16);

    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * The setter only stores the position and does not notify the adapter, so rows redraw their
     * icons only after the caller refreshes the list.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
