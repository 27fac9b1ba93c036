/*
 * Holds one commission row as plain mutable state; nothing here links price, order_price and rate.
 */
package com.pridatec.middlepush.bean;

/**
 * A commission order of the promotion list.
 */
public class PublicityOrderBean {

    private int id;
    private String order_no;
    private CourseListBean course;
    private UserInfoBean teacher;
    /**
     * Stored as given, not computed: with order_price 100 and rate 10, this class still never
     * works out a commission of 10, and price holds only what was set.
     */
    private String price; //佣金
    private String order_price;
    private String rate; //佣金比例
    /**
     * A String, unlike the int status of GoodListBean, so it must be compared as text.
     */
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public CourseListBean getCourse() {
        return course;
    }

    public void setCourse(CourseListBean course) {
        this.course = course;
    }

    public UserInfoBean getTeacher() {
        return teacher;
    }

    public void setTeacher(UserInfoBean teacher) {
        this.teacher = teacher;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
