package com.velratro.tmc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Approvals, the H5 pages and the posted articles. Data: approvals.json (one record per approval:
 * type, orderno, cid, approverIds, approvestatus 0 pending / 1 passed / 2 vetoed, the list row and
 * the detail as the app shows them, and the decisions so far). Flight and hotel orders that wait
 * for approval are approved from themselves (their approvers by level in detail.approvals). An H5
 * address carries a token that this server issued to the user; the page reads it back from the
 * token cookie.
 */
final class ApproveEndpoints {

    static void register(TmcServer server) {
        server.register("approve/list", ApproveEndpoints::list);
        server.register("approve/detail", ApproveEndpoints::detail);
        server.register("approve/submit", ApproveEndpoints::submit);
        server.register("h5/url", ApproveEndpoints::h5Url);
        server.register("content/posted", ApproveEndpoints::posted);
    }

    // ---- approvals

    /** The caller, who must have approval rights (ifapprove 1). */
    private static JsonObject approver(Call call) {
        JsonObject user = call.user();
        if (Store.integer(user, "ifapprove") != 1) {
            throw Reply.fail(403, "您没有审批权限");
        }
        return user;
    }

    private static boolean isApprover(JsonObject a, int uid) {
        for (JsonElement e : a.getAsJsonArray("approverIds")) {
            if (e.getAsInt() == uid) return true;
        }
        return false;
    }

    /**
     * {loginuserid, cid, state wait|done, index, size} → ApproveAllBean {list, hasNextPage}: the
     * approvals of the user's company that the user approves, with its travel applications, car,
     * flight and hotel orders, pending ones (wait) or decided ones (done), newest order first.
     */
    private static Reply list(Call call) {
        JsonObject user = approver(call);
        int uid = Store.integer(user, "id");
        int cid = Store.integer(user, "companyid");
        boolean wait = !"done".equals(call.str("state"));
        int index = Math.max(1, call.integer("index", 1));
        int size = Math.max(1, call.integer("size", 20));
        List<JsonObject> found = call.store().withTable("approvals", t -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : t) {
                if (Store.integer(a, "cid") == cid && isApprover(a, uid) && (Store.integer(a, "approvestatus") == 0) == wait) {
                    l.add(a.deepCopy());
                }
            }
            return l;
        });
        found.addAll(applications(call, uid, cid, wait));
        found.addAll(carOrders(call, uid, cid, wait));
        found.addAll(orders(call, String.valueOf(uid), cid, wait));
        found.sort(Comparator.comparing((JsonObject a) -> String.valueOf(Store.str(a, "orderno"))).reversed());
        JsonArray list = new JsonArray();
        int first = (index - 1) * size;
        for (int i = first; i < Math.min(found.size(), first + size); i++) {
            JsonObject a = found.get(i);
            JsonObject row = a.getAsJsonObject("row").deepCopy();
            row.addProperty("type", Store.str(a, "type"));
            row.addProperty("orderno", Store.str(a, "orderno"));
            row.addProperty("approvestatus", Store.integer(a, "approvestatus"));
            row.addProperty("opstatus", String.valueOf(Store.integer(a, "approvestatus")));
            list.add(row);
        }
        JsonObject bean = new JsonObject();
        bean.add("list", list);
        bean.addProperty("hasNextPage", first + size < found.size());
        return Reply.ok(bean);
    }

    /** An approval record of the list: its type, number, state and list row. */
    private static JsonObject record(String type, String orderno, int approvestatus, JsonObject row) {
        JsonObject a = new JsonObject();
        a.addProperty("type", type);
        a.addProperty("orderno", orderno);
        a.addProperty("approvestatus", approvestatus);
        a.add("row", row);
        return a;
    }

    /**
     * The company's travel applications (trip_applications) that wait for the user at the level now
     * approving (opstatus 5), or that the user decided, with the application's state.
     */
    private static List<JsonObject> applications(Call call, int uid, int cid, boolean wait) {
        return call.store().withTable("trip_applications", t -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : t) {
                if (Store.integer(x, "companyid") != cid || !x.has("approves")) continue;
                for (JsonElement e : x.getAsJsonArray("approves")) {
                    JsonObject ap = e.getAsJsonObject();
                    int status = Store.integer(ap, "status");
                    if (Store.integer(ap, "employeeid") == uid
                            && (wait ? status == 0 && Store.integer(ap, "opstatus") == 5 : status == 1 || status == 2)) {
                        JsonObject row = new JsonObject();
                        row.addProperty("empname", Store.str(x, "empname"));
                        row.addProperty("starttime", Store.str(x, "startTime"));
                        row.addProperty("endtime", Store.str(x, "endTime"));
                        row.addProperty("travelreason", Store.str(x, "travelreason"));
                        l.add(record("appform", Store.str(x, "approvalno"), Store.integer(x, "approvestatus"), row));
                    }
                }
            }
            return l;
        });
    }

    /**
     * The company's car orders that wait for the user's decision (not cancelled), or that the user
     * decided, with that decision: city, platform, service, car type, places and time.
     */
    private static List<JsonObject> carOrders(Call call, int uid, int cid, boolean wait) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : call.store().orders()) {
            JsonObject d = o.getAsJsonObject("detail");
            if (!"taxi".equals(Store.str(o, "type")) || Store.integer(o, "cid") != cid || d == null || !d.has("approvals")) continue;
            for (JsonElement e : d.getAsJsonArray("approvals")) {
                int status = Store.integer(e.getAsJsonObject(), "status");
                if (Store.integer(e.getAsJsonObject(), "userId") != uid
                        || (wait ? status != 0 || "cancelled".equals(Store.str(o, "state")) : status == 0)) continue;
                JsonObject r = d.getAsJsonObject("routes");
                String city = "", platform = Store.str(d, "platform");
                double best = Double.MAX_VALUE;
                for (JsonObject c : call.store().withTable("car_cities", ArrayList::new)) {
                    double m = UsecarEndpoints.distance(Double.parseDouble(Store.str(r, "departSlat")), Double.parseDouble(Store.str(r, "departSlng")),
                            Double.parseDouble(Store.str(c, "lat")), Double.parseDouble(Store.str(c, "lng")));
                    if (m < best) {
                        best = m;
                        city = Store.str(c, "name");
                    }
                }
                for (JsonObject p : call.store().withTable("car_platforms", ArrayList::new)) {
                    if (Store.str(p, "platform").equals(Store.str(d, "platform"))) platform = Store.str(p, "platformName");
                }
                JsonObject row = new JsonObject();
                row.addProperty("geoName", city);
                row.addProperty("channelName", platform);
                row.addProperty("serviceTypeName", UsecarEndpoints.SERVICE_NAMES[Store.integer(d, "serviceType")]);
                row.addProperty("carTypeName", Store.str(d, "carTypeName"));
                row.addProperty("depart", Store.str(d, "depart"));
                row.addProperty("arrive", Store.str(d, "arrive"));
                row.addProperty("tripDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA)
                        .format(new java.util.Date(d.get("tripDate").getAsLong())));
                row.addProperty("overItem", Store.str(d, "overItem"));
                l.add(record("taxi", Store.str(o, "orderNo"), status, row));
            }
        }
        return l;
    }

    /** The list's type of a stored order that approvers decide on (flight and hotel), else null. */
    private static String approvalType(JsonObject o) {
        String type = Store.str(o, "type");
        return "air".equals(type) ? "air" : "hotel".equals(type) ? "newHotel" : null;
    }

    /** Whether the flight or hotel order still waits for approval. */
    private static boolean waiting(JsonObject o) {
        return !"cancelled".equals(Store.str(o, "state")) && Store.integer(o, "orderStatus") == ("air".equals(Store.str(o, "type")) ? 1 : 3);
    }

    /** 2 when an approver refused, 1 when all passed, 4 while some passed, else 0. */
    private static int approvestatus(JsonArray approvals) {
        int passed = 0;
        for (JsonElement e : approvals) {
            int status = Store.integer(e.getAsJsonObject(), "status");
            if (status == 2) return 2;
            if (status == 1) passed++;
        }
        return passed == 0 ? 0 : passed == approvals.size() ? 1 : 4;
    }

    /**
     * The company's flight and hotel orders that wait for the user at the level now approving, or
     * that the user decided, with the order's approval state.
     */
    private static List<JsonObject> orders(Call call, String uid, int cid, boolean wait) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : call.store().orders()) {
            String type = approvalType(o);
            JsonObject d = o.getAsJsonObject("detail");
            if (type == null || Store.integer(o, "cid") != cid || d == null || !d.has("approvals")) continue;
            boolean mine = false;
            for (JsonElement e : d.getAsJsonArray("approvals")) {
                int status = Store.integer(e.getAsJsonObject(), "status");
                mine |= uid.equals(Store.str(e.getAsJsonObject(), "userId")) && (status == 1 || status == 2);
            }
            if (wait ? !waiting(o) || !HotelEndpoints.currentApprovers(d).contains(uid) : !mine) continue;
            JsonObject row = new JsonObject();
            row.addProperty("chencheRen", Store.str(o, "names"));
            if ("air".equals(type)) {
                JsonObject leg = d.getAsJsonArray("routes").get(0).getAsJsonObject();
                row.addProperty("departCityName", Store.str(leg, "orgcityname"));
                row.addProperty("orgname", Store.str(leg, "orgname"));
                row.addProperty("arriveCityName", Store.str(leg, "dstcityname"));
                row.addProperty("arriname", Store.str(leg, "arriname"));
                row.addProperty("deptdate", Store.str(leg, "deptdate"));
                row.addProperty("depttime", Store.str(leg, "depttime"));
                row.addProperty("isExceed", Store.integer(d, "weibeiflag"));
            } else {
                row.addProperty("hotelName", Store.str(d, "hotelName"));
                row.addProperty("arrivalDate", millis(Store.str(d, "checkIn")));
                row.addProperty("departureDate", millis(Store.str(d, "checkOut")));
                row.addProperty("overItem", Store.str(d, "weiItem"));
            }
            l.add(record(type, Store.str(o, "orderNo"), approvestatus(d.getAsJsonArray("approvals")), row));
        }
        return l;
    }

    private static long millis(String date) {
        return java.time.LocalDate.parse(date).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The approval record of the request's type and orderno, or null. */
    private static JsonObject find(Call call, int cid) {
        String type = call.required("type");
        String no = call.required("orderno");
        return call.store().withTable("approvals", t -> {
            for (JsonObject x : t) {
                if (no.equals(Store.str(x, "orderno")) && type.equals(Store.str(x, "type")) && Store.integer(x, "cid") == cid) {
                    return x.deepCopy();
                }
            }
            return null;
        });
    }

    /** The company's flight or hotel order of the request's type and orderno that has approvers. */
    private static JsonObject order(Call call, int cid) {
        for (JsonObject o : call.store().orders()) {
            if (call.required("orderno").equals(Store.str(o, "orderNo")) && call.required("type").equals(approvalType(o))
                    && Store.integer(o, "cid") == cid && o.getAsJsonObject("detail").has("approvals")) {
                return o;
            }
        }
        throw Reply.fail(404, "审批单不存在");
    }

    /** The flight or hotel order as ApproveDetailBean for the user. */
    private static JsonObject orderDetail(JsonObject o, String uid) {
        JsonObject d = o.getAsJsonObject("detail");
        boolean air = "air".equals(approvalType(o));
        JsonObject b = new JsonObject();
        b.addProperty("type", approvalType(o));
        b.addProperty("orderno", Store.str(o, "orderNo"));
        b.addProperty("approvestatus", approvestatus(d.getAsJsonArray("approvals")));
        b.addProperty("canApprove", waiting(o) && HotelEndpoints.currentApprovers(d).contains(uid));
        b.addProperty("psgNames", Store.str(o, "names").replace("、", ","));
        if (air) {
            JsonArray legs = d.getAsJsonArray("routes");
            JsonObject first = legs.get(0).getAsJsonObject();
            JsonObject last = legs.get(legs.size() - 1).getAsJsonObject();
            List<String> numbers = new ArrayList<>();
            List<String> seats = new ArrayList<>();
            for (JsonElement e : legs) {
                numbers.add(Store.str(e.getAsJsonObject(), "airline"));
                seats.add(Store.str(e.getAsJsonObject(), "disdes"));
            }
            b.addProperty("title", Store.str(first, "orgcityname") + Store.str(first, "simpleQrgname") + " - "
                    + Store.str(first, "dstcityname") + Store.str(first, "simpleArriname"));
            b.addProperty("startTime", Store.str(first, "deptdate") + " " + Store.str(first, "depttime"));
            b.addProperty("endTime", Store.str(last, "arridate") + " " + Store.str(last, "arritime"));
            b.addProperty("number", String.join("/", numbers));
            b.addProperty("seat", String.join("/", seats));
            b.addProperty("price", d.get("totalprice").getAsDouble());
        } else {
            b.addProperty("title", Store.str(d, "hotelName"));
            b.addProperty("startTime", Store.str(d, "checkIn"));
            b.addProperty("endTime", Store.str(d, "checkOut"));
            b.addProperty("seat", Store.str(d, "roomName"));
            b.addProperty("price", d.get("totalPrice").getAsDouble());
            b.addProperty("costCenter", centres(d, "costName"));
            b.addProperty("project", centres(d, "projectName"));
        }
        String[][] keys = air
                ? new String[][]{{"contact", "linkName"}, {"tel", "linkPhone"}, {"email", "linkEmail"}, {"reason", "chailvitem"}, {"weiReason", "wbreason"}}
                : new String[][]{{"contact", "contact"}, {"tel", "tel"}, {"email", "email"}, {"applyNo", "applyNo"}, {"reason", "reason"}, {"weiReason", "weiReason"}};
        for (String[] k : keys) b.addProperty(k[0], Store.str(d, k[1]));
        b.addProperty("overItem", air ? (Store.integer(d, "weibeiflag") == 1 ? Store.str(d, "bookpolicy") : "") : Store.str(d, "weiItem"));
        JsonArray approves = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("approvals")) {
            JsonObject a = e.getAsJsonObject();
            if (Store.integer(a, "status") == 0) continue;
            JsonObject dec = new JsonObject();
            dec.addProperty("level", Store.integer(a, "level"));
            dec.addProperty("yuanyin", Store.str(a, "yuanyin"));
            dec.addProperty("foujueyuanyin", Store.str(a, "foujueyuanyin"));
            dec.addProperty("remark", Store.str(a, "userName"));
            approves.add(dec);
        }
        b.add("approves", approves);
        return b;
    }

    /** The centres of the key (costName, projectName) that the hotel order keeps per guest, each once. */
    private static String centres(JsonObject d, String key) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("customers")) {
            String name = Store.str(e.getAsJsonObject(), key);
            if (name != null && !name.isEmpty() && !names.contains(name)) names.add(name);
        }
        return String.join("、", names);
    }

    /** {loginuserid, cid, type, orderno} → ApproveDetailBean; canApprove while pending and the user approves it. */
    private static Reply detail(Call call) {
        JsonObject user = approver(call);
        JsonObject a = find(call, Store.integer(user, "companyid"));
        if (a == null) {
            return Reply.ok(orderDetail(order(call, Store.integer(user, "companyid")), String.valueOf(Store.integer(user, "id"))));
        }
        JsonObject d = a.getAsJsonObject("detail").deepCopy();
        d.addProperty("type", Store.str(a, "type"));
        d.addProperty("orderno", Store.str(a, "orderno"));
        d.addProperty("approvestatus", Store.integer(a, "approvestatus"));
        d.addProperty("canApprove", Store.integer(a, "approvestatus") == 0 && isApprover(a, Store.integer(user, "id")));
        d.add("approves", a.get("approves"));
        return Reply.ok(d);
    }

    /**
     * {loginuserid, cid, type, orderno, pass, reason} → "审批通过"/"审批否决": decides a pending
     * approval of the user (a refusal needs a reason) and records the decision; a train order
     * follows it. A flight or hotel order without a record is decided in itself.
     */
    private static Reply submit(Call call) {
        JsonObject user = approver(call);
        int uid = Store.integer(user, "id");
        boolean pass = "true".equals(call.str("pass"));
        String reason = call.str("reason") == null ? "" : call.str("reason").trim();
        if (!pass && reason.isEmpty()) {
            throw Reply.fail(400, "请填写否决原因");
        }
        JsonObject a = find(call, Store.integer(user, "companyid"));
        if (a == null) {
            JsonObject o = order(call, Store.integer(user, "companyid"));
            if ("air".equals(approvalType(o))) {
                PlaneEndpoints.decide(o, String.valueOf(uid), pass, reason);
            } else {
                HotelEndpoints.decide(o, String.valueOf(uid), pass, reason);
            }
            call.store().putOrder(o);
            return Reply.ok(pass ? "审批通过" : "审批否决");
        }
        if (!isApprover(a, uid)) {
            throw Reply.fail(403, "您不是该订单的审批人");
        }
        if (Store.integer(a, "approvestatus") != 0) {
            throw Reply.fail(409, "该订单已审批");
        }
        String no = Store.str(a, "orderno");
        String type = Store.str(a, "type");
        call.store().withTable("approvals", t -> {
            for (JsonObject x : t) {
                if (no.equals(Store.str(x, "orderno")) && type.equals(Store.str(x, "type"))) {
                    x.addProperty("approvestatus", pass ? 1 : 2);
                    JsonObject dec = new JsonObject();
                    dec.addProperty("level", x.getAsJsonArray("approves").size() + 1);
                    dec.addProperty("yuanyin", pass ? reason : "");
                    dec.addProperty("foujueyuanyin", pass ? "" : reason);
                    dec.addProperty("remark", Store.str(user, "name"));
                    x.getAsJsonArray("approves").add(dec);
                }
            }
            return null;
        });
        if ("train".equals(type)) {
            TrainEndpoints.approved(call.store(), no, pass);
        }
        return Reply.ok(pass ? "审批通过" : "审批否决");
    }

    // ---- H5 pages

    /**
     * {loginuserid, cid, route, orderNo} → the address of the page: h5/ROUTE on this server with a
     * fresh token of the user (and the order when one is named).
     */
    private static Reply h5Url(Call call) {
        JsonObject user = call.user();
        String route = call.required("route");
        if (!"expenseBook".equals(route) && !"expenseOrderList".equals(route)) {
            throw Reply.fail(404, "没有这个页面");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        call.store().withTable("h5tokens", t -> {
            JsonObject k = new JsonObject();
            k.addProperty("token", token);
            k.addProperty("empid", Store.integer(user, "id"));
            t.add(k);
            return null;
        });
        String orderNo = call.str("orderNo");
        String url = call.server.baseUrl() + "h5/" + route + "?token=" + token
                + (orderNo == null || orderNo.isEmpty() ? "" : "&orderNo=" + java.net.URLEncoder.encode(orderNo, StandardCharsets.UTF_8));
        return Reply.ok(url);
    }

    /**
     * The page h5/ROUTE for the cookie header of the request: the user named by its token cookie
     * and the page's content; null when there is no such page.
     */
    static String h5Page(TmcServer server, String route, String cookies) {
        String token = null;
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && "token".equals(kv[0])) token = kv[1];
            }
        }
        String t = token;
        Integer empid = t == null ? null : server.store().withTable("h5tokens", list -> {
            for (JsonObject k : list) {
                if (t.equals(Store.str(k, "token"))) return Store.integer(k, "empid");
            }
            return null;
        });
        JsonObject user = empid == null ? null : server.store().employee(empid);
        String title;
        StringBuilder body = new StringBuilder();
        if ("expenseBook".equals(route)) {
            title = "报销预订";
        } else if ("expenseOrderList".equals(route)) {
            title = "报销单";
        } else {
            return null;
        }
        if (user == null) {
            body.append("<p id=\"login\">登录已失效，请返回应用重新进入</p>");
        } else {
            body.append("<p id=\"login\">").append(Store.str(user, "name")).append("，您好</p>");
            if ("expenseOrderList".equals(route)) {
                body.append("<ul>");
                int n = 0;
                for (JsonObject o : server.store().orders()) {
                    if (IndexEndpoints.ofUser(o, empid)) {
                        body.append("<li>").append(Store.str(o, "orderNo")).append(" ").append(Store.str(o, "name")).append("</li>");
                        n++;
                    }
                }
                body.append("</ul><p>共").append(n).append("笔可报销订单</p>");
            } else {
                body.append("<p>请选择要报销的行程后提交报销申请。</p>");
            }
        }
        body.append("<p id=\"app\"></p>")
                .append("<button onclick=\"messageHandlers.showToast('")
                .append(title).append("')\">提示</button> ")
                .append("<button onclick=\"messageHandlers.backToNative()\">返回应用</button>")
                .append("<script>try{var u=JSON.parse(messageHandlers.obtainUserInFoFromApp());")
                .append("document.getElementById('app').innerText='卡号 '+u.kahao+'，员工 '+u.empid;}catch(e){}</script>");
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    // ---- posted articles

    /** {loginuserid, cid} → [ContentManageDto]: the articles for every company and the user's, in their order. */
    private static Reply posted(Call call) {
        JsonObject user = call.user();
        int cid = Store.integer(user, "companyid");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : call.store().contents()) {
            int owner = Store.integer(c, "cid");
            if ((owner == 0 || owner == cid) && "article".equals(Store.str(c, "kind"))) {
                mine.add(c);
            }
        }
        mine.sort(Comparator.comparingInt(c -> Store.integer(c, "sort")));
        JsonArray list = new JsonArray();
        for (JsonObject c : mine) {
            JsonObject dto = new JsonObject();
            dto.addProperty("title", Store.str(c, "title"));
            dto.addProperty("tag", Store.str(c, "tag"));
            dto.addProperty("kitNum", Store.integer(c, "kitNum"));
            String img = Store.str(c, "imgPath");
            dto.addProperty("imgPath", img == null || img.isEmpty() ? "" : call.server.baseUrl() + "files/" + img);
            String body = Store.str(c, "body");
            dto.addProperty("url", body == null || body.isEmpty() ? "" : call.server.baseUrl() + "content/" + Store.integer(c, "id"));
            list.add(dto);
        }
        return Reply.ok(list);
    }
}
