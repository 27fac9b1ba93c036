/*
 * Renders coupons. It shows the amount and the expiry date, and styles the row by the status text
 * the server sends. Taps on the status label are registered as child clicks for the host.
 */
package com.pridatec.middlepush.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.bean.CouponBean;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public CouponAdapter(List<CouponBean> data) {
        super(R.layout.recy_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        // A whole amount drops its ".0": 20.0 shows "20", while 19.5 shows "19.5".
        helper.setText(R.id.tv_price, String.valueOf(item.getPrice()).endsWith(".0") ? String.valueOf((int) item.getPrice()) : String.valueOf(item.getPrice()))
                .setText(R.id.tv_time, String.format("有效期：%s", item.getEnd_time()));
        // Status is matched on the exact Chinese text. Any other value leaves the background,
        // label and color as they were, which may be from an earlier row when the view is reused.
        switch (item.getStatus()) {
            case "待使用":
                helper.setBackgroundRes(R.id.ll_view, R.drawable.bg_258);
                helper.setText(R.id.tv_status, "立\n即\n使\n用");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#F70707"));
                break;
            case "已使用":
                helper.setBackgroundRes(R.id.ll_view, R.drawable.bg_182);
                helper.setText(R.id.tv_status, "已\n使\n用");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#DFA2A2"));
                break;
            case "已过期":
                helper.setBackgroundRes(R.id.ll_view, R.drawable.bg_176);
                helper.setText(R.id.tv_status, "已\n过\n期");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#C2C2C2"));
                break;
        }
        // The host receives status taps, for example to use an unused coupon.
        helper.addOnClickListener(R.id.tv_status);
    }
}
