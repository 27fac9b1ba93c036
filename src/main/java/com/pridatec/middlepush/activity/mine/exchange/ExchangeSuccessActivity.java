/*
 * Confirms a finished exchange: back and again both close the screen, and the coupon view opens
 * CouponActivity on top of it.
 */
package com.pridatec.middlepush.activity.mine.exchange;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.mine.CouponActivity;
import com.pridatec.middlepush.base.BaseActivity;

public class ExchangeSuccessActivity extends BaseActivity{

    TextView tvTitle;

    @Override
    public void initView() {
        setContentView(R.layout.activity_exchange_success);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        tvTitle.setText("兑换成功");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Same as back: closing returns to the screen that started this one, such as
            // ExchangeCenterActivity, whose input was cleared after the submit.
            case R.id.tv_again:
                finish();
                break;
            case R.id.tv_coupon:
                startActivity(new Intent(this, CouponActivity.class));
                break;
        }
    }
}
