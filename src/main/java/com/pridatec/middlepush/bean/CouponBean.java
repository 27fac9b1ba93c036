/*
 * A plain holder for a coupon with getters and setters. Since status is a free string, callers
 * must compare it against the exact texts.
 */
package com.pridatec.middlepush.bean;

/**
 * A coupon of the user: amount, expiry and its status text (待使用 / 已使用 / 已过期).
 */
public class CouponBean {

    private int id;
    private double price;
    /**
     * A string kept as given; nothing here parses it or compares it with the current time.
     */
    private String end_time;
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
