// Stand-in for RongCloud live room's cn.rongcloud.liveroom.weight.interfaces.IRCLiveLayout (the SDK is
// not served here): a custom seat layout, used while the room has a custom mix type.
package cn.rongcloud.liveroom.weight.interfaces;

import java.util.List;
import java.util.Map;

import cn.rongcloud.liveroom.api.RCRect;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.weight.RCLiveCanvas;
import cn.rongcloud.liveroom.weight.wrapper.RCLiveVideoWrapperView;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;

public interface IRCLiveLayout {
    RCLiveCanvas configCanvas(int countPerRow);

    /** One frame per seat; their number is the room's seat count. */
    RCRect[] seatFrameRects(int countPerRow);

    /** The seat index of the room owner. */
    int createrIndex(int encodeIndex);

    void onBindVideoView(int countPerRow, String userId, List<RCLiveSeatInfo> liveSeats,
                         List<RCLiveVideoWrapperView> userVideoView, RCRTCVideoOutputStream outputStream,
                         Map<String, RCRTCVideoInputStream> inputStreamMap);
}
