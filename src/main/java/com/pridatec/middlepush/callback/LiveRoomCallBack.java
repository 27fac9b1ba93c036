package com.pridatec.middlepush.callback;

import android.view.View;

import cn.rongcloud.liveroom.api.RCHolder;
import cn.rongcloud.liveroom.api.RCParamter;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;

import io.rong.imlib.model.Message;

/**
 * Callbacks from a live room to its screen. Message is the io.rong.imlib message type. The seat
 * methods take the cn.rongcloud.liveroom holder, seat info and parameter objects: inflaterSeatView
 * returns the view for a seat, and onBindView fills it.
 */
public interface LiveRoomCallBack {

    /**
     * 接收到消息
     *
     * @param msg
     */
    void onReceiveMessage(Message msg);

    /**
     * 展示消息
     *
     * @param msg
     */
    void showMsg(String msg);

    /**
     * 刷新推送商品
     *
     * @param id
     */
    void refreshPushGood(String id);

    /**
     * 房间人数变更
     *
     * @param count 当前人数
     */
    void onRoomMemberCountChange(int count);

    /**
     * 房间直播状态变更
     *
     * @param mode
     */
    void onRoomMixTypeChange(int mode);

    /**
     * 房间关闭
     */
    void onRoomDestroy();

    /**
     * 房间人事变更
     *
     * @param userId
     */
    void onUserEnter(String userId);

    /**
     * 刷新助手列表
     */
    void refreshOperationView();

    /**
     * 绑定基本信息
     *
     * @param holder        Holder
     * @param info          直播信息
     * @param paramter      参数
     */
    void onBindView(RCHolder holder, RCLiveSeatInfo info, RCParamter paramter);
    /**
     * 填充连麦视图
     *
     * @param info      连麦信息
     * @param paramter
     */
    View inflaterSeatView(RCLiveSeatInfo info, RCParamter paramter);
}
