package com.velratro.tmc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Hotels: cities with their areas and landmarks, brands, the hotel search with its filters and
 * paging, keyword search, a hotel's detail and its rooms for a stay (stock less the rooms the
 * stored orders hold, and the travellers' policy), booking (checked, then placed) and the hotel
 * orders (detail, cancel, approval).
 * <p>
 * Data: hotel_cities.json, hotel_brands.json, hotels.json (hotels with rooms and rate plans;
 * allotment = rooms a night), hotel_policies.json (per company: businessbook, over-standard
 * reasons, rules by grade: limit a night in tier-1 and other cities and the state when broken:
 * 0 refused, 1 approval, 2 warning); approvers from trip_settings.json. Checked bookings wait in
 * the table hotel_bookings until placed; orders go to the store as type "hotel".
 */
final class HotelEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static int serial;

    static void register(TmcServer server) {
        server.register("hotel/cities", HotelEndpoints::cities);
        server.register("hotel/areas", HotelEndpoints::areas);
        server.register("hotel/brands", HotelEndpoints::brands);
        server.register("hotel/landmarks", HotelEndpoints::landmarks);
        server.register("hotel/keyword", HotelEndpoints::keyword);
        server.register("hotel/list", HotelEndpoints::list);
        server.register("hotel/detail", HotelEndpoints::detail);
        server.register("hotel/rooms", HotelEndpoints::rooms);
        server.register("hotel/policy", HotelEndpoints::policy);
        server.register("hotel/bookCheck", HotelEndpoints::bookCheck);
        server.register("hotel/create", HotelEndpoints::create);
        server.register("hotel/order", HotelEndpoints::order);
        server.register("hotel/cancel", HotelEndpoints::cancel);
        server.register("hotel/approve", HotelEndpoints::approve);
    }

    // ---- data access

    private static List<JsonObject> table(Call call, String name) {
        return call.store().withTable(name, t -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : t) out.add(o.deepCopy());
            return out;
        });
    }

    private static JsonObject city(Call call, String code) {
        for (JsonObject c : table(call, "hotel_cities")) {
            if (code != null && code.equals(Store.str(c, "cityCode"))) return c;
        }
        return null;
    }

    private static JsonObject hotel(Call call, String id) {
        for (JsonObject h : table(call, "hotels")) {
            if (id != null && id.equals(Store.str(h, "hotelId"))) return h;
        }
        throw Reply.fail(404, "酒店不存在");
    }

    private static String brandName(Call call, String id) {
        for (JsonObject b : table(call, "hotel_brands")) {
            if (id != null && id.equals(Store.str(b, "id"))) return Store.str(b, "name");
        }
        return "";
    }

    /** The employee named by loginuserid (the app's hotel calls send no cid). */
    private static JsonObject user(Call call) {
        JsonObject emp = call.store().employee(call.integer("loginuserid", -1));
        if (emp == null) throw Reply.fail(501, "用户不存在");
        return emp;
    }

    private static String url(Call call, String file) {
        return file == null || file.isEmpty() ? "" : call.server.baseUrl() + "files/" + file;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        if (s == null) return out;
        for (String p : s.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    private static List<String> texts(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        return out;
    }

    // ---- cities, areas, brands, landmarks, keyword

    /** {loginuserid} → HotelNewCityBean {hotList, cityList}. */
    private static Reply cities(Call call) {
        JsonArray hot = new JsonArray();
        JsonArray all = new JsonArray();
        List<JsonObject> cities = table(call, "hotel_cities");
        cities.sort(Comparator.comparing(c -> nz(Store.str(c, "letter"))));
        for (JsonObject c : cities) {
            JsonObject row = new JsonObject();
            row.addProperty("cityCode", Store.str(c, "cityCode"));
            row.addProperty("nameCn", Store.str(c, "nameCn"));
            row.addProperty("letter", Store.str(c, "letter"));
            if ("true".equals(Store.str(c, "hot"))) hot.add(row);
            all.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("hotList", hot);
        out.add("cityList", all);
        return Reply.ok(out);
    }

    /** {cityCode} → [HotelListLocationBean {id, nameCn}]. */
    private static Reply areas(Call call) {
        JsonObject c = city(call, call.required("cityCode"));
        JsonArray out = new JsonArray();
        if (c != null && c.has("areas")) {
            for (JsonElement a : c.getAsJsonArray("areas")) out.add(a);
        }
        return Reply.ok(out);
    }

    /** {loginuserid} → {titleType: [HotelNewBrandBean {id, name}]}. */
    private static Reply brands(Call call) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        List<JsonObject> brands = table(call, "hotel_brands");
        brands.sort(Comparator.comparingInt(b -> Store.integer(b, "titleType")));
        for (JsonObject b : brands) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.str(b, "id"));
            row.addProperty("name", Store.str(b, "name"));
            groups.computeIfAbsent(Store.str(b, "titleType"), k -> new JsonArray()).add(row);
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) out.add(e.getKey(), e.getValue());
        return Reply.ok(out);
    }

    /** {cityid} → HotelFiltBean {weizhi: [{name, positions}]}. */
    private static Reply landmarks(Call call) {
        JsonObject c = city(call, call.required("cityid"));
        JsonArray weizhi = new JsonArray();
        if (c != null) {
            JsonObject zones = new JsonObject();
            zones.addProperty("name", "行政区/商圈");
            JsonArray zonePositions = new JsonArray();
            for (JsonElement a : c.getAsJsonArray("areas")) {
                JsonObject p = new JsonObject();
                p.addProperty("name", Store.str(a.getAsJsonObject(), "nameCn"));
                p.addProperty("queryType", "area");
                zonePositions.add(p);
            }
            zones.add("positions", zonePositions);
            if (zonePositions.size() > 0) weizhi.add(zones);
            if (c.has("landmarks")) for (JsonElement l : c.getAsJsonArray("landmarks")) weizhi.add(l);
        }
        JsonObject out = new JsonObject();
        out.add("weizhi", weizhi);
        return Reply.ok(out);
    }

    /** {keyword, cityid} → [HotelKeywordSearchBean]: hotels, brands, areas and places of the city whose name holds the keyword. */
    private static Reply keyword(Call call) {
        String key = nz(call.str("keyword")).trim();
        String cityId = call.str("cityid");
        JsonArray out = new JsonArray();
        if (key.isEmpty()) return Reply.ok(out);
        Set<String> brandsSeen = new LinkedHashSet<>();
        for (JsonObject h : table(call, "hotels")) {
            if (!nz(cityId).equals(Store.str(h, "cityCode"))) continue;
            if (nz(Store.str(h, "nameCn")).contains(key)) out.add(kw(Store.str(h, "nameCn"), "hotel", null, null));
            String brand = brandName(call, Store.str(h, "brandId"));
            if (brand.contains(key) && brandsSeen.add(brand)) out.add(kw(brand, "brand", null, null));
        }
        JsonObject c = city(call, cityId);
        if (c != null) {
            for (JsonElement a : c.getAsJsonArray("areas")) {
                String n = Store.str(a.getAsJsonObject(), "nameCn");
                if (nz(n).contains(key)) out.add(kw(n, "area", null, null));
            }
            if (c.has("landmarks")) for (JsonElement l : c.getAsJsonArray("landmarks")) {
                for (JsonElement p : l.getAsJsonObject().getAsJsonArray("positions")) {
                    JsonObject po = p.getAsJsonObject();
                    if (nz(Store.str(po, "name")).contains(key)) out.add(po);
                }
            }
        }
        return Reply.ok(out);
    }

    private static JsonObject kw(String name, String type, String lng, String lat) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("queryType", type);
        if (lng != null) o.addProperty("longitude", lng);
        if (lat != null) o.addProperty("latitude", lat);
        return o;
    }

    // ---- search

    /**
     * HotelNewListParams → HotelNewListBean {hasNext, total, data}: the hotels of geoCode with a room
     * left for checkIn-checkOut (only such rate plans count, for the lowest price too), by the
     * keyword (hotel, brand or area name; or a place: within 5 km, nearest first), area
     * (locationId), stars (starRate "3,4,"), price ("min-max", "min-", "-max" on the lowest plan),
     * brands (brandId), facilities (all of them), other codes (breakfast, freecancel, instant),
     * sorted D (score), PA or PD (price), page currentIndex of pageSize (10).
     */
    private static Reply list(Call call) {
        String geo = call.required("geoCode");
        String key = nz(call.str("keyValue")).trim();
        String type = nz(call.str("queryType"));
        Double lat = num(call.str("latitude"));
        Double lng = num(call.str("longitude"));
        String area = nz(call.str("locationId"));
        String checkIn = nz(call.str("checkIn")), checkOut = nz(call.str("checkOut"));
        List<String> stars = new ArrayList<>();
        for (String s : csv(call.str("starRate"))) stars.add(s);
        String range = nz(call.str("rangePrice")).trim();
        List<String> brands = csv(call.str("brandId"));
        List<String> facs = csv(call.str("facilities"));
        List<String> others = csv(call.str("otherCodes"));
        String sort = call.str("sort") == null ? "D" : call.str("sort");
        int page = Math.max(1, call.integer("currentIndex", 1));
        int size = call.integer("pageSize", 0) > 0 ? call.integer("pageSize", 0) : 10; // the app sends 0
        Double min = null, max = null;
        if (!range.isEmpty()) {
            String[] p = range.split("-", -1);
            min = p[0].isEmpty() ? null : num(p[0]);
            max = p.length < 2 || p[1].isEmpty() ? null : num(p[1]);
        }
        JsonObject c = city(call, geo);
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Double> distance = new LinkedHashMap<>();
        for (JsonObject all : table(call, "hotels")) {
            JsonObject h = geo.equals(Store.str(all, "cityCode")) ? withRoomsLeft(call, all, checkIn, checkOut) : null;
            if (h == null) continue;
            if (!area.isEmpty() && !area.equals(Store.str(h, "areaId"))) continue;
            if (!stars.isEmpty() && !stars.contains(nz(Store.str(h, "star")))) continue;
            if (!brands.isEmpty() && !brands.contains(nz(Store.str(h, "brandId")))) continue;
            if (!csv(Store.str(h, "facilities")).containsAll(facs)) continue;
            double low = lowRate(h);
            if (min != null && low < min || max != null && low > max) continue;
            if (!others.isEmpty() && !hasOthers(h, others)) continue;
            if (!key.isEmpty()) {
                if (lat != null && lng != null && ("landmark".equals(type) || "zone".equals(type))) {
                    double d = km(lat, lng, Double.parseDouble(Store.str(h, "latitude")), Double.parseDouble(Store.str(h, "longitude")));
                    if (d > 5) continue;
                    distance.put(h, d);
                } else if ("area".equals(type)) {
                    if (!key.equals(areaName(c, Store.str(h, "areaId")))) continue;
                } else if ("brand".equals(type)) {
                    if (!key.equals(brandName(call, Store.str(h, "brandId")))) continue;
                } else if (!nz(Store.str(h, "nameCn")).contains(key) && !nz(Store.str(h, "addressCn")).contains(key)
                        && !brandName(call, Store.str(h, "brandId")).contains(key) && !areaName(c, Store.str(h, "areaId")).contains(key)) {
                    continue;
                }
            }
            found.add(h);
        }
        if ("PA".equals(sort)) found.sort(Comparator.comparingDouble(HotelEndpoints::lowRate));
        else if ("PD".equals(sort)) found.sort(Comparator.comparingDouble(HotelEndpoints::lowRate).reversed());
        else if (!distance.isEmpty()) found.sort(Comparator.comparingDouble(distance::get));
        else found.sort(Comparator.comparing((JsonObject h) -> nz(Store.str(h, "reviewScore"))).reversed());
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject h = found.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("hotelId", Store.str(h, "hotelId"));
            row.addProperty("nameCn", Store.str(h, "nameCn"));
            row.addProperty("addressCn", Store.str(h, "addressCn"));
            row.addProperty("districtName", areaName(c, Store.str(h, "areaId")));
            row.addProperty("star", Store.str(h, "star"));
            row.addProperty("reviewScore", Store.str(h, "reviewScore"));
            row.addProperty("thumbnailUrl", url(call, texts(h.get("images")).isEmpty() ? null : texts(h.get("images")).get(0)));
            row.addProperty("lowRate", lowRate(h));
            row.addProperty("brandName", brandName(call, Store.str(h, "brandId")));
            data.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("hasNext", page * size < found.size());
        out.addProperty("total", found.size());
        out.add("data", data);
        return Reply.ok(out);
    }

    /** The hotel with only the rate plans that have a room left for the stay [in, out), or null when none has. */
    private static JsonObject withRoomsLeft(Call call, JsonObject hotel, String in, String out) {
        JsonObject h = hotel.deepCopy();
        boolean any = false;
        for (JsonObject r : rooms(h)) {
            JsonArray left = new JsonArray();
            for (JsonObject p : plans(r)) if (Store.integer(p, "allotment") > held(call, Store.str(p, "ratePlanId"), in, out)) left.add(p);
            r.add("rateplans", left);
            any |= left.size() > 0;
        }
        return any ? h : null;
    }

    private static Double num(String s) {
        try {
            return s == null || s.trim().isEmpty() ? null : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String areaName(JsonObject city, String areaId) {
        if (city == null || areaId == null) return "";
        for (JsonElement a : city.getAsJsonArray("areas")) {
            if (areaId.equals(Store.str(a.getAsJsonObject(), "id"))) return nz(Store.str(a.getAsJsonObject(), "nameCn"));
        }
        return "";
    }

    private static List<JsonObject> plans(JsonObject room) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement p : room.getAsJsonArray("rateplans")) out.add(p.getAsJsonObject());
        return out;
    }

    private static List<JsonObject> rooms(JsonObject hotel) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement r : hotel.getAsJsonArray("rooms")) out.add(r.getAsJsonObject());
        return out;
    }

    private static double lowRate(JsonObject hotel) {
        double low = Double.MAX_VALUE;
        for (JsonObject r : rooms(hotel)) for (JsonObject p : plans(r)) low = Math.min(low, p.get("averageRate").getAsDouble());
        return low == Double.MAX_VALUE ? 0 : low;
    }

    private static boolean hasOthers(JsonObject hotel, List<String> codes) {
        for (String code : codes) {
            boolean any = false;
            for (JsonObject r : rooms(hotel)) for (JsonObject p : plans(r)) {
                if ("breakfast".equals(code) && !"无早".equals(Store.str(p, "breakfast"))
                        || "freecancel".equals(code) && "1".equals(Store.str(p, "refundType"))
                        || "instant".equals(code) && "true".equals(Store.str(p, "instantConfirmation"))) any = true;
            }
            if (!any) return false;
        }
        return true;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    // ---- detail and rooms

    /** {hotelId} → HotelDetailDTO. */
    private static Reply detail(Call call) {
        JsonObject h = hotel(call, call.required("hotelId"));
        JsonObject out = new JsonObject();
        for (String k : new String[]{"hotelId", "nameCn", "addressCn", "star", "phone", "facilities"}) out.addProperty(k, Store.str(h, k));
        out.addProperty("latitude", h.get("latitude").getAsDouble());
        out.addProperty("longitude", h.get("longitude").getAsDouble());
        out.addProperty("introduction", brandName(call, Store.str(h, "brandId")) + " · " + nz(Store.str(h, "addressCn")));
        JsonArray images = new JsonArray();
        for (String f : texts(h.get("images"))) {
            JsonObject loc = new JsonObject();
            loc.addProperty("url", url(call, f));
            JsonArray locs = new JsonArray();
            locs.add(loc);
            JsonObject img = new JsonObject();
            img.add("imageLocations", locs);
            images.add(img);
        }
        out.add("images", images);
        JsonObject score = new JsonObject();
        score.addProperty("reviewScore", Store.str(h, "reviewScore"));
        score.addProperty("reviewCount", Store.integer(h, "reviewCount"));
        score.addProperty("reviewGood", Store.integer(h, "reviewGood"));
        score.addProperty("reviewPoor", Store.integer(h, "reviewPoor"));
        out.add("serviceScore", score);
        return Reply.ok(out);
    }

    private static void checkStay(String in, String out) {
        try {
            if (!LocalDate.parse(out).isAfter(LocalDate.parse(in))) throw Reply.fail(400, "离店日期须晚于入住日期");
        } catch (java.time.format.DateTimeParseException e) {
            throw Reply.fail(400, "日期格式错误");
        }
    }

    /** Rooms of the plan the stored open orders hold on some night of [in, out). */
    private static int held(Call call, String planId, String in, String out) {
        int n = 0;
        for (JsonObject o : call.store().orders()) {
            if (!"hotel".equals(Store.str(o, "type")) || "cancelled".equals(Store.str(o, "state"))) continue;
            JsonObject d = o.getAsJsonObject("detail");
            if (d == null || !planId.equals(Store.str(d, "ratePlanId"))) continue;
            if (nz(Store.str(d, "checkIn")).compareTo(out) < 0 && nz(Store.str(d, "checkOut")).compareTo(in) > 0) {
                n += Math.max(1, Store.integer(d, "roomNum"));
            }
        }
        return n;
    }

    /** The company's hotel policy record. */
    private static JsonObject policyOf(Call call, int cid) {
        for (JsonObject p : table(call, "hotel_policies")) if (Store.integer(p, "cid") == cid) return p;
        return new JsonObject();
    }

    /** The travellers' rules "limit,state" for a city (distinct). */
    private static List<String> rules(Call call, JsonObject booker, List<String> psgIds, String cityCode) {
        JsonObject policy = policyOf(call, Store.integer(booker, "companyid"));
        JsonObject c = city(call, cityCode);
        boolean tier1 = c != null && Store.integer(c, "tier") == 1;
        Set<String> out = new LinkedHashSet<>();
        List<JsonObject> people = new ArrayList<>();
        for (String id : psgIds) {
            JsonObject e = call.store().employee(Integer.parseInt(id));
            if (e != null) people.add(e);
        }
        if (people.isEmpty()) people.add(booker);
        if (!policy.has("rules")) return new ArrayList<>(out);
        for (JsonObject e : people) {
            for (JsonElement re : policy.getAsJsonArray("rules")) {
                JsonObject r = re.getAsJsonObject();
                List<String> grades = texts(r.get("zhiwei"));
                if (grades.contains("*") || grades.contains(nz(Store.str(e, "zhiwei")))) {
                    out.add(Store.str(r, tier1 ? "tier1" : "other") + "," + Store.str(r, "state"));
                }
            }
        }
        return new ArrayList<>(out);
    }

    private static List<String> broken(List<String> rules, double price) {
        List<String> states = new ArrayList<>();
        for (String r : rules) {
            String[] p = r.split(",");
            if (price > Double.parseDouble(p[0])) states.add(p[1]);
        }
        return states;
    }

    /**
     * {hotelId, checkIn, checkOut, loginuserid, psgIds} → RatePlanRes {rooms, weiDescLists,
     * businessbook, weiReasons}: each plan with its free stock for the stay (currentalloment,
     * status false when none), each room with its lowest price and marks.
     */
    private static Reply rooms(Call call) {
        JsonObject h = hotel(call, call.required("hotelId"));
        String in = call.required("checkIn");
        String out = call.required("checkOut");
        checkStay(in, out);
        JsonObject booker = user(call);
        JsonArray rooms = new JsonArray();
        for (JsonObject r : rooms(h)) {
            JsonObject room = r.deepCopy();
            JsonArray plans = new JsonArray();
            double low = Double.MAX_VALUE;
            boolean any = false, enterprise = false, direct = false;
            for (JsonObject p : plans(r)) {
                JsonObject plan = p.deepCopy();
                int free = Math.max(0, Store.integer(p, "allotment") - held(call, Store.str(p, "ratePlanId"), in, out));
                plan.remove("allotment");
                plan.addProperty("hotelId", Store.str(h, "hotelId"));
                plan.addProperty("roomId", Store.str(r, "roomId"));
                plan.addProperty("currentalloment", free);
                plan.addProperty("status", free > 0);
                any |= free > 0;
                low = Math.min(low, p.get("averageRate").getAsDouble());
                enterprise |= "Enterprise".equals(Store.str(p, "settlement"));
                direct |= nz(Store.str(p, "tags")).contains("D");
                plans.add(plan);
            }
            room.add("rateplans", plans);
            room.addProperty("imageUrl", url(call, Store.str(r, "imageUrl")));
            room.addProperty("lowAverage", low == Double.MAX_VALUE ? 0 : low);
            room.addProperty("outOfStock", !any);
            room.addProperty("enterprise", enterprise);
            room.addProperty("d", direct);
            rooms.add(room);
        }
        JsonObject policy = policyOf(call, Store.integer(booker, "companyid"));
        JsonObject res = new JsonObject();
        res.add("rooms", rooms);
        JsonArray wei = new JsonArray();
        for (String r : rules(call, booker, texts(call.obj().get("psgIds")), Store.str(h, "cityCode"))) wei.add(r);
        res.add("weiDescLists", wei);
        res.addProperty("businessbook", Store.str(policy, "businessbook") == null ? "1" : Store.str(policy, "businessbook"));
        res.add("weiReasons", policy.has("weiReasons") ? policy.get("weiReasons") : new JsonArray());
        return Reply.ok(res);
    }

    /** {loginuserid, psgIds} → the travellers' hotel policy as text lines. */
    private static Reply policy(Call call) {
        JsonObject booker = user(call);
        JsonObject policy = policyOf(call, Store.integer(booker, "companyid"));
        List<String> ids = texts(call.obj().get("psgIds"));
        JsonArray out = new JsonArray();
        Set<String> lines = new LinkedHashSet<>();
        List<JsonObject> people = new ArrayList<>();
        for (String id : ids) {
            JsonObject e = call.store().employee(Integer.parseInt(id));
            if (e != null) people.add(e);
        }
        if (people.isEmpty()) people.add(booker);
        if (policy.has("rules")) for (JsonObject e : people) {
            for (JsonElement re : policy.getAsJsonArray("rules")) {
                JsonObject r = re.getAsJsonObject();
                List<String> grades = texts(r.get("zhiwei"));
                if (!grades.contains("*") && !grades.contains(nz(Store.str(e, "zhiwei")))) continue;
                String state = Store.str(r, "state");
                lines.add(Store.str(e, "name") + "：一线城市每晚不超过" + Store.str(r, "tier1") + "元，其他城市每晚不超过"
                        + Store.str(r, "other") + "元（" + ("0".equals(state) ? "超标不可预订" : "1".equals(state) ? "超标需审批" : "超标提醒") + "）");
            }
        }
        for (String l : lines) out.add(l);
        return Reply.ok(out);
    }

    // ---- booking

    private static JsonObject planOf(JsonObject hotel, String roomId, String planId, JsonObject[] roomOut) {
        for (JsonObject r : rooms(hotel)) {
            if (!nz(roomId).equals(Store.str(r, "roomId"))) continue;
            for (JsonObject p : plans(r)) {
                if (nz(planId).equals(Store.str(p, "ratePlanId"))) {
                    roomOut[0] = r;
                    return p;
                }
            }
        }
        throw Reply.fail(404, "房型或价格计划不存在");
    }

    /**
     * The booking form {loginuserid, hotelId, roomId, ratePlanId, checkIn, checkOut, roomNum,
     * rooms [[{empId, costName, projectName}]], arrivalTime, contact, tel, email, applyNo, reason,
     * weiFlag, weiReason, sendPhone, sendEmail} → HotelNewBookConfirmBean: checks stock, room capacity,
     * contact and policy (a refused rule is refused; an approval rule brings the approvers),
     * prices each night, and keeps the booking under a token until it is placed.
     */
    private static Reply bookCheck(Call call) {
        JsonObject booker = user(call);
        JsonObject h = hotel(call, call.required("hotelId"));
        JsonObject[] roomBox = new JsonObject[1];
        JsonObject plan = planOf(h, call.str("roomId"), call.str("ratePlanId"), roomBox);
        JsonObject room = roomBox[0];
        String in = call.required("checkIn");
        String out = call.required("checkOut");
        checkStay(in, out);
        int roomNum = call.integer("roomNum", 1);
        JsonArray guestRooms = call.obj().has("rooms") ? call.obj().getAsJsonArray("rooms") : new JsonArray();
        if (roomNum < 1 || guestRooms.size() != roomNum) throw Reply.fail(400, "房间数与入住人不符");
        int free = Store.integer(plan, "allotment") - held(call, Store.str(plan, "ratePlanId"), in, out);
        if (free <= 0) throw Reply.fail(410, "此房已售完");
        if (roomNum > free) throw Reply.fail(410, "房间不足，仅剩" + free + "间");
        if (nz(call.str("contact")).trim().isEmpty() || nz(call.str("tel")).trim().isEmpty()) throw Reply.fail(400, "请填写联系人和联系电话");
        int capacity = Store.integer(room, "capacity");
        JsonArray customers = new JsonArray();
        List<String> psgIds = new ArrayList<>();
        for (int i = 0; i < guestRooms.size(); i++) {
            JsonArray guests = guestRooms.get(i).getAsJsonArray();
            if (guests.size() == 0) throw Reply.fail(400, "房间" + (i + 1) + "没有入住人");
            if (guests.size() > capacity) throw Reply.fail(400, "人数大于房间数");
            for (JsonElement g : guests) {
                String id = Store.str(g.getAsJsonObject(), "empId");
                JsonObject e = call.store().employee(Integer.parseInt(id));
                if (e == null || Store.integer(e, "companyid") != Store.integer(booker, "companyid")) throw Reply.fail(400, "入住人不存在");
                JsonObject c = new JsonObject();
                c.addProperty("empId", id);
                c.addProperty("name", Store.str(e, "name"));
                c.addProperty("mobile", Store.str(e, "mobile"));
                c.addProperty("certType", Store.str(e, "certtypeName"));
                c.addProperty("certNo", Store.str(e, "certno"));
                c.addProperty("costName", Store.str(g.getAsJsonObject(), "costName"));
                c.addProperty("projectName", Store.str(g.getAsJsonObject(), "projectName"));
                c.addProperty("mappring", i + 1);
                customers.add(c);
                psgIds.add(id);
            }
        }
        double price = plan.get("averageRate").getAsDouble();
        List<String> states = broken(rules(call, booker, psgIds, Store.str(h, "cityCode")), price);
        if (states.contains("0")) throw Reply.fail(403, "您超出了差旅标准,不可预订");
        boolean over = !states.isEmpty();
        JsonObject policy = policyOf(call, Store.integer(booker, "companyid"));
        if (over && policy.has("weiReasons") && policy.getAsJsonArray("weiReasons").size() > 0
                && nz(call.str("weiReason")).isEmpty()) throw Reply.fail(400, "请选择超标原因");
        JsonArray rates = new JsonArray();
        for (LocalDate d = LocalDate.parse(in); d.isBefore(LocalDate.parse(out)); d = d.plusDays(1)) {
            JsonObject r = new JsonObject();
            r.addProperty("date", d.toString());
            r.addProperty("price", price);
            rates.add(r);
        }
        JsonObject approval = states.contains("1") ? approvers(call, booker) : null;
        JsonObject model = new JsonObject();
        model.addProperty("paymentType", Store.str(plan, "paymentType"));
        model.addProperty("planName", Store.str(plan, "planName"));
        model.add("rates", rates);
        model.add("approvedReqs", approval == null ? new JsonArray() : approval.getAsJsonArray("approvers"));
        model.addProperty("appRuleName", approval == null ? "" : Store.str(approval, "name"));
        model.add("customersModel", customers);
        String token = UUID.randomUUID().toString();
        model.addProperty("signature", sign(token));
        JsonObject roomOut = new JsonObject();
        roomOut.addProperty("roomId", Store.str(room, "roomId"));
        roomOut.addProperty("rname", Store.str(room, "rname"));
        roomOut.addProperty("capacity", capacity);
        JsonObject confirm = new JsonObject();
        confirm.add("bookModel", model);
        confirm.add("room", roomOut);
        confirm.addProperty("velratro_token", token);

        JsonObject booking = call.obj().deepCopy();
        booking.addProperty("token", token);
        booking.addProperty("bookerid", Store.integer(booker, "id"));
        booking.addProperty("over", over);
        booking.add("model", model);
        booking.addProperty("hotelName", Store.str(h, "nameCn"));
        booking.addProperty("hotelAddress", Store.str(h, "addressCn"));
        booking.addProperty("cityName", Store.str(city(call, Store.str(h, "cityCode")), "nameCn"));
        booking.addProperty("roomName", Store.str(room, "rname"));
        booking.add("plan", plan);
        call.store().withTable("hotel_bookings", t -> t.add(booking));
        return Reply.ok(confirm);
    }

    /** The approval rule of the booker's department (or the company's general one) with its approvers by level. */
    static JsonObject approvers(Call call, JsonObject booker) {
        int cid = Store.integer(booker, "companyid");
        int dept = Store.integer(booker, "deptid");
        JsonObject chosen = null;
        for (JsonObject s : table(call, "trip_settings")) {
            if (Store.integer(s, "cid") != cid || !s.has("approveRules")) continue;
            for (JsonElement re : s.getAsJsonArray("approveRules")) {
                JsonObject r = re.getAsJsonObject();
                List<String> depts = texts(r.get("deptids"));
                if (depts.contains(String.valueOf(dept))) {
                    chosen = r;
                    break;
                }
                if (depts.isEmpty() && chosen == null) chosen = r;
            }
        }
        if (chosen == null) return null;
        JsonArray list = new JsonArray();
        JsonArray levels = chosen.getAsJsonArray("levels");
        for (int i = 0; i < levels.size(); i++) {
            for (String id : texts(levels.get(i))) {
                JsonObject e = call.store().employee(Integer.parseInt(id));
                if (e == null) continue;
                JsonObject a = new JsonObject();
                a.addProperty("level", i + 1);
                a.addProperty("userId", id);
                a.addProperty("userName", Store.str(e, "name"));
                a.addProperty("mobile", Store.str(e, "mobile"));
                a.addProperty("status", 0);
                list.add(a);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.integer(chosen, "id"));
        out.addProperty("name", Store.str(chosen, "name"));
        out.add("approvers", list);
        return out;
    }

    private static String sign(String token) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("hotel:" + token).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) sb.append(String.format("%02x", d[i]));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * HotelCreateParamBean {velratro_token, book {customerNo, createBy, signature, overRate,
     * cardHolder, cardNo}, travelRouteId, showServiceCharge} → HotelCreateResponseBean: places the
     * checked booking (once; the stock is checked again) and stores the order, waiting for approval
     * when the booking brought approvers, else booked. A guarantee card is kept as its holder and
     * last four digits.
     */
    private static Reply create(Call call) {
        String token = call.required("velratro_token");
        JsonObject book = call.obj().has("book") ? call.obj().getAsJsonObject("book") : new JsonObject();
        JsonObject booking = call.store().withTable("hotel_bookings", t -> {
            for (JsonObject b : t) if (token.equals(Store.str(b, "token"))) return b.deepCopy();
            return null;
        });
        if (booking == null) throw Reply.fail(404, "预订已失效，请重新预订");
        if (!sign(token).equals(Store.str(book, "signature"))) throw Reply.fail(403, "预订签名不符");
        if (!String.valueOf(Store.integer(booking, "bookerid")).equals(Store.str(book, "createBy"))) throw Reply.fail(403, "预订人不符");
        JsonObject plan = booking.getAsJsonObject("plan");
        String in = Store.str(booking, "checkIn");
        String out = Store.str(booking, "checkOut");
        int roomNum = Store.integer(booking, "roomNum");
        int free = Store.integer(plan, "allotment") - held(call, Store.str(plan, "ratePlanId"), in, out);
        if (free < roomNum) throw Reply.fail(410, "此房已售完");
        call.store().withTable("hotel_bookings", t -> t.removeIf(b -> token.equals(Store.str(b, "token"))));

        JsonObject model = booking.getAsJsonObject("model");
        JsonArray approvals = model.getAsJsonArray("approvedReqs");
        boolean waiting = approvals.size() > 0;
        double total = 0;
        for (JsonElement r : model.getAsJsonArray("rates")) total += r.getAsJsonObject().get("price").getAsDouble();
        total *= roomNum;
        String orderNo = "HT" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%03d", nextSerial());
        String now = LocalDateTime.now().format(TIME);
        List<String> names = new ArrayList<>();
        JsonArray psgids = new JsonArray();
        for (JsonElement c : model.getAsJsonArray("customersModel")) {
            names.add(Store.str(c.getAsJsonObject(), "name"));
            psgids.add(Store.str(c.getAsJsonObject(), "empId"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", orderNo);
        d.addProperty("createTime", now);
        d.addProperty("hotelId", Store.str(booking, "hotelId"));
        d.addProperty("ratePlanId", Store.str(plan, "ratePlanId"));
        d.addProperty("hotelName", Store.str(booking, "hotelName"));
        d.addProperty("hotelAddress", Store.str(booking, "hotelAddress"));
        d.addProperty("roomName", Store.str(booking, "roomName"));
        d.addProperty("planName", Store.str(plan, "planName"));
        d.addProperty("paymentType", Store.str(plan, "paymentType"));
        d.addProperty("refundType", Store.str(plan, "refundType"));
        d.addProperty("checkIn", in);
        d.addProperty("checkOut", out);
        d.addProperty("roomNum", roomNum);
        d.addProperty("arrivalTime", Store.str(booking, "arrivalTime"));
        d.addProperty("guests", String.join("、", names));
        for (String k : new String[]{"contact", "tel", "email", "applyNo", "reason", "weiReason"}) d.addProperty(k, nz(Store.str(booking, k)));
        d.addProperty("weiItem", "true".equals(Store.str(booking, "over")) ? "住宿超标" : "");
        d.addProperty("totalPrice", total);
        d.addProperty("guaranteePrice", "true".equals(Store.str(plan, "isGuarantee")) && "SelfPay".equals(Store.str(plan, "paymentType"))
                ? plan.get("averageRate").getAsDouble() * roomNum : 0);
        String cardNo = nz(Store.str(book, "cardNo"));
        if (!cardNo.isEmpty()) {
            JsonObject guarantee = new JsonObject();
            guarantee.addProperty("holder", Store.str(book, "cardHolder"));
            guarantee.addProperty("cardNo", cardNo.substring(Math.max(0, cardNo.length() - 4)));
            d.add("guarantee", guarantee);
        }
        d.add("approvals", approvals);
        d.add("customers", model.getAsJsonArray("customersModel"));
        d.add("rates", model.getAsJsonArray("rates"));
        setState(d, waiting ? 3 : 1);

        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("type", "hotel");
        order.addProperty("cid", call.store().employee(Store.integer(booking, "bookerid")).get("companyid").getAsInt());
        order.addProperty("bookerid", Store.integer(booking, "bookerid"));
        order.add("psgids", psgids);
        order.addProperty("state", "booked");
        order.addProperty("orderStatus", waiting ? 3 : 1);
        order.addProperty("createTime", now);
        order.addProperty("startDate", in);
        order.addProperty("time", "");
        order.addProperty("startCity", Store.str(booking, "cityName"));
        order.addProperty("endCity", "");
        order.addProperty("name", Store.str(booking, "hotelName"));
        order.addProperty("names", String.join("、", names));
        order.add("detail", d);
        call.store().addOrder(order);

        JsonObject resp = new JsonObject();
        resp.addProperty("orderNo", orderNo);
        resp.addProperty("orderStatus", Store.str(d, "orderStatus"));
        resp.addProperty("hotelName", Store.str(d, "hotelName"));
        resp.addProperty("roomName", Store.str(d, "roomName"));
        resp.addProperty("checkIn", in);
        resp.addProperty("checkOut", out);
        resp.addProperty("totalPrice", total);
        resp.addProperty("paymentType", Store.str(d, "paymentType"));
        return new Reply(200, waiting ? "订单已提交，等待审批" : "预订成功", resp);
    }

    private static synchronized int nextSerial() {
        return ++serial % 1000;
    }

    private static final Map<Integer, String> STATES = new LinkedHashMap<>();

    static {
        STATES.put(1, "已预订");
        STATES.put(2, "已取消");
        STATES.put(3, "待审批");
        STATES.put(4, "审批否决");
    }

    private static void setState(JsonObject d, int status) {
        d.addProperty("status", status);
        d.addProperty("orderStatus", STATES.get(status));
    }

    // ---- orders

    private static JsonObject stored(Call call, String orderNo) {
        for (JsonObject o : call.store().orders()) {
            if ("hotel".equals(Store.str(o, "type")) && orderNo.equals(Store.str(o, "orderNo"))) return o;
        }
        throw Reply.fail(404, "订单不存在");
    }

    /**
     * The order as the asking user sees it (whether they may cancel it: not at a rate that can't be
     * cancelled, refundType "0"; or approve it); others of the company only.
     */
    private static JsonObject view(JsonObject order, JsonObject user) {
        if (Store.integer(order, "cid") != Store.integer(user, "companyid")) throw Reply.fail(403, "无权查看该订单");
        JsonObject d = order.getAsJsonObject("detail").deepCopy();
        int status = Store.integer(d, "status");
        String uid = String.valueOf(Store.integer(user, "id"));
        boolean started = LocalDate.now().toString().compareTo(nz(Store.str(d, "checkIn"))) > 0;
        d.addProperty("canCancel", (status == 1 || status == 3) && !started && !"0".equals(Store.str(d, "refundType"))
                && (Store.integer(order, "bookerid") == Store.integer(user, "id") || texts(order.get("psgids")).contains(uid)));
        d.addProperty("canApprove", status == 3 && currentApprovers(d).contains(uid));
        return d;
    }

    /** The ids of the waiting approvers of the lowest level not yet passed. */
    static List<String> currentApprovers(JsonObject d) {
        int level = Integer.MAX_VALUE;
        for (JsonElement a : d.getAsJsonArray("approvals")) {
            JsonObject ao = a.getAsJsonObject();
            if (Store.integer(ao, "status") == 0) level = Math.min(level, Store.integer(ao, "level"));
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement a : d.getAsJsonArray("approvals")) {
            JsonObject ao = a.getAsJsonObject();
            if (Store.integer(ao, "status") == 0 && Store.integer(ao, "level") == level) ids.add(Store.str(ao, "userId"));
        }
        return ids;
    }

    /** {orderNo, loginuserid} → HotelOrderDetail. */
    private static Reply order(Call call) {
        return Reply.ok(view(stored(call, call.required("orderNo")), user(call)));
    }

    /**
     * {orderNo, loginuserid} → the cancelled order (by its booker or a guest, before the stay, while
     * open; never at a rate that can't be cancelled, refundType "0").
     */
    private static Reply cancel(Call call) {
        JsonObject user = user(call);
        JsonObject order = stored(call, call.required("orderNo"));
        JsonObject d = order.getAsJsonObject("detail");
        if ("0".equals(Store.str(d, "refundType"))) throw Reply.fail(409, "该价格不可取消，不可更改");
        if (!view(order, user).get("canCancel").getAsBoolean()) throw Reply.fail(409, "该订单不可取消");
        setState(d, 2);
        order.addProperty("state", "cancelled");
        order.addProperty("orderStatus", 2);
        call.store().putOrder(order);
        return new Reply(200, "订单已取消", view(order, user));
    }

    /**
     * {orderNo, loginuserid, agree, reason} → the order after a waiting approver's decision: a
     * rejection ends it, the last level's approval books it.
     */
    private static Reply approve(Call call) {
        JsonObject user = user(call);
        JsonObject order = stored(call, call.required("orderNo"));
        boolean agree = "true".equals(call.str("agree"));
        decide(order, String.valueOf(Store.integer(user, "id")), agree, call.str("reason"));
        call.store().putOrder(order);
        return new Reply(200, agree ? "审批通过" : "已拒绝", view(order, user));
    }

    /** The decision of the waiting approver uid on the hotel order: a rejection ends it, the last level's approval books it. */
    static void decide(JsonObject order, String uid, boolean agree, String reason) {
        JsonObject d = order.getAsJsonObject("detail");
        if (Store.integer(d, "status") != 3) throw Reply.fail(409, "当前无需您审批");
        mark(d, uid, agree, reason);
        if (!agree) {
            setState(d, 4);
            order.addProperty("state", "cancelled");
            order.addProperty("orderStatus", 4);
        } else if (currentApprovers(d).isEmpty()) {
            setState(d, 1);
            order.addProperty("orderStatus", 1);
        }
    }

    /** Records the decision of uid, an approver of the level now approving the order's approvals (409 when he is not). */
    static void mark(JsonObject d, String uid, boolean agree, String reason) {
        if (!currentApprovers(d).contains(uid)) throw Reply.fail(409, "当前无需您审批");
        for (JsonElement a : d.getAsJsonArray("approvals")) {
            JsonObject ao = a.getAsJsonObject();
            if (uid.equals(Store.str(ao, "userId")) && Store.integer(ao, "status") == 0) {
                ao.addProperty("status", agree ? 1 : 2);
                if (agree) ao.addProperty("yuanyin", nz(reason).isEmpty() ? null : reason);
                else ao.addProperty("foujueyuanyin", nz(reason).isEmpty() ? "审批拒绝" : reason);
            }
        }
    }

    private HotelEndpoints() {
    }
}
