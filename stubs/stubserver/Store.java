package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import org.bouncycastle.crypto.digests.SM3Digest;

/**
 * Part of the replacement for the app's back end: its in-memory state (accounts, sessions, SMS codes, captchas,
 * drivers, vehicles, contracts, waybills, ...) and the loader of the seed file (system property
 * {@code stubserver.seed}, default {@code stubs/stubserver/seed.json}) holding what other parties create.
 * Seed accounts (password as typed in the app; the state keeps its SM3 hex):
 * <ul><li>driver01 / Driver@123, mobile 13800000001: certified driver with vehicles, contracts, waybills, a bank card</li>
 * <li>driver02 / Driver@123, mobile 13800000002: account stopped (B.F-40016)</li>
 * <li>driver03 / Driver@123, mobile 13800000003: qualification rejected (T.C-20003)</li>
 * <li>driver04 / Driver@123, mobile 13800000004: qualification not submitted yet</li>
 * <li>driver09 / Driver@123, mobile 13800000009: certified, driving licence expired, password set in 2024, vehicle 京F33333 with an expired licence</li></ul>
 * Keys starting with "_" are internal and never sent.
 */
final class Store {
    static final String[] TABLES = {"accounts", "drivers", "vehicles", "contracts", "plans", "qrcodes", "waybills",
            "banks", "bankCards", "comments", "feedbacks", "dictionaries"};
    private static final String[][] ENUMS = {{"accounts", "status", "userStatus"}, {"accounts", "type", "userType"},
            {"drivers", "qualificationStatus", "driverQual"}, {"drivers", "drivingModel", "ZJCX"},
            {"vehicles", "qualificationStatus", "vehicleQual"}, {"vehicles", "status", "vehicleStatus"},
            {"vehicles", "vehicleType", "CLLX"}, {"vehicles", "engineType", "NYLX"}, {"vehicles", "plateColor", "CPYS"},
            {"contracts", "contractStatus", "contractStatus"}, {"plans", "materialUnit", "materialUnit"},
            {"bankCards", "isDefault", "isDefault"}, {"comments", "type", "commentType"},
            {"feedbacks", "suggestType", "suggestType"}, {"feedbacks", "suggestStatus", "suggestStatus"},
            {"feedbacks", "suggestPlatform", "suggestPlatform"}};
    private static final Map<String, String[]> DESC = new HashMap<>();
    private static final String[] PLAN_FIELDS = {"logisticsId", "logisticsName", "materialId", "materialName",
            "materialUnit", "unitPrice", "sendCompanyId", "sendCompany", "sendUser", "sendUserPhone", "receiveCompanyId",
            "receiveCompany", "receiveUser", "receiveUserPhone", "sendAddrName", "sendAddrArea", "sendAddrDetail",
            "sendAddrLal", "receiveAddrName", "receiveAddrArea", "receiveAddrDetail", "receiveAddrLal"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static {
        DESC.put("waybillStatus", new String[]{"", "待接单", "待发货", "运输中", "已运达", "已拒单", "已作废"});
        DESC.put("payStatus", new String[]{"", "未支付", "支付中", "支付成功"});
        DESC.put("payApp", new String[]{"", "待收款", "收款中", "已收款"});
        DESC.put("driverQual", new String[]{"未认证", "认证中", "已认证", "未通过"});
        DESC.put("vehicleQual", new String[]{"未认证", "审核中", "审核通过", "未通过"});
        DESC.put("vehicleStatus", new String[]{"", "正常", "停用"});
        DESC.put("userStatus", new String[]{"", "正常", "停用"});
        DESC.put("userType", new String[]{"", "平台", "企业", "司机"});
        DESC.put("contractStatus", new String[]{"", "待签署", "已签署", "签署失败"});
        DESC.put("materialUnit", new String[]{"", "吨", "件", "立方", "车"});
        DESC.put("isDefault", new String[]{"", "默认", "非默认"});
        DESC.put("enabled", new String[]{"不可用", "可用"});
        DESC.put("commentType", new String[]{"", "企业评价", "司机评价"});
        DESC.put("suggestType", new String[]{"", "运单相关", "平台建议", "投诉举报", "评分相关"});
        DESC.put("suggestStatus", new String[]{"", "待处理", "已处理"});
        DESC.put("suggestPlatform", new String[]{"", "企业端", "司机端"});
    }

    /** An open login: access token (expires) and refresh token. */
    static final class Session {
        final JsonObject account;
        final String access = UUID.randomUUID().toString().replace("-", "");
        final String refresh = UUID.randomUUID().toString().replace("-", "");
        long accessUntil;
        long refreshUntil;

        Session(JsonObject account, long accessSeconds, long refreshSeconds) {
            this.account = account;
            accessUntil = System.currentTimeMillis() + accessSeconds * 1000;
            refreshUntil = System.currentTimeMillis() + refreshSeconds * 1000;
        }
    }

    final String base;
    final JsonObject config;
    final JsonObject appVersion;
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final List<Session> sessions = new ArrayList<>();
    /** Files served under files/: uploads and their thumbnails. */
    final Map<String, byte[]> files = new HashMap<>();
    /** One-time proofs with their expiry: "captcha#text", "sms#mobile#type#code", "reset#mobile", "auto#mobile". */
    private final Map<String, Long> marks = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    String lastCaptcha;
    final SecureRandom random = new SecureRandom();
    private long seq;

    Store(String base, Path seedFile) throws IOException {
        this.base = base;
        JsonObject seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        appVersion = seed.getAsJsonObject("appVersion");
        for (String name : TABLES) {
            List<JsonObject> list = new ArrayList<>();
            if (seed.has(name)) seed.getAsJsonArray(name).forEach(e -> list.add(e.getAsJsonObject()));
            tables.put(name, list);
            for (JsonObject o : list) seq = Math.max(seq, l(o, "id"));
        }
        int sort = 0;
        for (JsonObject d : t("dictionaries")) {
            dictEntry(d, 0, ++sort);
            if (!d.has("childDictionList")) d.add("childDictionList", new JsonArray());
            int child = 0;
            for (JsonElement e : d.getAsJsonArray("childDictionList")) {
                dictEntry(e.getAsJsonObject(), l(d, "id"), ++child);
                e.getAsJsonObject().addProperty("dictKey", s(d, "dictKey"));
            }
        }
        for (String[] e : ENUMS) {
            for (JsonObject o : t(e[0])) {
                if (o.has(e[1]) && o.get(e[1]).isJsonPrimitive()) o.add(e[1], vd(e[2], o.get(e[1]).getAsInt()));
            }
        }
        for (JsonObject a : t("accounts")) {
            a.addProperty("_pwd", sm3(s(a, "password")));
            a.addProperty("_pwdTime", a.has("passwordTime") ? s(a, "passwordTime") : now());
            a.remove("password");
            a.remove("passwordTime");
            if (!a.has("type")) a.add("type", vd("userType", 3));
        }
        for (JsonObject d : t("drivers")) {
            JsonObject a = byId("accounts", l(d, "userId"));
            d.addProperty("username", s(a, "username"));
            d.addProperty("mobile", s(a, "mobile"));
            if (!d.has("drivingModel")) d.add("drivingModel", vd("ZJCX", 0));
            overdue(d, "licenceEndDate", "idcardEndDate", "qualifiedEndDate");
        }
        for (JsonObject v : t("vehicles")) overdue(v, "licenceEndDate", "transportLicenseEndDate");
        for (JsonObject c : t("contracts")) c.addProperty("contractPath", base + "pdf/contract_" + l(c, "id") + ".pdf");
        List<JsonObject> seeded = new ArrayList<>(t("waybills"));
        t("waybills").clear();
        for (JsonObject w : seeded) {
            JsonObject rec = addWaybill(byId("plans", l(w, "planId")), byId("drivers", l(w, "driverId")),
                    byId("vehicles", l(w, "vehicleId")), w);
            JsonObject way = rec.getAsJsonObject("waybill");
            if (w.has("bill")) {
                JsonObject b = w.getAsJsonObject("bill");
                b.addProperty("id", id());
                b.addProperty("waybillId", l(way, "id"));
                b.addProperty("unitPrice", d(way, "unitPrice"));
                b.addProperty("lessPrice", d(byId("plans", l(w, "planId")), "lessPrice"));
                if (b.has("billFees")) b.getAsJsonArray("billFees").forEach(f -> f.getAsJsonObject().addProperty("waybillId", l(way, "id")));
                rec.add("bill", b);
            }
            if (w.has("waybillPayment")) {
                JsonObject p = w.getAsJsonObject("waybillPayment");
                p.addProperty("id", id());
                for (String k : new String[]{"waybillNo", "driverId", "driverName", "driverPhone", "plateNo"}) p.add(k, way.get(k));
                p.add("cargoUnit", way.get("materialUnit"));
                p.add("payStatus", way.get("payStatus"));
                rec.add("waybillPayment", p);
            }
        }
    }

    private void dictEntry(JsonObject o, long parentId, int sort) {
        o.addProperty("id", id());
        o.addProperty("parentId", parentId);
        o.addProperty("dictStatus", 1);
        o.addProperty("sort", sort);
        o.addProperty("deleted", 0);
        if (!o.has("dictVal")) o.addProperty("dictVal", "");
    }

    // ---- tables and JSON helpers

    List<JsonObject> t(String name) {
        return tables.get(name);
    }

    JsonObject byId(String table, long id) {
        return first(table, o -> l(o, "id") == id);
    }

    JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonObject o : t(table)) if (p.test(o)) return o;
        return null;
    }

    long id() {
        return ++seq;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long l(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : (long) Double.parseDouble(v);
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** The value of an enum-like {value, desc} field, -1 when absent. */
    static int v(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().get("value").getAsInt() : -1;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String later(int days) {
        return LocalDateTime.now().plusDays(days).format(TIME);
    }

    static boolean olderThan(String time, long days) {
        return LocalDateTime.parse(time, TIME).plusDays(days).isBefore(LocalDateTime.now());
    }

    /** {value, desc} of a fixed list (see DESC) or of a dictionary's children when kind is a dictionary key. */
    JsonObject vd(String kind, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        String desc = "";
        String[] names = DESC.get(kind);
        if (names != null) {
            desc = value >= 0 && value < names.length ? names[value] : "其他类型";
        } else {
            JsonObject dict = first("dictionaries", x -> kind.equals(s(x, "dictKey")));
            if (dict != null) {
                for (JsonElement e : dict.getAsJsonArray("childDictionList")) {
                    if (s(e.getAsJsonObject(), "dictVal").equals(String.valueOf(value))) desc = s(e.getAsJsonObject(), "dictName");
                }
            }
        }
        o.addProperty("desc", desc);
        String[] app = DESC.get("payApp");
        if ("payStatus".equals(kind)) o.addProperty("appDesc", value > 0 && value < app.length ? app[value] : "");
        return o;
    }

    /** Sets overdueFlag when one of the dates (yyyy-MM-dd...) lies in the past. */
    static void overdue(JsonObject o, String... dates) {
        String today = now().substring(0, 10);
        boolean over = false;
        for (String k : dates) {
            String v = s(o, k);
            over |= v.matches("\\d{4}-\\d{2}-\\d{2}.*") && v.substring(0, 10).compareTo(today) < 0;
        }
        o.addProperty("overdueFlag", over);
    }

    static String sm3(String text) {
        SM3Digest sm3 = new SM3Digest();
        byte[] in = text.getBytes(StandardCharsets.UTF_8), out = new byte[32];
        sm3.update(in, 0, in.length);
        sm3.doFinal(out, 0);
        StringBuilder hex = new StringBuilder();
        for (byte b : out) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    // ---- accounts, sessions, one-time codes

    /** The live account with this username or mobile, else a deleted one, else null. */
    JsonObject account(String key) {
        JsonObject live = first("accounts", a -> !a.has("_deleted") && (key.equals(s(a, "username")) || key.equals(s(a, "mobile"))));
        return live != null ? live : first("accounts", a -> key.equals(s(a, "username")) || key.equals(s(a, "mobile")));
    }

    JsonObject live(String field, String value) {
        return first("accounts", a -> !a.has("_deleted") && value.equals(s(a, field)));
    }

    JsonObject driverOf(JsonObject account) {
        return first("drivers", d -> l(d, "userId") == l(account, "id"));
    }

    Session open(JsonObject account) {
        Session s = new Session(account, config.get("accessTokenSeconds").getAsLong(), config.get("refreshTokenSeconds").getAsLong());
        sessions.add(s);
        account.addProperty("loginTime", now());
        account.addProperty("loginIp", "127.0.0.1");
        return s;
    }

    void endSessions(JsonObject account) {
        sessions.removeIf(s -> s.account == account);
    }

    void mark(String key, int seconds) {
        marks.put(key, System.currentTimeMillis() + seconds * 1000L);
    }

    /** Uses up a one-time proof: true when it existed and had not expired. */
    boolean take(String key) {
        Long until = marks.remove(key);
        return until != null && until > System.currentTimeMillis();
    }

    /** The SMS gateway stand-in: the code goes to the log and is kept for 5 minutes. */
    void sendSms(String mobile, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        String old = lastSms.put(mobile + "#" + type, code);
        if (old != null) marks.remove("sms#" + mobile + "#" + type + "#" + old);
        mark("sms#" + mobile + "#" + type + "#" + code, 300);
        System.out.println("SMS " + mobile + " type " + type + " code " + code);
    }

    boolean takeSms(String mobile, int type, String code) {
        return take("sms#" + mobile + "#" + type + "#" + code);
    }

    String lastSms(String mobile, int type) {
        return lastSms.get(mobile + "#" + type);
    }

    String newCaptcha() {
        lastCaptcha = String.format("%04d", random.nextInt(10000));
        mark("captcha#" + lastCaptcha, 300);
        return lastCaptcha;
    }

    JsonObject createAccount(String username, String mobile, String pwdHex) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id());
        a.addProperty("username", username);
        a.addProperty("nickname", username);
        a.addProperty("mobile", mobile);
        a.add("status", vd("userStatus", 1));
        a.add("type", vd("userType", 3));
        a.addProperty("avatar", "");
        a.addProperty("createTime", now());
        a.addProperty("updateTime", now());
        a.addProperty("_pwd", pwdHex);
        a.addProperty("_pwdTime", now());
        t("accounts").add(a);
        JsonObject d = new JsonObject();
        d.addProperty("id", id());
        d.addProperty("userId", l(a, "id"));
        d.addProperty("username", username);
        d.addProperty("mobile", mobile);
        d.addProperty("driverName", "");
        d.add("qualificationStatus", vd("driverQual", 0));
        d.add("drivingModel", vd("ZJCX", 0));
        d.addProperty("overdueFlag", false);
        d.addProperty("createTime", now());
        t("drivers").add(d);
        return a;
    }

    // ---- contracts and waybills

    /** The account's signed contract with a company, else its pending one, else a new pending one. */
    JsonObject contractFor(JsonObject account, JsonObject driver, String company) {
        JsonObject pending = null;
        for (JsonObject c : t("contracts")) {
            if (l(c, "secondUserId") == l(account, "id") && company.equals(s(c, "firstCompanyName"))) {
                if (v(c, "contractStatus") == 2) return c;
                if (v(c, "contractStatus") == 1) pending = c;
            }
        }
        if (pending != null) return pending;
        JsonObject c = new JsonObject();
        long id = id();
        c.addProperty("id", id);
        c.addProperty("contractNo", "HT" + now().replaceAll("\\D", "").substring(0, 8) + id);
        c.addProperty("firstCompanyName", company);
        c.addProperty("secondCompanyName", s(driver, "driverName"));
        c.addProperty("secondCompanyCard", s(driver, "idcardNo"));
        c.addProperty("secondUserId", l(account, "id"));
        c.add("contractStatus", vd("contractStatus", 1));
        c.addProperty("signChannel", 1);
        c.addProperty("expireTime", later(365));
        c.addProperty("contractPath", base + "pdf/contract_" + id + ".pdf");
        c.addProperty("createUser", company);
        c.addProperty("createTime", now());
        t("contracts").add(c);
        return c;
    }

    /** A waybill record {waybill, bill, waybillPayment} for a plan, driver and vehicle; extra fields win. */
    JsonObject addWaybill(JsonObject plan, JsonObject driver, JsonObject vehicle, JsonObject extra) {
        JsonObject w = new JsonObject();
        for (String k : PLAN_FIELDS) if (plan.has(k)) w.add(k, plan.get(k).deepCopy());
        long id = extra.has("id") ? l(extra, "id") : id();
        w.addProperty("id", id);
        w.addProperty("planId", l(plan, "id"));
        w.addProperty("waybillNo", "YD" + now().replaceAll("\\D", "") + id);
        w.addProperty("driverId", l(driver, "id"));
        w.addProperty("driverName", s(driver, "driverName"));
        w.addProperty("driverPhone", s(driver, "mobile"));
        w.addProperty("driverIdcardNo", s(driver, "idcardNo"));
        w.addProperty("vehicleId", l(vehicle, "id"));
        w.addProperty("plateNo", s(vehicle, "plateNo"));
        w.addProperty("cargoNumber", d(vehicle, "loadQuality"));
        w.addProperty("deleted", 0);
        w.addProperty("createTime", now());
        w.addProperty("updateTime", now());
        JsonObject rule = plan.has("_rule") ? plan.getAsJsonObject("_rule").deepCopy() : new JsonObject();
        rule.addProperty("waybillId", id);
        w.add("freightRule", rule);
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) if (e.getValue().isJsonPrimitive()) w.add(e.getKey(), e.getValue());
        w.add("payStatus", vd("payStatus", w.has("payStatus") ? w.get("payStatus").getAsInt() : 1));
        setStatus(w, w.has("waybillStatus") ? w.get("waybillStatus").getAsInt() : 2);
        if (extra.has("updateTime")) w.add("updateTime", extra.get("updateTime"));
        JsonObject rec = new JsonObject();
        rec.add("waybill", w);
        t("waybills").add(rec);
        return rec;
    }

    void setStatus(JsonObject w, int status) {
        w.add("waybillStatus", vd("waybillStatus", status));
        w.addProperty("operation", status == 1 && l(w, "deleted") == 0);
        w.addProperty("updateTime", now());
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
