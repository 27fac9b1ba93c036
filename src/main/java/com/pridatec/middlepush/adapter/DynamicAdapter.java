/*
 * Renders forum posts as cards: author avatar, name, tag, badge and level, the post text, view,
 * comment and like counts, a media preview and a follow button. Media is shown as one sized image,
 * a three-column grid for several images, or a video cover with a play icon. The isHome flag
 * switches modes: card taps then open DynamicActivity with target, the follow button is hidden and
 * like and follow taps send nothing. changeStatus and changeFollowStatus let callers patch the
 * loaded beans and redraw.
 */
package com.pridatec.middlepush.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalin.mclibrary.utils.currency.ScreenUtils;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.home.DynamicActivity;
import com.pridatec.middlepush.activity.home.ForumDetailsActivity;
import com.pridatec.middlepush.activity.mine.UserHomeActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.ForumBean;
import com.pridatec.middlepush.bean.UserInfoBean;
import com.pridatec.middlepush.http.HttpUtils;

import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<ForumBean, BaseViewHolder> {

    /**
     * Fixed at construction. When true, the follow button is hidden, like and follow clicks do
     * nothing, and taps open DynamicActivity instead of the post.
     */
    Boolean isHome = false;
    /**
     * Read only in enterDetails, where it is passed as the "type" extra to DynamicActivity when
     * isHome is true.
     */
    int target = 0;
    /**
     * When true, avatar taps never navigate, whatever the author's teacher flag.
     */
    Boolean isUserHome = false;

    public void setTarget(int target) {
        this.target = target;
    }

    public void setUserHome(Boolean userHome) {
        isUserHome = userHome;
    }

    public DynamicAdapter(int layoutResId, @Nullable List<ForumBean> data, Boolean isHome) {
        super(layoutResId, data);
        this.isHome = isHome;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ForumBean item) {

        // A new grid manager and image adapter are built on every bind, so a recycled card never
        // shows the previous post's images. The adapter starts empty and gets data only in the
        // multi-image branch below.
        RecyclerView mRecyImage=helper.getView(R.id.recy_image);
        mRecyImage.setLayoutManager(new GridLayoutManager(mContext,3));
        ForumImageAdapter mAdapter=new ForumImageAdapter(null);
        mRecyImage.setAdapter(mAdapter);

        helper.setOnClickListener(R.id.cl_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterDetails(item.getId());
            }
        });
        // Tapping any image in the grid opens the same target as tapping the card; the image
        // position is ignored.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                enterDetails(item.getId());
            }
        });

        // item.getUserinfo() is dereferenced throughout this method, so every post must carry user
        // info.
        App.setImage(mContext,item.getUserinfo().getHead_img(),(ImageView) helper.getView(R.id.iv_user));
        // Counts of zero or less show as empty text rather than "0". A like_status of 1 selects
        // the bg_84 icon; any other value selects bg_85.
        helper.setText(R.id.tv_user, item.getUserinfo().getNickname())
                .setText(R.id.tv_time, item.getCreate_time_tran())
                .setText(R.id.tv_user_tag,item.getUserinfo().getTeacher_tag())
                .setText(R.id.tv_content,item.getTitle())
                .setGone(R.id.tv_content,!TextUtils.isEmpty(item.getTitle()))
                .setText(R.id.tv_view, item.getViews() <= 0 ? "" : item.getViews() + "")
                .setText(R.id.tv_comment, item.getComment_nums() <= 0 ? "" : item.getComment_nums()+"")
                .setText(R.id.tv_praise, item.getLike_nums() <= 0 ? "" : item.getLike_nums() + "")
                .setImageResource(R.id.iv_praise, item.getLike_status() == 1 ? R.drawable.bg_84 : R.drawable.bg_85);
        // A teacher badge wins over VIP: a teacher who is also VIP gets bg_233, a VIP-only user
        // gets bg_231, and a user who is neither has the badge hidden.
        if (item.getUserinfo().getIs_teacher() == 1||item.getUserinfo().getIs_vip() == 1) {
            helper.setGone(R.id.iv_user_tag, true);
            helper.setImageResource(R.id.iv_user_tag,item.getUserinfo().getIs_teacher() == 1 ? R.drawable.bg_233 : R.drawable.bg_231);
        } else {
            helper.setGone(R.id.iv_user_tag, false);
        }
        // The level label is shown only for users who are not teachers, because setGone with true
        // means visible.
        helper.setGone(R.id.tv_user_level,item.getUserinfo().getIs_teacher() != 1);
        helper.setText(R.id.tv_user_level, "LV." + item.getUserinfo().getUser_level());
        // The media branches are checked in order, so images win over a video when both exist. For
        // example, three images plus a video_id takes the grid branch, and the video is not shown.
        if(Utils.isEmptyList(item.getImg_list())&&TextUtils.isEmpty(item.getVideo_id())){
            helper.setGone(R.id.rl_img_one,false);
            helper.setGone(R.id.recy_image,false);
       }else if(!Utils.isEmptyList(item.getImg_list())&&item.getImg_list().size()==1){
            // A single image goes through initView, which sizes the container to the image's
            // aspect ratio once the image is loaded.
            initView(item.getImg_list().get(0),(RelativeLayout) helper.getView(R.id.rl_img_one),(ImageView) helper.getView(R.id.iv_image_one));

            helper.setGone(R.id.rl_img_one,true);
            helper.setGone(R.id.iv_play,false);
            helper.setGone(R.id.recy_image,false);
        }else if(!Utils.isEmptyList(item.getImg_list())&&item.getImg_list().size()>1){
            helper.setGone(R.id.rl_img_one,false);
            helper.setGone(R.id.recy_image,true);
            mAdapter.setNewData(item.getImg_list());
        }else if(!TextUtils.isEmpty(item.getVideo_id())){
            initView(item.getVideo_cover(),(RelativeLayout) helper.getView(R.id.rl_img_one),(ImageView) helper.getView(R.id.iv_image_one));
            helper.setGone(R.id.rl_img_one,true);
            helper.setGone(R.id.iv_play,true);
            helper.setGone(R.id.recy_image,false);
        }
        // Sends 1 when like_status is 0 and 0 otherwise, with a null callback. The click itself
        // does not change the bean or the icon; changeStatus does that.
        helper.setOnClickListener(R.id.ll_praise, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isHome) {
                    HttpUtils.addPraise(mContext, item.getLike_status() == 0 ? 1 : 0, 5, item.getId(), null);
                }
            }
        });
        ShapeTextView mTvAtten = (ShapeTextView) helper.getView(R.id.tv_atten);

        if(isHome){
            mTvAtten.setVisibility(View.GONE);
        }else {
            // The follow button is hidden on the current user's own posts and on posts by
            // non-teachers. The user ids are compared as strings, so getUser_id() is concatenated
            // to a string first.
            mTvAtten.setVisibility(App.getInstance().getUserId_2().equals(item.getUser_id()+"")|| item.getUserinfo().getIs_teacher() == 0 ? View.GONE : View.VISIBLE);
        }
        // A follow_status of 0 shows "关注" with a red stroke and text. Any other value shows "已关注"
        // with a transparent stroke and gray text.
        mTvAtten.setText(item.getUserinfo().getFollow_status() == 0 ? "关注" : "已关注");
        mTvAtten.setStokeColor(Color.parseColor(item.getUserinfo().getFollow_status() == 0 ? "#F70707" : "#00000000"));
        mTvAtten.setTextColor(Color.parseColor(item.getUserinfo().getFollow_status() == 0 ? "#F70707" : "#b1b1b1"));
        mTvAtten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isHome) {
                    // Sends 0 to unfollow when follow_status is 1, and 1 to follow for any other
                    // value.
                    HttpUtils.addAtten(mContext, item.getUserinfo().getFollow_status() == 1 ? 0 : 1, item.getUser_id(), null);
                }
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
     * Tags the container with the path before loading, so the callback can drop results meant for
     * an earlier binding of a recycled view. A landscape image fills the width with height =
     * (screenWidth - 43dp) * h / w. For example, 1080px wide, 43dp = 129px, and a 1200x600 image
     * gives 951 * 600 / 1200 = 475px. Square or portrait images get a 150dp width, and the height
     * is scaled the same way. The layout params cast requires the container's parent to be a
     * LinearLayout.
     */
    public void initView(String path,RelativeLayout rl,ImageView mTvImage){
        rl.setTag(path);
        Glide.with(mContext)
                .load(path)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // When the view has since been rebound to another path, this late result
                        // is discarded instead of overwriting the newer image.
                        if (!TextUtils.equals(path, (CharSequence) rl.getTag())) {
                            return;
                        }
                        mTvImage.setImageDrawable(resource);
                        if(resource.getIntrinsicWidth()>resource.getIntrinsicHeight()){
                            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)rl.getLayoutParams();
                            params.width=LinearLayout.LayoutParams.MATCH_PARENT;
                            // The multiplication is done before the integer division, so the ratio
                            // is not truncated to zero.
                            params.height=(ScreenUtils.getScreenWidth(mContext)- Utils.dp2Px(mContext,43))*resource.getIntrinsicHeight()/resource.getIntrinsicWidth();
                            rl.setLayoutParams(params);
                        }else {
                            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)rl.getLayoutParams();
                            params.width=Utils.dp2Px(mContext,150);
                            params.height=Utils.dp2Px(mContext,150)*resource.getIntrinsicHeight()/resource.getIntrinsicWidth();
                            rl.setLayoutParams(params);
                        }
                    }
                });
    }

    /**
     * In home mode, the id is ignored and DynamicActivity opens with target as "type". Otherwise,
     * ForumDetailsActivity opens with the post id and a fixed "type" of 2.
     */
    public void enterDetails(int id) {
        if (isHome) {
            mContext.startActivity(new Intent(mContext, DynamicActivity.class).putExtra("type", target));
        } else {
            mContext.startActivity(new Intent(mContext, ForumDetailsActivity.class).putExtra("id", id).putExtra("type",2));
        }
    }

    /**
     * Navigates only for teachers, and only when isUserHome is false.
     */
    public void enterUserHome(UserInfoBean bean) {
        if (!isUserHome) {
            if (bean.getIs_teacher() == 1) {
                mContext.startActivity(new Intent(mContext, UserHomeActivity.class).putExtra("id", bean.getId()));
            }
        }
    }

    /**
     * Updates the first post with a matching id, adds 1 to the like count when status is 1 and
     * subtracts 1 otherwise, redraws the whole list, and stops. Post ids are treated as unique.
     */
    public void changeStatus(int forumId, int status) {
        for (ForumBean vo : mData) {
            if (vo.getId() == forumId) {
                vo.setLike_status(status);
                vo.setLike_nums(status == 1 ? vo.getLike_nums() + 1 : vo.getLike_nums() - 1);
                notifyDataSetChanged();
                break;
            }
        }
    }


    /**
     * There is no break, because one author can have several posts: every post by userId gets the
     * new status. The list is redrawn once per match.
     */
    public void changeFollowStatus(int userId, int status) {
        for (ForumBean vo : mData) {
            if (vo.getUser_id() == userId) {
                vo.getUserinfo().setFollow_status(status);
                notifyDataSetChanged();
            }
        }
    }
}
