/*
 * Binds each reply message to a list row: the replying user's avatar, name, time and text, a card
 * for the post the reply points at, a badge and a level tag, and, when the message answers another
 * user's comment, a "回复" line with both names. convert reads the item's user info, source info and
 * comment, then picks background colours for the reply block and the source card so the two stand
 * apart. Taps on the row card go to the adapter's child click listener, while avatar taps open a
 * user home page only for teachers.
 */
package com.pridatec.middlepush.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
 * 回复消息
 */
public class ReplyMessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    /**
     * Each row is inflated from the reply message layout; the list passed in becomes the adapter's
     * backing data.
     */
    public ReplyMessageAdapter(List<MessageBean> data) {
        super(R.layout.recy_message_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageBean item) {

        // getUserinfo() must be non-null for every message, since its avatar, name and flags are
        // read without a check.
        App.setImage(mContext, item.getUserinfo().getHead_img(), (ImageView) helper.getView(R.id.iv_user));
        helper.setText(R.id.tv_user, item.getUserinfo().getNickname())
                .setText(R.id.tv_time, item.getCreate_time_tran())
                .setText(R.id.tv_content, item.getContent());


        if (item.getSourceinfo() != null) {
            // With an empty title the card falls back to a caption chosen by media type: is_video
            // 1 shows "发布了视频", any other value shows "发布了图片".
            helper.setText(R.id.tv_name, item.getSourceinfo().getUserinfo().getNickname())
                    .setText(R.id.tv_title, EmptyUtil.isEmpty(item.getSourceinfo().getTitle()) ? item.getSourceinfo().getIs_video() == 1 ? "发布了视频" : "发布了图片" : item.getSourceinfo().getTitle());

            if (item.getSourceinfo().getIs_video() == 1) {//视频
                // A video source shows the thumbnail block only when it has a cover URL, and
                // always shows the play icon.
                helper.setGone(R.id.rl_img, !EmptyUtil.isEmpty(item.getSourceinfo().getVideo_cover()));
                helper.setGone(R.id.iv_video, true);
                App.setImage(mContext, item.getSourceinfo().getVideo_cover(), (ImageView) helper.getView(R.id.iv_img));
            } else {//图片
                helper.setGone(R.id.iv_video, false);
                if (!EmptyUtil.isEmpty(item.getSourceinfo().getImg_list())) {
                    // Only the first image of the list is used as the thumbnail.
                    App.setImage(mContext, item.getSourceinfo().getImg_list().get(0), (ImageView) helper.getView(R.id.iv_img));
                    helper.setGone(R.id.rl_img, true);
                } else {
                    helper.setGone(R.id.rl_img, false);
                }

            }

        } else {
            // A null source means the post is gone, so the card shows "已删除", clears the title and
            // hides the thumbnail.
            helper.setText(R.id.tv_name, "已删除")
                    .setText(R.id.tv_title, "");
            helper.setGone(R.id.rl_img, false);
        }
        // Teacher wins over VIP: a user with both flags gets the teacher badge bg_233, a VIP-only
        // user gets bg_231, and a user with neither has the badge hidden.
        if (item.getUserinfo().getIs_teacher() == 1 || item.getUserinfo().getIs_vip() == 1) {
            helper.setGone(R.id.iv_user_vip, true);
            helper.setImageResource(R.id.iv_user_vip, item.getUserinfo().getIs_teacher() == 1 ? R.drawable.bg_233 : R.drawable.bg_231);
        } else {
            helper.setGone(R.id.iv_user_vip, false);
        }
        // The level label shows for anyone who is not a teacher; its text is set in both cases.
        helper.setGone(R.id.tv_user_level, item.getUserinfo().getIs_teacher() != 1);//是否是老师，隐藏等级
        helper.setText(R.id.tv_user_level, "LV." + item.getUserinfo().getUser_level());

        // Row taps go through the adapter's item child click listener rather than a listener set
        // here, so the owning screen handles them.
        helper.addOnClickListener(R.id.ll_view);
        helper.setOnClickListener(R.id.iv_user, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterUserHome(item.getUserinfo());
            }
        });


        // The reply line appears only when the message has a comment that carries a reply target
        // user.
        if (item.getComment() != null && item.getComment().getReplyuserinfo() != null) {
            helper.setGone(R.id.tv_reply, true);
            // Names and content are HTML-escaped before insertion, so any markup they contain
            // shows as plain text. The line reads "author 回复 target content", with both names in blue.
            helper.setText(R.id.tv_reply, Html.fromHtml(String.format("<font color=\"#3E6ADE\">%s</font> 回复 <font color=\"#3E6ADE\">%s </font>%s", escape(item.getUserinfo().getNickname()), escape(item.getComment().getReplyuserinfo().getNickname()), escape(item.getContent()))));
        } else {
            helper.setGone(R.id.tv_reply, false);
        }
        LinearLayout ll_reply = helper.getView(R.id.ll_reply);
        LinearLayout ll_view = helper.getView(R.id.ll_view);

        // Background roles depend on whether the source card has media, meaning a video or at
        // least one image. With media and a reply line, the reply block is grey and the card
        // white; with media and no reply line, the colours swap. Without media or without a
        // source, both are grey. Padding is the same 14dp sides and 10dp top and bottom in all
        // three branches.
        if (item.getSourceinfo() != null && (item.getSourceinfo().getIs_video() == 1 || !EmptyUtil.isEmpty(item.getSourceinfo().getImg_list()))) {
            if (item.getComment() != null && item.getComment().getReplyuserinfo() != null) {
                ll_reply.setBackgroundColor(Color.parseColor("#F5F6FA"));
                ll_view.setBackgroundColor(Color.parseColor("#FFFFFF"));

                ll_reply.setPadding(Utils.dp2Px(mContext, 14), Utils.dp2Px(mContext, 10), Utils.dp2Px(mContext, 14), Utils.dp2Px(mContext, 10));
            } else {
                ll_reply.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ll_view.setBackgroundColor(Color.parseColor("#F5F6FA"));

                ll_reply.setPadding(Utils.dp2Px(mContext, 14), Utils.dp2Px(mContext, 10), Utils.dp2Px(mContext, 14), Utils.dp2Px(mContext, 10));
            }

        } else {
            ll_reply.setBackgroundColor(Color.parseColor("#F5F6FA"));
            ll_view.setBackgroundColor(Color.parseColor("#F5F6FA"));
            ll_reply.setPadding(Utils.dp2Px(mContext, 14), Utils.dp2Px(mContext, 10), Utils.dp2Px(mContext, 14), Utils.dp2Px(mContext, 10));
        }

    }

    /**
     * Null passes through unchanged, and String.format then prints it as the text null.
     */
    private static String escape(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    /**
     * Only teachers have a home page to open, so taps on other users' avatars do nothing; the user
     * id goes in the "id" extra.
     */
    public void enterUserHome(UserInfoBean userInfoBean) {
        if (userInfoBean.getIs_teacher() == 1) {
            mContext.startActivity(new Intent(mContext, UserHomeActivity.class).putExtra("id", userInfoBean.getId()));
        }
    }
}
