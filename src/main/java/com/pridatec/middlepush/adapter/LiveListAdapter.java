/*
 * Binds each LiveBean into a recy_live row with its cover, title, start time, a status badge, the
 * host's avatar and tags, and its praise and view counts, and it wires up three tap targets. Every
 * tap handler first checks App's token and sends users without one to LoginSelectActivity. The
 * praise tap reads the row's current position and calls changePraise, which posts the room id and,
 * on response code 0, copies the server's highup and upnum into the bean and redraws the list.
 * When setDesc has set isDesc to true, tapping the row body does nothing.
 */
package com.pridatec.middlepush.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.live.LiveDescActivity;
import com.pridatec.middlepush.activity.login.LoginSelectActivity;
import com.pridatec.middlepush.activity.mine.UserHomeActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.LiveBean;
import com.pridatec.middlepush.bean.PraiseResult;
import com.pridatec.middlepush.bean.UserInfoBean;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveListAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {

    public LiveListAdapter(List<LiveBean> data) {
        super(R.layout.recy_live, data);
    }

    /**
     * Defaults to false, so tapping a row body opens the live detail screen until a caller passes
     * true to setDesc.
     */
    Boolean isDesc = false;

    public void setDesc(Boolean desc) {
        isDesc = desc;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBean item) {
        App.setImage(mContext, item.cover, (ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, item.name)
                .setText(R.id.tv_time, "开播时间：" + item.getStart_time());
        ImageView ivStatus = (ImageView) helper.getView(R.id.iv_status);
        // Status 1 and 2 share one icon. Status 3 picks one of two icons by whether the item has a
        // video URL. Any other status value sets no image here.
        if (item.status == 0) {
            ivStatus.setImageResource(R.drawable.bg_245);
        } else if (item.status == 1) {
            ivStatus.setImageResource(R.drawable.icon_11);
        } else if (item.status == 2) {
            ivStatus.setImageResource(R.drawable.icon_11);
        } else if (item.status == 3) {
            if (TextUtils.isEmpty(item.getVideo_url())) {
                ivStatus.setImageResource(R.drawable.icon_13);
            } else {
                ivStatus.setImageResource(R.drawable.bg_246);
            }
        }

        App.setImage(mContext, item.getUser().getHead_img(), (ImageView) helper.getView(R.id.iv_user));
        // Teachers get one tag drawable and non-teacher VIPs get another. In this library
        // setGone(id, true) makes the view visible, so the tag shows only when either flag is 1.
        if (item.getUser().getIs_teacher() == 1 || item.getUser().getIs_vip() == 1) {
            helper.setGone(R.id.iv_user_tag, true).setImageResource(R.id.iv_user_tag, item.getUser().getIs_teacher() == 1 ? R.drawable.bg_233 : R.drawable.bg_231);
        } else {
            helper.setGone(R.id.iv_user_tag, false);
        }

        // The level label is visible only for non-teachers. Praise and view counts of zero or less
        // display as empty text instead of "0".
        helper.setGone(R.id.tv_user_level, item.getUser().getIs_teacher() != 1)
                .setText(R.id.tv_user_level, "LV." + item.getUser().getUser_level())
                .setText(R.id.tv_praise, item.getUpnum() <= 0 ? "" : item.getUpnum() + "")
                .setText(R.id.tv_user, item.getUser().getNickname())
                .setText(R.id.tv_view, item.getViewnum() > 0 ? item.getViewnum() + "" : "")
                .setImageResource(R.id.iv_praise, item.highup == 1 ? R.drawable.bg_87 : R.drawable.bg_89)
        ;

        helper.setOnClickListener(R.id.iv_praise_click, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    mContext.startActivity(new Intent(mContext, LoginSelectActivity.class));
                    return;
                }
                // The position is read at tap time, not captured at bind time, because the row may
                // have moved since convert ran. getAdapterPosition returns -1 (NO_POSITION) for a
                // row that is detached or being removed, so the tap is dropped.
                int position = helper.getAdapterPosition();
                if (position < 0) {
                    return;
                }
                changePraise(position);
            }
        });

        helper.setOnClickListener(R.id.sl_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDesc) {
                    return;
                }
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    mContext.startActivity(new Intent(mContext, LoginSelectActivity.class));
                    return;
                }
                mContext.startActivity(new Intent(mContext, LiveDescActivity.class)
                        .putExtra("roomId", item.roomid));
            }
        });

        helper.setOnClickListener(R.id.iv_user, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    mContext.startActivity(new Intent(mContext, LoginSelectActivity.class));
                    return;
                }
                enterUserHome(item.getUser());
            }
        });
    }

    /**
     * Posts the room id to PraiseChange through RtRxOkHttp with request type 1. The bean is
     * fetched before the request, so the callback updates that object. On code 0 the server values
     * replace the local ones: upnum 4 shows "4", and highup 1 shows the praised icon. Any other
     * code shows result.msg in a toast.
     */
    private void changePraise(int position) {
        Map<String, Object> map = new HashMap<>();
        LiveBean bean = getData().get(position);
        map.put("roomid", bean.roomid);
        Observable<BaseModel<PraiseResult>> observable = RtRxOkHttp.getApiService().PraiseChange(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {

            @Override
            public void httpResponse(Object response, boolean success, int type) {
                BaseModel<PraiseResult> result = (BaseModel<PraiseResult>) response;
                if (result.code == 0) {
                    bean.highup = result.data.highup;
                    bean.upnum = result.data.upnum;
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, result.msg, Toast.LENGTH_SHORT).show();
                }
            }
        }, 1);
    }

    /**
     * Only teachers open UserHomeActivity, with their id as the "id" extra; tapping a
     * non-teacher's avatar does nothing after the login check.
     */
    public void enterUserHome(UserInfoBean userInfoBean) {
        if (userInfoBean.getIs_teacher() == 1) {
            mContext.startActivity(new Intent(mContext, UserHomeActivity.class)
                    .putExtra("id", userInfoBean.getId()));
        }
    }
}
