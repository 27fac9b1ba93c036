package com.pridatec.middlepush.activity.live;

import android.content.Context;

import cn.rongcloud.liveroom.weight.RCLiveView;

import io.rong.imlib.model.MessageContent;

/**
 * What LiveRoomHelper asks of the room screen. LiveRoomActivity implements it; showLoading and
 * finish come from the activity base classes.
 */
public interface LiveRoomView {

    void showLoading(String msg);

    void dismissLoadding();

    /**
     * Shows a short message to the user.
     */
    void show(String msg);

    /**
     * The viewer could not join: tells the user the live is closed (finish follows).
     */
    void showFinishView();

    void finish();

    /**
     * Adds the room's notice text to the chat list.
     */
    void addNotice();

    /**
     * Puts the engine's preview view on screen.
     */
    void showRCLiveVideoView(RCLiveView view);

    /**
     * A chat-room message to show: barrage text in the list, entry messages as a banner.
     */
    void addScreenMessage(MessageContent content);

    void changeLiveMemberCount(int count);

    /**
     * Seat state changed: show or hide the controls that depend on it.
     */
    void refreshOperationView();

    /**
     * The "room_push_good" room attribute, as JSON.
     */
    void refreshPushGood(String json);

    /**
     * The context for dialogs and inflating views.
     */
    Context getLiveActivity();
}
