// Stand-in for RongCloud live room's cn.rongcloud.liveroom.api.interfaces.RCLiveEventListener (the
// SDK is not served here): room events. Nothing is captured or measured here, so
// onOutputSampleBuffer and onNetworkStatus are never called.
package cn.rongcloud.liveroom.api.interfaces;

import java.util.List;

import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.model.RCLivevideoFinishReason;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;
import io.rong.imlib.model.Message;

public interface RCLiveEventListener {
    void onRoomInfoReady();

    void onRoomInfoUpdate(String key, String value);

    void onUserEnter(String userId, int onlineCount);

    void onUserExit(String userId, int onlineCount);

    void onUserKickOut(String userId, String operatorId);

    /** The users now on seats. */
    void onLiveVideoUpdate(List<String> userIds);

    void onLiveVideoStarted();

    void onLiveVideoStopped(RCLivevideoFinishReason reason);

    void onReceiveMessage(Message message);

    void onRoomMixTypeChange(RCLiveMixType mixType, int customerType);

    void onRoomDestroy();

    void onOutputSampleBuffer(RCRTCVideoFrame frame);

    void onNetworkStatus(long uplinkQuality);
}
