/* Stand-in backend: the actions the app calls, over the state that BackendServer keeps. */
package com.syderix.sportunion.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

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

        // 验证码：生成一个码发给手机（打印在日志里），返回对应的 secret
        final Map<String, String[]> secrets = new HashMap<String, String[]>();
        s.on("VCodeAction_send", req -> {
            String phone = req.need("phone");
            String code = String.format("%06d", new Random().nextInt(1000000));
            String secret = UUID.randomUUID().toString();
            secrets.put(secret, new String[]{phone, code});
            s.codes.put(phone, code);
            System.out.println("[stub] 验证码 " + phone + ": " + code);
            JsonObject reply = new JsonObject();
            reply.addProperty("secret", secret);
            return reply;
        });
        // 注册：验证码须与 secret 对上，手机号未注册过
        s.on("UserinfoAction_insert", req -> {
            String name = req.need("user_name");
            String[] sent = secrets.get(req.get("secret"));
            if (sent == null || !sent[0].equals(name) || !sent[1].equals(req.get("vcode"))) {
                throw new BackendServer.Fail(3, "验证码不正确");
            }
            if (findUser(s, name) != null) {
                throw new BackendServer.Fail(4, "该手机号已注册");
            }
            secrets.remove(req.get("secret"));
            JsonObject user = new JsonObject();
            user.addProperty("user_id", freeUserId(s));
            user.addProperty("user_name", name);
            user.addProperty("user_password", req.need("user_password"));
            user.addProperty("user_nickname", name);
            user.addProperty("user_Mobilephone", name);
            user.addProperty("user_age", 0);
            user.addProperty("wallet", "0.00");
            user.addProperty("point", "0");
            for (String key : new String[]{"device_id", "interests", "interestsName"}) {
                user.addProperty(key, req.get(key) == null ? "" : req.get(key));
            }
            s.list("users").add(user);
            JsonObject reply = new JsonObject();
            reply.addProperty("user_id", user.get("user_id").getAsString());
            return reply;
        });
        // 修改密码：原密码须正确
        s.on("UserinfoAction_changePassword", req -> {
            JsonObject user = findUser(s, req.need("user_name"));
            if (user == null || !user.get("user_password").getAsString().equals(req.get("user_password"))) {
                throw new BackendServer.Fail(2, "原密码不正确");
            }
            user.addProperty("user_password", req.need("new_password"));
            JsonObject reply = new JsonObject();
            reply.addProperty("user_id", user.get("user_id").getAsString());
            return reply;
        });
    }

    /** The next user id that no user or coach holds. */
    static String freeUserId(BackendServer s) {
        int id = s.list("users").size() + 1;
        while (held(s, "users", id) || held(s, "coaches", id)) {
            id++;
        }
        return String.valueOf(id);
    }

    static boolean held(BackendServer s, String list, int id) {
        for (JsonElement e : s.list(list)) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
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
