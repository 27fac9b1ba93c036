/*
 * Serializable record of one offline course: its text, cover and url, money amounts kept as
 * strings, view, buyer, like, comment and share counts, enrollment and like flags, and the teacher
 * as a nested UserInfoBean. Java serialization of an instance with a non-null teacher succeeds
 * only if UserInfoBean is itself Serializable.
 */
package com.pridatec.middlepush.bean;

import java.io.Serializable;

public class CourseOffLineBean implements Serializable {
    /**
     * id : 75
     * name : 必定让你感动到心碎的少女稀饭
     * subtitle : asd
     * deposit_fee : 200
     * actual_views : 0
     * actual_buyers : 1
     * create_time : 2018-09-26 10:26:34
     * is_enroll : 0
     */

    private int id;
    private String name;
    private String cover;
    private String subtitle;
    /**
     * deposit_fee and price are strings, so an amount such as 200 reaches callers as text, with no
     * numeric parsing or rounding here.
     */
    private String deposit_fee;
    private int actual_views;
    private int actual_buyers;
    /**
     * create_time and create_time_tran are separate fields, and neither setter updates the other.
     */
    private String create_time;
    /**
     * is_enroll is an int flag; the sample shows 0, and nothing here limits it to 0 or 1.
     */
    private int is_enroll;
    private String url;
    private String price;
    private String create_time_tran;
    private int like_status; //点赞状态 1点赞 0不点赞
    private int comment_nums;//评论数量
    private int share_nums; //分享数量
    private int like_nums;//点赞数量
    /**
     * id : 1
     * name : asd
     * courses : 0
     * followers : 0
     * section : null
     * fb_section_time : null
     * user_level : 2
     */

    private UserInfoBean teacher;

    public String getCreate_time_tran() {
        return create_time_tran;
    }

    public void setCreate_time_tran(String create_time_tran) {
        this.create_time_tran = create_time_tran;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the raw like_status int; per the field comment 1 means liked and 0 not, but no other
     * value is rejected.
     */
    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    public int getComment_nums() {
        return comment_nums;
    }

    public void setComment_nums(int comment_nums) {
        this.comment_nums = comment_nums;
    }

    public int getShare_nums() {
        return share_nums;
    }

    public void setShare_nums(int share_nums) {
        this.share_nums = share_nums;
    }

    public int getLike_nums() {
        return like_nums;
    }

    /**
     * Counts and flags are independent: setLike_nums does not change like_status, and the reverse
     * holds too.
     */
    public void setLike_nums(int like_nums) {
        this.like_nums = like_nums;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDeposit_fee() {
        return deposit_fee;
    }

    public void setDeposit_fee(String deposit_fee) {
        this.deposit_fee = deposit_fee;
    }

    public int getActual_views() {
        return actual_views;
    }

    public void setActual_views(int actual_views) {
        this.actual_views = actual_views;
    }

    public int getActual_buyers() {
        return actual_buyers;
    }

    public void setActual_buyers(int actual_buyers) {
        this.actual_buyers = actual_buyers;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIs_enroll() {
        return is_enroll;
    }

    public void setIs_enroll(int is_enroll) {
        this.is_enroll = is_enroll;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the held reference itself, so changes made through it show in this course.
     */
    public UserInfoBean getTeacher() {
        return teacher;
    }

    public void setTeacher(UserInfoBean teacher) {
        this.teacher = teacher;
    }


}
