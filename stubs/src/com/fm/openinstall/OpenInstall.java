// Stand-in for OpenInstall (com.fm.openinstall.OpenInstall), which no served registry holds.
// Wake-up data comes from the intent that opened the app: its data uri's query parameters. The
// parameter "channel" is the channel; all the others make the custom data, a JSON object of
// strings, e.g. middlepush://wakeup?channel=wx&data=ABC gives channel "wx" and data
// {"data":"ABC"}. An intent without a hierarchical data uri, or whose uri has no other parameter
// than the channel, wakes nothing. Install parameters come from the link that the system property
// "middlepush.install.link" names, read the same way; with none, they are empty (channel "" and
// data ""). Answers arrive on the main thread.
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
        AppData appData = read(intent == null ? null : intent.getData());
        if (appData != null) {
            handler.post(() -> adapter.onWakeUp(appData));
        }
    }

    public static void getInstall(AppInstallAdapter adapter) {
        String link = System.getProperty("middlepush.install.link", "");
        AppData appData = link.isEmpty() ? null : read(Uri.parse(link));
        AppData answer = appData == null ? new AppData("", "") : appData;
        handler.post(() -> adapter.onInstall(answer));
    }

    /** The channel and custom data of a link; null when it carries no data. */
    private static AppData read(Uri uri) {
        if (uri == null || !uri.isHierarchical()) {
            return null;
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
            return null;
        }
        if (data.length() == 0) {
            return null;
        }
        return new AppData(channel, data.toString());
    }
}
