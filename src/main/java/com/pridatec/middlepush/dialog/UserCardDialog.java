/*
 * Shows a bottom card for one room member. About 200 ms after creation it asks the server for that
 * member's profile in this room and fills the card from the reply. Follow and unfollow are handled
 * here and redraw the card in place. Link, mute and kick actions are handed to the onFunctionClick
 * callback, which the caller must set first. Which controls appear depends on whether the member
 * is a teacher, on the current user's id and on roomInfo.auth. The link and mute labels also act
 * as state, since the click handler branches on their text.
 */
package com.pridatec.middlepush.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.rongcloud.liveroom.manager.SeatManager;

import com.sellalin.mclibrary.views.CircleImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseDialog;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.MemberBean;
import com.pridatec.middlepush.bean.RoomInfo;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.HttpUtils;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class UserCardDialog extends BaseDialog {

    TextView tvName;
    TextView tvFans;
    TextView tvAtten;
    LinearLayout llFriend;
    ShapeTextView tvAttenChange;
    TextView tvLink;
    TextView tvSpeak;
    TextView tvKickOut;
    LinearLayout llOperation;

    CircleImageView ivCover;

    /**
     * Used for image loading and for the follow request.
     */
    private Context mContext;

    /**
     * Id of the member shown on this card; it is sent to the server and compared with the current
     * user's id.
     */
    private String uid;
    /**
     * Filled only when the request returns code 0, then updated in place by follow changes.
     */
    MemberBean memberBean;
    RoomInfo roomInfo;

    public void setOnFunctionClick(UserCardDialog.onFunctionClick onFunctionClick) {
        this.onFunctionClick = onFunctionClick;
    }

    /**
     * Called for the link, mute and kick buttons; it is set through setOnFunctionClick.
     */
    onFunctionClick onFunctionClick;

    public interface onFunctionClick {

        /**
         * isShutup true asks to mute the member, and false asks to lift the mute.
         */
        void shutUp(MemberBean memberBean, Boolean isShutup);

        void disLink(MemberBean memberBean);

        void onUserInvite(MemberBean memberBean);

        void kickOut(MemberBean memberBean);

    }

    /**
     * roomInfo supplies the room id for the request and the auth level that decides which
     * operation buttons appear.
     */
    public UserCardDialog(Context context, RoomInfo roomInfo, String uid) {
        super(context);
        mContext = context;
        this.uid = uid;
        this.roomInfo = roomInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_card);
        ButterKnife.bind(this);
        setWindowData(Gravity.BOTTOM, true);
        setCanceledOnTouchOutside(true);
        // Dims whatever is behind the dialog to half strength.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount=0.5f;
        getWindow().setAttributes(lp);
        // The Handler is bound to the thread running onCreate, so initData runs on that same
        // thread after the 200 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        },200);
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomid", roomInfo.roomid);
        map.put("userid", uid);
        Observable<BaseModel<MemberBean>> chargeUserInfo = RtRxOkHttp.getApiService().getRoomUserInfo(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(chargeUserInfo, new HttpRxListener() {
            @Override
            public void httpResponse(Object obj, boolean isSuccess, int requesCode) {
                // Nothing happens when isSuccess is false; code 0 fills the card, and any other
                // code only shows the server message.
                if (isSuccess) {
                    BaseModel<MemberBean> bean = (BaseModel<MemberBean>) obj;
                    if (bean.code == 0) {
                        memberBean = bean.data;
                        setData();
                    } else {
                        toastMsg(bean.msg);
                    }
                }
            }
        }, 0x0001);
    }

    /**
     * Rebuilds the whole card from memberBean, so it can be called again after any change to it.
     * For example, isfollow 0 gives the red label "关注", and any other value gives the grey label
     * "取消关注".
     */
    private void setData() {
        App.setImage(mContext, memberBean.getHead_img(), ivCover);
        tvName.setText(memberBean.getNickname());
        tvFans.setText(memberBean.getFans_nums() + "粉丝");
        tvAtten.setText(memberBean.getFollow_nums() + "关注");
        if (memberBean.getIs_teacher() == 1) {
            llFriend.setVisibility(View.VISIBLE);
            tvAttenChange.setText(memberBean.getIsfollow() == 0 ? "关注" : "取消关注");
            tvAttenChange.setSolidColor(Color.parseColor(memberBean.getIsfollow() == 0 ? "#F70707" : "#b1b1b1"));
            // The follow button is hidden on your own card.
            if (uid.equals(App.getInstance().getUserId_2())) {
                tvAttenChange.setVisibility(View.GONE);
            } else {
                tvAttenChange.setVisibility(View.VISIBLE);
            }
        } else {
            llFriend.setVisibility(View.GONE);
            tvAttenChange.setVisibility(View.GONE);
        }

        // With auth 0 the whole operation row is hidden. With auth 1 the link button is also
        // shown, except for yourself or the room owner. With any other nonzero auth the row shows
        // without the link button.
        if (roomInfo.auth == 0) {
            llOperation.setVisibility(View.GONE);
        } else {
            llOperation.setVisibility(View.VISIBLE);
            if (roomInfo.auth == 1) {
                if (memberBean.getId().equals(App.getInstance().getUserId_2()) || memberBean.getId().equals(roomInfo.user.getId())) {
                    tvLink.setVisibility(View.GONE);
                } else {
                    tvLink.setVisibility(View.VISIBLE);
                }
                // Seat index 0 (the guest's seat, see inviteLiveVideo) holding this member means
                // they are connected, so the button offers to disconnect. onViewClicked branches on
                // this exact label text, so both places must change together.
                if (SeatManager.get().getSeatByIndex(0) != null && !TextUtils.isEmpty(SeatManager.get().getSeatByIndex(0).getUserId()) && SeatManager.get().getSeatByIndex(0).getUserId().equals(memberBean.getId())) {
                    tvLink.setText("断开链接");
                } else {
                    tvLink.setText("邀请连麦");
                }
            } else {
                tvLink.setVisibility(View.GONE);
            }
            // Label "解除禁言" appears when shutup is 1; onViewClicked reads this label back.
            tvSpeak.setText(memberBean.getShutup() == 1 ? "解除禁言" : "禁言");

        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_atten_change:
                // Toggles follow state: isfollow 1 sends 0 to unfollow, and any other value sends
                // 1 to follow.
                int type = memberBean.getIsfollow() == 1 ? 0 : 1;
                HttpUtils.addAtten(mContext, type, Integer.parseInt(memberBean.getId()), new HttpUtils.RequestCallBack() {
                    @Override
                    public void success(Object msg) {
                        // The fan count is adjusted locally rather than fetched again; for
                        // example, 10 fans become 11 after a follow and 9 after an unfollow.
                        int mType = (int) msg;
                        memberBean.setIsfollow(mType);
                        if (mType == 1) {
                            memberBean.setFans_nums(memberBean.getFans_nums() + 1);
                        } else {
                            memberBean.setFans_nums(memberBean.getFans_nums() - 1);
                        }
                        setData();
                    }
                });
                break;
            case R.id.tv_link:
                // "邀请连麦" means the member is not on seat 0, so the click invites them; any other
                // label means they are connected, so it disconnects them.
                if (tvLink.getText().equals("邀请连麦")) {
                    onFunctionClick.onUserInvite(memberBean);
                } else {
                    onFunctionClick.disLink(memberBean);
                }

                break;
            case R.id.tv_speak:
                // The label "解除禁言" means the member is muted, so false lifts the mute; otherwise
                // true mutes them.
                if (tvSpeak.getText().equals("解除禁言")){
                    onFunctionClick.shutUp(memberBean, false);
                } else {
                    onFunctionClick.shutUp(memberBean, true);
                }

                break;
            case R.id.tv_kick_out:
                onFunctionClick.kickOut(memberBean);
                break;
        }
    }
}
