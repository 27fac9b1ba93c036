package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Short helpers over Gson's tree: the store keeps every record as a JsonObject.
 */
final class J {
    static final Gson GSON = new Gson();

    private J() {
    }

    static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull();
    }

    /** The member as text ("" when absent); numbers keep their plain form ("12", not "12.0"). */
    static String s(JsonObject o, String k) {
        if (!has(o, k)) return "";
        JsonElement e = o.get(k);
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                BigDecimal b = p.getAsBigDecimal();
                return b.scale() > 0 && b.stripTrailingZeros().scale() <= 0
                        ? b.stripTrailingZeros().toPlainString() : b.toPlainString();
            }
            return p.getAsString();
        }
        return e.toString();
    }

    static long l(JsonObject o, String k) {
        String v = s(o, k).trim();
        if (v.isEmpty()) return 0;
        try {
            return new BigDecimal(v).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) l(o, k);
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k).trim();
        if (v.isEmpty()) return 0;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(JsonObject o, String k) {
        if (!has(o, k)) return false;
        String v = s(o, k);
        return "true".equals(v) || (!v.isEmpty() && !"0".equals(v) && !"false".equals(v));
    }

    static JsonObject o(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null;
    }

    static JsonArray a(JsonObject o, String k) {
        if (has(o, k) && o.get(k).isJsonArray()) return o.getAsJsonArray(k);
        return new JsonArray();
    }

    /** The array's elements as objects. */
    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        return list;
    }

    static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) if (!e.isJsonNull()) list.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        return list;
    }

    /** Builds an object from key, value pairs; values go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n + 1 < kv.length; n += 2) o.add((String) kv[n], tree(kv[n + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(tree(x));
        return a;
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static JsonElement parse(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonObject();
        return JsonParser.parseString(text);
    }

    /** Money as text with two decimals, e.g. 99 -> "99.00". */
    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; 0 when it is neither. */
    static long millis(String text) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat(f);
                fmt.setLenient(false);
                return fmt.parse(text).getTime();
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    /** A relative time such as "刚刚", "5分钟前", "3小时前", "2天前", or the date. */
    static String tran(long millis, long now) {
        long sec = Math.max(0, (now - millis) / 1000);
        if (sec < 60) return "刚刚";
        if (sec < 3600) return sec / 60 + "分钟前";
        if (sec < 86400) return sec / 3600 + "小时前";
        if (sec < 86400L * 30) return sec / 86400 + "天前";
        return date(millis);
    }
}
