/*
 * CouponRoutes: the stand-in server's routes for coupons, the points shop and the points ledger.
 * Part of StandInServer (see there): a stand-in for a server that can't be had. The shop's
 * products are in points.json; a user's points ledger is the "ledger" array on the user record,
 * oldest first.
 */
package com.alnovia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.LocalDate;

final class CouponRoutes {
    private CouponRoutes() {}

    static void install(StandInServer s) {
        JsonArray shop = s.readJson("points.json").getAsJsonArray("products");

        // The user's coupons in one state: "0" usable, "1" used, "2" expired.
        s.route("coffeeservice/coupon/getCouponList", s.signedIn((p, user) -> {
            JsonArray content = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (StandInServer.owns(user, c)
                        && c.get("status").getAsString().equals(StandInServer.str(p, "status"))) {
                    content.add(StandInServer.couponEntry(c));
                }
            }
            return StandInServer.ok("获取成功", content);
        }));

        // An exchange code gives each user its coupon once; content tells whether it did.
        s.route("coffeeservice/coupon/setCouponCode", s.signedIn((p, user) -> {
            String code = StandInServer.str(p, "couponCode");
            JsonObject from = code.isEmpty() ? null : s.find("couponCodes", "code", code);
            if (from == null) return StandInServer.ok(code.isEmpty() ? "请输入兑换码" : "兑换码无效", new JsonPrimitive(false));
            if (!user.has("usedCodes")) user.add("usedCodes", new JsonArray());
            JsonArray used = user.getAsJsonArray("usedCodes");
            if (used.contains(from.get("code"))) return StandInServer.ok("该兑换码已使用", new JsonPrimitive(false));
            used.add(from.get("code"));
            addCoupon(s, user, from);
            return StandInServer.ok("兑换成功", new JsonPrimitive(true));
        }));

        s.route("coffeeservice/point/getPointProduct", s.signedIn((p, user) -> StandInServer.ok("获取成功", shop.deepCopy())));

        // An exchange costs the product's value in points; the recipient fields are taken as sent.
        s.route("coffeeservice/point/changePointProduct", s.signedIn((p, user) -> {
            JsonObject product = null;
            for (JsonElement e : shop) {
                if (StandInServer.text(e.getAsJsonObject().get("id")).equals(StandInServer.str(p, "productId"))) {
                    product = e.getAsJsonObject();
                }
            }
            if (product == null) return StandInServer.fail(StandInServer.FAILED, "商品不存在");
            int value = product.get("value").getAsInt();
            if (Integer.parseInt(user.get("userPoint").getAsString()) < value) {
                return StandInServer.fail(StandInServer.FAILED, "积分不足，兑换需要" + value + "积分");
            }
            addPoints(user, "兑换" + product.get("productName").getAsString(), -value);
            return StandInServer.ok("兑换成功", null);
        }));

        // type "1": the points ledger, newest first.
        s.route("coffeeservice/user/getUserExtendInfo", s.signedIn((p, user) -> {
            if (!StandInServer.str(p, "type").equals("1")) return StandInServer.fail(StandInServer.FAILED, "不支持的明细类型");
            JsonArray ledger = ledger(user), content = new JsonArray();
            for (int i = ledger.size() - 1; i >= 0; i--) content.add(ledger.get(i).deepCopy());
            return StandInServer.ok("获取成功", content);
        }));
    }

    /** Gives the user a new unused coupon made as the template (an exchange code, a rule to claim) says, valid from today for its validDays. */
    static void addCoupon(StandInServer s, JsonObject user, JsonObject from) {
        JsonArray coupons = s.seed.getAsJsonArray("coupons");
        JsonObject c = new JsonObject();
        c.addProperty("couponId", "C" + (1001 + coupons.size()));
        c.add("owner", user.get("mobile"));
        c.addProperty("status", "0");
        for (String k : new String[] {"couponName", "priceType", "couponPrice"}) c.add(k, from.get(k));
        c.addProperty("couponBeginTime", LocalDate.now().toString());
        c.addProperty("couponEndTime", LocalDate.now().plusDays(from.get("validDays").getAsLong()).toString());
        for (String k : new String[] {"couponMachineId", "machineName", "couponProductId", "productName"}) {
            c.add(k, from.get(k));
        }
        coupons.add(c);
    }

    private static JsonArray ledger(JsonObject user) {
        if (!user.has("ledger")) user.add("ledger", new JsonArray());
        return user.getAsJsonArray("ledger");
    }

    /** Adds value (negative when spent) to the user's points and writes its ledger line. */
    static void addPoints(JsonObject user, String title, int value) {
        user.addProperty("userPoint", String.valueOf(Integer.parseInt(user.get("userPoint").getAsString()) + value));
        JsonObject line = new JsonObject();
        line.addProperty("createTime", StandInServer.now());
        line.addProperty("title", title);
        line.addProperty("value", value);
        ledger(user).add(line);
    }
}
