// Stand-in for RongCloud live room's cn.rongcloud.liveroom.api.interfaces.RCLiveSeatListener (the SDK
// is not served here): seat state changes.
package cn.rongcloud.liveroom.api.interfaces;

import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;

public interface RCLiveSeatListener {
    void onSeatSpeak(RCLiveSeatInfo seatInfo, int volume);

    void onSeatLocked(RCLiveSeatInfo seatInfo, boolean isLocked);

    void onSeatMute(RCLiveSeatInfo seatInfo, boolean isMuted);

    void onSeatAudioEnable(RCLiveSeatInfo seatInfo, boolean isEnabled);

    void onSeatVideoEnable(RCLiveSeatInfo seatInfo, boolean isEnabled);
}
