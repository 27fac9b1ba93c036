/*
 * Shows the confirm-order page for an offline course and hands off to payment. Callers open it
 * with start and a course id, which initView reads back from the intent. setOthers sets the title
 * and calls getData. getData posts that id, keeps the returned course in detailsBean and fills the
 * views through setData. The buy button starts PayActivity only once detailsBean is set. A
 * non-zero response code shows the server message and closes the page, and an OK result for
 * request code 152 closes it too.
 */
package com.pridatec.middlepush.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.RoundImageView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.live.helper.LiveEventHelper;
import com.pridatec.middlepush.activity.order.PayActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.CourseOffLineBean;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.utils.PriceUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：线下课程确认订单
 */
public class OfflineCourseConfirmOrderActivity extends BaseActivity {

    /**
     * These fields are package-private because the binder in the same package assigns them
     * directly; they are null after unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic)
    RoundImageView ivPic;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_course_info)
    TextView tvCourseInfo;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_buy)
    TextView tvPriceBuy;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    /**
     * Read from the "courseId" extra; null when the activity is started without that extra.
     */
    private String courseId;
    /**
     * Stays null until a request returns code 0, which the buy handler checks before starting
     * payment.
     */
    CourseOffLineBean detailsBean;

    public static void start(Context context, String courseId) {
        Intent intent = new Intent(context, OfflineCourseConfirmOrderActivity.class);
        // The extra key must match the one read in initView, or courseId arrives as null.
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_course_offline_confirm_order);
        courseId = getIntent().getStringExtra("courseId");

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText("确认订单");

        getData();
    }

    @OnClick({R.id.iv_back, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy:
                // Guards against a tap on buy before the data has loaded, or after a request that
                // failed without closing the page.
                if (detailsBean != null) {
                    // Passes the deposit fee, the amount shown in tvPrice and tvPriceBuy, not the
                    // course price shown in tvCoursePrice.
                    PayActivity.start(OfflineCourseConfirmOrderActivity.this, courseId, null, detailsBean.getDeposit_fee(), LiveEventHelper.getInstance().roomId, 2);
                }
                break;
        }
    }

    private void getData() {
        // The callback dismisses the loading indicator before checking success, so it is cleared
        // on every outcome.
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("id", courseId);

        Observable observable = RtRxOkHttp.getApiService().getCourseOfflineConfirmOrder(RequestBodyUtil.createRequestBody(map));

        RtRxOkHttp.getInstance().createRtRx(observable, (t, success, code) -> {
            dismissLoading();
            // When success is false nothing else happens, so the page stays open with empty views
            // and the buy button does nothing.
            if (success) {
                BaseModel baseModel = (BaseModel) t;
                if (baseModel.code == 0) {
                    detailsBean = (CourseOffLineBean) baseModel.data;
                    setData();
                } else {
                    toastMsg(baseModel.msg);
                    finish();
                }
            }
        });
    }

    private void setData() {
        App.setImage(this, detailsBean.getCover(), ivPic);
        tvCourseTitle.setText(detailsBean.getName());
        tvCoursePrice.setText(PriceUtil.getPriceBuilder(detailsBean.getPrice()));
        // With no teacher, tvCourseInfo keeps its layout text; with teacher nickname A and tag B
        // it shows "A ｜ B", and with an empty tag just "A".
        if (detailsBean.getTeacher() != null) {
            if (EmptyUtil.isEmpty(detailsBean.getTeacher().getTeacher_tag())) {
                tvCourseInfo.setText(String.format("%s", detailsBean.getTeacher().getNickname()));
            } else {
                tvCourseInfo.setText(String.format("%s ｜ %s", detailsBean.getTeacher().getNickname(), detailsBean.getTeacher().getTeacher_tag()));
            }
        }

        tvPrice.setText(PriceUtil.getPriceTxt(detailsBean.getDeposit_fee()));
        tvPriceBuy.setText(PriceUtil.getPriceBuilder(detailsBean.getDeposit_fee()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 152 closes this page; other results and
        // cancellations leave it open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 152) {
                finish();
            }
        }
    }
}
