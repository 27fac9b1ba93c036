/*
 * Vip plan option held as six strings: price, days, day_price and type_text, with origin_price and
 * origin_day_price beside them.
 */
package com.pridatec.middlepush.bean;

public class VipBean {

    /**
     * price : 1.00
     * days : 31
     */

    private String price;
    private String days;
    private String day_price;
    private String origin_price;
    private String origin_day_price;
    private String type_text;

    /**
     * The origin pair is stored separately from price and day_price, and no setter for one pair
     * changes the other.
     */
    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getOrigin_day_price() {
        return origin_day_price;
    }

    public void setOrigin_day_price(String origin_day_price) {
        this.origin_day_price = origin_day_price;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public String getDay_price() {
        return day_price;
    }

    public void setDay_price(String day_price) {
        this.day_price = day_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }
}
