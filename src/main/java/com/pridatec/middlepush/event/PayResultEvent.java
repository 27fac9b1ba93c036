package com.pridatec.middlepush.event;

/**
 * Outcome of a payment ("alipay" or "wechat"): sta 1 paid, 2 failed, 3 in progress, 4 cancelled.
 */
public class PayResultEvent {
    private final String payType;
    private final int sta;

    public PayResultEvent(String payType, int sta) {
        this.payType = payType;
        this.sta = sta;
    }

    public int getSta() {
        return sta;
    }
}
