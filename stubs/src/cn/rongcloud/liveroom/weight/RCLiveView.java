// Stand-in for RongCloud live room's cn.rongcloud.liveroom.weight.RCLiveView (the SDK is not served
// here): a blank FrameLayout; RCLiveEngine lays the seats' views into it, no video is drawn.
package cn.rongcloud.liveroom.weight;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class RCLiveView extends FrameLayout {

    public RCLiveView(Context context) {
        super(context);
    }

    /** Moves this view into parent, filling it when no layout params are given. */
    public void attachParent(ViewGroup parent, ViewGroup.LayoutParams params) {
        ViewParent old = getParent();
        if (old instanceof ViewGroup) {
            ((ViewGroup) old).removeView(this);
        }
        parent.addView(this, params != null ? params
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
