/*
 * Scans the server's users list for the record whose user_id equals userId and returns that
 * record's wallet as a string, or null when no record matches.
 */
package com.syderix.sportunion;

import com.google.gson.JsonElement;
import com.syderix.sportunion.stub.BackendServer;

/** Test helper: reads a user's wallet off the stand-in, as its admin would. */
final class PayActionsView {

    static String wallet(BackendServer server, String userId) {
        for (JsonElement e : server.list("users")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                return e.getAsJsonObject().get("wallet").getAsString();
            }
        }
        return null;
    }

    private PayActionsView() {
    }
}
