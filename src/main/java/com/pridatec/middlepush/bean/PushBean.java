/*
 * Three strings per push: title, content and value.
 */
package com.pridatec.middlepush.bean;

public class PushBean {
    public String title;
    public String content;
    public String value;
}
