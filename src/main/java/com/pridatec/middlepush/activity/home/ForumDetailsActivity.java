/*
 * Shows one post, loaded with getForumDetails when type is 1 and with getDynamicDetails otherwise,
 * together with its author header, media, like count and a paginated comment list. initView reads
 * id and type from the intent and builds the comment adapter, the header holder and the player.
 * setListener wires these up, and setOthers then fires getInfo and getCommentData. getInfo stores
 * detailsBean and setData fills the header from it; most handlers do nothing while detailsBean is
 * null. Likes, follows, comments and deletions each send a request whose callback either updates
 * detailsBean or resets page to 1 and reloads the comments.
 */
package com.pridatec.middlepush.activity.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.alivcplayerexpand.bean.AliyunPlayAuth;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.source.VidAuth;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalin.mclibrary.activity.BigImageActivity;
import com.sellalin.mclibrary.dialog.InputDialog;
import com.sellalin.mclibrary.utils.currency.ScreenUtils;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.mine.UserHomeActivity;
import com.pridatec.middlepush.adapter.CommentAdapter;
import com.pridatec.middlepush.adapter.ForumImageAdapter;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseListModel;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.CommentBean;
import com.pridatec.middlepush.bean.ForumDetailsBean;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.HttpUtils;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.tv_praise_num)
    ShapeTextView tvPraiseNum;
    @BindView(R.id.recy_data)
    RecyclerView recyData;
    /**
     * Adapter for the comment list. setListener adds headView as its header, so the post scrolls
     * together with the comments.
     */
    CommentAdapter commentAdapter = null;
    View headView;
    ViewHolder headHolder;
    /**
     * Post id taken from the intent, also sent as relation_id with every comment request and as
     * the id of likes.
     */
    int id = 0;
    int type = 1;  //1帖子  其他动态
    /**
     * Next comment page to request. It starts at 1, getCommentData increments it after each
     * successful load, and deleting or posting a comment resets it to 1.
     */
    int page = 1;
    /**
     * Post details from getInfo. It stays null until that request succeeds, and the null checks in
     * the click handlers depend on that.
     */
    ForumDetailsBean detailsBean;
    AliyunVodPlayerView mAliyunVodPlayerView;
    /**
     * Playback credentials cached after the first successful getPlayAuth, so later taps on play
     * skip the request.
     */
    AliyunPlayAuth aliyunPlayAuth;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forum_details);
        id = getIntent().getIntExtra("id", 0);
        // A missing extra yields 0, which replaces the field's default of 1 and counts as "not 1"
        // everywhere type is tested.
        type = getIntent().getIntExtra("type", 0);
        // Source value for the adapter: 6 when type is 1, else 5. getCommentData, addComment and
        // changePraise send the same value.
        int t = type == 1 ? 6 : 5;
        commentAdapter = new CommentAdapter(null, t, id);
        // Inflated with no parent; setListener attaches it to the list later through
        // addHeaderView.
        headView = LayoutInflater.from(this).inflate(R.layout.head_forum_details, null);
        headHolder = new ViewHolder(headView);
        // Created up front but not attached; changeView gives it a parent only once a video is
        // played.
        mAliyunVodPlayerView = new AliyunVodPlayerView(this);
    }

    @Override
    public void setListener() {
        // On the first tap the play button fetches credentials and then plays; later taps reuse
        // the cache (see getPlayAuth).
        headHolder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPlayAuth();
            }
        });
        recyData.setLayoutManager(new LinearLayoutManager(this));
        recyData.setAdapter(commentAdapter);
        commentAdapter.addHeaderView(headView);
        // Load-more calls getCommentData with the current page, which the previous successful load
        // has already advanced.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCommentData();
            }
        }, recyData);
        // In reply, the second argument becomes the input dialog's hint, not comment text; delete
        // removes a comment by its id.
        commentAdapter.setReplyCallBack(new CommentAdapter.ReplyCallBack() {
            @Override
            public void reply(String commentId, String content) {
                sendComment(commentId, content);
            }

            @Override
            public void delete(String commentId) {
                deleteConmment(commentId);
            }
        });
        headHolder.tvAtten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current follow status (1 gives 0, anything else gives
                // 1). Before getInfo has loaded detailsBean the tap does nothing. The callback value
                // is the new status, and the button is redrawn from it the same way setData does.
                if (detailsBean == null) {
                    return;
                }
                HttpUtils.addAtten(ForumDetailsActivity.this, detailsBean.getUserinfo().getFollow_status() == 1 ? 0 : 1, detailsBean.getUser_id(), new HttpUtils.RequestCallBack() {
                    @Override
                    public void success(Object o) {
                        int p = (int) o;
                        detailsBean.getUserinfo().setFollow_status(p);
                        headHolder.tvAtten.setText(detailsBean.getUserinfo().getFollow_status() == 0 ? "关注" : "已关注");
                        headHolder.tvAtten.setStokeColor(Color.parseColor(detailsBean.getUserinfo().getFollow_status() == 0 ? "#F70707" : "#00000000"));
                        headHolder.tvAtten.setTextColor(Color.parseColor(detailsBean.getUserinfo().getFollow_status() == 0 ? "#F70707" : "#b1b1b1"));
                    }
                });
            }
        });
        headHolder.ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only authors with is_teacher 1 open a profile page; taps on other avatars do
                // nothing.
                if (detailsBean != null && detailsBean.getUserinfo().getIs_teacher() == 1) {
                    startActivity(new Intent(ForumDetailsActivity.this, UserHomeActivity.class).putExtra("id", detailsBean.getUserinfo().getId()));
                }
            }
        });
    }

    /**
     * Deletes a comment by id. On code 0 it resets page to 1, so getCommentData replaces the list
     * instead of appending to it; any other code shows the server message.
     */
    private void deleteConmment(String commentId) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", commentId);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().delComment(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object responseObject, boolean httpResult, int requestCode) {
                dismissLoading();
                BaseModel model = (BaseModel) responseObject;
                if (model.code == 0) {
                    toastMsg("删除成功");
                    page = 1;
                    getCommentData();
                } else {
                    toastMsg(model.msg);
                }
            }
        }, 1);
    }

    /**
     * Returns at once while the details are not loaded. If credentials are cached it plays
     * directly; otherwise it requests them for the post's video_id, caches them and starts
     * playback on code 0.
     */
    private void getPlayAuth() {
        if (detailsBean == null) {
            return;
        }
        if (aliyunPlayAuth != null) {
            playerVideo();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", detailsBean.getVideo_id());
        Observable<BaseModel<AliyunPlayAuth>> observable = RtRxOkHttp.getApiService().getPlayAuth(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object responseObject, boolean httpResult, int requestCode) {
                BaseModel<AliyunPlayAuth> model = (BaseModel<AliyunPlayAuth>) responseObject;
                if (model.code == 0) {
                    aliyunPlayAuth = model.data;
                    playerVideo();
                } else {
                    toastMsg(model.msg);
                }
            }
        }, 1);
    }

    @Override
    public void setOthers() {
        if (type == 1) {
            tvTitle.setText("中推技术论坛");
        } else {
            tvTitle.setText("动态详情");
        }
        // The right icon opens search; see onViewClicked.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_03);
        // getCommentData is issued without waiting for getInfo's result, so the comments do not
        // depend on the details loading.
        getInfo();
        getCommentData();
    }

    /**
     * Builds a VidAuth from the cached credentials and hands it to the player with autoplay and
     * keep-screen-on enabled. changeView then places the player so that it is visible.
     */
    private void playerVideo() {
        // 点播token播放
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(aliyunPlayAuth.getVideoMeta().getVideoId());
        vidAuth.setPlayAuth(aliyunPlayAuth.getPlayAuth());
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setAuthInfo(vidAuth);
        changeView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Once placed by playback, the player has to be re-parented whenever the orientation changes.
        if (mAliyunVodPlayerView.getParent() != null) {
            changeView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies only when background playback is off: playback resumes with autoplay here and
        // stops in onStop, so leaving the screen halts the video.
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setAutoPlay(true);
                mAliyunVodPlayerView.onResume();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setAutoPlay(false);
                mAliyunVodPlayerView.onStop();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the player's onKeyDown returns false, this method returns false without calling
        // super, so the default key handling is skipped; otherwise super handles the key.
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //销毁播放器
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
        }
    }

    /**
     * In portrait the player goes into the header's media box rlImgOne; in landscape it goes into
     * rlView. In both cases it is first removed from any current parent, because a view can have
     * only one parent. Both sizes are then set to -1, which is MATCH_PARENT.
     */
    private void changeView() {

        Log.e("qyh", "changeView1");
        if (this.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            if (mAliyunVodPlayerView.getParent() != null) {
                ((ViewGroup) mAliyunVodPlayerView.getParent()).removeView(mAliyunVodPlayerView);
            }

            rlView.removeView(mAliyunVodPlayerView);
            headHolder.rlImgOne.addView(mAliyunVodPlayerView);
            ViewGroup.LayoutParams lpVideo = mAliyunVodPlayerView.getLayoutParams();
            ((RelativeLayout.LayoutParams) lpVideo).height = -1;
            ((RelativeLayout.LayoutParams) lpVideo).width = -1;
            mAliyunVodPlayerView.setLayoutParams(lpVideo);
        } else {
            if (mAliyunVodPlayerView.getParent() != null) {
                ((ViewGroup) mAliyunVodPlayerView.getParent()).removeView(mAliyunVodPlayerView);
            }
            rlView.addView(mAliyunVodPlayerView);
            ViewGroup.LayoutParams lpVideo = mAliyunVodPlayerView.getLayoutParams();
            ((RelativeLayout.LayoutParams) lpVideo).height = -1;
            ((RelativeLayout.LayoutParams) lpVideo).width = -1;
        }

    }

    /**
     * Requests the current page of comments. Page 1 replaces the adapter data and later pages
     * append; page then advances. Load-more ends once the adapter holds at least model.data.count
     * comments. For example, with count 12 and pages of 10, the adapter holds 12 after page 2 and
     * stops. loadMoreComplete runs before the code check, so the loading footer clears even on
     * failure.
     */
    private void getCommentData() {
        Map<String, Object> map = new HashMap<>();
        map.put("source", type == 1 ? 6 : 5);
        map.put("page", page);
        map.put("relation_id", id);
        Observable<BaseListModel<CommentBean>> observable = RtRxOkHttp.getApiService().getCommentList(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object responseObject, boolean httpResult, int requestCode) {
                commentAdapter.loadMoreComplete();
                BaseListModel<CommentBean> model = (BaseListModel<CommentBean>) responseObject;
                if (model.code == 0) {
                    List<CommentBean> list = model.data.list;
                    if (page == 1) {
                        commentAdapter.setNewData(list);
                    } else {
                        commentAdapter.addData(list);
                    }
                    page++;
                    if (commentAdapter.getData().size() >= model.data.count) {
                        commentAdapter.loadMoreEnd();
                    }
                }
            }
        }, 1);
    }

    /**
     * Fields of the header view headView, bound by ButterKnife in the constructor; setData and the
     * click listeners read and write them.
     */
    static class ViewHolder {
        @BindView(R.id.iv_user)
        RoundImageView ivUser;
        @BindView(R.id.tv_user)
        TextView tvUser;
        @BindView(R.id.iv_user_tag)
        ImageView ivUserTag;
        @BindView(R.id.tv_user_level)
        TextView tvUserLevel;
        @BindView(R.id.rl_img_one)
        RelativeLayout rlImgOne;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_atten)
        ShapeTextView tvAtten;
        @BindView(R.id.iv_image_one)
        ImageView ivImageOne;

        @BindView(R.id.recy_image)
        RecyclerView recyImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fetches the post details with request code 3. Only when httpResult is true and the code is 0
     * does it store detailsBean and run setData; otherwise nothing changes and the guarded
     * handlers keep ignoring taps.
     */
    private void getInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Observable<BaseModel<ForumDetailsBean>> observable;
        if (type == 1) {
            observable = RtRxOkHttp.getApiService().getForumDetails(RequestBodyUtil.createRequestBody(map));
        } else {
            observable = RtRxOkHttp.getApiService().getDynamicDetails(RequestBodyUtil.createRequestBody(map));
        }
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object responseObject, boolean httpResult, int requestCode) {
                if (httpResult) {
                    BaseModel<ForumDetailsBean> model = (BaseModel<ForumDetailsBean>) responseObject;
                    if (model.code == 0) {
                        detailsBean = model.data;
                        setData();
                    }
                }
            }
        }, 3);
    }

    /**
     * Fills the header from detailsBean and gives the image grid a fresh three-column adapter on
     * each call. The media layout is chosen in order: no images and no video hides both media
     * views; exactly one image shows it alone; two or more fill the grid; otherwise a video cover
     * appears with the play button. Images are tested first, so a post with both images and a
     * video_id shows its images.
     */
    private void setData() {
        headHolder.recyImage.setLayoutManager(new GridLayoutManager(this, 3));
        ForumImageAdapter imageAdapter = new ForumImageAdapter(null);
        headHolder.recyImage.setAdapter(imageAdapter);
        // The single cover opens the full-screen viewer only when the post has no video_id; for a
        // video, the play button handles the tap instead.
        headHolder.ivImageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailsBean != null) {
                    if (TextUtils.isEmpty(detailsBean.getVideo_id())) {

                        startActivity(new Intent(ForumDetailsActivity.this, BigImageActivity.class).putExtra("position", 0).putExtra("list", ((Serializable) detailsBean.getImg_list())));
                    }
                }
            }
        });
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(ForumDetailsActivity.this, BigImageActivity.class).putExtra("position", position).putExtra("list", ((Serializable) detailsBean.getImg_list())));
            }
        });
        App.setImage(this, detailsBean.getUserinfo().getHead_img(), headHolder.ivUser);
        headHolder.tvUser.setText(detailsBean.getUserinfo().getNickname());
        headHolder.tvTime.setText(detailsBean.getCreate_time_tran());
        headHolder.tvContent.setText(detailsBean.getTitle());
        // A count of zero hides the badge instead of showing 0.
        if (detailsBean.getLike_nums() == 0) {
            tvPraiseNum.setVisibility(View.GONE);
        } else {
            tvPraiseNum.setVisibility(View.VISIBLE);
        }
        tvPraiseNum.setText(detailsBean.getLike_nums() + "");
        ivPraise.setImageResource(detailsBean.getOperation_info().getLike_status() == 1 ? R.drawable.bg_87 : R.drawable.bg_89);
        // Teacher takes precedence over vip when both are 1, and neither hides the tag. The level
        // text is hidden for teachers.
        if (detailsBean.getUserinfo().getIs_teacher() == 1 || detailsBean.getUserinfo().getIs_vip() == 1) {
            headHolder.ivUserTag.setVisibility(View.VISIBLE);
            headHolder.ivUserTag.setImageResource(detailsBean.getUserinfo().getIs_teacher() == 1 ? R.drawable.bg_233 : R.drawable.bg_231);
        } else {
            headHolder.ivUserTag.setVisibility(View.GONE);
        }
        headHolder.tvUserLevel.setVisibility(detailsBean.getUserinfo().getIs_teacher() == 1 ? View.GONE : View.VISIBLE);
        headHolder.tvUserLevel.setText("LV." + detailsBean.getUserinfo().getUser_level());
        if (Utils.isEmptyList(detailsBean.getImg_list()) && TextUtils.isEmpty(detailsBean.getVideo_id())) {
            headHolder.rlImgOne.setVisibility(View.GONE);
            headHolder.recyImage.setVisibility(View.GONE);
        } else if (!Utils.isEmptyList(detailsBean.getImg_list()) && detailsBean.getImg_list().size() == 1) {
            initView(false, detailsBean.getImg_list().get(0), headHolder.rlImgOne, headHolder.ivImageOne);
            headHolder.rlImgOne.setVisibility(View.VISIBLE);
            headHolder.ivPlay.setVisibility(View.GONE);
            headHolder.recyImage.setVisibility(View.GONE);

        } else if (!Utils.isEmptyList(detailsBean.getImg_list()) && detailsBean.getImg_list().size() > 1) {
            headHolder.rlImgOne.setVisibility(View.GONE);
            headHolder.recyImage.setVisibility(View.VISIBLE);
            imageAdapter.setNewData(detailsBean.getImg_list());
        } else if (!TextUtils.isEmpty(detailsBean.getVideo_id())) {
            initView(true, detailsBean.getVideo_cover(), headHolder.rlImgOne, headHolder.ivImageOne);
            headHolder.rlImgOne.setVisibility(View.VISIBLE);
            headHolder.ivPlay.setVisibility(View.VISIBLE);
            headHolder.recyImage.setVisibility(View.GONE);
        }
        headHolder.tvContent.setVisibility(TextUtils.isEmpty(detailsBean.getTitle()) ? View.GONE : View.VISIBLE);
        // The follow button appears only when type is not 1. Status 0 gets the first label with
        // the #F70707 stroke and text; any other status gets the second label, a transparent
        // stroke and grey text, the same mapping the follow callback uses.
        headHolder.tvAtten.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        headHolder.tvAtten.setText(detailsBean.getUserinfo().getFollow_status() == 0 ? "关注" : "已关注");
        headHolder.tvAtten.setStokeColor(Color.parseColor(detailsBean.getUserinfo().getFollow_status() == 0 ? "#F70707" : "#00000000"));
        headHolder.tvAtten.setTextColor(Color.parseColor(detailsBean.getUserinfo().getFollow_status() == 0 ? "#F70707" : "#b1b1b1"));
    }


    /**
     * Loads url into ivCover with Glide and, once the drawable arrives, sizes parent to the
     * image's aspect ratio. A wide image fills the width and gets height (screen width − 30dp) × h
     * / w; for 1200×800 on a 1080px screen, if dp2Px gives 90 for 30dp, that is 990×800/1200 =
     * 660. A square or tall image gets height 180dp × h / w, e.g. 540×900/600 = 810 for 600×900,
     * with width 180dp for images or full width for video. parent must carry LinearLayout params.
     */
    public void initView(Boolean isVideo, String url, final RelativeLayout
            parent, ImageView ivCover) {
        // A black backdrop sits behind video covers and a transparent one behind images.
        if (isVideo) {
            ivCover.setBackgroundColor(Color.parseColor("#000000"));
        } else {
            ivCover.setBackgroundColor(Color.parseColor("#00000000"));
        }
        Glide.with(this).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                ivCover.setImageDrawable(drawable);
                // Multiplying before dividing keeps the integer result from truncating to zero for
                // small ratios.
                if (drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight()) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = (ScreenUtils.getScreenWidth(ForumDetailsActivity.this) - Utils.dp2Px(ForumDetailsActivity.this, 30)) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                    parent.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
                    if (isVideo) {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        layoutParams.width = Utils.dp2Px(ForumDetailsActivity.this, 180);
                    }
                    layoutParams.height = Utils.dp2Px(ForumDetailsActivity.this, 180) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                    parent.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Back finishes the screen and right opens search. Praise and comment first need a login and
     * return without acting when isLogin() is false.
     */
    @OnClick({R.id.iv_back, R.id.iv_right, R.id.iv_praise, R.id.tv_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.iv_praise:
                if (!isLogin()) {
                    return;
                }
                changePraise();
                break;
            case R.id.tv_comment:
                if (!isLogin()) {
                    return;
                }
                // A null id makes a top-level comment, and a null hint falls back to the default
                // prompt.
                sendComment(null, null);
                break;
        }
    }

    /**
     * Sends the opposite like status (0 gives 1, anything else gives 0) with source 6 or 5. The
     * callback value is the new status, and the count moves one step in that direction; for
     * example, 4 likes with a new status of 1 gives 5. The badge hides again at 0.
     */
    private void changePraise() {
        if (detailsBean == null) {
            return;
        }
        HttpUtils.addPraise(this, detailsBean.getOperation_info().getLike_status() == 0 ? 1 : 0, type == 1 ? 6 : 5, id, new HttpUtils.RequestCallBack() {
            @Override
            public void success(Object o) {
                int p = (int) o;
                detailsBean.getOperation_info().setLike_status(p);
                detailsBean.setLike_nums(p == 1 ? (detailsBean.getLike_nums() + 1) : (detailsBean.getLike_nums() - 1));
                tvPraiseNum.setText(detailsBean.getLike_nums() + "");
                if (detailsBean.getLike_nums() == 0) {
                    tvPraiseNum.setVisibility(View.GONE);
                } else {
                    tvPraiseNum.setVisibility(View.VISIBLE);
                }
                ivPraise.setImageResource(detailsBean.getOperation_info().getLike_status() == 1 ? R.drawable.bg_87 : R.drawable.bg_89);
            }
        });
    }

    /**
     * Opens an input dialog. On send it posts the text as a comment, or as a reply when commentId
     * is set, and then closes the dialog. An empty hint falls back to the default prompt.
     */
    private void sendComment(final String commentId, String hint) {
        hint = TextUtils.isEmpty(hint) ? "说点什么..." : hint;
        final InputDialog dialog = new InputDialog(this, hint);
        dialog.setInputListener(new InputDialog.InputListener() {
            @Override
            public void send(String msg) {
                addComment(commentId, msg);
                dialog.dismissView();
            }
        });
        dialog.showDialog();
    }

    /**
     * id is added only for replies; without it the comment attaches to the post through source and
     * relation_id. When httpResult is true and the code is 0, page resets to 1 and the comments
     * reload.
     */
    private void addComment(String commentId, String content) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("source", type == 1 ? 6 : 5);
        map.put("relation_id", id);
        map.put("content", content);
        if (!TextUtils.isEmpty(commentId)) {
            map.put("id", commentId);
        }
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().sendComment(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object responseObject, boolean httpResult, int requestCode) {
                dismissLoading();
                if (httpResult) {
                    BaseModel model = (BaseModel) responseObject;
                    if (model.code == 0) {
                        // Success also shows the server's message, just as failure does.
                        toastMsg(model.msg);
                        page = 1;
                        getCommentData();
                    } else {
                        toastMsg(model.msg);
                    }
                }
            }
        }, 3);
    }
}
