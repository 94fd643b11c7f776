/* Stand-in backend: the actions the app calls, over the state that BackendServer keeps. */
package com.syderix.sportunion.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Actions {

    static void register(final BackendServer s) {
        // 登录：检查密码，返回用户与新的 session_id
        s.on("LoginAction_doLogin", req -> {
            String name = req.need("user_name");
            JsonObject user = findUser(s, name);
            if (user == null || !user.get("user_password").getAsString().equals(req.get("user_password"))) {
                throw new BackendServer.Fail(2, "用户名或密码错误");
            }
            JsonObject reply = user.deepCopy();
            reply.remove("user_password");
            reply.addProperty("session_id", s.newSession(user));
            return reply;
        });
        s.on("SportcategoryAction_getSportCategory", req -> s.list("sportCategories"));
    }

    static JsonObject findUser(BackendServer s, String name) {
        for (JsonElement e : s.list("users")) {
            if (e.getAsJsonObject().get("user_name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
