/*
 * Fills each recy_live_bottom cell with the item's icon resource and title; the adapter keeps no
 * state and attaches no click handling.
 */
package com.pridatec.middlepush.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.bean.LiveBottomItem;

import java.util.List;

public class LiveOperationAdapter extends BaseQuickAdapter<LiveBottomItem, BaseViewHolder> {

    public LiveOperationAdapter(List<LiveBottomItem> data) {
        super(R.layout.recy_live_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBottomItem item) {
        helper.setImageResource(R.id.iv_tag, item.src)
                .setText(R.id.tv_tag, item.title);
    }
}
