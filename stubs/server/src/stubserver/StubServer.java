package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in for the app's server (Constant.HTTP, a host that can't be reached here): a small
 * HTTP server on 127.0.0.1 that answers every path of the app's http/BaseApi from an in-memory
 * store loaded from the classpath resource /server-data.json (stubs/server/data/server-data.json).
 * <p>
 * Answers use the envelope of bean/BaseModel {code, msg, data} and bean/BaseListModel
 * {code, msg, data:{count, auth, list}}; code 0 is success, 1001 asks the app to log in again.
 * The user's token travels in the request header "__token__". Content images are server-relative
 * in the store ("/img/x.png") and made absolute on this server's own address when answering;
 * GET /img/* draws a solid placeholder, GET /api/common/getVerifyCode?device_id=X the captcha.
 * SMS codes are not sent anywhere: each is written to the log as "SMS code for PHONE: CODE".
 * Payment is never completed here: only a test marks an order paid (src/test/java/stubserver/Payments).
 * <p>
 * Tests: {@code StubServer s = StubServer.start(0); s.baseUrl(); s.log(); s.store(); s.stop();}
 */
public final class StubServer {

    /** Handles one call: returns the data of the envelope, or an Out for anything else. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final String base;

    private StubServer(int port) throws IOException {
        store = new Store(StubServer.class.getResourceAsStream("/server-data.json"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        ApiAccount.register(this);
        ApiContent.register(this);
        ApiOrders.register(this);
        ApiLive.register(this);
        http.createContext("/", this::exchange);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on the port (0 = any free port) of 127.0.0.1. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server", e);
        }
    }

    /** "http://127.0.0.1:PORT" */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** What the server did, one line per call and event (SMS codes, captchas, orders). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routing

    /** Registers a handler; "/api/x" and "api/x" are one path, and case does not matter. */
    void on(String path, Handler h) {
        routes.put(key(path), h);
    }

    private static String key(String path) {
        String p = path.trim();
        while (p.startsWith("/")) p = p.substring(1);
        return p.toLowerCase(Locale.ROOT);
    }

    void log(String line) {
        log.add(line);
        System.out.println("[stub-server] " + line);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Out out;
        Req req = null;
        try {
            byte[] body = readAll(ex.getRequestBody());
            req = new Req(this, ex, path, body);
            synchronized (store) {
                out = dispatch(req);
            }
        } catch (ApiError e) {
            out = Out.fail(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out = Out.fail(500, "服务器错误：" + e);
        }
        String who = req != null && req.userOrNull() != null ? " [user " + J.s(req.userOrNull(), "id") + "]" : "";
        log(method + " " + path + who + " -> " + (out.json != null && out.json.isJsonObject() && out.json.getAsJsonObject().has("code")
                ? "code " + J.s(out.json.getAsJsonObject(), "code") : out.status + " " + out.type));
        byte[] bytes = out.bytes != null ? out.bytes
                : J.GSON.toJson(absolute(out.json)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * What a QR picture encodes, from its name: "invite-TOKEN.png" the user's share link (as
     * api/user/getMyshareUrl gives it), "coupon-CODE.png" the coupon's code.
     */
    private String qrText(String name) {
        String n = name.endsWith(".png") ? name.substring(0, name.length() - 4) : name;
        if (n.startsWith("invite-")) return base + "/h5/share?data=" + n.substring(7);
        if (n.startsWith("coupon-")) return n.substring(7);
        return n;
    }

    private Out dispatch(Req r) throws Exception {
        String p = r.path;
        if (p.startsWith("/img/")) return Out.png(Png.placeholder(p.substring(5)));
        if (p.startsWith("/qr/")) return Out.png(Png.qr(qrText(p.substring(4))));
        if (p.startsWith("/upload/")) {
            String name = p.substring(8);
            byte[] b;
            String type;
            synchronized (store) {
                b = store.uploads.get(name);
                type = store.uploadTypes.get(name);
            }
            if (b == null && p.equals(J.s(J.o(store.config, "version"), "apk_url"))) {
                return new Out(200, "application/vnd.android.package-archive", ApiAccount.apk(store));
            }
            if (b == null) return new Out(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return new Out(200, type == null ? "application/octet-stream" : type, b);
        }
        if (p.startsWith("/h5/")) return Out.html(ApiContent.h5(r, p.substring(4)));
        Handler h = routes.get(key(p));
        if (h == null) return new Out(404, JSON, J.obj("code", 404, "msg", "接口不存在：" + p));
        Object res = h.handle(r);
        if (res instanceof Out) return (Out) res;
        return Out.ok("success", res);
    }

    /** Strings that name a file of this server ("/img/..") become absolute on its address. */
    private JsonElement absolute(JsonElement e) {
        if (e == null) return JsonNull.INSTANCE;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/img/") || s.startsWith("/upload/") || s.startsWith("/h5/") || s.startsWith("/qr/")) {
                return new JsonPrimitive(base + s);
            }
            return e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), absolute(m.getValue()));
            return o;
        }
        return e;
    }

    /** Strings that hold this server's own address lose it, so the store keeps them relative. */
    private JsonElement relative(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith(base + "/")) {
            return new JsonPrimitive(e.getAsString().substring(base.length()));
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(relative(x));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), relative(m.getValue()));
            return o;
        }
        return e;
    }

    String relative(String s) {
        return s != null && s.startsWith(base + "/") ? s.substring(base.length()) : s;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- answers

    static final String JSON = "application/json; charset=utf-8";

    /** What goes back: a JSON value or raw bytes. */
    static final class Out {
        final int status;
        final String type;
        final JsonElement json;
        final byte[] bytes;

        Out(int status, String type, JsonElement json) {
            this.status = status;
            this.type = type;
            this.json = json;
            this.bytes = null;
        }

        Out(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.json = null;
            this.bytes = bytes;
        }

        /** The BaseModel envelope with code 0. */
        static Out ok(String msg, Object data) {
            return new Out(200, JSON, J.obj("code", 0, "msg", msg, "data", data));
        }

        static Out fail(int code, String msg) {
            return new Out(200, JSON, J.obj("code", code, "msg", msg, "data", null));
        }

        /** A JSON value sent as it is, without the envelope. */
        static Out raw(JsonElement json) {
            return new Out(200, JSON, json);
        }

        static Out png(byte[] b) {
            return new Out(200, "image/png", b);
        }

        static Out html(String page) {
            return new Out(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A refused call: its code and message go back in the envelope. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static ApiError fail(String msg) {
        return new ApiError(1, msg);
    }

    /** data of a BaseListModel */
    static JsonObject listData(int count, int auth, List<?> list) {
        return J.obj("count", count, "auth", auth, "list", J.arr(list));
    }

    /** The page the call asks for ("page" from 1, "limit" or Constant.LIST_NUM = 20). */
    static <T> List<T> page(Req r, List<T> all) {
        int page = Math.max(1, r.i("page") == 0 ? 1 : r.i("page"));
        int limit = r.i("limit") > 0 ? r.i("limit") : 20;
        int from = (page - 1) * limit;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    // ---------------------------------------------------------------- requests

    /** One call: its path, its JSON body (or multipart fields) and its user. */
    static final class Req {
        final StubServer srv;
        final Store st;
        final String path;
        final JsonObject body;
        final Map<String, String> query = new HashMap<>();
        /** multipart file parts: field name -> {filename, type, bytes} */
        final Map<String, Object[]> files = new HashMap<>();
        final String token;

        Req(StubServer srv, HttpExchange ex, String path, byte[] raw) {
            this.srv = srv;
            this.st = srv.store;
            this.path = path;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) query.put(decode(kv.substring(0, eq)), decode(kv.substring(eq + 1)));
                }
            }
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject b = new JsonObject();
            if (ctype != null && ctype.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(ctype, raw, b);
            } else if (raw.length > 0) {
                JsonElement e = J.parse(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) b = srv.relative(e).getAsJsonObject();
            }
            for (Map.Entry<String, String> e : query.entrySet()) if (!b.has(e.getKey())) b.addProperty(e.getKey(), e.getValue());
            body = b;
            String t = ex.getRequestHeaders().getFirst("__token__");
            if ((t == null || t.isEmpty()) && J.has(b, "token")) t = J.s(b, "token");
            token = t == null ? "" : t.trim();
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private void parseMultipart(String ctype, byte[] raw, JsonObject fields) {
            int bi = ctype.indexOf("boundary=");
            if (bi < 0) return;
            String boundary = ctype.substring(bi + 9).replace("\"", "").split(";")[0].trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(raw, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
                start += 2; // CRLF
                int next = indexOf(raw, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                int dataStart = headEnd + 4, dataEnd = next - 2;
                byte[] data = java.util.Arrays.copyOfRange(raw, dataStart, Math.max(dataStart, dataEnd));
                String name = attr(head, "name"), filename = attr(head, "filename"), type = null;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) type = line.substring(13).trim();
                }
                if (filename != null) files.put(name, new Object[]{filename, type, data});
                else if (name != null) fields.addProperty(name, new String(data, StandardCharsets.UTF_8));
                pos = next;
            }
        }

        private static String attr(String head, String name) {
            String key = " " + name + "=\"";
            int k = head.indexOf(key);
            if (k < 0) k = head.indexOf(";" + name + "=\"");
            if (k < 0) return null;
            int s = head.indexOf('"', k) + 1;
            return head.substring(s, head.indexOf('"', s));
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }

        /** The logged-in user, or null (no token, or one this server did not issue). */
        JsonObject userOrNull() {
            return st.userByToken(token);
        }

        long uid() {
            JsonObject u = userOrNull();
            return u == null ? 0 : J.l(u, "id");
        }

        /** The logged-in user; code 1001 (log in again) without one. */
        JsonObject me() {
            JsonObject u = userOrNull();
            if (u == null) throw new ApiError(1001, "请先登录");
            return u;
        }

        boolean has(String k) {
            return J.has(body, k) && !J.s(body, k).isEmpty();
        }

        String s(String k) {
            return J.s(body, k).trim();
        }

        int i(String k) {
            return J.i(body, k);
        }

        long l(String k) {
            return J.l(body, k);
        }

        double d(String k) {
            return J.d(body, k);
        }

        /** A required field: refused with a message when it is missing. */
        String need(String k, String msg) {
            if (!has(k)) throw fail(msg);
            return s(k);
        }
    }
}
