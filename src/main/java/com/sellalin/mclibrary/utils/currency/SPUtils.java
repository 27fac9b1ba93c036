package com.sellalin.mclibrary.utils.currency;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellalin.mclibrary.app.McApp;

/**
 * Values kept in the app's preferences file. The forms without a Context use the application
 * context that McApp keeps.
 */
public class SPUtils {

    private static final String NAME = "mc_config";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void saveString(String key, String value) {
        saveString(McApp.getAppContext(), key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
