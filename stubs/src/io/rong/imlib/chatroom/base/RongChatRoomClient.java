// Stand-in for RongCloud IM lib's io.rong.imlib.chatroom.base.RongChatRoomClient (the SDK is not
// served here): keeps who is in which chat room of this process. Members join and leave through the
// live room stand-in (RCLiveEngine), which uses the room id as the chat room id.
package io.rong.imlib.chatroom.base;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.ChatRoomInfo;

public class RongChatRoomClient {
    private static final RongChatRoomClient INSTANCE = new RongChatRoomClient();
    private static final Map<String, Set<String>> ROOMS = new HashMap<>();

    public static RongChatRoomClient getInstance() {
        return INSTANCE;
    }

    /**
     * Answers the room's member count to a member of the room (the app's user); count and order
     * only shape a member list, which the stand-in does not fill.
     */
    public void getChatRoomInfo(String roomId, int count, ChatRoomInfo.ChatRoomMemberOrder order,
                                IRongCoreCallback.ResultCallback<ChatRoomInfo> callback) {
        String me = RongCoreClient.getInstance().getCurrentUserId();
        Handler main = new Handler(Looper.getMainLooper());
        synchronized (RongChatRoomClient.class) {
            Set<String> members = ROOMS.get(roomId);
            if (members == null || !members.contains(me)) {
                main.post(() -> callback.onError(IRongCoreEnum.CoreErrorCode.NOT_IN_CHATROOM));
                return;
            }
            ChatRoomInfo info = new ChatRoomInfo(roomId, members.size());
            main.post(() -> callback.onSuccess(info));
        }
    }

    /** Stand-in only: userId entered the chat room. */
    public static synchronized void memberJoined(String roomId, String userId) {
        Set<String> members = ROOMS.get(roomId);
        if (members == null) {
            members = new LinkedHashSet<>();
            ROOMS.put(roomId, members);
        }
        members.add(userId);
    }

    /** Stand-in only: userId left the chat room. */
    public static synchronized void memberLeft(String roomId, String userId) {
        Set<String> members = ROOMS.get(roomId);
        if (members != null) {
            members.remove(userId);
            if (members.isEmpty()) {
                ROOMS.remove(roomId);
            }
        }
    }

    public static synchronized boolean isMember(String roomId, String userId) {
        Set<String> members = ROOMS.get(roomId);
        return members != null && members.contains(userId);
    }
}
