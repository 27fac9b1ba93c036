// Stand-in for RongCloud live room's link-mic manager (RCLiveEngine.getLinkManager(); the SDK is not
// served here): the room owner invites a member to a seat, who accepts or rejects.
package cn.rongcloud.liveroom.manager;

import cn.rongcloud.liveroom.api.RCLiveEngine;
import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.interfaces.RCLiveLinkListener;

public class LinkManager {
    private final RCLiveEngine engine;
    RCLiveLinkListener listener;

    public LinkManager(RCLiveEngine engine) {
        this.engine = engine;
    }

    public void setLiveLinkListener(RCLiveLinkListener listener) {
        this.listener = listener;
    }

    public void inviteLiveVideo(String userId, int seatIndex, RCLiveCallback callback) {
        LiveRoom.invite(engine, userId, seatIndex, callback);
    }

    /** Takes the seat the inviter offered. */
    public void acceptInvitation(String inviterId, int seatIndex, RCLiveCallback callback) {
        LiveRoom.accept(engine, inviterId, seatIndex, callback);
    }

    public void rejectInvitation(String inviterId, RCLiveCallback callback) {
        LiveRoom.reject(engine, inviterId, callback);
    }
}
