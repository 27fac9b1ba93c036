// Stand-in for OpenInstall (com.fm.openinstall.OpenInstall), which no served registry holds.
// Wake-up data comes from the intent that opened the app: its data uri's query parameters. The
// parameter "channel" is the channel; all the others make the custom data, a JSON object of
// strings, e.g. middlepush://wakeup?channel=wx&data=ABC gives channel "wx" and data
// {"data":"ABC"}. An intent without a hierarchical data uri, or whose uri has no other parameter
// than the channel, wakes nothing. Install parameters are always empty (channel "" and data "").
// Answers arrive on the main thread.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenInstall {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || !uri.isHierarchical()) {
            return;
        }
        String channel = "";
        JSONObject data = new JSONObject();
        try {
            for (String name : uri.getQueryParameterNames()) {
                if ("channel".equals(name)) {
                    channel = uri.getQueryParameter(name);
                } else {
                    data.put(name, uri.getQueryParameter(name));
                }
            }
        } catch (JSONException e) {
            return;
        }
        if (data.length() == 0) {
            return;
        }
        AppData appData = new AppData(channel, data.toString());
        handler.post(() -> adapter.onWakeUp(appData));
    }

    public static void getInstall(AppInstallAdapter adapter) {
        handler.post(() -> adapter.onInstall(new AppData("", "")));
    }
}
