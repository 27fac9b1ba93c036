/*
 * Inflates a layout with a free badge and a price row. setVipPrice makes exactly one of them
 * visible, depending on PriceUtil.isFree.
 */
package com.pridatec.middlepush.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.utils.PriceUtil;

/**
 * VIP 价格标志：免费或显示价格
 * */
public class VipPriceView extends LinearLayout {
    private Context mContext;
    private ShapeTextView tvFree;
    private ShapeTextView tvPrice;
    private LinearLayout llPrice;
    public VipPriceView(Context context) {
        super(context);
        init(context);
    }

    public VipPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context)
                .inflate(R.layout.layout_vip_price_view, this);
        tvFree = findViewById(R.id.tv_vip_view_free);
        tvPrice = findViewById(R.id.tv_vip_view_price);
        llPrice = findViewById(R.id.ll_vip_view_price);
    }
    public void setVipPrice(String priceStr) {
        // E.g. if isFree returns false for "19.9", the price row shows "¥ 19.9" and the free badge
        // is hidden.
        if (PriceUtil.isFree(priceStr)){
            tvFree.setVisibility(VISIBLE);
            llPrice.setVisibility(GONE);
        } else {
            llPrice.setVisibility(VISIBLE);
            // The string is inserted as given after the yuan sign and a space, with no number
            // formatting.
            tvPrice.setText(String.format("¥ %s",priceStr));
            tvFree.setVisibility(GONE);
        }
    }
}
