/* Stand-in backend: stadiums, their sites, prices, products, pictures, comments, services, tickets and articles. */
package com.syderix.sportunion.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class StadiumActions {

    static final int PAGE_SIZE = 5;
    /** Parts of a stadium record that only the detail calls answer. */
    static final String[] DETAIL = {"siteTypes", "products", "gallery", "comments", "services", "tickets", "openTime", "hot"};

    static void register(final BackendServer s) {
        s.on("StadiumAction_getRecommendStadium", req -> {
            List<JsonObject> all = stadiums(s);
            all.sort(Comparator.comparingInt((JsonObject o) -> -o.get("hot").getAsInt()));
            return page(summaries(all, null), req.getInt("page", 1));
        });
        s.on("StadiumAction_getStadiumbySport", req -> {
            String sport = req.get("sportId");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject st : stadiums(s)) {
                if (sport == null || sport.equals("null") || ("," + st.get("sport_type").getAsString() + ",").contains("," + sport + ",")) {
                    found.add(st);
                }
            }
            sort(found, req);
            return page(summaries(found, sport == null || sport.equals("null") ? null : sport), req.getInt("page", 1));
        });
        s.on("StadiumAction_getStadiumbykeyword", req -> {
            String keyword = req.get("keyword") == null ? "" : req.get("keyword").trim();
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject st : stadiums(s)) {
                if (st.get("name").getAsString().contains(keyword) || st.get("addr").getAsString().contains(keyword)) {
                    found.add(st);
                }
            }
            sort(found, req);
            JsonArray rows = summaries(found, null);
            // each row carries its stadium's first sport, as the by-sport rows carry theirs
            for (JsonElement row : rows) {
                row.getAsJsonObject().addProperty("sportId", row.getAsJsonObject().get("sport_type").getAsString().split(",")[0]);
            }
            return page(rows, req.getInt("page", 1));
        });
        s.on("CmsAction_getArticleList", req -> {
            String type = req.get("type");
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("articles")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(type)) {
                    found.add(e);
                }
            }
            return req.get("page") == null ? found : page(found, req.getInt("page", 1));
        });
        // 最新版本（UpdateManager 与已安装版本比较）
        s.on("StadiumAction_getAppVersion", req -> s.data.get("appVersion"));
        s.on("StadiumAction_getBookingList", req -> bookingList(s, stadium(s, req.need("stadium_id")), day(req.need("booking_date"))));
        s.on("SiteTimePriceAction_getSiteTimePrice", req -> {
            JsonObject st = stadium(s, req.need("stadium_id"));
            JsonObject reply = new JsonObject();
            Calendar c = Calendar.getInstance();
            for (JsonElement t : st.getAsJsonArray("siteTypes")) {
                JsonArray days = new JsonArray();
                for (int i = 0; i < 7; i++) {
                    Calendar d = (Calendar) c.clone();
                    d.add(Calendar.DAY_OF_MONTH, i);
                    String date = format("yyyy-MM-dd", d.getTime());
                    JsonObject row = new JsonObject();
                    row.addProperty("date", date);
                    row.addProperty("rest", String.valueOf(rest(bookingList(s, st, date), t.getAsJsonObject().get("siteType").getAsString())));
                    days.add(row);
                }
                reply.add(t.getAsJsonObject().get("siteType").getAsString(), days);
            }
            return reply;
        });
        s.on("StadiumAction_getProductList", req -> {
            JsonArray products = stadium(s, req.need("stadium_id")).getAsJsonArray("products").deepCopy();
            for (JsonElement p : products) {
                p.getAsJsonObject().addProperty("stadium_id", req.get("stadium_id"));
            }
            return products;
        });
        s.on("StadiumAction_getGalleryList", req -> {
            JsonArray pictures = new JsonArray();
            for (JsonElement img : stadium(s, req.need("destId")).getAsJsonArray("gallery")) {
                JsonObject o = new JsonObject();
                o.add("img", img);
                pictures.add(o);
            }
            return pictures;
        });
        s.on("StadiumAction_getCommentList", req -> page(stadium(s, req.need("destId")).getAsJsonArray("comments"), req.getInt("page", 1)));
        s.on("StadiumAction_getServiceList", req -> stadium(s, req.need("destId")).get("services"));

        // 体验券
        s.on("TicketAction_getTicketByStadiumIdAndSportId", req -> {
            JsonArray found = new JsonArray();
            for (JsonElement t : stadium(s, req.need("stadium_id")).getAsJsonArray("tickets")) {
                if (t.getAsJsonObject().get("sport_id").getAsString().equals(req.get("sport_id"))) {
                    found.add(t);
                }
            }
            return found;
        });
        s.on("TicketAction_getWaitingTicketByStadiumIdAndSportId", req -> {
            JsonObject[] found = ticket(s, req.need("ticket_id"));
            JsonObject reply = found[1].deepCopy();
            reply.addProperty("stadium_name", found[0].get("name").getAsString());
            return reply;
        });
        s.on("TicketAction_insertTicketUser", req -> {
            JsonObject user = req.user();
            JsonObject ticket = ticket(s, req.need("ticket_id"))[1];
            int drawn = ticket.get("ticket_draw_amount").getAsInt();
            if (drawn >= ticket.get("ticket_total_amount").getAsInt()) {
                throw new BackendServer.Fail(5, "体验券已领完");
            }
            ticket.addProperty("ticket_draw_amount", String.valueOf(drawn + 1));
            JsonObject taken = new JsonObject();
            taken.addProperty("ticket_id", ticket.get("ticket_id").getAsString());
            taken.addProperty("ticket_name", ticket.get("ticket_name").getAsString());
            taken.addProperty("ticket_createTime", format("yyyy-MM-dd HH:mm", new Date()));
            taken.addProperty("user_id", user.get("user_id").getAsString());
            s.list("takenTickets").add(taken);
            return taken;
        });
        s.on("TicketAction_getMyTicket", req -> {
            String uid = req.user().get("user_id").getAsString();
            JsonArray mine = new JsonArray();
            for (JsonElement t : s.list("takenTickets")) {
                if (t.getAsJsonObject().get("user_id").getAsString().equals(uid)) {
                    mine.add(t);
                }
            }
            return page(mine, req.getInt("page", 1));
        });
    }

    static List<JsonObject> stadiums(BackendServer s) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonElement e : s.list("stadiums")) {
            all.add(e.getAsJsonObject());
        }
        return all;
    }

    static JsonObject stadium(BackendServer s, String id) {
        for (JsonObject st : stadiums(s)) {
            if (st.get("id").getAsString().equals(id)) {
                return st;
            }
        }
        throw new BackendServer.Fail(6, "场馆不存在");
    }

    /** The stadium and the ticket of that id. */
    static JsonObject[] ticket(BackendServer s, String ticketId) {
        for (JsonObject st : stadiums(s)) {
            for (JsonElement t : st.getAsJsonArray("tickets")) {
                if (t.getAsJsonObject().get("ticket_id").getAsString().equals(ticketId)) {
                    return new JsonObject[]{st, t.getAsJsonObject()};
                }
            }
        }
        throw new BackendServer.Fail(7, "体验券不存在");
    }

    /** orderType 1: most popular first; 2: nearest to (pointY, pointX) first. */
    static void sort(List<JsonObject> list, BackendServer.Req req) {
        if ("2".equals(req.get("orderType"))) {
            final double lat = parse(req.get("pointY")), lon = parse(req.get("pointX"));
            list.sort(Comparator.comparingDouble((JsonObject o) ->
                    Math.hypot(o.get("lat").getAsDouble() - lat, o.get("lon").getAsDouble() - lon)));
        } else {
            list.sort(Comparator.comparingInt((JsonObject o) -> -o.get("hot").getAsInt()));
        }
    }

    static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static JsonArray summaries(List<JsonObject> list, String sportId) {
        JsonArray out = new JsonArray();
        for (JsonObject st : list) {
            JsonObject o = st.deepCopy();
            for (String key : DETAIL) {
                o.remove(key);
            }
            if (sportId != null) {
                o.addProperty("sportId", sportId);
            }
            out.add(o);
        }
        return out;
    }

    static JsonArray page(JsonArray all, int page) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** "2026-1-5" or "2026-01-05" to "2026-01-05". */
    static String day(String date) {
        String[] p = date.split("-");
        return String.format(Locale.ROOT, "%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(date);
    }

    /** Free slots of one site type in a day's booking list. */
    static int rest(JsonObject bookingList, String siteType) {
        JsonObject open = bookingList.getAsJsonObject("openTime");
        int slots = (Integer.parseInt(open.get("end_time").getAsString().substring(0, 2))
                - Integer.parseInt(open.get("start_time").getAsString().substring(0, 2))) / open.get("hours").getAsInt();
        int rest = 0;
        for (JsonElement b : bookingList.getAsJsonObject("subOrderBookList").getAsJsonArray(siteType)) {
            String times = b.getAsJsonObject().get("bookTimeList").getAsString();
            rest += slots - (times.isEmpty() ? 0 : times.split(",").length);
        }
        return rest;
    }

    /** Sites, prices and the slots already booked on one day. */
    static JsonObject bookingList(BackendServer s, JsonObject st, String date) {
        String sid = st.get("id").getAsString();
        JsonObject open = st.getAsJsonObject("openTime").deepCopy();
        open.addProperty("id", sid + "o");
        open.addProperty("stadium_id", sid);
        int hours = open.get("hours").getAsInt();
        int slots = (Integer.parseInt(open.get("end_time").getAsString().substring(0, 2))
                - Integer.parseInt(open.get("start_time").getAsString().substring(0, 2))) / hours;
        JsonArray siteList = new JsonArray();
        JsonObject prices = new JsonObject();
        JsonObject booked = new JsonObject();
        int total = 0, taken = 0;
        for (JsonElement e : st.getAsJsonArray("siteTypes")) {
            JsonObject type = e.getAsJsonObject();
            String siteType = type.get("siteType").getAsString();
            JsonObject entry = new JsonObject();
            entry.addProperty("siteType", siteType);
            entry.addProperty("name", type.get("name").getAsString());
            JsonArray sites = new JsonArray();
            JsonArray bookedSites = new JsonArray();
            for (JsonElement se : type.getAsJsonArray("sites")) {
                JsonObject site = se.getAsJsonObject().deepCopy();
                site.addProperty("stadium_id", sid);
                sites.add(site);
                StringBuilder times = new StringBuilder();
                for (JsonElement b : s.list("bookedSlots")) {
                    JsonObject slot = b.getAsJsonObject();
                    if (slot.get("site_id").getAsString().equals(site.get("id").getAsString())
                            && slot.get("start_time").getAsString().startsWith(date)) {
                        times.append(slot.get("start_time").getAsString()).append(',');
                        taken++;
                    }
                }
                JsonObject b = new JsonObject();
                b.addProperty("site_id", site.get("id").getAsString());
                b.addProperty("bookTimeList", times.toString());
                bookedSites.add(b);
                total += slots;
            }
            entry.add("sites", sites);
            siteList.add(entry);
            JsonArray bands = new JsonArray();
            for (JsonElement p : type.getAsJsonArray("prices")) {
                JsonObject band = p.getAsJsonObject().deepCopy();
                band.addProperty("stadium_id", sid);
                bands.add(band);
            }
            prices.add(siteType, bands);
            booked.add(siteType, bookedSites);
        }
        JsonObject reply = new JsonObject();
        reply.add("openTime", open);
        reply.add("siteList", siteList);
        reply.add("priceTimeList", prices);
        reply.add("subOrderBookList", booked);
        JsonObject capacity = new JsonObject();
        capacity.addProperty("total", String.valueOf(total));
        capacity.addProperty("rest", String.valueOf(total - taken));
        reply.add("capacity", capacity);
        return reply;
    }
}
