/*
 * Holds a message of any kind in one flat shape, with one getter and setter per field and no
 * checks. Nothing here ties which of userinfo, sourceinfo, comment, live_id or relation_id is
 * filled to the message kind, so readers should null-check the object fields. The nested class
 * carries its own userinfo, separate from the message's.
 */
package com.pridatec.middlepush.bean;

import java.util.List;

/**
 * A notice, like, reply or follower message; foldName / foldStatus are kept by the notice list.
 */
public class MessageBean {

    private String title;
    private String content;
    private String create_time;
    /**
     * A second time string kept beside create_time; neither is derived from the other.
     */
    private String create_time_tran;
    /**
     * Unset reads 0, which matches none of the listed targets, so a reader switching on it needs a
     * default branch.
     */
    private int jump_type; //1课程 2线下课程 3直播
    private int relation_id;
    /**
     * The live id is a String held apart from the int relation_id, so the two cannot share one
     * lookup.
     */
    private String live_id;
    /**
     * Unset also reads 0 here, outside both listed values.
     */
    private int source; //5动态 6论坛
    private UserInfoBean userinfo;
    private SourceinfoBean sourceinfo; //被点赞/回复的内容
    private CommentBean comment; //被回复的评论
    /**
     * foldName and foldStatus are never filled from other fields; they start as null and 0 and
     * change only through their setters.
     */
    private String foldName;
    private int foldStatus;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time_tran() {
        return create_time_tran;
    }

    public void setCreate_time_tran(String create_time_tran) {
        this.create_time_tran = create_time_tran;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public int getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(int relation_id) {
        this.relation_id = relation_id;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public SourceinfoBean getSourceinfo() {
        return sourceinfo;
    }

    public void setSourceinfo(SourceinfoBean sourceinfo) {
        this.sourceinfo = sourceinfo;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public String getFoldName() {
        return foldName;
    }

    public void setFoldName(String foldName) {
        this.foldName = foldName;
    }

    public int getFoldStatus() {
        return foldStatus;
    }

    public void setFoldStatus(int foldStatus) {
        this.foldStatus = foldStatus;
    }

    /**
     * The post or dynamic a like or reply is about.
     */
    public static class SourceinfoBean {

        private int id;
        private String title;
        /**
         * An int flag, not a boolean; nothing limits it to 0 or 1, and video_cover and img_list
         * are kept whatever its value.
         */
        private int is_video;
        private String video_cover;
        private List<String> img_list;
        /**
         * Separate from the outer message's userinfo, so the two can name different users.
         */
        private UserInfoBean userinfo;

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

        public int getIs_video() {
            return is_video;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public List<String> getImg_list() {
            return img_list;
        }

        public void setImg_list(List<String> img_list) {
            this.img_list = img_list;
        }

        public UserInfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserInfoBean userinfo) {
            this.userinfo = userinfo;
        }
    }
}
