/*
 * Lists experts with avatar, nickname, teacher tag and a follow button styled by is_follow. Follow
 * taps are only registered as child clicks, so the hosting screen must perform the follow. After
 * that, changeFollowStatus patches the matching beans and redraws. A row tap opens the user's home
 * page under the rule in enterUserHome.
 */
package com.pridatec.middlepush.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.mine.UserHomeActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.UserInfoBean;

import java.util.List;

public class ExpertListAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

    /**
     * When set to true, any row opens the user home page. With the default false, only teachers'
     * rows do.
     */
    private Boolean isExpert = false;

    public ExpertListAdapter(@Nullable List<UserInfoBean> data) {
        super(R.layout.recy_expert_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        App.setImage(mContext,item.getHead_img(),(ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_username,item.getNickname())
                .setText(R.id.tv_info,item.getTeacher_tag());
        ShapeTextView mTvTitle=helper.getView(R.id.tv_follow);
        // Only an is_follow of 1 counts as followed, shown with gray text and a transparent
        // stroke; any other value shows the primary-colored "关注".
        if(item.getIs_follow()==1){
            mTvTitle.setText("已关注");
            mTvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.gray_999999));
            mTvTitle.setStokeColor(ContextCompat.getColor(mContext,R.color.transparent));
        }else {
            mTvTitle.setText("关注");
            mTvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
            mTvTitle.setStokeColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
        }
        // Registers the button for BaseQuickAdapter's item-child click callback. The adapter
        // itself sends no request.
        helper.addOnClickListener(R.id.tv_follow);
        helper.setOnClickListener(R.id.cl_view,new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                enterUserHome(item);
            }
        });

    }
    public void setExpert(Boolean aExpert) {
        isExpert = aExpert;
    }
    /**
     * Matches on the user id and updates every matching row, calling notifyDataSetChanged once per
     * match.
     */
    public void changeFollowStatus(int userId, int status) {
        for (UserInfoBean vo : mData) {
            if (vo.getId() == userId) {
                vo.setIs_follow(status);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens UserHomeActivity with the user id when isExpert is set or the user is a teacher;
     * otherwise the tap does nothing.
     */
    public void enterUserHome(UserInfoBean bean) {
        if (isExpert||bean.getIs_teacher()==1) {
                mContext.startActivity(new Intent(mContext, UserHomeActivity.class).putExtra("id",bean.getId()));
        }
    }
}
