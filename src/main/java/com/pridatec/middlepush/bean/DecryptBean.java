package com.pridatec.middlepush.bean;

/**
 * A decoded share link: what it points at (course / live / course_offline) and its id.
 */
public class DecryptBean {

    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
