// Stand-in for RongCloud RTC's cn.rongcloud.rtc.api.RCRTCEngine (the SDK is not served here). The
// default camera stream exists while the app's user is live or on a seat (the live room stand-in
// opens and closes it); it is only settings, no camera is used.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;

public class RCRTCEngine {
    private static final RCRTCEngine INSTANCE = new RCRTCEngine();

    private RCRTCCameraOutputStream defaultVideoStream;

    public static RCRTCEngine getInstance() {
        return INSTANCE;
    }

    /** Null while no camera stream is set up. */
    public synchronized RCRTCCameraOutputStream getDefaultVideoStream() {
        return defaultVideoStream;
    }

    /** Stand-in only: sets up the default camera stream if there is none. */
    public synchronized void openDefaultVideoStream() {
        if (defaultVideoStream == null) {
            defaultVideoStream = new RCRTCCameraOutputStream();
        }
    }

    /** Stand-in only: drops the default camera stream. */
    public synchronized void closeDefaultVideoStream() {
        defaultVideoStream = null;
    }
}
