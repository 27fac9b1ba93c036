// Stand-in for RongCloud live room's cn.rongcloud.liveroom.api.model.RCLiveSeatInfo (the SDK is not
// served here): one seat of a room; an empty seat has an empty user id.
package cn.rongcloud.liveroom.api.model;

public class RCLiveSeatInfo {
    private final int index;
    private String userId = "";
    private boolean enableAudio = true;
    private boolean enableVideo = true;

    public RCLiveSeatInfo(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    public boolean isEnableAudio() {
        return enableAudio;
    }

    public void setEnableAudio(boolean enableAudio) {
        this.enableAudio = enableAudio;
    }

    public boolean isEnableVideo() {
        return enableVideo;
    }

    public void setEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
    }
}
