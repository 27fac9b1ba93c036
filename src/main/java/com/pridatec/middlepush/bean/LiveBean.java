package com.pridatec.middlepush.bean;

import java.io.Serializable;

/**
 * A live room: title, cover, state, host, counts and notice; Serializable as part of RoomInfo.
 */
public class LiveBean implements Serializable {

    public String id;
    public String roomid; //融云聊天室id
    public String name;
    public String cover;
    public String message; //直播间公告
    public int status; //0未开始 1、2直播中 3已结束
    public int highup; //1已点赞
    public int upnum; //点赞数
    public int viewnum; //观看数
    public String start_time;
    public String video_url; //回放地址
    public UserInfoBean user; //主播

    public String getName() {
        return name;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getUpnum() {
        return upnum;
    }

    public int getViewnum() {
        return viewnum;
    }

    public String getVideo_url() {
        return video_url;
    }

    public UserInfoBean getUser() {
        return user;
    }
}
