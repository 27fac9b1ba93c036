/*
 * Runs one live room screen for both the host and a viewer, choosing the role from the RoomInfo
 * passed in the launch intent, where auth 1 means the host. initView reads that room data,
 * setListener builds the LiveRoomHelper and the chat list, and setOthers then joins the room, so
 * the first must run before the last. The helper drives the live engine and calls back through the
 * LiveRoomView methods here to place the video view, append chat lines, show entry banners, update
 * counts and show a pushed good. Taps on the bound views, EventBus follow and user events, and the
 * bottom menu (built from the current seat state) turn into helper calls or dialogs.
 */
package com.pridatec.middlepush.activity.live;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rongcloud.liveroom.api.RCLiveEngine;
import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.manager.RCDataManager;
import cn.rongcloud.liveroom.manager.SeatManager;
import cn.rongcloud.liveroom.weight.RCLiveView;

import com.sellalin.mclibrary.dialog.InputDialog;
import com.sellalin.mclibrary.dialog.PromptThemeDialog;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.utils.function.JsonPraise;
import com.sellalin.mclibrary.utils.function.StatusbarUtil;
import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeLinearLayout;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.lihang.ShadowLayout;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.course.CourseDetailsActivity;
import com.pridatec.middlepush.activity.good.GoodDetailsActivity;
import com.pridatec.middlepush.activity.home.CourseOfflineDetailsActivity;
import com.pridatec.middlepush.activity.live.helper.LiveEventHelper;
import com.pridatec.middlepush.adapter.MessageAdapter;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.GoodListBean;
import com.pridatec.middlepush.bean.GoodPushBean;
import com.pridatec.middlepush.bean.LiveBottomItem;
import com.pridatec.middlepush.bean.MemberBean;
import com.pridatec.middlepush.bean.RoomInfo;
import com.pridatec.middlepush.bean.ScreenBean;
import com.pridatec.middlepush.callback.ClickCallback;
import com.pridatec.middlepush.dialog.LiveBottomDialog;
import com.pridatec.middlepush.dialog.LiveGoodDialog;
import com.pridatec.middlepush.dialog.MemberListDialog;
import com.pridatec.middlepush.dialog.ShareDialog;
import com.pridatec.middlepush.dialog.UserCardDialog;
import com.pridatec.middlepush.event.AttenChangeEvent;
import com.pridatec.middlepush.event.UserClickEvent;
import com.pridatec.middlepush.http.HttpUtils;
import com.pridatec.middlepush.message.RCChatroomBarrage;
import com.pridatec.middlepush.message.RCChatroomEnterMsg;
import com.pridatec.middlepush.utils.PriceUtil;
import com.pridatec.middlepush.view.UesrEnterView;
import com.pridatec.middlepush.view.VipPriceView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LiveRoomView so that LiveRoomHelper can update this screen without depending on the
 * activity class itself.
 */
public class LiveRoomActivity extends BaseActivity implements LiveRoomView {

    @BindView(R.id.fl_live_view)
    FrameLayout flLiveView;
    @BindView(R.id.iv_user)
    RoundImageView ivUser;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_view_num)
    TextView tvViewNum;
    @BindView(R.id.tv_atten)
    ShapeTextView tvAtten;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.iv_pic)
    RoundImageView ivPic;
    @BindView(R.id.tv_good_title)
    TextView tvGoodTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_live_member)
    ShapeTextView tvLiveMember;

    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.fl_view)
    FrameLayout flView;
    @BindView(R.id.recy_message)
    RecyclerView recyMessage;
    /**
     * Entry banner, created on demand by showNotice and released after it has been idle for 1500
     * ms; null while no banner is showing.
     */
    UesrEnterView UesrEnterView = null;

    /**
     * Boxed Boolean that is null until initView reads a RoomInfo and true only when roomInfo.auth
     * is 1; code that unboxes it assumes initView found the extra.
     */
    Boolean isLive;
    String roomId;
    MessageAdapter adapter;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.vip_price_view)
    VipPriceView vipPriceView;
    @BindView(R.id.rl_good)
    ShadowLayout rlGood;

    /**
     * The room data from the launch intent; its isfollow value is updated in place by attenChange,
     * so setData always redraws from this object.
     */
    RoomInfo roomInfo;
    LiveRoomHelper liveHelper;
    /**
     * The good currently pushed to the room, or null when none is shown; both the shop dialog and
     * the good card's click read it at the moment of use.
     */
    GoodListBean goodBean;
    @BindView(R.id.ll_comment)
    ShapeLinearLayout llComment;

    @Override
    public void initView() {
        setContentView(R.layout.activity_live);
        StatusbarUtil.setBgTransparent(this);
        // The isRegistered check stops a second register call from throwing if initView runs again
        // on the same instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Keeps the display awake for as long as this window is showing the live video.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // If the extra is absent the activity finishes and roomId and isLive stay null.
        roomInfo = (RoomInfo) getIntent().getSerializableExtra("roomInfo");
        if (roomInfo != null) {
            isLive = roomInfo.auth == 1;
            roomId = roomInfo.roomid;
        } else {
            finish();
        }
    }

    @Override
    public void setListener() {
        // The helper is given this activity as its LiveRoomView and must exist before setOthers
        // calls joinRoom.
        liveHelper = new LiveRoomHelper(this);
        // The adapter starts with no data; chat lines are appended later by addScreenMessage and
        // addNotice.
        adapter = new MessageAdapter(null);
        recyMessage.setLayoutManager(new LinearLayoutManager(this));
        recyMessage.setAdapter(adapter);
    }

    @Override
    public void setOthers() {
        Log.e("qyh", "当前身份" + isLive);
        // The role decided in initView is passed through, so the helper joins as the host when
        // isLive is true and as a viewer otherwise.
        liveHelper.joinRoom(roomInfo, isLive);
        setData();
    }

    private void setData() {
        App.setImage(this, roomInfo.user.getHead_img(), ivUser);
        tvUser.setText(roomInfo.user.getNickname());
        // The follow button is hidden for the host, who would otherwise follow themselves, and for
        // a viewer who already follows; for example a viewer with isfollow 0 sees it.
        if (isLive || roomInfo.isfollow == 1)
            tvAtten.setVisibility(View.GONE);
        else
            tvAtten.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void attenChange(AttenChangeEvent event) {
        // Only events about this room's owner apply; the new status is copied onto roomInfo and
        // setData re-evaluates the follow button.
        if (event.id == roomInfo.user.getId()) {
            roomInfo.isfollow = event.status;
            setData();
        }
    }

    /**
     * A second handler with the same name; EventBus picks the handler by the event's parameter
     * type, so a UserClickEvent opens the card for the tapped uid.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void attenChange(UserClickEvent event) {
        showLiveUserCard(event.uid);
    }

    @OnClick({R.id.iv_close, R.id.ll_comment, R.id.iv_user, R.id.tv_user, R.id.tv_atten, R.id.iv_more, R.id.iv_shop, R.id.tv_live_member})
    public void onViewClicked(View view) {
        // Every branch reads roomInfo, so taps that arrive after initView found no room data are
        // ignored.
        if (roomInfo == null) return;
        switch (view.getId()) {
            case R.id.iv_close:
                showExitDialog();
                break;
            case R.id.tv_live_member:
                // The member list opens only when roomInfo.auth is non-zero.
                if (roomInfo != null && roomInfo.auth != 0)
                    showMemberList();
                break;
            case R.id.iv_user:
            case R.id.tv_user:
                // The owner's id is turned into a String because the card dialog takes string
                // uids.
                showLiveUserCard("" + roomInfo.user.getId());
                break;
            case R.id.iv_more:
                showSetting();
                break;
            case R.id.tv_atten:
                // Sends the opposite of the current state, 0 when already following and 1
                // otherwise; roomInfo is not changed here, and the button is only redrawn when an
                // AttenChangeEvent reaches attenChange.
                HttpUtils.addAtten(this, roomInfo.isfollow == 1 ? 0 : 1, roomInfo.user.getId(), null);
                break;
            case R.id.iv_shop:
                showShopCar();
                break;
            case R.id.ll_comment:
                showCommentDialog();
                break;
        }
    }

    private void showShopCar() {
        // The dialog gets a key of the model and goods id joined by an underscore, for example
        // course_12 for model course and id 12, or null when no good is pushed.
        new LiveGoodDialog(this, goodBean != null ? goodBean.getModel() + "_" + goodBean.getGoods_id() : null).show();
    }

    private void showSetting() {
        List<LiveBottomItem> list = new ArrayList<>();
        Boolean isSingleMode = false;
        // A seat found for the current user's id means the user is on a seat, which is what
        // unlocks the microphone, flip and hang-up items.
        RCLiveSeatInfo seatInfo = SeatManager.get().getSeatByUserId(App.getInstance().getUserId_2());
        if (seatInfo != null) {
            // The icon and title describe the action to take, chosen from the seat's current audio
            // state, so the item turns the audio off when it is on and on when it is off.
            list.add(new LiveBottomItem(!seatInfo.isEnableAudio() ? R.drawable.bg_155 : R.drawable.bg_152, seatInfo.isEnableAudio() ? "关闭麦克风" : "打开麦克风"));
            list.add(new LiveBottomItem(R.drawable.bg_166, "翻转"));
            // A seated viewer always gets the hang-up item; the host gets it only when seat 0
            // holds a user other than the host.
            if (!isLive)
                list.add(new LiveBottomItem(R.drawable.bg_128, "挂断连线"));
            else if (SeatManager.get().getSeatByIndex(0) != null && !TextUtils.isEmpty(SeatManager.get().getSeatByIndex(0).getUserId()) && !SeatManager.get().getSeatByIndex(0).getUserId().equals(App.getInstance().getUserId_2()))
                list.add(new LiveBottomItem(R.drawable.bg_128, "挂断连线"));
        }
        if (isLive) {
            // Only the host gets the mode item; its title is picked by comparing the engine's mix
            // type with 8.
            isSingleMode = RCDataManager.get().getMixType() == 8;
            list.add(new LiveBottomItem(isSingleMode ? R.drawable.icon_14 : R.drawable.icon_15, isSingleMode ? "单人模式" : "连麦模式"));
        }
        list.add(new LiveBottomItem(R.drawable.bg_165, "分享"));

        LiveBottomDialog dialog = new LiveBottomDialog(this, list);
        dialog.setOnItemClickListener(new LiveBottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(LiveBottomItem item) {
                // Items are told apart by their display title, so each case string must match the
                // title used when the item was added above.
                switch (item.title) {
                    case "打开麦克风":
                        // seatInfo is non-null here because the microphone items are only added
                        // when the current user has a seat.
                        liveHelper.muteSeat(seatInfo.getIndex(), true);
                        break;
                    case "关闭麦克风":
                        liveHelper.muteSeat(seatInfo.getIndex(), false);
                        break;
                    case "单人模式":
                        // Switching to single mode is refused with a toast while seat 0 is
                        // occupied, so a live link must be hung up first.
                        if (SeatManager.get().getSeatByIndex(0) != null && !TextUtils.isEmpty(SeatManager.get().getSeatByIndex(0).getUserId())) {
                            toastMsg("请先挂断连线");
                        } else
                            liveHelper.setLinkViewType();
                        break;
                    case "连麦模式":
                        liveHelper.setLinkViewType();
                        break;
                    case "挂断连线":
                        liveHelper.disconnectLink(null);
                        break;
                    case "翻转":
                        // After a successful camera switch the helper re-applies the view
                        // direction; on error nothing is changed.
                        RCLiveEngine.getInstance().switchCamera(new RCLiveCallback() {
                            @Override
                            public void onSuccess() {
                                liveHelper.reSetViewDiction();
                            }

                            @Override
                            public void onError(int code, RCLiveError error) {
                            }
                        });
                        break;
                    case "分享": {
                        ShareDialog shareDialog = new ShareDialog(LiveRoomActivity.this);
                        shareDialog.show();
                        //分享内容
                        shareDialog.setLiveBean(roomInfo);
                        break;
                    }
                }
                // Runs after every case, so the menu closes whichever item was picked.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showMemberList() {
        MemberListDialog dialog = new MemberListDialog(this);
        dialog.setOnFunctionClick(new MemberListDialog.onFunctionClick() {
            @Override
            public void showUserCard(MemberBean bean) {
                dialog.dismiss();
                // The member list is closed before the card opens, so the two dialogs are never
                // shown together.
                showLiveUserCard(bean.getId());
            }
        });
        dialog.show();
    }

    /**
     * 显示用户操作框
     *
     * @param uid 操作用户uid
     */
    private void showLiveUserCard(String uid) {
        // The card is built for the given uid with the room data; each action below calls the
        // helper and then closes the card, or closes it only on success.
        UserCardDialog dialog = new UserCardDialog(this, roomInfo, uid);


        dialog.setOnFunctionClick(new UserCardDialog.onFunctionClick() {
            @Override
            public void shutUp(MemberBean bean, Boolean isShutUp) {
                liveHelper.shutUpChange(bean.getId(), isShutUp);
                dialog.dismiss();
            }

            @Override
            public void kickOut(MemberBean bean) {
                liveHelper.kickOutUser(bean.getId());
                dialog.dismiss();
            }

            /**
             * 邀请连麦
             */
            @Override
            public void onUserInvite(MemberBean bean) {
                // Only the host can invite, and the card stays open when the helper reports a
                // failure.
                if (isLive)
                    liveHelper.inviteLiveVideo(bean.getId(), new ClickCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean success, String msg) {
                            if (success) {
                                if (dialog != null && dialog.isShowing()) dialog.dismiss();   //关闭对话框
                            }
                        }
                    });
            }

            /**
             * 挂断连麦
             */
            @Override
            public void disLink(MemberBean bean) {
                if (isLive) {
                    // From the user card, only the guest on seat 0 can be hung up. Anyone else
                    // gets a toast, and no disconnect is sent.
                    RCLiveSeatInfo seatByIndex = SeatManager.get().getSeatByIndex(0);
                    if (seatByIndex == null || TextUtils.isEmpty(seatByIndex.getUserId())
                            || !seatByIndex.getUserId().equals(bean.getId())) {
                        toastMsg("该用户不在麦位，请重试");
                        return;
                    }
                    // The card closes only on success, so after a failed hang-up the host can try
                    // again from the same card.
                    liveHelper.disconnectLink(new ClickCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean success, String msg) {
                            if (success) {
                                if (dialog != null && dialog.isShowing()) dialog.dismiss();  //关闭对话框
                            }
                        }
                    });
                }
            }
        });
        dialog.show();
    }

    /**
     * 评论
     */
    private void showCommentDialog() {
        InputDialog dialog = new InputDialog(this, "聊聊吧...");
        dialog.setInputListener(new InputDialog.InputListener() {
            @Override
            public void send(String str) {
                dialog.dismissView();
                // The dialog is dismissed before the text is handed to the helper for sending, and
                // nothing here checks whether the text is empty.
                liveHelper.sendMessage(str, true);
            }
        });
        dialog.showDialog();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and returns true, so the system never closes the activity
        // directly; leaving always goes through the exit dialog and the helper.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showExitDialog();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 退出提示
     */
    private void showExitDialog() {
        PromptThemeDialog dialog = new PromptThemeDialog(this, isLive ? "确认关闭直播" : "确认退出直播吗", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                // The callback shows the helper's message and finishes the activity whatever the
                // success flag says.
                ClickCallback callback = new ClickCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean success, String msg) {
                        toastMsg(msg);
                        finish();
                    }
                };
                // The host ends the whole room while a viewer only leaves it, and both paths then
                // reach the same callback.
                if (isLive)
                    liveHelper.finishRoom(callback);
                else
                    liveHelper.leaveLiveRoom(callback);
            }

            @Override
            public void onClose() {


            }
        });
        dialog.show();
    }

    @Override
    public void showFinishView() {
        toastMsg("直播已关闭");
    }

    @Override
    public void showRCLiveVideoView(RCLiveView view) {
        // Any earlier video view is removed from the container first, and the new one is attached
        // while the container is invisible and revealed 400 ms later.
        view.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_12));
        flLiveView.removeAllViews();
        flLiveView.setVisibility(View.INVISIBLE);
        view.attachParent(flLiveView, null);
        flLiveView.postDelayed(() -> {
            flLiveView.setVisibility(View.VISIBLE);
        }, 400);
    }

    @Override
    public Context getLiveActivity() {
        return this;
    }

    @Override
    public void dismissLoadding() {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        // Both the EventBus handlers and the helper are unregistered, so no callback reaches this
        // activity after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        liveHelper.unRegister();
    }

    @Override
    public void show(String msg) {
        toastMsg(msg);
    }

    @Override
    public void addScreenMessage(MessageContent content) {
        ScreenBean bean = null;
        // The class is compared exactly, so subclasses of these message types are neither listed
        // nor shown as a banner.
        if (RCChatroomBarrage.class.equals(content.getClass())) {
            bean = new ScreenBean(1, ((RCChatroomBarrage) content).getContent());
        } else if (RCChatroomEnterMsg.class.equals(content.getClass())) {
            bean = new ScreenBean(2, ((RCChatroomEnterMsg) content).getContent());
            showNotice(bean);
            // Entry messages only drive the banner; clearing bean keeps them out of the chat list.
            bean = null;
        }
        if (bean != null) {
            //判断滚动条是否在底部，如果在底部，将信息添加后页面将自动滚到底部，否则不滚动
            if (Utils.isVisBottom(recyMessage)) {
                adapter.addData(bean);
                // The scroll target is the last index, so with 5 items it scrolls to position 4.
                recyMessage.scrollToPosition(adapter.getData().size() - 1);
            } else {
                adapter.addData(bean);
            }
        }
    }

    long time = 0;

    /**
     * Each call stamps time; a removal posted by an earlier banner checks that stamp and skips, so
     * only the latest banner removes the view.
     */
    private void showNotice(ScreenBean bean) {
        time = System.currentTimeMillis();
        if (UesrEnterView == null) {
            UesrEnterView = new UesrEnterView(this);
            // The banner spans the container's width and wraps its height, and it is added to
            // flView only once per lifetime of the banner instance.
            UesrEnterView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            flView.addView(UesrEnterView);
        }
        UesrEnterView.setVisibility(View.VISIBLE);
        UesrEnterView.setData(bean);
        AnimationSet set = new AnimationSet(false);
        // 第二步:选好添加什么效果
        int y = Utils.getDisplayHeight(this) - Utils.dp2Px(this, 350);
        // The banner slides horizontally from one full display width off the left edge to 13 dp
        // from the left, staying at offset y the whole time.
        TranslateAnimation translateAnimation = new TranslateAnimation(Utils.getDisplayWidth(this) * -1, Utils.dp2Px(this, 13), y, y);
        translateAnimation.setDuration(500);
        set.addAnimation(translateAnimation);
        // fillAfter keeps the banner at its end position once the 500 ms slide has finished.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Removal only happens when 1500 ms have passed since the latest notice;
                        // for example, a first notice at 0 ms schedules a check at 2000 ms, but a
                        // second notice at 1000 ms sets time to 1000, so that check sees 1000 ms
                        // and leaves the view.
                        if (flView != null && System.currentTimeMillis() - time >= 1500) {
                            flView.removeView(UesrEnterView);
                            UesrEnterView.setVisibility(View.GONE);
                            UesrEnterView = null;
                        }
                    }
                }, 1500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // 第四步:进行动画的播放.
        UesrEnterView.startAnimation(set);
    }

    @Override
    public void addNotice() {
        // The room's stored message, when present, is added as a type 3 chat line, using the same
        // rule of scrolling only when already at the bottom.
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.room.message)) {
            ScreenBean bean = new ScreenBean(3, roomInfo.room.message);
            if (Utils.isVisBottom(recyMessage)) {
                adapter.addData(bean);
                recyMessage.scrollToPosition(adapter.getData().size() - 1);
            } else {
                adapter.addData(bean);
            }
        }
    }

    @Override
    public void changeLiveMemberCount(int count) {
        // The member count button is revealed the first time a count arrives and then simply
        // updated.
        if (tvLiveMember.getVisibility() == View.GONE)
            tvLiveMember.setVisibility(View.VISIBLE);
        tvLiveMember.setText("" + count);
    }

    /**
     * 刷新按钮
     */
    @Override
    public void refreshOperationView() {
        RCLiveSeatInfo seatInfo;
        seatInfo = SeatManager.get().getSeatByUserId(App.getInstance().getUserId_2());
        // The more button shows for the host and for anyone who holds a seat, which matches the
        // conditions under which showSetting has items to offer.
        if (isLive || seatInfo != null)
            ivMore.setVisibility(View.VISIBLE);
        else
            ivMore.setVisibility(View.GONE);
    }

    @Override
    public void refreshPushGood(String json) {
        // A good counts as shown only when the JSON parses and isShow is 1; any other result
        // clears goodBean and hides the card.
        GoodPushBean bean = (GoodPushBean) JsonPraise.jsonToObj(json, GoodPushBean.class);
        if (bean != null && bean.isShow == 1) {
            goodBean = bean.goodInfo;
        } else {
            goodBean = null;
        }
        if (goodBean != null) {
            rlGood.setVisibility(View.VISIBLE);
            App.setImage(this, goodBean.getCover(), ivPic);
            tvGoodTitle.setText(goodBean.getGoods_name());
            PriceUtil.setPrice(tvPrice, vipPriceView, goodBean.getCourseType(), goodBean.getPrice(), goodBean.getVip_price(), goodBean.getSeckill_price());
            // The listener reads goodBean when tapped rather than when set, so a later push
            // changes where the same listener leads.
            rlGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The model decides the target screen: course, goods or offline; any other
                    // model makes the tap do nothing. Only the goods page also receives the room
                    // id held by LiveEventHelper.
                    if (goodBean.getModel().equals("course"))//课程
                        CourseDetailsActivity.start(LiveRoomActivity.this, goodBean.getGoods_id() + "");
                    else if (goodBean.getModel().equals("goods"))//商品
                        startActivity(new Intent(LiveRoomActivity.this, GoodDetailsActivity.class)
                                .putExtra("id", goodBean.getGoods_id() + "")
                                .putExtra("roomId", LiveEventHelper.getInstance().roomId));
                    else if (goodBean.getModel().equals("offline"))//线下课程
                        startActivity(new Intent(LiveRoomActivity.this, CourseOfflineDetailsActivity.class)
                                .putExtra("id", goodBean.getGoods_id()));
                }
            });
        } else rlGood.setVisibility(View.GONE);
    }

}
