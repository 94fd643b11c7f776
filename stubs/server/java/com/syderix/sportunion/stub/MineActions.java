/* Stand-in backend: the user's orders, refunds, comments, wallet and points history, profile and medals. */
package com.syderix.sportunion.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class MineActions {

    static void register(final BackendServer s) {
        s.on("getStadiumInfoByUserId", req -> {
            String uid = PayActions.user(s, req.need("userId")).get("user_id").getAsString();
            JsonArray booked = new JsonArray();
            for (JsonObject o : orders(s, uid)) {
                if (o.get("order_status").getAsInt() > 0 && o.has("stadium_id")) {
                    JsonObject b = new JsonObject();
                    b.addProperty("stadium_id", o.get("stadium_id").getAsString());
                    b.addProperty("sport_type", StadiumActions.stadium(s, o.get("stadium_id").getAsString())
                            .get("sport_type").getAsString().split(",")[0]);
                    booked.add(b);
                }
            }
            JsonArray types = new JsonArray();
            for (JsonElement c : s.list("sportCategories")) {
                String id = c.getAsJsonObject().get("id").getAsString();
                if (id.length() == 1) {
                    JsonObject t = new JsonObject();
                    t.addProperty("id", id);
                    t.addProperty("img", "/img/medal" + id + ".png");
                    t.addProperty("imggray", "/img/medal" + id + "_gray.png");
                    types.add(t);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("bookedStadiumIdList", booked);
            reply.add("sportTypeList", types);
            return reply;
        });
        // 我的订单：0 预约中、1 已支付、2 已完成（已付且时间已过）、3 退款中、4 已退款
        s.on("ReservationAction_getOrderbyUserIdAndOrderState", req -> {
            if (req.get("coach_name") != null) {
                // the become-a-coach form is posted to this address
                return CoachActions.apply(s, req);
            }
            String uid = req.user().get("user_id").getAsString();
            JsonArray found = new JsonArray();
            for (JsonObject o : orders(s, uid)) {
                if (String.valueOf(state(o)).equals(req.get("order_state"))) {
                    JsonObject row = o.deepCopy();
                    row.remove("subOrders");
                    row.addProperty("order_status", state(o));
                    found.add(row);
                }
            }
            return StadiumActions.page(found, req.getInt("page", 1));
        });
        // 子订单：订单已完成时，已付的子订单也是已完成
        s.on("ReservationAction_getOrderbyorder_number", req -> {
            JsonObject order = byId(s, req.need("main_id"));
            JsonArray subs = order.getAsJsonArray("subOrders").deepCopy();
            boolean finished = state(order) == 2;
            for (JsonElement e : subs) {
                if (finished && e.getAsJsonObject().get("order_status").getAsInt() == 1) {
                    e.getAsJsonObject().addProperty("order_status", 2);
                }
            }
            return subs;
        });
        // 退款：整单或单个子订单，已付的钱回到钱包；已完成的订单不能退款
        s.on("refundOrder", req -> {
            JsonObject user = PayActions.user(s, req.need("userId"));
            JsonObject order = byId(s, req.need("orderId"));
            int st = state(order);
            if (!order.get("user_id").getAsString().equals(user.get("user_id").getAsString()) || (st != 1 && st != 3)) {
                throw new BackendServer.Fail(17, "该订单不能退款");
            }
            BigDecimal refund = BigDecimal.ZERO;
            int left = 0;
            for (JsonElement e : order.getAsJsonArray("subOrders")) {
                JsonObject sub = e.getAsJsonObject();
                boolean chosen = req.get("subOrderId") == null || sub.get("id").getAsString().equals(req.get("subOrderId"));
                if (chosen && sub.get("order_status").getAsInt() == 1) {
                    sub.addProperty("order_status", 4);
                    refund = refund.add(sub.get("price").getAsBigDecimal());
                    PayActions.release(s, sub);
                }
                left += sub.get("order_status").getAsInt() == 1 ? 1 : 0;
            }
            if (req.get("subOrderId") == null && order.getAsJsonArray("subOrders").size() == 0) {
                refund = new BigDecimal(order.get("paid").getAsString());
            }
            if (refund.signum() == 0) {
                throw new BackendServer.Fail(17, "该订单不能退款");
            }
            order.addProperty("order_status", left == 0 ? 4 : 3);
            BigDecimal wallet = new BigDecimal(user.get("wallet").getAsString()).add(refund);
            user.addProperty("wallet", wallet.setScale(2).toPlainString());
            s.list("walletHistory").add(record(user, refund.toPlainString(), "退款 " + order.get("order_code").getAsString()));
            JsonObject reply = new JsonObject();
            reply.addProperty("refund", refund.toPlainString());
            return reply;
        });
        s.on("StadiumAction_getStadiumById", req -> {
            List<JsonObject> one = Collections.singletonList(StadiumActions.stadium(s, req.need("stadiumId")));
            return StadiumActions.summaries(one, null).get(0);
        });
        s.on("StadiumAction_addComment", req -> {
            JsonObject st = StadiumActions.stadium(s, req.need("destId"));
            JsonObject comment = new JsonObject();
            comment.addProperty("userName", req.need("user_name"));
            comment.addProperty("comment", req.need("comment"));
            comment.addProperty("scoreItems", req.get("scoreItems"));
            comment.addProperty("scoreItemsPoint", req.get("scoreItemsPoint"));
            comment.addProperty("createTime", StadiumActions.format("yyyy-MM-dd", new Date()));
            JsonArray comments = st.getAsJsonArray("comments");
            JsonArray newestFirst = new JsonArray();
            newestFirst.add(comment);
            newestFirst.addAll(comments);
            st.add("comments", newestFirst);
            return comment;
        });
        s.on("getWalletHistoryByUserId", req -> history(s, "walletHistory", req.need("userId")));
        s.on("getPointHistoryByUserId", req -> history(s, "pointHistory", req.need("userId")));
        // 修改个人信息（multipart，可带头像文件 user_avatar）
        s.on("updateUserInfo", req -> {
            JsonObject user = PayActions.user(s, req.need("userId"));
            if (req.user() != user) {
                throw new BackendServer.Fail(9, "请先登录");
            }
            String[][] keys = {{"userNickname", "user_nickname"}, {"interests", "interests"}, {"interestsName", "interestsName"},
                    {"bodyHeight", "bodyHeight"}, {"bodyWeight", "bodyWeight"}, {"userAddress", "user_address"},
                    {"userMail", "user_mail"}, {"userGender", "user_gender"}};
            for (String[] k : keys) {
                if (req.get(k[0]) != null && !req.get(k[0]).equals("null")) {
                    user.addProperty(k[1], req.get(k[0]));
                }
            }
            user.addProperty("user_age", req.getInt("userAge", user.get("user_age").getAsInt()));
            String avatar = "/img/avatar" + user.get("user_id").getAsString() + "_" + System.nanoTime() + ".png";
            if (req.keep("user_avatar", avatar)) {
                user.addProperty("user_avatar", avatar);
            }
            JsonObject reply = user.deepCopy();
            reply.remove("user_password");
            reply.addProperty("session_id", req.get("session_id"));
            return reply;
        });
    }

    static List<JsonObject> orders(BackendServer s, String uid) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonElement e : s.list("orders")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(uid)) {
                mine.add(0, e.getAsJsonObject());
            }
        }
        return mine;
    }

    static JsonObject byId(BackendServer s, String id) {
        for (JsonElement e : s.list("orders")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Fail(15, "订单不存在");
    }

    /** The tab an order shows under: a paid order whose time has passed is finished. */
    static int state(JsonObject o) {
        int st = o.get("order_status").getAsInt();
        if (st != 1) {
            return st;
        }
        String end = o.has("order_date") && !o.get("order_date").isJsonNull() ? StadiumActions.day(o.get("order_date").getAsString()) + " 23:59" : "";
        for (JsonElement e : o.getAsJsonArray("subOrders")) {
            end = e.getAsJsonObject().get("end_time").getAsString();
        }
        return end.compareTo(StadiumActions.format("yyyy-MM-dd HH:mm", new Date())) < 0 ? 2 : 1;
    }

    static JsonObject record(JsonObject user, String amount, String note) {
        JsonObject r = new JsonObject();
        r.addProperty("user_id", user.get("user_id").getAsString());
        r.addProperty("amount", amount);
        r.addProperty("note", note);
        r.addProperty("create_time", StadiumActions.format("yyyy-MM-dd HH:mm", new Date()));
        return r;
    }

    static JsonArray history(BackendServer s, String name, String userId) {
        JsonArray all = s.list(name), found = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                found.add(all.get(i));
            }
        }
        return found;
    }
}
