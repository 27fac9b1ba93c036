// Stand-in for RongCloud RTC's cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream (the SDK is not
// served here): the camera stream's settings; no camera is opened.
package cn.rongcloud.rtc.api.stream;

public class RCRTCCameraOutputStream extends RCRTCVideoOutputStream {
    // The front camera's picture starts mirrored.
    private boolean encoderMirror = true;

    public boolean isEncoderMirror() {
        return encoderMirror;
    }

    public void setEncoderMirror(boolean encoderMirror) {
        this.encoderMirror = encoderMirror;
    }
}
