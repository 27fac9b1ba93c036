/*
 * Holds one savings entry as plain mutable state; course and teacher are separate nested objects,
 * each null until set.
 */
package com.pridatec.middlepush.bean;

/**
 * One entry of the VIP savings bill: the course bought and the amount saved.
 */
public class SaveMoneyBean {

    private CourseListBean course;
    private UserInfoBean teacher;
    /**
     * The saved amount as text; nothing here derives it from course prices or sums entries, so a
     * bill total must be added up by the reader.
     */
    private String save_price;
    private String create_time;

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

    public String getSave_price() {
        return save_price;
    }

    public void setSave_price(String save_price) {
        this.save_price = save_price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
