/*
 * Carries one article's display data and the viewer's like state as plain fields with getters and
 * setters. Nothing is computed, so like_status and like_nums are independent and setting one does
 * not adjust the other.
 */
package com.pridatec.middlepush.bean;

/**
 * An article (news, regulations, special zone) with its author and like state.
 */
public class ArticleDetailsBean {

    private int id;
    private String title;
    private String subtitle;
    private String cover;
    private String url; //文章H5地址
    /**
     * A string kept as given; nothing here parses it.
     */
    private String create_time;
    /**
     * An int count, 0 when the field is absent.
     */
    private int views;
    private int like_status; //1已点赞 0未点赞
    private int like_nums;
    /**
     * The author as a UserInfoBean; it stays null until it is set.
     */
    private UserInfoBean teacher;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    public int getLike_nums() {
        return like_nums;
    }

    public void setLike_nums(int like_nums) {
        this.like_nums = like_nums;
    }

    public UserInfoBean getTeacher() {
        return teacher;
    }

    public void setTeacher(UserInfoBean teacher) {
        this.teacher = teacher;
    }
}
