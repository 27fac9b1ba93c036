package com.pridatec.middlepush.bean;

/**
 * A review of a course or goods (also an order's own review): author, text, time and stars.
 */
public class CourseEvaluationBean {

    private UserInfoBean user;
    private String content;
    private String time;
    private int star;

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
