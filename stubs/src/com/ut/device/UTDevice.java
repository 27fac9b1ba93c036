// Stand-in for UTDevice (com.ut.device.UTDevice), which no served registry holds: the device id is
// the system's Settings.Secure.ANDROID_ID; with none, it throws (callers fall back on their own).
package com.ut.device;

import android.content.Context;
import android.provider.Settings;

public class UTDevice {

    public static String getUtdid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            throw new IllegalStateException("no ANDROID_ID");
        }
        return id;
    }
}
