// Stand-in for RongCloud IM kit's io.rong.imkit.RongIM (the SDK is not served here): init hands
// over to the in-process IM client.
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongCoreClient;

public class RongIM {

    public static void init(Context context, String appKey, boolean enablePush) {
        RongCoreClient.init(context, appKey);
    }
}
