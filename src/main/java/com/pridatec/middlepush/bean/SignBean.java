package com.pridatec.middlepush.bean;

import java.util.List;

/**
 * Check-in state: beans per check-in, whether today is done and the days checked in.
 */
public class SignBean {

    private int sign_bean; //签到奖励推豆
    private boolean is_sign; //今日是否已签到
    private List<DayListBean> day_list;

    public int getSign_bean() {
        return sign_bean;
    }

    public void setSign_bean(int sign_bean) {
        this.sign_bean = sign_bean;
    }

    public boolean isIs_sign() {
        return is_sign;
    }

    public void setIs_sign(boolean is_sign) {
        this.is_sign = is_sign;
    }

    public List<DayListBean> getDay_list() {
        return day_list;
    }

    public void setDay_list(List<DayListBean> day_list) {
        this.day_list = day_list;
    }

    /**
     * One day of the check-in calendar (date as yyyy-MM-dd).
     */
    public static class DayListBean {

        private String date;
        private boolean is_sign;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isIs_sign() {
            return is_sign;
        }

        public void setIs_sign(boolean is_sign) {
            this.is_sign = is_sign;
        }
    }
}
