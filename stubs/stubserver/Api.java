package stubserver;

import static stubserver.ReplacementServer.CERTIFIED;
import static stubserver.ReplacementServer.PUBLIC;
import static stubserver.ReplacementServer.USER;
import static stubserver.Store.d;
import static stubserver.Store.l;
import static stubserver.Store.s;
import static stubserver.Store.v;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import stubserver.ReplacementServer.Call;
import stubserver.ReplacementServer.Fail;

/**
 * Part of the replacement for the app's back end: the answers to every call the app makes (paths, fields and
 * codes from the app's Retrofit services), working on the in-memory {@link Store}.
 */
final class Api {
    private static final String[] DRIVER_FIELDS = {"driverName", "idcardNo", "licenseNo", "licenceIssuanceOrgan",
            "qualifiedNo", "licenceStartDate", "licenceEndDate", "idcardEndDate", "qualifiedEndDate", "idcardPic",
            "idcardPicBack", "licensePic", "qualifiedPic"};
    private static final String[] VEHICLE_FIELDS = {"vehicleOwner", "useType", "identificationNumber",
            "licenceRegistrationDate", "licenceIssuanceDate", "licenceEndDate", "transportLicenseEndDate",
            "licenceIssuanceOrgan", "totalQuality", "loadQuality", "transportLicenseNo", "actualCarrier",
            "businessLicenseNo", "creditCode", "licensePicture", "licensePictureBack", "transportLicensePicture", "licenseNo"};
    private static final String RETRY = "运单状态已变更，请刷新后重试";
    private final Store st;

    Api(Store st) {
        this.st = st;
    }

    void routes(ReplacementServer r) {
        r.route("POST accounts/login", PUBLIC, this::login);
        r.route("POST accounts/driver/register", PUBLIC, this::register);
        r.route("POST accounts/driver/autoRegister", PUBLIC, this::autoRegister);
        r.route("POST accounts/sms", PUBLIC, this::sms);
        r.route("GET v1/randomCode", PUBLIC, this::randomCode);
        r.route("POST accounts/sms/validate", PUBLIC, this::smsValidate);
        r.route("POST accounts/forgetPWD", PUBLIC, this::forgetPwd);
        r.route("POST accounts/accessToken/refresh", PUBLIC, this::refresh);
        r.route("GET v1/dictionary/dictionaryCollect", PUBLIC, this::dictionaries);
        r.route("GET appVersion/appLastInfo", PUBLIC, c -> st.appVersion);
        r.route("GET accounts/logout", USER, this::logout);
        r.route("GET accounts/logoff", USER, this::logoff);
        r.route("POST accounts/resetPWD", USER, this::resetPwd);
        r.route("POST accounts/driver/modifyPhone", USER, this::modifyPhone);
        r.route("GET accounts/checkPasswordExpired", USER, this::checkPasswordExpired);
        r.route("GET user/currentUser", USER, this::currentUser);
        r.route("POST user/avatar", USER, this::avatar);
        r.route("POST driver/app/info", USER, this::driverInfo);
        r.route("POST driver/app/saveOrUpdate", USER, this::driverSave);
        r.route("POST contract/driver/pages", USER, c -> page(where("contracts", k -> l(k, "secondUserId") == l(c.account, "id")), c));
        r.route("GET contract/info/*", USER, c -> contract(c, c.param(0)));
        r.route("GET contract/sign/*", USER, this::contractSign);
        r.route("POST bankCardInfo/pages", USER, c -> page(cards(c), c));
        r.route("POST bankCardInfo/bindBankCard", USER, this::bindCard);
        r.route("POST bankCardInfo/info/*", USER, c -> card(c, c.param(0)));
        r.route("POST bankCardInfo/unbindBankCard/*", USER, this::unbindCard);
        r.route("POST bankCardInfo/settingDefaultBankCard/*", USER, this::defaultCard);
        r.route("GET users/getBankData", USER, c -> page(where("banks", b -> s(b, "bankName").contains(c.q("keyword"))),
                Long.parseLong("0" + c.q("page")), Long.parseLong("0" + c.q("limit"))));
        r.route("POST vehicle/app/pages", USER, this::vehiclePages);
        r.route("POST vehicle/info/*", USER, c -> vehicle(c, c.param(0)));
        r.route("POST vehicle/app/remove/*", USER, this::vehicleRemove);
        r.route("POST vehicle/app/saveOrUpdate", USER, this::vehicleSave);
        r.route("POST vehicle/findByPlate/*", USER, c -> st.first("vehicles", v -> c.params.get(0).equals(s(v, "plateNo"))));
        r.route("GET vehicle/bindTrailerPage", USER, this::trailerPage);
        r.route("POST vehicle/app/bindTrailer/*", USER, this::bindTrailer);
        r.route("POST waybill/driver/pages", USER, this::waybillPages);
        r.route("POST waybill/info/*", USER, this::waybillInfo);
        r.route("GET waybill/accept/*/*", CERTIFIED, this::accept);
        r.route("POST waybill/load", CERTIFIED, this::load);
        r.route("POST waybill/unload", CERTIFIED, this::unload);
        r.route("POST waybill/changWaybillBill", CERTIFIED, this::changeBill);
        r.route("POST waybill/scan/*", CERTIFIED, this::scan);
        r.route("POST waybill/scan/accept/*/*", CERTIFIED, this::scanAccept);
        r.route("POST commentLog/driverPages", USER, this::commentPages);
        r.route("POST commentLog/addComment", USER, this::addComment);
        r.route("POST suggestLog/pages", USER, c -> page(where("feedbacks", f -> l(f, "createUserId") == l(c.account, "id")), c));
        r.route("POST suggestLog/addSuggest", USER, this::addSuggest);
        r.route("POST suggestLog/info/*", USER, this::suggestInfo);
        for (String ocr : new String[]{"POST ocr/driverLicense", "POST ocr/vehicleLicense", "GET ocr/transportPermit",
                "GET ocr/qualificationPermit", "GET ocr/identityCard"}) {
            r.route(ocr, USER, this::ocr);
        }
        r.route("POST v1/file/uploadImage", USER, this::upload);
    }

    // ---- helpers

    private static Fail fail(String message) {
        return new Fail("4000", message);
    }

    /** Records of a table matching p, newest first. */
    private List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.t(table)) if (p.test(o)) out.add(0, o);
        return out;
    }

    private static JsonObject page(List<JsonObject> items, Call c) {
        return page(items, c.l("page"), c.l("limit"));
    }

    private static JsonObject page(List<JsonObject> items, long page, long limit) {
        int size = (int) Math.max(1, Math.min(limit <= 0 ? 10 : limit, 100000)), cur = (int) Math.max(1, page), total = items.size();
        JsonObject o = new JsonObject();
        o.addProperty("current", cur);
        o.addProperty("pages", (total + size - 1) / size);
        o.addProperty("size", size);
        o.addProperty("total", total);
        o.addProperty("searchCount", true);
        int from = Math.min(total, (cur - 1) * size);
        o.add("records", Store.array(items.subList(from, Math.min(total, from + size))));
        return o;
    }

    private static String mask(String s, int head, int tail) {
        return s.length() <= head + tail ? s : s.substring(0, head) + "*".repeat(s.length() - head - tail) + s.substring(s.length() - tail);
    }

    private static JsonObject wb(JsonObject rec) {
        return rec.getAsJsonObject("waybill");
    }

    private static JsonObject obj(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null;
    }

    // ---- accounts

    private Object login(Call c) {
        JsonObject a;
        if (c.i("loginType") == 2) {
            String m = c.s("mobile");
            if (!st.takeSms(m, 2, c.s("smsCode"))) throw fail("短信验证码错误或已失效");
            a = st.account(m);
            if (a == null) {
                st.mark("auto#" + m, 600);
                throw new Fail("B.F-40032", "驾驶员手机号未注册");
            }
        } else {
            if (!st.take("captcha#" + c.s("code"))) throw fail("图形验证码错误或已失效");
            a = st.account(c.s("username").isEmpty() ? c.s("mobile") : c.s("username"));
            if (a == null || c.s("password").isEmpty() || !s(a, "_pwd").equalsIgnoreCase(c.s("password"))) throw fail("账号或密码错误");
        }
        c.message = "登录成功";
        return loginInfo(a);
    }

    private JsonObject loginInfo(JsonObject a) {
        if (a.has("_deleted")) throw new Fail("B.F-40033", "账号已删除");
        if (v(a, "status") == 2) throw new Fail("B.F-40016", s(a, "remark").isEmpty() ? "账号已停用" : s(a, "remark"));
        Store.Session s = st.open(a);
        JsonObject o = new JsonObject();
        o.addProperty("id", l(a, "id"));
        o.addProperty("accessToken", s.access);
        o.addProperty("refreshToken", s.refresh);
        o.addProperty("accessTokenTimeout", s.accessUntil);
        o.addProperty("refreshTokenTimeout", s.refreshUntil);
        return o;
    }

    private void checkNew(String username, String mobile) {
        if (username.isEmpty() || !mobile.matches("1\\d{10}")) throw fail("请输入账号和正确的手机号码");
        if (st.live("mobile", mobile) != null) throw new Fail("B.F-40011", "该手机号已绑定账号，请直接登录！");
        if (st.live("username", username) != null) throw new Fail("B.F-40034", "账号已存在");
    }

    private Object register(Call c) {
        String m = c.s("mobile");
        if (!st.take("captcha#" + c.s("code"))) throw fail("图形验证码错误或已失效");
        checkNew(c.s("username"), m);
        if (c.s("password").length() != 64) throw fail("请输入密码");
        if (!st.takeSms(m, 1, c.s("smsCode"))) throw fail("短信验证码错误或已失效");
        st.createAccount(c.s("username"), m, c.s("password").toLowerCase());
        c.message = "注册成功";
        return null;
    }

    private Object autoRegister(Call c) {
        checkNew(c.s("username"), c.s("mobile"));
        if (!st.take("auto#" + c.s("mobile"))) throw fail("请先使用短信验证码登录");
        c.message = "注册成功";
        return loginInfo(st.createAccount(c.s("username"), c.s("mobile"), ""));
    }

    private Object sms(Call c) {
        String m = c.s("mobile");
        int t = c.i("type");
        if (!m.matches("1\\d{10}") || t < 1 || t > 5) throw fail("请输入正确手机号码");
        if ((t == 1 || t == 4) && st.live("mobile", m) != null) throw new Fail("B.F-40011", "该手机号已绑定账号，请直接登录！");
        if (t == 3 && st.live("mobile", m) == null) throw new Fail("B.F-40032", "驾驶员手机号未注册");
        st.sendSms(m, t);
        c.message = "验证码已发送";
        return null;
    }

    private Object randomCode(Call c) {
        String text = st.newCaptcha();
        JsonObject o = new JsonObject();
        o.addProperty("id", UUID.randomUUID().toString());
        o.addProperty("createdTime", Store.now());
        o.addProperty("updatedTime", Store.now());
        o.addProperty("randomCode", Base64.getEncoder().encodeToString(Media.captcha(text, st.random)));
        return o;
    }

    private Object smsValidate(Call c) {
        if (!st.takeSms(c.s("mobile"), c.i("type"), c.s("smsCode"))) throw fail("短信验证码错误或已失效");
        st.mark("checked#" + c.i("type") + "#" + c.s("mobile"), 600);
        return null;
    }

    private void setPassword(JsonObject a, Call c) {
        String p = c.s("newPassword");
        if (p.length() != 64 || !p.equalsIgnoreCase(c.s("confirmPassword"))) throw fail("两次输入的密码不一致，请重新输入");
        if (p.equalsIgnoreCase(s(a, "_pwd"))) throw fail("新密码不能与原密码相同");
        a.addProperty("_pwd", p.toLowerCase());
        a.addProperty("_pwdTime", Store.now());
        st.endSessions(a);
    }

    private Object forgetPwd(Call c) {
        JsonObject a = st.live("mobile", c.s("mobile"));
        if (a == null) throw new Fail("B.F-40032", "驾驶员手机号未注册");
        if (!st.take("captcha#" + c.s("code"))) throw fail("图形验证码错误或已失效");
        if (!st.take("checked#3#" + c.s("mobile"))) throw fail("短信验证已失效，请重新验证");
        setPassword(a, c);
        c.message = "密码设置成功";
        return null;
    }

    private Object resetPwd(Call c) {
        if (!s(c.account, "_pwd").equalsIgnoreCase(c.s("password"))) throw fail("原密码错误");
        setPassword(c.account, c);
        c.message = "密码修改成功";
        return null;
    }

    private Object refresh(Call c) {
        Store.Session s = st.sessions.stream().filter(x -> x.refresh.equals(c.s("refreshToken"))).findFirst().orElse(null);
        if (s == null || s.refreshUntil < System.currentTimeMillis()) throw new Fail("B.F-40005", "登录状态失效，请重新登录");
        st.sessions.remove(s);
        return loginInfo(s.account);
    }

    private Object modifyPhone(Call c) {
        String m = c.s("newPhone");
        if (!c.s("phone").equals(s(c.account, "mobile"))) throw fail("原手机号不正确");
        if (!m.matches("1\\d{10}")) throw fail("请输入正确手机号码");
        if (st.live("mobile", m) != null) throw new Fail("B.F-40011", "该手机号已绑定账号，请直接登录！");
        if (!st.takeSms(m, 4, c.s("smsCode"))) throw fail("短信验证码错误或已失效");
        c.account.addProperty("mobile", m);
        c.account.addProperty("updateTime", Store.now());
        c.driver.addProperty("mobile", m);
        c.message = "手机号修改成功";
        return null;
    }

    private Object logout(Call c) {
        st.sessions.remove(c.session);
        c.message = "退出成功";
        return null;
    }

    private Object logoff(Call c) {
        c.account.addProperty("_deleted", true);
        st.endSessions(c.account);
        c.message = "注销成功";
        return null;
    }

    private Object checkPasswordExpired(Call c) {
        long days = st.config.get("passwordMaxAgeDays").getAsLong();
        if (days > 0 && Store.olderThan(s(c.account, "_pwdTime"), days)) {
            throw new Fail("B.F-40035", "当前账号密码已长时间未更新，请修改更新密码，以保证账号安全");
        }
        return null;
    }

    private Object currentUser(Call c) {
        JsonObject u = c.account.deepCopy();
        if ("true".equalsIgnoreCase(c.headers.getFirst("Desensitized"))) u.addProperty("mobile", mask(s(u, "mobile"), 3, 4));
        return u;
    }

    private Object avatar(Call c) {
        if (c.s("img").isEmpty()) throw fail("请上传头像");
        c.account.addProperty("avatar", c.s("img"));
        c.account.addProperty("updateTime", Store.now());
        c.message = "头像已修改";
        return null;
    }

    /** Masked unless Desensitized:true: the app's editing call (driverInfoNoSecret) needs the plain values to send back. */
    private Object driverInfo(Call c) {
        JsonObject d = c.driver.deepCopy();
        d.addProperty("idcardNoDes", mask(s(d, "idcardNo"), 6, 4));
        if (!"true".equalsIgnoreCase(c.headers.getFirst("Desensitized"))) {
            for (String k : new String[]{"idcardNo", "licenseNo", "qualifiedNo"}) d.addProperty(k, mask(s(d, k), 6, 4));
            d.addProperty("mobile", mask(s(d, "mobile"), 3, 4));
        }
        return d;
    }

    private Object driverSave(Call c) {
        JsonObject d = c.driver;
        if (c.l("id") != 0 && c.l("id") != l(d, "id")) throw fail("司机信息不存在");
        if (c.s("driverName").isEmpty() || c.s("idcardNo").isEmpty()) throw fail("请填写司机姓名和身份证号");
        for (String k : DRIVER_FIELDS) if (c.body.has(k)) d.add(k, c.body.get(k));
        d.add("drivingModel", st.vd("ZJCX", c.i("drivingModel")));
        d.add("qualificationStatus", st.vd("driverQual", 1));
        d.addProperty("remark", "");
        d.addProperty("updateTime", Store.now());
        Store.overdue(d, "licenceEndDate", "idcardEndDate", "qualifiedEndDate");
        c.message = "认证提交成功";
        return null;
    }

    // ---- contracts and bank cards

    private JsonObject contract(Call c, long id) {
        JsonObject k = st.first("contracts", o -> l(o, "id") == id && l(o, "secondUserId") == l(c.account, "id"));
        if (k == null) throw fail("合同不存在");
        return k;
    }

    private Object contractSign(Call c) {
        JsonObject k = contract(c, c.param(0));
        if (v(k, "contractStatus") == 2) throw fail("合同已签署");
        k.add("contractStatus", st.vd("contractStatus", 2));
        k.addProperty("signTime", Store.now());
        c.message = "合同签署成功";
        return null;
    }

    private List<JsonObject> cards(Call c) {
        return where("bankCards", b -> l(b, "userId") == l(c.account, "id"));
    }

    private JsonObject card(Call c, long id) {
        for (JsonObject b : cards(c)) if (l(b, "id") == id) return b;
        throw fail("银行卡不存在");
    }

    private void makeDefault(Call c, JsonObject card) {
        for (JsonObject b : cards(c)) b.add("isDefault", st.vd("isDefault", b == card ? 1 : 2));
    }

    private Object bindCard(Call c) {
        for (String k : new String[]{"accountName", "idCard", "bankCardName", "bankCardNo", "phone"}) {
            if (c.s(k).isEmpty()) throw fail("请完整填写银行卡信息");
        }
        if (cards(c).stream().anyMatch(b -> s(b, "bankCardNo").equals(c.s("bankCardNo")))) throw fail("该银行卡已绑定");
        if (!st.takeSms(s(c.account, "mobile"), 5, c.s("authCode"))) throw fail("短信验证码错误或已失效");
        JsonObject bank = st.first("banks", b -> s(b, "bankName").equals(c.s("bankCardName")));
        JsonObject b = new JsonObject();
        b.addProperty("id", st.id());
        b.addProperty("userId", l(c.account, "id"));
        for (String k : new String[]{"accountName", "idCard", "bankCardName", "bankCardNo", "phone"}) b.addProperty(k, c.s(k));
        b.addProperty("bankCardVerify", 1);
        b.addProperty("bankId", l(bank, "id"));
        b.addProperty("bankCardIcon", s(bank, "icon"));
        b.addProperty("createTime", Store.now());
        b.addProperty("updateTime", Store.now());
        b.add("isDefault", st.vd("isDefault", 2));
        boolean first = cards(c).isEmpty();
        st.t("bankCards").add(b);
        if (first || c.i("isDefault") == 1) makeDefault(c, b);
        c.message = "银行卡绑定成功";
        return null;
    }

    private Object unbindCard(Call c) {
        JsonObject b = card(c, c.param(0));
        if (!st.takeSms(s(c.account, "mobile"), 5, c.s("authCode"))) throw fail("短信验证码错误或已失效");
        st.t("bankCards").remove(b);
        List<JsonObject> left = cards(c);
        if (v(b, "isDefault") == 1 && !left.isEmpty()) makeDefault(c, left.get(0));
        c.message = "解绑成功";
        return null;
    }

    private Object defaultCard(Call c) {
        makeDefault(c, card(c, c.param(0)));
        c.message = "设置成功";
        return null;
    }

    // ---- vehicles

    private static boolean mine(JsonObject v, Call c) {
        return v.has("_drivers") && v.getAsJsonArray("_drivers").contains(c.driver.get("id"));
    }

    private static boolean trailer(JsonObject v) {
        return s(v, "plateNo").endsWith("挂");
    }

    private JsonObject vehicle(Call c, long id) {
        JsonObject v = st.first("vehicles", o -> l(o, "id") == id && mine(o, c));
        if (v == null) throw fail("车辆不存在");
        return v;
    }

    private Object vehiclePages(Call c) {
        String plate = c.s("plateNo"), words = c.s("keywords"), trailed = c.s("trailed"), status = c.s("status");
        return page(where("vehicles", v -> mine(v, c) && s(v, "plateNo").contains(plate) && s(v, "plateNo").contains(words)
                && (trailed.isEmpty() || trailed.equals(trailer(v) ? "1" : "0"))
                && (status.isEmpty() || String.valueOf(v(v, "status")).equals(status))), c);
    }

    private Object vehicleRemove(Call c) {
        JsonObject v = vehicle(c, c.param(0));
        v.getAsJsonArray("_drivers").remove(c.driver.get("id"));
        c.message = "移除成功";
        return null;
    }

    private Object vehicleSave(Call c) {
        String plate = c.s("plateNo").trim();
        if (plate.isEmpty()) throw fail("请输入车牌号");
        // The add screen keys a vehicle by its plate: an id-less save of a known plate edits that vehicle.
        JsonObject v = c.l("id") == 0 ? st.first("vehicles", o -> plate.equals(s(o, "plateNo"))) : st.byId("vehicles", c.l("id"));
        if (c.l("id") == 0 && v == null) {
            v = new JsonObject();
            v.addProperty("id", st.id());
            v.addProperty("plateNo", plate);
            v.add("status", st.vd("vehicleStatus", 1));
            v.addProperty("bindTrailerPlateNo", "");
            v.addProperty("createTime", Store.now());
            v.add("_drivers", new JsonArray());
            st.t("vehicles").add(v);
        } else {
            if (v == null) throw fail("车辆不存在");
            if (!plate.equals(s(v, "plateNo"))) throw fail("车牌号不可修改");
        }
        for (String k : VEHICLE_FIELDS) if (c.body.has(k)) v.add(k, c.body.get(k));
        v.add("vehicleType", st.vd("CLLX", c.i("vehicleType")));
        v.add("engineType", st.vd("NYLX", c.i("engineType")));
        v.add("plateColor", st.vd("CPYS", c.i("plateColor")));
        v.add("qualificationStatus", st.vd("vehicleQual", 1));
        v.addProperty("remark", "");
        v.addProperty("updateTime", Store.now());
        Store.overdue(v, "licenceEndDate", "transportLicenseEndDate");
        if (!mine(v, c)) v.getAsJsonArray("_drivers").add(c.driver.get("id"));
        c.message = "车辆信息已提交，请等待审核";
        return null;
    }

    private Object trailerPage(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : where("vehicles", v -> mine(v, c) && trailer(v) && s(v, "plateNo").contains(c.q("plateNo")))) {
            boolean used = st.first("vehicles", o -> s(o, "bindTrailerPlateNo").equals(s(t, "plateNo"))) != null;
            JsonObject r = new JsonObject();
            r.addProperty("id", l(t, "id"));
            r.addProperty("plateNo", s(t, "plateNo"));
            r.add("enabled", st.vd("enabled", v(t, "qualificationStatus") == 2 && v(t, "status") == 1 && !used ? 1 : 0));
            rows.add(r);
        }
        return page(rows, Long.parseLong("0" + c.q("page")), Long.parseLong("0" + c.q("limit")));
    }

    private Object bindTrailer(Call c) {
        JsonObject v = vehicle(c, c.l("id"));
        if (c.param(0) == 2) {
            v.addProperty("bindTrailerPlateNo", "");
            c.message = "解绑成功";
            return null;
        }
        String plate = c.s("trailerPlateNo");
        JsonObject t = st.first("vehicles", o -> mine(o, c) && trailer(o) && plate.equals(s(o, "plateNo")));
        if (t == null) throw fail("挂车不存在");
        if (v(t, "qualificationStatus") != 2 || v(t, "status") != 1) throw fail("挂车未通过审核或已停用");
        if (st.first("vehicles", o -> o != v && plate.equals(s(o, "bindTrailerPlateNo"))) != null) throw fail("该挂车已被其他车辆绑定");
        v.addProperty("bindTrailerPlateNo", plate);
        c.message = "绑定成功";
        return null;
    }

    // ---- waybills

    private JsonObject record(Call c, long id) {
        JsonObject rec = st.first("waybills", r -> l(wb(r), "id") == id && l(wb(r), "driverId") == l(c.driver, "id"));
        if (rec == null) throw fail("运单不存在");
        return rec;
    }

    private Object waybillPages(Call c) {
        int type = c.i("type"), settle = c.i("settleStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : where("waybills", r -> l(wb(r), "driverId") == l(c.driver, "id"))) {
            JsonObject w = wb(r);
            int s = v(w, "waybillStatus"), pay = v(w, "payStatus");
            boolean del = l(w, "deleted") == 1, in;
            if (type == 1) in = s == 1 && !del;
            else if (type == 2) in = (s == 2 || s == 3) && !del;
            else if (type != 3) in = true;
            else if (settle == 1) in = s == 4 && !del;
            else if (settle == 2) in = s == 4 && pay == 3;
            else if (settle == 3) in = s == 4 && pay != 3 && !del;
            else if (settle == 4) in = s == 6 || del;
            else if (settle == 5) in = s == 5;
            else in = s >= 4 || del;
            if (in) rows.add(w);
        }
        rows.sort(Comparator.comparingLong((JsonObject w) -> l(w, "id")).reversed());
        return page(rows, c);
    }

    private JsonObject sentComment(Call c, String waybillNo) {
        return st.first("comments", o -> v(o, "type") == 2 && l(o, "createUserId") == l(c.account, "id") && waybillNo.equals(s(o, "waybillNo")));
    }

    private Object waybillInfo(Call c) {
        JsonObject rec = record(c, c.param(0)).deepCopy();
        JsonObject comment = sentComment(c, s(wb(rec), "waybillNo"));
        if (comment != null) rec.add("commentLog", comment);
        return rec;
    }

    private Object accept(Call c) {
        JsonObject w = wb(record(c, c.param(0)));
        if (v(w, "waybillStatus") != 1 || l(w, "deleted") == 1) throw fail(RETRY);
        if (c.param(1) == 2) {
            st.setStatus(w, 5);
            w.addProperty("rejectReason", c.q("remark"));
            c.message = "拒单成功";
            return null;
        }
        JsonObject k = s(w, "contractNo").isEmpty() ? st.contractFor(c.account, c.driver, s(w, "logisticsName"))
                : st.first("contracts", o -> s(o, "contractNo").equals(s(w, "contractNo")));
        if (k != null && v(k, "contractStatus") != 2) {
            c.message = "接单失败，请先签署运输合同！";
            return k;
        }
        if (k != null) w.addProperty("contractNo", s(k, "contractNo"));
        st.setStatus(w, 2);
        c.message = "接单成功";
        return null;
    }

    /** Stores one side ("send" = loading, "receive" = unloading) of the bill from an UpLoadBillReq. */
    private void billSide(JsonObject rec, JsonObject req, String side, int mode) {
        JsonObject w = wb(rec);
        JsonElement modes = obj(w, "freightRule") == null ? null : w.getAsJsonObject("freightRule").get("perfectBillMode");
        boolean needed = modes != null && modes.isJsonArray() && modes.getAsJsonArray().contains(new JsonPrimitive(mode));
        if (needed && s(req, "billImg").isEmpty()) throw fail(mode == 1 ? "请上传装货凭证" : "请上传卸货凭证");
        if (needed && s(req, "netWeight").isEmpty()) throw fail(mode == 1 ? "请输入装货净重" : "请输入卸货净重");
        JsonObject b = obj(rec, "bill");
        if (b == null) {
            b = new JsonObject();
            b.addProperty("id", st.id());
            b.addProperty("waybillId", l(w, "id"));
            b.addProperty("unitPrice", d(w, "unitPrice"));
            b.addProperty("lessPrice", d(st.byId("plans", l(w, "planId")), "lessPrice"));
            b.addProperty("billStatus", 0);
            b.addProperty("createTime", Store.now());
            rec.add("bill", b);
        }
        b.addProperty(side + "BillImg", s(req, "billImg"));
        b.addProperty(side + "GrossWeight", s(req, "grossWeight"));
        b.addProperty(side + "TareWeight", s(req, "tareWeight"));
        b.addProperty(side + "NetWeight", s(req, "netWeight"));
        b.addProperty("updateTime", Store.now());
    }

    private Object load(Call c) {
        JsonObject rec = record(c, c.l("waybillId")), w = wb(rec);
        if (v(w, "waybillStatus") != 2 || l(w, "deleted") == 1) throw fail(RETRY);
        billSide(rec, c.body, "send", 1);
        w.addProperty("loadTime", Store.now());
        st.setStatus(w, 3);
        c.message = "装货凭证上传成功";
        return null;
    }

    private Object unload(Call c) {
        JsonObject rec = record(c, c.l("waybillId")), w = wb(rec);
        if (v(w, "waybillStatus") != 3 || l(w, "deleted") == 1) throw fail(RETRY);
        billSide(rec, c.body, "receive", 2);
        rec.getAsJsonObject("bill").addProperty("billStatus", 10);
        w.addProperty("unloadTime", Store.now());
        w.addProperty("receiveTime", Store.now());
        st.setStatus(w, 4);
        c.message = "卸货凭证上传成功";
        return null;
    }

    private Object changeBill(Call c) {
        JsonObject load = obj(c.body, "loadInfo"), unload = obj(c.body, "unloadInfo");
        JsonObject rec = record(c, l(load != null ? load : unload, "waybillId")), w = wb(rec);
        if (s(w, "verifyRejectReason").isEmpty()) throw fail("该运单凭证无需修改");
        if (load != null) billSide(rec, load, "send", 1);
        if (unload != null) billSide(rec, unload, "receive", 2);
        rec.getAsJsonObject("bill").addProperty("billStatus", 10);
        w.addProperty("verifyRejectReason", "");
        w.addProperty("updateTime", Store.now());
        c.message = "凭证已重新提交，请等待审核";
        return null;
    }

    private Object scan(Call c) {
        String qr = c.params.get(0), prev;
        do {
            prev = qr;
            qr = ReplacementServer.decode(qr);
        } while (!qr.equals(prev));
        String content = qr;
        JsonObject code = st.first("qrcodes", o -> content.equals(s(o, "content")));
        if (code == null) throw fail("无效的二维码");
        List<JsonObject> plans = new ArrayList<>();
        for (JsonElement id : code.getAsJsonArray("planIds")) {
            JsonObject p = st.byId("plans", id.getAsLong());
            if (p != null && l(p, "deleted") == 0) plans.add(p);
        }
        if (plans.isEmpty()) throw fail("该二维码暂无可承接的计划");
        JsonObject k = st.contractFor(c.account, c.driver, s(plans.get(0), "logisticsName"));
        boolean signed = v(k, "contractStatus") == 2;
        JsonObject o = new JsonObject();
        o.add("contractDTO", k);
        o.addProperty("goToPlanList", signed);
        o.add("planList", signed ? Store.array(plans) : new JsonArray());
        c.message = signed ? "识别成功" : "请先签署运输合同";
        return o;
    }

    private Object scanAccept(Call c) {
        JsonObject plan = st.byId("plans", c.param(0));
        if (plan == null || l(plan, "deleted") != 0) throw fail("计划不存在或已结束");
        JsonObject v = vehicle(c, c.param(1));
        if (v(v, "qualificationStatus") != 2 || v(v, "status") != 1) throw fail("车辆未通过审核或已停用");
        JsonObject k = st.contractFor(c.account, c.driver, s(plan, "logisticsName"));
        if (v(k, "contractStatus") != 2) {
            throw new Fail("S.F-4000", "接单失败，电子合同签署失败，请处理后重新扫码签署！<br>失败原因：运输合同未签署");
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("contractNo", s(k, "contractNo"));
        extra.addProperty("waybillStatus", 2);
        st.addWaybill(plan, c.driver, v, extra);
        c.message = "接单成功";
        return null;
    }

    // ---- comments, feedback, dictionaries, OCR, files

    private Object commentPages(Call c) {
        boolean sent = c.i("driverLogType") == 1;
        return page(where("comments", o -> sent ? v(o, "type") == 2 && l(o, "createUserId") == l(c.account, "id")
                : v(o, "type") == 1 && l(o, "driverId") == l(c.driver, "id")), c);
    }

    private Object addComment(Call c) {
        String no = c.s("waybillNo");
        JsonObject rec = st.first("waybills", r -> no.equals(s(wb(r), "waybillNo")) && l(wb(r), "driverId") == l(c.driver, "id"));
        if (rec == null) throw fail("运单不存在");
        if (v(wb(rec), "waybillStatus") != 4) throw fail("运单未完成，暂不能评价");
        if (sentComment(c, no) != null) throw fail("该运单已评价");
        JsonObject o = new JsonObject();
        o.addProperty("id", st.id());
        o.add("type", st.vd("commentType", 2));
        o.addProperty("waybillNo", no);
        for (String k : new String[]{"plateNo", "driverId", "driverName", "driverPhone"}) o.add(k, wb(rec).get(k));
        o.addProperty("commentContent", c.s("commentContent"));
        o.addProperty("commentStarLevel", c.i("commentStarLevel"));
        o.addProperty("createUserId", l(c.account, "id"));
        o.addProperty("createUser", s(c.driver, "driverName"));
        o.addProperty("createAccountName", s(c.account, "username"));
        o.addProperty("createTime", Store.now());
        st.t("comments").add(o);
        c.message = "评价成功";
        return null;
    }

    private Object addSuggest(Call c) {
        int type = c.i("suggestType");
        String no = c.s("waybillNo");
        if (c.s("suggestContent").trim().length() < 10) throw fail("请输入至少10个字的描述");
        if (type == 1 && st.first("waybills", r -> no.equals(s(wb(r), "waybillNo")) && l(wb(r), "driverId") == l(c.driver, "id")) == null) {
            throw fail("运单号不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", st.id());
        o.addProperty("suggestContent", c.s("suggestContent"));
        o.addProperty("suggestPic", c.s("suggestPic"));
        o.add("suggestType", st.vd("suggestType", type));
        o.add("suggestPlatform", st.vd("suggestPlatform", c.i("suggestPlatform")));
        o.add("suggestStatus", st.vd("suggestStatus", 1));
        o.addProperty("waybillNo", type == 1 ? no : "");
        o.addProperty("createUserId", l(c.account, "id"));
        o.addProperty("createUser", s(c.driver, "driverName"));
        o.addProperty("createAccountName", s(c.account, "username"));
        o.addProperty("dealContent", "");
        o.addProperty("createTime", Store.now());
        o.addProperty("updateTime", Store.now());
        st.t("feedbacks").add(o);
        c.message = "提交成功";
        return null;
    }

    private Object suggestInfo(Call c) {
        JsonObject f = st.first("feedbacks", o -> l(o, "id") == c.param(0) && l(o, "createUserId") == l(c.account, "id"));
        if (f == null) throw fail("反馈不存在");
        return f;
    }

    private Object dictionaries(Call c) {
        JsonArray out = new JsonArray();
        for (String key : c.q("dictKeyList").split(",")) {
            JsonObject d = st.first("dictionaries", o -> key.trim().equals(s(o, "dictKey")));
            if (d != null) out.add(d);
        }
        return out;
    }

    /** The OCR service is a plain stand-in: nothing is ever recognised, unless a test set the answer (ReplacementServer.ocrAnswer). */
    private Object ocr(Call c) {
        if (st.config.has("_ocrAnswer")) return st.config.get("_ocrAnswer").isJsonNull() ? null : st.config.get("_ocrAnswer");
        JsonObject o = new JsonObject();
        o.addProperty("ocrResult", false);
        c.message = "未识别到有效信息";
        return o;
    }

    private Object upload(Call c) {
        Object[] image = c.parts.get("image");
        if (image == null || image[0] == null || ((byte[]) image[1]).length == 0) throw fail("图片上传失败");
        String file = ((String) image[0]).toLowerCase(), ext = file.substring(file.lastIndexOf('.') + 1);
        if (!ext.matches("[a-z0-9]{1,5}") || !file.contains(".")) ext = "jpg";
        String name = "t" + (c.s("type").isEmpty() ? "1" : c.s("type")).replaceAll("\\W", "") + "_" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
        st.files.put(name, (byte[]) image[1]);
        st.files.put("thumbnail_" + name, Media.thumbnail((byte[]) image[1], "png".equals(ext) ? "png" : "jpg"));
        JsonObject o = new JsonObject();
        o.addProperty("value", st.base + "files/thumbnail_" + name);
        c.message = "上传成功";
        return o;
    }
}
