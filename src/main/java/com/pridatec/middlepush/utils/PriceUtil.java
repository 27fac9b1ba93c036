/*
 * Formats price strings for display and fills price widgets with them. A price counts as free only
 * when it is empty, blank, or exactly one of "0", "0.", "0.0" or "0.00", and the free cases show
 * the label 免费 instead of a yuan amount. The getPriceBuilder overloads feed setPrice, which picks
 * the layout from a type string.
 */
package com.pridatec.middlepush.utils;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.pridatec.middlepush.view.VipPriceView;

import java.text.DecimalFormat;

public class PriceUtil {

    /**
     * Matching is by exact text, so "0.000" or " 0" are not free, while "   " is.
     */
    public static boolean isFree(String price) {
        return TextUtils.isEmpty(price) || TextUtils.isEmpty(price.trim()) || "0".equals(price) || "0.".equals(price) || "0.0".equals(price) || "0.00".equals(price);
    }

    public static String getPriceTxt(String price) {
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(price.trim())|| "0".equals(price)|| "0.".equals(price)|| "0.0".equals(price)|| "0.00".equals(price)) {
            return "免费";
        } else {
            return String.format("¥ %s", price);
        }
    }

    /**
     * The free check repeats isFree, and a free price leaves the view empty. setFlags replaces
     * every existing paint flag with strike-through plus anti-alias.
     */
    public static void setPriceLine(TextView tv, String price) {
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(price.trim())|| "0".equals(price)|| "0.".equals(price)|| "0.0".equals(price)|| "0.00".equals(price)) {
            tv.setText("");
        } else {
            tv.setText(String.format(" ¥ %s ", price));
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    public static SpannableStringBuilder getPriceBuilder(String price) {
        return getPriceBuilder(price, 10);
    }

    public static SpannableStringBuilder getPriceBuilder(String price, int textSize) {
        return getPriceBuilder(price, textSize, true);
    }

    /**
     * Only the first character, the ¥ sign, gets textSize in dip. For "9.9" with hasSpace the text
     * is "¥ 9.9", with ¥ at 10dp and the rest at the view's own size. Free prices get no span.
     */
    public static SpannableStringBuilder getPriceBuilder(String price, int textSize, boolean hasSpace) {
        SpannableStringBuilder builder;
        if (isFree(price)) {
            builder = new SpannableStringBuilder("免费");
        } else {
            builder = new SpannableStringBuilder(String.format(hasSpace ? "¥ %s" : "¥%s", price));
            builder.setSpan(new AbsoluteSizeSpan(textSize, true), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    /**
     * The pattern keeps two decimals and drops a zero integer part, so 12.5 gives "12.50" and 0.5
     * gives ".50". DecimalFormat throws IllegalArgumentException for anything that is not a
     * Number.
     */
    public static String priceDecimal(Object price) {
        DecimalFormat df = new DecimalFormat("###.00");
        return df.format(price);
    }


    public static void setPrice(TextView tvPrice, VipPriceView vipPriceView, String type, String price, String vipPrice, String limitTime) {
        setPrice(tvPrice, vipPriceView, type, price, vipPrice, limitTime, 10, true);
    }

    /**
     * Both views are hidden first, so each branch shows only what it needs.
     */
    public static void setPrice(TextView tvPrice, VipPriceView vipPriceView, String type, String price, String vipPrice, String limitTime, int textSize, boolean hasSpace) {
        tvPrice.setVisibility(View.GONE);
        vipPriceView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(type)) {
            if ("free".equals(type)) {
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText("免费");
            } else if ("vip".equals(type)) {
                tvPrice.setVisibility(View.VISIBLE);
                vipPriceView.setVisibility(View.VISIBLE);
                // Unlike "boutique", which always uses the 10dp, spaced default, "vip" honours the
                // caller's textSize and hasSpace.
                tvPrice.setText(getPriceBuilder(price, textSize, hasSpace));
                vipPriceView.setVipPrice(vipPrice);
            } else if ("seckill".equals(type)) {
                tvPrice.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder;
                // The price is inserted raw with no ¥ sign or free check, and the whole line is
                // sized at 13dp.
                String sb = "限时:" + limitTime + " 原价:" + price;
                builder = new SpannableStringBuilder(sb);
                builder.setSpan(new AbsoluteSizeSpan(13, true), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvPrice.setText(builder);
                vipPriceView.setVisibility(View.GONE);
            } else if ("boutique".equals(type)) {
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(getPriceBuilder(price));
                vipPriceView.setVisibility(View.VISIBLE);
                vipPriceView.setVipPrice(vipPrice);
            } else {
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(getPriceBuilder(price, textSize, hasSpace));
            }
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(getPriceBuilder(price, textSize, hasSpace));
        }
    }

}
