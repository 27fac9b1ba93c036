/*
 * Holds one ledger line as plain mutable state.
 */
package com.pridatec.middlepush.bean;

/**
 * One line of the beans ledger: what happened, when, and the change.
 */
public class TuiBeansUseBean {

    private String desc;
    private String create_time;
    /**
     * The change is a signed int and nothing here restricts its sign, so both -5 and 5 can be
     * stored.
     */
    private int change_bean;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getChange_bean() {
        return change_bean;
    }

    public void setChange_bean(int change_bean) {
        this.change_bean = change_bean;
    }
}
