/*
 * ServiceRoutes: the stand-in server's routes for invite, help texts, feedback and the version check.
 * Part of StandInServer (see there): a stand-in for a server that can't be had. Its texts and the
 * newest version with its download address (and the oldest version that may stay, min_version) are
 * in service.json beside seed.json; the download itself is a file under www/.
 */
package com.alnovia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;

final class ServiceRoutes {
    private ServiceRoutes() {}

    static void install(StandInServer s) {
        JsonObject data = s.readJson("service.json");
        s.route("coffeeservice/user/invite", s.signedIn((p, user) -> StandInServer.ok("获取成功", data.get("invite"))));
        s.route("coffeeservice/user/customerServiceInfo", s.signedIn((p, user) -> StandInServer.ok("获取成功", data.get("help").deepCopy())));
        s.route("coffeeservice/feedback/submitFeedBack", s.signedIn((p, user) -> submitFeedBack(s, p, user)));
        s.route("v2/cfg/init", p -> init(data, p));
    }

    /** Keeps the feedback with the user: code "1" is about one of the user's orders, "2" is general. */
    private static JsonObject submitFeedBack(StandInServer s, Map<String, String> p, JsonObject user) {
        String code = StandInServer.str(p, "feedBackCode"), text = StandInServer.str(p, "feedBackDes");
        String orderId = StandInServer.str(p, "orderId");
        if (!code.equals("1") && !code.equals("2")) return StandInServer.fail(StandInServer.FAILED, "反馈类型无效");
        if (text.isEmpty()) return StandInServer.fail(StandInServer.FAILED, "请填写反馈内容");
        if (code.equals("1") && !ownsOrder(s, user, orderId)) return StandInServer.fail(StandInServer.FAILED, "订单不存在");
        if (!user.has("feedbacks")) user.add("feedbacks", new JsonArray());
        JsonObject f = new JsonObject();
        f.addProperty("feedBackCode", code);
        f.addProperty("feedBackDes", p.get("feedBackDes"));
        f.addProperty("orderId", orderId);
        f.addProperty("clientType", StandInServer.str(p, "clientType"));
        f.addProperty("createTime", StandInServer.now());
        user.getAsJsonArray("feedbacks").add(f);
        return StandInServer.ok("感谢您的反馈", null);
    }

    /** Whether the user has an order with this orderId, or an order with a line (a cup) of that orderId. */
    private static boolean ownsOrder(StandInServer s, JsonObject user, String orderId) {
        JsonObject[] line = OrderRoutes.line(s, orderId);
        return OrderRoutes.order(s, user, line == null ? orderId : line[0].get("orderId").getAsString()) != null;
    }

    /** The app's configuration (v2 reply): the newest version and where to download it. client_sid may be empty (no phone permission). */
    private static JsonObject init(JsonObject data, Map<String, String> p) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"operator_id", "timestamp", "client_type"}) {
            if (StandInServer.str(p, k).isEmpty()) {
                o.addProperty("result_code", 1);
                o.addProperty("result_msg", "缺少参数: " + k);
                return o;
            }
        }
        o.addProperty("result_code", 0);
        o.addProperty("result_msg", "成功");
        o.add("update_version", data.getAsJsonObject("version").get("update_version"));
        o.add("update_url", data.getAsJsonObject("version").get("update_url"));
        // The older version's client_version gets update_flag: 2 (forced) below min_version, 1 below update_version, else 0.
        String client = StandInServer.str(p, "client_version");
        o.addProperty("update_flag", older(client, data.getAsJsonObject("version").get("min_version").getAsString()) ? 2
                : older(client, data.getAsJsonObject("version").get("update_version").getAsString()) ? 1 : 0);
        return o;
    }

    /** Whether dotted version a comes before b, part by part as numbers ("1.9" before "1.10"); a part that is no number counts as 0. */
    private static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d < 0;
        }
        return false;
    }

    private static int part(String[] parts, int i) {
        try { return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0; }
        catch (NumberFormatException e) { return 0; }
    }
}
