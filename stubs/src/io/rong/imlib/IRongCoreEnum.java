// Stand-in for RongCloud IM lib's io.rong.imlib.IRongCoreEnum (the SDK is not served here): the
// codes the in-process stand-in reports.
package io.rong.imlib;

public interface IRongCoreEnum {

    enum CoreErrorCode {
        /** The sender is not a member of the chat room. */
        NOT_IN_CHATROOM,
        /** The content's class carries no MessageTag or was not registered. */
        MESSAGE_TYPE_NOT_REGISTERED,
        /** encode() gave no bytes. */
        MESSAGE_ENCODE_FAILED
    }

    enum ConnectionErrorCode {
        /** The token names no user (here: an empty token). App treats 31004 as a token error. */
        TOKEN_INCORRECT(31004);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum DatabaseOpenStatus {
        OPEN_SUCCESS
    }
}
