// Stand-in for RongCloud RTC's cn.rongcloud.rtc.base.RCRTCParamsType (the SDK is not served here):
// the video settings the app passes. Nothing is captured or encoded here.
package cn.rongcloud.rtc.base;

public class RCRTCParamsType {

    public enum RCRTCVideoFps {
        Fps_30
    }

    public enum RCRTCVideoResolution {
        RESOLUTION_720_1280
    }
}
