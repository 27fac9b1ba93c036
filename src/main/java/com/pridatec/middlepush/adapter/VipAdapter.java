/*
 * Shows VIP plans with the current price, per-day price, plan length and a struck-through original
 * price, and highlights one selected plan. The selection is a layout position held in
 * selectPosition; setSelectPosition stores it and redraws every row, so the old and new choices
 * both update.
 */
package com.pridatec.middlepush.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.shape.ShapeConstraintLayout;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.bean.VipBean;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<VipBean, BaseViewHolder> {
    /**
     * -1 means no plan is selected, so every row starts with the grey border.
     */
    private int selectPosition=-1;

    public VipAdapter(List<VipBean> data) {
        super(R.layout.recy_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipBean item) {
        helper.setText(R.id.tv_title, item.getType_text())
                .setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_price_old, "￥" + item.getOrigin_price())
                .setText(R.id.tv_price_day_old, "(" + item.getOrigin_day_price() + "元/天)")
                .setText(R.id.tv_date, String.format( "服务期限 %s天", item.getDays()))
                .setText(R.id.tv_price_day, String.format( "%s 元/天", item.getDay_price()));
        // The per-day price and the old-price block are hidden when their source values are empty,
        // even though their text was already set above.
        helper.setGone(R.id.tv_price_day, !EmptyUtil.isEmpty(item.getDay_price()));
        helper.setGone(R.id.ll_price_old, !TextUtils.isEmpty(item.getOrigin_price()));
        TextView tv_old = helper.getView(R.id.tv_price_old);
        // setFlags replaces all paint flags with the strike-through flag alone, which is why
        // anti-aliasing is turned back on in the next line.
        tv_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        tv_old.getPaint().setAntiAlias(true);//抗锯齿
        ShapeConstraintLayout cl_view = helper.getView(R.id.cl_view);
        // The stored selection is compared with the holder's layout position, so callers must pass
        // positions in that same numbering.
        if(helper.getLayoutPosition()==selectPosition){
            cl_view.setStrokeColor("#EFCEAD");
            cl_view.setSolidColor("#FAF5EF");
        }else{
            cl_view.setStrokeColor("#DDDDDD");
            cl_view.setSolidColor("#FDFCFA");
        }

    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Any int is accepted; -1 or a value outside the list leaves every row unselected.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
