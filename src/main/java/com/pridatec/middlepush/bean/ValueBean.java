package com.pridatec.middlepush.bean;

/**
 * A label and value row of an order's info list.
 */
public class ValueBean {

    private String key;
    private String value;

    public ValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
