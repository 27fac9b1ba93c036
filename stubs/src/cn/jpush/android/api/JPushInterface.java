// Stand-in for JPush (cn.jpush.android.api.JPushInterface), which no served registry holds.
// There is no push service here: init, debug mode and the alias are kept in the shared
// preferences "jpush_stand_in" (keys "init", "debug", "alias", "alias_sequence"; "alias" is
// removed when set to null). A notification is "opened" by sending the broadcast
// ACTION_NOTIFICATION_OPENED with the notification's extras (a JSON string) under EXTRA_EXTRA to
// the app's JPushMessageReceiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush_stand_in";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        prefs(context).edit().putBoolean("init", true).putBoolean("debug", debugMode).apply();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        SharedPreferences.Editor editor = prefs(context).edit().putInt("alias_sequence", sequence);
        if (alias == null) {
            editor.remove("alias");
        } else {
            editor.putString("alias", alias);
        }
        editor.apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
