// Stand-in for the app's own backend (API, OSS upload host, H5 host and socket.io push), run on
// loopback: every path of app.api.* answers in the app's {code, msg, data} envelope from the
// in-memory Store. Start it with StubServer.start() or point the app at it with startForApp().
package com.garrovia.chat.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StubServer {

    /** The app's success code (HttpError.HTTP_SUCCESS) and the codes the stand-in answers with. */
    static final int OK = 200, FAIL = 400, TOKEN_EXPIRE = 1999, CASH_NOT_ENOUGH = 1998, VIEW_ERROR = 1997,
            INPUT_ERROR = 1996, MONEY_NOT_ENOUGH = 1995, INVALID_USER = 1991;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String BUCKET = "stub-bucket";

    interface Handler { Object handle(Req r) throws ApiError; }

    static final class ApiError extends Exception {
        final int code;
        final Object data;
        ApiError(int code, String msg) { this(code, msg, null); }
        ApiError(int code, String msg, Object data) { super(msg); this.code = code; this.data = data; }
    }

    /** Raw bytes answered as they are (uploaded objects, placeholder images, H5 page). */
    static final class Raw {
        final String type; final byte[] bytes;
        Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    private static StubServer running;

    final Store store = new Store(this);
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    final HttpServer http;
    final SocketIoServer socket;
    final String baseUrl;

    private StubServer(int port, int socketPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        socket = new SocketIoServer(this, socketPort);
        AccountRoutes.register(this);
        SocialRoutes.register(this);
        FeedRoutes.register(this);
        WalletRoutes.register(this);
        registerHostRoutes();
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        }));
        store.seed();
        com.tencent.imsdk.v2.InMemoryImServer.beforeSend = (from, to) -> SocialRoutes.beforeSend(store, from, to);
        com.tencent.imsdk.v2.InMemoryImServer.profile = uid -> SocialRoutes.imProfile(this, uid);
        http.start();
        log("API " + baseUrl + "  socket " + socketBase() + "  H5 " + h5Base());
    }

    /** Starts the stand-in once per class loader on ephemeral ports and returns its API base URL. */
    public static synchronized String start() {
        return start(0, 0);
    }

    /** Starts the stand-in on the given ports (0 = any free port) and returns its API base URL. */
    public static synchronized String start(int port, int socketPort) {
        if (running == null) {
            try {
                running = new StubServer(port, socketPort);
            } catch (IOException e) {
                throw new IllegalStateException("stub server failed to start", e);
            }
        }
        return running.baseUrl;
    }

    /**
     * Starts the stand-in and points DomainConfig's apiUrl, socketUrl, h5Url and domainConfigUrl
     * vars at it through their setters (so the stand-in needs no compile-time link to the app), and
     * gives AppConfig a numeric IM app id.
     * Call it in the app's class loader before ServiceLocator or H5Url is first used.
     */
    public static synchronized String startForApp() {
        String base = start();
        try {
            Class<?> dc = Class.forName("com.garrovia.chat.common.DomainConfig");
            Object config = dc.getField("INSTANCE").get(null);
            dc.getMethod("setApiUrl", String.class).invoke(config, base);
            dc.getMethod("setSocketUrl", String.class).invoke(config, running.socketBase());
            dc.getMethod("setH5Url", String.class).invoke(config, running.h5Base());
            dc.getMethod("setDomainConfigUrl", String.class).invoke(config, base + "domain.json");
            // The first commit's IM app id is a placeholder that isn't a number; the IM stand-in
            // in this process takes any numeric id.
            Class<?> app = Class.forName("com.garrovia.chat.common.util.AppConfig");
            app.getMethod("setCurrentAppId", String.class).invoke(app.getField("INSTANCE").get(null), "1400000001");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("DomainConfig not found", e);
        }
        return base;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.socket.close();
            running = null;
        }
    }

    /** The running stand-in's API base URL (DomainConfig.apiUrl), or null before start(). */
    public static String baseUrl() { return running == null ? null : running.baseUrl; }

    /** The running stand-in's socket.io URL (DomainConfig.socketUrl). */
    public static String socketUrl() { return running == null ? null : running.socketBase(); }

    /** The running stand-in's H5 base URL (DomainConfig.h5Url). */
    public static String h5Url() { return running == null ? null : running.h5Base(); }

    String socketBase() { return "http://127.0.0.1:" + socket.port(); }

    String h5Base() { return baseUrl + "h5/"; }

    /** The last SMS code the stand-in issued for a phone (also printed to stderr when issued). */
    public static String lastSmsCode(String phone) {
        return running == null ? null : running.store.smsCodes.get(phone);
    }

    static void log(String s) { System.err.println("[stub-server] " + s); }

    void route(Handler h, String... paths) {
        for (String p : paths) routes.put(p, h);
    }

    /** Full URL of an uploaded object key or a path on this host; URLs are kept as they are. */
    String url(String keyOrUrl) {
        if (keyOrUrl == null || keyOrUrl.isEmpty() || keyOrUrl.contains("://")) return keyOrUrl;
        return baseUrl + (keyOrUrl.startsWith("/") ? keyOrUrl.substring(1) : keyOrUrl);
    }

    private void registerHostRoutes() {
        // OSS upload: StsManager asks for a token, decodes it (Base64 of the JSON below) and PUTs
        // the object to Endpoint; the object is then served at baseUrl + key.
        route(r -> {
            r.me();
            Map<String, Object> sts = new LinkedHashMap<>();
            sts.put("StatusCode", 200);
            sts.put("Bucket", BUCKET);
            sts.put("Endpoint", baseUrl.substring(0, baseUrl.length() - 1));
            sts.put("AccessKeyId", "STS.stub");
            sts.put("AccessKeySecret", "stub");
            sts.put("Expiration", java.time.Instant.now().plusSeconds(3600).toString());
            sts.put("SecurityToken", "stub-" + r.me().uid);
            String token = java.util.Base64.getEncoder()
                    .encodeToString(GSON.toJson(sts).getBytes(StandardCharsets.UTF_8));
            return Store.map("token", token);
        }, "/oss/token");
        route(r -> new Raw("text/html; charset=utf-8", ("<!doctype html><html><head><meta charset=utf-8>"
                + "<title>H5</title></head><body><h3 id=t></h3><script>"
                + "document.getElementById('t').textContent=decodeURIComponent(location.hash)"
                + "</script></body></html>").getBytes(StandardCharsets.UTF_8)), "/h5/");
        // The domain config file CommonConfigManager.loadDomainConfig reads (plain JSON, no envelope).
        route(r -> new Raw("application/json", GSON.toJson(Store.map("apiUrl", baseUrl, "socketUrl", socketBase(),
                "h5Url", h5Base())).getBytes(StandardCharsets.UTF_8)), "/domain.json");
        // Admin requests for tests and the start command.
        route(r -> Store.map("phone", r.s("phone"), "code", store.smsCodes.get(r.s("", new String[]{"phone"}))), "/stub/sms");
        route(r -> {
            String uid = r.s("uid");
            JsonElement data = r.el("data");
            int n = socket.emit(uid, r.i(0, "code"), data == null ? new JsonObject() : data);
            return Store.map("delivered", n);
        }, "/stub/emit");
        // The reports filed against a user (reports are kept in the store).
        route(r -> Store.map("list", store.reports.stream().filter(m -> r.s("targetUid").equals(m.get("targetUid")))
                .collect(java.util.stream.Collectors.toList())), "/stub/reports");
        // Publishes a release for /app/version (an empty version withdraws it).
        route(r -> {
            String version = r.s("", new String[]{"version"});
            store.release = version.isEmpty() ? null : Store.map("version", version, "versionCode", r.i(0, "versionCode"),
                    "updateType", r.i(1, "updateType"), "title", r.s("", new String[]{"title"}),
                    "info", r.s("", new String[]{"info"}), "url", url(r.s("", new String[]{"url"})));
            return Store.map();
        }, "/stub/release");
        // The reviewers approve a user's pending common phrases.
        route(r -> {
            for (Map<String, Object> w : store.user(r.s("uid")).words) w.put("state", 3);
            return Store.map();
        }, "/stub/review");
        // Holds a user's sends with a risk code (identity check, real name, income boost), or 0 to release them.
        route(r -> {
            store.user(r.s("uid")).sendHold = r.i(0, "code");
            return Store.map();
        }, "/stub/sendHold");
        // Puts items into a user's bag, as the operators' rewards do (nothing in the app itself grants them),
        // valid for the given days (7 unless told).
        route(r -> {
            store.user(r.s("uid")).backpack.merge(r.s("id"), r.i(1, "num"), Integer::sum);
            store.user(r.s("uid")).bagUntil.put(r.s("id"), System.currentTimeMillis() + r.i(7, "days") * 86_400_000L);
            return Store.map();
        }, "/stub/backpack");
        // Publishes the operations popup the home screen shows (an empty jumpTxt withdraws it).
        route(r -> {
            String jump = r.s("", new String[]{"jumpTxt"});
            store.activeDialog = jump.isEmpty() ? null : Store.map("title", r.s("", new String[]{"title"}),
                    "subTitle", r.s("", new String[]{"subTitle"}), "imageUrl", url(r.s("", new String[]{"imageUrl"})),
                    "router", r.s("", new String[]{"router"}), "jumpTxt", jump);
            return Store.map();
        }, "/stub/activeDialog");
        // Publishes a hot story at the top of the recommend list (an empty title withdraws them all).
        route(r -> {
            String title = r.s("", new String[]{"hotTitle"});
            if (title.isEmpty()) {
                store.hots.clear();
                return Store.map();
            }
            List<Object> pics = new ArrayList<>();
            for (String pic : r.list("hotImages")) pics.add(Store.map("url", url(pic), "smallPic", url(pic), "width", 0, "height", 0));
            int id = store.id();
            store.hots.add(0, Store.map("hotId", id, "hotTitle", title, "hotContent", r.s("", new String[]{"hotContent"}),
                    "reviewContent", r.s("", new String[]{"reviewContent"}), "hotImages", pics));
            store.hotters.put(id, new java.util.LinkedHashSet<>());
            return Store.map("hotId", id);
        }, "/stub/hot");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        byte[] body = ex.getRequestBody().readAllBytes();
        Object out;
        int status = 200;
        try {
            if ("PUT".equals(method)) {
                out = putObject(ex, path, body);
            } else if (objects.containsKey(objectKey(path))) {
                out = new Raw("application/octet-stream", objects.get(objectKey(path)));
            } else if (path.startsWith("/seed/avatar/")) {
                out = new Raw("image/png", placeholderPng(path));
            } else {
                Handler h = routes.get(path);
                if (h == null && path.startsWith("/h5")) h = routes.get("/h5/");
                if (h == null) {
                    log("no endpoint for " + method + " " + path);
                    status = 404;
                    out = envelope(404, "no such endpoint: " + path, null);
                } else {
                    Req r = new Req(this, ex, body);
                    Object data;
                    synchronized (store) {
                        data = h.handle(r);
                    }
                    // Calls declared to return Any still need a non-null data to unwrap.
                    out = data instanceof Raw ? data : envelope(OK, "success", data == null ? Store.map() : data);
                }
            }
        } catch (ApiError e) {
            out = envelope(e.code, e.getMessage(), e.data);
        } catch (RuntimeException e) {
            log(method + " " + path + " failed: " + e);
            out = envelope(FAIL, "stub error: " + e.getMessage(), null);
        }
        byte[] bytes;
        if (out instanceof Raw) {
            ex.getResponseHeaders().set("Content-Type", ((Raw) out).type);
            bytes = ((Raw) out).bytes;
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    /** Object key from a path, without a leading path-style bucket segment. */
    private static String objectKey(String path) {
        String key = path.startsWith("/") ? path.substring(1) : path;
        return key.startsWith(BUCKET + "/") ? key.substring(BUCKET.length() + 1) : key;
    }

    private Raw putObject(HttpExchange ex, String path, byte[] body) throws ApiError {
        String key = objectKey(path);
        if (key.isEmpty()) throw new ApiError(FAIL, "empty object key");
        objects.put(key, body);
        String md5 = hex(digest("MD5", body));
        ex.getResponseHeaders().set("ETag", "\"" + md5.toUpperCase() + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        log("stored object " + key + " (" + body.length + " bytes) at " + url(key));
        return new Raw("application/xml", new byte[0]);
    }

    /** A solid square in a colour picked from the name, standing in for a seeded user's photo. */
    private static byte[] placeholderPng(String path) {
        int hash = path.hashCode();
        Color c = Color.getHSBColor((hash & 0xff) / 255f, 0.45f, 0.85f);
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bos);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }

    static byte[] digest(String alg, byte[] data) {
        try {
            return MessageDigest.getInstance(alg).digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** One request: query, JSON or form body, and the session its bearer token names. */
    static final class Req {
        final StubServer server;
        final Map<String, String> query = new HashMap<>();
        final JsonObject body;
        final String token;
        /** The device's brand, which the app sends in its "brand" header. */
        final String brand;

        Req(StubServer server, HttpExchange ex, byte[] raw) {
            this.server = server;
            parseForm(ex.getRequestURI().getRawQuery(), query);
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JsonObject obj = new JsonObject();
            if (text.startsWith("{")) {
                obj = JsonParser.parseString(text).getAsJsonObject();
            } else if (!text.isEmpty() && !text.startsWith("[")) {
                Map<String, String> form = new HashMap<>();
                parseForm(text, form);
                form.forEach(obj::addProperty);
            }
            body = obj;
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "").trim();
            String b = ex.getRequestHeaders().getFirst("brand");
            brand = b == null ? "" : b;
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        /** The logged-in user; no session is INVALID_USER (the app leaves it alone), an unknown token the app's token-expired error. */
        Store.User me() throws ApiError {
            Store.User u = server.store.byToken.get(token);
            if (u == null && token.isEmpty()) throw new ApiError(INVALID_USER, "请先登录");
            if (u == null) throw new ApiError(TOKEN_EXPIRE, "登录已失效，请重新登录");
            return u;
        }

        Store.User meOrNull() { return server.store.byToken.get(token); }

        /** The first of the keys present in the query or the body. */
        JsonElement el(String... keys) {
            for (String k : keys) {
                if (query.containsKey(k)) return new com.google.gson.JsonPrimitive(query.get(k));
                JsonElement e = body.get(k);
                if (e != null && !e.isJsonNull()) return e;
            }
            return null;
        }

        String s(String... keys) {
            JsonElement e = el(keys);
            if (e == null) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String s(String def, String[] keys) {
            String v = s(keys);
            return v == null ? def : v;
        }

        int i(int def, String... keys) {
            String v = s(keys);
            if (v == null || v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return "true".equals(v) ? 1 : "false".equals(v) ? 0 : def;
            }
        }

        boolean has(String... keys) { return el(keys) != null; }

        /** A list of strings sent as a JSON array, a JSON string of an array, or a comma list. */
        List<String> list(String... keys) {
            List<String> out = new ArrayList<>();
            JsonElement e = el(keys);
            if (e == null) return out;
            if (e.isJsonPrimitive()) {
                String v = e.getAsString().trim();
                if (v.startsWith("[")) {
                    e = JsonParser.parseString(v);
                } else {
                    for (String p : v.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
                    return out;
                }
            }
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive()) out.add(x.getAsString());
                else if (x.isJsonObject()) out.add(x.toString());
            }
            return out;
        }
    }
}
