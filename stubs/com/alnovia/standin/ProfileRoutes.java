/*
 * ProfileRoutes: the stand-in server's routes for the profile: user/upateUserInfo and user/UploadAvatar.
 * Part of StandInServer (see there): a stand-in for a server that can't be had.
 */
package com.alnovia.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ProfileRoutes {
    /** The app's upload: "data:image/<extension>;base64,<bytes>". */
    private static final Pattern DATA_URI = Pattern.compile("data:image/(\\w+);base64,(.*)", Pattern.DOTALL);

    private ProfileRoutes() {}

    static void install(StandInServer s) {
        s.route("coffeeservice/user/upateUserInfo", s.signedIn(ProfileRoutes::updateUserInfo));
        s.route("coffeeservice/user/UploadAvatar", s.signedIn((p, user) -> uploadAvatar(s, p, user)));
    }

    /** Stores nickName, gender and birthday; answers the user's info as getUserInfo does. */
    private static JsonObject updateUserInfo(Map<String, String> p, JsonObject user) {
        user.addProperty("nickName", StandInServer.str(p, "nickName"));
        user.addProperty("gender", Integer.parseInt(StandInServer.str(p, "gender")));
        user.addProperty("birthday", StandInServer.str(p, "birthday"));
        return StandInServer.ok("保存成功", StandInServer.userInfo(user));
    }

    /** Keeps the decoded image under upload/ and makes its http URL the user's avatar. */
    private static JsonObject uploadAvatar(StandInServer s, Map<String, String> p, JsonObject user) {
        Matcher m = DATA_URI.matcher(StandInServer.str(p, "fileBase64"));
        byte[] bytes = null;
        if (m.matches()) {
            try { bytes = Base64.getMimeDecoder().decode(m.group(2)); }
            catch (IllegalArgumentException e) { /* not Base64: answered below */ }
        }
        if (bytes == null || bytes.length == 0) return StandInServer.fail(StandInServer.FAILED, "图片格式不正确");
        return StandInServer.ok("上传成功", new JsonPrimitive(keepAvatar(s, user, bytes, m.group(1))));
    }

    /** Keeps the image under upload/ (with this extension) and makes its http URL the user's avatar; returns the URL. */
    static String keepAvatar(StandInServer s, JsonObject user, byte[] bytes, String extension) {
        String path = "upload/" + UUID.randomUUID() + "." + extension;
        s.putFile(path, bytes);
        String url = "http://img.example/" + path;
        user.addProperty("userAvatar", url);
        return url;
    }
}
