/*
 * Binds course reviews: the reviewer's avatar and nickname from the attached user, plus the review
 * text, time and star rating.
 */
package com.pridatec.middlepush.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalin.mclibrary.views.RatingBar;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.CourseEvaluationBean;

import java.util.List;

public class EvaluationAdapter extends BaseQuickAdapter<CourseEvaluationBean, BaseViewHolder> {

    public EvaluationAdapter(@Nullable List<CourseEvaluationBean> data) {
        super(R.layout.recy_evaluation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseEvaluationBean item) {
        // When a review has no user, the avatar and nickname are not bound at all.
        if(item.getUser()!=null){
            App.setImage(mContext,item.getUser().getHead_img(),(ImageView) helper.getView(R.id.iv_header));
            helper.setText(R.id.tv_username,item.getUser().getNickname());
        }
        helper.setText(R.id.tv_content,item.getContent())
                .setText(R.id.tv_time,item.getTime());
        // The star value from the bean is passed straight to the library RatingBar, which draws
        // the filled stars.
        RatingBar ratingBar=helper.getView(R.id.ratingBar);
        ratingBar.setStar(item.getStar());

    }
}
