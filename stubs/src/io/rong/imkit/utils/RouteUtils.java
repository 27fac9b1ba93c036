// Stand-in for RongCloud IM kit's io.rong.imkit.utils.RouteUtils (the SDK is not served here):
// keeps the activity registered for a route and opens it.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

import io.rong.imlib.model.Conversation;

public class RouteUtils {

    public enum RongActivityType {
        ConversationActivity
    }

    private static final Map<RongActivityType, Class<? extends Activity>> ROUTES = new EnumMap<>(RongActivityType.class);

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        ROUTES.put(type, activity);
    }

    /**
     * Opens the activity registered for ConversationActivity with the extras the app's own
     * conversation start uses: "ConversationType" (lower-cased type name) and "targetId". The
     * stand-in has no conversation screen of its own, so nothing opens without a registration.
     */
    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        Class<? extends Activity> activity = ROUTES.get(RongActivityType.ConversationActivity);
        if (activity == null) {
            Log.e("RouteUtils", "no activity registered for ConversationActivity");
            return;
        }
        Intent intent = new Intent(context, activity);
        intent.putExtra("ConversationType", type.getName().toLowerCase());
        intent.putExtra("targetId", targetId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
