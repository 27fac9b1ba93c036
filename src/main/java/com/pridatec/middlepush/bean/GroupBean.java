/*
 * Holds one message-centre entry; the constructor fills only type and name, so group_id stays null
 * until setGroup_id is called.
 */
package com.pridatec.middlepush.bean;

/**
 * A message-centre entry: local (type 1 notices, 2 forum) or an offline-course group chat.
 */
public class GroupBean {

    private int type;
    private String name;
    /**
     * Only a setter fills this, so readers must allow null.
     */
    private String group_id; //融云群组id

    public GroupBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
