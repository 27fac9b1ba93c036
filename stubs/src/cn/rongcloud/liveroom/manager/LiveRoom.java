// Part of the stand-in for RongCloud's live room SDK (not served here); no RongCloud counterpart.
// The shared state of one live room of this process and the room operations RCLiveEngine,
// SeatManager and LinkManager hand over to it. Its members are RCLiveEngines (the app's and
// RCLiveEngine.forUser ones); events go to their listeners on the main thread.
//
// The member who begins the room owns it and sits on the owner's seat (index 0, or the custom
// layout's createrIndex under a custom mix type); the seat count is 2, or the number of the custom
// layout's seat frames. The owner's leaving ends the room for everyone (onRoomDestroy).
package cn.rongcloud.liveroom.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import cn.rongcloud.liveroom.api.RCLiveEngine;
import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.callback.RCLiveResultCallback;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.api.interfaces.RCLiveEventListener;
import cn.rongcloud.liveroom.api.interfaces.RCLiveLinkListener;
import cn.rongcloud.liveroom.api.interfaces.RCLiveSeatListener;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.api.model.RCLivevideoFinishReason;
import cn.rongcloud.liveroom.weight.interfaces.IRCLiveLayout;
import cn.rongcloud.rtc.api.RCRTCEngine;
import io.rong.imlib.chatroom.base.RongChatRoomClient;

public class LiveRoom {
    /** The countPerRow handed to custom layouts. */
    public static final int COUNT_PER_ROW = 2;
    private static final int DEFAULT_SEAT_COUNT = 2;
    private static final Map<String, LiveRoom> ROOMS = new HashMap<>();

    private final String roomId;
    private boolean live;
    private String ownerId;
    private final Set<String> members = new LinkedHashSet<>();
    private final Map<String, String> info = new LinkedHashMap<>();
    private int mixType = RCLiveMixType.RCMixTypeOneToOne.getValue();
    private final List<RCLiveSeatInfo> seats = new ArrayList<>();
    /** Open invitations: invitee -> {inviter, seat index}. */
    private final Map<String, Object[]> invitations = new HashMap<>();

    private LiveRoom(String roomId) {
        this.roomId = roomId;
        for (int i = 0; i < DEFAULT_SEAT_COUNT; i++) {
            seats.add(new RCLiveSeatInfo(i));
        }
    }

    public String getRoomId() {
        return roomId;
    }

    public int getMixType() {
        return mixType;
    }

    public boolean isCustomMix() {
        return mixType != RCLiveMixType.RCMixTypeOneToOne.getValue();
    }

    public List<RCLiveSeatInfo> getSeats() {
        return new ArrayList<>(seats);
    }

    public RCLiveSeatInfo seat(int index) {
        return index >= 0 && index < seats.size() ? seats.get(index) : null;
    }

    public RCLiveSeatInfo seatOf(String userId) {
        for (RCLiveSeatInfo seat : seats) {
            if (!TextUtils.isEmpty(seat.getUserId()) && seat.getUserId().equals(userId)) {
                return seat;
            }
        }
        return null;
    }

    /** The room the member is in, or null. */
    public static LiveRoom of(RCLiveEngine engine) {
        return engine.getDataManager().room;
    }

    // ---- room ----

    public static synchronized void begin(RCLiveEngine me, String roomId, RCLiveCallback callback) {
        String uid = me.getUserId();
        LiveRoom room = ROOMS.get(roomId);
        if (room != null && room.live && !TextUtils.equals(room.ownerId, uid)) {
            fail(callback, RCLiveError.ROOM_HAS_OWNER);
            return;
        }
        LiveRoom current = of(me);
        if (current != null && !current.roomId.equals(roomId)) {
            current.remove(me);
        }
        if (room == null) {
            room = new LiveRoom(roomId);
            ROOMS.put(roomId, room);
        }
        room.live = true;
        room.ownerId = uid;
        room.enter(me);
        room.placeOwner(me.getCustomerLayout());
        if (me == RCLiveEngine.getInstance()) {
            RCRTCEngine.getInstance().openDefaultVideoStream();
        }
        ok(callback);
        event(me, RCLiveEventListener::onLiveVideoStarted);
        room.seatsChanged();
    }

    public static synchronized void join(RCLiveEngine me, String roomId, RCLiveCallback callback) {
        LiveRoom current = of(me);
        if (current != null && !current.roomId.equals(roomId)) {
            current.remove(me);
        }
        LiveRoom room = ROOMS.get(roomId);
        if (room == null) {
            room = new LiveRoom(roomId);
            ROOMS.put(roomId, room);
        }
        room.enter(me);
        ok(callback);
        post(me::refreshView);
    }

    public static synchronized void leave(RCLiveEngine me, RCLiveCallback callback) {
        LiveRoom room = of(me);
        if (room != null) {
            room.remove(me);
        }
        ok(callback);
    }

    public static synchronized void finish(RCLiveEngine me, RCLiveCallback callback) {
        LiveRoom room = owned(me, callback);
        if (room != null) {
            room.remove(me);
            ok(callback);
        }
    }

    public static synchronized void getInfo(RCLiveEngine me, String key, RCLiveResultCallback<String> callback) {
        LiveRoom room = of(me);
        RCLiveError error = room == null ? RCLiveError.NOT_IN_ROOM
                : room.info.containsKey(key) ? null : RCLiveError.NO_SUCH_KEY;
        if (error != null) {
            post(() -> callback.onError(error.getCode(), error));
            return;
        }
        String value = room.info.get(key);
        post(() -> callback.onResult(value));
    }

    public static synchronized void setInfo(RCLiveEngine me, Map<String, String> values, RCLiveCallback callback) {
        LiveRoom room = of(me);
        if (room == null) {
            fail(callback, RCLiveError.NOT_IN_ROOM);
            return;
        }
        Map<String, String> copy = new LinkedHashMap<>(values);
        room.info.putAll(copy);
        ok(callback);
        for (RCLiveEngine other : room.engines(me)) {
            for (Map.Entry<String, String> entry : copy.entrySet()) {
                event(other, l -> l.onRoomInfoUpdate(entry.getKey(), entry.getValue()));
            }
        }
    }

    public static synchronized void setMixType(RCLiveEngine me, int value, RCLiveMixType type, RCLiveCallback callback) {
        LiveRoom room = owned(me, callback);
        if (room == null) {
            return;
        }
        room.mixType = value;
        room.placeOwner(me.getCustomerLayout());
        ok(callback);
        for (RCLiveEngine other : room.engines(me)) {
            event(other, l -> l.onRoomMixTypeChange(type, value));
        }
        room.seatsChanged();
    }

    public static synchronized void kickOutRoom(RCLiveEngine me, String userId, RCLiveCallback callback) {
        LiveRoom room = owned(me, callback);
        if (room == null) {
            return;
        }
        if (!room.members.contains(userId)) {
            fail(callback, RCLiveError.USER_NOT_IN_ROOM);
            return;
        }
        String operator = me.getUserId();
        for (RCLiveEngine member : room.engines(null)) {
            event(member, l -> l.onUserKickOut(userId, operator));
        }
        RCLiveEngine target = RCLiveEngine.engineOf(userId);
        if (target != null) {
            room.remove(target);
        }
        ok(callback);
    }

    // ---- seats ----

    public static synchronized void kickOutSeat(RCLiveEngine me, String userId, RCLiveCallback callback) {
        LiveRoom room = owned(me, callback);
        if (room == null) {
            return;
        }
        if (TextUtils.isEmpty(userId) || !room.clearSeat(userId)) {
            fail(callback, RCLiveError.NOT_ON_SEAT);
            return;
        }
        ok(callback);
        RCLiveEngine target = RCLiveEngine.engineOf(userId);
        if (target != null) {
            event(target, l -> l.onLiveVideoStopped(RCLivevideoFinishReason.KICKED_OUT));
        }
        room.seatsChanged();
    }

    public static synchronized void leaveSeat(RCLiveEngine me, RCLiveCallback callback) {
        LiveRoom room = of(me);
        if (room == null) {
            fail(callback, RCLiveError.NOT_IN_ROOM);
            return;
        }
        if (!room.clearSeat(me.getUserId())) {
            fail(callback, RCLiveError.NOT_ON_SEAT);
            return;
        }
        ok(callback);
        event(me, l -> l.onLiveVideoStopped(RCLivevideoFinishReason.LEFT_SEAT));
        room.seatsChanged();
    }

    static synchronized void enableAudio(RCLiveEngine me, int seatIndex, boolean enable, RCLiveCallback callback) {
        LiveRoom room = of(me);
        RCLiveSeatInfo seat = room != null ? room.seat(seatIndex) : null;
        RCLiveError error = room == null ? RCLiveError.NOT_IN_ROOM
                : seat == null ? RCLiveError.SEAT_NOT_FOUND
                : TextUtils.isEmpty(seat.getUserId()) ? RCLiveError.NOT_ON_SEAT
                : !room.isOwner(me) && !seat.getUserId().equals(me.getUserId()) ? RCLiveError.NOT_OWNER : null;
        if (error != null) {
            fail(callback, error);
            return;
        }
        seat.setEnableAudio(enable);
        ok(callback);
        for (RCLiveEngine member : room.engines(null)) {
            post(() -> {
                RCLiveSeatListener listener = member.getSeatManager().listener;
                if (listener != null) {
                    listener.onSeatAudioEnable(seat, enable);
                }
            });
        }
    }

    static synchronized void enableTiny(RCLiveEngine me, int seatIndex, RCLiveCallback callback) {
        LiveRoom room = of(me);
        RCLiveSeatInfo seat = room != null ? room.seat(seatIndex) : null;
        RCLiveError error = room == null ? RCLiveError.NOT_IN_ROOM
                : seat == null ? RCLiveError.SEAT_NOT_FOUND
                : TextUtils.isEmpty(seat.getUserId()) ? RCLiveError.NOT_ON_SEAT : null;
        if (error != null) {
            fail(callback, error);
        } else {
            ok(callback);
        }
    }

    // ---- link-mic ----

    static synchronized void invite(RCLiveEngine me, String userId, int seatIndex, RCLiveCallback callback) {
        LiveRoom room = owned(me, callback);
        if (room == null) {
            return;
        }
        RCLiveSeatInfo seat = room.seat(seatIndex);
        RCLiveError error = !room.members.contains(userId) ? RCLiveError.USER_NOT_IN_ROOM
                : seat == null ? RCLiveError.SEAT_NOT_FOUND
                : !TextUtils.isEmpty(seat.getUserId()) ? RCLiveError.SEAT_TAKEN : null;
        if (error != null) {
            fail(callback, error);
            return;
        }
        String inviter = me.getUserId();
        room.invitations.put(userId, new Object[]{inviter, seatIndex});
        ok(callback);
        link(RCLiveEngine.engineOf(userId), l -> l.onLiveVideoInvitationReceived(inviter, seatIndex));
    }

    static synchronized void accept(RCLiveEngine me, String inviterId, int seatIndex, RCLiveCallback callback) {
        LiveRoom room = of(me);
        String uid = me.getUserId();
        Object[] invitation = room != null ? room.invitations.get(uid) : null;
        RCLiveSeatInfo seat = room != null ? room.seat(seatIndex) : null;
        RCLiveError error = room == null ? RCLiveError.NOT_IN_ROOM
                : invitation == null || !TextUtils.equals((String) invitation[0], inviterId) ? RCLiveError.NO_INVITATION
                : seat == null ? RCLiveError.SEAT_NOT_FOUND
                : !TextUtils.isEmpty(seat.getUserId()) && !seat.getUserId().equals(uid) ? RCLiveError.SEAT_TAKEN : null;
        if (error != null) {
            fail(callback, error);
            return;
        }
        room.invitations.remove(uid);
        room.clearSeat(uid);
        seat.setUserId(uid);
        seat.setEnableAudio(true);
        seat.setEnableVideo(true);
        if (me == RCLiveEngine.getInstance()) {
            RCRTCEngine.getInstance().openDefaultVideoStream();
        }
        ok(callback);
        link(RCLiveEngine.engineOf(inviterId), l -> l.onLiveVideoInvitationAccepted(uid));
        event(me, RCLiveEventListener::onLiveVideoStarted);
        room.seatsChanged();
    }

    static synchronized void reject(RCLiveEngine me, String inviterId, RCLiveCallback callback) {
        LiveRoom room = of(me);
        String uid = me.getUserId();
        Object[] invitation = room != null ? room.invitations.get(uid) : null;
        if (invitation == null || !TextUtils.equals((String) invitation[0], inviterId)) {
            fail(callback, room == null ? RCLiveError.NOT_IN_ROOM : RCLiveError.NO_INVITATION);
            return;
        }
        room.invitations.remove(uid);
        ok(callback);
        link(RCLiveEngine.engineOf(inviterId), l -> l.onLiveVideoInvitationRejected(uid));
    }

    // ---- inside ----

    private boolean isOwner(RCLiveEngine engine) {
        return live && TextUtils.equals(ownerId, engine.getUserId());
    }

    /** The member's room when it owns it; otherwise fails the callback and gives null. */
    private static LiveRoom owned(RCLiveEngine me, RCLiveCallback callback) {
        LiveRoom room = of(me);
        if (room == null) {
            fail(callback, RCLiveError.NOT_IN_ROOM);
            return null;
        }
        if (!room.isOwner(me)) {
            fail(callback, RCLiveError.NOT_OWNER);
            return null;
        }
        return room;
    }

    private void enter(RCLiveEngine me) {
        String uid = me.getUserId();
        me.getDataManager().room = this;
        if (members.add(uid)) {
            RongChatRoomClient.memberJoined(roomId, uid);
            int count = members.size();
            for (RCLiveEngine other : engines(me)) {
                event(other, l -> l.onUserEnter(uid, count));
            }
        }
        event(me, RCLiveEventListener::onRoomInfoReady);
    }

    /** The member leaves (or is put out); the owner's leaving ends the room. */
    private void remove(RCLiveEngine me) {
        String uid = me.getUserId();
        drop(me);
        members.remove(uid);
        invitations.remove(uid);
        Iterator<Object[]> it = invitations.values().iterator();
        while (it.hasNext()) {
            if (TextUtils.equals((String) it.next()[0], uid)) {
                it.remove();
            }
        }
        boolean seated = clearSeat(uid);
        if (live && TextUtils.equals(ownerId, uid)) {
            ROOMS.remove(roomId);
            for (RCLiveEngine other : engines(me)) {
                drop(other);
                event(other, RCLiveEventListener::onRoomDestroy);
            }
            members.clear();
            return;
        }
        int count = members.size();
        for (RCLiveEngine other : engines(me)) {
            event(other, l -> l.onUserExit(uid, count));
        }
        if (seated) {
            seatsChanged();
        }
        if (members.isEmpty()) {
            ROOMS.remove(roomId);
        }
    }

    private void drop(RCLiveEngine member) {
        member.getDataManager().room = null;
        RongChatRoomClient.memberLeft(roomId, member.getUserId());
        if (member == RCLiveEngine.getInstance()) {
            RCRTCEngine.getInstance().closeDefaultVideoStream();
        }
        post(member::refreshView);
    }

    /** Empties the seat userId holds; false when it holds none. */
    private boolean clearSeat(String userId) {
        RCLiveSeatInfo seat = seatOf(userId);
        if (seat == null) {
            return false;
        }
        seat.setUserId("");
        seat.setEnableAudio(true);
        seat.setEnableVideo(true);
        return true;
    }

    /**
     * Sizes the seats for the mix type and puts the owner on the owner's seat. A member on that
     * seat, or on a seat that goes away, moves to the first empty seat (or loses its seat).
     */
    private void placeOwner(IRCLiveLayout layout) {
        boolean custom = isCustomMix() && layout != null;
        int count = custom ? Math.max(1, layout.seatFrameRects(COUNT_PER_ROW).length) : DEFAULT_SEAT_COUNT;
        int index = custom ? layout.createrIndex(0) : 0;
        if (index < 0 || index >= count) {
            index = 0;
        }
        RCLiveSeatInfo ownerSeat = seatOf(ownerId);
        boolean audio = ownerSeat == null || ownerSeat.isEnableAudio();
        boolean video = ownerSeat == null || ownerSeat.isEnableVideo();
        clearSeat(ownerId);
        List<RCLiveSeatInfo> moving = new ArrayList<>();
        while (seats.size() > count) {
            RCLiveSeatInfo gone = seats.remove(seats.size() - 1);
            if (!TextUtils.isEmpty(gone.getUserId())) {
                moving.add(gone);
            }
        }
        while (seats.size() < count) {
            seats.add(new RCLiveSeatInfo(seats.size()));
        }
        RCLiveSeatInfo target = seats.get(index);
        if (!TextUtils.isEmpty(target.getUserId())) {
            RCLiveSeatInfo occupant = new RCLiveSeatInfo(index);
            copy(target, occupant);
            moving.add(occupant);
        }
        target.setUserId(ownerId);
        target.setEnableAudio(audio);
        target.setEnableVideo(video);
        for (RCLiveSeatInfo member : moving) {
            for (RCLiveSeatInfo seat : seats) {
                if (TextUtils.isEmpty(seat.getUserId())) {
                    copy(member, seat);
                    break;
                }
            }
        }
    }

    private static void copy(RCLiveSeatInfo from, RCLiveSeatInfo to) {
        to.setUserId(from.getUserId());
        to.setEnableAudio(from.isEnableAudio());
        to.setEnableVideo(from.isEnableVideo());
    }

    /** Tells every member who is on a seat now and redraws their views. */
    private void seatsChanged() {
        List<String> seated = new ArrayList<>();
        for (RCLiveSeatInfo seat : seats) {
            if (!TextUtils.isEmpty(seat.getUserId())) {
                seated.add(seat.getUserId());
            }
        }
        for (RCLiveEngine member : engines(null)) {
            event(member, l -> l.onLiveVideoUpdate(new ArrayList<>(seated)));
            post(member::refreshView);
        }
    }

    /** The members' engines, but except (null: all). */
    private List<RCLiveEngine> engines(RCLiveEngine except) {
        List<RCLiveEngine> result = new ArrayList<>();
        for (String uid : members) {
            RCLiveEngine engine = RCLiveEngine.engineOf(uid);
            if (engine != null && engine != except) {
                result.add(engine);
            }
        }
        return result;
    }

    private static void event(RCLiveEngine member, Consumer<RCLiveEventListener> call) {
        post(() -> {
            RCLiveEventListener listener = member.getLiveEventListener();
            if (listener != null) {
                call.accept(listener);
            }
        });
    }

    private static void link(RCLiveEngine member, Consumer<RCLiveLinkListener> call) {
        if (member == null) {
            return;
        }
        post(() -> {
            RCLiveLinkListener listener = member.getLinkManager().listener;
            if (listener != null) {
                call.accept(listener);
            }
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void ok(RCLiveCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    public static void fail(RCLiveCallback callback, RCLiveError error) {
        if (callback != null) {
            post(() -> callback.onError(error.getCode(), error));
        }
    }
}
