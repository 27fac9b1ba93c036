package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The server's state: the tables of the data file (each top-level array of objects) plus the
 * tables that the calls fill (tokens, codes, likes, follows, comments, orders, ...). Every record
 * is a JsonObject with a numeric "id"; "t" holds its time in milliseconds.
 * Tests may read it the way a user would see the result of their actions.
 */
public final class Store {
    /** The file's top-level values as loaded (banners, pages, h5, version, settings, regions...). */
    final JsonObject config = new JsonObject();
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** token -> user id */
    final Map<String, Long> tokens = new HashMap<>();
    /** device id -> captcha digits */
    final Map<String, String> captchas = new HashMap<>();
    /** phone -> {code, t} */
    final Map<String, JsonObject> smsCodes = new HashMap<>();
    /** name -> bytes of a file sent to api/common/ossUpload (and the avatar / cover uploads) */
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> uploadTypes = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    final long started = System.currentTimeMillis();

    Store(InputStream data) {
        JsonObject root = J.parse(read(data)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            JsonElement v = e.getValue();
            config.add(e.getKey(), v);
            if (v.isJsonArray() && isTable(v.getAsJsonArray())) {
                List<JsonObject> rows = J.objects(v.getAsJsonArray());
                for (JsonObject r : rows) prepare(r);
                tables.put(e.getKey(), rows);
            }
        }
    }

    private static boolean isTable(JsonArray a) {
        if (a.size() == 0) return true;
        for (JsonElement e : a) if (!e.isJsonObject() || !e.getAsJsonObject().has("id")) return false;
        return true;
    }

    /** Seed times become "t"; times given as hours from the start ("*_hours") become millis. */
    private void prepare(JsonObject r) {
        if (J.has(r, "create_time") && !J.has(r, "t")) {
            long t = J.millis(J.s(r, "create_time"));
            r.addProperty("t", t == 0 ? started : t);
        }
        for (String k : new ArrayList<>(r.keySet())) {
            if (k.endsWith("_hours")) {
                r.addProperty(k.substring(0, k.length() - 6) + "_at", started + (long) (J.d(r, k) * 3600_000L));
            }
        }
    }

    private static String read(InputStream in) {
        if (in == null) throw new IllegalStateException("data file /server-data.json not found");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[8192];
            int n;
            while ((n = r.read(buf)) > 0) sb.append(buf, 0, n);
            return sb.toString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The file's top-level values (version, settings, ...) as the server reads them on each call;
     * a test may change a value (lock the store while it does) and put it back after.
     */
    public JsonObject config() {
        return config;
    }

    // ---------------------------------------------------------------- tables

    /** The named table (created empty on first use). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized JsonObject find(String table, long id) {
        for (JsonObject r : table(table)) if (J.l(r, "id") == id) return r;
        return null;
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return table(table).stream().filter(p).collect(Collectors.toList());
    }

    public synchronized JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonObject r : table(table)) if (p.test(r)) return r;
        return null;
    }

    /** Adds the row with the next id and the current time. */
    synchronized JsonObject insert(String table, JsonObject row) {
        long max = 0;
        for (JsonObject r : table(table)) max = Math.max(max, J.l(r, "id"));
        row.addProperty("id", max + 1);
        long now = now();
        if (!row.has("t")) row.addProperty("t", now);
        if (!row.has("create_time")) row.addProperty("create_time", J.time(J.l(row, "t")));
        table(table).add(row);
        return row;
    }

    synchronized boolean remove(String table, Predicate<JsonObject> p) {
        return table(table).removeIf(p);
    }

    long now() {
        return System.currentTimeMillis();
    }

    JsonObject setting() {
        JsonObject s = J.o(config, "settings");
        return s == null ? new JsonObject() : s;
    }

    // ---------------------------------------------------------------- users

    public JsonObject user(long id) {
        return find("users", id);
    }

    public JsonObject userByPhone(String phone) {
        return first("users", u -> phone.equals(J.s(u, "phone")));
    }

    public JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Long id;
        synchronized (this) {
            id = tokens.get(token);
        }
        return id == null ? null : user(id);
    }

    /** Ends a login session as its expiry does: later calls with the token are answered with code 1001. */
    public synchronized void endSession(String token) {
        tokens.remove(token);
    }

    synchronized String issueToken(JsonObject user) {
        String token = randomHex(16);
        tokens.put(token, J.l(user, "id"));
        return token;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < n; k++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    boolean isVip(JsonObject u) {
        return u != null && J.l(u, "vip_end_at") > now();
    }

    /** The captcha last drawn for a device (what its picture shows), or null. */
    public synchronized String captchaCode(String deviceId) {
        return captchas.get(deviceId);
    }

    /** The SMS code last sent to a phone and still open, or null. */
    public synchronized String smsCode(String phone) {
        JsonObject c = smsCodes.get(phone);
        return c == null ? null : J.s(c, "code");
    }

    /** Adds (or takes, when negative) beans and writes the ledger line. */
    synchronized void beans(JsonObject user, long change, String desc) {
        if (change == 0) return;
        user.addProperty("tui_bean", J.l(user, "tui_bean") + change);
        insert("bean_log", J.obj("user_id", J.l(user, "id"), "change_bean", change, "desc", desc));
    }

    /** Writes a message for the user's message centre (kind: like, comment, follow, system). */
    void notice(long toUser, String kind, JsonObject fields) {
        if (toUser <= 0) return;
        fields.addProperty("user_id", toUser);
        fields.addProperty("kind", kind);
        insert("notices", fields);
    }
}
