/*
 * Holds a course as a list row, using field names that CourseDetailsBean also has, but with an int
 * id and without being Serializable. All fields are plain with getters and setters; the prices are
 * strings, so a caller picks the one that matches courseType and parses it.
 */
package com.pridatec.middlepush.bean;

/**
 * A course as it appears in lists (and inside orders): cover, prices by type, counts and teacher.
 */
public class CourseListBean {

    /**
     * An int here, while CourseDetailsBean keeps its id as a String.
     */
    private int id;
    private String name;
    private String cover;
    /**
     * Decides which of the three prices applies, but nothing here ties it to them.
     */
    private String courseType;
    private String price;
    private String vip_price;
    private String seckill_price;
    /**
     * Int counts, 0 when absent.
     */
    private int buyers;
    private int views;
    /**
     * Null until it is set.
     */
    private UserInfoBean teacher;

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

    public int getBuyers() {
        return buyers;
    }

    public void setBuyers(int buyers) {
        this.buyers = buyers;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public UserInfoBean getTeacher() {
        return teacher;
    }

    public void setTeacher(UserInfoBean teacher) {
        this.teacher = teacher;
    }
}
