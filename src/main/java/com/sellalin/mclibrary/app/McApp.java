package com.sellalin.mclibrary.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Application base of the library: keeps the application context for the helpers that are called
 * without one, loads network images through Glide and holds the text of the last caught error.
 */
public class McApp extends Application {

    private static Context appContext;
    private static String bug;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /**
     * The application context, set in onCreate.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Loads the image at url into imageView. Does nothing when the context is an activity that is
     * already finishing or destroyed, since Glide refuses such loads.
     */
    public static void setImage(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) return;
        Activity activity = findActivity(context);
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return;
        Glide.with(context).load(url).into(imageView);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Keeps the error text for BugAboutActivity to show.
     */
    public static void setBug(String text) {
        bug = text;
    }

    public static String getbug() {
        return bug;
    }
}
