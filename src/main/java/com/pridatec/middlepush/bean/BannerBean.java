package com.pridatec.middlepush.bean;

/**
 * One banner entry. The type value decides how the value link is used.
 */
public class BannerBean {

    public int id;//	ID
    public String name;//	标题
    public String img;//	图片
    public String value;//	跳转链接
    public int type;//	1.banner内链，2.banner外链，3广告类型
}
