// Stand-in for RongCloud IM lib's io.rong.imlib.IRongCoreCallback (the SDK is not served here):
// the callbacks the app passes.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCoreCallback {

    interface ConnectCallback {
        void onSuccess(String userId);

        void onError(IRongCoreEnum.ConnectionErrorCode code);

        void onDatabaseOpened(IRongCoreEnum.DatabaseOpenStatus status);
    }

    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, IRongCoreEnum.CoreErrorCode code);
    }

    interface ResultCallback<T> {
        void onSuccess(T t);

        void onError(IRongCoreEnum.CoreErrorCode e);
    }
}
