/*
 * Callback for leaving a room, reporting success or an error code and message.
 */
package com.pridatec.middlepush.callback;

public interface LeaveRoomCallBack {
    void onSuccess();
    void onError(int code,String msg);
}
