/*
 * V2OrderRoutes: the stand-in server's routes for the older version's ordering on the v2/* host:
 * machines, usable coupons, order submit and pay, the order pages and brewing.
 * Part of StandInServer (see there): a stand-in for a server that can't be had. It keeps no records
 * of its own: a v2 request is put into the program's parameter names and handled by the program's
 * own rules on the shared records (BuyRoutes.atMachine, newOrder, OrderRoutes.pay, getOrder and
 * toBrew), so an order made here is in the program's lists and back; their reply (code, msg) comes
 * back as result_code / result_msg with the older tree's field names. Prices are in fen.
 */
package com.alnovia.standin;

import static com.alnovia.standin.StandInServer.FAILED;
import static com.alnovia.standin.StandInServer.fail;
import static com.alnovia.standin.StandInServer.ok;
import static com.alnovia.standin.StandInServer.str;
import static com.alnovia.standin.StandInServer.text;
import static com.alnovia.standin.V2Routes.numbers;
import static com.alnovia.standin.V2Routes.page;
import static com.alnovia.standin.V2Routes.v2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class V2OrderRoutes {
    private V2OrderRoutes() {}

    static void install(StandInServer s) {
        JsonObject orders = s.readJson("orders.json");  // the program's pay settings and sugar levels

        // Machines by distance from latitude/longitude, nearest first, offline ones too (enabled_flag 0).
        s.route("v2/machine/page/query", p -> v2(signedIn(s, p, user -> {
            double[] at = numbers(p, "latitude", "longitude");
            if (at == null) return fail(FAILED, "缺少有效的位置信息");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("machines")) {
                JsonObject m = e.getAsJsonObject(), o = machine(m);
                o.addProperty("distance", StandInServer.metres(at[0], at[1], m.get("latitude").getAsDouble(), m.get("longitude").getAsDouble()));
                list.add(o);
            }
            list.sort(Comparator.comparingInt(o -> o.get("distance").getAsInt()));
            JsonArray all = new JsonArray();
            list.forEach(all::add);
            return page(p, "machine_list", all);
        })));

        // The machines in use: those of the user's orders, the latest first.
        s.route("v2/machine/favorite/query", p -> v2(signedIn(s, p, user -> {
            Set<String> ids = new LinkedHashSet<>();
            JsonArray all = s.seed.getAsJsonArray("orders"), list = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (StandInServer.owns(user, o)) ids.add(text(o.get("machineId")));
            }
            for (String id : ids) list.add(machine(s.machine(id)));
            JsonObject c = new JsonObject();
            c.add("machine_list", list);
            return ok("查询成功", c);
        })));

        s.route("v2/machine/query", p -> v2(signedIn(s, p, user -> {
            JsonObject m = s.machine(str(p, "machine_id"));
            return m == null ? fail(FAILED, "机器不存在") : ok("查询成功", machine(m));
        })));

        // The user's coupons usable now for the drink (product_id) at the machine; none is a refusal.
        s.route("v2/coupon/available", p -> v2(BuyRoutes.atMachine(s, (q, user, machine, none) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("coupons")) {
                JsonObject c = s.usableCoupon(user, e.getAsJsonObject().get("couponId").getAsString(), text(machine.get("id")));
                String only = c == null ? "" : c.get("couponProductId").getAsString();
                if (c == null || !only.isEmpty() && !only.equals(str(p, "product_id"))) continue;
                JsonObject o = V2CouponRoutes.coupon(c);
                o.add("coupon_id", c.get("couponId"));
                list.add(o);
            }
            if (list.size() == 0) return fail(FAILED, "暂无可用优惠券");
            JsonObject c = new JsonObject();
            c.add("coupon_list", list);
            return ok("查询成功", c);
        }).handle(asProgram(s, p))));

        // One drink (product_id) of the machine's menu, product_count cups, with the coupon_id (optional) used up.
        s.route("v2/order/submit", p -> v2(BuyRoutes.atMachine(s, (q, user, machine, coupon) -> {
            if (s.product(machine, str(p, "product_id")) == null) return fail(FAILED, machine.get("machineName").getAsString() + "暂无这款饮品");
            if (!str(p, "product_count").matches("[1-9]\\d{0,2}")) return fail(FAILED, "杯数无效");
            JsonObject line = new JsonObject();
            line.addProperty("productId", str(p, "product_id"));
            line.addProperty("count", Integer.parseInt(str(p, "product_count")));
            JsonArray wanted = new JsonArray();
            wanted.add(line);
            JsonObject order = s.newOrder(user, machine, wanted, coupon), c = new JsonObject();
            c.add("order_id", order.get("orderId"));
            c.add("order_price", order.get("orderPrice"));
            c.add("coupon_price", order.get("couponPrice"));
            return ok("下单成功", c);
        }).handle(asProgram(s, p))));

        // pay_channel_code ali: pay_info is Alipay's order string; wx: the JSON of WeChat's PayReq fields.
        s.route("v2/order/pay", p -> {
            Map<String, String> q = asProgram(s, p);
            String channel = str(p, "pay_channel_code");
            q.put("payType", channel.equals("ali") ? "app_alipay" : channel.equals("wx") ? "app_wx" : channel);
            JsonObject reply = OrderRoutes.pay(s, orders, q);
            JsonElement info = reply.get("content");
            if (info != null && info.isJsonObject()) {  // WeChat's fields under the names the older tree reads
                JsonObject wx = new JsonObject();
                info.getAsJsonObject().entrySet().forEach(e -> wx.add(e.getKey().toLowerCase(), e.getValue()));
                info = new JsonPrimitive(wx.toString());
            }
            JsonObject c = new JsonObject();
            c.add("pay_info", info);
            reply.add("content", c);
            return v2(reply);
        });

        // state 1 unpaid orders, 2 paid drinks to brew, 3 brewed ones, no state: all; order_id: only that one.
        s.route("v2/order/page/query", p -> {
            Map<String, String> q = asProgram(s, p);
            String state = str(p, "state");
            JsonArray all = new JsonArray();
            for (String status : state.isEmpty() ? new String[] {"10", "20", "50"}
                    : new String[] {state.matches("[123]") ? new String[] {"10", "20", "50"}[state.charAt(0) - '1'] : state}) {
                q.put("status", status);
                JsonObject reply = OrderRoutes.getOrder(s, orders, q);
                if (!reply.get("code").getAsString().equals(StandInServer.OK)) return v2(reply);
                for (JsonElement e : reply.getAsJsonArray("content")) {
                    String id = e.getAsJsonObject().get("orderId").getAsString();
                    if (str(p, "order_id").isEmpty() || str(p, "order_id").equals(id)) all.add(orderRow(s, e.getAsJsonObject()));
                }
            }
            return v2(page(p, "order_list", all));
        });

        // Brews the drink (a line's order_id) at machine_id with taste_sugar.
        s.route("v2/brew/coffee", p -> v2(OrderRoutes.toBrew(s, asProgram(s, p))));
    }

    /** The request in the program's names; userToken only when user_id is the user of user_token. */
    private static Map<String, String> asProgram(StandInServer s, Map<String, String> p) {
        Map<String, String> q = new HashMap<>();
        if (V2Routes.user(s, p) != null) q.put("userToken", str(p, "user_token"));
        q.put("machineId", str(p, "machine_id"));
        q.put("couponId", str(p, "coupon_id"));
        q.put("orderId", str(p, "order_id"));
        q.put("tasteSugar", str(p, "taste_sugar"));
        return q;
    }

    /** A route of the signed-in user. */
    private static JsonObject signedIn(StandInServer s, Map<String, String> p, Function<JsonObject, JsonObject> h) {
        JsonObject user = s.userOf(asProgram(s, p));
        return user == null ? fail(StandInServer.EXPIRED, "登录已过期，请重新登录") : h.apply(user);
    }

    /** A machine as the older tree's MachineList and Machine read it. */
    private static JsonObject machine(JsonObject m) {
        JsonObject o = new JsonObject();
        o.add("machine_id", m.get("id"));
        o.add("machine_number", m.get("machineNumber"));
        o.add("machine_name", m.get("machineName"));
        o.add("area_name", m.get("machineAddress"));
        o.addProperty("machine_ico", "10");  // the flag of its dock: the seed's machines all stand in Shanghai (上海码头)
        o.addProperty("enabled_flag", m.get("status").getAsString().equals("1") ? 1 : 0);
        return o;
    }

    /**
     * A row of the program's order list as the older tree's OrderList: an unpaid row is a main order
     * (its title and its first drink), a paid or brewed row a line (one drink, its count).
     */
    private static JsonObject orderRow(StandInServer s, JsonObject r) {
        String id = r.get("orderId").getAsString();
        JsonObject main = s.find("orders", "orderId", id);
        JsonObject line = main != null ? main.getAsJsonArray("lines").get(0).getAsJsonObject() : OrderRoutes.line(s, id)[1];
        boolean brewed = r.get("status").getAsString().equals("50");
        JsonObject o = new JsonObject();
        o.addProperty("order_id", id);
        o.addProperty("product_id", text(line.get("productId")));
        o.add("product_name", main != null ? main.get("title") : line.get("productName"));
        o.add("product_img", line.get("productImg"));
        o.addProperty("product_count", text(r.get("totalProductCount")));
        o.add("order_price", r.get("orderPrice"));
        o.add("pay_price", r.get("payPrice"));
        o.addProperty("used_count", brewed ? r.get("totalProductCount").getAsInt() : 0);
        o.add("machine_id", r.get("machineId"));
        o.addProperty("state", r.get("status").getAsInt());
        o.add("create_time", r.get("createTime"));
        return o;
    }
}
