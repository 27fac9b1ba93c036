/*
 * Lists share targets as an icon and a label; each item's icon value is passed straight to
 * setImageResource, so it must be a drawable resource id rather than an image URL.
 */
package com.pridatec.middlepush.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.bean.ShareTypeBean;

import java.util.List;

public class ShareTypeAdapter extends BaseQuickAdapter<ShareTypeBean, BaseViewHolder> {
    public ShareTypeAdapter(List<ShareTypeBean> data) {
        super(R.layout.recy_share_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareTypeBean item) {

        helper.setImageResource(R.id.iv_icon, item.getIcon())
                .setText(R.id.tv_name, item.getName());

    }
}
