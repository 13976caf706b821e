package com.velratro.tmc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Cars (taxi and airport transfers), from the data files car_cities (cities and the services each
 * offers), car_groups (car groups with their tariff), car_platforms (car platforms and the groups
 * they run), car_policies (per company and employee level: the groups allowed, what happens over
 * that standard, approval, service charge), car_terminals, car_flights (flight legs by terminal),
 * car_my_flights (the users' own flights), car_cancel_reasons, car_drivers and car_orders (seed
 * orders, put into the store's orders).
 * <p>
 * An estimate prices the road distance between the two points (great circle × 1.3) for every group
 * and platform; a booking must name an estimate the server made. A created order waits for its
 * approver when the policy says so, then searches a car for SEARCH_MS: getCarWaitInfo answers 200
 * once that time is over and the order has a driver (status 2); the driver then drives to the
 * pickup in DRIVE_MS. Status numbers: 0 待审批, 1 派单中, 2 已派单, 3 已到达, 6 已完成, 7 已取消.
 */
final class UsecarEndpoints {

    static final long SEARCH_MS = 20_000;
    static final long DRIVE_MS = 5 * 60_000;

    private static final Map<String, JsonObject> estimates = new ConcurrentHashMap<>();
    private static final AtomicInteger seq = new AtomicInteger(1);

    private UsecarEndpoints() {
    }

    static void register(TmcServer server) {
        for (JsonObject o : server.store().withTable("car_orders", UsecarEndpoints::copies)) {
            JsonObject detail = o.getAsJsonObject("detail");
            long trip = millis(Store.str(o, "startDate") + " " + Store.str(o, "time") + ":00");
            detail.addProperty("tripDate", trip);
            detail.getAsJsonObject("routes").addProperty("departDate", trip);
            if (!server.store().orders().stream().anyMatch(x -> o.get("orderNo").getAsString().equals(Store.str(x, "orderNo")))) {
                server.store().putOrder(o);
            }
        }
        server.register("car/cityCode", UsecarEndpoints::cityCode);
        server.register("car/cities", UsecarEndpoints::cities);
        server.register("car/services", UsecarEndpoints::services);
        server.register("car/policy", UsecarEndpoints::policy);
        server.register("car/estimate", UsecarEndpoints::estimate);
        server.register("car/bookParameter", UsecarEndpoints::bookParameter);
        server.register("car/createOrder", UsecarEndpoints::createOrder);
        server.register("car/orderDetail", UsecarEndpoints::orderDetail);
        server.register("car/waitInfo", UsecarEndpoints::waitInfo);
        server.register("car/driverLocation", UsecarEndpoints::driverLocation);
        server.register("car/approve", UsecarEndpoints::approve);
        server.register("car/approvers", UsecarEndpoints::approvers);
        server.register("car/cancelReasons", UsecarEndpoints::cancelReasons);
        server.register("car/cancel", UsecarEndpoints::cancel);
        server.register("car/terminals", UsecarEndpoints::terminals);
        server.register("car/flightLegs", UsecarEndpoints::flightLegs);
        server.register("car/myFlights", UsecarEndpoints::myFlights);
        server.register("car/applyNos", UsecarEndpoints::applyNos);
    }

    // ---- cities and services

    private static List<JsonObject> table(Call call, String name) {
        return call.store().withTable(name, UsecarEndpoints::copies);
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            out.add(o.deepCopy());
        }
        return out;
    }

    /** The served city whose name is (or starts like) the given name. */
    private static JsonObject cityByName(Call call, String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        String n = name.trim().replace("市", "");
        for (JsonObject c : table(call, "car_cities")) {
            if (Store.str(c, "name").replace("市", "").equals(n)) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject cityByCode(Call call, String code) {
        for (JsonObject c : table(call, "car_cities")) {
            if (Store.str(c, "code").equals(code)) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject cityOf(Call call) {
        JsonObject city = call.str("cityCode") == null ? null : cityByCode(call, call.str("cityCode"));
        return city != null ? city : cityByName(call, call.str("name"));
    }

    /** {name, ...} → the same CityDTO with the car city code; 404 when cars are not served there. */
    private static Reply cityCode(Call call) {
        JsonObject city = cityByName(call, call.str("name"));
        if (city == null) {
            throw Reply.fail(404, "当前城市暂未开通用车服务");
        }
        JsonObject out = call.obj().deepCopy();
        out.remove("loginuserid");
        out.remove("cid");
        out.addProperty("code", Store.str(city, "code"));
        out.addProperty("name", Store.str(city, "name"));
        if (Store.str(out, "lat") == null) {
            out.addProperty("lat", Store.str(city, "lat"));
            out.addProperty("lng", Store.str(city, "lng"));
        }
        return Reply.ok(out);
    }

    private static Reply cities(Call call) {
        call.user();
        JsonArray out = new JsonArray();
        for (JsonObject c : table(call, "car_cities")) {
            JsonObject dto = new JsonObject();
            dto.addProperty("code", Store.str(c, "code"));
            dto.addProperty("name", Store.str(c, "name"));
            dto.addProperty("lat", Store.str(c, "lat"));
            dto.addProperty("lng", Store.str(c, "lng"));
            out.add(dto);
        }
        return Reply.ok(out);
    }

    static final String[] SERVICE_NAMES = {"", "立即用车", "预约用车", "接机", "送机", "接站", "送站"};

    /**
     * {cityCode, carMode} → {cityCode, services [{id, name}]} when the company books cars; data null
     * when it keeps no car policy; refused when cars are off for it or the city is not served.
     */
    private static Reply services(Call call) {
        JsonObject user = call.user();
        JsonObject company = call.store().company(Store.integer(user, "companyid"));
        JsonObject settings = company == null ? null : company.getAsJsonObject("settings");
        if (settings == null || !"1".equals(Store.str(settings, "kaiqitaxiair"))) {
            throw Reply.fail(403, "贵公司未开启用车预订功能");
        }
        JsonObject city = cityOf(call);
        if (city == null) {
            throw Reply.fail(404, "当前城市暂未开通用车服务");
        }
        if (policyOf(call, user) == null) {
            return new Reply(200, "当前公司未维护用车差旅政策", null);
        }
        JsonArray services = new JsonArray();
        boolean cityUse = "市内用车".equals(call.str("carMode"));
        for (JsonElement e : city.getAsJsonArray("services")) {
            int id = e.getAsInt();
            if (cityUse && id != 1 && id != 2) {
                continue; // in-city use books no transfers
            }
            JsonObject s = new JsonObject();
            s.addProperty("id", id);
            s.addProperty("name", SERVICE_NAMES[id]);
            services.add(s);
        }
        JsonObject out = new JsonObject();
        out.addProperty("cityCode", Store.str(city, "code"));
        out.add("services", services);
        return Reply.ok(out);
    }

    /** The car policy of an employee: the one of his level, else the company's default ("*"). */
    private static JsonObject policyOf(Call call, JsonObject emp) {
        int cid = Store.integer(emp, "companyid");
        String level = Store.str(emp, "zhiwei");
        JsonObject def = null;
        for (JsonObject p : table(call, "car_policies")) {
            if (Store.integer(p, "cid") != cid) {
                continue;
            }
            if (String.valueOf(level).equals(Store.str(p, "zhiwei"))) {
                return p;
            }
            if ("*".equals(Store.str(p, "zhiwei"))) {
                def = p;
            }
        }
        return def;
    }

    private static List<String> groupNames(Call call, JsonArray ids) {
        List<String> names = new ArrayList<>();
        for (JsonObject g : table(call, "car_groups")) {
            for (JsonElement id : ids) {
                if (id.getAsInt() == Store.integer(g, "id")) {
                    names.add(Store.str(g, "nameCn"));
                }
            }
        }
        return names;
    }

    private static String policyText(Call call, JsonObject p) {
        String over = Store.str(p, "over");
        return "可乘坐" + String.join("、", groupNames(call, p.getAsJsonArray("groups")))
                + ("forbid".equals(over) ? "；超标不可预订" : "；超标需填写原因")
                + (Store.integer(p, "needApprove") == 1 ? "；预订需审批" : "");
    }

    /** {userIds} → the car policies [{name, content}] of those travellers (each policy once). */
    private static Reply policy(Call call) {
        JsonObject user = call.user();
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        JsonArray ids = call.obj().has("userIds") && call.obj().get("userIds").isJsonArray()
                ? call.obj().getAsJsonArray("userIds") : new JsonArray();
        if (ids.size() == 0) {
            ids.add(Store.str(user, "id"));
        }
        for (JsonElement id : ids) {
            JsonObject emp = call.store().employee(Integer.parseInt(id.getAsString()));
            JsonObject p = emp == null ? null : policyOf(call, emp);
            if (p == null || seen.contains(Store.str(p, "name"))) {
                continue;
            }
            seen.add(Store.str(p, "name"));
            JsonObject row = new JsonObject();
            row.addProperty("name", Store.str(p, "name"));
            row.addProperty("content", policyText(call, p));
            out.add(row);
        }
        return Reply.ok(out);
    }

    // ---- estimate, booking, orders

    private static double num(String s) {
        try {
            return s == null || s.trim().isEmpty() ? Double.NaN : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Great-circle metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /**
     * EstimatePriceRequest → EstimatePriceDTO {distance (m), duration (min), carGroups [{id, code,
     * nameCn, seat, prices [PriceDTO]}]}. Over the traveller's standard (not for 市内用车, carUseType
     * 2) a price has wbFlag 1 and, by the policy, continueFlag 1 (refused) or remindType 1.
     */
    private static Reply estimate(Call call) {
        JsonObject user = call.user();
        double slat = num(call.str("slat")), slng = num(call.str("slng"));
        double elat = num(call.str("elat")), elng = num(call.str("elng"));
        if (Double.isNaN(slat) || Double.isNaN(slng) || Double.isNaN(elat) || Double.isNaN(elng)) {
            throw Reply.fail(400, "请选择上车和下车地点");
        }
        int service = call.integer("serviceId", 0);
        if (service < 1 || service > 6) {
            throw Reply.fail(400, "用车类型不正确");
        }
        double metres = Math.round(distance(slat, slng, elat, elng) * 1.3);
        double minutes = Math.round(metres / 1000 / 30 * 60) + 5;
        JsonObject policy = policyOf(call, user);
        boolean cityUse = call.integer("carUseType", 1) == 2;
        String level = call.str("level") != null ? call.str("level") : Store.str(user, "zhiwei");
        JsonObject emp = user.deepCopy();
        emp.addProperty("zhiwei", level);
        JsonObject levelPolicy = policyOf(call, emp);
        if (levelPolicy != null) {
            policy = levelPolicy;
        }
        JsonArray groups = new JsonArray();
        for (JsonObject g : table(call, "car_groups")) {
            int gid = Store.integer(g, "id");
            boolean allowed = cityUse || policy == null || contains(policy.getAsJsonArray("groups"), gid);
            JsonArray prices = new JsonArray();
            for (JsonObject p : table(call, "car_platforms")) {
                if (!contains(p.getAsJsonArray("groups"), gid)) {
                    continue;
                }
                double base = num(Store.str(g, "start")) + num(Store.str(g, "perKm")) * metres / 1000
                        + num(Store.str(g, "perMin")) * minutes;
                double price = round2(base * num(Store.str(p, "factor")));
                String id = "E" + System.currentTimeMillis() % 100000000 + "-" + gid + Store.str(p, "platform") + "-" + seq.getAndIncrement();
                JsonObject dto = new JsonObject();
                dto.addProperty("estimateId", id);
                dto.addProperty("platform", Store.str(p, "platform"));
                dto.addProperty("platformName", Store.str(p, "platformName"));
                dto.addProperty("name", Store.str(g, "nameCn"));
                dto.addProperty("price", price);
                dto.addProperty("estimatedSalePrice", price);
                dto.addProperty("estimatedCharge", policy == null ? 0.0 : num(Store.str(policy, "serviceCharge")));
                dto.addProperty("wbFlag", allowed ? 0 : 1);
                dto.addProperty("wbReason", allowed ? "" : "超出差旅标准，" + policyText(call, policy));
                dto.addProperty("continueFlag", !allowed && "forbid".equals(Store.str(policy, "over")) ? 1 : 0);
                dto.addProperty("remindType", !allowed && "remind".equals(Store.str(policy, "over")) ? 1 : 0);
                dto.addProperty("needApprove", !cityUse && policy != null ? Store.integer(policy, "needApprove") : 0);
                dto.addProperty("maxCount", Integer.parseInt(Store.str(g, "seat")));
                dto.addProperty("select", false);
                prices.add(dto);
                JsonObject kept = dto.deepCopy();
                kept.addProperty("groupId", gid);
                kept.addProperty("distance", metres);
                kept.addProperty("duration", minutes);
                kept.addProperty("serviceId", service);
                estimates.put(id, kept);
            }
            if (prices.size() == 0) {
                continue;
            }
            JsonObject group = new JsonObject();
            group.addProperty("id", gid);
            group.addProperty("code", Store.str(g, "code"));
            group.addProperty("nameCn", Store.str(g, "nameCn"));
            group.addProperty("seat", Store.str(g, "seat"));
            group.addProperty("selected", false);
            group.add("prices", prices);
            groups.add(group);
        }
        JsonObject out = new JsonObject();
        out.addProperty("distance", metres);
        out.addProperty("duration", minutes);
        out.add("carGroups", groups);
        return Reply.ok(out);
    }

    private static boolean contains(JsonArray a, int v) {
        if (a == null) {
            return false;
        }
        for (JsonElement e : a) {
            if (e.getAsInt() == v) {
                return true;
            }
        }
        return false;
    }

    /** The estimate a booking names; 501 when the server made none such (or for another service). */
    private static JsonObject estimateOf(String id, String channel) {
        JsonObject e = id == null ? null : estimates.get(id);
        if (e == null || (channel != null && !channel.equals(Store.str(e, "platform")))) {
            throw Reply.fail(501, "预估价已失效，请重新选择车型");
        }
        return e;
    }

    /**
     * BookBookRequest {serviceId, channel, estimateId, route} → BookBook {model: the order to
     * create (service, platform, car group, prices, route with its price, distance and duration)}.
     */
    private static Reply bookParameter(Call call) {
        call.user();
        JsonObject e = estimateOf(call.str("estimateId"), call.str("channel"));
        JsonObject route = call.obj().has("route") && call.obj().get("route").isJsonObject()
                ? call.obj().getAsJsonObject("route").deepCopy() : new JsonObject();
        if (Store.str(route, "departAddress") == null || Store.str(route, "arriveAddress") == null) {
            throw Reply.fail(400, "请选择上车和下车地点");
        }
        route.addProperty("price", num(Store.str(e, "estimatedSalePrice")));
        route.addProperty("distance", num(Store.str(e, "distance")));
        route.addProperty("duration", num(Store.str(e, "duration")));
        JsonObject model = new JsonObject();
        model.addProperty("serviceId", call.integer("serviceId", Store.integer(e, "serviceId")));
        model.addProperty("channel", Store.str(e, "platform"));
        model.addProperty("platformName", Store.str(e, "platformName"));
        model.addProperty("estimateId", Store.str(e, "estimateId"));
        model.addProperty("carTypeName", Store.str(e, "name"));
        model.addProperty("estimatedSalePrice", num(Store.str(e, "estimatedSalePrice")));
        model.addProperty("estimatedCharge", num(Store.str(e, "estimatedCharge")));
        model.add("route", route);
        JsonObject out = new JsonObject();
        out.add("model", model);
        return Reply.ok(out);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * CarBookBean.OrderBean → {data: {orderNo}}: stores the order (approval waiting when the
     * estimate needs it; then, or at once, the search for a car starts).
     */
    private static Reply createOrder(Call call) {
        JsonObject user = call.user();
        JsonObject req = call.obj();
        JsonObject e = estimateOf(call.str("estimateId"), call.str("channel"));
        JsonArray psgs = req.has("passenger") && req.get("passenger").isJsonArray() ? req.getAsJsonArray("passenger") : new JsonArray();
        if (psgs.size() == 0) {
            throw Reply.fail(204, "请选择乘车人");
        }
        if (psgs.size() > Store.integer(e, "maxCount")) {
            throw Reply.fail(204, "您选择的车型最多可乘坐" + Store.integer(e, "maxCount") + "人");
        }
        JsonObject contact = req.has("contact") && req.get("contact").isJsonObject() ? req.getAsJsonObject("contact") : new JsonObject();
        boolean needApprove = Store.integer(e, "needApprove") == 1 && req.has("carUseType") && Store.integer(req, "carUseType") != 2;
        String approveId = Store.str(req, "approveid");
        JsonObject approver = null;
        if (needApprove) {
            approver = approveId == null || approveId.isEmpty() ? null : call.store().employee(Integer.parseInt(approveId));
            if (approver == null || Store.integer(approver, "companyid") != Store.integer(user, "companyid")) {
                throw Reply.fail(300, "请选择审批人");
            }
        }
        if (Store.integer(e, "wbFlag") == 1 && Store.integer(e, "continueFlag") == 1) {
            throw Reply.fail(300, Store.str(e, "wbReason"));
        }
        JsonObject route = req.has("route") && req.get("route").isJsonObject() ? req.getAsJsonObject("route").deepCopy() : new JsonObject();
        String orderNo = "TX" + now("yyyyMMddHHmmss") + String.format("%02d", seq.getAndIncrement() % 100);
        String departTime = Store.str(route, "departureTime");
        long trip = departTime == null || departTime.isEmpty() ? System.currentTimeMillis() : millis(departTime);

        JsonArray customers = new JsonArray();
        JsonArray psgIds = new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonElement p : psgs) {
            JsonObject u = p.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("name", Store.str(u, "name"));
            c.addProperty("mobile", Store.str(u, "mobile"));
            c.addProperty("costName", Store.str(u, "costDeptName"));
            c.addProperty("costDeptName", Store.str(u, "deptName") != null ? Store.str(u, "deptName") : Store.str(u, "deptname"));
            customers.add(c);
            names.add(Store.str(u, "name"));
            if (Store.str(u, "id") != null) {
                psgIds.add(Store.str(u, "id"));
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", orderNo);
        d.addProperty("showStatus", needApprove ? 0 : 1);
        d.addProperty("serviceType", Store.integer(req, "serviceId"));
        d.addProperty("showMsg", !needApprove);
        d.addProperty("platform", Store.str(e, "platform"));
        d.addProperty("carTypeName", Store.str(e, "name"));
        d.addProperty("depart", Store.str(route, "departAddress"));
        d.addProperty("arrive", Store.str(route, "arriveAddress"));
        d.addProperty("tripDate", trip);
        d.addProperty("names", String.join("、", names));
        d.addProperty("airline", Store.str(route, "routeCode"));
        d.addProperty("startTime", departTime);
        d.addProperty("endTime", Store.str(route, "flightArrTime"));
        if (route.has("flightDelayTime")) {
            d.add("flightDelayTime", route.get("flightDelayTime"));
        }
        double sale = num(Store.str(e, "estimatedSalePrice"));
        double charge = num(Store.str(e, "estimatedCharge"));
        d.addProperty("showSalePrice", String.format(Locale.US, "%.2f", sale));
        d.addProperty("chargePrice", String.format(Locale.US, "%.2f", charge));
        d.addProperty("showPrice", String.format(Locale.US, "%.2f", sale + charge));
        d.addProperty("priceDes", "预估");
        JsonObject orderPrice = new JsonObject();
        orderPrice.addProperty("showServiceCharge", charge > 0);
        d.add("orderPrice", orderPrice);
        route.addProperty("departDate", trip);
        route.addProperty("realDepart", Store.str(route, "departAddress"));
        route.addProperty("realArrive", Store.str(route, "arriveAddress"));
        route.addProperty("flightArrive", Store.str(route, "flightArrTime"));
        if (route.has("flightDelayTime")) {
            route.add("flightDelay", route.get("flightDelayTime"));
        }
        d.add("routes", route);
        d.add("customers", customers);
        JsonArray approvals = new JsonArray();
        if (approver != null) {
            JsonObject a = new JsonObject();
            a.addProperty("level", 1);
            a.addProperty("userId", Store.str(approver, "id"));
            a.addProperty("userName", Store.str(approver, "name"));
            a.addProperty("mobile", Store.str(approver, "mobile"));
            a.addProperty("status", 0);
            approvals.add(a);
            d.addProperty("currentApproStatus", 0);
            d.addProperty("appRuleName", "用车审批");
        }
        d.add("approvals", approvals);
        JsonObject contactOut = new JsonObject();
        contactOut.addProperty("contactName", Store.str(contact, "contactName"));
        contactOut.addProperty("contactPhone", Store.str(contact, "contactPhone"));
        d.add("contact", contactOut);
        d.addProperty("createName", Store.str(user, "name"));
        d.addProperty("createPhone", Store.str(user, "mobile"));
        d.addProperty("travelNo", Store.str(req, "travelNo"));
        d.addProperty("travelReason", Store.str(req, "travelReason"));
        d.addProperty("overItem", Store.str(req, "overMark"));
        d.addProperty("bookPolicy", Store.str(req, "bookpolicy"));

        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("type", "taxi");
        order.addProperty("cid", Store.integer(user, "companyid"));
        order.addProperty("bookerid", Store.integer(user, "id"));
        order.add("psgids", psgIds);
        order.addProperty("state", "booked");
        order.addProperty("orderStatus", needApprove ? 0 : 1);
        order.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
        order.addProperty("startDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(trip)));
        order.addProperty("time", new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(trip)));
        order.addProperty("startCity", Store.str(route, "departAddress"));
        order.addProperty("endCity", Store.str(route, "arriveAddress"));
        order.addProperty("name", Store.str(route, "departAddress") + "-" + Store.str(route, "arriveAddress"));
        order.addProperty("carType", Store.str(e, "name"));
        order.addProperty("names", String.join("、", names));
        if (needApprove) {
            order.addProperty("approval", "waiting");
        } else {
            order.addProperty("searchUntil", System.currentTimeMillis() + SEARCH_MS);
        }
        order.add("detail", d);
        call.store().putOrder(order);

        JsonObject data = new JsonObject();
        data.addProperty("orderNo", orderNo);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Reply.ok(out);
    }

    /** The car order, readable by its booker, its travellers, its approvers and (all) the company. */
    private static JsonObject order(Call call, JsonObject user) {
        String no = call.required("orderNo");
        for (JsonObject o : call.store().orders()) {
            if ("taxi".equals(Store.str(o, "type")) && no.equals(Store.str(o, "orderNo"))) {
                if (Store.integer(o, "cid") != Store.integer(user, "companyid")) {
                    break;
                }
                return o;
            }
        }
        throw Reply.fail(404, "订单不存在");
    }

    /** Moves the order on with the time: the search ends with a driver, who then drives to the pickup. */
    private static JsonObject advance(Call call, JsonObject o) {
        JsonObject d = o.getAsJsonObject("detail");
        long now = System.currentTimeMillis();
        int status = Store.integer(d, "showStatus");
        boolean changed = false;
        if (status == 1 && o.has("searchUntil")) {
            long until = o.get("searchUntil").getAsLong();
            if (now >= until) {
                List<JsonObject> drivers = table(call, "car_drivers");
                JsonObject driver = drivers.get(Math.abs(Store.str(o, "orderNo").hashCode()) % drivers.size());
                driver.addProperty("orderNo", Store.str(o, "orderNo"));
                d.add("driver", driver);
                d.addProperty("showStatus", 2);
                d.addProperty("countDown", 0);
                d.addProperty("showMsg", false);
                o.addProperty("orderStatus", 2);
                o.addProperty("dispatchedAt", until);
                changed = true;
            } else {
                d.addProperty("countDown", (int) (until - now));
            }
        }
        if (Store.integer(d, "showStatus") == 2 && o.has("dispatchedAt") && now >= o.get("dispatchedAt").getAsLong() + DRIVE_MS) {
            d.addProperty("showStatus", 3);
            o.addProperty("orderStatus", 3);
            changed = true;
        }
        int s = Store.integer(d, "showStatus");
        d.addProperty("showCancel", s == 0 || s == 1 || s == 2 || s == 3);
        o.addProperty("changed", changed);
        return o;
    }

    private static Reply orderDetail(Call call) {
        JsonObject user = call.user();
        JsonObject o = advance(call, order(call, user));
        o.remove("changed");
        call.store().putOrder(o);
        return Reply.ok(o.getAsJsonObject("detail"));
    }

    /** 200 when the wait changed the order (a driver took it), 201 while it is still searching. */
    private static Reply waitInfo(Call call) {
        JsonObject user = call.user();
        JsonObject o = advance(call, order(call, user));
        boolean changed = o.get("changed").getAsBoolean();
        o.remove("changed");
        call.store().putOrder(o);
        if (changed) {
            return Reply.ok("已为您派车");
        }
        return new Reply(201, Store.integer(o.getAsJsonObject("detail"), "showStatus") == 1 ? "正在为您寻找车辆" : "无变化", null);
    }

    /** {latitude, longitude} of the driver: on the way from 3 km off to the pickup, by the time since dispatch. */
    private static Reply driverLocation(Call call) {
        JsonObject user = call.user();
        JsonObject o = advance(call, order(call, user));
        o.remove("changed");
        call.store().putOrder(o);
        JsonObject d = o.getAsJsonObject("detail");
        int s = Store.integer(d, "showStatus");
        if (!o.has("dispatchedAt") || s < 2 || s > 4) {
            throw Reply.fail(404, "暂无司机位置");
        }
        JsonObject r = d.getAsJsonObject("routes");
        double lat = num(Store.str(r, "departSlat")), lng = num(Store.str(r, "departSlng"));
        double f = Math.min(1, (System.currentTimeMillis() - o.get("dispatchedAt").getAsLong()) / (double) DRIVE_MS);
        JsonObject out = new JsonObject();
        out.addProperty("latitude", lat + 0.027 * (1 - f));
        out.addProperty("longitude", lng + 0.027 * (1 - f));
        return Reply.ok(out);
    }

    /** {orderNo, status "1" approve | "2" veto, reason}: only a waiting approver of the order. */
    private static Reply approve(Call call) {
        JsonObject user = call.user();
        JsonObject o = order(call, user);
        JsonObject d = o.getAsJsonObject("detail");
        String status = call.required("status");
        if (!"1".equals(status) && !"2".equals(status)) {
            throw Reply.fail(400, "审批结果不正确");
        }
        JsonObject mine = null;
        for (JsonElement a : d.getAsJsonArray("approvals")) {
            JsonObject ap = a.getAsJsonObject();
            if (Store.str(user, "id").equals(Store.str(ap, "userId")) && Store.integer(ap, "status") == 0) {
                mine = ap;
            }
        }
        if (mine == null || !"waiting".equals(Store.str(o, "approval"))) {
            throw Reply.fail(403, "您不是该订单的待审批人");
        }
        mine.addProperty("status", Integer.parseInt(status));
        mine.addProperty("yuanyin", call.str("reason"));
        d.addProperty("currentApproStatus", Integer.parseInt(status));
        if ("1".equals(status)) {
            o.addProperty("approval", "passed");
            o.addProperty("searchUntil", System.currentTimeMillis() + SEARCH_MS);
            o.addProperty("orderStatus", 1);
            d.addProperty("showStatus", 1);
            d.addProperty("showMsg", true);
        } else {
            o.addProperty("approval", "vetoed");
            o.addProperty("state", "cancelled");
            o.addProperty("orderStatus", 7);
            d.addProperty("showStatus", 7);
            d.addProperty("showCancel", false);
            d.addProperty("remark", "审批未通过" + (call.str("reason") == null || call.str("reason").isEmpty() ? "" : "：" + call.str("reason")));
        }
        call.store().putOrder(o);
        return Reply.ok("1".equals(status) ? "已通过" : "已拒绝");
    }

    /**
     * The user's own approvers (approveids) as {id, name, check, shenpirens [OrderApproval]}; none
     * when the user's car policy needs no approval.
     */
    private static Reply approvers(Call call) {
        JsonObject user = call.user();
        JsonArray out = new JsonArray();
        JsonObject policy = policyOf(call, user);
        for (String id : String.valueOf(Store.str(user, "approveids")).split(",")) {
            JsonObject e = id.trim().matches("\\d+") ? call.store().employee(Integer.parseInt(id.trim())) : null;
            if (e == null || policy == null || Store.integer(policy, "needApprove") != 1) {
                continue;
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", Store.integer(e, "id"));
            a.addProperty("name", Store.str(e, "name"));
            a.addProperty("check", false);
            JsonArray people = new JsonArray();
            JsonObject p = new JsonObject();
            p.addProperty("level", 1);
            p.addProperty("userId", Store.str(e, "id"));
            p.addProperty("userName", Store.str(e, "name"));
            p.addProperty("mobile", Store.str(e, "mobile"));
            people.add(p);
            a.add("shenpirens", people);
            out.add(a);
        }
        return Reply.ok(out);
    }

    private static Reply cancelReasons(Call call) {
        call.user();
        JsonArray out = new JsonArray();
        for (JsonObject r : table(call, "car_cancel_reasons")) {
            r.addProperty("expand", false);
            out.add(r);
        }
        return Reply.ok(out);
    }

    /** {orderNo, reason}: the booker (or a traveller) cancels while no car has arrived. */
    private static Reply cancel(Call call) {
        JsonObject user = call.user();
        JsonObject o = advance(call, order(call, user));
        o.remove("changed");
        if (!IndexEndpoints.ofUser(o, Store.integer(user, "id"))) {
            throw Reply.fail(403, "只能取消自己的订单");
        }
        JsonObject d = o.getAsJsonObject("detail");
        if (!d.get("showCancel").getAsBoolean()) {
            throw Reply.fail(300, "当前订单状态不可取消");
        }
        d.addProperty("showStatus", 7);
        d.addProperty("showCancel", false);
        d.addProperty("countDown", 0);
        d.addProperty("showMsg", false);
        d.addProperty("remark", call.str("reason"));
        o.addProperty("state", "cancelled");
        o.addProperty("orderStatus", 7);
        o.remove("searchUntil");
        call.store().putOrder(o);
        return Reply.ok("订单已取消");
    }

    // ---- airports and flights

    private static JsonObject terminal(Call call, String code) {
        for (JsonObject t : table(call, "car_terminals")) {
            if (Store.str(t, "terminalCode").equals(code)) {
                return t;
            }
        }
        return null;
    }

    /** {cityCode | name} → the city's terminals. */
    private static Reply terminals(Call call) {
        call.user();
        JsonObject city = cityOf(call);
        JsonArray out = new JsonArray();
        for (JsonObject t : table(call, "car_terminals")) {
            if (city == null || Store.str(city, "code").equals(Store.str(t, "cityCode"))) {
                out.add(t);
            }
        }
        return Reply.ok(out);
    }

    /** {airline, date yyyy-MM-dd} → {airline, date, content [legs]}; 404 for an unknown flight. */
    private static Reply flightLegs(Call call) {
        String airline = call.required("airline").toUpperCase(Locale.ROOT);
        String date = call.required("date");
        JsonObject flight = null;
        for (JsonObject f : table(call, "car_flights")) {
            if (Store.str(f, "airline").equals(airline)) {
                flight = f;
            }
        }
        if (flight == null) {
            throw Reply.fail(404, "未查询到航班" + airline);
        }
        JsonArray content = new JsonArray();
        for (JsonElement l : flight.getAsJsonArray("legs")) {
            JsonObject leg = l.getAsJsonObject();
            JsonObject org = terminal(call, Store.str(leg, "org"));
            JsonObject dst = terminal(call, Store.str(leg, "dst"));
            JsonObject dto = new JsonObject();
            dto.addProperty("airline", airline);
            dto.addProperty("orgcity", cityName(call, org));
            dto.addProperty("dstcity", cityName(call, dst));
            dto.addProperty("orgtermcode", Store.str(org, "airportCode"));
            dto.addProperty("orgtermname", Store.str(org, "terminalName"));
            dto.addProperty("orgtermlat", Store.str(org, "lat"));
            dto.addProperty("orgtermlng", Store.str(org, "lng"));
            dto.addProperty("dsttermcode", Store.str(dst, "airportCode"));
            dto.addProperty("dsttermname", Store.str(dst, "terminalName"));
            dto.addProperty("dsttermlat", Store.str(dst, "lat"));
            dto.addProperty("dsttermlng", Store.str(dst, "lng"));
            dto.addProperty("depdate", date);
            dto.addProperty("deptime", Store.str(leg, "deptime"));
            dto.addProperty("arridate", plusDays(date, Store.integer(leg, "plusDays")));
            dto.addProperty("arritime", Store.str(leg, "arritime"));
            content.add(dto);
        }
        JsonObject out = new JsonObject();
        out.addProperty("airline", airline);
        out.addProperty("date", date);
        out.add("content", content);
        return Reply.ok(out);
    }

    private static String cityName(Call call, JsonObject terminal) {
        JsonObject c = terminal == null ? null : cityByCode(call, Store.str(terminal, "cityCode"));
        return c == null ? "" : Store.str(c, "name");
    }

    private static String plusDays(String date, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(date));
            c.add(Calendar.DAY_OF_MONTH, Math.max(0, days));
            return f.format(c.getTime());
        } catch (ParseException e) {
            throw Reply.fail(400, "日期格式不正确");
        }
    }

    /** The user's own flights still to come (TaxiFlightModel: dates yyyy-MM-dd HH:mm). */
    private static Reply myFlights(Call call) {
        JsonObject user = call.user();
        JsonArray out = new JsonArray();
        for (JsonObject m : table(call, "car_my_flights")) {
            if (Store.integer(m, "userId") != Store.integer(user, "id")) {
                continue;
            }
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    .format(new Date(System.currentTimeMillis() + Store.integer(m, "inDays") * 86_400_000L));
            for (JsonObject f : table(call, "car_flights")) {
                if (!Store.str(f, "airline").equals(Store.str(m, "airline"))) {
                    continue;
                }
                JsonArray legs = f.getAsJsonArray("legs");
                JsonObject first = legs.get(0).getAsJsonObject();
                JsonObject last = legs.get(legs.size() - 1).getAsJsonObject();
                JsonObject t = new JsonObject();
                t.addProperty("flightNo", Store.str(m, "airline"));
                t.addProperty("flightName", Store.str(m, "flightName"));
                t.addProperty("startCity", Store.str(m, "startCity"));
                t.addProperty("endCity", Store.str(m, "endCity"));
                t.addProperty("departDate", day + " " + Store.str(first, "deptime"));
                t.addProperty("arriveDate", plusDays(day, Store.integer(last, "plusDays")) + " " + Store.str(last, "arritime"));
                t.addProperty("select", false);
                out.add(t);
            }
        }
        return Reply.ok(out);
    }

    /**
     * {type "taxi", status, orderno, yewuStatus} → the text that explains a car order's state.
     * "order/msg" is served by TrainEndpoints.msg, which hands taxi calls here.
     */
    static Reply orderMsg(Call call) {
        if (!"taxi".equals(call.str("type"))) {
            return Reply.ok("");
        }
        String text;
        switch (call.str("status") == null ? "" : call.str("status")) {
            case "0":
                text = "订单待审批，审批通过后为您派车";
                break;
            case "1":
                text = "正在为您寻找附近的车辆，请耐心等待";
                break;
            case "2":
                text = "司机已接单，正在赶来，请在上车地点等候";
                break;
            case "3":
                text = "司机已到达上车地点，请尽快上车";
                break;
            case "6":
                text = "行程已结束，感谢使用";
                break;
            case "7":
                text = "订单已取消";
                break;
            default:
                text = "";
        }
        return Reply.ok(text);
    }

    /**
     * {fromdate yyyy-MM-dd} → the user's travel applications that are approved (or need none) and
     * cover that day: [{approvalno, travelreason, startTime, endTime, targetwhere}].
     */
    private static Reply applyNos(Call call) {
        JsonObject user = call.user();
        String day = call.str("fromdate");
        JsonArray out = new JsonArray();
        for (JsonObject a : call.store().withTable("trip_applications", UsecarEndpoints::copies)) {
            int state = Store.integer(a, "approvestatus");
            if (Store.integer(a, "employeeid") != Store.integer(user, "id") || (state != 1 && state != 3)) {
                continue;
            }
            String start = Store.str(a, "startTime"), end = Store.str(a, "endTime");
            if (day != null && !day.isEmpty() && start != null && end != null
                    && (day.compareTo(start) < 0 || day.compareTo(end) > 0)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("approvalno", Store.str(a, "approvalno"));
            row.addProperty("travelreason", Store.str(a, "travelreason"));
            row.addProperty("startTime", start);
            row.addProperty("endTime", end);
            row.addProperty("targetwhere", Store.str(a, "targetwhere"));
            out.add(row);
        }
        return Reply.ok(out);
    }
}
