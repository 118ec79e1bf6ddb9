/*
 * BuyRoutes: the stand-in server's routes for the Buy flow: a machine and its menu, the cart, the order's totals and its creation.
 * Part of StandInServer (see there): a stand-in for a server that can't be had.
 */
package com.alnovia.standin;

import static com.alnovia.standin.StandInServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;

final class BuyRoutes {
    private BuyRoutes() {}

    static void install(StandInServer s) {
        // A cart per user and machine: lines of {productId, count}, in the order first added.
        Map<String, JsonArray> carts = new HashMap<>();

        s.route("coffeeservice/machine/getMachine", atMachine(s, (p, user, machine, coupon) -> ok("获取成功", machine.deepCopy())));

        s.route("coffeeservice/product/getProduct", atMachine(s, (p, user, machine, coupon) -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : machine.getAsJsonArray("productIds")) {
                list.add(s.product(machine, text(id)).deepCopy());
            }
            JsonObject c = new JsonObject();
            c.add("hotOrIce", machine.get("hotOrIce"));
            c.add("productList", list);
            return ok("获取成功", c);
        }));

        s.route("coffeeservice/product/shoppingCart", atMachine(s, (p, user, machine, coupon) -> {
            String productId = str(p, "productId"), operation = str(p, "operation");
            if (s.product(machine, productId) == null) return fail(FAILED, "该机器没有这款饮品");
            JsonArray cart = cart(carts, user, machine);
            JsonObject line = null;
            for (JsonElement e : cart) {
                if (text(e.getAsJsonObject().get("productId")).equals(productId)) line = e.getAsJsonObject();
            }
            switch (operation) {
                case "add":
                    if (line == null) {
                        line = new JsonObject();
                        line.addProperty("productId", Integer.parseInt(productId));
                        line.addProperty("count", 0);
                        cart.add(line);
                    }
                    line.addProperty("count", line.get("count").getAsInt() + 1);
                    break;
                case "sub":
                    if (line == null) return fail(FAILED, "购物车中没有这款饮品");
                    line.addProperty("count", line.get("count").getAsInt() - 1);
                    if (line.get("count").getAsInt() == 0) cart.remove(line);
                    break;
                default:
                    return fail(FAILED, "不支持的操作: " + operation);
            }
            return ok("购物车已更新", cartInfo(s, cart));
        }));

        s.route("coffeeservice/product/getShoppingCart", atMachine(s, (p, user, machine, coupon) ->
                ok("获取成功", cartInfo(s, cart(carts, user, machine)))));

        s.route("coffeeservice/product/clearShoppingCart", atMachine(s, (p, user, machine, coupon) -> {
            carts.remove(key(user, machine));
            return ok("购物车已清空", null);
        }));

        s.route("coffeeservice/order/beforeSubmit", atMachine(s, (p, user, machine, coupon) -> {
            JsonArray lines = cartInfo(s, cart(carts, user, machine));
            int off = StandInServer.couponOff(coupon, lines), left = off, sale = 0;
            String only = coupon == null ? "" : coupon.get("couponProductId").getAsString();
            JsonArray productList = new JsonArray();
            for (JsonElement e : lines) {
                JsonObject l = e.getAsJsonObject(), line = new JsonObject();
                int lineSale = l.get("totalSalePrice").getAsInt();
                // The coupon's amount goes to the lines it counts, first lines first.
                int lineOff = only.isEmpty() || text(l.get("productId")).equals(only) ? Math.min(left, lineSale) : 0;
                left -= lineOff;
                sale += lineSale;
                for (String k : new String[] {"count", "salePrice", "productName", "productId", "totalPrice"}) line.add(k, l.get(k));
                line.addProperty("couponPrice", lineOff);
                line.addProperty("totalPayPrice", lineSale - lineOff);
                productList.add(line);
            }
            JsonObject c = new JsonObject();
            c.addProperty("tolaSalePrice", sale);
            c.addProperty("tolaCouponPrice", off);
            c.addProperty("tolaPayPrice", sale - off);
            c.add("productList", productList);
            c.add("activityList", new JsonArray());
            return ok("获取成功", c);
        }));

        s.route("coffeeservice/order/createOrder", atMachine(s, (p, user, machine, coupon) -> {
            JsonArray cart = cart(carts, user, machine);
            if (cart.size() == 0) return fail(FAILED, "购物车是空的");
            JsonObject order = s.newOrder(user, machine, cart, coupon).deepCopy();
            carts.remove(key(user, machine));
            order.remove("owner");
            return ok("下单成功", order);
        }));

        s.route("coffeeservice/coupon/useCouponList", s.signedIn((p, user) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("coupons")) {
                JsonObject c = s.usableCoupon(user, e.getAsJsonObject().get("couponId").getAsString(), str(p, "machineId"));
                if (c != null) list.add(StandInServer.couponEntry(c));
            }
            return ok("获取成功", list);
        }));
    }

    /** A route of the signed-in user at the machine of its machineId, with the usable coupon of its couponId (or null). */
    interface AtMachine { JsonObject handle(Map<String, String> p, JsonObject user, JsonObject machine, JsonObject coupon); }

    static Handler atMachine(StandInServer s, AtMachine h) {
        return s.signedIn((p, user) -> {
            JsonObject machine = s.machine(str(p, "machineId"));
            if (machine == null) return fail(FAILED, "机器不存在");
            String couponId = str(p, "couponId");
            JsonObject coupon = couponId.isEmpty() ? null : s.usableCoupon(user, couponId, text(machine.get("id")));
            if (!couponId.isEmpty() && coupon == null) return fail(FAILED, "该优惠券不可用");
            return h.handle(p, user, machine, coupon);
        });
    }

    private static String key(JsonObject user, JsonObject machine) {
        return user.get("mobile").getAsString() + "/" + text(machine.get("id"));
    }

    private static JsonArray cart(Map<String, JsonArray> carts, JsonObject user, JsonObject machine) {
        return carts.computeIfAbsent(key(user, machine), k -> new JsonArray());
    }

    /** The cart as GetSCInfo lists it, prices in fen; nothing is taken off in the cart. */
    private static JsonArray cartInfo(StandInServer s, JsonArray cart) {
        JsonArray content = new JsonArray();
        for (JsonElement e : cart) {
            JsonObject line = e.getAsJsonObject(), prod = s.find("products", "productId", text(line.get("productId")));
            int count = line.get("count").getAsInt(), sale = prod.get("salesPrice").getAsInt() * count;
            JsonObject c = new JsonObject();
            c.addProperty("count", count);
            c.add("productId", prod.get("productId"));
            c.add("productName", prod.get("productName"));
            c.add("salePrice", prod.get("salesPrice"));
            c.addProperty("totalPrice", prod.get("price").getAsInt() * count);
            c.addProperty("totalSalePrice", sale);
            c.addProperty("couponPrice", 0);
            c.addProperty("totalCouponPrice", 0);
            c.addProperty("totalPayPrice", sale);
            content.add(c);
        }
        return content;
    }
}
