// Stand-in for RongCloud live room's cn.rongcloud.liveroom.api.RCLiveEngine (the SDK is not served
// here). There is no RongCloud service: rooms live in this process (see manager.LiveRoom); nothing
// is captured, sent or decoded, and the live view is a blank FrameLayout holding the seats' views.
//
// getInstance() is the app's member; its user is the IM client's connected user
// (RongCoreClient.getInstance().getCurrentUserId()). forUser(userId) (stand-in only) is another
// member of this process, e.g. a test's or the host's second user; members in one room see each
// other's entries, room info, messages, mix type, seats and link-mic. Callbacks and events run on
// the main thread.
package cn.rongcloud.liveroom.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.rongcloud.liveroom.api.callback.RCLiveCallback;
import cn.rongcloud.liveroom.api.callback.RCLiveResultCallback;
import cn.rongcloud.liveroom.api.error.RCLiveError;
import cn.rongcloud.liveroom.api.interfaces.RCLiveEventListener;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.manager.LinkManager;
import cn.rongcloud.liveroom.manager.LiveRoom;
import cn.rongcloud.liveroom.manager.RCDataManager;
import cn.rongcloud.liveroom.manager.SeatManager;
import cn.rongcloud.liveroom.weight.RCLiveCanvas;
import cn.rongcloud.liveroom.weight.RCLiveView;
import cn.rongcloud.liveroom.weight.interfaces.IRCLiveLayout;
import cn.rongcloud.liveroom.weight.wrapper.RCLiveVideoWrapperView;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;

public class RCLiveEngine {
    private static final RCLiveCanvas DEFAULT_CANVAS = new RCLiveCanvas(720, 1280);
    /** Seat frames without a custom layout: seat 0 fills the view, seat 1 sits small at the right. */
    private static final RCRect[] DEFAULT_RECTS = {
            new RCRect(0F, 0F, 1F, 1F),
            new RCRect(0.7F, 0.65F, 0.25F, 0.18F)
    };
    private static final Map<String, RCLiveEngine> OTHERS = new HashMap<>();
    private static RCLiveEngine instance;

    /** Null for the app's member, whose user is the connected one. */
    private final String fixedUserId;
    private final RCDataManager dataManager = new RCDataManager();
    private final SeatManager seatManager = new SeatManager(this);
    private final LinkManager linkManager = new LinkManager(this);
    private RCLiveEventListener liveEventListener;
    private RCLiveSeatViewProvider seatViewProvider;
    private IRCLiveLayout customerLayout;
    private RCLiveView liveView;
    private RCRTCParamsType.RCRTCVideoFps videoFps;
    private boolean frontCamera = true;

    private RCLiveEngine(String fixedUserId) {
        this.fixedUserId = fixedUserId;
        RongCoreClient client = fixedUserId == null ? RongCoreClient.getInstance() : RongCoreClient.forUser(fixedUserId);
        // The room's chat reaches the event listener.
        client.addReceiveListener(new OnReceiveMessageWrapperListener() {
            @Override
            public void onReceivedMessage(Message message, ReceivedProfile profile) {
                LiveRoom room = LiveRoom.of(RCLiveEngine.this);
                RCLiveEventListener listener = liveEventListener;
                if (listener != null && room != null && message.getConversationType() == Conversation.ConversationType.CHATROOM
                        && room.getRoomId().equals(message.getTargetId())) {
                    listener.onReceiveMessage(message);
                }
            }
        });
    }

    public static synchronized RCLiveEngine getInstance() {
        if (instance == null) {
            instance = new RCLiveEngine(null);
        }
        return instance;
    }

    /** Stand-in only: the engine of another member of this process. */
    public static synchronized RCLiveEngine forUser(String userId) {
        RCLiveEngine app = getInstance();
        if (TextUtils.equals(app.getUserId(), userId)) {
            return app;
        }
        RCLiveEngine engine = OTHERS.get(userId);
        if (engine == null) {
            engine = new RCLiveEngine(userId);
            OTHERS.put(userId, engine);
        }
        return engine;
    }

    /** Stand-in only: the engine of a member, or null. */
    public static synchronized RCLiveEngine engineOf(String userId) {
        if (instance != null && TextUtils.equals(instance.getUserId(), userId)) {
            return instance;
        }
        return OTHERS.get(userId);
    }

    /** Stand-in only: this member's user id. */
    public String getUserId() {
        return fixedUserId != null ? fixedUserId : RongCoreClient.getInstance().getCurrentUserId();
    }

    public SeatManager getSeatManager() {
        return seatManager;
    }

    public LinkManager getLinkManager() {
        return linkManager;
    }

    /** Stand-in only: what RCDataManager.get() answers for this member. */
    public RCDataManager getDataManager() {
        return dataManager;
    }

    public void setLiveEventListener(RCLiveEventListener listener) {
        this.liveEventListener = listener;
    }

    /** Stand-in only. */
    public RCLiveEventListener getLiveEventListener() {
        return liveEventListener;
    }

    public void setSeatViewProvider(RCLiveSeatViewProvider provider) {
        this.seatViewProvider = provider;
    }

    public void setCustomerLayout(IRCLiveLayout layout) {
        this.customerLayout = layout;
    }

    /** Stand-in only. */
    public IRCLiveLayout getCustomerLayout() {
        return customerLayout;
    }

    /** Gets the camera ready (the app's member); nothing is captured here. */
    public void prepare(RCLiveCallback callback) {
        if (this == getInstance()) {
            RCRTCEngine.getInstance().openDefaultVideoStream();
        }
        LiveRoom.ok(callback);
    }

    /** Opens the room as its owner and takes the owner's seat. */
    public void begin(String roomId, RCLiveCallback callback) {
        LiveRoom.begin(this, roomId, callback);
    }

    /** Enters the room as audience. */
    public void joinCDNRoom(String roomId, RCRTCParamsType.RCRTCVideoResolution resolution,
                            RCRTCParamsType.RCRTCVideoFps fps, RCLiveCallback callback) {
        LiveRoom.join(this, roomId, callback);
    }

    /** Leaves the current room (success when in none); the owner's leaving ends the room. */
    public void leaveRoom(RCLiveCallback callback) {
        LiveRoom.leave(this, callback);
    }

    /** The owner ends the room. */
    public void finish(RCLiveCallback callback) {
        LiveRoom.finish(this, callback);
    }

    public void getRoomInfo(String key, RCLiveResultCallback<String> callback) {
        LiveRoom.getInfo(this, key, callback);
    }

    /** Stores the entries in the room; the other members get onRoomInfoUpdate for each. */
    public void setRoomInfo(Map<String, String> values, RCLiveCallback callback) {
        LiveRoom.setInfo(this, values, callback);
    }

    public void kickOutRoom(String userId, RCLiveCallback callback) {
        LiveRoom.kickOutRoom(this, userId, callback);
    }

    public void kickOutSeat(String userId, RCLiveCallback callback) {
        LiveRoom.kickOutSeat(this, userId, callback);
    }

    public void leaveSeat(RCLiveCallback callback) {
        LiveRoom.leaveSeat(this, callback);
    }

    public void setMixType(RCLiveMixType type, RCLiveCallback callback) {
        LiveRoom.setMixType(this, type.getValue(), type, callback);
    }

    public void setCustomerMixType(int type, RCLiveCallback callback) {
        LiveRoom.setMixType(this, type, RCLiveMixType.RCMixTypeCustom, callback);
    }

    public void setVideoFps(RCRTCParamsType.RCRTCVideoFps fps, RCLiveCallback callback) {
        videoFps = fps;
        LiveRoom.ok(callback);
    }

    public void switchCamera(RCLiveCallback callback) {
        if (LiveRoom.of(this) == null) {
            LiveRoom.fail(callback, RCLiveError.NOT_IN_ROOM);
            return;
        }
        frontCamera = !frontCamera;
        LiveRoom.ok(callback);
    }

    /** This member's live view, with the seats of its room laid in. Main thread. */
    public RCLiveView preview() {
        if (liveView == null) {
            Context context = RongCoreClient.getContext();
            if (context == null) {
                throw new IllegalStateException("RongIM.init was not called");
            }
            liveView = new RCLiveView(context);
        }
        refreshView();
        return liveView;
    }

    /**
     * Stand-in only: lays the seats into the live view. Each seat gets a wrapper at its frame; the
     * seat view provider makes (inflate) and fills (conver) the view inside. Main thread.
     */
    public void refreshView() {
        RCLiveView view = liveView;
        if (view == null) {
            return;
        }
        view.removeAllViews();
        LiveRoom room;
        List<RCLiveSeatInfo> seats;
        int mixType;
        synchronized (LiveRoom.class) {
            room = LiveRoom.of(this);
            if (room == null) {
                return;
            }
            seats = room.getSeats();
            mixType = room.getMixType();
        }
        IRCLiveLayout layout = room.isCustomMix() ? customerLayout : null;
        RCLiveCanvas canvas = layout != null ? layout.configCanvas(LiveRoom.COUNT_PER_ROW) : DEFAULT_CANVAS;
        RCRect[] rects = layout != null ? layout.seatFrameRects(LiveRoom.COUNT_PER_ROW) : DEFAULT_RECTS;
        int width = view.getWidth() > 0 ? view.getWidth() : canvas.getWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : canvas.getHeight();
        RCLiveSeatViewProvider provider = seatViewProvider;
        SparseArray<RCHolder> holders = new SparseArray<>();
        List<RCLiveVideoWrapperView> wrappers = new ArrayList<>();
        Map<String, RCRTCVideoInputStream> inputs = new HashMap<>();
        for (RCLiveSeatInfo seat : seats) {
            int i = seat.getIndex();
            RCRect rect = i < rects.length ? rects[i] : new RCRect(0F, 0F, 0F, 0F);
            int w = (int) (rect.getWidth() * width);
            int h = (int) (rect.getHeight() * height);
            RCParamter paramter = new RCParamter(mixType, w, h);
            RCLiveVideoWrapperView wrapper = new RCLiveVideoWrapperView(view.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
            params.leftMargin = (int) (rect.getX() * width);
            params.topMargin = (int) (rect.getY() * height);
            view.addView(wrapper, params);
            wrappers.add(wrapper);
            View seatView = provider != null ? provider.inflate(seat, paramter) : null;
            if (seatView != null) {
                if (seatView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) seatView.getParent()).removeView(seatView);
                }
                wrapper.addView(seatView);
            }
            RCHolder holder = new RCHolder(seatView);
            holders.put(i, holder);
            if (provider != null) {
                provider.conver(holder, seat, paramter);
            }
            if (!TextUtils.isEmpty(seat.getUserId()) && !seat.getUserId().equals(getUserId())) {
                inputs.put(seat.getUserId(), new RCRTCVideoInputStream(seat.getUserId()));
            }
        }
        if (provider != null) {
            provider.onListenerHolds(holders);
        }
        if (layout != null) {
            layout.onBindVideoView(LiveRoom.COUNT_PER_ROW, getUserId(), seats, wrappers,
                    this == getInstance() ? RCRTCEngine.getInstance().getDefaultVideoStream() : null, inputs);
        }
    }
}
