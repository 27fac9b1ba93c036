/*
 * Binds friend list rows with an avatar, nickname, a teacher or VIP badge, and a level label.
 */
package com.pridatec.middlepush.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.FriendListBean;

import java.util.List;

public class FriendAdapter extends BaseQuickAdapter<FriendListBean, BaseViewHolder> {

    public FriendAdapter(List<FriendListBean> data) {
        super(R.layout.recy_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendListBean item) {
        // The badge shows when either flag is 1 and picks the teacher drawable over the VIP one
        // when both are set; otherwise it is hidden.
        if (item.getUserinfo().getIs_teacher() == 1 || item.getUserinfo().getIs_vip() == 1) {
            helper.setGone(R.id.iv_user_tag, true);
            helper.setImageResource(R.id.iv_user_tag, item.getUserinfo().getIs_teacher() == 1 ?
                    R.drawable.bg_233 : R.drawable.bg_231);
        } else {
            helper.setGone(R.id.iv_user_tag, false);
        }
        // The level label is visible only for users who are not teachers, but its text is set
        // either way; for example, level 5 gives "LV.5".
        helper.setGone(R.id.tv_user_level, item.getUserinfo().getIs_teacher() != 1);
        helper.setText(R.id.tv_user_level, "LV." + item.getUserinfo().getUser_level());

        helper.setText(R.id.tv_user, item.getUserinfo().getNickname());
        App.setImage(mContext, item.getUserinfo().getHead_img(), (ImageView) helper.getView(R.id.iv_header));
    }
}
