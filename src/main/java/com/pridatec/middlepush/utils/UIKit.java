package com.pridatec.middlepush.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pridatec.middlepush.app.App;

/**
 * The application context and the main thread, for code that runs outside a screen.
 */
public class UIKit {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return App.getInstance();
    }

    /**
     * Runs at once on the main thread, otherwise posts to it.
     */
    public static void runOnUiTherad(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
