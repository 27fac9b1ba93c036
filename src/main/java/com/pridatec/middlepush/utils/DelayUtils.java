/*
 * Fires one callback on the main thread after a delay. Every start call first cancels any pending
 * run, so only the most recent timer fires.
 */
package com.pridatec.middlepush.utils;

import android.os.Handler;
import android.os.Looper;

public class DelayUtils implements Runnable{
    /**
     * 计时完成回调
     */
    public TimeCallBack timeCallBack;
    /**
     * 发布主线程handler
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public  interface  TimeCallBack{
        void onTimeEnd();
    }

    @Override
    public void run() {
        // With no callback set, the timer still fires but does nothing.
        if (timeCallBack != null) {
            timeCallBack.onTimeEnd();
        }
    }

    /**
     * 设置回调场景值
     * @param timeCallBack 数据回调
     */
    public void setTimeCallBack(TimeCallBack timeCallBack){
           this.timeCallBack = timeCallBack;
    }

    /**
     * 开始计时
     * @param timeSecond 延时的秒数
     */
    public void start(int timeSecond){
        handler.removeCallbacks(this);
        // The seconds are converted to milliseconds in int arithmetic, so 5 gives 5000.
        handler.postDelayed(this, timeSecond * 1000);
    }

    /**
     * 解决流程式加载
     * @param timeSecond 延时的毫秒数
     */
    public void startFloat(long timeSecond){
        handler.removeCallbacks(this);
        handler.postDelayed(this, timeSecond);
    }
}
