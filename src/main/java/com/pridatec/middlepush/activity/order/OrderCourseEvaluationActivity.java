/*
 * Shows one course order's details and lets the user post a star rating and a text review, or
 * shows an existing review read-only. start puts the order id in the intent, and initView reads it
 * back. setOthers sets the title and requests the order detail, and the response callback fills
 * the views through setData. A submit click sends id, content and star, and the screen closes when
 * the server answers with code 0.
 */
package com.pridatec.middlepush.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.RatingBar;
import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeEditText;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.OrderDetailsBean;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.utils.PriceUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OrderCourseEvaluationActivity extends BaseActivity {

    int orderId;
    TextView tvTitle;
    RoundImageView ivPic;
    TextView tvCourseTitle;
    TextView tvCourseInfo;
    TextView tvCoursePrice;
    RatingBar ratingBar;
    ShapeEditText etContent;
    ShapeTextView tvSubmit;

    /**
     * The id travels in the "orderId" extra, which initView reads back under the same key.
     */
    public static void start(Context context, int orderId) {
        Intent starter = new Intent(context, OrderCourseEvaluationActivity.class);
        starter.putExtra("orderId", orderId);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_order_course_evaluation);
        // A missing extra yields 0, and that id is then sent in both the detail and submit
        // requests.
        orderId = getIntent().getIntExtra("orderId", 0);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("发表评价");

        getData();
    }

    @Override
    public void setListener() {

    }

    /**
     * Called by the bound click listeners for iv_back and tv_submit; any other id falls through
     * with no action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:

                finish();
                break;
            case R.id.tv_submit:

                submitEvaluation();
                break;
        }
    }

    /**
     * Holds the detail from the last successful load.
     */
    OrderDetailsBean detailsBean;

    private void getData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        Observable observable = RtRxOkHttp
                .getApiService().getCourseOrderDetail(RequestBodyUtil.createRequestBody(map));


        // The callback dismisses loading before branching, so the indicator closes on both
        // outcomes. On failure nothing further is shown here, and errType is not used.
        RtRxOkHttp.getInstance().createRtRx(observable, (result, success, errType) -> {

            dismissLoading();
            if (!success) {
                return;
            }

            BaseModel baseModel = (BaseModel) result;
            // Code 0 marks success; any other code shows the server's msg as a toast.
            if (baseModel.code == 0) {
                detailsBean = (OrderDetailsBean) baseModel.data;
                setData((OrderDetailsBean) baseModel.data);
            } else {
                toastMsg(baseModel.msg);
            }
        });
    }

    private void setData(OrderDetailsBean bean) {
        // The course and teacher sections are each skipped when absent, which leaves those views
        // as the layout set them.
        if (bean.getCourse() != null) {
            App.setImage(this, bean.getCourse().getCover(), ivPic);
            tvCourseTitle.setText(bean.getCourse().getName());
            tvCoursePrice.setText(PriceUtil.getPriceBuilder(bean.getCourse().getPrice()));
        }
        if (bean.getTeacher() != null) {
            // With nickname A and tag B the line reads "A ｜ B"; with an empty tag it shows only A.
            if (EmptyUtil.isEmpty(bean.getTeacher().getTeacher_tag())) {
                tvCourseInfo.setText(String.format("%s", bean.getTeacher().getNickname()));
            } else {
                tvCourseInfo.setText(String.format("%s ｜ %s", bean.getTeacher().getNickname(), bean.getTeacher().getTeacher_tag()));
            }
        }
        // An existing comment is shown read-only
        if (bean.getOrder().getOrder_comment() != null) {
            etContent.setText(bean.getOrder().getOrder_comment().getContent());
            ratingBar.setStar(bean.getOrder().getOrder_comment().getStar());
            // The rating bar, text input and submit view are all disabled so a stored review
            // cannot be edited or sent again.
            ratingBar.setClickable(false);
            tvSubmit.setText("已评价");
            etContent.setEnabled(false);
            tvSubmit.setEnabled(false);
        } else {
            // With no prior review, submit gets its normal label and is enabled so a first review
            // can be posted.
            tvSubmit.setText("提交");
            tvSubmit.setEnabled(true);
        }

        // Submit is made visible here after the data is applied, whichever branch ran.
        tvSubmit.setVisibility(View.VISIBLE);
    }


    private void submitEvaluation() {
        // Empty input stops here, before any loading indicator or request.
        if (EmptyUtil.isEmpty(etContent)) {
            toastMsg("请输入评价内容");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        map.put("content", Utils.getText(etContent));
        // The star value is cast to int for the request, so any fractional part of the rating
        // count is dropped.
        map.put("star", (int) ratingBar.getRatingCount());
        Observable observable = RtRxOkHttp
                .getApiService().setOrderCourseEvaluation(RequestBodyUtil.createRequestBody(map));


        RtRxOkHttp.getInstance().createRtRx(observable, (result, success, errType) -> {

            dismissLoading();
            if (!success) {
                return;
            }

            BaseModel baseModel = (BaseModel) result;
            // On success the screen closes; the order detail is not reloaded here.
            if (baseModel.code == 0) {
                toastMsg("评价成功");
                finish();
            } else {
                toastMsg(baseModel.msg);
            }
        });
    }
}
