/*
 * Supplies the page views of a goods image carousel. The carousel calls createView to build one
 * ImageView per page, then UpdateUI to load that page's image into it.
 */
package com.pridatec.middlepush.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.GoodBean;

public class BannerGoodAdapter implements Holder<GoodBean.ImagesBean> {
    private View view;
    private ImageView imageView;
    private ShapeTextView tvTitle;
    private Context context;

    @Override
    public View createView(Context context) {
        //initialize the banner
        imageView = new ImageView(context);
        // Center crop fills the page and trims whatever exceeds its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, GoodBean.ImagesBean data) {
        // Each UpdateUI loads the image into the view built by the preceding createView.
        App.setImage(context, data.getImg(), imageView);
    }
}
