package com.sellalin.mclibrary.views;

import android.os.CountDownTimer;

/**
 * A countdown of whole seconds (for "resend code" buttons): every interval the callback gets the
 * seconds left, at the end onFinish. onFinish may also be called directly to end the count early
 * in the UI; cancel stops the ticks.
 */
public class CountDown extends CountDownTimer {

    public interface CountDownCallback {
        /**
         * @param millisUntilFinished the seconds left
         */
        void ongoingCallback(long millisUntilFinished);

        void onFinish();
    }

    private final CountDownCallback callback;

    /**
     * @param totalSeconds    length of the count
     * @param intervalSeconds time between two ticks
     */
    public CountDown(long totalSeconds, long intervalSeconds, CountDownCallback callback) {
        super(totalSeconds * 1000, intervalSeconds * 1000);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (callback != null) callback.ongoingCallback((millisUntilFinished + 500) / 1000);
    }

    @Override
    public void onFinish() {
        if (callback != null) callback.onFinish();
    }
}
