package com.pridatec.middlepush.dialog;

/**
 * Posted when the session is no longer valid (token rejected, logged in elsewhere): a code and why.
 */
public class OtherLoginEvent {
    private final int code;
    private final String msg;

    public OtherLoginEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
