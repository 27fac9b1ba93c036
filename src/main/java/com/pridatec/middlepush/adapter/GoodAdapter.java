/*
 * Binds product rows: cover, name, price, a buyers and views line, list and unlist buttons, and a
 * send button whose label depends on which item is marked as sent. Child taps on the list, unlist
 * and send areas are registered through the adapter's child-click mechanism, so the owning screen
 * handles them. auth controls the operation bar, and pushId marks the one item whose model and
 * goods id match it.
 */
package com.pridatec.middlepush.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.GoodListBean;
import com.pridatec.middlepush.utils.PriceUtil;
import com.pridatec.middlepush.view.VipPriceView;

import java.util.List;

public class GoodAdapter extends BaseQuickAdapter<GoodListBean, BaseViewHolder> {

    /**
     * A value of 0 hides each row's operation bar and any other value shows it. setAuth does not
     * redraw, so set it before rows bind or refresh afterwards.
     */
    public int auth;
    /**
     * Key of the item marked as sent, in the form model_goodsId. setPushId redraws every row, so
     * both the old and the new marked rows update.
     */
    public String pushId;

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
        notifyDataSetChanged();
    }

    public GoodAdapter(List<GoodListBean> data) {
        super(R.layout.recy_good, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListBean item) {
        App.setImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_cover));

        // Counts add real and virtual numbers: 3 buyers plus 10 virtual and 20 views plus 100
        // virtual give "13购买 · 120浏览". The stock part is appended only for model "goods".
        String num = (item.getActual_buyers() + item.getVirtual_buyers()) + "购买 · " +
                (item.getActual_views() + item.getVirtual_views()) + "浏览";
        if (item.getModel().equals("goods"))
            num += " · " + item.getStock_num() + "库存";
        helper.setText(R.id.tv_title, item.getGoods_name())
                .setGone(R.id.ll_operation, auth != 0)
                .setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_num, num);
        // Status 1 means listed: the list button is greyed and the unlist button is active. Any
        // other status reverses that.
        if (item.getStatus() == 1) {
            helper.setImageResource(R.id.iv_up, R.drawable.bg_153)
                    .setText(R.id.tv_up, "已上架")
                    .setTextColor(R.id.tv_up, Color.parseColor("#ffc2c2c2"))
                    .setImageResource(R.id.iv_down, R.drawable.bg_145)
                    .setText(R.id.tv_down, "下架")
                    .setTextColor(R.id.tv_down, Color.parseColor("#333333"));
        } else {
            helper.setImageResource(R.id.iv_up, R.drawable.bg_147)
                    .setText(R.id.tv_up, "上架")
                    .setTextColor(R.id.tv_up, Color.parseColor("#333333"))
                    .setImageResource(R.id.iv_down, R.drawable.bg_146)
                    .setText(R.id.tv_down, "已下架")
                    .setTextColor(R.id.tv_down, Color.parseColor("#ffc2c2c2"));
        }
        helper.addOnClickListener(R.id.ll_up, R.id.ll_down, R.id.ll_send);
        // For example, model "goods" with goods id 12 matches a pushId of "goods_12"; a null
        // pushId matches no row.
        if ((item.getModel() + "_" + item.getGoods_id()).equals(pushId)) {
            helper.setImageResource(R.id.iv_send, R.drawable.bg_158)
                    .setText(R.id.tv_send, "取消发送");
        } else {
            helper.setImageResource(R.id.iv_send, R.drawable.bg_163)
                    .setText(R.id.tv_send, "发送");
        }
        // This runs after tv_price was set to the plain price, so whatever PriceUtil writes to
        // that view replaces it.
        PriceUtil.setPrice((TextView) helper.getView(R.id.tv_price),
                (VipPriceView) helper.getView(R.id.vip_price_view),
                item.getCourseType(),
                item.getPrice(),
                item.getVip_price(),
                item.getSeckill_price());
    }
}
