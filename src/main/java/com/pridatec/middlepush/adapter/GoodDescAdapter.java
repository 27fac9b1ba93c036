/*
 * Shows each description image URL at full screen width, with its height following the image's
 * aspect ratio. Each cover view is tagged with the URL it is bound to, and a load result is
 * dropped if the view has since been rebound to another URL.
 */
package com.pridatec.middlepush.adapter;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalin.mclibrary.utils.currency.ScreenUtils;
import com.pridatec.middlepush.R;

import java.util.List;

public class GoodDescAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GoodDescAdapter(List<String> data) {
        super(R.layout.recy_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final ImageView ivCover = helper.getView(R.id.iv_cover);
        ivCover.setBackground(null);
        // The tag holds this exact String object and the callback compares by reference, so only a
        // load started for the current binding is applied.
        ivCover.setTag(R.id.iv_cover, item);
        Glide.with(mContext).load(item).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (ivCover.getTag(R.id.iv_cover) != item) {
                    return;
                }
                // For example, a 1080px-wide screen and a 750x1500 image give a height of
                // 1080*1500/750 = 2160. The cover's layout params must be FrameLayout params for
                // the cast below.
                int width = ScreenUtils.getScreenWidth(mContext);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivCover.getLayoutParams();
                params.height = width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                ivCover.setImageDrawable(resource);
            }
        });
    }
}
