/*
 * Renders menu tabs with one selected tab highlighted.
 */
package com.pridatec.middlepush.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Index of the selected tab, first by default. setPosition redraws all rows, so both the old
     * and the new selection change.
     */
    int position = 0;

    public HomeMenuAdapter(List<String> datas) {
        super(R.layout.recy_home_menu, datas);
    }

    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The selected tab gets the select background and red text; the others get the normal
        // background and grey text.
        helper.setText(R.id.tv_menu, item)
                .setBackgroundRes(R.id.tv_menu, helper.getAdapterPosition() == position ?
                        R.drawable.rb_forum_select : R.drawable.rb_forum_normal)
                .setTextColor(R.id.tv_menu, Color.parseColor(helper.getAdapterPosition() == position ? "#F70707" : "#666666"));
    }
}
