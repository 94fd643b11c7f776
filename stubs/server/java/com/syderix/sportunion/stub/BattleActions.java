/* Stand-in backend: matches, trainings and duels. */
package com.syderix.sportunion.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;

class BattleActions {

    static void register(final BackendServer s) {
        s.on("GameEventAction_getGameEventall", req -> StadiumActions.page(s.list("gameEvents"), req.getInt("page", 1)));
        s.on("GameEventAction_getGameEventbyGameId", req -> find(s, "gameEvents", "game_id", req.need("game_id")));
        s.on("TrainingAction_getTrainingall", req -> StadiumActions.page(s.list("trainings"), req.getInt("page", 1)));
        s.on("TrainingAction_getTrainingbyTrainingId", req -> {
            JsonObject t = find(s, "trainings", "training_id", req.need("training_id")).deepCopy();
            JsonObject coach = CoachActions.coach(s, t.get("coach_id").getAsString());
            t.add("coach_name", coach.get("coach_name"));
            t.addProperty("coach_age", coach.get("coach_age").getAsInt());
            t.add("coach_gender", coach.get("coach_gender"));
            t.add("personal_Introduction", coach.get("teaching_information"));
            return t;
        });
        s.on("ReservationWarAction_getReservationWarall", req -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : s.list("duels")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.add("user_avatar", PayActions.user(s, row.get("user_id").getAsString()).get("user_avatar"));
                all.add(row);
            }
            return StadiumActions.page(all, req.getInt("page", 1));
        });
        // 约战详情：发起人，及应战人（若已应战）
        s.on("ReservationWarAction_getReservationWarbyWidanduid", req -> {
            JsonObject duel = find(s, "duels", "war_id", req.need("war_id"));
            JsonObject v = duel.deepCopy();
            JsonObject host = PayActions.user(s, duel.get("user_id").getAsString());
            v.add("user_name", host.get("user_nickname"));
            v.add("user_avatar", host.get("user_avatar"));
            boolean accepted = !duel.get("accept_user_id").isJsonNull();
            v.addProperty("war_state", accepted);
            if (accepted) {
                JsonObject challenger = PayActions.user(s, duel.get("accept_user_id").getAsString());
                v.add("war_endaccept_username", challenger.get("user_nickname"));
                v.add("war_endaccept_user_avatar", challenger.get("user_avatar"));
            }
            return v;
        });
        // 应战：当前用户应下这场约战
        s.on("ReservationWarAction_insertWarUserorTeam", req -> {
            JsonObject user = req.user();
            JsonObject duel = find(s, "duels", "war_id", req.need("war_id"));
            if (!duel.get("accept_user_id").isJsonNull() || duel.get("user_id").getAsString().equals(user.get("user_id").getAsString())) {
                throw new BackendServer.Fail(21, "不能应战");
            }
            duel.addProperty("accept_user_id", user.get("user_id").getAsString());
            return duel;
        });
        // 发起约战：当前用户（或所选战队）的新约战，带所选的项目、类型、价格与时长
        s.on("ReservationWarAction_insertReservation", req -> {
            JsonObject user = req.user();
            JsonObject team = req.get("team_id") == null ? null : TeamActions.summary(TeamActions.team(s, req.get("team_id")));
            String sport = req.get("sport_id") == null ? "" : find(s, "sportCategories", "id", req.get("sport_id")).get("name").getAsString();
            JsonObject duel = new JsonObject();
            duel.addProperty("war_id", "d" + (s.list("duels").size() + 1));
            duel.addProperty("war_name", (team == null ? user.get("user_nickname") : team.get("team_name")).getAsString() + "的" + sport + "约战");
            duel.addProperty("user_id", user.get("user_id").getAsString());
            duel.addProperty("war_model", req.getInt("war_model", 0));
            duel.addProperty("war_personnel_number", team == null ? 1 : team.get("team_personnel_number").getAsInt());
            for (String key : new String[]{"sport_id", "team_id", "war_cost", "war_time"}) {
                duel.addProperty(key, req.get(key));
            }
            duel.addProperty("war_note", "");
            duel.addProperty("war_submit_time", StadiumActions.format("yyyy-MM-dd HH:mm", new Date()));
            duel.add("accept_user_id", null);
            s.list("duels").add(duel);
            return duel;
        });
    }

    static JsonObject find(BackendServer s, String list, String key, String value) {
        for (JsonElement e : s.list(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Fail(22, "没有找到");
    }
}
