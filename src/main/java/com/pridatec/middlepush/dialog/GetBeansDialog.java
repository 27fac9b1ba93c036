/*
 * A dialog that tells the user how many beans they have been given and opens the screen to receive
 * them. When it is created it requests a UrlBean from the API. On success it stores the bean and
 * writes the amount into the text with a highlight. The confirm button passes that stored bean to
 * ReceiveBeansActivity.
 */
package com.pridatec.middlepush.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.login.ReceiveBeansActivity;
import com.pridatec.middlepush.base.BaseDialog;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.UrlBean;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class GetBeansDialog extends BaseDialog {

    private TextView tvInfo;
    /**
     * Stays null until the request returns code 0, and it is never cleared after that.
     */
    UrlBean urlBean;
    public GetBeansDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_beans);
        setWindowData(17, false);
        setCanceledOnTouchOutside(false);
        tvInfo = findViewById(R.id.tv_info);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // If the request has not succeeded, a tap does nothing and the dialog stays open.
            if (urlBean==null){
                return;
            }
            ReceiveBeansActivity.start(getContext(),urlBean);
            dismiss();
        });
        getData();
    }

    private void getData() {
        Map<String, String> mParams = new HashMap<>();

        // The request body is built from an empty parameter map.
        Observable api = RtRxOkHttp.getApiService().getTuiBeansUrl(RequestBodyUtil.createRequestBody(mParams));

        RtRxOkHttp.getInstance().createRtRx(api, (object, isSuccess, flag) -> {
            if (isSuccess) {
                BaseModel mBaseModel = (BaseModel) object;
                // Any other code, or a failed request, leaves urlBean and the text unchanged.
                if (mBaseModel.code == 0) {
                    urlBean = (UrlBean) mBaseModel.data;
                    setInfo(((UrlBean) mBaseModel.data).getTuidou());
                }
            }
        });
    }
    public void setInfo(String date) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(String.format("恭喜您获赠 %s 推豆\n快去领取使用吧", date));
        // The prefix "恭喜您获赠 " is 6 characters long, so the range covers exactly the amount. For
        // "100" the range is 6 to 9.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.yellow_ffe02d)), 6, 6 + date.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), 6, 6 + date.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.setText(spannableStringBuilder);
    }
}
