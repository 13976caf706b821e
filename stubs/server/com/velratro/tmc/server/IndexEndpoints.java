package com.velratro.tmc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The home page: upcoming trips, banners/notices/articles, the daily sign card and the customer
 * service of a customer number.
 */
final class IndexEndpoints {

    /** Order states that are no longer coming trips. */
    private static final List<String> CLOSED = Arrays.asList("cancelled", "finished");

    static void register(TmcServer server) {
        server.register("index/newOrders", IndexEndpoints::newOrders);
        server.register("index/info", IndexEndpoints::info);
        server.register("index/dayTag", IndexEndpoints::dayTag);
        server.register("index/cservice", IndexEndpoints::cservice);
    }

    /**
     * {loginuserid, cid} → [WaiteOrderBean]: the user's open orders (booked by or for the user)
     * that start today or later, soonest first.
     */
    private static Reply newOrders(Call call) {
        JsonObject user = call.user();
        int uid = Store.integer(user, "id");
        String today = LocalDate.now().toString();
        List<JsonObject> coming = new ArrayList<>();
        for (JsonObject o : call.store().orders()) {
            if (Store.integer(o, "cid") != Store.integer(user, "companyid")) {
                continue;
            }
            if (!ofUser(o, uid) || CLOSED.contains(Store.str(o, "state"))) {
                continue;
            }
            String start = Store.str(o, "startDate");
            if (start == null || start.compareTo(today) < 0) {
                continue;
            }
            coming.add(o);
        }
        coming.sort(Comparator.comparing(o -> Store.str(o, "startDate") + " " + nz(Store.str(o, "time"))));
        JsonArray list = new JsonArray();
        for (JsonObject o : coming) {
            JsonObject w = new JsonObject();
            for (String key : new String[]{"type", "orderNo", "startCity", "endCity", "name", "carType", "startDate", "time"}) {
                w.addProperty(key, Store.str(o, key));
            }
            list.add(w);
        }
        return Reply.ok(list);
    }

    /**
     * {loginuserid, cid} → IndexAllInfoBean: the contents for every company and for the user's
     * company, by kind (adsense, article, notice) in their order.
     */
    private static Reply info(Call call) {
        JsonObject user = call.user();
        int cid = Store.integer(user, "companyid");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : call.store().contents()) {
            int owner = Store.integer(c, "cid");
            if (owner == 0 || owner == cid) {
                mine.add(c);
            }
        }
        mine.sort(Comparator.comparingInt(c -> Store.integer(c, "sort")));
        JsonObject info = new JsonObject();
        info.add("adsenseModel", ofKind(call, mine, "adsense"));
        info.add("articleModel", ofKind(call, mine, "article"));
        info.add("noticModel", ofKind(call, mine, "notice"));
        return Reply.ok(info);
    }

    /** ContentManageDto rows: image and page as full addresses of this server. */
    private static JsonArray ofKind(Call call, List<JsonObject> contents, String kind) {
        JsonArray list = new JsonArray();
        for (JsonObject c : contents) {
            if (!kind.equals(Store.str(c, "kind"))) {
                continue;
            }
            JsonObject dto = new JsonObject();
            dto.addProperty("id", Store.integer(c, "id"));
            dto.addProperty("title", Store.str(c, "title"));
            dto.addProperty("tag", Store.str(c, "tag"));
            dto.addProperty("kitNum", Store.integer(c, "kitNum"));
            dto.addProperty("date", Store.str(c, "date"));
            String img = Store.str(c, "imgPath");
            dto.addProperty("imgPath", img == null || img.isEmpty() ? "" : call.server.baseUrl() + "files/" + img);
            String body = Store.str(c, "body");
            dto.addProperty("url", body == null || body.isEmpty() ? "" : call.server.baseUrl() + "content/" + Store.integer(c, "id"));
            list.add(dto);
        }
        return list;
    }

    /** The page of one content: its title and body; null when there is no such page. */
    static String contentPage(TmcServer server, String id) {
        for (JsonObject c : server.store().contents()) {
            String body = Store.str(c, "body");
            if (id.equals(Store.str(c, "id")) && body != null && !body.isEmpty()) {
                return "<html><head><meta charset=\"utf-8\"><title>" + Store.str(c, "title") + "</title></head><body><h3>"
                        + Store.str(c, "title") + "</h3><p>" + body + "</p></body></html>";
            }
        }
        return null;
    }

    /**
     * {loginuserid, cid} → EveryDayTagBean for today: day of month, month, and the day's text and
     * picture (the texts take turns by day of the year).
     */
    private static Reply dayTag(Call call) {
        call.user();
        LocalDate today = LocalDate.now();
        List<JsonObject> tags = call.store().dayTags();
        if (tags.isEmpty()) {
            throw Reply.fail(501, "暂无日签");
        }
        JsonObject tag = tags.get((today.getDayOfYear() - 1) % tags.size());
        JsonObject bean = new JsonObject();
        bean.addProperty("imgUrl", call.server.baseUrl() + "files/" + Store.str(tag, "img"));
        bean.addProperty("dayTagDay", String.valueOf(today.getDayOfMonth()));
        bean.addProperty("dayMonth", today.getMonthValue() + "月");
        bean.addProperty("content", Store.str(tag, "content"));
        return Reply.ok(bean);
    }

    /**
     * {customerNo} → the customer service of that customer's company ({customerNo, serviceTel,
     * serverNo}), or null data when the company has no dedicated service.
     */
    private static Reply cservice(Call call) {
        String customerNo = call.required("customerNo");
        JsonObject company = call.store().companyByCardnum(customerNo);
        if (company == null) {
            throw Reply.fail(501, "客户不存在");
        }
        if (!company.has("vipService") || !company.get("vipService").getAsBoolean()) {
            return Reply.ok(null);
        }
        JsonObject config = company.getAsJsonObject("serviceConfig");
        JsonObject service = new JsonObject();
        service.addProperty("customerNo", customerNo);
        service.addProperty("serviceTel", Store.str(config, "serviceTel"));
        service.addProperty("serverNo", Store.str(config, "serverNo"));
        return Reply.ok(service);
    }

    /** Booked by the user or with the user among the passengers. */
    static boolean ofUser(JsonObject order, int uid) {
        if (Store.integer(order, "bookerid") == uid) {
            return true;
        }
        if (order.has("psgids") && order.get("psgids").isJsonArray()) {
            for (JsonElement e : order.getAsJsonArray("psgids")) {
                if (e.isJsonPrimitive() && e.getAsString().equals(String.valueOf(uid))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private IndexEndpoints() {
    }
}
