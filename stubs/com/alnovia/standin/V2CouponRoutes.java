/*
 * V2CouponRoutes: the stand-in server's routes for the older version's coupons on the v2/* host:
 * the user's coupons (unused, used), the coupons to claim and the claim.
 * Part of StandInServer (see there): a stand-in for a server that can't be had. The user's coupons
 * are the program's (seed "coupons", owner = mobile); the coupons to claim are the rules in
 * oldcoupons.json beside seed.json. A claim adds the rule's coupon to seed "coupons" for the user,
 * once per rule (the user's "claimedRules"), so the program lists it too. Replies carry the older
 * tree's field names: coupon_price in fen for cash, for a discount the percent taken off.
 */
package com.alnovia.standin;

import static com.alnovia.standin.StandInServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;

final class V2CouponRoutes {
    private V2CouponRoutes() {}

    static void install(StandInServer s) {
        JsonObject data = s.readJson("oldcoupons.json");
        JsonArray rules = data.getAsJsonArray("rules");
        JsonObject useTimes = data.getAsJsonObject("useTimes");  // when the seed's used coupons were used

        // state 0: the user's unused coupons; 1: the used ones, with the time of the order that used each.
        s.route("v2/coupon/query", p -> {
            JsonObject user = V2Routes.user(s, p);
            if (user == null) return V2Routes.result(V2Routes.EXPIRED, "登录已过期，请重新登录");
            String state = str(p, "state");
            if (!state.equals("0") && !state.equals("1")) return V2Routes.result(V2Routes.FAILED, "状态无效");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!StandInServer.owns(user, c) || !c.get("status").getAsString().equals(state)) continue;
                JsonObject o = coupon(c);
                o.add("coupon_begin_time", c.get("couponBeginTime"));
                o.add("coupon_end_time", c.get("couponEndTime"));
                if (state.equals("1")) o.add("use_time", useTime(s, c, useTimes));
                list.add(o);
            }
            return reply(list);
        });

        // The rules the user has not claimed yet; a claimed coupon is valid from today for validDays.
        s.route("v2/coupon/get/query", p -> {
            JsonObject user = V2Routes.user(s, p);
            if (user == null) return V2Routes.result(V2Routes.EXPIRED, "登录已过期，请重新登录");
            JsonArray list = new JsonArray();
            for (JsonElement e : rules) {
                JsonObject r = e.getAsJsonObject();
                if (claimed(user).contains(r.get("ruleId"))) continue;
                JsonObject o = coupon(r);
                o.add("coupon_rule_id", r.get("ruleId"));
                o.addProperty("coupon_end_time", LocalDate.now().plusDays(r.get("validDays").getAsLong()).toString());
                list.add(o);
            }
            return reply(list);
        });

        s.route("v2/coupon/get/submit", p -> {
            JsonObject user = V2Routes.user(s, p);
            if (user == null) return V2Routes.result(V2Routes.EXPIRED, "登录已过期，请重新登录");
            JsonObject rule = null;
            for (JsonElement e : rules) {
                if (StandInServer.text(e.getAsJsonObject().get("ruleId")).equals(str(p, "coupon_rule_id"))) rule = e.getAsJsonObject();
            }
            if (rule == null) return V2Routes.result(V2Routes.FAILED, "优惠券不存在");
            if (claimed(user).contains(rule.get("ruleId"))) return V2Routes.result(V2Routes.FAILED, "您已领取过该优惠券");
            claimed(user).add(rule.get("ruleId"));
            CouponRoutes.addCoupon(s, user, rule);
            return V2Routes.result(V2Routes.OK, "领取成功");
        });
    }

    private static JsonArray claimed(JsonObject user) {
        if (!user.has("claimedRules")) user.add("claimedRules", new JsonArray());
        return user.getAsJsonArray("claimedRules");
    }

    /** A coupon or a rule (the program's field names) as the older tree lists it: type, price, name, what it is for. */
    static JsonObject coupon(JsonObject c) {
        JsonObject o = new JsonObject();
        float price = c.get("couponPrice").getAsFloat();
        o.add("price_type", c.get("priceType"));
        o.addProperty("coupon_price", c.get("priceType").getAsInt() == 2 ? Math.round(100 - price) : Math.round(price * 100));
        o.add("rule_name", c.get("couponName"));
        String product = c.get("productName").getAsString(), machine = c.get("machineName").getAsString();
        o.addProperty("rule_desc", !product.isEmpty() ? "限" + product + "使用" : !machine.isEmpty() ? "限" + machine + "使用" : "全场饮品通用");
        return o;
    }

    /** When the coupon was used: the creation time of the user's order that used it, else the seed's record of it. */
    private static JsonElement useTime(StandInServer s, JsonObject c, JsonObject useTimes) {
        for (JsonElement e : s.seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("couponId").getAsString().equals(c.get("couponId").getAsString())) return o.get("createTime");
        }
        return useTimes.get(c.get("couponId").getAsString());
    }

    private static JsonObject reply(JsonArray list) {
        JsonObject o = V2Routes.result(V2Routes.OK, "查询成功");
        o.add("coupon_list", list);
        return o;
    }
}
