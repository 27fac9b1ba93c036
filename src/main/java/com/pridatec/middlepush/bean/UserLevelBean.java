/*
 * Holds the level page's answer in four private fields named after the JSON keys, with plain
 * getters and setters; a missing key leaves the Strings null and user_level 0.
 */
package com.pridatec.middlepush.bean;

/**
 * The user's level page (api/user/userLevel): who, which level, and the rules page.
 */
public class UserLevelBean {

    private String nickname;
    private String head_img;
    /**
     * An int, with no range checked here.
     */
    private int user_level;
    private String url; //等级说明H5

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

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
