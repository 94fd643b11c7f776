/* Stand-in backend: coaches and challenges to them. */
package com.syderix.sportunion.stub;

import com.google.gson.JsonObject;

class CoachActions {

    /** The unpaid order of a coach challenge. */
    static JsonObject challengeOrder(BackendServer s, String ucwId, JsonObject user) {
        throw new BackendServer.Fail(15, "订单不存在");
    }
}
