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
