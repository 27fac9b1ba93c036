/*
 * Renders offline course cards with cover, title and deposit fee. Tapping a card opens its offline
 * details screen with the course id.
 */
package com.pridatec.middlepush.adapter;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.home.CourseOfflineDetailsActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.CourseOffLineBean;
import com.pridatec.middlepush.utils.PriceUtil;

import java.util.List;

public class CourseOffLineListAdapter extends BaseQuickAdapter<CourseOffLineBean, BaseViewHolder> {

    public CourseOffLineListAdapter(List<CourseOffLineBean> data) {
        super(R.layout.recy_course_offline, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseOffLineBean item) {
        App.setImage(mContext, item.getCover(), helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_price, PriceUtil.getPriceBuilder(item.getDeposit_fee()));
        // The id goes in the "id" extra, the same key the banner uses for offline activities.
        helper.itemView.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, CourseOfflineDetailsActivity.class).putExtra("id", item.getId())));
    }
}
