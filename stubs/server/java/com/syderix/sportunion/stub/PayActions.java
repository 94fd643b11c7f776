/* Stand-in backend: orders, the wallet, vouchers and payments. */
package com.syderix.sportunion.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.Date;

class PayActions {

    static void register(final BackendServer s) {
        // 生成订单：选中的时段（或票/卡）成为一张待支付订单，返回订单号；已订出的时段不能再订
        s.on("StadiumAction_genOrder", req -> {
            JsonObject user = user(s, req.need("userid"));
            JsonObject st = StadiumActions.stadium(s, req.need("stadium_id"));
            JsonArray subOrders = JsonParser.parseString(req.get("subOrderList") == null ? "[]" : req.get("subOrderList")).getAsJsonArray();
            for (JsonElement e : subOrders) {
                if (booked(s, e.getAsJsonObject())) {
                    throw new BackendServer.Fail(8, "所选时段已被预定");
                }
            }
            JsonObject order = newOrder(s, user, st, new BigDecimal(req.need("price")), subOrders);
            order.addProperty("order_date", req.get("order_date"));
            order.addProperty("order_type", req.get("order_type"));
            for (JsonElement e : subOrders) {
                s.list("bookedSlots").add(e);
            }
            return order.get("order_code").getAsString();
        });
        // 游泳：某天的各时段与票价
        s.on("ReservationAction_getStadiumbyStadiumIdAndSportId", req -> {
            JsonObject st = StadiumActions.stadium(s, req.need("stadium_id"));
            String day = StadiumActions.day(req.need("bookingTime"));
            JsonObject bean = new JsonObject();
            bean.addProperty("stadium_id", st.get("id").getAsString());
            bean.addProperty("stadium_name", st.get("name").getAsString());
            JsonArray siteList = new JsonArray();
            for (JsonElement t : st.getAsJsonArray("siteTypes")) {
                JsonObject type = t.getAsJsonObject();
                if (!type.get("siteType").getAsString().equals(req.get("sport_id"))) {
                    continue;
                }
                JsonObject site = type.getAsJsonArray("sites").get(0).getAsJsonObject();
                JsonArray slots = new JsonArray();
                for (int h = 8; h < 22; h++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("site_id", Integer.parseInt(site.get("id").getAsString()));
                    o.addProperty("site_name", type.get("name").getAsString());
                    o.addProperty("stadium_id", st.get("id").getAsString());
                    o.addProperty("sport_id", req.get("sport_id"));
                    o.addProperty("start_time", String.format("%s %02d:00", day, h));
                    o.addProperty("end_time", String.format("%s %02d:00", day, h + 1));
                    o.addProperty("price", String.valueOf(h < 18 ? 25 : 35));
                    slots.add(o);
                }
                JsonObject dto = new JsonObject();
                dto.addProperty("name", type.get("name").getAsString());
                dto.add("order_list", slots);
                siteList.add(dto);
            }
            bean.add("site_list", siteList);
            return bean;
        });
        s.on("getUserInfoByUserId", req -> {
            JsonObject user = user(s, req.need("userId"));
            JsonObject reply = new JsonObject();
            for (String key : new String[]{"user_id", "user_nickname", "user_avatar", "wallet", "point"}) {
                if (user.has(key)) {
                    reply.add(key, user.get(key));
                }
            }
            return reply;
        });
        s.on("getVoucher", req -> vouchers(s, req.need("userId")));
        // 钱包支付：订单须存在且未付，金额不超过待付额，余额须足够；扣款、记账，付清则订单已付；返回仍待付的金额
        s.on("payByWallet", req -> {
            JsonObject user = user(s, req.need("userId"));
            JsonObject order = order(s, req.need("orderId"), user);
            BigDecimal amount = new BigDecimal(req.need("payAmount"));
            BigDecimal wallet = new BigDecimal(user.get("wallet").getAsString());
            if (amount.signum() <= 0 || amount.compareTo(unpaid(order)) > 0) {
                throw new BackendServer.Fail(10, "支付金额不正确");
            }
            if (wallet.compareTo(amount) < 0) {
                throw new BackendServer.Fail(11, "钱包余额不足");
            }
            user.addProperty("wallet", wallet.subtract(amount).setScale(2).toPlainString());
            s.list("walletHistory").add(MineActions.record(user, amount.negate().toPlainString(), "支付订单 " + order.get("order_code").getAsString()));
            pay(order, amount);
            JsonObject reply = new JsonObject();
            reply.addProperty("remainAmount", unpaid(order).toPlainString());
            reply.addProperty("wallet", user.get("wallet").getAsString());
            return reply;
        });
        // 代金券支付：voucherIdAmts 为 "id:金额,..."，从各券余额中扣除
        s.on("payByVoucher", req -> {
            JsonObject user = user(s, req.need("userId"));
            JsonObject order = order(s, req.need("orderNo"), user);
            for (String idAmt : req.need("voucherIdAmts").split(",")) {
                String[] p = idAmt.split(":");
                JsonObject v = voucher(s, p[0], user);
                BigDecimal amount = new BigDecimal(p[1]);
                BigDecimal balance = new BigDecimal(v.get("balance").getAsString());
                if (amount.compareTo(balance) > 0 || amount.compareTo(unpaid(order)) > 0) {
                    throw new BackendServer.Fail(12, "代金券金额不正确");
                }
                v.addProperty("balance", balance.subtract(amount).setScale(2).toPlainString());
                pay(order, amount);
            }
            return vouchers(s, user.get("user_id").getAsString());
        });
    }

    static JsonObject user(BackendServer s, String userId) {
        for (JsonElement e : s.list("users")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Fail(13, "用户不存在");
    }

    static boolean booked(BackendServer s, JsonObject slot) {
        for (JsonElement b : s.list("bookedSlots")) {
            JsonObject o = b.getAsJsonObject();
            if (o.get("site_id").getAsString().equals(slot.get("site_id").getAsString())
                    && o.get("start_time").getAsString().equals(slot.get("start_time").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** A refunded slot can be booked again. */
    static void release(BackendServer s, JsonObject slot) {
        JsonArray booked = s.list("bookedSlots");
        for (int i = 0; i < booked.size(); i++) {
            JsonObject o = booked.get(i).getAsJsonObject();
            if (o.get("site_id").getAsString().equals(slot.get("site_id").getAsString())
                    && o.get("start_time").getAsString().equals(slot.get("start_time").getAsString())) {
                booked.remove(i);
                return;
            }
        }
    }

    static JsonObject newOrder(BackendServer s, JsonObject user, JsonObject st, BigDecimal total, JsonArray subOrders) {
        JsonObject order = new JsonObject();
        String code = "SO" + System.currentTimeMillis() + s.list("orders").size();
        order.addProperty("id", String.valueOf(s.list("orders").size() + 1));
        order.addProperty("order_code", code);
        order.addProperty("user_id", user.get("user_id").getAsString());
        order.addProperty("contact", user.get("user_name").getAsString());
        order.addProperty("create_time", StadiumActions.format("yyyy-MM-dd HH:mm:ss", new Date()));
        order.addProperty("order_status", 0);
        order.addProperty("total_price", total.setScale(2, BigDecimal.ROUND_HALF_UP));
        order.addProperty("paid", "0");
        if (st != null) {
            order.addProperty("stadium_id", st.get("id").getAsString());
            order.addProperty("name", st.get("name").getAsString());
            order.addProperty("addr", st.get("addr").getAsString());
            order.addProperty("img", st.get("img").getAsString());
            order.addProperty("sportName", st.get("typeName").getAsString());
            order.addProperty("sportImg", st.get("sportImg").getAsString());
        }
        for (int i = 0; i < subOrders.size(); i++) {
            JsonObject sub = subOrders.get(i).getAsJsonObject();
            sub.addProperty("id", order.get("id").getAsString() + "-" + (i + 1));
            sub.addProperty("order_number", code);
            sub.addProperty("order_status", 0);
            if (!sub.has("name") && sub.has("site_name")) {
                sub.add("name", sub.get("site_name"));
            }
        }
        order.add("subOrders", subOrders);
        s.list("orders").add(order);
        return order;
    }

    /**
     * The order to pay: an order number, or the JSON that the swimming screen sends in its place
     * (its tickets become the order), or {"ucw_id":...} for a coach challenge.
     */
    static JsonObject order(BackendServer s, String orderId, JsonObject user) {
        for (JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("order_code").getAsString().equals(orderId)) {
                if (o.get("order_status").getAsInt() != 0) {
                    throw new BackendServer.Fail(14, "订单已支付");
                }
                return o;
            }
        }
        if (orderId.startsWith("{")) {
            JsonObject body = JsonParser.parseString(orderId).getAsJsonObject();
            if (body.has("ucw_id")) {
                return CoachActions.challengeOrder(s, body.get("ucw_id").getAsString(), user);
            }
            JsonArray tickets = JsonParser.parseString(body.get("bean").getAsString()).getAsJsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement t : tickets) {
                total = total.add(new BigDecimal(t.getAsJsonObject().get("price").getAsString()));
            }
            JsonObject order = newOrder(s, user, StadiumActions.stadium(s, body.get("stadium_id").getAsString()), total, tickets);
            order.addProperty("order_date", body.get("bookingTime").getAsString());
            order.addProperty("order_code", orderId);
            return order;
        }
        throw new BackendServer.Fail(15, "订单不存在");
    }

    static BigDecimal unpaid(JsonObject order) {
        return order.get("total_price").getAsBigDecimal().subtract(new BigDecimal(order.get("paid").getAsString()));
    }

    static void pay(JsonObject order, BigDecimal amount) {
        BigDecimal paid = new BigDecimal(order.get("paid").getAsString()).add(amount);
        order.addProperty("paid", paid.toPlainString());
        if (unpaid(order).signum() <= 0) {
            order.addProperty("order_status", 1);
            for (JsonElement e : order.getAsJsonArray("subOrders")) {
                e.getAsJsonObject().addProperty("order_status", 1);
            }
        }
    }

    static JsonObject voucher(BackendServer s, String id, JsonObject user) {
        for (JsonElement e : s.list("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("id").getAsString().equals(id) && v.get("user_id").getAsString().equals(user.get("user_id").getAsString())) {
                return v;
            }
        }
        throw new BackendServer.Fail(16, "代金券不存在");
    }

    static JsonObject vouchers(BackendServer s, String userId) {
        JsonArray list = new JsonArray();
        BigDecimal balance = BigDecimal.ZERO;
        for (JsonElement e : s.list("vouchers")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                list.add(e);
                balance = balance.add(new BigDecimal(e.getAsJsonObject().get("balance").getAsString()));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("balance", balance.toPlainString());
        reply.add("list", list);
        return reply;
    }
}
