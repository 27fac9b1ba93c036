/*
 * Shows the details of one publicity order, fetched from the server by id. start puts the id in
 * the intent, and initView sets the layout and reads it back. setOthers sets the title and calls
 * getData, which posts {"id": orderId} and, when the reply's code is 0, passes its data to
 * showData to fill the text views and the course image. The view fields are filled from the layout
 * by PublicityOrderDetailsActivity$$ViewBinder, which also routes the back button to
 * onViewClicked.
 */
package com.pridatec.middlepush.activity.mine.publicity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.RoundImageView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.PublicityOrderDetails;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PublicityOrderDetailsActivity extends BaseActivity {
    RoundImageView ivPic;
    TextView tvTitle;
    TextView tvCourseTitle;
    TextView tvCourseInfo;
    TextView tvCoursePrice;
    TextView tvCommissionAmount;
    TextView tvCommissionRatio;
    TextView tvOrderNumber;
    TextView tvOrderSource;
    TextView tvPayTime;
    TextView tvSettlementDay;
    TextView tvPayType;
    TextView tvPayNumber;

    /**
     * Order id taken from the "orderId" intent extra; 0 when the activity was started without it.
     */
    int orderId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_publicity_order_details);
        // The key must match the one used in start; with no extra the default 0 is sent as the id.
        orderId = getIntent().getIntExtra("orderId", 0);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        // Needs the view fields to be bound already, or tvTitle is null here.
        tvTitle.setText("订单详情");
        getData();
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        Observable<BaseModel<PublicityOrderDetails>> orderDetails = RtRxOkHttp.getApiService().getPublicityOrderDetails(
                RequestBodyUtil.createRequestBody(params));
        // The result handler shows data only when the reply's code is 0; any other code leaves the
        // screen empty with no message.
        RtRxOkHttp.getInstance().createRtRx(orderDetails
                , (o, isSuccess, requestType) -> {
                    BaseModel<PublicityOrderDetails> model = (BaseModel<PublicityOrderDetails>) o;
                    if (model.code == 0) {
                        PublicityOrderDetails detailsData = model.data;
                        showData(detailsData);
                    }
                }
                , 1);
    }

    /**
     * Course, cover, name and teacher all come from detailsData.getCourse(); the teacher line is
     * skipped when there is no teacher.
     */
    private void showData(PublicityOrderDetails detailsData) {
        App.setImage(this, detailsData.getCourse().getCover(), ivPic);
        tvCourseTitle.setText(detailsData.getCourse().getName());
        if (detailsData.getCourse().getTeacher()!=null){
            // With name "A" and an empty tag the line reads "A"; with tag "B" it reads "A ｜ B".
            if (EmptyUtil.isEmpty(detailsData.getCourse().getTeacher().getTeacher_tag())){
                tvCourseInfo.setText(String.format("%s", detailsData.getCourse().getTeacher().getName()));
            }else {
                tvCourseInfo.setText(String.format("%s ｜ %s", detailsData.getCourse().getTeacher().getName(), detailsData.getCourse().getTeacher().getTeacher_tag()));
            }
        }
        tvCoursePrice.setText(String.format("¥ %s", detailsData.getOrder_price()));
        tvCommissionAmount.setText(String.format("¥ %s", detailsData.getPrice()));
        // The rate is shown with a percent sign appended, so a rate of 15 shows "15%".
        tvCommissionRatio.setText(detailsData.getRate()+"%");
        tvOrderNumber.setText(detailsData.getOrder_no());
        tvOrderSource.setText(detailsData.getOrigin());
        tvPayTime.setText(detailsData.getPay_time());
        tvPayType.setText(detailsData.getPay_type());
        tvPayNumber.setText(detailsData.getLiushuihao());

    }

    /**
     * Called by the bound back button; closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * Entry point for opening this screen; it writes the id under the same "orderId" key that
     * initView reads.
     */
    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, PublicityOrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
}
