/*
 * Binds each video post in a two-column grid: title, author, like count and icon, and a cover
 * whose height is set from the loaded image's aspect ratio. A tap on the like area sends a like or
 * unlike request; the row shows the new state only after changeStatus updates the stored item and
 * redraws the list. Taps on the card open the post details with type 2, and avatar taps open a
 * user home page only for teachers.
 */
package com.pridatec.middlepush.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalin.mclibrary.utils.currency.ScreenUtils;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.home.ForumDetailsActivity;
import com.pridatec.middlepush.activity.mine.UserHomeActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.ForumBean;
import com.pridatec.middlepush.bean.UserInfoBean;
import com.pridatec.middlepush.http.HttpUtils;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<ForumBean, BaseViewHolder> {
    public VideoListAdapter(List<ForumBean> data) {
        super(R.layout.recy_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ForumBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        helper.setText(R.id.tv_title, item.getTitle());
        // Posts with no title hide the title line entirely.
        helper.setGone(R.id.tv_title, !TextUtils.isEmpty(item.getTitle()));
        App.setImage(mContext, item.getUserinfo().getHead_img(), (ImageView) helper.getView(R.id.iv_user));
        helper.setText(R.id.tv_user, item.getUserinfo().getNickname())
                .setText(R.id.tv_praise, item.getLike_nums() + "")
                .setImageResource(R.id.iv_praise, item.getLike_status() == 1 ? R.drawable.icon_praise_change : R.drawable.bg_92);

        helper.setOnClickListener(R.id.ll_praise, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request value flips the current status: a status of 0 sends 1 to like, and
                // any other status sends 0 to unlike. This listener changes nothing on screen
                // itself.
                HttpUtils.addPraise(mContext, item.getLike_status() == 0 ? 1 : 0, 5, item.getId(), null);//0取消点赞 1点赞
            }
        });
        // A custom ViewTarget is used instead of loading straight into the view, so the height can
        // be set before the image shows.
        Glide.with(mContext).load(item.getVideo_cover()).into(new ViewTarget<ImageView, Drawable>(ivCover) {
            @Override
            public void onLoadCleared(Drawable placeholder) {
                // When Glide clears the request, for example as the view is reused, the
                // placeholder replaces the old cover so a recycled row does not keep another
                // post's image.
                super.onLoadCleared(placeholder);
                ivCover.setImageDrawable(placeholder);
            }

            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                // One column's width is the screen width minus 15dp, halved, and the height keeps
                // the image's ratio. For example, a 1080px screen with 15dp equal to 45px gives w
                // = 517, and a 600x800 cover then gets a height of 517*800/600 = 689 after integer
                // division.
                int w=(ScreenUtils.getScreenWidth(mContext)- Utils.dp2Px(mContext,15))/2;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivCover.getLayoutParams();
                layoutParams.height = w * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                ivCover.setImageDrawable(drawable);
            }
        });
        helper.setOnClickListener(R.id.sl_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ForumDetailsActivity.class)
                        .putExtra("id", item.getId())
                        .putExtra("type", 2)
                );

            }
        });
        helper.setOnClickListener(R.id.iv_user, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterUserHome(item.getUserinfo());
            }
        });

    }

    /**
     * Only teachers open a home page, and the user id goes in the "id" extra.
     */
    public void enterUserHome(UserInfoBean userInfoBean) {
        if (userInfoBean.getIs_teacher() == 1) {
            mContext.startActivity(new Intent(mContext, UserHomeActivity.class).putExtra("id", userInfoBean.getId()));
        }
    }


    /**
     * Finds the first item with the given id, stores the new status and moves the count by one, up
     * for status 1 and down for any other value, then redraws the whole list. An id not in the
     * list changes nothing.
     */
    public void changeStatus(int id, int status) {
        for (ForumBean bean : mData) {
            if (bean.getId() == id) {
                bean.setLike_status(status);
                bean.setLike_nums(status == 1 ? bean.getLike_nums() + 1 : bean.getLike_nums() - 1);
                notifyDataSetChanged();
                break;
            }
        }
    }
}
