/* Stand-in backend: teams, their members and applications. */
package com.syderix.sportunion.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class TeamActions {

    static void register(final BackendServer s) {
        s.on("TeamAction_getTeamall", req -> {
            String sport = req.get("sport_id");
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("teams")) {
                JsonObject team = e.getAsJsonObject();
                if (sport == null || sport.equals("-1") || team.get("sport_id").getAsString().equals(sport)) {
                    found.add(summary(team));
                }
            }
            return req.get("page") == null ? found : StadiumActions.page(found, req.getInt("page", 1));
        });
        // 战队详情：成员，以及当前用户在队中的状态（0 申请中、1 已加入、2 未加入）与角色（2 队长、1 队员、-1 无）
        s.on("TeamAction_getTeambyteamID", req -> {
            JsonObject team = team(s, req.need("team_id"));
            JsonObject v = summary(team);
            JsonArray members = new JsonArray();
            for (JsonElement e : team.getAsJsonArray("members")) {
                if (e.getAsJsonObject().get("state").getAsInt() == 1) {
                    members.add(member(s, e.getAsJsonObject()));
                }
            }
            v.add("member", members);
            JsonObject sessionUser = s.sessions.get(String.valueOf(req.get("session_id")));
            JsonObject mine = sessionUser == null ? null : membership(team, sessionUser.get("user_id").getAsString());
            v.addProperty("user_state", mine == null ? 2 : mine.get("state").getAsInt());
            v.addProperty("user_role", mine == null || mine.get("state").getAsInt() != 1 ? -1 : mine.get("role").getAsInt());
            return v;
        });
        // 申请加入：状态为申请中
        s.on("TeamAction_insertTeamUser", req -> {
            String uid = req.user().get("user_id").getAsString();
            JsonObject team = team(s, req.need("team_id"));
            if (membership(team, uid) != null) {
                throw new BackendServer.Fail(23, "已申请或已加入");
            }
            JsonObject m = new JsonObject();
            m.addProperty("user_id", uid);
            m.addProperty("role", 1);
            m.addProperty("state", 0);
            team.getAsJsonArray("members").add(m);
            return m;
        });
        // 创建战队：创建人为队长；带 team_avatar 文件时有头像
        s.on("uploadTeamAction_insertTeam", req -> {
            String uid = req.user().get("user_id").getAsString();
            JsonObject team = new JsonObject();
            String id = "team" + (s.list("teams").size() + 1);
            team.addProperty("team_id", id);
            team.addProperty("team_name", req.need("team_name"));
            team.addProperty("team_personnel_max", req.get("team_personnel_max"));
            team.addProperty("sport_id", req.getInt("sport_id", 0));
            team.addProperty("team_note", req.get("team_note"));
            team.addProperty("createTime", StadiumActions.format("yyyy-MM-dd", new java.util.Date()));
            team.addProperty("team_war_count", 0);
            team.addProperty("team_war_win_count", 0);
            if (req.keep("team_avatar", "/img/" + id + "_avatar.png")) {
                team.addProperty("team_avatar", "/img/" + id + "_avatar.png");
            }
            JsonArray members = new JsonArray();
            JsonObject leader = new JsonObject();
            leader.addProperty("user_id", uid);
            leader.addProperty("role", 2);
            leader.addProperty("state", 1);
            members.add(leader);
            team.add("members", members);
            s.list("teams").add(team);
            return summary(team);
        });
        // 我的战队：按运动与角色
        s.on("TeamAction_getTeambyUserIdandSportID", req -> {
            String uid = req.user().get("user_id").getAsString();
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("teams")) {
                JsonObject team = e.getAsJsonObject();
                JsonObject mine = membership(team, uid);
                boolean sport = "-1".equals(req.get("sport_id")) || team.get("sport_id").getAsString().equals(req.get("sport_id"));
                if (sport && mine != null && mine.get("state").getAsInt() == 1 && mine.get("role").getAsString().equals(req.get("user_role"))) {
                    found.add(summary(team));
                }
            }
            return StadiumActions.page(found, req.getInt("page", 1));
        });
        s.on("TeamAction_delTeamUserByteamIdAndUserId", req -> {
            JsonObject team = ledTeam(s, req);
            JsonObject target = membership(team, req.need("target_user_id"));
            if (target == null || target.get("role").getAsInt() == 2) {
                throw new BackendServer.Fail(24, "不能移除该成员");
            }
            team.getAsJsonArray("members").remove(target);
            return target;
        });
        s.on("TeamAction_getTeamusersbystate", req -> {
            JsonObject team = ledTeam(s, req);
            JsonArray found = new JsonArray();
            for (JsonElement e : team.getAsJsonArray("members")) {
                if (e.getAsJsonObject().get("state").getAsString().equals(req.get("user_state"))) {
                    found.add(member(s, e.getAsJsonObject()));
                }
            }
            return StadiumActions.page(found, req.getInt("page", 1));
        });
        // 处理申请：1 同意（成为队员），4 拒绝（删除申请）
        s.on("TeamAction_updateByteamIdAndUserId", req -> {
            JsonObject team = ledTeam(s, req);
            JsonObject applicant = membership(team, req.need("user_id"));
            if (applicant == null || applicant.get("state").getAsInt() != 0) {
                throw new BackendServer.Fail(25, "没有该申请");
            }
            if ("1".equals(req.get("result"))) {
                applicant.addProperty("state", 1);
            } else {
                team.getAsJsonArray("members").remove(applicant);
            }
            return applicant;
        });
    }

    static JsonObject team(BackendServer s, String id) {
        return BattleActions.find(s, "teams", "team_id", id);
    }

    static JsonObject membership(JsonObject team, String uid) {
        for (JsonElement e : team.getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The team of team_id, when the session's user leads it. */
    static JsonObject ledTeam(BackendServer s, BackendServer.Req req) {
        String uid = req.user().get("user_id").getAsString();
        JsonObject team = team(s, req.need("team_id"));
        JsonObject mine = membership(team, uid);
        if (mine == null || mine.get("role").getAsInt() != 2) {
            throw new BackendServer.Fail(26, "只有队长可以操作");
        }
        return team;
    }

    static JsonObject member(BackendServer s, JsonObject membership) {
        JsonObject user = PayActions.user(s, membership.get("user_id").getAsString());
        JsonObject m = new JsonObject();
        m.add("user_id", user.get("user_id"));
        m.add("user_nickname", user.get("user_nickname"));
        m.add("user_avatar", user.get("user_avatar"));
        return m;
    }

    /** A team with its member count, without its member list. */
    static JsonObject summary(JsonObject team) {
        JsonObject o = team.deepCopy();
        o.remove("members");
        int count = 0;
        for (JsonElement m : team.getAsJsonArray("members")) {
            count += m.getAsJsonObject().get("state").getAsInt() == 1 ? 1 : 0;
        }
        o.addProperty("team_personnel_number", String.valueOf(count));
        return o;
    }
}
