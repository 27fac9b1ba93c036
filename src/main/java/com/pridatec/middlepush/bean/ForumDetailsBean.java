package com.pridatec.middlepush.bean;

import java.util.List;

/**
 * A forum post or dynamic as opened, with the viewer's like state in operation_info.
 */
public class ForumDetailsBean {

    private int user_id;
    private UserInfoBean userinfo;
    private String title;
    private List<String> img_list;
    private String video_id;
    private String video_cover;
    private String create_time_tran;
    private int like_nums;
    private OperationInfoBean operation_info;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<String> img_list) {
        this.img_list = img_list;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public String getCreate_time_tran() {
        return create_time_tran;
    }

    public void setCreate_time_tran(String create_time_tran) {
        this.create_time_tran = create_time_tran;
    }

    public int getLike_nums() {
        return like_nums;
    }

    public void setLike_nums(int like_nums) {
        this.like_nums = like_nums;
    }

    public OperationInfoBean getOperation_info() {
        return operation_info;
    }

    public void setOperation_info(OperationInfoBean operation_info) {
        this.operation_info = operation_info;
    }

    /**
     * What the viewer has done with the post.
     */
    public static class OperationInfoBean {

        private int like_status; //1已点赞 0未点赞

        public int getLike_status() {
            return like_status;
        }

        public void setLike_status(int like_status) {
            this.like_status = like_status;
        }
    }
}
