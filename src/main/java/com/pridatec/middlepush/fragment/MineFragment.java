/*
 * Shows the user's profile page. It reloads user-center data from the server whenever the fragment
 * becomes visible, fills its text and image views from that data, and routes taps to other
 * screens. View fields are filled by MineFragment$$ViewBinder, which sends every click to
 * onViewClicked. That method ignores taps until a successful load has passed through setData, the
 * only writer of userInfoBean. A result delivered to onActivityResult is posted as an offline
 * course sign-in, and one specific server code opens a dialog leading to the profile editor.
 */
package com.pridatec.middlepush.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.mclibrary.views.CircleImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.jxccp.ui.view.JXInitActivity;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.mine.CouponActivity;
import com.pridatec.middlepush.activity.mine.FriendListActivity;
import com.pridatec.middlepush.activity.mine.LearnCenterActivity;
import com.pridatec.middlepush.activity.mine.MineBuyCourseActivity;
import com.pridatec.middlepush.activity.mine.MineCollectionActivity;
import com.pridatec.middlepush.activity.mine.OffLineCourseSignActivity;
import com.pridatec.middlepush.activity.mine.ScanActivity;
import com.pridatec.middlepush.activity.mine.SettingActivity;
import com.pridatec.middlepush.activity.mine.SignInActivity;
import com.pridatec.middlepush.activity.mine.TuiDouActivity;
import com.pridatec.middlepush.activity.mine.UserInfoActivity;
import com.pridatec.middlepush.activity.mine.UserLevelActivity;
import com.pridatec.middlepush.activity.mine.VIPCenterActivity;
import com.pridatec.middlepush.activity.mine.exchange.ExchangeCenterActivity;
import com.pridatec.middlepush.activity.mine.message.MessageMainActivity;
import com.pridatec.middlepush.activity.mine.publicity.PublicityHomeActivity;
import com.pridatec.middlepush.activity.order.OrderActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseFragment;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.UserCenterBean;
import com.sellalin.mclibrary.dialog.PromptThemeDialog;
import com.pridatec.middlepush.http.Constant;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.view.NestScrollView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment {
    /**
     * Holds the last value from onHiddenChanged so onResume skips the reload while hidden; it
     * starts false, so the first resume loads.
     */
    boolean isHidden;
    NestScrollView scrollView;
    View veTitle;
    CircleImageView ivUser;
    TextView tvUser, tvVip;
    ImageView ivUserVip;
    ShapeTextView tvMsg;
    ShapeTextView tvCustomer, tvSign;
    TextView tvItem1, tvItem2, tvItem3, tvItem4, tvItem5, tvItem6;
    ImageView ivScan, ivSetting, ivMessage;
    TextView tvFansNum, tvAttenNum, tvCollectionNum, tvCourseBuy, tvTuidou, tvCoupon;


    /**
     * Null until the first successful load; onViewClicked drops every tap while it is null.
     */
    UserCenterBean userInfoBean;

    @Override
    public void initView() {
        blackFontStatusBar = false;
        // Inflated without a parent; setData later searches this view for ll_fans.
        layoutView = inflater.inflate(R.layout.fragment_mine, null);
    }

    @Override
    public void setListener() {
        scrollView.setScrollViewListener(new NestScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(NestScrollView scrollView, int x, int scrollY, int oldx, int oldy) {
                // Turns the scroll offset into a fraction of 60 dp: if dp(60) is 180 px, a scrollY
                // of 90 gives 0.5. The value is not clamped, so offsets past 180 px give values
                // above 1.
                float process = (float) scrollY / dp(60);
                setScrollProcess(process);
            }
        });
    }


    @Override
    public void setOthers() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // While hidden the request is skipped; onHiddenChanged issues it once the fragment is
        // shown again.
        if (!isHidden) {
            getUserInfo();
        }
    }


    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // Stored before the reload so a later onResume sees the current visibility.
        this.isHidden = isHidden;
        if (!isHidden) {
            getUserInfo();
        }
    }

    private void setScrollProcess(float process) {
    }

    public void onViewClicked(View view) {
        // Several cases read userInfoBean, so every tap is ignored until user data has loaded
        // once.
        if (userInfoBean == null) return;
        switch (view.getId()) {
            case R.id.iv_user://用户信息
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.tv_customer://客服
                enterCustomer();
                break;
            case R.id.tv_sign://签到
                startActivity(new Intent(getActivity(), SignInActivity.class));
                break;
            case R.id.tv_item_1://线下课程签到
                startActivity(new Intent(getActivity(), OffLineCourseSignActivity.class));
                break;
            case R.id.tv_item_2://会员中心
                startActivity(new Intent(getActivity(), VIPCenterActivity.class));
                break;
            case R.id.tv_item_3://学习中心
                startActivity(new Intent(getActivity(), LearnCenterActivity.class));
                break;
            case R.id.tv_item_4://公益活动
                startActivity(new Intent(getActivity(), PublicityHomeActivity.class));
                break;
            case R.id.tv_item_5://积分兑换
                startActivity(new Intent(getActivity(), ExchangeCenterActivity.class));
                break;
            case R.id.tv_item_6://我的消息
            // Both ids fall through to the same message screen and pass the is_teacher value under
            // the extra "role".
            case R.id.iv_message://我的消息
                startActivity(new Intent(getActivity(), MessageMainActivity.class)
                        .putExtra("role", userInfoBean.getIs_teacher()));
                break;
            case R.id.tv_item_7://等级
                startActivity(new Intent(getActivity(), UserLevelActivity.class));
                break;
            case R.id.iv_scan://扫一扫
                ScanActivity.start(this);
                break;
            case R.id.iv_setting://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            // The three order entries open OrderActivity with index 0, 1 or 2; what each index
            // selects is up to OrderActivity.
            case R.id.tv_order_1:
                OrderActivity.start(getActivity(), 0);
                break;
            case R.id.tv_order_2:
                OrderActivity.start(getActivity(), 1);
                break;
            case R.id.tv_order_3:
                OrderActivity.start(getActivity(), 2);
                break;
            case R.id.ll_fans:
                // Fans and follows open the same FriendListActivity and differ only in "type": 1
                // for ll_fans, 0 for ll_atten.
                startActivity(new Intent(getActivity(), FriendListActivity.class)
                        .putExtra("type", 1).putExtra("role", userInfoBean.getIs_teacher()));
                break;
            case R.id.ll_atten:
                startActivity(new Intent(getActivity(), FriendListActivity.class)
                        .putExtra("type", 0).putExtra("role", userInfoBean.getIs_teacher()));
                break;
            case R.id.ll_collection_num:
                startActivity(new Intent(getActivity(), MineCollectionActivity.class));
                break;
            case R.id.ll_course_buy://已购课程
                startActivity(new Intent(getActivity(), MineBuyCourseActivity.class));
                break;
            case R.id.ll_tuidou://推豆
                if (userInfoBean != null) TuiDouActivity.start(getActivity(), userInfoBean.getTui_bean());
                break;
            case R.id.ll_coupon://优惠卷
                startActivity(new Intent(getActivity(), CouponActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 进入客服
     */
    private void enterCustomer() {
        startActivity(new Intent(getActivity(), JXInitActivity.class));
    }

    private void getUserInfo() {
        // The map stays empty, so the request body carries no parameters of its own.
        Map<String, String> map = new HashMap<>();
        Observable observable = RtRxOkHttp.getApiService().getUserCenter
                (RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (result, isSuccess, status) -> {
            // Loading is dismissed whether or not the call succeeded; on failure nothing else
            // happens.
            dismissLoading();
            if (isSuccess) {
                BaseModel model = (BaseModel) result;
                // Code 0 means success and the payload is shown; any other code only shows the
                // server message as a toast.
                if (model.code == 0) {
                    setData((UserCenterBean) model.data);
                } else {
                    toastMsg(model.msg);
                }
            }
        });
    }


    private void setData(UserCenterBean userInfoBean) {
        // Stored first so taps in onViewClicked are accepted from now on, even though the
        // remaining view updates follow.
        this.userInfoBean = userInfoBean;
        App.setImage(getActivity(), userInfoBean.getHead_img(), ivUser);
        tvUser.setText(userInfoBean.getNickname());
        tvTuidou.setText(userInfoBean.getTui_bean());
        // The level label is hidden when is_teacher is 1 and shown otherwise; a user_level of 3
        // displays as "LV.3".
        tvVip.setVisibility(userInfoBean.getIs_teacher() == 1 ? View.GONE : View.VISIBLE);
        tvVip.setText(String.format("LV.%s", userInfoBean.getUser_level()));
        tvFansNum.setText(userInfoBean.getFans_nums());
        tvAttenNum.setText(userInfoBean.getFollow_nums());
        tvCollectionNum.setText(userInfoBean.getCollect_nums());
        tvCourseBuy.setText(userInfoBean.getCourse_nums());
        tvCoupon.setText(userInfoBean.getCoupon_nums());
        // The badge is hidden only for the exact string "0"; any other value, such as "12", is
        // shown as the badge text.
        tvMsg.setVisibility(userInfoBean.getNotice_nums().equals("0") ? View.GONE : View.VISIBLE);
        tvMsg.setText("" + userInfoBean.getNotice_nums());
        // The badge image appears when is_teacher or is_vip is 1; is_teacher takes precedence,
        // choosing bg_233 over bg_231.
        if (userInfoBean.getIs_teacher() == 1 || userInfoBean.getIs_vip() == 1) {
            ivUserVip.setVisibility(View.VISIBLE);
            ivUserVip.setImageResource(userInfoBean.getIs_teacher() == 1 ? R.drawable.bg_233 : R.drawable.bg_231);
        } else {
            ivUserVip.setVisibility(View.GONE);
        }

        // ll_fans is looked up in layoutView on every load and shown only when is_teacher is 1, so
        // its visibility follows the latest data.
        if (userInfoBean.getIs_teacher() == 1) {
            findView(R.id.ll_fans, layoutView).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.ll_fans, layoutView).setVisibility(View.GONE);
        }
    }


    //提交签到
    private void submitCourseOfflineSign(String data) {
        Map<String, String> map = new HashMap<>();
        // The scanned string is sent as the single parameter under the key "data".
        map.put("data", data);
        Observable observable = RtRxOkHttp.getApiService().setCourseOfflineSign(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (result, isSuccess, status) -> {
            if (isSuccess) {
                BaseModel model = (BaseModel) result;
                if (model.code == 0) {
                    toastMsg("签到成功");
                } else if (model.code == Constant.HTTP_USERINFO_CODE) {
                    showInfoDialog(model.msg);
                } else {
                    toastMsg(model.msg);
                }
            }
        });
    }

    private void showInfoDialog(String msg) {
        new PromptThemeDialog(getActivity(), msg, "", "取消", "去完善", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                // Only the confirm action does something, opening UserInfoActivity; onClose is
                // left empty.
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
            }

            @Override
            public void onClose() {
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results with request code 151 are handled; their "data" extra is
        // submitted, and a null Intent is skipped.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 151://扫码结果
                    if (data != null) submitCourseOfflineSign(data.getStringExtra("data"));
                    break;
                default:
                    break;
            }

        }
    }
}
