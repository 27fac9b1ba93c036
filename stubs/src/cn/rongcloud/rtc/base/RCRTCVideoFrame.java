// Stand-in for RongCloud RTC's cn.rongcloud.rtc.base.RCRTCVideoFrame (the SDK is not served here):
// nothing is captured here, so no frame is ever handed out.
package cn.rongcloud.rtc.base;

public class RCRTCVideoFrame {
}
