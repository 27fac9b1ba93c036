// Stand-in for RongCloud live room's cn.rongcloud.liveroom.api.model.RCLivevideoFinishReason (the
// SDK is not served here): why a member's time on a seat ended.
package cn.rongcloud.liveroom.api.model;

public enum RCLivevideoFinishReason {
    KICKED_OUT,
    LEFT_SEAT
}
