package com.pridatec.middlepush.bean;

/**
 * An address from the server (H5 page, share link), with the bean amount of the new-user gift.
 */
public class UrlBean {

    private String url;
    private String tuidou;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTuidou() {
        return tuidou;
    }

    public void setTuidou(String tuidou) {
        this.tuidou = tuidou;
    }
}
