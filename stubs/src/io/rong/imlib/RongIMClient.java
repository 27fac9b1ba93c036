// Stand-in for RongCloud IM lib's io.rong.imlib.RongIMClient (the SDK is not served here): message
// type registration, kept by the in-process RongCoreClient.
package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.MessageContent;

public class RongIMClient {

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        RongCoreClient.registerMessageType(types);
    }
}
