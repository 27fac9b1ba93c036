// Stand-in for RongCloud live room's cn.rongcloud.liveroom.api.callback.RCLiveResultCallback (the
// SDK is not served here).
package cn.rongcloud.liveroom.api.callback;

import cn.rongcloud.liveroom.api.error.RCLiveError;

public interface RCLiveResultCallback<T> {
    void onResult(T result);

    void onError(int code, RCLiveError error);
}
