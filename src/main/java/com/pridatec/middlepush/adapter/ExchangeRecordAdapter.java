/*
 * Lists exchange records with their description, creation time and the amount spent, shown as a
 * negative "推豆" value.
 */
package com.pridatec.middlepush.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.bean.ExchangeRecordBean;

import java.util.List;

public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecordBean, BaseViewHolder> {

    public ExchangeRecordAdapter(@Nullable List<ExchangeRecordBean> data) {
        super(R.layout.recy_exchange_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecordBean item) {
        // The %d format needs getTui_bean() to return an integral number. For example, 20 becomes
        // "-20 推豆"; a non-integral value would make String.format throw.
        helper.setText(R.id.tv_title, item.getDesc())
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_change, String.format("-%d 推豆", item.getTui_bean()));
    }
}
