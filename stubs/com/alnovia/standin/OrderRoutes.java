/*
 * OrderRoutes: the stand-in server's routes for my orders, paying, cancelling, brewing and sharing.
 * Part of StandInServer (see there): a stand-in for a server that can't be had. They work on the
 * shared `orders` records (see newOrder); the pay settings and the share text are in orders.json.
 * Paying only hands out what the payment apps need: no payment service calls back here, so nothing
 * marks an order paid.
 */
package com.alnovia.standin;

import static com.alnovia.standin.StandInServer.EXPIRED;
import static com.alnovia.standin.StandInServer.FAILED;
import static com.alnovia.standin.StandInServer.fail;
import static com.alnovia.standin.StandInServer.ok;
import static com.alnovia.standin.StandInServer.str;
import static com.alnovia.standin.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class OrderRoutes {
    private OrderRoutes() {}

    static void install(StandInServer s) {
        JsonObject data = s.readJson("orders.json");
        s.route("coffeeservice/order/getOrder", p -> getOrder(s, data, p));
        s.route("coffeeservice/order/cancelOrder", s.signedIn((p, user) -> cancelOrder(s, p, user)));
        s.route("coffeeservice/payment/pay", p -> pay(s, data, p));
        s.route("coffeeservice/brew/toBrew", p -> toBrew(s, p));
        s.route("coffeeservice/share/getShareInfo", s.signedIn((p, user) -> ok("获取成功", data.getAsJsonObject("share").deepCopy())));
    }

    /** The user's order whose main orderId is this, or null. */
    static JsonObject order(StandInServer s, JsonObject user, String orderId) {
        JsonObject o = s.find("orders", "orderId", orderId);
        return o != null && StandInServer.owns(user, o) ? o : null;
    }

    /** The main order and the line (sub-order) whose orderId is this, or null. */
    static JsonObject[] line(StandInServer s, String orderId) {
        for (JsonElement e : s.seed.getAsJsonArray("orders")) {
            for (JsonElement l : e.getAsJsonObject().getAsJsonArray("lines")) {
                if (l.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
                    return new JsonObject[] {e.getAsJsonObject(), l.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /**
     * The productIds of an order (a main orderId or a line's), for getMachineList; empty for an
     * empty or unknown orderId.
     */
    static JsonArray drinks(StandInServer s, String orderId) {
        JsonArray ids = new JsonArray(), lines = new JsonArray();
        JsonObject main = s.find("orders", "orderId", orderId);
        JsonObject[] line = main == null ? line(s, orderId) : null;
        if (main != null) lines = main.getAsJsonArray("lines");
        if (line != null) lines.add(line[1]);
        for (JsonElement l : lines) ids.add(l.getAsJsonObject().get("productId"));
        return ids;
    }

    /** What a list row of a line shows: the drink, its count and price (fen), and the main order's times. */
    private static JsonObject row(JsonObject o, JsonObject l) {
        JsonObject r = new JsonObject();
        for (String k : new String[] {"createTime", "updateTime"}) r.add(k, o.get(k));
        for (String k : new String[] {"orderId", "productName", "productImg"}) r.add(k, l.get(k));
        int price = l.get("salePrice").getAsInt() * l.get("count").getAsInt();
        r.add("totalProductCount", l.get("count"));
        r.addProperty("orderPrice", price);
        r.addProperty("payPrice", price);
        r.addProperty("couponPrice", 0);
        return r;
    }

    /**
     * The user's orders, newest first. "10": the unpaid main orders (OrderListBean), each with its
     * lines in orderFormList. "20" and "50" (BrewOrderList) list lines, not main orders: "20" the
     * lines of paid orders still to brew, "50" the lines already brewed, so a brewed line moves to
     * "50" at once even while its order has others to brew. A line that is not brewed yet offers
     * every sugar level (sugarLevels); a brewed one shows the level it was made with.
     */
    static JsonObject getOrder(StandInServer s, JsonObject data, Map<String, String> p) {
        JsonObject user = s.userOf(p);
        if (user == null) return fail(EXPIRED, "登录已过期");
        String status = str(p, "status");
        if (!status.matches("10|20|50")) return fail(FAILED, "订单状态无效");
        JsonArray content = new JsonArray(), orders = s.seed.getAsJsonArray("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            String at = o.get("status").getAsString();
            if (!StandInServer.owns(user, o)) continue;
            if (status.equals("10")) {
                if (!at.equals("10")) continue;
                JsonObject r = new JsonObject();
                for (String k : new String[] {"id", "orderId", "createTime", "status", "machineId", "title",
                        "totalProductCount", "orderPrice", "couponPrice", "payPrice"}) r.add(k, o.get(k));
                JsonArray forms = new JsonArray();
                for (JsonElement l : o.getAsJsonArray("lines")) forms.add(row(o, l.getAsJsonObject()));
                r.add("orderFormList", forms);
                content.add(r);
                continue;
            }
            if (at.equals("10")) continue;
            for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                boolean brewed = l.get("isBrew").getAsInt() == 0;
                if (brewed != status.equals("50")) continue;
                JsonObject r = row(o, l);
                r.add("id", o.get("id"));
                r.add("orderMainId", o.get("id"));  // the bean's int: the main order's id (its orderId is too long)
                r.add("machineId", o.get("machineId"));
                r.addProperty("status", brewed ? "50" : "20");
                r.add("isBrew", l.get("isBrew"));
                String taste = l.get("sugarTaste").getAsString();
                r.addProperty("sugarTaste", brewed || !taste.isEmpty() ? taste : data.get("sugarLevels").getAsString());
                content.add(r);
            }
        }
        return ok("获取成功", content);
    }

    /** Cancels (drops) an unpaid order of the user; its coupon can be used again. */
    private static JsonObject cancelOrder(StandInServer s, Map<String, String> p, JsonObject user) {
        JsonObject o = order(s, user, str(p, "mainOrderId"));
        if (o == null) return fail(FAILED, "订单不存在");
        if (!o.get("status").getAsString().equals("10")) return fail(FAILED, "订单已支付，不能取消");
        JsonObject coupon = s.find("coupons", "couponId", o.get("couponId").getAsString());
        if (coupon != null) coupon.addProperty("status", "0");
        s.seed.getAsJsonArray("orders").remove(o);
        return ok("订单已取消", null);
    }

    /**
     * What the payment app needs to pay an unpaid order: for "app_alipay" the order string that
     * Alipay's PayTask.payV2 takes, for "app_wx" the fields of a WeChat PayReq, signed as WeChat
     * signs them (MD5 of the sorted fields and the merchant key).
     */
    static JsonObject pay(StandInServer s, JsonObject data, Map<String, String> p) {
        JsonObject user = s.userOf(p);
        if (user == null) return fail(EXPIRED, "登录已过期");
        JsonObject o = order(s, user, str(p, "orderId"));
        if (o == null) return fail(FAILED, "订单不存在");
        if (!o.get("status").getAsString().equals("10")) return fail(FAILED, "订单已支付，无需再付");
        String amount = String.format("%d.%02d", o.get("payPrice").getAsInt() / 100, o.get("payPrice").getAsInt() % 100);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> f = new TreeMap<>();
        switch (str(p, "payType")) {
            case "app_alipay":
                JsonObject biz = new JsonObject();
                biz.add("out_trade_no", o.get("orderId"));
                biz.addProperty("total_amount", amount);
                biz.add("subject", o.get("title"));
                f.put("app_id", data.getAsJsonObject("alipay").get("appId").getAsString());
                f.put("biz_content", biz.toString());
                f.put("charset", "utf-8");
                f.put("method", "alipay.trade.app.pay");
                f.put("timestamp", StandInServer.now());
                f.put("version", "1.0");
                StringBuilder info = new StringBuilder();
                f.forEach((k, v) -> info.append(info.length() == 0 ? "" : "&").append(k).append('=')
                        .append(URLEncoder.encode(v, StandardCharsets.UTF_8)));
                return ok("获取成功", new JsonPrimitive(info.toString()));
            case "app_wx":
                JsonObject wx = data.getAsJsonObject("wechat");
                f.put("appid", wx.get("appId").getAsString());
                f.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                f.put("package", "Sign=WXPay");
                f.put("partnerid", wx.get("partnerId").getAsString());
                f.put("prepayid", "wx" + o.get("orderId").getAsString() + time);
                f.put("timestamp", time);
                StringBuilder signed = new StringBuilder();
                f.forEach((k, v) -> signed.append(k).append('=').append(v).append('&'));
                JsonObject c = new JsonObject();
                c.addProperty("appId", f.get("appid"));
                c.addProperty("partnerId", f.get("partnerid"));
                c.addProperty("prepayId", f.get("prepayid"));
                c.addProperty("noncestr", f.get("noncestr"));
                c.addProperty("timestamp", time);
                c.addProperty("package", f.get("package"));
                c.addProperty("sign", md5(signed + "key=" + wx.get("key").getAsString()).toUpperCase());
                return ok("获取成功", c);
            default:
                return fail(FAILED, "不支持的支付方式");
        }
    }

    private static String md5(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Brews one line of the user's paid order at a machine that is in service and has that drink,
     * with the sugar level picked. The main order becomes brewed ("50") once all its lines are.
     */
    static JsonObject toBrew(StandInServer s, Map<String, String> p) {
        JsonObject user = s.userOf(p);
        if (user == null) return fail(EXPIRED, "登录已过期");
        JsonObject[] found = line(s, str(p, "orderId"));
        if (found == null || order(s, user, found[0].get("orderId").getAsString()) == null) return fail(FAILED, "订单不存在");
        JsonObject o = found[0], l = found[1], machine = s.machine(str(p, "machineId"));
        if (o.get("status").getAsString().equals("10")) return fail(FAILED, "订单未支付");
        if (l.get("isBrew").getAsInt() == 0) return fail(FAILED, "该饮品已冲泡");
        if (machine == null) return fail(FAILED, "请选择咖啡机");
        String name = machine.get("machineName").getAsString();
        if (!machine.get("status").getAsString().equals("1")) {
            return fail(FAILED, name + machine.get("machineStatus").getAsString() + "，请选择其他咖啡机");
        }
        if (s.product(machine, text(l.get("productId"))) == null) return fail(FAILED, name + "暂无" + l.get("productName").getAsString());
        l.addProperty("isBrew", 0);
        l.addProperty("sugarTaste", str(p, "tasteSugar"));
        boolean all = true;
        for (JsonElement e : o.getAsJsonArray("lines")) all &= e.getAsJsonObject().get("isBrew").getAsInt() == 0;
        if (all) o.addProperty("status", "50");
        o.addProperty("updateTime", StandInServer.now());
        return ok(name + "正在为您冲泡" + l.get("productName").getAsString() + "，请稍候取杯", null);
    }
}
