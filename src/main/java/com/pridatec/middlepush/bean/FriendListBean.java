package com.pridatec.middlepush.bean;

/**
 * One row of the follow / fans lists.
 */
public class FriendListBean {

    private UserInfoBean userinfo;

    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfoBean userinfo) {
        this.userinfo = userinfo;
    }
}
