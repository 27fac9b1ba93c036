/*
 * Binds each praise message to a row: the praising user's avatar, name, badge and level, the time
 * and content, and a preview of the praised post with its author, title and either a video cover
 * or its first image. Layout margins change depending on whether the post has media. Tapping the
 * avatar of a teacher opens that user's home page, and taps on the post area go to the adapter's
 * item-child listener.
 */
package com.pridatec.middlepush.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.mine.UserHomeActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.MessageBean;
import com.pridatec.middlepush.bean.UserInfoBean;

import java.util.List;

/**
 *  -----------------------------------------------------------------
 *  | 作用： 点赞消息适配器
 *  ------------------------------------------------------------------
 **/
public class PraiseMessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public PraiseMessageAdapter(List<MessageBean> data) {
        super(R.layout.recy_message_praise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {

        // The message's userinfo, its sourceinfo and the sourceinfo's userinfo must all be
        // non-null, as each is dereferenced here.
        App.setImage(mContext, item.getUserinfo().getHead_img(), helper.getView(R.id.iv_user));
        // With an empty post title, the title text falls back to a fixed label chosen by is_video.
        helper.setText(R.id.tv_user, item.getUserinfo().getNickname())
                .setText(R.id.tv_time, item.getCreate_time_tran())
                .setText(R.id.tv_name, item.getSourceinfo().getUserinfo().getNickname())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_title, EmptyUtil.isEmpty(item.getSourceinfo().getTitle()) ?
                        (item.getSourceinfo().getIs_video() == 1 ? "发布了视频" : "发布了图片")
                        : item.getSourceinfo().getTitle());

        // For a video post the play icon is shown, and the image box appears only when the video
        // cover is non-empty.
        if (item.getSourceinfo().getIs_video() == 1) {
            helper.setGone(R.id.rl_img, !EmptyUtil.isEmpty(item.getSourceinfo().getVideo_cover()));
            helper.setGone(R.id.iv_video, true);
            App.setImage(mContext, item.getSourceinfo().getVideo_cover(), helper.getView(R.id.iv_img));
        } else {
            helper.setGone(R.id.iv_video, false);
            // For an image post only the first entry of img_list is previewed; an empty list hides
            // the image box.
            if (!EmptyUtil.isEmpty(item.getSourceinfo().getImg_list())) {
                helper.setGone(R.id.rl_img, true);
                App.setImage(mContext, item.getSourceinfo().getImg_list().get(0), helper.getView(R.id.iv_img));
            } else {
                helper.setGone(R.id.rl_img, false);
            }
        }

        // The teacher flag takes precedence, so a user who is both teacher and VIP gets the
        // teacher badge.
        if (item.getUserinfo().getIs_teacher() == 1 || item.getUserinfo().getIs_vip() == 1) {
            helper.setGone(R.id.iv_user_vip, true);
            helper.setImageResource(R.id.iv_user_vip, item.getUserinfo().getIs_teacher() == 1 ? R.drawable.bg_233 : R.drawable.bg_231);
        } else {
            helper.setGone(R.id.iv_user_vip, false);
        }

        // The level text is hidden for teachers but is still written on every bind.
        helper.setGone(R.id.tv_user_level, item.getUserinfo().getIs_teacher() != 1);
        helper.setText(R.id.tv_user_level, "LV." + item.getUserinfo().getUser_level());

        LinearLayout iv_img = helper.getView(R.id.ll_view);
        // New layout params are built on each bind: sides get 14dp when the post has a video or
        // images and 2dp otherwise, and the top margin is always 8dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (item.getSourceinfo().getIs_video() == 1 || !EmptyUtil.isEmpty(item.getSourceinfo().getImg_list())) {
            layoutParams.leftMargin = Utils.dp2Px(mContext, 14);
            layoutParams.rightMargin = Utils.dp2Px(mContext, 14);
            layoutParams.topMargin = Utils.dp2Px(mContext, 8);
        } else {
            layoutParams.leftMargin = Utils.dp2Px(mContext, 2);
            layoutParams.rightMargin = Utils.dp2Px(mContext, 2);
            layoutParams.topMargin = Utils.dp2Px(mContext, 8);
        }
        iv_img.setLayoutParams(layoutParams);

        helper.addOnClickListener(R.id.ll_view);
        helper.setOnClickListener(R.id.iv_user, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterUserHome(item.getUserinfo());
            }
        });
    }

    /**
     * Only teachers open a home page, passing their id under "id"; a tap on any other user does
     * nothing.
     */
    public void enterUserHome(UserInfoBean userinfo) {
        if (userinfo.getIs_teacher() == 1)
            mContext.startActivity(new Intent(mContext, UserHomeActivity.class).putExtra("id", userinfo.getId()));
    }
}
