/*
 * Serializable room view: user, room, auth and follow ints, and a roomid string.
 */
package com.pridatec.middlepush.bean;

import java.io.Serializable;

public class RoomInfo implements Serializable {
    public UserInfoBean user;
    public LiveBean room;
    public int auth;
    public int isfollow;
    public String roomid;
}
