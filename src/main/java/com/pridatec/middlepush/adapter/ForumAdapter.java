/*
 * Binds forum post cards with author info, badge and level, title, and comment, like and view
 * counts. Each card also has a like toggle and a media area that is hidden, a single sized image,
 * a video cover with a play icon, or a three-column image grid. Taps on the card or on any grid
 * image open ForumDetailsActivity; taps on the avatar open a teacher's home page. Liking only
 * sends the request, and the shown state changes when the owner calls changeStatus, which updates
 * the matching post and redraws the list.
 */
package com.pridatec.middlepush.adapter;

import android.content.Intent;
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
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.home.ForumDetailsActivity;
import com.pridatec.middlepush.activity.mine.UserHomeActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.ForumBean;
import com.pridatec.middlepush.bean.UserInfoBean;
import com.pridatec.middlepush.http.HttpUtils;

import java.util.List;

public class ForumAdapter extends BaseQuickAdapter<ForumBean, BaseViewHolder> {


    public ForumAdapter(List<ForumBean> data) {
        super(R.layout.recy_forum, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ForumBean item) {
        // Each bind sets a new three-column layout manager and a fresh ForumImageAdapter built
        // over App's listTest2 list. This post's images replace that list only in the multi-image
        // branch below.
        RecyclerView recyImage = helper.getView(R.id.recy_image);
        recyImage.setLayoutManager(new GridLayoutManager(mContext, 3));

        final ForumImageAdapter forumImageAdapter = new ForumImageAdapter(App.getInstance().listTest2);
        recyImage.setAdapter(forumImageAdapter);
        helper.setOnClickListener(R.id.cl_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterDetails(item.getId());
            }
        });

        // Taps on grid images go to the same details screen as a tap on the card.
        forumImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                enterDetails(item.getId());
            }
        });

        App.setImage(mContext, item.getUserinfo().getHead_img(), (ImageView) helper.getView(R.id.iv_user));
        // Counts of zero or less show as empty text. Appending "" turns a count into a string, so
        // setText does not take it as a string resource id. The title view is hidden when the
        // title is empty, and iv_praise uses the liked drawable only when like status is 1.
        helper.setText(R.id.tv_user, item.getUserinfo().getNickname())
                .setText(R.id.tv_time, item.getCreate_time_tran())
                .setText(R.id.tv_content, item.getTitle())
                .setGone(R.id.tv_content, !TextUtils.isEmpty(item.getTitle()))
                .setText(R.id.tv_comment, item.getComment_nums() > 0 ? item.getComment_nums() + "" : "")
                .setText(R.id.tv_praise, item.getLike_nums() > 0 ? item.getLike_nums() + "" : "")
                .setText(R.id.tv_view, item.getViews() > 0 ? item.getViews() + "" : "")
                .setImageResource(R.id.iv_praise, item.getLike_status() == 1 ? R.drawable.bg_87 : R.drawable.bg_89);

        // Both flags at 1 give the teacher drawable; with neither flag, the badge is hidden.
        if (item.getUserinfo().getIs_teacher() == 1 || item.getUserinfo().getIs_vip() == 1) {
            helper.setGone(R.id.iv_user_tag, true);
            helper.setImageResource(R.id.iv_user_tag, item.getUserinfo().getIs_teacher() == 1 ?
                    R.drawable.bg_233 : R.drawable.bg_231);
        } else {
            helper.setGone(R.id.iv_user_tag, false);
        }
        helper.setGone(R.id.tv_user_level, item.getUserinfo().getIs_teacher() != 1);
        helper.setText(R.id.tv_user_level, "LV." + item.getUserinfo().getUser_level());

        // Images take precedence over video. No images and no video hides both media views.
        // Exactly one image uses the single view without a play icon, and two or more use the
        // grid. The video cover with its play icon shows only when the image list is empty and a
        // video id is present.
        if (Utils.isEmptyList(item.getImg_list()) && TextUtils.isEmpty(item.getVideo_id())) {
            helper.setGone(R.id.rl_img_one, false);
            helper.setGone(R.id.recy_image, false);
        } else if (!Utils.isEmptyList(item.getImg_list()) && item.getImg_list().size() == 1) {
            initView(item.getImg_list().get(0), (RelativeLayout) helper.getView(R.id.rl_img_one), (ImageView) helper.getView(R.id.iv_image_one));
            helper.setGone(R.id.rl_img_one, true);
            helper.setGone(R.id.iv_play, false);
            helper.setGone(R.id.recy_image, false);
        } else if (!Utils.isEmptyList(item.getImg_list()) && item.getImg_list().size() > 1) {
            helper.setGone(R.id.rl_img_one, false);
            helper.setGone(R.id.recy_image, true);
            forumImageAdapter.setNewData(item.getImg_list());
        } else if (!TextUtils.isEmpty(item.getVideo_id())) {
            initView(item.getVideo_cover(), (RelativeLayout) helper.getView(R.id.rl_img_one), (ImageView) helper.getView(R.id.iv_image_one));
            helper.setGone(R.id.rl_img_one, true);
            helper.setGone(R.id.iv_play, true);
            helper.setGone(R.id.recy_image, false);
        }

        helper.setOnClickListener(R.id.cl_praise, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the toggled status (0 becomes 1, any other value 0) with the constant 6
                // and the post id, and passes no callback. The row's like state and count are not
                // changed here; changeStatus changes them.
                final int postion = item.getLike_status() == 0 ? 1 : 0;
                HttpUtils.addPraise(mContext, postion, 6, item.getId(), null);
            }
        });

        helper.setOnClickListener(R.id.iv_user, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterUserHome(item.getUserinfo());
            }
        });
    }

    /**
     * Opens the post's details screen, always with type 1.
     */
    public void enterDetails(int id) {
        mContext.startActivity(new Intent(mContext, ForumDetailsActivity.class)
                .putExtra("id", id)
                .putExtra("type", 1));
    }

    /**
     * Loads url into ivCover and resizes parent to the image's shape. The previous Glide target is
     * kept in parent's tag under R.id.rl_img_one and cleared first, so an earlier post's late load
     * cannot update a recycled row.
     */
    public void initView(String url, final RelativeLayout parent, final ImageView ivCover) {
        Object previous = parent.getTag(R.id.rl_img_one);
        if (previous instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget<?>) previous);
        }
        SimpleTarget<Drawable> target = Glide.with(mContext).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                ivCover.setImageDrawable(resource);
                // Wider-than-tall images fill the width, with height scaled to the screen width
                // minus 43dp. For example, a 1080px screen where dp2Px(43) is 129 gives 951, and a
                // 1600x900 image gets 951*900/1600 = 534 by integer division. Square and tall
                // images are 150dp wide: at 450px, a 600x800 image gets 450*800/600 = 600.
                // parent's layout params must be LinearLayout params for these casts to hold.
                if (resource.getIntrinsicWidth() > resource.getIntrinsicHeight()) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = (ScreenUtils.getScreenWidth(mContext) - Utils.dp2Px(mContext, 44 - 1)) * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                    parent.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
                    layoutParams.width = Utils.dp2Px(mContext, 150);
                    layoutParams.height = Utils.dp2Px(mContext, 150) * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                    parent.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // When Glide clears this target, the cover shows the placeholder Glide passes in.
                ivCover.setImageDrawable(placeholder);
            }
        });
        // The target is stored so the next call on this recycled row can clear it.
        parent.setTag(R.id.rl_img_one, target);
    }

    public void enterUserHome(UserInfoBean userInfoBean) {
        if (userInfoBean.getIs_teacher() == 1)
            mContext.startActivity(new Intent(mContext, UserHomeActivity.class)
                    .putExtra("id", userInfoBean.getId()));
    }

    /**
     * Finds the first post with this id, sets its like status and moves its count by one: up for
     * status 1, down for any other value. It then redraws the whole list. An id that is not in the
     * list changes nothing, and two calls with the same status move the count twice.
     */
    public void changeStatus(int id, int status) {
        for (ForumBean forumBean : mData) {
            if (forumBean.getId() == id) {
                forumBean.setLike_status(status);
                forumBean.setLike_nums(status == 1 ? forumBean.getLike_nums() + 1 : forumBean.getLike_nums() - 1);
                notifyDataSetChanged();
                break;
            }
        }
    }
}
