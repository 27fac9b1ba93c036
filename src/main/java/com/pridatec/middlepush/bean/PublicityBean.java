/*
 * Holds the promotion summary as plain mutable state with no derived values.
 */
package com.pridatec.middlepush.bean;

/**
 * Promotion overview: group level, earnings, team and order counts and the explanation text.
 */
public class PublicityBean {

    /**
     * Unset reads 0, the same as the first listed level, so an empty bean cannot be told from the
     * lowest level.
     */
    private int group_level; //0推广员 1小团长 2团长
    /**
     * Earnings are text, so no sum or rounding happens here; the two counts beside it are ints.
     */
    private String income;
    private int group_nums;
    private int order_nums;
    private String desc;

    public int getGroup_level() {
        return group_level;
    }

    public void setGroup_level(int group_level) {
        this.group_level = group_level;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
