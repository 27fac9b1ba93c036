/*
 * Lists a user's offline-course sign-ins. Each row shows the nested course's cover and name when
 * that course is present, plus the sign time, and tapping opens CourseOfflineDetailsActivity.
 */
package com.pridatec.middlepush.adapter;

import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.home.CourseOfflineDetailsActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.OffLineCourseSignBean;

import java.util.List;

public class OffLineCourseRecordAdapter extends BaseQuickAdapter<OffLineCourseSignBean, BaseViewHolder> {

    public OffLineCourseRecordAdapter(List<OffLineCourseSignBean> data) {
        super(R.layout.recy_course_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OffLineCourseSignBean item) {
        if (item.getCourse_offline() != null) {
            App.setImage(mContext, item.getCourse_offline().getCover(), (ImageView) helper.getView(R.id.iv_cover));
            helper.setText(R.id.tv_title, item.getCourse_offline().getName());
        } else {
            // With no nested course, Glide's image for this recycled view is cleared and the title
            // is blanked, so the row shows nothing from a previous binding.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_cover));
            helper.setText(R.id.tv_title, "");
        }
        helper.setText(R.id.tv_time, String.format("签到时间 %s", item.getSign_time()));
        // The id comes from the sign record itself, so the tap still opens details when the nested
        // course object is null.
        helper.itemView.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, CourseOfflineDetailsActivity.class)
                .putExtra("id", item.getCourse_offline_id())));
    }
}
