// Stand-in for RongCloud RTC's cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream (the SDK is not
// served here): another seated member's video, never decoded.
package cn.rongcloud.rtc.api.stream;

public class RCRTCVideoInputStream {
    private final String userId;

    public RCRTCVideoInputStream(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
