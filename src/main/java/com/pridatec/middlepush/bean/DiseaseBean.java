/*
 * Groups courses under one sub-category name; getList returns the stored list itself, which is
 * null until it is set.
 */
package com.pridatec.middlepush.bean;

import java.util.List;

/**
 * A disease sub-category with its courses.
 */
public class DiseaseBean {

    private String name;
    private List<CourseListBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CourseListBean> getList() {
        return list;
    }

    public void setList(List<CourseListBean> list) {
        this.list = list;
    }
}
