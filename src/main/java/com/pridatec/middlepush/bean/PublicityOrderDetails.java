/*
 * Holds one opened commission order as plain mutable state; every field is a String apart from the
 * nested course, and nothing is computed from the amounts.
 */
package com.pridatec.middlepush.bean;

/**
 * A commission order as opened: course, amounts, rate and the payment record.
 */
public class PublicityOrderDetails {

    /**
     * Null until set; unlike PublicityOrderBean there is no teacher field, so teacher details are
     * not available from this object.
     */
    private CourseListBean course;
    private String order_no;
    private String order_price;
    /**
     * The commission is stored as given; nothing derives it from order_price and rate.
     */
    private String price; //佣金
    private String rate; //佣金比例
    private String origin; //订单来源
    private String pay_time;
    /**
     * A String here, unlike the int pay_type of OrderBean, so code reading both cannot share one
     * comparison.
     */
    private String pay_type;
    private String liushuihao; //流水号

    public CourseListBean getCourse() {
        return course;
    }

    public void setCourse(CourseListBean course) {
        this.course = course;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getLiushuihao() {
        return liushuihao;
    }

    public void setLiushuihao(String liushuihao) {
        this.liushuihao = liushuihao;
    }
}
