/*
 * Three values per record: desc text, an int tui_bean amount and create_time kept as a string.
 */
package com.pridatec.middlepush.bean;

/**
 * One exchange record: what was exchanged, the beans it took, and when.
 */
public class ExchangeRecordBean {

    private String desc;
    /**
     * Whole-number amount; an int here, whereas UserCenterBean holds its tui_bean as a decimal
     * string.
     */
    private int tui_bean;
    private String create_time;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTui_bean() {
        return tui_bean;
    }

    public void setTui_bean(int tui_bean) {
        this.tui_bean = tui_bean;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
