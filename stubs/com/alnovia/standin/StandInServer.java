/*
 * StandInServer: a stand-in for the app's two servers (the coffeeservice/* host and the v2/* host).
 * The real hosts can't be had, so this small loopback server does their work instead: accounts,
 * SMS codes (it prints each code, as an SMS gateway would deliver it), tokens, machines, messages
 * and ads. The app keeps its own http:// URLs; useProxy() sets the JVM proxy properties
 * (http.proxyHost / http.proxyPort), so every request reaches this server, which dispatches on the
 * request path alone and ignores the host. It checks no `sign`. Its data comes from seed.json next
 * to this file; users, orders and coupons created at run time live in memory only. A path with no
 * JSON route is answered with the bytes of an uploaded file or of the file of that path under www/
 * (placeholder images and pages). Each part of the app has its routes in its own class (XxxRoutes),
 * whose install() adds them; the records that parts share (menu, coupons, orders) and the rules on
 * them (newOrder, couponOff) stay here.
 */
package com.alnovia.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class StandInServer {
    private static final String SEED = "stubs/com/alnovia/standin/seed.json";
    static final String OK = "01", FAILED = "02", EXPIRED = "00";

    /** One handler per path: takes the request parameters, returns the whole reply. */
    interface Handler { JsonObject handle(Map<String, String> p); }

    /** A handler of a signed-in user's request (see signedIn). */
    interface UserHandler { JsonObject handle(Map<String, String> p, JsonObject user); }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();  // mobile -> user record
    final Map<String, String> tokens = new HashMap<>();           // token -> mobile
    private final Map<String, byte[]> files = new HashMap<>();    // path -> uploaded bytes
    private final Map<String, String> pendingCodes = new HashMap<>();     // mobile -> unused code
    private final Map<String, String> sentCodes = new HashMap<>();        // mobile -> last code sent
    final JsonObject seed;  // a copy per server: the routes change its shared records in place
    private final Path www;
    private final HttpServer http;
    private volatile int status = 200;  // the HTTP status of every JSON reply (see failWith)

    private StandInServer(JsonObject seed, Path www) throws IOException {
        this.seed = seed;
        this.www = www;
        for (JsonElement u : seed.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject().deepCopy();
            users.put(user.get("mobile").getAsString(), user);
        }
        routes.put("coffeeservice/login/sendVerificationCode", this::sendVerificationCode);
        routes.put("coffeeservice/login/login", this::login);
        routes.put("coffeeservice/user/getUserInfo", signedIn((p, user) -> ok("获取成功", userInfo(user))));
        routes.put("coffeeservice/machine/getMachineList", this::getMachineList);
        routes.put("coffeeservice/user/getPushList",
                signedIn((p, user) -> ok("获取成功", user.getAsJsonArray("messages").deepCopy())));
        routes.put("coffeeservice/user/setPushInfo", signedIn(this::setPushInfo));
        routes.put("coffeeservice/ad/getAdImg", this::getAdImg);
        routes.put("coffeeservice/user/checkIn", signedIn(this::checkIn));
        routes.put("coffeeservice/user/getCheckIn", signedIn(this::getCheckIn));
        ProfileRoutes.install(this);
        CouponRoutes.install(this);
        BuyRoutes.install(this);
        OrderRoutes.install(this);
        ScanRoutes.install(this);
        ServiceRoutes.install(this);
        V2Routes.install(this);
        V2OrderRoutes.install(this);
        V2CouponRoutes.install(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    /** Loads the seed and starts listening on a free loopback port. */
    public static StandInServer start() {
        try {
            Path seed = seedFile();
            StandInServer s;
            try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
                s = new StandInServer(new Gson().fromJson(r, JsonObject.class), seed.resolveSibling("www"));
            }
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** Points the JVM's HTTP proxy at this server, so the app's own URLs arrive here. */
    public void useProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    /** Stops the server and drops the proxy properties if they still point at it. */
    public void stop() {
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        http.stop(0);
    }

    /** From now on answers every JSON route with this HTTP status, as a failing server does (e.g. 503). */
    public void failWith(int status) { this.status = status; }

    /** The last SMS code sent to this mobile (what the user would read on the phone), or null. */
    public synchronized String lastCode(String mobile) { return sentCodes.get(mobile); }

    /** Adds a JSON route; each XxxRoutes.install calls this. */
    void route(String path, Handler h) { routes.put(path, h); }

    /** A handler that answers EXPIRED unless the request's userToken is a signed-in user's. */
    Handler signedIn(UserHandler h) {
        return p -> {
            JsonObject user = userOf(p);
            return user == null ? fail(EXPIRED, "登录已过期") : h.handle(p, user);
        };
    }

    /** Keeps bytes that GET path (no leading '/') then answers, e.g. an uploaded avatar. */
    synchronized void putFile(String path, byte[] bytes) { files.put(path, bytes); }

    /** Reads a JSON file that lies beside seed.json (a part's own data). */
    JsonObject readJson(String name) {
        try (Reader r = Files.newBufferedReader(www.resolveSibling(name), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data missing: " + name, e);
        }
    }

    // ---------------------------------------------------------------- plumbing

    private static Path seedFile() throws IOException {
        Path file = Paths.get(SEED);
        if (!Files.isRegularFile(file)) {  // not started from the project root: look beside the class
            try {
                Path p = Paths.get(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                while (p != null && !Files.isRegularFile(p.resolve(SEED))) p = p.getParent();
                if (p != null) file = p.resolve(SEED);
            } catch (Exception ignored) { /* fall through to the error below */ }
        }
        if (!Files.isRegularFile(file)) throw new IOException("seed not found: " + SEED);
        return file;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        if (!routes.containsKey(path) && serveFile(ex, path)) return;
        JsonObject reply;
        try {
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            try (InputStream in = ex.getRequestBody()) {
                parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
            }
            Handler h = routes.get(path);
            synchronized (this) {
                reply = h == null ? fail("404", "接口不存在: " + path) : h.handle(params);
            }
        } catch (RuntimeException e) {
            reply = fail(FAILED, "服务器错误: " + e);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Answers an uploaded file or a file under www/ with its bytes; false when there is none. */
    private boolean serveFile(HttpExchange ex, String path) throws IOException {
        byte[] body;
        synchronized (this) { body = files.get(path); }
        Path f = www.resolve(path).normalize();
        if (body == null && !path.isEmpty() && f.startsWith(www) && Files.isRegularFile(f)) body = Files.readAllBytes(f);
        if (body == null) return false;
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                : path.endsWith(".apk") ? "application/octet-stream" : "text/html; charset=utf-8";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        return true;
    }

    /** Adds the pairs of an application/x-www-form-urlencoded string (query or body). */
    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
        catch (IllegalArgumentException e) { return s; }  // a raw, unencoded value: keep it as sent
    }

    static JsonObject reply(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject fail(String code, String msg) {
        JsonObject o = reply(code, msg);
        o.add("content", null);
        return o;
    }

    static JsonObject ok(String msg, JsonElement content) {
        JsonObject o = reply(OK, msg);
        o.add("content", content);
        return o;
    }

    static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    /** Whether a record with an owner (an order, a coupon) is the user's. */
    static boolean owns(JsonObject user, JsonObject record) {
        return record.get("owner").getAsString().equals(user.get("mobile").getAsString());
    }

    /** The user's info as UserInfoBean carries it; a key the record lacks comes out as null. */
    static JsonObject userInfo(JsonObject user) {
        JsonObject c = new JsonObject();
        for (String k : new String[] {"birthday", "userPoint", "userLeave", "nickName", "gender",
                "lastLoginTime", "city", "userAvatar"}) {
            c.add(k, user.get(k));
        }
        return c;
    }

    /** Sends a new six-digit SMS code to the mobile: prints it, as a gateway would deliver it, and returns it. */
    synchronized String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sentCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": your code is " + code);
        return code;
    }

    /** The user a userToken belongs to, or null when the token is empty or unknown. */
    JsonObject userOf(Map<String, String> p) {
        String mobile = tokens.get(str(p, "userToken"));
        return mobile == null ? null : users.get(mobile);
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    // ---------------------------------------------------------------- shared records

    /** The record in seed[list] whose key equals value (compared as text: 101 and "101" match), or null. */
    JsonObject find(String list, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && text(o.get(key)).equals(value.trim())) return o;
        }
        return null;
    }

    /** A number's text without a trailing ".0" (the app sends ids as getId() + ""). */
    static String text(JsonElement e) {
        String s = e.getAsString();
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    JsonObject machine(String id) { return find("machines", "id", id); }

    /** A drink of the machine's menu (its productIds), or null. */
    JsonObject product(JsonObject machine, String productId) {
        for (JsonElement id : machine.getAsJsonArray("productIds")) {
            if (text(id).equals(productId.trim())) return find("products", "productId", productId);
        }
        return null;
    }

    /** The user's coupon with this id that can be used now at this machine, or null. */
    JsonObject usableCoupon(JsonObject user, String couponId, String machineId) {
        JsonObject c = find("coupons", "couponId", couponId);
        if (c == null || !owns(user, c)) return null;
        String today = LocalDate.now().toString(), at = c.get("couponMachineId").getAsString();
        boolean ok = c.get("status").getAsString().equals("0") && (at.isEmpty() || at.equals(machineId))
                && c.get("couponBeginTime").getAsString().compareTo(today) <= 0
                && c.get("couponEndTime").getAsString().compareTo(today) >= 0;
        return ok ? c : null;
    }

    /** A coupon as the app's CoupeListBean lists it: the record less owner and status, plus the days left. */
    static JsonObject couponEntry(JsonObject c) {
        JsonObject e = c.deepCopy();
        e.remove("owner");
        e.remove("status");
        e.addProperty("days", java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(),
                LocalDate.parse(c.get("couponEndTime").getAsString())));
        return e;
    }

    /**
     * What a coupon takes off, in fen, from lines of {productId, count, salePrice (fen, each)}.
     * A coupon with a couponProductId counts only that drink's lines. priceType 1 is cash: couponPrice
     * yuan off, never more than those lines cost; priceType 2 is a discount off one cup of its drink
     * (the first line it counts), as the older checkout shows it: couponPrice is the percent still paid
     * (80 pays 80%).
     */
    static int couponOff(JsonObject coupon, JsonArray lines) {
        if (coupon == null) return 0;
        String only = coupon.get("couponProductId").getAsString();
        int base = 0, cup = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            if (only.isEmpty() || text(l.get("productId")).equals(only)) {
                base += l.get("salePrice").getAsInt() * l.get("count").getAsInt();
                if (cup == 0) cup = l.get("salePrice").getAsInt();
            }
        }
        float price = coupon.get("couponPrice").getAsFloat();
        int off = coupon.get("priceType").getAsInt() == 2 ? Math.round(cup * (100 - price) / 100) : Math.round(price * 100);
        return Math.max(0, Math.min(off, base));
    }

    /**
     * Creates the user's order of these lines ({productId, count}) at the machine, with the coupon
     * (or null) used up: orderPrice is the lines' sale total, payPrice that less couponOff. The order
     * is unpaid ("10"), or paid ("20") at once when nothing is left to pay. Each line is a sub-order
     * with its own orderId that is brewed on its own (isBrew 1: may be brewed once paid).
     */
    JsonObject newOrder(JsonObject user, JsonObject machine, JsonArray wanted, JsonObject coupon) {
        long id = seed.get("nextOrderId").getAsLong();
        seed.addProperty("nextOrderId", id + 1);
        String orderId = new SimpleDateFormat("yyyyMMdd").format(new Date()) + id;
        JsonArray lines = new JsonArray();
        int total = 0, count = 0;
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject(), prod = find("products", "productId", text(w.get("productId")));
            JsonObject l = new JsonObject();
            l.addProperty("orderId", orderId + String.format("%02d", lines.size() + 1));
            l.add("productId", prod.get("productId"));
            l.add("productName", prod.get("productName"));
            l.add("productImg", prod.get("orderProductImg"));
            l.add("count", w.get("count"));
            l.add("salePrice", prod.get("salesPrice"));
            l.addProperty("isBrew", 1);
            l.addProperty("sugarTaste", "");
            lines.add(l);
            total += prod.get("salesPrice").getAsInt() * w.get("count").getAsInt();
            count += w.get("count").getAsInt();
        }
        int off = couponOff(coupon, lines);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("orderId", orderId);
        o.add("owner", user.get("mobile"));
        o.add("machineId", machine.get("id"));
        o.addProperty("status", total - off <= 0 ? "20" : "10");
        o.addProperty("createTime", now());
        o.addProperty("updateTime", now());
        o.addProperty("couponId", coupon == null ? "" : coupon.get("couponId").getAsString());
        o.addProperty("couponPrice", off);
        o.addProperty("orderPrice", total);
        o.addProperty("payPrice", Math.max(0, total - off));
        o.addProperty("totalProductCount", count);
        o.addProperty("title", lines.get(0).getAsJsonObject().get("productName").getAsString()
                + (lines.size() > 1 ? "等" + count + "杯" : ""));
        o.add("lines", lines);
        if (coupon != null) coupon.addProperty("status", "1");
        seed.getAsJsonArray("orders").add(o);
        return o;
    }

    // ---------------------------------------------------------------- handlers

    private JsonObject sendVerificationCode(Map<String, String> p) {
        String mobile = str(p, "mobile");
        if (!mobile.matches("\\d{11}")) return fail(FAILED, "手机号格式不正确");
        pendingCodes.put(mobile, sendSms(mobile));
        return ok("验证码已发送", null);
    }

    private JsonObject login(Map<String, String> p) {
        String mobile = str(p, "mobile"), type = str(p, "loginType");
        String code = str(p, "verifyCode"), password = str(p, "passWord");
        if (!mobile.matches("\\d{11}")) return fail(FAILED, "手机号格式不正确");
        JsonObject user = users.get(mobile);
        switch (type) {
            case "YZM":   // SMS login; an unknown mobile is signed up on the way
            case "ZC":    // register, or reset the password of an existing account
                if (!pendingCodes.containsKey(mobile)) {
                    return fail(FAILED, sentCodes.containsKey(mobile) ? "验证码已失效，请重新获取" : "请先获取验证码");
                }
                if (!pendingCodes.get(mobile).equals(code)) return fail(FAILED, "验证码错误");
                if (type.equals("ZC") && password.isEmpty()) return fail(FAILED, "请设置密码");
                pendingCodes.remove(mobile);
                if (user == null) user = newUser(mobile);
                if (type.equals("ZC")) user.addProperty("passWord", password);
                break;
            case "MM":    // password login
                if (user == null) return fail(FAILED, "用户不存在，请先注册");
                if (password.isEmpty()) return fail(FAILED, "请输入密码");
                if (!user.has("passWord")) return fail(FAILED, "该账号未设置密码，请用验证码登录");
                if (!user.get("passWord").getAsString().equals(password)) return fail(FAILED, "密码错误");
                break;
            default:
                return fail(FAILED, "不支持的登录方式: " + type);
        }
        user.addProperty("lastLoginTime", now());
        String token = UUID.randomUUID().toString();
        tokens.put(token, mobile);
        JsonObject o = reply(OK, "登录成功");
        o.addProperty("token", token);
        return o;
    }

    /** Signs up a new user of this mobile, made as the seed's newUser says. */
    JsonObject newUser(String mobile) {
        JsonObject d = seed.getAsJsonObject("newUser"), u = new JsonObject();
        u.addProperty("mobile", mobile);
        u.addProperty("nickName", d.get("nickNamePrefix").getAsString() + mobile.substring(7));
        for (String k : new String[] {"userLeave", "userPoint", "gender", "city", "userAvatar"}) u.add(k, d.get(k));
        u.add("messages", new JsonArray());
        users.put(mobile, u);
        return u;
    }

    private JsonObject getMachineList(Map<String, String> p) {
        double lat, lon;
        try {
            lat = Double.parseDouble(str(p, "latitude"));
            lon = Double.parseDouble(str(p, "longitude"));
            if (!Double.isFinite(lat) || !Double.isFinite(lon)) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            return fail(FAILED, "缺少有效的位置信息");
        }
        List<JsonObject> list = new ArrayList<>();
        JsonArray drinks = OrderRoutes.drinks(this, str(p, "orderId"));  // for an order: the machines that make all its drinks
        for (JsonElement m : seed.getAsJsonArray("machines")) {
            boolean makes = true;
            for (JsonElement d : drinks) makes &= product(m.getAsJsonObject(), text(d)) != null;
            if (!makes) continue;
            JsonObject machine = m.getAsJsonObject().deepCopy();
            machine.addProperty("distence", metres(lat, lon,
                    machine.get("latitude").getAsDouble(), machine.get("longitude").getAsDouble()));
            list.add(machine);
        }
        list.sort(Comparator.comparingInt(m -> m.get("distence").getAsInt()));
        JsonArray content = new JsonArray();
        list.forEach(content::add);
        return ok("获取成功", content);
    }

    /** Great-circle distance in whole metres (haversine). */
    static int metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return (int) Math.round(2 * 6_371_000 * Math.asin(Math.min(1, Math.sqrt(a))));
    }

    private JsonObject setPushInfo(Map<String, String> p, JsonObject user) {
        double id;
        try { id = Double.parseDouble(str(p, "id")); }  // the app sends getId() + "", maybe "2" or "2.0"
        catch (NumberFormatException e) { return fail(FAILED, "消息编号无效"); }
        for (JsonElement e : user.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("id").getAsDouble() == id) {
                m.addProperty("flag", 1);
                return ok("已读", null);
            }
        }
        return fail(FAILED, "消息不存在");
    }

    private JsonObject getAdImg(Map<String, String> p) {
        return ok("获取成功", seed.getAsJsonArray("ads").deepCopy());
    }

    /** Days of the user's check-ins, oldest first. */
    private static JsonArray checkIns(JsonObject user) {
        if (!user.has("checkIns")) user.add("checkIns", new JsonArray());
        return user.getAsJsonArray("checkIns");
    }

    /** How many days in a row, ending with the given entry, the user checked in. */
    private static int streak(JsonArray days, int last) {
        int n = 1;
        while (last - n >= 0 && LocalDate.parse(days.get(last - n).getAsString())
                .equals(LocalDate.parse(days.get(last).getAsString()).minusDays(n))) n++;
        return n;
    }

    /** A check-in earns as many points as days in a row, at most seven. */
    private JsonObject checkIn(Map<String, String> p, JsonObject user) {
        JsonArray days = checkIns(user);
        String today = LocalDate.now().toString();
        if (days.size() > 0 && days.get(days.size() - 1).getAsString().equals(today)) return fail(FAILED, "今日已签到");
        days.add(today);
        int streak = streak(days, days.size() - 1), earned = Math.min(streak, 7);
        CouponRoutes.addPoints(user, "每日签到", earned);
        JsonObject c = new JsonObject();
        c.addProperty("value2", Math.min(streak + 1, 7));  // what tomorrow's check-in earns
        return ok("签到成功，积分+" + earned, c);
    }

    /** This month's check-ins, newest first: {day (of the month), days (in a row by then)}. */
    private JsonObject getCheckIn(Map<String, String> p, JsonObject user) {
        JsonArray days = checkIns(user), content = new JsonArray();
        LocalDate now = LocalDate.now();
        for (int i = days.size() - 1; i >= 0; i--) {
            LocalDate day = LocalDate.parse(days.get(i).getAsString());
            if (day.getYear() != now.getYear() || day.getMonth() != now.getMonth()) break;
            JsonObject e = new JsonObject();
            e.addProperty("day", String.valueOf(day.getDayOfMonth()));
            e.addProperty("days", streak(days, i));
            content.add(e);
        }
        return ok("获取成功", content);
    }
}
