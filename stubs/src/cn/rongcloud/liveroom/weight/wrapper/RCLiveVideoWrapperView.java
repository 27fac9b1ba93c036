// Stand-in for RongCloud live room's cn.rongcloud.liveroom.weight.wrapper.RCLiveVideoWrapperView (the
// SDK is not served here): a blank FrameLayout holding one seat's view.
package cn.rongcloud.liveroom.weight.wrapper;

import android.content.Context;
import android.widget.FrameLayout;

public class RCLiveVideoWrapperView extends FrameLayout {

    public RCLiveVideoWrapperView(Context context) {
        super(context);
    }
}
