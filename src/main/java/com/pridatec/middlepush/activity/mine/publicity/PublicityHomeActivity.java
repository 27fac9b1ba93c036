/*
 * Promotion home screen. After the layout is set, it shows the title and sends two independent
 * requests: one for the user's profile header and one for promotion stats. The profile reply fills
 * the avatar, nickname, badge and level. The stats reply is kept in data and drawn by setData.
 * onViewClicked dispatches taps by view ID, and the earnings and team taps do nothing until data
 * has arrived.
 */
package com.pridatec.middlepush.activity.mine.publicity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.PublicityBean;
import com.pridatec.middlepush.bean.UserCenterBean;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 推广首页
 */
public class PublicityHomeActivity extends BaseActivity {


    /**
     * The view binder assigns these fields after the layout is set. They are package-private so
     * the binder can write them, and it sets them back to null on unbind.
     */
    TextView tvTitle;

    RoundImageView ivHeader;

    TextView tvUsername;
    ImageView ivUserVip;
    TextView tvUserLevel;

    TextView tvInfo;

    ShapeTextView tvTag;
    TextView tvEarningsTotalInfo;
    TextView tvEarningsTotal;
    TextView tvOrderNum;
    TextView tvPeopleNum;


    /**
     * Stats from the last successful stats reply. The field is null until that reply arrives, and
     * onViewClicked checks for null before using it.
     */
    private PublicityBean data;

    @Override
    public void initView() {
        setContentView(R.layout.activity_publicity_home);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText("推广中心");

        // The two requests run back to back and may finish in either order. Each reply updates its
        // own views and hides the loading indicator.
        getUserInfo();

        getPublicityHomeData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_earnings_total:
                // Withdrawal opens only once stats are loaded and the group level is non-zero. At
                // level 0, setData also labels the total differently from higher levels.
                if (data == null || data.getGroup_level() == 0) return;
                startActivity(new Intent(this, WithdrawalActivity.class));
                break;
            case R.id.tv_order:
                startActivity(new Intent(this, PublicityOrderActivity.class));
                break;
            case R.id.tv_team:
                if (data == null) return;
                // The team screen receives the group level under the extra key "groupLevel".
                startActivity(new Intent(this, MineTeamActivity.class)
                        .putExtra("groupLevel", data.getGroup_level()));
                break;
            case R.id.tv_share:
                startActivity(new Intent(this, ShareActivity.class));
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        Observable observable = RtRxOkHttp.getApiService().getUserCenter(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (httpModel, isSuccess, type) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel<UserCenterBean> baseModel = (BaseModel<UserCenterBean>) httpModel;
                // A code of 0 marks success, and any other code toasts the server's message. When
                // isSuccess is false, nothing is shown beyond dismissing the loading indicator.
                if (baseModel.code == 0) {
                    UserCenterBean data = baseModel.data;

                    App.setImage(PublicityHomeActivity.this, data.getHead_img(), ivHeader);
                    tvUsername.setText(data.getNickname());

                    // The badge shows for teachers or VIPs, and teacher status decides the image.
                    // For example, is_teacher 0 with is_vip 1 shows bg_231, while is_teacher 1
                    // shows bg_233 whatever is_vip is.
                    if (data.getIs_teacher() == 1 || data.getIs_vip() == 1) {
                        ivUserVip.setVisibility(View.VISIBLE);
                        ivUserVip.setImageResource(data.getIs_teacher() == 1 ?
                                R.drawable.bg_233 : R.drawable.bg_231);
                    } else {
                        ivUserVip.setVisibility(View.GONE);
                    }

                    // The level is hidden for teachers, but its text is still set in every case.
                    tvUserLevel.setVisibility(data.getIs_teacher() == 1 ?
                            View.GONE : View.VISIBLE);
                    tvUserLevel.setText("LV." + data.getUser_level());
                } else {
                    toastMsg(baseModel.msg);
                }
            }
        });
    }

    /**
     * 获取推广主页
     */
    private void getPublicityHomeData() {
        Map<String, String> map = new HashMap<>();
        Observable observable = RtRxOkHttp.getApiService().getPublicityHomeData(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (httpModel, isSuccess, type) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel<PublicityBean> baseModel = (BaseModel<PublicityBean>) httpModel;
                if (baseModel.code == 0) {
                    // The reply is stored before setData runs, because setData reads this field
                    // and later taps depend on it.
                    data = baseModel.data;
                    setData();
                } else {
                    toastMsg(baseModel.msg);
                }
            }
        });
    }

    private void setData() {
        tvInfo.setText(data.getDesc());
        // Levels 0 and 1 get their own labels, and every other value falls to the third label. For
        // example, a level of 3 shows the same tag as 2.
        tvTag.setText(data.getGroup_level() == 0 ? "推广员" :
                data.getGroup_level() == 1 ? "小团长" : "团长");
        tvEarningsTotal.setText(data.getIncome());
        // The counts are concatenated with an empty string so setText receives text.
        tvPeopleNum.setText(data.getGroup_nums() + "");
        tvOrderNum.setText(data.getOrder_nums() + "");

        // The tag is made visible only once stats exist, so it stays in its layout state until the
        // first successful reply.
        tvTag.setVisibility(View.VISIBLE);
        tvEarningsTotalInfo.setText(data.getGroup_level() == 0 ? "总推豆收益（个）": "总现金收益（元）");
    }
}
