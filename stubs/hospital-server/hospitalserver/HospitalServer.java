// Stand-in for the hospital server (ThisApp.serverUrl / fileServerUrl): loopback HTTP, the app's DES+Base64 wire format, state seeded from seed.json.
package hospitalserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.TIMFriendshipManager;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * One POST endpoint (form field requestData) for every opName, one GET file endpoint under /files.
 * Usage: {@code HospitalServer s = HospitalServer.start(); ThisApp.serverUrl = s.url(); ThisApp.fileServerUrl = s.fileUrl(); ... s.stop();}
 * The DES key is read from ThisApp.appId at each request (same class loader), unless {@link #key(String)} sets one.
 */
public final class HospitalServer {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int CODE_MINUTES = 5;

    /** A refusal: answered as Code 0 with this Msg. */
    static final class Fail extends RuntimeException {
        Fail(String msg) { super(msg, null, false, false); }
    }

    interface Op { Object run(Call c); }

    private record Entry(boolean auth, Op op) {}

    private record CheckNum(String code, String type, LocalDateTime expires) {}

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, List<JsonObject>> db = new ConcurrentHashMap<>();
    private final Map<String, Entry> ops = new HashMap<>();
    private final Map<String, CheckNum> checkNums = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger seq = new AtomicInteger(1000);
    private final Random random = new Random();
    private volatile String key;
    private volatile long clockShiftMinutes;

    private HospitalServer(JsonObject seed) throws IOException {
        for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
            if (t.getKey().startsWith("_")) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : t.getValue().getAsJsonArray()) rows.add(resolveDates(e).getAsJsonObject());
            db.put(t.getKey(), java.util.Collections.synchronizedList(rows));
        }
        for (JsonObject f : t("pngs")) files.put(f.get("Path").getAsString(), png(f.get("Color").getAsString(), f.get("W").getAsInt(), f.get("H").getAsInt()));
        registerOps();
        imAccounts();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/Server.ashx", this::serveApi);
        http.createContext("/files/", this::serveFile);
        http.start();
    }

    // ---------------------------------------------------------------- API for the start runner and tests

    /** Starts on a free loopback port with the seed file stubs/hospital-server/seed.json (or -Dhospital.seed=path). */
    public static HospitalServer start() {
        try {
            String p = System.getProperty("hospital.seed");
            Path seed = p != null ? Paths.get(p) : findSeed();
            return new HospitalServer(new JsonParser().parse(Files.readString(seed)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("hospital server stand-in could not start", e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/Server.ashx"; }

    /** Base of the file server, without trailing slash (the app appends paths starting with "/"). */
    public String fileUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/files"; }

    public void stop() { http.stop(0); }

    /** Uses this DES key instead of ThisApp.appId ("" = plain JSON both ways). */
    public HospitalServer key(String k) { key = k; return this; }

    /** The SMS code last "sent" to this phone, as the person holding the phone would read it; null when none. */
    public String lastCheckNum(String phone) { CheckNum n = checkNums.get(phone); return n == null ? null : n.code(); }

    /** Moves the stand-in's clock forward (e.g. past the SMS code's 5-minute life). */
    public void passMinutes(long minutes) { clockShiftMinutes += minutes; }

    /** The bank/payment platform's notice that an order was paid: inquiry orders are paid, cash orders credit the card, medicine orders await receipt, food and nursing orders go to "awaiting acceptance". */
    public synchronized boolean confirmPayment(String orderNo) {
        if (payAskOrder(orderNo)) return true;
        JsonObject cash = one("cashOrders", "OrderNo", orderNo);
        if (cash != null && "1".equals(s(cash, "CashStatus"))) {
            JsonObject acct = account(s(cash, "OpType"), s(cash, "ZyMzCard"));
            acct.addProperty("Balance", acct.get("Balance").getAsDouble() + cash.get("CashSum").getAsDouble());
            cash.addProperty("CashStatus", "0");
            cash.addProperty("CashStatusStr", "充值成功");
            cash.addProperty("BankPayNo", "BK" + seq.incrementAndGet());
            return true;
        }
        if (confirmOrderPayment(orderNo)) return true;
        for (String t : new String[]{"foodOrders", "nursingOrders"}) {
            JsonObject o = one(t, "id", orderNo);
            if (o != null && "6".equals(s(o, "orderStates"))) { o.addProperty("orderStates", "0"); return true; }
        }
        return false;
    }

    /** A copy of a table's rows as the stand-in holds them (for a test's assertions). */
    public synchronized List<JsonObject> rows(String table) { return t(table).stream().map(HospitalServer::cp).collect(Collectors.toList()); }

    // ---------------------------------------------------------------- transport

    private void serveApi(HttpExchange ex) throws IOException {
        String k = currentKey();
        String reply;
        try {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String raw = null;
            for (String pair : body.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0 && "requestData".equals(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8)))
                    raw = URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8).trim();
            }
            if (raw == null) throw new IllegalArgumentException("no requestData");
            String json = raw.startsWith("{") || k.isEmpty() ? raw : new String(des(Cipher.DECRYPT_MODE, k, Base64.getMimeDecoder().decode(raw)), StandardCharsets.UTF_8);
            reply = gson.toJson(handle(new JsonParser().parse(json).getAsJsonObject()));
        } catch (Exception e) {
            reply = gson.toJson(result(0, "请求格式错误: " + e.getMessage(), null));
        }
        byte[] out;
        try {
            out = (k.isEmpty() ? reply : Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE, k, reply.getBytes(StandardCharsets.UTF_8)))).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException(e);
        }
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/files".length());
        byte[] b = files.get(path);
        String type = "image/png";
        if (b == null && path.startsWith("/news/")) {
            JsonObject n = one("news", "ID", path.substring(6).replace(".html", ""));
            if (n != null) { b = html(s(n, "MsgTitle"), s(n, "MsgContent")); type = "text/html; charset=utf-8"; }
        } else if (b == null && path.startsWith("/MedHelper/")) {
            JsonObject h = one("helperTypes", "TypeName", String.valueOf(ex.getRequestURI().getQuery()).replaceFirst("^TypeName=", ""));
            if (h != null) { b = html(s(h, "TypeName"), s(h, "TypeDestr")); type = "text/html; charset=utf-8"; }
        } else if (b == null && path.startsWith("/pay/")) {
            b = html("银行支付", "订单 " + ex.getRequestURI().getQuery() + " 待支付（支付由银行通知确认）");
            type = "text/html; charset=utf-8";
        }
        if (b == null) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
        if (path.endsWith(".jpg")) type = "image/jpeg";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private String currentKey() {
        if (key != null) return key;
        try {
            Class<?> app = Class.forName("com.elsaria.mobilehosp.app.ThisApp", false, HospitalServer.class.getClassLoader());
            Object v = app.getField("appId").get(null);
            return v == null ? "" : v.toString();
        } catch (ReflectiveOperationException | LinkageError e) {
            return "";
        }
    }

    /** JCE "DES" (ECB, PKCS5 padding) keyed by DESKeySpec(key bytes): the app's own scheme. */
    static byte[] des(int mode, String k, byte[] in) throws Exception {
        Cipher c = Cipher.getInstance("DES");
        c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k.getBytes(StandardCharsets.UTF_8))));
        return c.doFinal(in);
    }

    private JsonObject handle(JsonObject req) {
        String name = str(req.get("OpName"));
        Entry e = ops.get(name);
        if (e == null) return result(0, "未知接口: " + name, null);
        Call c = new Call(req.has("Data") && req.get("Data").isJsonObject() ? req.getAsJsonObject("Data") : new JsonObject());
        synchronized (this) {
            try {
                if (e.auth()) {
                    c.user = one("users", "UserId", str(req.get("CheckUser")));
                    String token = str(req.get("CheckToken"));
                    if (c.user == null || token.isEmpty() || !token.equals(s(c.user, "UserToken"))) return result(0, "登录已失效，请重新登录", null);
                    for (String k : new String[]{"UserId", "userId"}) {
                        String uid = c.s(k);
                        if (!uid.isEmpty() && !uid.equals(s(c.user, "UserId"))) return result(0, "用户信息不符", null);
                    }
                }
                Object data = e.op().run(c);
                return result(1, "成功", data);
            } catch (Fail f) {
                return result(0, f.getMessage(), null);
            } catch (RuntimeException x) {
                return result(0, "服务器内部错误: " + x, null);
            }
        }
    }

    private JsonObject result(int code, String msg, Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("Code", code);
        r.addProperty("Msg", msg);
        r.add("Data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement j ? j : gson.toJsonTree(data));
        return r;
    }

    // ---------------------------------------------------------------- request helpers

    /** One request: its Data and, for ops needing login, the checked user. */
    final class Call {
        final JsonObject d;
        JsonObject user;

        Call(JsonObject d) { this.d = d; }

        String s(String k) { return str(d.get(k)); }

        String need(String k, String what) {
            String v = s(k);
            if (v.isEmpty()) throw new Fail(what + "不能为空");
            return v;
        }

        String uid() { return HospitalServer.s(user, "UserId"); }

        double num(String k, String what) {
            try { return Double.parseDouble(need(k, what)); } catch (NumberFormatException e) { throw new Fail(what + "格式错误"); }
        }

        JsonObject page(List<JsonObject> all) {
            int index = Math.max(1, (int) numOr(s("PageIndex"), 1));
            int size = (int) numOr(s("PageSize"), 10);
            List<JsonObject> part = size <= 0 ? all : all.stream().skip((long) (index - 1) * size).limit(size).collect(Collectors.toList());
            JsonObject p = new JsonObject();
            p.addProperty("Record", all.size());
            p.add("List", arr(part));
            return p;
        }

        List<JsonObject> slice(List<JsonObject> all) { return rowsOf(page(all).getAsJsonArray("List")); }
    }

    static String str(JsonElement e) { return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString(); }

    static String s(JsonObject o, String k) { return o == null ? "" : str(o.get(k)); }

    static double d(JsonObject o, String k) { return numOr(s(o, k), 0); }

    static double numOr(String v, double dflt) { try { return v.isEmpty() ? dflt : Double.parseDouble(v); } catch (NumberFormatException e) { return dflt; } }

    List<JsonObject> t(String table) { return db.computeIfAbsent(table, k -> java.util.Collections.synchronizedList(new ArrayList<>())); }

    /** Rows of a table matching each (field, value) pair; a pair whose value is empty is not a filter. */
    List<JsonObject> q(String table, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        outer:
        for (JsonObject r : t(table)) {
            for (int i = 0; i < kv.length; i += 2)
                if (kv[i + 1] != null && !kv[i + 1].isEmpty() && !kv[i + 1].equals(s(r, kv[i]))) continue outer;
            out.add(r);
        }
        return out;
    }

    JsonObject one(String table, String... kv) { List<JsonObject> l = q(table, kv); return l.isEmpty() ? null : l.get(0); }

    JsonObject must(String table, String what, String... kv) {
        for (int i = 1; i < kv.length; i += 2) if (kv[i] == null || kv[i].isEmpty()) throw new Fail(what + "不能为空");
        JsonObject r = one(table, kv);
        if (r == null) throw new Fail("未找到" + what);
        return r;
    }

    static List<JsonObject> where(List<JsonObject> l, Predicate<JsonObject> p) { return l.stream().filter(p).collect(Collectors.toList()); }

    static List<JsonObject> sorted(List<JsonObject> l, String field, boolean desc) {
        Comparator<JsonObject> c = Comparator.comparing(r -> s(r, field));
        return l.stream().sorted(desc ? c.reversed() : c).collect(Collectors.toList());
    }

    /** Deep copy (Gson 2.8.0 keeps deepCopy package-private). */
    static JsonObject cp(JsonObject o) { return cp((JsonElement) o).getAsJsonObject(); }

    static JsonElement cp(JsonElement e) {
        if (e.isJsonObject()) { JsonObject o = new JsonObject(); e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), cp(x.getValue()))); return o; }
        if (e.isJsonArray()) { JsonArray a = new JsonArray(); e.getAsJsonArray().forEach(x -> a.add(cp(x))); return a; }
        return e;
    }

    static JsonArray arr(List<JsonObject> l) { JsonArray a = new JsonArray(); l.forEach(r -> a.add(cp(r))); return a; }

    static List<JsonObject> rowsOf(JsonArray a) { List<JsonObject> l = new ArrayList<>(); a.forEach(e -> l.add(e.getAsJsonObject())); return l; }

    /** A copy holding only these fields. */
    static JsonObject pick(JsonObject r, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (r.has(k)) o.add(k, cp(r.get(k)));
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement j ? j : v instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** Copies the listed request keys into a row (same names), or "to=from" pairs. */
    static void copy(Call c, JsonObject row, String... keys) {
        for (String k : keys) {
            String[] p = k.split("=");
            row.addProperty(p[0], c.s(p.length > 1 ? p[1] : p[0]));
        }
    }

    /** Date filter on the first 10 characters; empty bounds are open. */
    static boolean between(String date, String start, String end) {
        String day = date.length() >= 10 ? date.substring(0, 10) : date;
        return (start.isEmpty() || day.compareTo(start.substring(0, Math.min(10, start.length()))) >= 0)
                && (end.isEmpty() || day.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0);
    }

    LocalDateTime now() { return LocalDateTime.now().plusMinutes(clockShiftMinutes); }

    String today() { return now().format(DAY); }

    String stamp() { return now().format(TIME); }

    String id(String prefix) { return prefix + now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + seq.incrementAndGet(); }

    static double money(double v) { return Math.round(v * 100) / 100.0; }

    void setDefault(List<JsonObject> ownRows, JsonObject chosen) {
        for (JsonObject r : ownRows) r.addProperty("IsDefault", r == chosen ? "Y" : "N");
    }

    /** Checks and uses up an SMS code sent to this phone for this purpose. */
    void useCheckNum(String phone, String type, String code) {
        if (code.isEmpty()) throw new Fail("验证码不能为空");
        CheckNum n = checkNums.get(phone);
        if (n == null || !n.type().equals(type) || !n.code().equals(code)) throw new Fail("验证码错误");
        if (now().isAfter(n.expires())) throw new Fail("验证码已过期");
        checkNums.remove(phone);
    }

    JsonObject userInfo(JsonObject u) {
        JsonObject o = pick(u, "PatNo", "UserAddress", "UserBirthDay", "UserCardId", "UserCardType", "UserId", "UserName", "UserSex", "UserSign", "UserToken", "UserUrl");
        String url = s(u, "UserUrl");
        o.addProperty("UserUrl", url.isEmpty() || url.startsWith("http") ? url : fileUrl() + url);
        o.addProperty("phone", s(u, "Phone"));
        return o;
    }

    String fullUrl(String path) { return path.isEmpty() || path.startsWith("http") ? path : fileUrl() + path; }

    JsonObject withImg(JsonObject r, String... fields) {
        JsonObject o = cp(r);
        for (String f : fields) if (o.has(f)) o.addProperty(f, fullUrl(s(o, f)));
        return o;
    }

    /** The outpatient card (OpType 10 / "0") or inpatient number (30 / "1") account holding a balance. */
    JsonObject account(String opType, String no) {
        boolean zy = "30".equals(opType) || "1".equals(opType);
        JsonObject a = one(zy ? "zyPats" : "patients", zy ? "ZyPatNo" : "MzCard", no);
        if (a == null) throw new Fail(zy ? "住院号不存在" : "卡号不存在");
        return a;
    }

    JsonObject ownCard(Call c, String mzCard) {
        JsonObject b = one("userCards", "UserId", c.uid(), "MzCard", mzCard);
        if (b == null) throw new Fail("该卡未绑定到当前用户");
        return b;
    }

    JsonObject ownZy(Call c, String zyPatNo) {
        JsonObject b = one("zyBinds", "UserId", c.uid(), "ZyPatNo", zyPatNo);
        if (b == null) throw new Fail("该住院号未绑定到当前用户");
        return b;
    }

    /** The patient numbers (outpatient cards, inpatient numbers) bound to the caller. */
    Set<String> ownPatIds(Call c) {
        Set<String> ids = q("userCards", "UserId", c.uid()).stream().map(r -> s(r, "MzCard")).collect(Collectors.toSet());
        q("zyBinds", "UserId", c.uid()).forEach(r -> ids.add(s(r, "ZyPatNo")));
        return ids;
    }

    JsonObject ownReport(Call c, String table) {
        JsonObject r = must(table, "报告", "RptNo", c.s("RptNo"), "HospId", c.s("HospId"));
        if (!ownPatIds(c).contains(s(r, "PatId"))) throw new Fail("无权查看该报告");
        return r;
    }

    JsonObject doctor(String doctId) { return must("docts", "医生", "DoctId", doctId); }

    /** A paid inquiry lasts this long (the Minites the app is told). */
    static final int ASK_MINUTES = 30;

    /** The inquiry order was paid less than ASK_MINUTES ago. */
    boolean askPaid(JsonObject a) { return "1".equals(s(a, "PayStatus")) && s(a, "PaidTime").compareTo(now().minusMinutes(ASK_MINUTES).format(TIME)) > 0; }

    /** CreateMzCashOrder for an inquiry fee (OpType ""): the caller's newest unpaid inquiry order of that sum is the one paid. */
    JsonElement askCashOrder(Call c) {
        JsonObject a = newestOfSum(q("askOrders", "UserId", c.uid(), "PayStatus", "0"), c.num("CashSum", "金额"), "没有待支付的问诊订单");
        a.addProperty("PayType", c.s("PayType"));
        return cashOrderReply(c, s(a, "OrderNo"), s(a, "OrderDateTime"));
    }

    /** PayABCMent for an inquiry order (OpType ""): the bank's cashier page for it. */
    String askBankPay(Call c) {
        JsonObject a = must("askOrders", "订单", "OrderNo", c.s("OrderNo"), "UserId", c.uid());
        if (!"0".equals(s(a, "PayStatus"))) throw new Fail("订单不是待支付状态");
        return bankPage(c, s(a, "OrderNo"), d(a, "PaySum"));
    }

    /** Of these unpaid orders, the newest whose PaySum is the sum paid: the one a cash order without an order number pays. */
    JsonObject newestOfSum(List<JsonObject> unpaid, double sum, String none) {
        return sorted(where(unpaid, o -> Math.abs(d(o, "PaySum") - sum) < 0.001), "OrderDateTime", true).stream().findFirst().orElseThrow(() -> new Fail(none));
    }

    /** CreateMzCashOrder's answer: the order's number, with its time where the bank pays it ("01"). */
    JsonElement cashOrderReply(Call c, String orderNo, String time) {
        return "01".equals(c.s("PayType")) ? obj("OrderNo", orderNo, "OrderDateTime", time) : new JsonPrimitive(orderNo);
    }

    /** PayABCMent's answer for an unpaid order: the bank's cashier page, where the amount is the order's due. */
    String bankPage(Call c, String orderNo, double due) {
        if (Math.abs(c.num("OrderAmount", "金额") - due) > 0.001) throw new Fail("金额与订单不符");
        return fileUrl() + "/pay/abc?OrderNo=" + orderNo;
    }

    /** The bank's notice for an inquiry order: the consultation is paid from now. */
    boolean payAskOrder(String orderNo) {
        JsonObject a = orderNo.isEmpty() ? null : one("askOrders", "OrderNo", orderNo, "PayStatus", "0");
        if (a == null) return false;
        a.addProperty("PayStatus", "1");
        a.addProperty("PaidTime", stamp());
        return true;
    }

    /** The doctors' IM accounts ("ys_" + DoctId) with their names and heads, and the users' ("yh_" + UserId) friendships with their doctors, as this server keeps them on the IM server. */
    void imAccounts() {
        for (JsonObject dr : t("docts")) TIMFriendshipManager.getInstance().serverImportAccount("ys_" + s(dr, "DoctId"), s(dr, "DoctName"), s(dr, "DoctHeadImg"));
        for (JsonObject r : t("relations")) TIMFriendshipManager.getInstance().serverAddFriend("yh_" + s(r, "UserId"), "ys_" + s(r, "DoctId"));
    }

    JsonObject numInfo(JsonObject n) {
        JsonObject dr = one("docts", "DoctId", s(n, "DoctId"));
        JsonObject o = pick(n, "NumId", "NumNo", "NumStatus", "ClinDate", "ClinTime", "ClinChgSum");
        o.addProperty("HospName", s(dr, "HospName"));
        o.addProperty("DeptName", s(dr, "DeptName"));
        o.addProperty("DoctName", s(dr, "DoctName"));
        o.addProperty("DoctTitle", s(dr, "DoctTitle"));
        return o;
    }

    int freeNums(JsonObject arr) {
        return q("nums", "DoctId", s(arr, "DoctId"), "ClinDate", s(arr, "ClinDate"), "NumStatus", "0").size();
    }

    /** A registration whose clinic day has passed without a visit reads as expired. */
    JsonObject book(JsonObject b) {
        if ("1".equals(s(b, "BookStatus")) && s(b, "ClinDate").compareTo(today()) < 0) b.addProperty("BookStatus", "4");
        return withImg(b, "DoctHeadImg");
    }

    List<JsonObject> costs(Predicate<JsonObject> who, Call c) {
        return sorted(where(t("costs"), r -> who.test(r) && between(s(r, "ChgDTime"), c.s("StartDate"), c.s("EndDate"))), "ChgDTime", false);
    }

    static List<JsonObject> daySums(List<JsonObject> items) {
        Map<String, Double> sums = new LinkedHashMap<>();
        for (JsonObject r : items) sums.merge(s(r, "ChgDTime").substring(0, 10), d(r, "ChgSum"), Double::sum);
        List<JsonObject> out = new ArrayList<>();
        sums.forEach((day, sum) -> out.add(obj("ChgDay", day, "ChgSum", String.format("%.2f", sum))));
        return out;
    }

    static JsonObject costItem(JsonObject r) {
        return pick(r, "ChgCount", "ChgDTime", "ChgPrice", "ChgSum", "ItemName", "ItemSpec", "ItemUnit");
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, p = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat1) * p / 2), 2) + Math.cos(lat1 * p) * Math.cos(lat2 * p) * Math.pow(Math.sin((lon2 - lon1) * p / 2), 2);
        return Math.round(2 * r * Math.asin(Math.sqrt(a)));
    }

    List<JsonObject> nearest(Call c, String table, String... keep) {
        double lat = numOr(c.s("Latitude"), 0), lon = numOr(c.s("Longitude"), 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : t(table)) {
            if (!r.has("Latitude")) continue;
            JsonObject o = pick(r, keep);
            o.addProperty("Latitude", d(r, "Latitude"));
            o.addProperty("Longitude", d(r, "Longitude"));
            o.addProperty("FlowSpace", distance(lat, lon, d(r, "Latitude"), d(r, "Longitude")));
            out.add(o);
        }
        out.sort(Comparator.comparingDouble(o -> o.get("FlowSpace").getAsDouble()));
        return out;
    }

    /** ConfirmOrderData for a prescription (drugs priced from the prescription, images from the drug table). */
    JsonObject confirmData(Call c, JsonObject p) {
        JsonArray list = new JsonArray();
        double sum = 0;
        for (JsonObject dr : rowsOf(p.getAsJsonArray("List"))) {
            JsonObject drug = one("drugs", "DrugCode", s(dr, "DrugCode"));
            double total = money(d(dr, "DrugPrice") * d(dr, "DrugCount"));
            sum += total;
            list.add(obj("ObjectCode", s(dr, "DrugCode"), "ObjectName", s(dr, "DrugName"), "ObjectImg", fullUrl(s(drug, "DrugImg")),
                    "ObjectSpecil", s(drug, "DrugSpecil"), "ObjectPrice", d(dr, "DrugPrice"), "ObjectCount", d(dr, "DrugCount"),
                    "ObjectSum", total, "DiscountProport", 1, "DiscountSum", 0, "PaySum", total));
        }
        JsonObject addr = q("addresses", "UserId", c.uid()).stream().filter(a -> "Y".equals(s(a, "IsDefault"))).findFirst().orElse(null);
        double ems = numOr(s(one("sysValues", "SysKey", "EmsSum"), "SysValue"), 0);
        return obj("OderTitle", s(p, "HospName") + " 处方 " + s(p, "PrstrNo"), "DetailCount", list.size(), "OrderSum", money(sum),
                "DiscountSum", 0, "EmsSum", ems, "PaySum", money(sum + ems), "SendAddressId", s(addr, "AddressId"),
                "SendMan", s(addr, "ReceiveUser"), "SendPhone", s(addr, "ReceivePhone"),
                "SendAddressDetail", addr == null ? "" : s(addr, "ProvinceName") + s(addr, "CityName") + s(addr, "CountyName") + s(addr, "FullAddress"), "List", list);
    }

    JsonObject ownPrstr(Call c, String prstrNo) {
        JsonObject p = must("prstrs", "处方", "PrstrNo", prstrNo);
        if (!c.uid().equals(s(p, "UserId"))) throw new Fail("无权查看该处方");
        return p;
    }

    JsonObject ownOrder(Call c, String field, String no) {
        JsonObject o = must("orders", "订单", field, no);
        if (!c.uid().equals(s(o, "UserId"))) throw new Fail("无权操作该订单");
        return o;
    }

    /** The caller's medicine order named by its order number or its child order number. */
    JsonObject ownOrder(Call c, String no) {
        return ownOrder(c, one("orders", "OrderNo", no) == null ? "ChildOrderNumber" : "OrderNo", no);
    }

    /** The caller's latest order made from this prescription (a processed prescription names only itself). */
    JsonObject prstrOrder(Call c, String prstrNo) {
        List<JsonObject> l = sorted(q("orders", "UserId", c.uid(), "PrstrNo", prstrNo), "OrderDateTime", true);
        if (l.isEmpty()) throw new Fail("未找到订单");
        return l.get(0);
    }

    /** CreateMzCashOrder for a medicine order (OpType "20", no card): the caller's latest unpaid order of this amount is the one to pay. */
    Object medicineCashOrder(Call c) {
        JsonObject o = newestOfSum(q("orders", "UserId", c.uid(), "OrderStatus", "1", "PayStatus", "0"), c.num("CashSum", "支付金额"), "未找到待支付订单");
        return cashOrderReply(c, s(o, "OrderNo"), s(o, "OrderDateTime"));
    }

    /** PayABCMent for a medicine order (OpType "20") by either number: the bank page's address; the order stays unpaid until the bank's notice. */
    String payMedicineOrder(Call c) {
        JsonObject o = ownOrder(c, c.need("OrderNo", "订单号"));
        if (!"1".equals(s(o, "OrderStatus")) || !"0".equals(s(o, "PayStatus"))) throw new Fail("订单不是待支付状态");
        return bankPage(c, s(o, "OrderNo"), d(o, "PaySum"));
    }

    /** The bank's notice for a medicine order: paid, awaiting receipt. */
    boolean confirmOrderPayment(String orderNo) {
        JsonObject o = orderNo.isEmpty() ? null : one("orders", "OrderNo", orderNo);
        if (o == null || !"1".equals(s(o, "OrderStatus")) || !"0".equals(s(o, "PayStatus"))) return false;
        o.addProperty("PayStatus", "1");
        o.addProperty("OrderStatus", "2");
        return true;
    }

    JsonObject newOrder(Call c, JsonObject p, String payStatus, String status, String receiver, String phone, String address, JsonArray lines) {
        double sum = 0;
        for (JsonElement l : lines) sum += l.getAsJsonObject().get("PaySum").getAsDouble();
        String no = id("DD");
        JsonObject o = obj("OrderId", no, "OrderNo", no, "ChildOrderNumber", no + "-1", "OrderStatus", status, "OrderDateTime", stamp(),
                "DetailCount", lines.size(), "OrderSum", money(sum), "EmsSum", 0, "DiscountSum", 0, "PaySum", money(sum), "PayStatus", payStatus,
                "SplitState", "0", "BackApplSatus", "0", "RefundAmount", 0, "ReceiverName", receiver, "ReceiverMobile", phone, "FullAddress", address,
                "SendShopper", "", "OrderType", "1", "ExpressNo", "", "ExpressName", "", "UserId", c.uid(), "PrstrNo", s(p, "PrstrNo"), "List", lines);
        t("orders").add(o);
        p.addProperty("Status", "1");
        p.addProperty("ChildOrderNumber", s(o, "ChildOrderNumber"));
        return o;
    }

    JsonArray orderLines(JsonObject p, String orderNo) {
        JsonArray lines = new JsonArray();
        for (JsonObject dr : rowsOf(p.getAsJsonArray("List"))) {
            JsonObject drug = one("drugs", "DrugCode", s(dr, "DrugCode"));
            double total = money(d(dr, "DrugPrice") * d(dr, "DrugCount"));
            lines.add(obj("ChildOrderNumber", orderNo, "ObjectCode", s(dr, "DrugCode"), "ObjectName", s(dr, "DrugName"), "ObjectImgWebPath", s(drug, "DrugImg"),
                    "ObjectSpecil", s(drug, "DrugSpecil"), "ObjectUnit", s(dr, "DoseUnit"), "ObjectPrice", d(dr, "DrugPrice"), "ObjectCount", d(dr, "DrugCount"),
                    "ObjectSum", total, "DiscountSum", 0, "DiscountProport", 1, "PaySum", total));
        }
        return lines;
    }

    JsonObject orderOut(JsonObject o) {
        JsonObject out = cp(o);
        out.getAsJsonArray("List").forEach(l -> l.getAsJsonObject().addProperty("ObjectImgWebPath", fullUrl(s(l.getAsJsonObject(), "ObjectImgWebPath"))));
        return out;
    }

    JsonObject consBook(JsonObject b) {
        return pick(b, "BookId", "PatName", "PatBirthday", "PatSex", "DeptName", "DoctName", "ClinStatus", "ClinDate", "ClinTime", "DiagName",
                "PastHistory", "FamilyHistory", "AllergicHistory", "PersonHistory", "AmOrPm", "MzCard", "ImageList");
    }

    JsonObject addOrder(Call c, String table, String... keys) {
        String no = c.need("orderNo", "订单号");
        if (one(table, "id", no) != null) throw new Fail("订单号重复");
        c.need("orderPhone", "联系电话");
        c.need("orderAddress", "地址");
        if (c.num("orderMoney", "金额") <= 0) throw new Fail("金额错误");
        JsonObject o = obj("id", no, "orderStates", "6", "createDate", stamp(), "createId", c.uid(), "createName", c.s("userName"));
        copy(c, o, keys);
        t(table).add(o);
        return o;
    }

    void cancelOrder(Call c, String table) {
        JsonObject o = must(table, "订单", "id", c.s("id"));
        if (!c.uid().equals(s(o, "createId"))) throw new Fail("无权操作该订单");
        if (!"6".equals(s(o, "orderStates")) && !"0".equals(s(o, "orderStates"))) throw new Fail("订单已接单，不能取消");
        o.addProperty("orderStates", "3");
    }

    List<JsonObject> ordersByState(Call c, String table) {
        String st = c.s("orderStates");
        return sorted(where(q(table, "createId", c.uid()), o -> st.isEmpty() || st.equals(s(o, "orderStates"))), "createDate", true);
    }

    JsonArray images(Call c, String key) {
        JsonElement e = c.d.get(key);
        JsonArray stored = new JsonArray();
        if (e != null && e.isJsonArray()) for (JsonElement i : e.getAsJsonArray()) {
            JsonObject img = i.getAsJsonObject();
            String path = "/upload/" + seq.incrementAndGet() + "_" + s(img, "FileName").replaceAll("[^A-Za-z0-9._-]", "");
            try { files.put(path, Base64.getMimeDecoder().decode(s(img, "LoadImg"))); } catch (IllegalArgumentException x) { throw new Fail("图片格式错误"); }
            stored.add(fullUrl(path));
        }
        return stored;
    }

    // ---------------------------------------------------------------- the operations

    private void op(String name, boolean auth, Op op) { ops.put(name, new Entry(auth, op)); }

    private void registerOps() {
        boolean open = false, user = true;

        // accounts
        op("GetCheckNum", open, c -> {
            String phone = c.need("Phone", "手机号"), type = c.need("NumType", "类型");
            if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式错误");
            boolean taken = one("users", "Phone", phone) != null;
            if ("1".equals(type) && taken) throw new Fail("该手机号已注册");
            if ("2".equals(type) && !taken) throw new Fail("该手机号未注册");
            checkNums.put(phone, new CheckNum(String.format("%06d", random.nextInt(1000000)), type, now().plusMinutes(CODE_MINUTES)));
            return "";
        });
        op("UserLogin", open, c -> {
            JsonObject u = one("users", "Phone", c.need("Phone", "手机号"));
            if (u == null || !s(u, "Password").equals(c.need("Password", "密码"))) throw new Fail("手机号或密码错误");
            u.addProperty("UserToken", java.util.UUID.randomUUID().toString().replace("-", ""));
            return userInfo(u);
        });
        op("UserRegister", open, c -> {
            String phone = c.need("Phone", "手机号"), pwd = c.need("Password", "密码");
            if (one("users", "Phone", phone) != null) throw new Fail("该手机号已注册");
            useCheckNum(phone, "1", c.s("CheckNum"));
            String uid = id("U");
            JsonObject u = obj("UserId", uid, "Phone", phone, "Password", pwd, "UserToken", java.util.UUID.randomUUID().toString().replace("-", ""),
                    "UserName", c.s("PatName"), "UserSex", c.s("Sex"), "UserAddress", c.s("Address"), "UserBirthDay", c.s("BirthDay"),
                    "UserCardId", c.s("CardId"), "UserCardType", "1", "PatNo", c.s("PatNo"), "UserUrl", "", "UserSign", "sig_" + uid, "NurseId", c.s("NurseId"));
            t("users").add(u);
            JsonObject pat = one("patients", "HospId", c.s("HospId"), "MzCard", c.s("MzCard"));
            if (pat != null && !c.s("MzCard").isEmpty())
                t("userCards").add(obj("UserCardId", id("UC"), "UserId", uid, "HospId", s(pat, "HospId"), "MzCard", s(pat, "MzCard"), "IsDefault", "Y", "CreateDataTime", stamp()));
            if (!c.s("DoctId").isEmpty() && one("docts", "DoctId", c.s("DoctId")) != null)
                t("relations").add(obj("UserId", uid, "DoctId", c.s("DoctId")));
            return userInfo(u);
        });
        op("UpdateUserPassword", open, c -> {
            String phone = c.need("Phone", "手机号"), pwd = c.need("NewPassword", "新密码");
            JsonObject u = one("users", "Phone", phone);
            if (u == null) throw new Fail("该手机号未注册");
            if (!c.s("OldPassword").isEmpty() && !c.s("OldPassword").equals(s(u, "Password"))) throw new Fail("原密码错误");
            useCheckNum(phone, "2", c.s("CheckNum"));
            u.addProperty("Password", pwd);
            return "";
        });
        op("UpdateUserInfo", user, c -> {
            c.need("UserName", "姓名");
            copy(c, c.user, "UserName", "UserSex=Sex", "UserBirthDay=BirthDay", "UserAddress=Address", "UserCardId=CardId");
            return "";
        });
        op("LoadUserHeader", user, c -> {
            byte[] img;
            try { img = Base64.getMimeDecoder().decode(c.need("LoadImg", "头像")); } catch (IllegalArgumentException e) { throw new Fail("头像格式错误"); }
            String name = c.s("FileName").replaceAll("[^A-Za-z0-9._-]", "");
            String path = "/upload/avatar/" + c.uid() + "_" + seq.incrementAndGet() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png");
            files.put(path, img);
            c.user.addProperty("UserUrl", path);
            return path;
        });
        op("CrmUserFeedBack", user, c -> {
            t("feedback").add(obj("UserId", c.uid(), "Content", c.need("Content", "反馈内容"), "Images", images(c, "List"), "CreateDate", stamp()));
            return null;
        });

        // outpatient cards and inpatient numbers
        op("GetMzCardInfo", user, c -> {
            if (c.s("MzCard").isEmpty() && c.s("SocCard").isEmpty()) throw new Fail("卡号不能为空");
            JsonObject p = one("patients", "HospId", c.s("HospId"), "MzCard", c.s("MzCard"), "SocCard", c.s("SocCard"));
            if (p == null) throw new Fail("未找到该卡信息");
            return pick(p, "MzCard", "PatName", "PatPhone", "SocCard");
        });
        op("GetZYPatNoInfo", user, c -> {
            JsonObject p = must("zyPats", "住院号", "HospId", c.s("HospId"), "ZyPatNo", c.s("ZyPatNo"));
            return obj("MzCard", s(p, "ZyPatNo"), "PatName", s(p, "PatName"), "PatPhone", s(p, "PatPhone"), "SocCard", s(p, "IdCard"));
        });
        op("GetHospPatInfo", open, c -> {
            JsonObject p = must("patients", "就诊卡", "HospId", c.s("HospId"), "MzCard", c.s("MzCard"));
            JsonObject o = pick(p, "Address", "BirthDay", "HospId", "MzCard", "PatName", "PatPhone", "Sex", "doctId");
            o.addProperty("CardId", s(p, "IDCard"));
            o.addProperty("PatNo", s(p, "MzNo"));
            return o;
        });
        op("UpdateUserCard", user, c -> {
            JsonObject p = must("patients", "就诊卡", "HospId", c.s("HospId"), "MzCard", c.s("MzCard"));
            if (!s(p, "PatName").equals(c.need("PatName", "姓名"))) throw new Fail("姓名与卡信息不符");
            if (one("userCards", "UserId", c.uid(), "MzCard", s(p, "MzCard")) != null) throw new Fail("该卡已绑定");
            useCheckNum(s(p, "PatPhone"), "3", c.s("CheckNum"));  // the code went to the phone the hospital holds for the card
            JsonObject b = obj("UserCardId", id("UC"), "UserId", c.uid(), "HospId", s(p, "HospId"), "MzCard", s(p, "MzCard"), "IsDefault", "N", "CreateDataTime", stamp());
            t("userCards").add(b);
            List<JsonObject> own = q("userCards", "UserId", c.uid());
            if ("Y".equals(c.s("IsDefault")) || own.size() == 1) setDefault(own, b);
            return null;
        });
        op("GetUserCardList", user, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : q("userCards", "UserId", c.uid())) {
                JsonObject p = one("patients", "MzCard", s(b, "MzCard"));
                JsonObject o = pick(b, "UserCardId", "UserId", "HospId", "MzCard", "IsDefault", "CreateDataTime");
                o.add("IDCard", new JsonPrimitive(s(p, "IDCard")));
                for (String k : new String[]{"SocCard", "MzNo", "PatName", "PatPhone", "HospName"}) o.addProperty(k, s(p, k));
                out.add(o);
            }
            return out;
        });
        op("DeleteUserCard", user, c -> {
            JsonObject b = must("userCards", "就诊卡", "UserCardId", c.s("UserCardId"), "UserId", c.uid());
            t("userCards").remove(b);
            List<JsonObject> rest = q("userCards", "UserId", c.uid());
            if ("Y".equals(s(b, "IsDefault")) && !rest.isEmpty()) setDefault(rest, rest.get(0));
            return "";
        });
        op("UpdateUserCardIsDefault", user, c -> {
            boolean zy = "1".equals(c.s("OpType"));
            List<JsonObject> own = q(zy ? "zyBinds" : "userCards", "UserId", c.uid());
            JsonObject b = one(zy ? "zyBinds" : "userCards", "UserId", c.uid(), zy ? "ZyPatNo" : "MzCard", c.need("MzCard", "卡号"), "HospId", c.s("HospId"));
            if (b == null) throw new Fail("该卡未绑定到当前用户");
            setDefault(own, b);
            return "";
        });
        op("BindHospZyPatNo", user, c -> {
            JsonObject p = must("zyPats", "住院号", "HospId", c.s("HospId"), "ZyPatNo", c.s("ZyPatNo"));
            if (!s(p, "PatName").equals(c.need("PatName", "姓名"))) throw new Fail("姓名与住院信息不符");
            if (!c.s("IdCard").isEmpty() && !c.s("IdCard").equalsIgnoreCase(s(p, "IdCard"))) throw new Fail("身份证号与住院信息不符");
            if (one("zyBinds", "UserId", c.uid(), "ZyPatNo", s(p, "ZyPatNo")) != null) throw new Fail("该住院号已绑定");
            useCheckNum(s(p, "PatPhone"), "4", c.s("CheckNum"));
            JsonObject b = obj("UserCardId", id("ZC"), "UserId", c.uid(), "HospId", s(p, "HospId"), "ZyPatNo", s(p, "ZyPatNo"), "IsDefault", "N", "CreateDataTime", stamp());
            t("zyBinds").add(b);
            List<JsonObject> own = q("zyBinds", "UserId", c.uid());
            if ("Y".equals(c.s("IsDefault")) || own.size() == 1) setDefault(own, b);
            return s(b, "UserCardId");
        });
        op("GetHospZyPatNoList", user, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : q("zyBinds", "UserId", c.uid())) {
                JsonObject p = one("zyPats", "ZyPatNo", s(b, "ZyPatNo"));
                JsonObject o = pick(b, "UserCardId", "UserId", "HospId", "ZyPatNo", "IsDefault", "CreateDataTime");
                for (String k : new String[]{"HospName", "IdCard", "PatName", "PatPhone"}) o.addProperty(k, s(p, k));
                o.add("zyRecordList", arr(sorted(q("zyStays", "ZyPatNo", s(b, "ZyPatNo")), "AdmDate", true)));
                out.add(o);
            }
            return out;
        });
        op("DeleteHospZyPatNo", user, c -> {
            JsonObject b = must("zyBinds", "住院号", "UserCardId", c.s("UserCardId"), "UserId", c.uid());
            t("zyBinds").remove(b);
            return "";
        });
        op("GetPatZyRecord", user, c -> {
            ownZy(c, c.need("UserCardId", "住院号"));
            return arr(sorted(q("zyStays", "ZyPatNo", c.s("UserCardId")), "AdmDate", true));
        });

        // balances, top-ups, refunds
        op("SearchMzCardBalance", user, c -> {
            ownCard(c, c.need("MzCard", "卡号"));
            JsonObject p = account("10", c.s("MzCard"));
            return obj("Balance", d(p, "Balance"), "MzCard", s(p, "MzCard"), "UnChargeSum", d(p, "UnChargeSum"));
        });
        op("SearchZyCardBalance", user, c -> {
            ownZy(c, c.need("ZyCard", "住院号"));
            JsonObject p = account("30", c.s("ZyCard"));
            double charged = q("zyStays", "ZyPatNo", c.s("ZyCard"), "InOutState", "在院").stream().mapToDouble(r -> d(r, "ChgSum")).sum();
            return obj("Balance", d(p, "Balance"), "MzCard", s(p, "ZyPatNo"), "UnChargeSum", money(charged));
        });
        op("CreateMzCashOrder", user, c -> {
            if (c.s("OpType").isEmpty()) return askCashOrder(c);
            if ("20".equals(c.s("OpType"))) return medicineCashOrder(c);
            String op = c.need("OpType", "类型"), card = c.need("MzCard", "卡号");
            if (!"10".equals(op) && !"30".equals(op)) throw new Fail("充值类型错误");
            if ("30".equals(op)) ownZy(c, card); else ownCard(c, card);
            JsonObject acct = account(op, card);
            double sum = c.num("CashSum", "充值金额");
            if (sum <= 0) throw new Fail("充值金额必须大于0");
            JsonObject hosp = one("hosps", "HospId", s(acct, "HospId"));
            JsonObject o = obj("OrderNo", id("CZ"), "CashTime", stamp(), "HospName", s(hosp, "HospName"), "CardType", "10".equals(op) ? "MZ" : "ZY",
                    "CashSum", money(sum), "CashStatus", "1", "CashStatusStr", "待支付", "ZyMzCard", card, "BankPayNo", "", "UserId", c.uid(), "OpType", op, "PayType", c.s("PayType"));
            t("cashOrders").add(o);
            return cashOrderReply(c, s(o, "OrderNo"), s(o, "CashTime"));
        });
        op("PayABCMent", user, c -> {
            if (c.s("OpType").isEmpty()) return askBankPay(c);
            if ("20".equals(c.s("OpType"))) return payMedicineOrder(c);
            JsonObject o = must("cashOrders", "订单", "OrderNo", c.s("OrderNo"), "UserId", c.uid());
            if (!"1".equals(s(o, "CashStatus"))) throw new Fail("订单不是待支付状态");
            return bankPage(c, s(o, "OrderNo"), d(o, "CashSum"));
        });
        op("RefundABCMent", user, c -> {
            JsonObject o = must("cashOrders", "订单", "OrderNo", c.s("OrderNo"), "UserId", c.uid());
            if (!"0".equals(s(o, "CashStatus"))) throw new Fail("该订单不能退款");
            double amount = c.num("OrderAmount", "退款金额");
            if (amount <= 0 || amount > d(o, "CashSum")) throw new Fail("退款金额错误");
            JsonObject acct = account(s(o, "OpType"), s(o, "ZyMzCard"));
            if (d(acct, "Balance") < amount) throw new Fail("余额不足，不能退款");
            acct.addProperty("Balance", money(d(acct, "Balance") - amount));
            o.addProperty("CashStatus", "3");
            o.addProperty("CashStatusStr", "已退款");
            return s(o, "OrderNo");
        });
        op("GetHospPayRecord", user, c -> c.page(sorted(q("cashOrders", "UserId", c.uid(), "OpType", c.s("OpType")), "CashTime", true)));

        // hospitals, departments, doctors
        op("GetHospList", open, c -> c.page(sorted(t("hosps"), "".equals(c.s("OrderType")) ? "HospCode" : "HospRank", !"".equals(c.s("OrderType")))
                .stream().map(r -> withImg(r, "HospImgPath")).collect(Collectors.toList())));
        op("GetHospDeptList", open, c -> c.page(q("depts", "HospId", c.s("HospId"))));
        op("GetSpecDeptList", open, c -> arr(t("specDepts")));
        op("GetNearestHosp", open, c -> c.page(nearest(c, "hosps", "HospId", "HospName")));
        op("GetNearestShop", open, c -> c.page(nearest(c, "shops", "ShopId", "ShopName")));
        op("GetFloorList", open, c -> arr(q("floors", "HospId", c.s("HospId")).stream().map(r -> pick(r, "Name", "Items")).collect(Collectors.toList())));
        op("GetDoctDetail", open, c -> withImg(must("docts", "医生", "DoctId", c.s("DoctId"), "HospId", c.s("HospId")), "DoctHeadImg"));
        op("GetDoctList", open, c -> {
            String key = c.s("SearchKey");
            Set<String> scheduled = where(t("arrs"), a -> s(a, "ClinDate").compareTo(today()) >= 0).stream().map(a -> s(a, "DoctId")).collect(Collectors.toSet());
            return c.page(where(q("docts", "HospId", c.s("HospId"), "DeptId", c.s("DeptId")),
                    r -> scheduled.contains(s(r, "DoctId")) && (s(r, "DoctName").contains(key) || s(r, "DeptName").contains(key)))
                    .stream().map(r -> withImg(r, "DoctHeadImg")).collect(Collectors.toList()));
        });
        op("GetDoctArrList", open, c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : sorted(where(q("arrs", "HospId", c.s("HospId"), "DeptId", c.s("DeptId"), "DoctId", c.s("DoctId")), a -> s(a, "ClinDate").compareTo(today()) >= 0), "ClinDate", false)) {
                JsonObject dr = one("docts", "DoctId", s(a, "DoctId"));
                JsonObject o = cp(a);
                for (String k : new String[]{"DeptName", "DoctName", "HospName"}) o.addProperty(k, s(dr, k));
                o.addProperty("HaveCount", freeNums(a));
                l.add(o);
            }
            return c.page(l);
        });
        op("GetDoctDayNumList", open, c -> {
            c.need("ClinDate", "日期");
            List<JsonObject> l = q("nums", "DoctId", c.need("DoctId", "医生"), "ClinDate", c.s("ClinDate").substring(0, Math.min(10, c.s("ClinDate").length())));
            return c.page(sorted(l, "NumNo", false).stream().map(this::numInfo).collect(Collectors.toList()));
        });
        op("GetNumDetail", open, c -> numInfo(must("nums", "号源", "NumId", c.s("NumId"))));
        op("BookReg", user, c -> {
            JsonObject n = must("nums", "号源", "NumId", c.s("NumId"));
            if (!"0".equals(s(n, "NumStatus"))) throw new Fail("该号源已被预约");
            if (s(n, "ClinDate").compareTo(today()) < 0) throw new Fail("该号源已过期");
            JsonObject card = must("userCards", "就诊卡", "UserCardId", c.s("UserCardId"), "UserId", c.uid());
            if (!c.s("MzCard").isEmpty() && !c.s("MzCard").equals(s(card, "MzCard"))) throw new Fail("卡号与就诊卡不符");
            JsonObject dr = doctor(s(n, "DoctId"));
            n.addProperty("NumStatus", "1");
            JsonObject b = obj("BookId", id("GH"), "BookDateTime", stamp(), "BookStatus", "1", "BookMethod", "1", "ClinDate", s(n, "ClinDate"), "ClinNumNo", s(n, "NumNo"),
                    "ClinTime", s(n, "ClinTime"), "NumId", s(n, "NumId"), "PatGetCertNo", "", "PatMzNo", s(card, "MzCard"), "UserId", c.uid(), "PatName", c.s("PatName"), "PatPhone", c.s("PatPhone"), "PatDestr", c.s("PatDestr"));
            for (String k : new String[]{"DeptId", "DeptName", "DoctHeadImg", "DoctId", "DoctName", "DoctTitle", "HospId", "HospName"}) b.addProperty(k, s(dr, k));
            t("books").add(b);
            return s(b, "BookId");
        });
        op("GetUserBookList", user, c -> {
            String st = c.s("BookStatus");
            List<JsonObject> l = q("books", "UserId", c.uid(), "BookMethod", c.s("BookMethod")).stream().map(this::book)
                    .filter(b -> st.isEmpty() || ("1".equals(st) ? "1".equals(s(b, "BookStatus")) : !"1".equals(s(b, "BookStatus"))))
                    .collect(Collectors.toList());
            return c.page(sorted(l, "ClinDate", true));
        });
        op("BookCancel", user, c -> {
            JsonObject b = must("books", "预约", "BookId", c.s("BookId"), "UserId", c.uid());
            if (!"1".equals(s(book(cp(b)), "BookStatus"))) throw new Fail("该预约不能退号");
            b.addProperty("BookStatus", "0");
            JsonObject n = one("nums", "NumId", s(b, "NumId"));
            if (n != null) n.addProperty("NumStatus", "0");
            return null;
        });
        op("GetDoctCommentList", open, c -> c.page(sorted(q("comments", "DoctId", c.need("DoctId", "医生")), "CommentDateTime", true).stream().map(r -> {
            JsonObject o = withImg(r, "UserHeadImg");
            if ("Y".equals(s(o, "IsHide")) || "1".equals(s(o, "IsHide"))) o.addProperty("UserName", "匿名用户");
            return o;
        }).collect(Collectors.toList())));
        op("AddDoctComment", user, c -> {
            JsonObject b = must("books", "预约", "BookId", c.s("BookRegId"), "UserId", c.uid());
            if (!"2".equals(s(b, "BookStatus"))) throw new Fail("该预约不能评价");
            if (!s(b, "DoctId").equals(c.s("DoctId"))) throw new Fail("医生与预约不符");
            c.need("CommentLevel", "评分");
            JsonObject r = obj("CommentId", id("PJ"), "CommentDateTime", stamp(), "UserHeadImg", s(c.user, "UserUrl"), "UserId", c.uid());
            copy(c, r, "DoctId", "BookRegId", "UserName", "UserPhone", "IsHide", "CommentLevel", "CommentContent");
            t("comments").add(r);
            b.addProperty("BookStatus", "5");
            return null;
        });

        // online inquiry (IM doctors)
        op("GetDict", open, c -> {
            Set<String> types = new java.util.HashSet<>();
            JsonElement e = c.d.get("TypeList");
            if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> types.add(x.getAsString()));
            else types.add(c.s("TypeList"));
            return arr(sorted(where(t("dicts"), r -> types.contains(s(r, "DictType"))), "DictSort", false));
        });
        op("GetAskDoctList", open, c -> {
            String name = c.s("DoctName");
            return c.page(where(q("docts", "IsAsk", "Y", "SpecDeptId", c.s("SpecDeptId"), "DoctStatus", c.s("DoctStatus"), "DoctPost", c.s("DoctPost")),
                    r -> s(r, "DoctName").contains(name)).stream().map(r -> withImg(r, "DoctHeadImg")).collect(Collectors.toList()));
        });
        op("GetAskDoctDetail", open, c -> withImg(must("docts", "医生", "DoctId", c.s("DoctId"), "HospId", c.s("HospId"), "IsAsk", "Y"), "DoctHeadImg"));
        op("UpdateCrmUserAskCount", user, c -> {
            JsonObject dr = must("docts", "医生", "DoctId", c.s("AskDoctId"), "IsAsk", "Y");
            JsonObject a = one("askOrders", "UserId", c.uid(), "DoctId", s(dr, "DoctId"));
            if (a == null) t("askOrders").add(a = obj("UserId", c.uid(), "DoctId", s(dr, "DoctId"), "AskCount", 0));
            int count = a.get("AskCount").getAsInt() + 1;
            double cost = d(dr, "InterrogationCost");
            boolean paid = askPaid(a);
            a.addProperty("AskCount", count);
            if (!paid) {
                a.addProperty("OrderNo", id("ZX"));
                a.addProperty("OrderDateTime", stamp());
                a.addProperty("PaySum", cost);
                a.addProperty("PayStatus", cost > 0 ? "0" : "");
            }
            return obj("AskCount", count, "IsNeddPay", cost > 0 && !paid ? "1" : "0", "Minites", ASK_MINUTES, "OrderDateTime", s(a, "OrderDateTime"), "OrderNo", s(a, "OrderNo"), "PaySum", cost);
        });
        op("AddUserDoctRelat", user, c -> {
            doctor(c.s("DoctId"));
            if (one("relations", "UserId", c.uid(), "DoctId", c.s("DoctId")) == null) t("relations").add(obj("UserId", c.uid(), "DoctId", c.s("DoctId")));
            TIMFriendshipManager.getInstance().serverAddFriend("yh_" + c.uid(), "ys_" + c.s("DoctId"));
            return null;
        });
        op("DeleteUserDoctRelat", user, c -> {
            t("relations").remove(must("relations", "医生", "UserId", c.uid(), "DoctId", c.s("DoctId")));
            return null;
        });
        op("GetUserDoctList", user, c -> c.page(q("relations", "UserId", c.uid()).stream().map(r -> {
            JsonObject dr = one("docts", "DoctId", s(r, "DoctId"));
            JsonObject o = withImg(pick(dr, "DoctId", "DoctName", "DoctSex", "DoctTitle", "DoctHeadImg", "DoctDrstr", "DoctWorkDrstr", "HospId", "HospName", "DeptId", "DeptName", "ClinicalYear"), "DoctHeadImg");
            o.addProperty("IsOnline", s(dr, "IsOnline"));
            return o;
        }).collect(Collectors.toList())));

        // online clinic (video consultation)
        op("GetConsDoctDept", open, c -> {
            Set<String> ids = q("docts", "IsCons", "Y", "HospId", c.s("HospId")).stream().map(r -> s(r, "DeptId")).collect(Collectors.toSet());
            return arr(where(q("depts", "HospId", c.s("HospId")), r -> ids.contains(s(r, "DeptId"))));
        });
        op("GetConsDoctList", open, c -> {
            String key = c.s("SearchKey");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject dr : where(q("docts", "IsCons", "Y", "HospId", c.s("HospId"), "DeptId", c.s("DeptID")),
                    r -> s(r, "DoctName").contains(key) || s(r, "DeptName").contains(key))) {
                String end = c.s("EndDate").isEmpty() && !c.s("StartDate").isEmpty() ? c.s("StartDate") : c.s("EndDate");
                List<JsonObject> slots = sorted(where(q("consNums", "DoctId", s(dr, "DoctId")),
                        n -> s(n, "ClinDate").compareTo(today()) >= 0 && between(s(n, "ClinDate"), c.s("StartDate"), end)), "ClinDate", false);
                if (slots.isEmpty() && !c.s("StartDate").isEmpty()) continue;
                JsonObject o = withImg(dr, "DoctHeadImg");
                if (!slots.isEmpty()) for (String k : new String[]{"ClinDate", "ClinTime", "AmOrPm", "HaveCount"}) o.addProperty(k, s(slots.get(0), k));
                out.add(o);
            }
            return arr(out);
        });
        op("GetConsDoctNum", open, c -> arr(sorted(where(q("consNums", "DoctId", c.need("DoctId", "医生"), "HospId", c.s("HospId")),
                n -> s(n, "ClinDate").compareTo(today()) >= 0), "ClinDate", false).stream().map(n -> pick(n, "ClinDate", "HaveCount", "AmOrPm", "ClinTime")).collect(Collectors.toList())));
        op("GetConsXKList", open, c -> {
            String key = c.s("SearchKey");
            return arr(where(q("teams", "HospId", c.s("HospId"), "DoctType", c.s("DoctType")), r -> s(r, "DeptName").contains(key) || s(r, "DoctName").contains(key))
                    .stream().map(r -> withImg(r, "DoctHeadImg")).collect(Collectors.toList()));
        });
        op("GetMzCardDiscase", user, c -> {
            ownCard(c, c.need("MzCardNo", "卡号"));
            return c.page(sorted(q("discases", "MzCard", c.s("MzCardNo")), "RegOpDate", true));
        });
        op("SubConsPatBook", user, c -> {
            ownCard(c, c.need("MzCardNo", "卡号"));
            String date = c.need("ClinDate", "就诊日期").substring(0, Math.min(10, c.s("ClinDate").length()));
            JsonObject slot = one("consNums", "DoctId", c.need("DoctId", "医生"), "ClinDate", date, "AmOrPm", c.s("AmOrPm"));
            if (slot == null || d(slot, "HaveCount") <= 0) throw new Fail("该时段已无号源");
            c.need("PatName", "姓名");
            c.need("DiagName", "病情描述");
            JsonObject acct = account("10", c.s("MzCardNo"));
            double fee = numOr(c.s("DoctRegChgSum"), 0);
            if (d(acct, "Balance") < fee) throw new Fail("就诊卡余额不足，请先充值");
            acct.addProperty("Balance", money(d(acct, "Balance") - fee));
            slot.addProperty("HaveCount", (int) d(slot, "HaveCount") - 1);
            JsonObject b = obj("BookId", id("ZXMZ"), "UserId", c.uid(), "ClinStatus", "1", "ClinDate", date, "ClinTime", s(slot, "ClinTime"), "MzCard", c.s("MzCardNo"),
                    "PatBirthday", c.s("PatBirthDay"), "Fee", fee, "ImageList", String.join(";", gson.fromJson(images(c, "ImageList"), String[].class)), "BookDateTime", stamp());
            copy(c, b, "HospId", "DeptId", "DeptName", "DoctId", "DoctName", "PatName", "PatSex", "PatPhone", "DiagName", "DiseaseDate", "AmOrPm",
                    "PastHistory", "FamilyHistory", "AllergicHistory", "PersonHistory", "UserType");
            t("consBooks").add(b);
            t("discases").add(obj("MzCard", c.s("MzCardNo"), "PatName", c.s("PatName"), "DeptCode", c.s("DeptId"), "DeptName", c.s("DeptName"), "DoctCode", c.s("DoctId"),
                    "DoctName", c.s("DoctName"), "MzTimes", String.valueOf(q("discases", "MzCard", c.s("MzCardNo")).size() + 1), "RegOpDate", stamp(),
                    "PastHistory", c.s("PastHistory"), "FamilyHistory", c.s("FamilyHistory"), "AllergicHistory", c.s("AllergicHistory"), "PersonHistory", c.s("PersonHistory")));
            return s(b, "BookId");
        });
        op("GetConsPatBook", user, c -> c.page(sorted(q("consBooks", "UserId", c.uid()), "ClinDate", true).stream().map(this::consBook).collect(Collectors.toList())));
        op("CancelConsPatBook", user, c -> {
            JsonObject b = must("consBooks", "预约", "BookId", c.s("BookId"), "UserId", c.uid());
            if (!"1".equals(s(b, "ClinStatus"))) throw new Fail("该预约不能取消");
            b.addProperty("ClinStatus", "0");
            JsonObject slot = one("consNums", "DoctId", s(b, "DoctId"), "ClinDate", s(b, "ClinDate"), "AmOrPm", s(b, "AmOrPm"));
            if (slot != null) slot.addProperty("HaveCount", (int) d(slot, "HaveCount") + 1);
            JsonObject acct = account("10", s(b, "MzCard"));
            acct.addProperty("Balance", money(d(acct, "Balance") + d(b, "Fee")));
            return c.page(sorted(q("consBooks", "UserId", c.uid()), "ClinDate", true).stream().map(this::consBook).collect(Collectors.toList()));
        });
        op("GetUserConsPatBook", user, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : q("consBooks", "UserId", c.uid(), "ClinStatus", "1", "ClinDate", today())) {
                long ahead = q("consBooks", "DoctId", s(b, "DoctId"), "ClinDate", s(b, "ClinDate"), "ClinStatus", "1").stream()
                        .filter(o -> s(o, "BookDateTime").compareTo(s(b, "BookDateTime")) < 0).count();
                out.add(obj("BookID", s(b, "BookId"), "PatName", s(b, "PatName"), "DoctName", s(b, "DoctName"), "PCount", String.valueOf(ahead)));
            }
            return out;
        });
        op("JoinMeeting", user, c -> {
            JsonObject b = must("consBooks", "预约", "BookId", c.s("bookID"), "UserId", c.uid());
            if (!"1".equals(s(b, "ClinStatus")) || !today().equals(s(b, "ClinDate"))) throw new Fail("该预约当前不能进入视频问诊");
            JsonObject room = one("rooms", "DoctId", s(b, "DoctId"));
            if (room == null) throw new Fail("医生诊室未开放");
            b.addProperty("Joined", "Y");
            return s(room, "RoomNo");
        });
        op("GetConsRoomMap", user, c -> {
            JsonObject room = must("rooms", "诊室", "RandomNum", c.s("RandomNum"));
            if (q("consBooks", "UserId", c.uid(), "DoctId", s(room, "DoctId"), "ClinStatus", "1").isEmpty()) throw new Fail("没有该医生的待就诊预约");
            return pick(room, "IpNo", "PortNo", "RoomNo");
        });
        op("GetSysValeu", open, c -> must("sysValues", "系统参数", "SysKey", c.s("SysKey")));

        // queue, reports, costs, visit history
        op("GetHisQueryList", user, c -> {
            JsonObject b = must("userCards", "就诊卡", "UserCardId", c.s("UserCardId"), "UserId", c.uid());
            return arr(q("queues", "MzCard", s(b, "MzCard"), "TypeCode", c.s("TypeCode"), "ClinDate", today()));
        });
        op("GetLisList", user, c -> {
            JsonObject b = must("userCards", "就诊卡", "UserCardId", c.s("UserCardId"), "UserId", c.uid());
            return c.page(sorted(where(q("lis", "PatId", s(b, "MzCard"), "MzFlag", "0"), r -> between(s(r, "RptDate"), c.s("StartDate"), c.s("EndDate"))), "RptDate", true));
        });
        op("GetPacsList", user, c -> {
            JsonObject b = must("userCards", "就诊卡", "UserCardId", c.s("UserCardId"), "UserId", c.uid());
            return c.page(sorted(where(q("pacs", "PatId", s(b, "MzCard"), "MzFlag", "0"), r -> between(s(r, "RptDateTime"), c.s("StartDate"), c.s("EndDate"))), "RptDateTime", true));
        });
        op("GetZyLisList", user, c -> {
            ownZy(c, c.need("ZyPatNo", "住院号"));
            return c.page(sorted(where(q("lis", "PatId", c.s("ZyPatNo"), "MzFlag", "1", "Times", c.s("ZyTimes"), "HospId", c.s("HospId")),
                    r -> between(s(r, "RptDate"), c.s("StartDate"), c.s("EndDate"))), "RptDate", true));
        });
        op("GetZyPacsList", user, c -> {
            ownZy(c, c.need("ZyPatNo", "住院号"));
            return c.page(sorted(where(q("pacs", "PatId", c.s("ZyPatNo"), "MzFlag", "1", "Times", c.s("ZyTimes"), "HospId", c.s("HospId")),
                    r -> between(s(r, "RptDateTime"), c.s("StartDate"), c.s("EndDate"))), "RptDateTime", true));
        });
        Op lisDetail = c -> {
            JsonObject r = ownReport(c, "lis");
            if (!c.s("LisType").isEmpty() && !c.s("LisType").equals(s(r, "LisType"))) throw new Fail("报告类型不符");
            return arr(q("lisItems", "RptNo", s(r, "RptNo")));
        };
        op("GetLisDetail", user, lisDetail);
        op("GetLisDetailDtl", user, lisDetail);
        op("GetZyLisDetailDtl", user, lisDetail);
        Op pacsDetail = c -> {
            JsonArray a = new JsonArray();
            a.add(cp(ownReport(c, "pacs")));
            return a;
        };
        op("GetPacsDetail", user, pacsDetail);
        op("GetZyPacsDetail", user, pacsDetail);
        op("GetClinRecordPacsDtl", user, pacsDetail);
        Op trend = c -> {
            String pat = c.need("MzZyPatId", "病人号"), item = c.need("ItemNo", "项目");
            if (!ownPatIds(c).contains(pat)) throw new Fail("无权查看该病人");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : sorted(q("lis", "PatId", pat, "HospId", c.s("HospId")), "RptDate", false))
                for (JsonObject i : q("lisItems", "RptNo", s(r, "RptNo"), "CheckItemNo", item)) out.add(obj("ReportTime", s(r, "RptDate"), "Result", s(i, "Result")));
            return arr(out);
        };
        op("GetListResults", user, trend);
        op("GetClinRecordListResults", user, trend);
        op("GetClinRecordList", user, c -> {
            Set<String> own = ownPatIds(c);
            if (!c.s("UserCardId").isEmpty()) {
                JsonObject p = one("patients", "MzCard", s(must("userCards", "就诊卡", "UserCardId", c.s("UserCardId"), "UserId", c.uid()), "MzCard"));
                Set<String> same = q("zyPats", "IdCard", s(p, "IDCard")).stream().map(z -> s(z, "ZyPatNo")).collect(Collectors.toSet());
                same.add(s(p, "MzCard"));
                own.retainAll(same);
            }
            return c.page(sorted(where(t("visits"), v -> own.contains(s(v, "MzZyPatId")) && between(s(v, "ClinTime"), c.s("ClinTime"), "")), "ClinTime", true));
        });
        op("GetClinRecordPatInfo", user, c -> {
            JsonObject v = must("visits", "就诊记录", "MzZyPatId", c.s("MzZyPatId"), "MzZyTimes", c.s("MzZyTimes"), "PatInType", c.s("MzFlag"), "HospId", c.s("HospId"));
            if (!ownPatIds(c).contains(s(v, "MzZyPatId"))) throw new Fail("无权查看该病人");
            return obj("ClinDateTime", s(v, "ClinTime"), "DiagDestr", s(v, "ClinDescr"), "DoctName", s(v, "ClinDoctName"), "HospId", s(v, "HospId"),
                    "HospName", s(v, "HospName"), "PatName", s(v, "PatName"));
        });
        op("GetClinRecordPrstrInfo", user, c -> {
            if (!ownPatIds(c).contains(c.need("MzZyPatId", "病人号"))) throw new Fail("无权查看该病人");
            return c.page(q("visitPrstr", "MzZyPatId", c.s("MzZyPatId"), "MzZyTimes", c.s("MzZyTimes"), "IsOutDrug", c.s("IsOutDrug")));
        });
        op("GetClinRecordLisList", user, c -> {
            if (!ownPatIds(c).contains(c.need("MzZyPatId", "病人号"))) throw new Fail("无权查看该病人");
            return c.page(sorted(q("lis", "PatId", c.s("MzZyPatId"), "MzFlag", c.s("MzFlag"), "Times", c.s("MzZyTimes"), "HospId", c.s("HospId")), "RptDate", true));
        });
        op("GetClinRecordPacsList", user, c -> {
            if (!ownPatIds(c).contains(c.need("MzZyPatId", "病人号"))) throw new Fail("无权查看该病人");
            return c.page(sorted(q("pacs", "PatId", c.s("MzZyPatId"), "MzFlag", c.s("MzFlag"), "Times", c.s("MzZyTimes"), "HospId", c.s("HospId")), "RptDateTime", true));
        });
        op("SearchMzDailyCostSum", user, c -> {
            JsonObject b = must("userCards", "就诊卡", "UserCardId", c.s("UserCardId"), "UserId", c.uid());
            return c.page(daySums(costs(r -> s(b, "MzCard").equals(s(r, "MzCard")), c)));
        });
        op("SearchMzDailyCostDetail", user, c -> {
            JsonObject b = must("userCards", "就诊卡", "UserCardId", c.s("UserCardId"), "UserId", c.uid());
            return c.page(costs(r -> s(b, "MzCard").equals(s(r, "MzCard")), c).stream().map(HospitalServer::costItem).collect(Collectors.toList()));
        });
        op("SearchZyChgSumList", user, c -> {
            ownZy(c, c.need("ZyPatNo", "住院号"));
            return c.page(daySums(costs(r -> c.s("ZyPatNo").equals(s(r, "ZyPatNo")) && (c.s("ZyTimes").isEmpty() || c.s("ZyTimes").equals(s(r, "ZyTimes"))), c)));
        });
        op("SearchZyChgDtlList", user, c -> {
            ownZy(c, c.need("ZyPatNo", "住院号"));
            return c.page(costs(r -> c.s("ZyPatNo").equals(s(r, "ZyPatNo")) && (c.s("ZyTimes").isEmpty() || c.s("ZyTimes").equals(s(r, "ZyTimes"))), c)
                    .stream().map(HospitalServer::costItem).collect(Collectors.toList()));
        });
        op("GetPatNoChg", user, c -> {
            ownCard(c, c.need("MzCard", "卡号"));
            Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
            for (JsonObject r : costs(r -> c.s("MzCard").equals(s(r, "MzCard")), c)) byDay.computeIfAbsent(s(r, "ChgDTime").substring(0, 10), k -> new ArrayList<>()).add(r);
            JsonArray out = new JsonArray();
            byDay.forEach((day, items) -> {
                JsonArray l = new JsonArray();
                items.forEach(i -> l.add(obj("ItemName", s(i, "ItemName"), "ItemDept", s(i, "ItemDept"), "ItemChg", s(i, "ChgSum"))));
                out.add(obj("SumDate", day, "SumChg", String.format("%.2f", items.stream().mapToDouble(i -> d(i, "ChgSum")).sum()), "list", l));
            });
            return out;
        });

        // prescriptions, medicine orders, addresses
        op("GetPrstrList", user, c -> {
            String st = c.s("Status");
            return c.page(sorted(where(q("prstrs", "UserId", c.uid()), p -> (st.isEmpty() || st.equals(s(p, "Status")))
                    && between(s(p, "PrstrDate"), c.s("StartDate"), c.s("EndDate"))), "PrstrDate", true));
        });
        op("ConfirmObject", user, c -> confirmData(c, ownPrstr(c, c.need("PrstrNo", "处方号"))));
        op("GetHospOrderDetail", user, c -> confirmData(c, ownPrstr(c, c.need("OrderNumber", "处方号"))));
        op("ConfirmOrder", user, c -> {
            JsonElement m = c.d.get("OrderMain");
            if (m == null || !m.isJsonObject()) throw new Fail("订单信息不能为空");
            JsonObject main = m.getAsJsonObject();
            if (!c.uid().equals(s(main, "UserId"))) throw new Fail("用户信息不符");
            JsonObject p = ownPrstr(c, s(main, "OutPrstrNo"));
            if (!"0".equals(s(p, "Status"))) throw new Fail("该处方已处理");
            if (s(main, "SendShopperId").isEmpty() && (s(main, "LinkUserName").isEmpty() || s(main, "LinkSendAddress").isEmpty())) throw new Fail("收货信息不能为空");
            if (!s(main, "SendShopperId").isEmpty()) must("shops", "取药门店", "ShopId", s(main, "SendShopperId"));
            JsonArray lines = new JsonArray();
            JsonElement dl = c.d.get("OrderDtlList");
            if (dl != null && dl.isJsonArray()) for (JsonElement e : dl.getAsJsonArray()) {
                JsonObject x = e.getAsJsonObject();
                lines.add(obj("ObjectCode", s(x, "DrugCode"), "ObjectName", s(x, "DrugName"), "ObjectImgWebPath", s(one("drugs", "DrugCode", s(x, "DrugCode")), "DrugImg"),
                        "ObjectSpecil", s(x, "DrugDrstr"), "ObjectUnit", "", "ObjectPrice", d(x, "DrugPrice"), "ObjectCount", d(x, "DrugCount"),
                        "ObjectSum", d(x, "DrugAllSum"), "DiscountSum", 0, "DiscountProport", 1, "PaySum", d(x, "DrugPaySum")));
            }
            if (lines.size() == 0) lines = orderLines(p, "");
            if (Math.abs(d(main, "PaySum") - rowsOf(orderLines(p, "")).stream().mapToDouble(l -> d(l, "PaySum")).sum()) > 0.001) throw new Fail("订单金额与处方不符");
            JsonObject o = newOrder(c, p, "0", "1", s(main, "LinkUserName"), s(main, "LinkUserPhone"), s(main, "LinkSendAddress"), lines);
            for (String k : new String[]{"SendShopperId", "SendShopper", "IsNeedRcpt", "RcptTitle"}) o.addProperty(k, s(main, k));
            o.addProperty("OrderType", "0");
            JsonArray out = new JsonArray();
            out.add(obj("ChildOrderNumber", s(o, "ChildOrderNumber"), "OrderDateTime", s(o, "OrderDateTime"), "OrderNo", s(o, "OrderNo"), "PaySum", d(o, "PaySum")));
            return out;
        });
        op("HospOrderPay", user, c -> {
            JsonObject p = ownPrstr(c, c.need("OrderNumber", "处方号"));
            if (!"0".equals(s(p, "Status"))) throw new Fail("该处方已支付");
            c.need("receiver", "收货人");
            c.need("addr", "收货地址");
            JsonObject acct = account("10", s(p, "MzCard"));
            JsonArray lines = orderLines(p, "");
            double sum = 0;
            for (JsonElement l : lines) sum += l.getAsJsonObject().get("PaySum").getAsDouble();
            if (d(acct, "Balance") < sum) throw new Fail("就诊卡余额不足");
            acct.addProperty("Balance", money(d(acct, "Balance") - sum));
            return s(newOrder(c, p, "1", "2", c.s("receiver"), c.s("contact"), c.s("addr"), lines), "OrderNo");
        });
        op("GetOrderList", user, c -> {
            String st = c.s("Status");
            return arr(c.slice(sorted(where(q("orders", "UserId", c.uid()), o -> switch (st) {
                case "1" -> "1".equals(s(o, "OrderStatus")) && "0".equals(s(o, "PayStatus"));
                case "3" -> "2".equals(s(o, "OrderStatus")) || "3".equals(s(o, "OrderStatus"));
                case "4" -> "4".equals(s(o, "OrderStatus"));
                default -> true;
            }), "OrderDateTime", true)).stream().map(this::orderOut).collect(Collectors.toList()));
        });
        op("GetOrderPrstrDetail", user, c -> {
            JsonObject o = orderOut(c.s("OrderNo").isEmpty() ? prstrOrder(c, c.need("PrstrNo", "订单号")) : ownOrder(c, c.s("OrderNo")));
            JsonArray l = new JsonArray();
            for (JsonObject x : rowsOf(o.getAsJsonArray("List")))
                l.add(obj("DrugCount", d(x, "ObjectCount"), "DrugExecFreqName", "", "DrugExecMethodName", "", "DrugImgWebPath", s(x, "ObjectImgWebPath"),
                        "DrugName", s(x, "ObjectName"), "DrugPrice", d(x, "ObjectPrice"), "DrugSpecil", s(x, "ObjectSpecil")));
            JsonObject out = pick(o, "BackApplSatus", "DiscountSum", "EmsSum", "ExpressName", "ExpressNo", "FullAddress", "OrderDateTime", "OrderNo", "OrderStatus",
                    "OrderSum", "PayStatus", "PaySum", "PrstrNo", "ReceiverMobile", "ReceiverName", "RefundAmount", "SendShopper");
            out.add("List", l);
            return out;
        });
        op("OrderCancelNew", user, c -> {
            JsonObject o = ownOrder(c, c.need("OrderNumber", "订单号"));
            if ("0".equals(c.s("OpType"))) {
                if (!"0".equals(s(o, "PayStatus")) || "0".equals(s(o, "OrderStatus"))) throw new Fail("该订单不能取消");
                o.addProperty("OrderStatus", "0");
                JsonObject p = one("prstrs", "PrstrNo", s(o, "PrstrNo"));
                if (p != null) p.addProperty("Status", "0");
            } else {
                if (!"1".equals(s(o, "PayStatus")) || !"0".equals(s(o, "BackApplSatus"))) throw new Fail("该订单不能申请退款");
                double amount = c.num("BackAmount", "退款金额");
                if (amount <= 0 || amount > d(o, "PaySum")) throw new Fail("退款金额错误");
                o.addProperty("BackApplSatus", "2");
                o.addProperty("RefundAmount", amount);
                o.addProperty("BackReason", c.need("BackReason", "退款原因"));
            }
            return null;
        });
        op("ReceiptOrder", user, c -> {
            JsonObject o = ownOrder(c, c.need("ChildOrderNumber", "订单号"));
            if (!"2".equals(s(o, "OrderStatus")) && !"3".equals(s(o, "OrderStatus"))) throw new Fail("该订单不能确认收货");
            o.addProperty("OrderStatus", "4");
            return null;
        });
        op("GetAddressList", user, c -> arr(sorted(q("addresses", "UserId", c.uid()), "IsDefault", true)));
        op("UpdateAddress", user, c -> {
            c.need("ReceiveUser", "收货人");
            if (!c.need("ReceivePhone", "联系电话").matches("\\d{7,12}")) throw new Fail("联系电话格式错误");
            c.need("FullAddress", "详细地址");
            JsonObject a;
            if (c.s("AddressId").isEmpty()) t("addresses").add(a = obj("AddressId", id("AD"), "UserId", c.uid(), "Serial", t("addresses").size() + 1));
            else a = must("addresses", "地址", "AddressId", c.s("AddressId"), "UserId", c.uid());
            copy(c, a, "ReceiveUser", "ReceivePhone", "ProvinceCode", "CityCode", "CountyCode", "ProvinceName", "CityName", "CountyName", "FullAddress", "ZipCode");
            a.addProperty("IsDefault", "N");
            List<JsonObject> own = q("addresses", "UserId", c.uid());
            if ("Y".equals(c.s("IsDefault")) || own.size() == 1) setDefault(own, a);
            return null;
        });
        op("DeleteAddress", user, c -> {
            JsonObject a = must("addresses", "地址", "AddressId", c.s("AddressId"), "UserId", c.uid());
            t("addresses").remove(a);
            List<JsonObject> rest = q("addresses", "UserId", c.uid());
            if ("Y".equals(s(a, "IsDefault")) && !rest.isEmpty()) setDefault(rest, rest.get(0));
            return null;
        });

        // meals, nursing, campaigns, free clinics
        op("GetFoodDishes", open, c -> arr(t("dishes")));
        op("FoodOrder_Add", user, c -> {
            String[] children = c.need("orderChilds", "菜品").split(","); // "dishId_price_count,..."
            for (String k : children) if (k.split("_").length != 3 || one("dishes", "id", k.split("_")[0]) == null) throw new Fail("菜品错误");
            JsonObject o = addOrder(c, "foodOrders", "orderTitle", "orderAddress", "orderPhone", "orderMoney", "remark");
            JsonArray kids = new JsonArray();
            for (String k : children)
                kids.add(obj("id", id("FC"), "pId", s(o, "id"), "dishesId", k.split("_")[0], "dishesNum", k.split("_")[2], "createDate", s(o, "createDate"), "createId", c.uid()));
            o.add("children", kids);
            return s(o, "id");
        });
        op("FoodOrder_Cancel", user, c -> { cancelOrder(c, "foodOrders"); return ""; });
        op("GetFoodOrder", user, c -> arr(ordersByState(c, "foodOrders")));
        op("GetNursingItem", open, c -> arr(t("nursingItems")));
        op("NursingOrder_Add", user, c -> s(addOrder(c, "nursingOrders", "orderTitle", "orderName", "orderAddress", "orderPhone", "orderMoney", "remark"), "id"));
        op("NursingOrder_Cancel", user, c -> { cancelOrder(c, "nursingOrders"); return ""; });
        op("GetNursingOrder", user, c -> arr(ordersByState(c, "nursingOrders")));
        op("GetCampaignList", open, c -> c.page(sorted(t("campaigns"), "PcCreateDate", true).stream().map(r -> withImg(r, "PcImg", "PcPath")).collect(Collectors.toList())));
        op("GetDoctYZList", open, c -> {
            Map<String, JsonObject> byDoct = new LinkedHashMap<>();
            for (JsonObject r : sorted(where(q("yz", "HospId", c.s("HospId"), "DeptCode", c.s("DeptCode")), r -> s(r, "YZDate").compareTo(today()) >= 0), "YZDate", false))
                byDoct.putIfAbsent(s(r, "DoctId"), withImg(r, "DoctUrl"));
            return c.page(new ArrayList<>(byDoct.values()));
        });
        op("GetDoctYzListDtl", open, c -> arr(sorted(where(q("yz", "HospId", c.s("HospId"), "DoctId", c.need("DoctId", "医生")),
                r -> s(r, "YZDate").compareTo(today()) >= 0), "YZDate", false).stream().map(r -> withImg(r, "DoctUrl")).collect(Collectors.toList())));
        op("AddUserYZ", user, c -> {
            JsonObject slot = must("yz", "义诊", "DoctId", c.s("DoctId"), "YZDate", c.s("YZDate"), "AmOrPm", c.s("AmOrPm"));
            if (d(slot, "YZBookNum") <= 0) throw new Fail("该时段已约满");
            if (one("yzBooks", "UserId", c.uid(), "DoctId", c.s("DoctId"), "YZDate", c.s("YZDate"), "AmOrPm", c.s("AmOrPm")) != null) throw new Fail("您已预约该时段");
            slot.addProperty("YZBookNum", (int) d(slot, "YZBookNum") - 1);
            JsonObject b = withImg(slot, "DoctUrl");
            b.addProperty("BookId", id("YZ"));
            b.addProperty("UserId", c.uid());
            b.addProperty("BookDate", stamp());
            b.addProperty("BookPhone", c.s("UserAccout"));
            t("yzBooks").add(b);
            return s(b, "BookId");
        });
        op("GetUserYZ", user, c -> c.page(sorted(q("yzBooks", "UserId", c.uid()), "BookDate", true)));

        // app content
        op("GetAppVersion", open, c -> {
            List<JsonObject> l = q("versions", "type", c.s("type"), "AppNo", c.s("appno"));
            l.sort(Comparator.comparingDouble((JsonObject r) -> d(r, "CurrentVersion")).reversed());
            // the app's current version: the newest published one alone (About reads the last row, the start check the first)
            return arr(l.stream().limit(1).map(r -> withImg(pick(r, "AppName", "AppNo", "CurrentVersion", "DownUrl", "IsMust", "UpdateLog"), "DownUrl")).collect(Collectors.toList()));
        });
        op("GetSystemImage", open, c -> arr(q("sysImages", "ImgType", c.s("ImgType")).stream().map(r -> withImg(pick(r, "ImgPath", "ImgTitle", "ImgUrl"), "ImgPath", "ImgUrl")).collect(Collectors.toList())));
        op("GetSystemSpecificationList", open, c -> arr(q("specs", "Code", c.s("Code"))));
        op("GetSysMessageUrl", open, c -> obj("RecordUrl", fileUrl() + "/news/" + s(must("news", "消息", "ID", c.s("MsgId")), "ID") + ".html"));
        op("GetMedHelperTypeList", open, c -> arr(t("helperTypes").stream().map(r -> withImg(r, "PicWebUrl")).collect(Collectors.toList())));
        op("GetProCityArea", open, c -> {
            String parent = c.s("ParentCode");
            return arr(where(t("regions"), r -> parent.isEmpty() ? "province".equals(s(r, "Type")) : parent.equals(s(r, "ParentId")))
                    .stream().map(r -> pick(r, "AreaCode", "ParentId", "AreaName")).collect(Collectors.toList()));
        });
    }

    // ---------------------------------------------------------------- seed and files

    private static Path findSeed() {
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/hospital-server/seed.json");
            if (Files.exists(p)) return p;
        }
        throw new IllegalStateException("stubs/hospital-server/seed.json not found from " + Paths.get("").toAbsolutePath());
    }

    /** "@D+n" becomes the date n days from today, "@T+n" that date at 09:30:00, so the seed stays current. */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), resolveDates(x.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(resolveDates(x)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.matches("@[DT][+-]\\d+")) {
                LocalDate day = LocalDate.now().plusDays(Long.parseLong(v.substring(2).replace("+", "")));
                return new JsonPrimitive(v.charAt(1) == 'D' ? day.format(DAY) : day.atTime(9, 30).format(TIME));
            }
        }
        return e;
    }

    private static byte[] html(String title, String body) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + body + "</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    /** A solid-colour RGB PNG of w x h pixels, "#rrggbb". */
    static byte[] png(String color, int w, int h) {
        int rgb = Integer.parseInt(color.substring(1), 16);
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) { raw[i++] = (byte) (rgb >> 16); raw[i++] = (byte) (rgb >> 8); raw[i++] = (byte) rgb; }
        }
        Deflater z = new Deflater();
        z.setInput(raw);
        z.finish();
        byte[] buf = new byte[raw.length + 64];
        int n = z.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w, (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int len = data.length;
        out.writeBytes(new byte[]{(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.writeBytes(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v});
    }

    private static byte[] readAll(InputStream in) throws IOException { return in.readAllBytes(); }
}
