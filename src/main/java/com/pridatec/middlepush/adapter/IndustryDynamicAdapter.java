/*
 * Binds industry news rows with a cover, title, subtitle, date and view count; tapping a row opens
 * IndustryDynamicDetailsActivity for that article's id.
 */
package com.pridatec.middlepush.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.home.IndustryDynamicDetailsActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.ArticleDetailsBean;

import java.util.List;

public class IndustryDynamicAdapter extends BaseQuickAdapter<ArticleDetailsBean, BaseViewHolder> {
    public IndustryDynamicAdapter(List<ArticleDetailsBean> datas) {
        super(R.layout.recy_industry_dunamic, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArticleDetailsBean item) {
        App.setImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_cover));
        // Views are turned into text with + "" so setText does not treat the number as a string
        // resource id.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_desc, item.getSubtitle())
                .setText(R.id.tv_date, item.getCreate_time())
                .setText(R.id.tv_num, item.getViews() + "");
        // The listener is set on the whole row at each bind, replacing the one from the row's
        // previous item, so a recycled row opens its current article.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, IndustryDynamicDetailsActivity.class)
                        .putExtra("id", item.getId()));
            }
        });
    }
}
