// Stand-in for RongCloud live room's cn.rongcloud.liveroom.api.RCHolder (the SDK is not served
// here): holds the view the seat view provider made for a seat (null when it made none).
package cn.rongcloud.liveroom.api;

import android.view.View;

public class RCHolder {
    private final View rootView;

    public RCHolder(View rootView) {
        this.rootView = rootView;
    }

    public View rootView() {
        return rootView;
    }
}
