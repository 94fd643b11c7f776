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
        v.add("user_avatar", user.has("user_avatar") ? user.get("user_avatar") : coach.get("user_avatar"));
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
