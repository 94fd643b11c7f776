/* Stand-in backend: coaches and the challenges users send them. */
package com.syderix.sportunion.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

class CoachActions {

    static void register(final BackendServer s) {
        // 我发起的教练约战
        s.on("UserCoachWarAction_getUserCoachWarsbyuserID", req -> {
            String uid = req.user().get("user_id").getAsString();
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.list("coachWars")) {
                if (e.getAsJsonObject().get("user_id").getAsString().equals(uid)) {
                    mine.add(view(s, e.getAsJsonObject()));
                }
            }
            return StadiumActions.page(mine, req.getInt("page", 1));
        });
        s.on("UserCoachWarAction_getUserCoachWarbyucwId", req -> {
            req.user();
            return view(s, war(s, req.need("ucw_id")));
        });
        // 教练列表：按项目、性别、价格区间与区域（"-1" 或 "0" 为不限）
        s.on("CoachAction_getCoachbySportIdAndCoachGender", req -> {
            double low = StadiumActions.parse(req.get("pricest")), high = StadiumActions.parse(req.get("pricend"));
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("coaches")) {
                JsonObject c = e.getAsJsonObject();
                double cost = c.get("coach_cost").getAsDouble();
                if (any(req.get("sport_id"), "-1", c.get("sport_id").getAsString()) && any(req.get("coach_gender"), "-1", c.get("coach_gender").getAsString())
                        && any(req.get("area_id"), "0", c.get("area_id").getAsString()) && cost >= low && (high <= 0 || cost <= high)) {
                    found.add(c);
                }
            }
            return StadiumActions.page(found, req.getInt("page", 1));
        });
        s.on("CoachAction_getCoachbyUserID", req -> BattleActions.find(s, "coaches", "user_id", req.need("user_id")));
        // 约战教练：当前用户向该教练发起
        s.on("UserCoachWarAction_insert", req -> {
            JsonObject user = req.user();
            JsonObject coach = BattleActions.find(s, "coaches", "user_id", req.need("user_id"));
            JsonObject war = new JsonObject();
            war.addProperty("ucw_id", "w" + (s.list("coachWars").size() + 1));
            war.addProperty("coach_id", coach.get("coach_id").getAsString());
            war.addProperty("user_id", user.get("user_id").getAsString());
            war.addProperty("ucw_createTime", System.currentTimeMillis());
            war.addProperty("challenge_submit_time", System.currentTimeMillis());
            war.addProperty("war_time", req.getInt("war_time", 1));
            war.addProperty("ucw_should_payment", req.get("ucw_should_payment"));
            for (String key : new String[]{"ucw_note", "ucw_tel", "ucw_qq", "ucw_wx"}) {
                war.addProperty(key, req.get(key) == null ? "" : req.get(key));
            }
            war.addProperty("ucw_accept_state", 0);
            war.addProperty("ucw_state", 0);
            s.list("coachWars").add(war);
            return war;
        });
        // 教练收到的约战
        s.on("UserCoachWarAction_getUserCoachWarsbyucwEndacceptUserid", req -> {
            String uid = req.user().get("user_id").getAsString();
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("coachWars")) {
                JsonObject war = e.getAsJsonObject();
                if (coach(s, war.get("coach_id").getAsString()).get("user_id").getAsString().equals(uid)) {
                    JsonObject v = view(s, war);
                    v.add("challenge_user_avatar", v.get("user_avatar"));
                    if (!v.has("challenge_submit_time")) {
                        v.add("challenge_submit_time", war.get("ucw_createTime"));
                    }
                    found.add(v);
                }
            }
            return StadiumActions.page(found, req.getInt("page", 1));
        });
        // 教练收入：当前用户作为教练接受过的约战（已接受 1、已付款 2），约战者、时长与所得
        s.on("UserCoachWarAction_getCoachEarnbyuserID", req -> {
            String uid = req.user().get("user_id").getAsString();
            JsonArray earnings = new JsonArray();
            for (JsonElement e : s.list("coachWars")) {
                JsonObject war = e.getAsJsonObject();
                JsonObject coach = coach(s, war.get("coach_id").getAsString());
                int state = war.get("ucw_accept_state").getAsInt();
                if (coach.get("user_id").getAsString().equals(uid) && (state == 1 || state == 2)) {
                    JsonObject row = new JsonObject();
                    row.add("coach_id", coach.get("coach_id"));
                    row.add("coach_name", coach.get("coach_name"));
                    row.addProperty("note", PayActions.user(s, war.get("user_id").getAsString()).get("user_nickname").getAsString()
                            + " 约战" + war.get("war_time").getAsInt() + "小时");
                    row.addProperty("coach_cost", coach.get("coach_cost").getAsBigDecimal().multiply(war.get("war_time").getAsBigDecimal()));
                    earnings.add(row);
                }
            }
            return earnings;
        });
        // 教练接受（1）或拒绝（0，记为 4）
        s.on("UserCoachWarAction_updateAcceptStatebyId", req -> {
            String uid = req.user().get("user_id").getAsString();
            JsonObject war = war(s, req.need("ucw_id"));
            if (!coach(s, war.get("coach_id").getAsString()).get("user_id").getAsString().equals(uid) || war.get("ucw_accept_state").getAsInt() != 0) {
                throw new BackendServer.Fail(27, "不能处理该约战");
            }
            war.addProperty("ucw_accept_state", "1".equals(req.get("accept")) ? 1 : 4);
            war.addProperty("ucw_state", war.get("ucw_accept_state").getAsInt());
            return war;
        });
    }

    static boolean any(String wanted, String all, String value) {
        return wanted == null || wanted.equals(all) || wanted.equals(value);
    }

    /** A request to become a coach (the form that ToBeCoachActivity sends). */
    static JsonObject apply(BackendServer s, BackendServer.Req req) {
        JsonObject application = new JsonObject();
        for (java.util.Map.Entry<String, String> p : req.params.entrySet()) {
            application.addProperty(p.getKey(), p.getValue());
        }
        s.list("coachApplications").add(application);
        return application;
    }

    static JsonObject war(BackendServer s, String ucwId) {
        for (JsonElement e : s.list("coachWars")) {
            if (e.getAsJsonObject().get("ucw_id").getAsString().equals(ucwId)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Fail(18, "约战不存在");
    }

    static JsonObject coach(BackendServer s, String coachId) {
        for (JsonElement e : s.list("coaches")) {
            if (e.getAsJsonObject().get("coach_id").getAsString().equals(coachId)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Fail(19, "教练不存在");
    }

    /** A challenge with the names, pictures and contacts of both sides. */
    static JsonObject view(BackendServer s, JsonObject war) {
        JsonObject v = war.deepCopy();
        JsonObject coach = coach(s, war.get("coach_id").getAsString());
        JsonObject user = PayActions.user(s, war.get("user_id").getAsString());
        v.addProperty("coach_name", coach.get("coach_name").getAsString());
        v.add("coach_avatar", coach.get("user_avatar"));
        v.add("coach_phone", coach.get("coach_tel"));
        v.add("coach_qq", coach.get("coach_qq"));
        v.add("coach_wx", coach.get("coach_wx"));
        v.add("coach_war_salary", coach.get("coach_cost"));
        v.add("user_nickname", user.get("user_nickname"));
        v.add("user_avatar", user.get("user_avatar"));
        return v;
    }

    /** The unpaid order of an accepted coach challenge: the coach's fee for its hours. */
    static JsonObject challengeOrder(BackendServer s, String ucwId, JsonObject user) {
        JsonObject war = war(s, ucwId);
        if (war.get("ucw_accept_state").getAsInt() != 1 || !war.get("user_id").getAsString().equals(user.get("user_id").getAsString())) {
            throw new BackendServer.Fail(20, "该约战不能付款");
        }
        BigDecimal total = coach(s, war.get("coach_id").getAsString()).get("coach_cost").getAsBigDecimal()
                .multiply(war.get("war_time").getAsBigDecimal());
        JsonObject order = PayActions.newOrder(s, user, null, total, new JsonArray());
        order.addProperty("order_code", "{\"ucw_id\":\"" + ucwId + "\"}");
        war.addProperty("ucw_accept_state", 2);
        return order;
    }
}
