/*
 * Shows each image URL of a forum post's grid in the row's cover view through App.setImage;
 * ForumAdapter creates one per post row and routes its item taps to the post details.
 */
package com.pridatec.middlepush.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;

import java.util.List;

public class ForumImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ForumImageAdapter(List<String> data) {
        super(R.layout.recy_forum_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        App.setImage(mContext, item, (ImageView) helper.getView(R.id.iv_cover));
    }
}
