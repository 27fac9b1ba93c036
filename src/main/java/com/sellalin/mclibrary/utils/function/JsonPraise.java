package com.sellalin.mclibrary.utils.function;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * JSON to objects and back through Gson, and single fields of a JSON object.
 */
public class JsonPraise {

    private static final Gson GSON = new Gson();

    public static String objToJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T jsonToObj(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * A JSON object as a map; throws when the text is not a JSON object.
     */
    public static Map<String, Object> jsonToObjMap(String json) {
        return GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    /**
     * The field key of a JSON object as text (numbers as written, objects and arrays as JSON);
     * "" when the field is missing or the text is not a JSON object.
     */
    public static String optCode(String json, String key) {
        if (json == null) return "";
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }
}
