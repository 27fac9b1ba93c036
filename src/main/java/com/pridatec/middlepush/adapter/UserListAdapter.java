/*
 * Binds each member row: avatar, nickname, a teacher or VIP badge, a level tag for non-teachers
 * and a coloured role chip. The link button is hidden on every row, though its click is still
 * registered with the adapter's child click listener.
 */
package com.pridatec.middlepush.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.MemberBean;

import java.util.List;

/**
 * 用户列表
 */
public class UserListAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {
    public UserListAdapter(List<MemberBean> data) {
        super(R.layout.recy_member_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        App.setImage(mContext, item.getHead_img(), (ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_user, item.getNickname());
        // Teacher takes precedence over VIP for the badge image: bg_233 for teachers, bg_231 for
        // VIP-only users.
        if (item.getIs_teacher() == 1 || item.getIs_vip() == 1) {
            helper.setGone(R.id.iv_user_tag, true);
            helper.setImageResource(R.id.iv_user_tag, item.getIs_teacher() == 1 ? R.drawable.bg_233 : R.drawable.bg_231);
        } else {
            helper.setGone(R.id.iv_user_tag, false);
        }
        helper.setGone(R.id.tv_user_level, item.getIs_teacher() != 1);//是否是老师，隐藏等级
        helper.setText(R.id.tv_user_level, "LV." + item.getUser_level());


        helper.setGone(R.id.tv_link, false);
        ShapeTextView tv_auth = helper.getView(R.id.tv_auth);

        // Each known role sets the chip's fill, label and text colour together; any other value
        // leaves the chip as the recycled view last had it.
        if (item.getAuth() == 1) {//角色 1主播 2讲师 3助教
            tv_auth.setSolidColor("#FFF5F3");
            tv_auth.setText("主播");
            tv_auth.setTextColor(Color.parseColor("#FF4D2F"));
        } else if (item.getAuth() == 2) {
            tv_auth.setSolidColor("#F3F7FE");
            tv_auth.setText("讲师");
            tv_auth.setTextColor(Color.parseColor("#337BF5"));
        } else if (item.getAuth() == 3) {
            tv_auth.setSolidColor("#FFF8F2");
            tv_auth.setText("助教");
            tv_auth.setTextColor(Color.parseColor("#FE8E27"));
        }
        // The chip is hidden only when auth is 0; any other value, including ones outside 1 to 3,
        // leaves it visible.
        helper.setGone(R.id.tv_auth, item.getAuth() != 0);

        helper.addOnClickListener(R.id.tv_link);

    }
}
