// Stand-in for RongCloud live room's cn.rongcloud.liveroom.api.RCLiveSeatViewProvider (the SDK is
// not served here): makes and fills the view of each seat in the live view.
package cn.rongcloud.liveroom.api;

import android.util.SparseArray;
import android.view.View;

import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;

public interface RCLiveSeatViewProvider {

    /** The seat's view, or null for none. */
    View inflate(RCLiveSeatInfo seatInfo, RCParamter paramter);

    void conver(RCHolder holder, RCLiveSeatInfo seatInfo, RCParamter paramter);

    /** All seats' holders by seat index, after each render. */
    void onListenerHolds(SparseArray<RCHolder> holders);
}
