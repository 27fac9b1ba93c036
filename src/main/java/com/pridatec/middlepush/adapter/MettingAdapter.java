/*
 * Lists offline courses with cover, title, date, subtitle and comment, like and view counts, and
 * opens CourseOfflineDetailsActivity with the course id on tap. changeStatus lets a caller reflect
 * a like toggle in the list without reloading data.
 */
package com.pridatec.middlepush.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.home.CourseOfflineDetailsActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.CourseOffLineBean;

import java.util.List;

public class MettingAdapter extends BaseQuickAdapter<CourseOffLineBean, BaseViewHolder> {

    public MettingAdapter(List<CourseOffLineBean> list) {
        super(R.layout.recy_metting, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseOffLineBean item) {
        App.setImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_cover));
        // Counts of zero or less display as empty text rather than "0".
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_date, item.getCreate_time())
                .setText(R.id.tv_desc, item.getSubtitle())
                .setText(R.id.tv_comment, item.getComment_nums() <= 0 ? "" : item.getComment_nums() + "")
                .setText(R.id.tv_praise, item.getLike_nums() <= 0 ? "" : item.getLike_nums() + "")
                .setText(R.id.tv_view, item.getActual_views() > 0 ? item.getActual_views() + "" : "");

        helper.setOnClickListener(R.id.cl_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, CourseOfflineDetailsActivity.class)
                        .putExtra("id", item.getId()));
            }
        });
    }

    /**
     * Finds the first course with a matching id, stores f as its like status and moves like_nums
     * by one. With f of 1, 5 likes become 6; with any other f, 5 become 4. The list is redrawn
     * only when a match is found, and any later duplicates are left unchanged.
     */
    public void changeStatus(int id, int f) {
        for (CourseOffLineBean bean : mData) {
            if (bean.getId() == id) {
                bean.setLike_status(f);
                if (f == 1) bean.setLike_nums(bean.getLike_nums() + 1);
                else bean.setLike_nums(bean.getLike_nums() - 1);
                notifyDataSetChanged();
                break;
            }
        }
    }
}
