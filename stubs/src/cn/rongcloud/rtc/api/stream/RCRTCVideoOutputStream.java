// Stand-in for RongCloud RTC's cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream (the SDK is not
// served here): a video stream this member publishes; nothing is captured or encoded.
package cn.rongcloud.rtc.api.stream;

public class RCRTCVideoOutputStream {
}
