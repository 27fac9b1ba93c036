// Stand-in for RongCloud live room's cn.rongcloud.liveroom.manager.RCDataManager (the SDK is not
// served here): a member's view of the room it is in. get() is the app's member.
package cn.rongcloud.liveroom.manager;

import cn.rongcloud.liveroom.api.RCLiveEngine;
import cn.rongcloud.liveroom.api.RCLiveMixType;

public class RCDataManager {
    /** The room this member is in, null when none; kept by LiveRoom. */
    LiveRoom room;

    public static RCDataManager get() {
        return RCLiveEngine.getInstance().getDataManager();
    }

    /** The room's mix type; RCMixTypeOneToOne's value outside a room. */
    public int getMixType() {
        synchronized (LiveRoom.class) {
            return room != null ? room.getMixType() : RCLiveMixType.RCMixTypeOneToOne.getValue();
        }
    }
}
