/*
 * Holds share content as four independent strings with no checks or defaults; unset fields read
 * null, so the sender must handle a missing url, title, desc or logo.
 */
package com.pridatec.middlepush.bean;

/**
 * What a share sends: link, title, text and logo picture.
 */
public class ShareBean {

    private String url;
    private String title;
    private String desc;
    private String logo;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
