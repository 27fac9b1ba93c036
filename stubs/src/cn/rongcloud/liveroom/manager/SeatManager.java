// Stand-in for RongCloud live room's cn.rongcloud.liveroom.manager.SeatManager (the SDK is not served
// here): a member's access to the seats of its room. get() is the app's member.
package cn.rongcloud.liveroom.manager;

import android.text.TextUtils;

import cn.rongcloud.liveroom.api.RCLiveEngine;
import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.interfaces.RCLiveSeatListener;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;

public class SeatManager {
    private final RCLiveEngine engine;
    RCLiveSeatListener listener;

    public SeatManager(RCLiveEngine engine) {
        this.engine = engine;
    }

    public static SeatManager get() {
        return RCLiveEngine.getInstance().getSeatManager();
    }

    /** The seat, or null outside a room or past the last seat. */
    public RCLiveSeatInfo getSeatByIndex(int index) {
        synchronized (LiveRoom.class) {
            LiveRoom room = LiveRoom.of(engine);
            return room != null ? room.seat(index) : null;
        }
    }

    /** The seat userId holds, or null. */
    public RCLiveSeatInfo getSeatByUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        synchronized (LiveRoom.class) {
            LiveRoom room = LiveRoom.of(engine);
            return room != null ? room.seatOf(userId) : null;
        }
    }

    /** Turns a seat's microphone on or off; the room owner or the seat's user may. */
    public void enableAudio(int seatIndex, boolean enable, RCLiveCallback callback) {
        LiveRoom.enableAudio(engine, seatIndex, enable, callback);
    }

    /** Picks the small or large video of a seated member; nothing is decoded here. */
    public void enableTiny(int seatIndex, boolean tiny, RCLiveCallback callback) {
        LiveRoom.enableTiny(engine, seatIndex, callback);
    }

    public void setLiveSeatListener(RCLiveSeatListener listener) {
        this.listener = listener;
    }
}
