// Stand-in for RongCloud live room's cn.rongcloud.liveroom.api.error.RCLiveError (the SDK is not
// served here): the refusals of the in-process live room (codes are the stand-in's own).
package cn.rongcloud.liveroom.api.error;

public enum RCLiveError {
    NOT_IN_ROOM(1, "not in a live room"),
    NOT_OWNER(2, "only the room owner may do this"),
    ROOM_HAS_OWNER(3, "the room is already live with another owner"),
    USER_NOT_IN_ROOM(4, "the user is not in the room"),
    SEAT_NOT_FOUND(5, "no such seat"),
    SEAT_TAKEN(6, "the seat is taken"),
    NOT_ON_SEAT(7, "the user holds no seat"),
    NO_INVITATION(8, "no such invitation"),
    NO_SUCH_KEY(9, "the room has no such info");

    private final int code;
    private final String message;

    RCLiveError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
