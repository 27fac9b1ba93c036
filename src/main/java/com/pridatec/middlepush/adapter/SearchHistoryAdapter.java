/*
 * Shows each saved search term as plain text in a row; taps on the delete icon are reported
 * through the adapter's child click listener, so the owning screen does the removal.
 */
package com.pridatec.middlepush.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;

import java.util.List;

/**
 * 搜索历史
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHistoryAdapter(List<String> data) {
        super(R.layout.recy_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_content, item);


        helper.addOnClickListener(R.id.iv_del);

    }
}
