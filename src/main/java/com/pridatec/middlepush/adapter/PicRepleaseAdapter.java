/*
 * Shows picture slots for a release form, where each string is either the marker "add", a remote
 * address or a local file path. Cover and delete clicks are passed on to the adapter's item-child
 * listener.
 */
package com.pridatec.middlepush.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;

import java.io.File;
import java.util.List;

public class PicRepleaseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PicRepleaseAdapter(List<String> data) {
        super(R.layout.recy_pic_release, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

         // The literal "add" marks the add-picture slot, which hides the delete icon and shows a
         // placeholder drawable.
         if (item.equals("add")) {//图片加号
            helper.setVisible(R.id.iv_delete, false);
            helper.setImageResource(R.id.iv_cover, R.drawable.bg_198);
        } else {
             helper.setVisible(R.id.iv_delete, true);
             RequestOptions options = new RequestOptions().dontAnimate();
             // Strings starting with "http" load through App.setImage; anything else is treated as
             // a local file path and loaded by Glide without animation.
             if (item.startsWith("http")) {
                 App.setImage(mContext, item, helper.getView(R.id.iv_cover));
             } else {
                 Glide.with(mContext).load(new File(item)).apply(options).into(
                         (ImageView) helper.getView(R.id.iv_cover));
             }

        }
        helper.addOnClickListener(R.id.iv_delete)//
                .addOnClickListener(R.id.iv_cover);//
    }
}
