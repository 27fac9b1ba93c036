/*
 * Holds the invite-link share data as four independent strings; nothing checks that url or cover
 * is a valid address, and any field left unset reads as null.
 */
package com.pridatec.middlepush.bean;

/**
 * The user's invite link with its share title, text and picture.
 */
public class MyLinkBean {

    private String url;
    private String title;
    private String desc;
    private String cover;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
