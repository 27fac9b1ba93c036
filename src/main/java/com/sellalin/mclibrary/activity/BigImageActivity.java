/*
 * Full-screen image viewer. It reads a list of image URLs or file paths and a start index from the
 * launching Intent, can append one more single "image" extra, and shows them in a non-looping
 * ConvenientBanner of pinch-zoomable pages. Tapping a page, a banner item or the back view
 * finishes the activity. Each page is a NetworkImageHolderView: strings starting with "http" load
 * through McApp.setImage, and any other string loads as a local file through Glide.
 */
package com.sellalin.mclibrary.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sellalin.mclibrary.R;
import com.sellalin.mclibrary.app.McApp;
import com.sellalin.mclibrary.basic.McBaseActivity;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.function.StatusbarUtil;
import com.sellalin.mclibrary.views.PinchImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * 大图片查看
 */
public class BigImageActivity extends McBaseActivity {

    ConvenientBanner convenientBanner;
    private ArrayList<String> list;
    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusbarUtil.setBgColor(this, R.color.black);
        setContentView(R.layout.activity_big_image);
        list = getIntent().getStringArrayListExtra("list");
        // Defaults to 0 when absent and is not checked against the list size.
        position = getIntent().getIntExtra("position", 0);
        convenientBanner = findView(R.id.convenientBanner);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                finish();
            }
        });
        findView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run after convenientBanner is bound, since it configures that view.
        setOthers();
    }


    public void setOthers() {
        // The "list" extra may be missing, so a caller can pass only "image".
        if (list == null)
            list = new ArrayList<>();

        String image = getIntent().getStringExtra("image");
        // The single image is appended after the list. With a three-item list plus an image, the
        // image sits at index 3, and position still counts from the list's start.
        if (!EmptyUtil.isEmpty(image))
            list.add(image);
        // Page dots appear only with two or more pages. A single image shows none.
        if (list.size() > 1) {
            convenientBanner.setPageIndicator(new int[]{R.drawable.bg_oval_gray_eeeeee, R.drawable.bg_oval_color_primary});
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
        // Looping is off so the first and last pages do not wrap into each other.
        convenientBanner.setCanLoop(false);
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, list);
        // Applied after setPages so the requested page exists when selected.
        convenientBanner.setcurrentitem(position);
    }

    /**
     * 内部类，轮播图
     */
    class NetworkImageHolderView implements Holder<String> {
        /**
         * Each holder owns one view: createView builds it and UpdateUI loads into that same
         * instance.
         */
        private PinchImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new PinchImageView(context);
            imageView.setBackgroundColor(Color.BLACK);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // These options apply only to the local-file branch, where dontAnimate turns off
            // Glide's load transition.
            RequestOptions options = new RequestOptions()
                    .dontAnimate();
            // The prefix check also matches "https". Anything else is treated as a file-system
            // path.
            if (data.startsWith("http"))
                McApp.setImage(context, data, imageView);
            else
                Glide.with(context).load(new File(data)).apply(options).into(imageView);
        }
    }
}
