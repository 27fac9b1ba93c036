/*
 * Shows the order confirmation screen for one course and hands the chosen price to PayActivity.
 * start puts the course id in the intent, initView reads it after setting the layout, and
 * setOthers triggers getData. getData requests the course details and, when the response has code
 * 0, stores them in detailsBean and fills the views through setData. The checkbox listener and
 * setData share payPrice, which holds the amount with or without the bean deduction and is what
 * the buy click sends on. A matching activity result closes the screen.
 */
package com.pridatec.middlepush.activity.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.function.ArithUtils;
import com.sellalin.mclibrary.views.RoundImageView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.live.helper.LiveEventHelper;
import com.pridatec.middlepush.activity.order.PayActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.CourseDetailsBean;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.utils.PriceUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CourseConfirmOrderActivity extends BaseActivity {
    TextView tvTitle;
    RoundImageView ivPic;
    ImageView ivDiscount;
    TextView tvCourseTitle;
    TextView tvCourseInfo;
    TextView tvCoursePrice;
    TextView tvPrice;
    TextView tvBeansEmpty;
    TextView tvPriceTotal;
    TextView tvPriceBuy;
    CheckBox cbBeans;
    private String courseId;

    /**
     * Null until the details request succeeds; the buy click checks it before starting payment.
     */
    CourseDetailsBean detailsBean;
    /**
     * Set to pay_price in setData and rewritten each time cbBeans changes state.
     */
    String payPrice;//实际支付价格

    public static void start(Context context, String ID) {
        Intent starter = new Intent(context, CourseConfirmOrderActivity.class);
        starter.putExtra("courseId", ID);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_course_confirm_order);
        // getData sends this value as the request's id; it is null if the intent carries no
        // courseId extra.
        courseId = getIntent().getStringExtra("courseId");
    }

    @Override
    public void setListener() {
        cbBeans.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //打折扣后的钱
                double bean = ArithUtils.div(Double.parseDouble(detailsBean.getMax_tui_bean()), 10.0);
                payPrice = PriceUtil.priceDecimal(Double.parseDouble(detailsBean.getPay_price()) - bean);
            } else {
                //原价
                payPrice = detailsBean.getPay_price();
            }
            // Both price labels are refreshed from payPrice so they match what the buy click
            // sends.
            tvPriceTotal.setText(PriceUtil.getPriceTxt(payPrice));
            tvPriceBuy.setText(PriceUtil.getPriceBuilder(payPrice));
        });
    }

    @Override
    public void setOthers() {
        tvTitle.setText("确认订单");
        getData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy:
                if (detailsBean != null) {
                    // The bean count is sent only when the box is checked (otherwise null),
                    // together with the payPrice currently shown.
                    PayActivity.start(this, courseId, cbBeans.isChecked() ? detailsBean.getMax_tui_bean() : null, payPrice, LiveEventHelper.getInstance().roomId, 1);
                }
                break;
        }
    }

    private void getData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", courseId);
        Observable mObservable = RtRxOkHttp.getApiService().getCourseConfirmOrder(RequestBodyUtil.createRequestBody(map));
        // When success is false, only the loading indicator is dismissed; the screen stays open
        // with no details filled in.
        RtRxOkHttp.getInstance().createRtRx(mObservable, (response, success, code) -> {
            dismissLoading();
            if (success) {
                BaseModel<CourseDetailsBean> mBaseModel = (BaseModel<CourseDetailsBean>) response;
                // A nonzero code shows the server message and closes the screen.
                if (mBaseModel.code == 0) {
                    detailsBean = mBaseModel.data;
                    setData();
                } else {
                    toastMsg(mBaseModel.msg);
                    finish();
                }
            }
        });
    }

    private void setData() {
        App.setImage(this, detailsBean.getCover(), ivPic);
        tvCoursePrice.setText(PriceUtil.getPriceBuilder(detailsBean.getPay_price()));
        tvCourseTitle.setText(detailsBean.getName());
        // Without a teacher, the info line is left unchanged. With an empty tag, only the nickname
        // is shown; otherwise the nickname and tag are joined by a bar.
        if (detailsBean.getTeacher() != null) {
            if (EmptyUtil.isEmpty(detailsBean.getTeacher().getTeacher_tag())) {
                tvCourseInfo.setText(String.format("%s", detailsBean.getTeacher().getNickname()));
            } else {
                tvCourseInfo.setText(String.format("%s ｜ %s", detailsBean.getTeacher().getNickname(), detailsBean.getTeacher().getTeacher_tag()));
            }
        }
        tvPrice.setText(PriceUtil.getPriceTxt(detailsBean.getPay_price()));
        // Resets payPrice to the full price, which is the state the unchecked box corresponds to.
        payPrice = detailsBean.getPay_price();
        tvPriceTotal.setText(PriceUtil.getPriceTxt(payPrice));
        tvPriceBuy.setText(PriceUtil.getPriceBuilder(payPrice));
        // max_tui_bean must parse as a number here. A positive count shows the checkbox labelled
        // with the bean count and its value at ten per unit; otherwise the empty-beans notice is
        // shown instead.
        if (Double.parseDouble(detailsBean.getMax_tui_bean()) > 0) {
            cbBeans.setVisibility(View.VISIBLE);
            cbBeans.setText(String.format("%s" + "推豆可抵%s元", detailsBean.getMax_tui_bean(), ArithUtils.div(Double.parseDouble(detailsBean.getMax_tui_bean()), 10.0)));
        } else {
            tvBeansEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 152 closes this screen; any other result leaves it open.
        if (resultCode == Activity.RESULT_OK && requestCode == 152) {
            finish();
        }
    }
}
