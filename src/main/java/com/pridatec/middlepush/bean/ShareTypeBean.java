/*
 * Holds one share target, with all three values set by the constructor, so a new instance is never
 * half-built.
 */
package com.pridatec.middlepush.bean;

/**
 * A share target of the share dialog: id, label and icon resource.
 */
public class ShareTypeBean {

    private int id;
    private String name;
    /**
     * The icon is an int, not an image address, so it is passed on as a number.
     */
    private int icon;

    public ShareTypeBean(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
