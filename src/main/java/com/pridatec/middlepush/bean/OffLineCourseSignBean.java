/*
 * Sign-in record for an offline course: its own id, the course id, sign_time as a string, and the
 * nested CourseOffLineBean.
 */
package com.pridatec.middlepush.bean;

public class OffLineCourseSignBean {

    /**
     * id : 3
     * course_offline_id : 78
     * sign_time : 2018-11-22 13:34:38
     */

    private int id;
    /**
     * course_offline_id and course_offline are set independently; nothing here checks that the
     * nested course's id matches this number, 78 in the sample.
     */
    private int course_offline_id;
    private String sign_time;
    private CourseOffLineBean course_offline;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourse_offline_id() {
        return course_offline_id;
    }

    public void setCourse_offline_id(int course_offline_id) {
        this.course_offline_id = course_offline_id;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public CourseOffLineBean getCourse_offline() {
        return course_offline;
    }

    public void setCourse_offline(CourseOffLineBean course_offline) {
        this.course_offline = course_offline;
    }

}
