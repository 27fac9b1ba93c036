/*
 * Shows one goods order and lets the user post a star rating and a text review for it, or shows an
 * existing review read-only. start passes orderId through the Intent, and initView reads it back.
 * setOthers sets the title and calls getData, which fetches the order detail and hands it to
 * setData. setData either locks the form around the saved review or enables submitting.
 * submitEvaluation checks the text, posts id, content and star, and closes the screen when the
 * server returns code 0.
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
import com.pridatec.middlepush.bean.OrderGoodsDetailsBean;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.utils.PriceUtil;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品评价
 */
public class OrderGoodsEvaluationActivity extends BaseActivity {

    /**
     * The order id comes from the launching Intent. It is 0 when the extra is missing, and that 0
     * is still sent in both requests.
     */
    int orderId;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic)
    RoundImageView ivPic;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_course_info)
    TextView tvCourseInfo;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.et_content)
    ShapeEditText etContent;
    @BindView(R.id.tv_submit)
    ShapeTextView tvSubmit;

    /**
     * Holds the detail from the last successful fetch. It stays null until getData succeeds, and
     * setData reads it.
     */
    OrderGoodsDetailsBean detailsBean;

    /**
     * Puts the id under the "orderId" key, which initView reads back with getIntExtra.
     */
    public static void start(Context mContext, int orderId) {
        Intent intent = new Intent(mContext, OrderGoodsEvaluationActivity.class);
        intent.putExtra("orderId", orderId);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_order_course_evaluation);

        orderId = getIntent().getIntExtra("orderId", 0);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText("发表评价");

        getData();
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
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

    //获取数据
    private void getData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        Observable<BaseModel<OrderGoodsDetailsBean>> data = RtRxOkHttp.getApiService()
                .getGoodsOrderDetail(RequestBodyUtil.createRequestBody(map));
        // dismissLoading runs first on every callback. When isOk is false nothing is shown here,
        // and a non-zero code shows the server's msg.
        RtRxOkHttp.getInstance().createRtRx(data, ((result, isOk, requestCode) -> {
            dismissLoading();
            if (isOk) {
                BaseModel<OrderGoodsDetailsBean> baseModel = (BaseModel<OrderGoodsDetailsBean>) result;
                if (baseModel.code == 0) {
                    detailsBean = baseModel.data;
                    setData();
                } else {
                    toastMsg(baseModel.msg);
                }
            }
        }));
    }

    private void setData() {
        // The goods block is optional; when it is absent, the image, title and price keep whatever
        // the layout shows. tvCourseInfo is never filled in.
        if (detailsBean.getGoods() != null) {
            App.setImage(this, detailsBean.getGoods().getCover(), ivPic);
            tvCourseTitle.setText(detailsBean.getGoods().getGoods_name());
            tvCoursePrice.setText(PriceUtil.getPriceBuilder(detailsBean.getGoods().getPrice()));
        }

        // An existing review means the order was already rated. The saved text and star count are
        // shown, and the rating bar, text field and button are all disabled so nothing can be
        // submitted again.
        if (detailsBean.getOrder_comment() != null) {
            etContent.setText(detailsBean.getOrder_comment().getContent());
            ratingBar.setStar(detailsBean.getOrder_comment().getStar());
            ratingBar.setClickable(false);
            tvSubmit.setText("已评价");
            etContent.setEnabled(false);
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setText("提交");
            tvSubmit.setEnabled(true);
        }

        // The button is made visible here in both branches, after its label and enabled state have
        // been decided.
        tvSubmit.setVisibility(View.VISIBLE);
    }

    //提交数据
    private void submitEvaluation() {
        // Empty text is rejected before the loading indicator appears, so no request is sent and
        // no dismissLoading is needed.
        if (EmptyUtil.isEmpty(etContent)) {
            toastMsg("请输入评价内容");
            return;
        }

        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        map.put("content", Utils.getText(etContent));
        // The cast truncates a fractional count; for example, 3.5 stars would be sent as 3.
        map.put("star", (int) ratingBar.getRatingCount());

        Observable<BaseModel> data = RtRxOkHttp.getApiService()
                .setOrderGoodsEvaluation(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(data, ((result, isOk, requestCode) -> {
            dismissLoading();
            if (isOk) {
                BaseModel baseModel = (BaseModel) result;
                // On success the screen closes without posting any event.
                if (baseModel.code == 0) {
                    toastMsg("评价成功");
                    finish();
                } else {
                    toastMsg(baseModel.msg);
                }
            }
        }));
    }
}
