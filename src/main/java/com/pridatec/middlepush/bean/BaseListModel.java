/*
 * Generic wrapper of code and msg plus a nested page holding count, auth and list.
 */
package com.pridatec.middlepush.bean;

import java.util.List;

public class BaseListModel<T> {

    public int code;
    public String msg;
    public DataBean<T> data;

    public static class DataBean<T> {

        public int count;
        public int auth;
        public List<T> list;

    }
}
