// Stand-in for RongCloud live room's cn.rongcloud.liveroom.api.interfaces.RCLiveLinkListener (the
// SDK is not served here): link-mic requests and invitations.
package cn.rongcloud.liveroom.api.interfaces;

public interface RCLiveLinkListener {
    void onLiveVideoRequestChange();

    void onLiveVideoRequestAccepted();

    void onLiveVideoRequestRejected();

    void onLiveVideoRequestCanceled();

    /** The room owner userId invites this member to seatIndex. */
    void onLiveVideoInvitationReceived(String userId, int seatIndex);

    void onLiveVideoInvitationCanceled();

    /** userId accepted this member's invitation. */
    void onLiveVideoInvitationAccepted(String userId);

    /** userId rejected this member's invitation. */
    void onLiveVideoInvitationRejected(String userId);
}
