/*
 * Models a comment tree one level at a time: comment_list holds replies of the same type, so a
 * reply can carry replies of its own. replys_count is a separate int that is not tied to
 * comment_list's size, and nothing here keeps the two equal.
 */
package com.pridatec.middlepush.bean;

import java.util.List;

/**
 * A comment or reply: author, the user replied to, text and the replies inlined under it.
 */
public class CommentBean {

    private int id;
    /**
     * An int kept beside userinfo; nothing here checks that both name the same user.
     */
    private int user_id;
    private UserInfoBean userinfo;
    /**
     * Null until it is set.
     */
    private UserInfoBean replyuserinfo; //被回复的用户
    private String content;
    /**
     * A display string kept as given; nothing here parses it.
     */
    private String create_time_tran;
    private int replys_count; //回复总数
    /**
     * Null until it is set; the getter returns the stored list itself, so changes made through it
     * change this comment.
     */
    private List<CommentBean> comment_list; //内联的回复

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public UserInfoBean getReplyuserinfo() {
        return replyuserinfo;
    }

    public void setReplyuserinfo(UserInfoBean replyuserinfo) {
        this.replyuserinfo = replyuserinfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time_tran() {
        return create_time_tran;
    }

    public void setCreate_time_tran(String create_time_tran) {
        this.create_time_tran = create_time_tran;
    }

    public int getReplys_count() {
        return replys_count;
    }

    public void setReplys_count(int replys_count) {
        this.replys_count = replys_count;
    }

    public List<CommentBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentBean> comment_list) {
        this.comment_list = comment_list;
    }
}
