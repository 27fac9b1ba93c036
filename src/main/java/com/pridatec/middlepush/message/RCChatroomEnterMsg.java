package com.pridatec.middlepush.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * A chat-room "someone came in" message: the text shown and who entered. It carries the same
 * fields as a barrage line under its own tag.
 */
@MessageTag(value = "MC:ENTER")
public class RCChatroomEnterMsg extends RCChatroomBarrage {

    public RCChatroomEnterMsg() {
    }

    public RCChatroomEnterMsg(byte[] data) {
        super(data);
    }

    public static final Creator<RCChatroomEnterMsg> CREATOR = new Creator<RCChatroomEnterMsg>() {

        @Override
        public RCChatroomEnterMsg createFromParcel(Parcel source) {
            return new RCChatroomEnterMsg(source);
        }

        @Override
        public RCChatroomEnterMsg[] newArray(int size) {
            return new RCChatroomEnterMsg[size];
        }
    };

    protected RCChatroomEnterMsg(Parcel in) {
        super(in);
    }
}
