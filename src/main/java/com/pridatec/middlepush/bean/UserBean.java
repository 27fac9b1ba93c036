/*
 * Plain holder for a short user record: private fields named after the JSON keys, each with a
 * getter and setter that read or write it unchanged. Nothing is checked or derived, so a missing
 * key leaves a String null and an int 0.
 */
package com.pridatec.middlepush.bean;

/**
 * Short user info (api/common/getUserInfo, chat-room messages): name, avatar and badges.
 */
public class UserBean {

    private int id;
    private String nickname;
    private String head_img;
    /**
     * Teacher, VIP and level are kept as ints, not booleans, so whatever number the server sends
     * passes through as is.
     */
    private int is_teacher;
    private int is_vip;
    private int user_level;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getIs_teacher() {
        return is_teacher;
    }

    public void setIs_teacher(int is_teacher) {
        this.is_teacher = is_teacher;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }
}
