/*
 * Daily check-in screen that loads the user's sign-in status and bean count, marks signed days on
 * a month calendar, and lets the user sign in for today. On startup the calendar gets a today mark
 * and is made non-selectable, and the month label is set. getUserSignInfo then fetches a SignBean,
 * which setSignData turns into the button state and the calendar marks. Tapping the sign-in button
 * runs submitSign. On success, addSignData marks today as signed and shows a dialog with the bean
 * count held in signBean from the earlier fetch.
 */
package com.pridatec.middlepush.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sellalin.mclibrary.activity.WebActivity;
import com.sellalin.mclibrary.utils.currency.DateUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.SignBean;
import com.pridatec.middlepush.dialog.SignInSuccessDialog;
import com.pridatec.middlepush.http.HttpUtils;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SignInActivity extends BaseActivity {
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_beans_num)
    TextView tvBeansNum;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    /**
     * Last status loaded from the server. It stays null until getUserSignInfo succeeds, and
     * addSignData checks for that before reading the bean count.
     */
    SignBean signBean;


    @Override
    public void initView() {
        setContentView(R.layout.activity_sign_in);
        blackFontStatusBar = false;
    }


    @Override
    public void setListener() {
        initCalender();
    }

    @Override
    public void setOthers() {
        // The label uses the calendar view's current month, so it follows the device date rather
        // than any server data.
        tvMonth.setText(String.format("签到日历 (%s月)", mCalendarView.getCurMonth()));
        getUserSignInfo();
    }

    @OnClick({R.id.iv_back, R.id.tv_sign_in, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sign_in:
                submitSign();
                break;
            case R.id.iv_right:
                // The rules page address is looked up under the key sign and opened in WebActivity
                // once the callback delivers it.
                HttpUtils.getH5UrlIndex("sign", o -> startActivity(new Intent(SignInActivity.this, WebActivity.class)
                        .putExtra("url", (String) o)
                        .putExtra("title", "签到规则")));
                break;
        }
    }

    private void getUserSignInfo() {
        // The request body is built from an empty map. The loading indicator is dismissed on every
        // outcome, including a failed request, before the result is inspected.
        showLoading();
        Map<String, Object> request = new HashMap<>();
        Observable observable = RtRxOkHttp.getApiService().getUserSignInfo(RequestBodyUtil.createRequestBody(request));
        RtRxOkHttp.getInstance().createRtRx(observable, (object, isSuc, whereFrom) -> {
            dismissLoading();
            if (isSuc) {
                BaseModel bm = (BaseModel) object;
                if (bm.code == 0) {
                    // Kept so that addSignData can show the bean count later without a second
                    // request.
                    signBean = (SignBean) bm.data;
                    setSignData((SignBean) bm.data);
                } else toastMsg(bm.msg);
            }
        });
    }

    private void setSignData(SignBean signBean) {
        tvBeansNum.setText(String.valueOf(signBean.getSign_bean()));
        // The button text and its enabled state both follow is_sign, so a day already signed
        // cannot be submitted again from this screen.
        if (signBean.isIs_sign()) {
            tvSignIn.setText("今日已签到");
            tvSignIn.setEnabled(false);
        } else {
            tvSignIn.setText("立即签到");
            tvSignIn.setEnabled(true);
        }

        Map<String, Calendar> map = new HashMap<>();
        // Only entries flagged as signed become marks, and the rest are skipped. Because the map
        // is keyed by each day's string form, duplicate dates collapse into one mark.
        for (SignBean.DayListBean dayBean : signBean.getDay_list()) {
            if (dayBean.isIs_sign()) {
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.setTime(DateUtils.str2Date(dayBean.getDate(), DateUtils.FORMAT_Y_M_D));
                // java.util.Calendar counts months from 0, hence the +1: a MONTH of 2 is stored as
                // month 3. The key and the value are two identical Calendar objects, and the key
                // is the string form of one of them.
                map.put(getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1,
                        calendar.get(java.util.Calendar.DAY_OF_MONTH), 0xFF777777, "签").toString(),
                        getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1,
                                calendar.get(java.util.Calendar.DAY_OF_MONTH), 0xFF777777, "签"));
            }
        }
        mCalendarView.addSchemeDate(map);
    }

    private void submitSign() {
        // Disabled for the duration of the request so repeated taps cannot send a second
        // submission.
        tvSignIn.setEnabled(false);
        showLoading();
        Map<String, Object> request = new HashMap<>();
        Observable observable = RtRxOkHttp.getApiService().submitUserSign(RequestBodyUtil.createRequestBody(request));
        RtRxOkHttp.getInstance().createRtRx(observable, (object, isSuc, whereFrom) -> {
            // Re-enabled on every outcome first. On success addSignData disables it again, so the
            // button ends disabled only when the sign-in was accepted.
            tvSignIn.setEnabled(true);
            dismissLoading();
            if (isSuc) {
                BaseModel bm = (BaseModel) object;
                if (bm.code == 0) {
                    addSignData();
                } else toastMsg(bm.msg);
            }
        });
    }

    private void addSignData() {
        // Updates the screen locally instead of fetching again. Today's date comes from the
        // calendar view and gets the same signed mark that setSignData draws.
        tvSignIn.setEnabled(false);
        tvSignIn.setText("今日已签到");
        mCalendarView.clearSingleSelect();
        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();
        int day = mCalendarView.getCurDay();
        Map<String, Calendar> map = new HashMap<>();
        map.put(getSchemeCalendar(year, month, day, 0xFF777777, "签").toString(),
                getSchemeCalendar(year, month, day, 0xFF777777, "签"));
        mCalendarView.addSchemeDate(map);
        SignInSuccessDialog signInSuccessDialog = new SignInSuccessDialog(this);
        signInSuccessDialog.show();
        // The count comes from the status loaded earlier, not from the submit response. If that
        // load never succeeded, the dialog is shown without a count.
        if (signBean != null) signInSuccessDialog.setBeansNum(signBean.getSign_bean());
    }

    private void initCalender() {
        Map<String, Calendar> map = new HashMap<>();
        // Today's year, month and day all come from the calendar view, whose month is already
        // 1-based, so no +1 is needed here.
        map.put(getSchemeCalendar(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay(),
                0xFF777777, "今").toString(),
                getSchemeCalendar(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay(),
                        0xFF777777, "今"));
        mCalendarView.addSchemeDate(map);
        // Intercept every date so the calendar only displays sign-in marks
        mCalendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                return true;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

            }
        });
    }

    /**
     * Builds a date mark with the given colour and text. The month must be in the view's 1-based
     * form, and callers use one object as the value and the string form of an identical one as the
     * key.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }
}
