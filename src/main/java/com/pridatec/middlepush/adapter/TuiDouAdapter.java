/*
 * Renders each change record with its description and time. Positive amounts get a plus sign, so 5
 * shows as "+5"; zero and negative amounts are shown as they are, for example 0 as "0" and -3 as
 * "-3".
 */
package com.pridatec.middlepush.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.bean.TuiBeansUseBean;

import java.util.List;

public class TuiDouAdapter extends BaseQuickAdapter<TuiBeansUseBean, BaseViewHolder> {
    public TuiDouAdapter(List<TuiBeansUseBean> data) {
        super(R.layout.recy_tuidou, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TuiBeansUseBean item) {
        helper.setText(R.id.tv_title, item.getDesc())
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_change, item.getChange_bean() <= 0 ? String.valueOf(item.getChange_bean()) : String.format("+%s", item.getChange_bean()));

    }
}
