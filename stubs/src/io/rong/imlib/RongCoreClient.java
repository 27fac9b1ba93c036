// Stand-in for RongCloud IM lib's io.rong.imlib.RongCoreClient (the SDK is not served here). There is
// no RongCloud service: messages go between the members of this process.
//
// getInstance() is the app's own client; its user is the one the last connect named. There is no
// token server, so a token stands for its user: the user id is the token itself (an empty token
// names nobody and fails with 31004). forUser(userId) (stand-in only) is the client of another
// member of this process, e.g. a test's or the host's second user.
//
// A sent message reaches the receive listeners of the other members: a chat room's members
// (RongChatRoomClient), the target user of a private conversation, everyone else for a group. The
// sender gets no copy through its own listeners. Each receiver gets its own content, rebuilt from
// encode() through the registered class's constructor from byte[]. Each member keeps the history of
// its private and group conversations (chat rooms keep none). Callbacks run on the main thread.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.chatroom.base.RongChatRoomClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.TextMessage;

public class RongCoreClient {
    private static final String TAG = "RongCoreClient";
    private static final Map<String, Class<? extends MessageContent>> MESSAGE_TYPES = new HashMap<>();
    private static int lastMessageId;

    static {
        MESSAGE_TYPES.put(TextMessage.class.getAnnotation(MessageTag.class).value(), TextMessage.class);
    }
    private static final Map<String, RongCoreClient> OTHERS = new LinkedHashMap<>();
    private static RongCoreClient instance;
    private static Context context;
    private static String connectedUserId;

    /** Null for the app's own client, whose user is the connected one. */
    private final String fixedUserId;
    private final List<OnReceiveMessageWrapperListener> listeners = new CopyOnWriteArrayList<>();
    /** Private and group messages by conversation ("type:targetId"), oldest first. */
    private final Map<String, List<Message>> history = new HashMap<>();

    private RongCoreClient(String fixedUserId) {
        this.fixedUserId = fixedUserId;
    }

    public static void init(Context ctx, String appKey) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** Stand-in only: the context given to init, for the views the live room stand-in makes. */
    public static Context getContext() {
        return context;
    }

    public static synchronized RongCoreClient getInstance() {
        if (instance == null) {
            instance = new RongCoreClient(null);
        }
        return instance;
    }

    /** Stand-in only: the client of another member of this process. */
    public static synchronized RongCoreClient forUser(String userId) {
        if (userId.equals(connectedUserId)) {
            return getInstance();
        }
        RongCoreClient client = OTHERS.get(userId);
        if (client == null) {
            client = new RongCoreClient(userId);
            OTHERS.put(userId, client);
        }
        return client;
    }

    public static void connect(String token, IRongCoreCallback.ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            post(() -> callback.onError(IRongCoreEnum.ConnectionErrorCode.TOKEN_INCORRECT));
            return;
        }
        synchronized (RongCoreClient.class) {
            connectedUserId = token;
        }
        post(() -> {
            callback.onDatabaseOpened(IRongCoreEnum.DatabaseOpenStatus.OPEN_SUCCESS);
            callback.onSuccess(token);
        });
    }

    public void disconnect() {
        if (fixedUserId == null) {
            synchronized (RongCoreClient.class) {
                connectedUserId = null;
            }
        }
    }

    /** The member's user id; null for the app's client while it is not connected. */
    public String getCurrentUserId() {
        return fixedUserId != null ? fixedUserId : connectedUserId;
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        getInstance().addReceiveListener(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        getInstance().listeners.remove(listener);
    }

    /** Stand-in only: a receive listener of this member (the static one above is the app's). */
    public void addReceiveListener(OnReceiveMessageWrapperListener listener) {
        listeners.add(listener);
    }

    /**
     * Up to count messages of the conversation older than oldestMessageId (-1: from the newest),
     * newest first.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   IRongCoreCallback.ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (history) {
            List<Message> messages = history.get(type.getName() + ":" + targetId);
            if (messages != null) {
                for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
                    Message message = messages.get(i);
                    if (oldestMessageId < 0 || message.getMessageId() < oldestMessageId) {
                        result.add(message);
                    }
                }
            }
        }
        post(() -> callback.onSuccess(result));
    }

    private void keep(Message message) {
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            return;
        }
        synchronized (history) {
            String key = message.getConversationType().getName() + ":" + message.getTargetId();
            List<Message> messages = history.get(key);
            if (messages == null) {
                messages = new ArrayList<>();
                history.put(key, messages);
            }
            messages.add(message);
        }
    }

    private static synchronized int nextMessageId() {
        return ++lastMessageId;
    }

    static synchronized void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) {
            MessageTag tag = type.getAnnotation(MessageTag.class);
            if (tag != null) {
                MESSAGE_TYPES.put(tag.value(), type);
            }
        }
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCoreCallback.ISendMessageCallback callback) {
        String sender = getCurrentUserId();
        Message sent = Message.obtain(targetId, type, content);
        sent.setSenderUserId(sender);
        sent.setMessageId(nextMessageId());
        if (callback != null) {
            post(() -> callback.onAttached(sent));
        }
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        Class<? extends MessageContent> registered;
        synchronized (RongCoreClient.class) {
            registered = tag != null ? MESSAGE_TYPES.get(tag.value()) : null;
        }
        IRongCoreEnum.CoreErrorCode error = null;
        byte[] data = null;
        if (registered != content.getClass()) {
            error = IRongCoreEnum.CoreErrorCode.MESSAGE_TYPE_NOT_REGISTERED;
        } else if (type == Conversation.ConversationType.CHATROOM && !RongChatRoomClient.isMember(targetId, sender)) {
            error = IRongCoreEnum.CoreErrorCode.NOT_IN_CHATROOM;
        } else if ((data = content.encode()) == null) {
            error = IRongCoreEnum.CoreErrorCode.MESSAGE_ENCODE_FAILED;
        }
        if (error != null) {
            IRongCoreEnum.CoreErrorCode code = error;
            if (callback != null) {
                post(() -> callback.onError(sent, code));
            }
            return;
        }
        keep(sent);
        if (callback != null) {
            post(() -> callback.onSuccess(sent));
        }
        for (RongCoreClient receiver : receivers(type, targetId, sender)) {
            MessageContent copy = decode(registered, data);
            if (copy == null) {
                continue;
            }
            // A private message shows up in the receiver's conversation with the sender.
            Message received = Message.obtain(type == Conversation.ConversationType.PRIVATE ? sender : targetId, type, copy);
            received.setSenderUserId(sender);
            received.setMessageId(nextMessageId());
            receiver.keep(received);
            for (OnReceiveMessageWrapperListener listener : receiver.listeners) {
                post(() -> listener.onReceivedMessage(received, new ReceivedProfile()));
            }
        }
    }

    private static synchronized List<RongCoreClient> receivers(Conversation.ConversationType type, String targetId, String sender) {
        List<RongCoreClient> all = new ArrayList<>();
        all.add(getInstance());
        for (Map.Entry<String, RongCoreClient> entry : OTHERS.entrySet()) {
            if (!entry.getKey().equals(connectedUserId)) {
                all.add(entry.getValue());
            }
        }
        List<RongCoreClient> result = new ArrayList<>();
        for (RongCoreClient client : all) {
            String userId = client.getCurrentUserId();
            if (TextUtils.equals(userId, sender)) {
                continue;
            }
            if (type == Conversation.ConversationType.CHATROOM) {
                if (!RongChatRoomClient.isMember(targetId, userId)) {
                    continue;
                }
            } else if (type == Conversation.ConversationType.PRIVATE) {
                if (!TextUtils.equals(userId, targetId)) {
                    continue;
                }
            }
            result.add(client);
        }
        return result;
    }

    private static MessageContent decode(Class<? extends MessageContent> type, byte[] data) {
        try {
            return type.getConstructor(byte[].class).newInstance((Object) data);
        } catch (Exception e) {
            Log.e(TAG, "cannot rebuild " + type.getName() + " from its bytes: " + e);
            return null;
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
