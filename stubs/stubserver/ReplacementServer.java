/*
 * Runs a loopback HTTP server whose route handlers come from Api and share one in-memory Store.
 * Each request is handled in this order: static GET paths, then the one-shot 503 list, then the
 * query string and a JSON or multipart body are parsed. Routes then match on method and segment
 * count, with "*" segments captured as decoded params. Authorization and the handler run under the
 * store lock, and the result is wrapped in a code/message/data envelope with "_" keys removed. A
 * Fail becomes an error envelope with its own status, and any other exception gives a 500 with its
 * stack trace. The back-office hooks change the same store under the same lock.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for the app's back end (which can't be had): a small HTTP server on 127.0.0.1 with real state in
 * memory (see {@link Store}; what other parties create comes from seed.json). This class holds the HTTP plumbing,
 * the routing, the served files/PDFs/pages and the back-office hooks for tests; {@link Api} answers the calls.
 * Start alone: {@code java -cp <classes>:gson.jar:bcprov.jar -Dport=8080 stubserver.ReplacementServer}.
 */
public final class ReplacementServer {
    static final int PUBLIC = 0, USER = 1, CERTIFIED = 2;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[][] PAGES = {{"help", "使用帮助", "在运单页查看、承接运单，按提示上传装卸货凭证。"},
            {"registHelp", "注册帮助", "填写账号、密码、手机号和验证码即可注册，注册后请完成司机认证。"},
            {"agreement", "用户协议", "使用本应用即表示您同意遵守平台的服务规则。"},
            {"privacyPolicy", "隐私政策", "我们仅为提供运输服务收集必要的个人信息，并妥善保护。"},
            {"sdkList", "第三方共享个人信息清单", "本应用未向第三方共享您的个人信息。"},
            {"personalInfoList", "已收集个人信息清单", "账号、手机号、身份证件、驾驶证件、车辆证件及运单凭证。"}};

    /** A request as the handlers see it. */
    static final class Call {
        final List<String> params = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        Headers headers;
        JsonObject body = new JsonObject();
        Map<String, Object[]> parts = new HashMap<>();
        String token;
        Store.Session session;
        JsonObject account, driver;
        String message = "操作成功";

        String s(String k) {
            return Store.s(body, k);
        }

        long l(String k) {
            return Store.l(body, k);
        }

        int i(String k) {
            return (int) l(k);
        }

        long param(int i) {
            return Long.parseLong(params.get(i));
        }

        String q(String k) {
            return query.getOrDefault(k, "");
        }
    }

    /** A refused call: business code and message (HTTP 200 unless told). */
    static final class Fail extends RuntimeException {
        final String code;
        final int http;

        Fail(String code, String message) {
            this(200, code, message);
        }

        Fail(int http, String code, String message) {
            super(message);
            this.code = code;
            this.http = http;
        }
    }

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final int auth;
        final Handler handler;

        Route(String spec, int auth, Handler handler) {
            String[] p = spec.split(" ");
            method = p[0];
            segments = p[1].split("/");
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> down = Collections.synchronizedList(new ArrayList<>());

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(baseUrl(), Paths.get(System.getProperty("stubserver.seed", "stubs/stubserver/seed.json")));
        new Api(store).routes(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ReplacementServer start(int port) {
        try {
            return new ReplacementServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        System.out.println(start(Integer.parseInt(System.getProperty("port", args.length > 0 ? args[0] : "8080"))).baseUrl());
    }

    void route(String spec, int auth, Handler handler) {
        routes.add(new Route(spec, auth, handler));
    }

    // ---- back-office hooks (no HTTP)

    /** Approves (status 2) or rejects (status 3, remark = reason) the driver qualification of an account. */
    public void reviewDriver(String username, boolean approve, String reason) {
        synchronized (store) {
            JsonObject d = store.driverOf(store.account(username));
            d.add("qualificationStatus", store.vd("driverQual", approve ? 2 : 3));
            d.addProperty("remark", approve ? "" : reason);
        }
    }

    /** Approves (status 2) or rejects (status 3, remark = reason) a vehicle's qualification. */
    public void reviewVehicle(String plateNo, boolean approve, String reason) {
        synchronized (store) {
            JsonObject v = store.first("vehicles", o -> plateNo.equals(Store.s(o, "plateNo")));
            v.add("qualificationStatus", store.vd("vehicleQual", approve ? 2 : 3));
            v.addProperty("remark", approve ? "" : reason);
        }
    }

    /** A company issues a contract to the account's driver, waiting to be signed (as on taking its waybill). */
    public void issueContract(String username, String company) {
        synchronized (store) {
            JsonObject a = store.account(username);
            store.contractFor(a, store.driverOf(a), company);
        }
    }

    /** Makes every open access token expired (the next call answers HTTP 401; refresh tokens still work). */
    public void expireAccessTokens() {
        synchronized (store) {
            store.sessions.forEach(s -> s.accessUntil = 0);
        }
    }

    /** Makes every open refresh token expired too (a refresh then answers B.F-40005). */
    public void expireRefreshTokens() {
        synchronized (store) {
            store.sessions.forEach(s -> s.refreshUntil = 0);
        }
    }

    /** Sets the password policy: older passwords answer B.F-40035 on accounts/checkPasswordExpired (0 = never). */
    public void passwordMaxAgeDays(int days) {
        synchronized (store) {
            store.config.addProperty("passwordMaxAgeDays", days);
        }
    }

    /** Every OCR call from now on reads its picture as this answer (null: an answer without data), as a real OCR service may. */
    public void ocrAnswer(JsonObject answer) {
        synchronized (store) {
            store.config.add("_ocrAnswer", answer == null ? JsonNull.INSTANCE : answer);
        }
    }

    /** Publishes a new app version with its APK (served under files/), as the back office does. */
    public void publishVersion(int versionNo, String clientVersion, String updateContent, byte[] apk) {
        synchronized (store) {
            store.files.put("app-" + versionNo + ".apk", apk);
            store.appVersion.addProperty("versionNo", versionNo);
            store.appVersion.addProperty("clientVersion", clientVersion);
            store.appVersion.addProperty("updateContent", updateContent);
            store.appVersion.addProperty("downloadUrl", store.base + "files/app-" + versionNo + ".apk");
        }
    }

    /** The next call to the path (as "vehicle/app/pages") answers HTTP 503, as a back end that is briefly down does. */
    public void failNext(String path) {
        down.add(path);
    }

    public String lastSmsCode(String mobile, int type) {
        synchronized (store) {
            return store.lastSms(mobile, type);
        }
    }

    public String lastCaptcha() {
        synchronized (store) {
            return store.lastCaptcha;
        }
    }

    /** The live records of a table (see {@link Store#TABLES}); waybills are {waybill, bill, waybillPayment}. */
    public List<JsonObject> records(String table) {
        synchronized (store) {
            return Collections.unmodifiableList(new ArrayList<>(store.t(table)));
        }
    }

    // ---- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(1);
            if (serveStatic(ex, path)) return;
            if (down.remove(path)) {
                send(ex, 503, "text/plain;charset=UTF-8", "Service Unavailable".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call c = new Call();
            c.headers = ex.getRequestHeaders();
            c.token = c.headers.getFirst("token");
            String rq = ex.getRequestURI().getRawQuery();
            if (rq != null) {
                for (String kv : rq.split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) c.query.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            byte[] in = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(c.headers.getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                c.parts = multipart(in, type);
                for (Map.Entry<String, Object[]> p : c.parts.entrySet()) {
                    if (p.getValue()[0] == null) c.body.addProperty(p.getKey(), new String((byte[]) p.getValue()[1], StandardCharsets.UTF_8));
                }
            } else if (in.length > 0) {
                JsonElement e = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                if (e.isJsonObject()) c.body = e.getAsJsonObject();
            }
            String[] segs = path.split("/");
            for (Route r : routes) {
                if (!r.method.equals(ex.getRequestMethod()) || r.segments.length != segs.length) continue;
                boolean match = true;
                c.params.clear();
                for (int i = 0; i < segs.length && match; i++) {
                    if ("*".equals(r.segments[i])) c.params.add(decode(segs[i]));
                    else match = r.segments[i].equals(segs[i]);
                }
                if (!match) continue;
                String json;
                try {
                    synchronized (store) {
                        authorize(c, r.auth);
                        Object data = r.handler.handle(c);
                        json = envelope("2000", c.message, data);
                    }
                } catch (Fail f) {
                    send(ex, f.http, "application/json;charset=UTF-8", envelope(f.code, f.getMessage(), null).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 404, "application/json;charset=UTF-8", envelope("404", "接口不存在: " + path, null).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            JsonObject err = new JsonObject();
            err.addProperty("code", 500);
            JsonArray msg = new JsonArray();
            msg.add(String.valueOf(e));
            err.add("message", msg);
            err.addProperty("fullErrorStack", trace.toString());
            send(ex, 500, "application/json;charset=UTF-8", err.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void authorize(Call c, int level) {
        if (level == PUBLIC) return;
        Store.Session s = store.sessions.stream().filter(x -> x.access.equals(c.token)).findFirst().orElse(null);
        if (s == null) throw new Fail("B.F-10104", "登录状态失效，请重新登录");
        if (s.accessUntil < System.currentTimeMillis()) throw new Fail(401, "B.F-40012", "access token 已过期, 刷新token");
        c.session = s;
        c.account = s.account;
        c.driver = store.driverOf(s.account);
        int q = Store.v(c.driver, "qualificationStatus");
        if (level == CERTIFIED && q != 2) {
            if (q == 1) throw new Fail("T.C-20002", "账号资格认证中，时间较长，请耐心等待认证通过后才可使用APP！");
            if (q == 3) throw new Fail("T.C-20003", Store.s(c.driver, "remark").isEmpty() ? "司机认证未通过，请先完善账号认证信息！" : Store.s(c.driver, "remark"));
            throw new Fail("T.C-20001", "未认证账号将不可使用该APP请先完成认证！");
        }
    }

    private static String envelope(String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", strip(data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data)));
        return GSON.toJson(o);
    }

    /** A deep copy without the internal "_" keys. */
    private static JsonElement strip(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(m -> {
                if (!m.getKey().startsWith("_")) o.add(m.getKey(), strip(m.getValue()));
            });
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(strip(x)));
            return a;
        }
        return e;
    }

    /** Uploaded files (files/), contract PDFs (pdf/contract_<id>.pdf) and the web pages (view/<name>.html). */
    private boolean serveStatic(HttpExchange ex, String path) throws IOException {
        if (!"GET".equals(ex.getRequestMethod())) return false;
        byte[] body = null;
        String type = "text/html;charset=UTF-8";
        if (path.startsWith("files/")) {
            synchronized (store) {
                body = store.files.get(decode(path.substring(6)));
            }
            type = String.valueOf(URLConnection.guessContentTypeFromName(path));
        } else if (path.matches("pdf/contract_\\d+\\.pdf")) {
            synchronized (store) {
                JsonObject c = store.byId("contracts", Long.parseLong(path.replaceAll("\\D", "")));
                if (c != null) {
                    body = Media.pdf("Transport Contract", "Contract No: " + Store.s(c, "contractNo"),
                            "Status: " + (Store.v(c, "contractStatus") == 2 ? "signed " + Store.s(c, "signTime") : "awaiting signature"),
                            "Expires: " + Store.s(c, "expireTime"), "Carrier user id: " + Store.l(c, "secondUserId"));
                }
            }
            type = "application/pdf";
        } else if (path.startsWith("view/")) {
            for (String[] p : PAGES) {
                if (path.equals("view/" + p[0] + ".html")) {
                    body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                            + p[1] + "</title></head><body><h3>" + p[1] + "</h3><p>" + p[2] + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                }
            }
        } else {
            return false;
        }
        if (body == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, body);
        return true;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(body);
            }
        }
        ex.close();
    }

    /** Percent-decoding of a path segment ('+' stays '+'). */
    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** multipart/form-data parts: name -> {file name or null, bytes}. */
    static Map<String, Object[]> multipart(byte[] body, String contentType) {
        Map<String, Object[]> parts = new HashMap<>();
        byte[] sep = ("--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        int p = indexOf(body, sep, 0);
        while (p >= 0 && p + sep.length + 2 <= body.length && body[p + sep.length] != '-') {
            int start = p + sep.length + 2, next = indexOf(body, sep, start);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0) break;
            String h = new String(body, start, head - start, StandardCharsets.UTF_8);
            String name = h.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            String file = h.contains("filename=\"") ? h.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            parts.put(name, new Object[]{file, Arrays.copyOfRange(body, head + 4, next - 2)});
            p = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
