/*
 * Wraps the RongCloud live room engine in a single shared object. It drives host actions (prepare,
 * begin, leave seat, kick) and viewer actions (join a CDN room, leave), reporting each result
 * through a ClickCallback. It also registers itself as the engine's event and seat listener and
 * forwards engine events to one LiveRoomCallBack. begin and joinRoom call register first, which
 * stores roomId; refreshRoomCount and onReceiveMessage then use it to read the member count and to
 * filter chat-room messages. Pushed goods travel as JSON in room info under the key
 * room_push_good.
 */
package com.pridatec.middlepush.activity.live.helper;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import cn.rongcloud.liveroom.api.RCHolder;
import cn.rongcloud.liveroom.api.RCLiveEngine;
import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.RCLiveSeatViewProvider;
import cn.rongcloud.liveroom.api.RCParamter;
import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.api.interfaces.RCLiveEventListener;
import cn.rongcloud.liveroom.api.interfaces.RCLiveSeatListener;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.api.model.RCLivevideoFinishReason;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;

import com.sellalin.mclibrary.utils.function.JsonPraise;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.GoodListBean;
import com.pridatec.middlepush.bean.GoodPushBean;
import com.pridatec.middlepush.callback.ClickCallback;
import com.pridatec.middlepush.callback.LeaveRoomCallBack;
import com.pridatec.middlepush.callback.LiveRoomCallBack;
import com.pridatec.middlepush.utils.EToast;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.chatroom.base.RongChatRoomClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveEventHelper implements ILiveEventHelper, RCLiveEventListener, RCLiveSeatListener {
    private String TAG = "LiveEventHelper";
    /**
     * Reset to false by register and by a successful joinRoom, and set to true only when begin
     * succeeds; begin reports this value to its callback.
     */
    public Boolean isLive = false;

    /**
     * Set by register and cleared by unRegister. It is the chat room id for member count queries
     * and the target that incoming chat-room messages must match.
     */
    public String roomId;

    @Override
    public void register(String roomId) {
        this.roomId = roomId;
        isLive = false;
        RCLiveEngine.getInstance().setLiveEventListener(this);
        RCLiveEngine.getInstance().getSeatManager().setLiveSeatListener(this);
        setSeatViewProvider();
    }

    /**
     * Detaches all three engine hooks that register installs and forgets the room.
     */
    public void unRegister() {
        roomId = null;
        RCLiveEngine.getInstance().setLiveEventListener(null);
        RCLiveEngine.getInstance().getSeatManager().setLiveSeatListener(null);
        RCLiveEngine.getInstance().setSeatViewProvider(null);
    }

    /**
     * The provider reads liveRoomCallBack at each call rather than capturing it, so a callback set
     * after registration still receives seat view creation and binding. With no callback, inflate
     * returns null and conver does nothing.
     */
    public void setSeatViewProvider() {
        RCLiveEngine.getInstance().setSeatViewProvider(new RCLiveSeatViewProvider() {
            @Override
            public void conver(RCHolder rcHolder, RCLiveSeatInfo rcLiveSeatInfo, RCParamter rcParamter) {
                Log.e("qyh", "setSeatViewProvider==conver");
                if (liveRoomCallBack != null) {
                    liveRoomCallBack.onBindView(rcHolder, rcLiveSeatInfo, rcParamter);
                }
            }

            @Override
            public void onListenerHolds(SparseArray<RCHolder> sparseArray) {

            }

            @Override
            public View inflate(RCLiveSeatInfo rcLiveSeatInfo, RCParamter rcParamter) {
                Log.e("qyh", "setSeatViewProvider==inflate");
                if (liveRoomCallBack != null) {
                    return liveRoomCallBack.inflaterSeatView(rcLiveSeatInfo, rcParamter);
                }
                return null;
            }
        });
    }

    /**
     * The single UI receiver for forwarded events and seat views; setting a new one replaces the
     * previous one.
     */
    private LiveRoomCallBack liveRoomCallBack;

    public void setLiveRoomCallBack(LiveRoomCallBack liveRoomCallBack) {
        this.liveRoomCallBack = liveRoomCallBack;
    }

    @Override
    public void prepare(ClickCallback<Boolean> callback) {
        // On failure the engine's error message is shown as a toast and also passed to the caller
        // with false.
        RCLiveEngine.getInstance().prepare(new RCLiveCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onResult(true, "准备直播成功");
            }

            @Override
            public void onError(int errorCode, RCLiveError error) {
                EToast.showToast(error.getMessage());
                if (callback != null) callback.onResult(false, error.getMessage());
            }
        });
    }

    /**
     * Registers for roomId before starting, so the listeners are in place when the engine begins.
     * On success it marks the helper live, fetches the member count and reports true. On failure
     * it reports the error code and tells the UI the room is gone.
     */
    public void begin(String roomId, ClickCallback<Boolean> callback) {
        register(roomId);
        RCLiveEngine.getInstance().begin(roomId, new RCLiveCallback() {
            @Override
            public void onSuccess() {
                isLive = true;
                Log.e(TAG, "onSuccess: ");
                refreshRoomCount();
                if (callback != null) callback.onResult(isLive, "开启直播成功");

            }

            @Override
            public void onError(int errorCode, RCLiveError error) {
                Log.e("TAG", "onError: " + errorCode);
                if (callback != null) callback.onResult(false, "开启直播失败:" + errorCode);

                liveRoomCallBack.onRoomDestroy();
            }
        });
    }

    public void joinRoom(String roomId, ClickCallback<Boolean> callback) {
        register(roomId);
        // Leaves any current room first, passing no callback, so the outcome of that leave is not
        // observed.
        RCLiveEngine.getInstance().leaveRoom(null);
        // Joins as a CDN viewer at 720x1280 and 30 fps. Success clears isLive, refreshes the
        // member count and reports true; failure reports the engine's message.
        RCLiveEngine.getInstance().joinCDNRoom(roomId, RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_720_1280,
                RCRTCParamsType.RCRTCVideoFps.Fps_30, new RCLiveCallback() {
                    @Override
                    public void onSuccess() {
                        isLive = false;
                        refreshRoomCount();
                        if (callback != null) callback.onResult(true, "加入房间成功");
                        Log.e(TAG, "onError: joinRoom Success:");
                    }

                    @Override
                    public void onError(int i, RCLiveError rcLiveError) {
                        if (callback != null) callback.onResult(false, rcLiveError.getMessage());
                        Log.e(TAG, "onError: joinRoom Fail:" + rcLiveError.getMessage());
                    }
                });
    }

    /**
     * Asks the engine to take the current user off their seat and maps the outcome to true or
     * false on the callback.
     */
    public void leaveSeat(ClickCallback<Boolean> callback) {
        RCLiveEngine.getInstance().leaveSeat(new RCLiveCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onResult(true, "断开链接成功");
            }

            @Override
            public void onError(int i, RCLiveError rcLiveError) {
                if (callback != null) callback.onResult(false, rcLiveError.getMessage());
            }
        });
    }

    /**
     * Removes the given user from their seat; failures pass on the engine's error message.
     */
    public void kickUserFromSeat(String userId, ClickCallback<Boolean> callback) {
        RCLiveEngine.getInstance().kickOutSeat(userId, new RCLiveCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onResult(true, "抱下麦位成功");
            }

            @Override
            public void onError(int i, RCLiveError rcLiveError) {
                if (callback != null) callback.onResult(false, rcLiveError.getMessage());
            }
        });
    }

    /**
     * Requests info for the roomId chat room with zero member entries, so only the total count is
     * used. On success that count goes to the UI; errors are ignored.
     */
    private void refreshRoomCount() {
        RongChatRoomClient.getInstance().getChatRoomInfo(roomId, 0,
                ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_ASC, new IRongCoreCallback.ResultCallback<ChatRoomInfo>() {

                    @Override
                    public void onSuccess(ChatRoomInfo chatRoomInfo) {
                        if (liveRoomCallBack != null)
                            liveRoomCallBack.onRoomMemberCountChange(chatRoomInfo.getTotalMemberCount());
                    }

                    @Override
                    public void onError(IRongCoreEnum.CoreErrorCode e) {

                    }
                });
    }

    @Override
    public void onRoomInfoReady() {
        Log.e("qyh", "event==onRoomInfoReady");
    }

    /**
     * A null bean sends GoodPushBean(0, null) to clear the pushed good; otherwise GoodPushBean(1,
     * bean) carries it. The object is serialised to JSON and written to room info. On success the
     * local UI is refreshed directly with the same JSON string read back from the map.
     */
    public void pushGoodToRoom(GoodListBean bean, ClickCallback<Boolean> callback) {
        final Map<String, String> map = new HashMap<>();
        GoodPushBean bean1 = bean == null ? new GoodPushBean(0, null) : new GoodPushBean(1, bean);
        String push_good = JsonPraise.objToJson(bean1);
        map.put("room_push_good", push_good);
        RCLiveEngine.getInstance().setRoomInfo(map, new RCLiveCallback() {
            @Override
            public void onSuccess() {

                if (liveRoomCallBack != null)
                    liveRoomCallBack.refreshPushGood(map.get("room_push_good"));
                callback.onResult(true, "操作成功");
            }

            @Override
            public void onError(int i, RCLiveError rcLiveError) {
                callback.onResult(false, "推送失败" + rcLiveError.getCode());
            }
        });
    }

    @Override
    public void onRoomInfoUpdate(String key, String value) {
        Log.e("qyh", "event==onRoomInfoUpdate");
        // Only the pushed-good key is acted on; other room info keys are only logged.
        if ("room_push_good".equals(key)) {
            if (liveRoomCallBack != null)
                liveRoomCallBack.refreshPushGood(value);
        }
    }

    @Override
    public void onUserEnter(String s, int i) {
        Log.e("qyh", "onUserEnter==id=" + s + " count" + i);
        if (liveRoomCallBack != null) {
            liveRoomCallBack.onRoomMemberCountChange(i);
            liveRoomCallBack.onUserEnter(s);
        }
    }

    @Override
    public void onUserExit(String userId, int count) {
        if (liveRoomCallBack != null) {
            liveRoomCallBack.onRoomMemberCountChange(count);
        }
    }

    @Override
    public void onUserKickOut(String s, String s1) {
        if (s.equals(App.getInstance().getUserId_2())) {
            EToast.showToast("您被房主踢出房间");
            leaveRoom(null);
            if (liveRoomCallBack != null) liveRoomCallBack.onRoomDestroy();
        }
        Log.e("qyh", "event==onUserKickOut");
    }

    @Override
    public void onLiveVideoUpdate(List<String> list) {
        Log.e("qyh", "event==onLiveVideoUpdate" + list);
    }

    @Override
    public void onLiveVideoStarted() {
        Log.e("qyh", "event==onLiveVideoStarted");
    }

    @Override
    public void onLiveVideoStopped(RCLivevideoFinishReason rcLivevideoFinishReason) {
        Log.e("qyh", "event==onLiveVideoStopped");
    }

    @Override
    public void onReceiveMessage(Message message) {
        Log.e("qyh", "收到消息");
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            if (message.getTargetId().equals(roomId)) {
                if (liveRoomCallBack != null) liveRoomCallBack.onReceiveMessage(message);
            }
        }
    }

    @Override
    public void onRoomMixTypeChange(RCLiveMixType rcLiveMixType, int i) {
        Log.e("qyh", "event==onRoomMixTypeChange");
        if (liveRoomCallBack != null) {
            liveRoomCallBack.onRoomMixTypeChange(rcLiveMixType.getValue());
        }
    }

    /**
     * callBack may be null. Otherwise success and failure are forwarded, with the failure carrying
     * the error code and message.
     */
    public void leaveRoom(LeaveRoomCallBack callBack) {
        RCLiveEngine.getInstance().leaveRoom(new RCLiveCallback() {
            @Override
            public void onSuccess() {
                if (callBack != null)
                    callBack.onSuccess();
            }

            @Override
            public void onError(int i, RCLiveError rcLiveError) {
                if (callBack != null)
                    callBack.onError(i, rcLiveError.getMessage());
            }
        });
    }

    @Override
    public void onRoomDestroy() {
        Log.e("qyh", "onRoomDestroy");
        liveRoomCallBack.showMsg("直播已结束");
        liveRoomCallBack.onRoomDestroy();
    }

    @Override
    public void onSeatSpeak(RCLiveSeatInfo seatInfo, int volume) {
        //主播正在讲话
    }

    @Override
    public void onSeatLocked(RCLiveSeatInfo seatInfo, boolean isLocked) {
        Log.e("qyh", "event==onSeatLocked");
    }

    @Override
    public void onSeatMute(RCLiveSeatInfo seatInfo, boolean isMuted) {
        Log.e("qyh", "event==onSeatMute");
    }

    @Override
    public void onSeatAudioEnable(RCLiveSeatInfo seatInfo, boolean isEnabled) {
        Log.e("qyh", "event==onSeatAudioEnable");
    }

    @Override
    public void onSeatVideoEnable(RCLiveSeatInfo seatInfo, boolean isEnabled) {
        Log.e("qyh", "event==onSeatVideoEnable");
    }

    @Override
    public void onOutputSampleBuffer(RCRTCVideoFrame rcrtcVideoFrame) {

    }

    @Override
    public void onNetworkStatus(long uplinkQuality) {

    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, when the nested class is first initialised on
     * the first getInstance call, and every later call returns that same object.
     */
    public static LiveEventHelper getInstance() {
        return LiveEventHelper.helper.INSTANCE;
    }

    private static class helper {
        private static final LiveEventHelper INSTANCE = new LiveEventHelper();
    }
}
