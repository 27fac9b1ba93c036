/*
 * Holds the withdrawal page's answer in private fields named after the JSON keys, with getters and
 * setters that pass values through.
 */
package com.pridatec.middlepush.bean;

/**
 * Withdrawal page data: balance, which payout accounts are bound and the rules page.
 */
public class WithdrawBean {

    /**
     * Parsed from JSON into a double; 0 when the key is absent.
     */
    private double balance;
    /**
     * Bind flags are ints that callers compare themselves; 0 when the key is missing.
     */
    private int wechat_bind; //1已绑定
    private int alipay_bind; //1已绑定
    private String url; //提现说明

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getWechat_bind() {
        return wechat_bind;
    }

    public void setWechat_bind(int wechat_bind) {
        this.wechat_bind = wechat_bind;
    }

    public int getAlipay_bind() {
        return alipay_bind;
    }

    public void setAlipay_bind(int alipay_bind) {
        this.alipay_bind = alipay_bind;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
