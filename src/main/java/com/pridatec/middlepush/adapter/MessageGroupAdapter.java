/*
 * Shows each group's name, with a left icon chosen by group type; types 1 and 2 each have their
 * own drawable.
 */
package com.pridatec.middlepush.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.bean.GroupBean;

import java.util.List;

public class MessageGroupAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {


    public MessageGroupAdapter(List<GroupBean> data) {
        super(R.layout.recy_message_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBean item) {
        ImageView ivLeft = (ImageView) helper.getView(R.id.iv_left);
        // A type other than 1 or 2 sets no icon here, so the image view keeps whatever it already
        // showed.
        if (item.getType() == 1) {
            ivLeft.setImageResource(R.drawable.bg_222);
        } else if (item.getType() == 2) {
            ivLeft.setImageResource(R.drawable.bg_223);
        }
        helper.setText(R.id.tv_notice, item.getName());
    }
}
