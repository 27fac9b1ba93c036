/*
 * Shows a countdown for a discount window with separate day, hour, minute and second boxes.
 * setTimeData counts toward the start time if it is still ahead, otherwise toward the end time,
 * otherwise shows an ended label with zeros. A one-second RxJava interval lowers countDownTime and
 * redraws the boxes through DateUtils.getTimesStr. Once the value reaches zero it stops and
 * notifies the status listener. Owners must call onDestroy or hide to stop a running ticker.
 */
package com.pridatec.middlepush.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellalin.mclibrary.utils.currency.DateUtils;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.utils.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DiscountTimeView extends LinearLayout {
    /**
     * Remaining count, first set from a target time minus TimeUtil.getNowTime() and then lowered
     * by one on each tick; setTimesTxt reads it.
     */
    long countDownTime;
    @BindView(R.id.tv_discount_info)
    TextView tvDiscountInfo;
    @BindView(R.id.tv_discount_day)
    ShapeTextView tvDiscountDay;
    @BindView(R.id.tv_discount_hour)
    ShapeTextView tvDiscountHour;
    @BindView(R.id.tv_discount_minutes)
    ShapeTextView tvDiscountMinutes;
    @BindView(R.id.tv_discount_seconds)
    ShapeTextView tvDiscountSeconds;
    /**
     * Optional; called once the count is no longer positive.
     */
    OnStatusListener onStatusListener;
    private Context mContext;
    /**
     * Subscription of the current ticker, replaced by each startTime call and disposed on new
     * data, at zero, or in onDestroy.
     */
    private Disposable disposable;
    long endTime;
    long startTime;

    public DiscountTimeView(Context context) {
        super(context);
        init(context);
    }

    public DiscountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context) {
        mContext = context;

        LayoutInflater.from(context)
                .inflate(R.layout.layout_course_details_discount, this);
        // Binding must follow inflate so the required ids exist among this view's children.
        ButterKnife.bind(this);
    }
    public void setTimeData(long startTime, long endTime) {
        this.endTime = endTime;
        this.startTime = startTime;

        // Stops any earlier ticker so that two intervals never decrement the same countDownTime.
        if (disposable!=null){
            disposable.dispose();
        }
        // Start is checked first, e.g. start ahead means a count to start, start passed with end
        // ahead means a count to end, both passed means ended.
        if (startTime>TimeUtil.getNowTime()) {
            countDownTime = startTime-TimeUtil.getNowTime();
            // The first tick arrives only after one second, so setTimesTxt below draws the
            // starting value at once.
            startTime();
            tvDiscountInfo.setText("距开始仅剩");
            setTimesTxt();
        } else if (endTime>TimeUtil.getNowTime())  {
            countDownTime = endTime-TimeUtil.getNowTime();
            startTime();
            tvDiscountInfo.setText("距结束仅剩");
            setTimesTxt();
        }else {
            // In this branch no ticker starts and the listener is not called.
            tvDiscountInfo.setText("已结束");
            tvDiscountDay.setText("00");
            tvDiscountHour.setText("00");
            tvDiscountMinutes.setText("00");
            tvDiscountSeconds.setText("00");
        }
    }
    private void startTime() {
        // observeOn puts each tick on the main thread, which the setText calls in doOnNext need.
        disposable = Observable.interval(1, 1, TimeUnit.SECONDS)

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(l -> {
                    // Each tick subtracts one, e.g. 3 becomes 2, 1, 0; at 0 setTimesTxt disposes
                    // the ticker and notifies the listener.
                    countDownTime -=1;
                    setTimesTxt();
                })
                .subscribe();
    }
    private void setTimesTxt() {
        if (countDownTime>0){
            // The four entries fill the day, hour, minute and second boxes in that order.
            String[] times = DateUtils.getTimesStr(countDownTime);
            tvDiscountDay.setText(times[0]);
            tvDiscountHour.setText(times[1]);
            tvDiscountMinutes.setText(times[2]);
            tvDiscountSeconds.setText(times[3]);
        }else {
            if (disposable!=null){
                disposable.dispose();
            }
            if (onStatusListener != null){
                onStatusListener.changeStatus();
            }
        }
    }
    public void hide(){
        onDestroy();
        setVisibility(GONE);
    }
    /**
     * Without this the interval keeps firing and updating the view after it is gone.
     */
    public void onDestroy(){
        if (disposable!=null){
            disposable.dispose();
        }
    }
    public interface OnStatusListener{
        void changeStatus();
    }
    public void setOnStatusListener(OnStatusListener onStatusListener) {
        this.onStatusListener = onStatusListener;
    }
}
