// Stand-in for RongCloud IM lib's io.rong.imlib.model.MessageContent (the SDK is not served here).
// A content travels as the bytes of encode(); the receiving side rebuilds it through the
// subclass's constructor from byte[] (see RongCoreClient.sendMessage).
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();
}
