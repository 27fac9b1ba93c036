package com.pridatec.middlepush.bean;

/**
 * An Alipay order: the signed order string handed to PayTask.
 */
public class AliPayBean {

    private String payment;

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }
}
