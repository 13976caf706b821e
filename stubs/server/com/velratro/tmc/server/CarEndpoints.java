package com.velratro.tmc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Car (taxi) orders.
 */
final class CarEndpoints {

    static void register(TmcServer server) {
        server.register("car/orderList", CarEndpoints::orderList);
    }

    /**
     * TaxiOrderRequestParams {loginuserid, cid, type "persion"|"all", names, orderStatus, dataType,
     * startTime, endTime, index (from 1), size} → TaxiOrderListRoot {page: {items, hasNext}}: the
     * user's car orders ("all": the company's), newest first, filtered by passenger name, status
     * and a date range (dataType "2": booking date, otherwise trip date).
     */
    private static Reply orderList(Call call) {
        JsonObject user = call.user();
        int uid = Store.integer(user, "id");
        boolean all = "all".equals(call.str("type"));
        String names = call.str("names");
        int status = call.integer("orderStatus", Integer.MIN_VALUE);
        boolean byBooking = "2".equals(call.str("dataType"));
        String from = day(call.str("startTime"));
        String to = day(call.str("endTime"));
        int index = Math.max(1, call.integer("index", 1));
        int size = Math.max(1, call.integer("size", 10));

        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : call.store().orders()) {
            if (!"taxi".equals(Store.str(o, "type")) || Store.integer(o, "cid") != Store.integer(user, "companyid")) {
                continue;
            }
            if (!all && !IndexEndpoints.ofUser(o, uid)) {
                continue;
            }
            if (names != null && !names.trim().isEmpty()
                    && (Store.str(o, "names") == null || !Store.str(o, "names").contains(names.trim()))) {
                continue;
            }
            if (status != Integer.MIN_VALUE && Store.integer(o, "orderStatus") != status) {
                continue;
            }
            String date = day(Store.str(o, byBooking ? "createTime" : "startDate"));
            if ((from != null && (date == null || date.compareTo(from) < 0))
                    || (to != null && (date == null || date.compareTo(to) > 0))) {
                continue;
            }
            found.add(o);
        }
        found.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Store.str(o, "createTime"))).reversed());

        JsonArray items = new JsonArray();
        int first = (index - 1) * size;
        for (int i = first; i < Math.min(found.size(), first + size); i++) {
            JsonObject o = found.get(i);
            items.add(o.has("detail") ? o.get("detail") : new JsonObject());
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("hasNext", first + size < found.size());
        JsonObject root = new JsonObject();
        root.add("page", page);
        return Reply.ok(root);
    }

    /** The yyyy-MM-dd part of a date or time; null when empty. */
    private static String day(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        s = s.trim();
        return s.length() > 10 ? s.substring(0, 10) : s;
    }

    private CarEndpoints() {
    }
}
