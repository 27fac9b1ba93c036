/*
 * Binds each fan-message row: avatar, nickname, message text and time, a teacher or VIP badge, a
 * level label, a follow toggle, and an avatar tap that can open a user's home page. A tap on the
 * follow toggle sends the opposite of the current follow status through HttpUtils.addAtten. On
 * success it writes the returned status back into the row's user object and relabels the button,
 * so the next tap toggles from the server's answer.
 */
package com.pridatec.middlepush.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.mine.UserHomeActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.MessageBean;
import com.pridatec.middlepush.bean.UserInfoBean;
import com.pridatec.middlepush.http.HttpUtils;

import java.util.List;

public class FansMessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public FansMessageAdapter(List<MessageBean> data) {
        super(R.layout.recy_message_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageBean item) {
        App.setImage(mContext, item.getUserinfo().getHead_img(), (ImageView) helper.getView(R.id.iv_user));

        helper.setText(R.id.tv_user, item.getUserinfo().getNickname())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreate_time());

        // Teacher wins over VIP when both flags are 1: the badge shows the teacher drawable. With
        // neither flag set, the badge is hidden.
        if (item.getUserinfo().getIs_teacher() == 1 || item.getUserinfo().getIs_vip() == 1) {
            helper.setGone(R.id.iv_user_vip, true);
            helper.setImageResource(R.id.iv_user_vip, item.getUserinfo().getIs_teacher() == 1 ?
                    R.drawable.bg_233 : R.drawable.bg_231);
        } else {
            helper.setGone(R.id.iv_user_vip, false);
        }
        // setGone(id, true) makes a view visible, so the level label shows only for users who are
        // not teachers. Its text is still set on every row.
        helper.setGone(R.id.tv_user_level, item.getUserinfo().getIs_teacher() != 1);
        helper.setText(R.id.tv_user_level, "LV." + item.getUserinfo().getUser_level());

        // The follow button shows only for teachers, as on the other screens: only teachers can be
        // followed.
        helper.setGone(R.id.tv_atten, item.getUserinfo().getIs_teacher() == 1);
        // A follow status of 0 shows the follow-back label; any other value shows the unfollow
        // label.
        helper.setText(R.id.tv_atten, item.getUserinfo().getFollow_status() == 0 ? "回关" : "取消关注");
        helper.setOnClickListener(R.id.tv_atten, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpUtils.addAtten(mContext, item.getUserinfo().getFollow_status() == 1 ? 0 : 1, item.getUserinfo().getId(), new HttpUtils.RequestCallBack() {
                    @Override
                    public void success(Object object) {
                        // The callback's result is cast to int and stored as the new follow status
                        // before the label is redrawn.
                        int postion = (int) object;

                        item.getUserinfo().setFollow_status(postion);
                        helper.setText(R.id.tv_atten, item.getUserinfo().getFollow_status() == 0 ? "回关" : "取消关注");
                    }
                });
            }
        });

        helper.setOnClickListener(R.id.iv_user, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterUserHome(item.getUserinfo());
            }
        });
    }

    public void enterUserHome(UserInfoBean userInfoBean) {
        // UserHomeActivity opens with the user id only for teachers; for anyone else the avatar
        // tap does nothing.
        if (userInfoBean.getIs_teacher() == 1)
            mContext.startActivity(new Intent(mContext, UserHomeActivity.class)
                    .putExtra("id", userInfoBean.getId()));
    }

}
