/*
 * Home screen payload: banner groups under Banner, several CourseListBean lists and two ForumBean
 * lists; any list left unset stays null.
 */
package com.pridatec.middlepush.bean;

import java.util.List;

public class HomeBean {


    public Banner banner;
    public List<CourseListBean> courseRecommend;
    public List<CourseListBean> courseHot;
    public List<CourseListBean> courseNew;
    public List<CourseListBean> courseBuyHot;
    public List<ForumBean> dynamicRecommend;
    public List<ForumBean> dynamicFollow;
    /**
     * Static nested class, so it can be built without a HomeBean; each field is a separate
     * BannerBean list.
     */
    public static class Banner {
        public List<BannerBean> index_top;
        public List<BannerBean> index_discount;
        public List<BannerBean> index_jinengyaojiu;
        public List<BannerBean> index_offline;
        public List<BannerBean> index_hot_meeting;


    }
}
