/*
 * Groups one order with its course and teacher: a CourseListBean, a UserInfoBean and an OrderBean,
 * each null until its setter runs.
 */
package com.pridatec.middlepush.bean;

public class OrderDetailsBean {

    private CourseListBean course;
    private UserInfoBean teacher;
    private OrderBean order;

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

    /**
     * Returns the held reference itself.
     */
    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }
}
