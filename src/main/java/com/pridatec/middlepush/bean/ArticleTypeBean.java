/*
 * Plain holder pairing a numeric id with a display name.
 */
package com.pridatec.middlepush.bean;

public class ArticleTypeBean {
    public int id;
    public String name;
}
