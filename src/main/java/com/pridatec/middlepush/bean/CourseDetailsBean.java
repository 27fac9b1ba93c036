/*
 * Carries a course's details in one object: prices for each course type, the seckill window,
 * purchase and collection flags, the teacher and current user, and the lesson and offline-session
 * lists. Every field has a plain getter and setter and nothing is derived, so which price applies
 * is left to callers. Serializing it also serializes teacher, user and both lists, so each
 * non-null one must be serializable or writing the object fails.
 */
package com.pridatec.middlepush.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Course details and confirm-order data; Serializable, since the player and its fragments get it.
 */
public class CourseDetailsBean implements Serializable {

    /**
     * A String here, while CourseListBean keeps an int id.
     */
    private String id;
    private String name;
    private String cover;
    private String url; //课程介绍H5
    private String courseType; //free / vip / seckill ...
    /**
     * Prices are strings kept as given and must be parsed before any arithmetic.
     */
    private String price;
    private String vip_price;
    private String seckill_price;
    /**
     * Seconds, not milliseconds, so compare with System.currentTimeMillis() / 1000; 1,700,000,000
     * s is 1,700,000,000,000 ms.
     */
    private long seckill_start_time; //Unix时间（秒）
    private long seckill_end_time; //Unix时间（秒）
    /**
     * A string like the other prices, so it too must be parsed before any arithmetic.
     */
    private String pay_price; //应付金额
    private String max_tui_bean; //最多可用推豆
    private int views;
    private int buyers;
    /**
     * Ints rather than booleans, and 0 when never set.
     */
    private int is_buy;
    private int is_collect;
    private int lock; //1未购买，非试看课时锁定
    private UserInfoBean teacher;
    private UserInfoBean user; //当前用户
    /**
     * Null until set; the getters return the stored lists themselves.
     */
    private List<CourseDirectoryBean> course_list;
    private List<CourseOffLineBean> course_offline;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getSeckill_price() {
        return seckill_price;
    }

    public void setSeckill_price(String seckill_price) {
        this.seckill_price = seckill_price;
    }

    public long getSeckill_start_time() {
        return seckill_start_time;
    }

    public void setSeckill_start_time(long seckill_start_time) {
        this.seckill_start_time = seckill_start_time;
    }

    public long getSeckill_end_time() {
        return seckill_end_time;
    }

    public void setSeckill_end_time(long seckill_end_time) {
        this.seckill_end_time = seckill_end_time;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getMax_tui_bean() {
        return max_tui_bean;
    }

    public void setMax_tui_bean(String max_tui_bean) {
        this.max_tui_bean = max_tui_bean;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getBuyers() {
        return buyers;
    }

    public void setBuyers(int buyers) {
        this.buyers = buyers;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public UserInfoBean getTeacher() {
        return teacher;
    }

    public void setTeacher(UserInfoBean teacher) {
        this.teacher = teacher;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public List<CourseDirectoryBean> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<CourseDirectoryBean> course_list) {
        this.course_list = course_list;
    }

    public List<CourseOffLineBean> getCourse_offline() {
        return course_offline;
    }

    public void setCourse_offline(List<CourseOffLineBean> course_offline) {
        this.course_offline = course_offline;
    }
}
