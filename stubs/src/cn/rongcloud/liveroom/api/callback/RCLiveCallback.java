// Stand-in for RongCloud live room's cn.rongcloud.liveroom.api.callback.RCLiveCallback (the SDK is
// not served here).
package cn.rongcloud.liveroom.api.callback;

import cn.rongcloud.liveroom.api.error.RCLiveError;

public interface RCLiveCallback {
    void onSuccess();

    void onError(int code, RCLiveError error);
}
