/*
 * Binds a ranked course list: a rank badge or number, title, subscriber and view counts, and
 * cover.
 */
package com.pridatec.middlepush.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.CourseListBean;

import java.util.List;

public class HomeCourse1Adapter extends BaseQuickAdapter<CourseListBean, BaseViewHolder> {

    public HomeCourse1Adapter(List<CourseListBean> data) {
        super(R.layout.recy_home_course1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean item) {
        TextView tvSort = helper.getView(R.id.tv_sort);
        // The first three positions each show their own drawable with no text. From the fourth on,
        // the text is the 1-based rank, so position 3 shows "4". The background is cleared there
        // so a recycled top-three row loses its drawable.
        if (helper.getAdapterPosition() < 3) {
            tvSort.setText(null);
            if (helper.getAdapterPosition() == 0)
                tvSort.setBackgroundResource(R.drawable.bg_3);
            if (helper.getAdapterPosition() == 1)
                tvSort.setBackgroundResource(R.drawable.bg_4);
            if (helper.getAdapterPosition() == 2)
                tvSort.setBackgroundResource(R.drawable.bg_6);
        } else {
            tvSort.setText((helper.getAdapterPosition() + 1) + "");
            tvSort.setBackground(null);
        }
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_num, String.format("%d订阅 · %d浏览", item.getBuyers(), item.getViews()));

        App.setImage(mContext, item.getCover(), (ImageView) helper.getView(R.id.iv_cover));
    }
}
