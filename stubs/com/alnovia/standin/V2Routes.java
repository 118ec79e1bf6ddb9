/*
 * V2Routes: the stand-in server's routes for the older version's v2/* host (result_code / result_msg replies).
 * Part of StandInServer (see there): a stand-in for a server that can't be had. Its accounts are the
 * program's users (s.users, keyed by mobile; the password in "passWord"); user_id is the mobile and
 * user_token a token in s.tokens. SMS codes are printed as an SMS gateway would send them, one
 * unused code per mobile and purpose (register or reset). The menu is the seed's shared products.
 */
package com.alnovia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class V2Routes {
    static final int OK = 0, FAILED = 1, EXPIRED = 2;
    private final StandInServer s;
    private final Map<String, String> codes = new HashMap<>();  // "register:<mobile>" / "reset:<mobile>" -> unused code

    private V2Routes(StandInServer s) { this.s = s; }

    static void install(StandInServer s) {
        V2Routes r = new V2Routes(s);
        s.route("v2/auth/register_sms", p -> r.sendCode("register", p));
        s.route("v2/auth/verify_register_sms", r::register);
        s.route("v2/auth/reset_pass_sms", p -> r.sendCode("reset", p));
        s.route("v2/auth/verify_reset_pass_sms", r::resetPassword);
        s.route("v2/auth/login", r::login);
        s.route("v2/auth/modify_pass", r::modifyPassword);
        s.route("v2/auth/query_user_info", p -> r.userInfo(p, false));
        s.route("v2/auth/update_user_info", p -> r.userInfo(p, true));
        s.route("v2/auth/upload/avatar", r::uploadAvatar);
        s.route("v2/product/page/query", r::products);
    }

    static JsonObject result(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result_code", code);
        o.addProperty("result_msg", msg);
        return o;
    }

    /** The program's reply as a v2 one: result_code 0 / 1 / 2 and result_msg, with the fields of an object content. */
    static JsonObject v2(JsonObject reply) {
        String code = reply.get("code").getAsString();
        JsonObject o = result(code.equals(StandInServer.OK) ? OK
                : code.equals(StandInServer.EXPIRED) ? EXPIRED : FAILED, reply.get("msg").getAsString());
        JsonElement c = reply.get("content");
        if (c != null && c.isJsonObject()) c.getAsJsonObject().entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /** One page (page_size, page_number from 1) of the rows under name, with page_count, as a program reply. */
    static JsonObject page(Map<String, String> p, String name, JsonArray rows) {
        double[] n = numbers(p, "page_size", "page_number");
        if (n == null || n[0] < 1 || n[1] < 1) return StandInServer.fail(StandInServer.FAILED, "分页参数无效");
        int size = (int) n[0], number = (int) n[1];
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(rows.size(), number * size); i++) list.add(rows.get(i));
        JsonObject c = new JsonObject();
        c.addProperty("page_count", Math.max(1, (rows.size() + size - 1) / size));
        c.add(name, list);
        return StandInServer.ok("查询成功", c);
    }

    /** The numbers these parameters hold, or null when one holds none. */
    static double[] numbers(Map<String, String> p, String... keys) {
        double[] n = new double[keys.length];
        try {
            for (int i = 0; i < keys.length; i++) n[i] = Double.parseDouble(StandInServer.str(p, keys[i]));
        } catch (NumberFormatException e) {
            return null;
        }
        return n;
    }

    /** The user whose user_token this is, when user_id names the same user; else null. */
    static JsonObject user(StandInServer s, Map<String, String> p) {
        String mobile = s.tokens.get(StandInServer.str(p, "user_token"));
        return mobile != null && mobile.equals(StandInServer.str(p, "user_id")) ? s.users.get(mobile) : null;
    }

    /** A register code only for a new mobile, a reset code only for a known one. */
    private JsonObject sendCode(String purpose, Map<String, String> p) {
        String mobile = StandInServer.str(p, "mobile");
        if (!mobile.matches("\\d{11}")) return result(FAILED, "手机号格式不正确");
        boolean known = s.users.containsKey(mobile);
        if (purpose.equals("register") && known) return result(FAILED, "该手机号已注册");
        if (purpose.equals("reset") && !known) return result(FAILED, "该手机号未注册");
        codes.put(purpose + ":" + mobile, s.sendSms(mobile));
        return result(OK, "验证码已发送");
    }

    /** Checks and uses up the code, and the new password's length; null when both pass. */
    private JsonObject checkCode(String purpose, Map<String, String> p) {
        String key = purpose + ":" + StandInServer.str(p, "mobile");
        if (!codes.containsKey(key)) return result(FAILED, "请先获取验证码");
        if (!codes.get(key).equals(StandInServer.str(p, "verify_code"))) return result(FAILED, "验证码错误");
        if (StandInServer.str(p, "passwd").length() < 6) return result(FAILED, "密码不能少于6位");
        codes.remove(key);
        return null;
    }

    private JsonObject register(Map<String, String> p) {
        String mobile = StandInServer.str(p, "mobile");
        if (s.users.containsKey(mobile)) return result(FAILED, "该手机号已注册");
        JsonObject refused = checkCode("register", p);
        if (refused != null) return refused;
        s.newUser(mobile).addProperty("passWord", StandInServer.str(p, "passwd"));
        return result(OK, "注册成功");
    }

    private JsonObject resetPassword(Map<String, String> p) {
        JsonObject user = s.users.get(StandInServer.str(p, "mobile"));
        if (user == null) return result(FAILED, "该手机号未注册");
        JsonObject refused = checkCode("reset", p);
        if (refused != null) return refused;
        user.addProperty("passWord", StandInServer.str(p, "passwd"));
        return result(OK, "密码重置成功");
    }

    /** A new token for the user, as login and modify_pass answer it. */
    private JsonObject signedIn(JsonObject user, String msg) {
        String mobile = user.get("mobile").getAsString(), token = UUID.randomUUID().toString();
        s.tokens.put(token, mobile);
        JsonObject o = result(OK, msg);
        o.addProperty("user_id", mobile);
        o.addProperty("user_token", token);
        return o;
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject user = s.users.get(StandInServer.str(p, "mobile"));
        if (user == null) return result(FAILED, "用户不存在，请先注册");
        if (!user.has("passWord") || !user.get("passWord").getAsString().equals(StandInServer.str(p, "passwd"))) {
            return result(FAILED, "密码错误");
        }
        user.addProperty("lastLoginTime", StandInServer.now());
        return signedIn(user, "登录成功");
    }

    /** Checks the old password (passwd), sets new_passwd and answers a new token in place of the one sent. */
    private JsonObject modifyPassword(Map<String, String> p) {
        JsonObject user = user(s, p);
        if (user == null) return result(EXPIRED, "登录已过期，请重新登录");
        if (!user.has("passWord") || !user.get("passWord").getAsString().equals(StandInServer.str(p, "passwd"))) {
            return result(FAILED, "原密码错误");
        }
        String password = StandInServer.str(p, "new_passwd");
        if (password.length() < 6) return result(FAILED, "新密码不能少于6位");
        user.addProperty("passWord", password);
        s.tokens.remove(StandInServer.str(p, "user_token"));
        return signedIn(user, "密码修改成功");
    }

    /** The user's mobile, avatar and nick_name; with update, nick_name is set first. */
    private JsonObject userInfo(Map<String, String> p, boolean update) {
        JsonObject user = user(s, p);
        if (user == null) return result(EXPIRED, "登录已过期，请重新登录");
        if (update) {
            if (StandInServer.str(p, "nick_name").isEmpty()) return result(FAILED, "昵称不能为空");
            user.addProperty("nickName", StandInServer.str(p, "nick_name"));
        }
        JsonObject o = result(OK, update ? "修改成功" : "查询成功");
        o.add("mobile", user.get("mobile"));
        o.add("avatar", user.get("userAvatar"));
        o.add("nick_name", user.get("nickName"));
        return o;
    }

    /** Keeps the Base64 image (avatar) under upload/ and makes its http URL the user's avatar. */
    private JsonObject uploadAvatar(Map<String, String> p) {
        JsonObject user = user(s, p);
        if (user == null) return result(EXPIRED, "登录已过期，请重新登录");
        byte[] bytes;
        try { bytes = Base64.getMimeDecoder().decode(StandInServer.str(p, "avatar")); }
        catch (IllegalArgumentException e) { bytes = new byte[0]; }
        if (bytes.length < 2) return result(FAILED, "图片格式不正确");
        ProfileRoutes.keepAvatar(s, user, bytes, bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8 ? "jpg" : "png");
        JsonObject o = result(OK, "上传成功");
        o.add("avatar", user.get("userAvatar"));
        return o;
    }

    /**
     * A page (page_size, page_number from 1) of the products on sale, with or without a user:
     * product_type 0 hot, 1 cold; prices in fen; auto_coupon_price is what the sale price takes off.
     */
    private JsonObject products(Map<String, String> p) {
        JsonArray onSale = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("products")) {
            JsonObject prod = e.getAsJsonObject();
            if (prod.get("status").getAsInt() != 1) continue;
            JsonObject o = new JsonObject();
            o.add("product_id", prod.get("productId"));
            o.add("product_type", prod.get("hotOrIce"));
            o.add("product_name", prod.get("productName"));
            o.add("product_img", prod.get("appProductImg"));
            o.add("price", prod.get("price"));
            o.add("sales_price", prod.get("salesPrice"));
            o.addProperty("auto_coupon_price", prod.get("price").getAsInt() - prod.get("salesPrice").getAsInt());
            onSale.add(o);
        }
        return v2(page(p, "product_list", onSale));
    }
}
