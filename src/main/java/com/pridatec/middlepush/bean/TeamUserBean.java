/*
 * Holds one team member as plain mutable state with no checks or derived values; unset ints read 0
 * and unset strings null.
 */
package com.pridatec.middlepush.bean;

/**
 * A member of the user's promotion team.
 */
public class TeamUserBean {

    /**
     * group_level, group_nums, order_nums and income repeat the shape of PublicityBean but are
     * separate fields on each member, and nothing here adds members' figures into a total.
     */
    private int id;
    private String nickname;
    private String head_img;
    /**
     * user_level and group_level are two separate ints; nothing here maps one to the other.
     */
    private int user_level;
    private String create_time;
    private int group_level;
    private int group_nums;
    private int order_nums;
    /**
     * Text, like PublicityBean.income, so adding members' earnings needs parsing first.
     */
    private String income;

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

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getGroup_level() {
        return group_level;
    }

    public void setGroup_level(int group_level) {
        this.group_level = group_level;
    }

    public int getGroup_nums() {
        return group_nums;
    }

    public void setGroup_nums(int group_nums) {
        this.group_nums = group_nums;
    }

    public int getOrder_nums() {
        return order_nums;
    }

    public void setOrder_nums(int order_nums) {
        this.order_nums = order_nums;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }
}
