package com.sellalin.mclibrary.utils.function;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history in the preferences: newest first, no repeats, at most MAX entries.
 */
public class HistoryUtils {

    private static final String NAME = "mc_search_history";
    private static final String KEY = "history";
    private static final int MAX = 10;

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static List<String> getSearchHistory(Context context) {
        String json = sp(context).getString(KEY, null);
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    private static void save(Context context, List<String> list) {
        sp(context).edit().putString(KEY, new Gson().toJson(list)).apply();
    }

    /**
     * Puts the keyword first, removing an earlier copy and dropping the oldest beyond MAX.
     */
    public static void addSearchHistory(Context context, String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        List<String> list = getSearchHistory(context);
        list.remove(keyword);
        list.add(0, keyword);
        while (list.size() > MAX) list.remove(list.size() - 1);
        save(context, list);
    }

    public static void clearSingleSearchHistory(Context context, String keyword) {
        List<String> list = getSearchHistory(context);
        list.remove(keyword);
        save(context, list);
    }

    public static void clearSearchHistory(Context context) {
        sp(context).edit().remove(KEY).apply();
    }
}
