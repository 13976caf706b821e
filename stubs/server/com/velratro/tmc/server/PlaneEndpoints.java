package com.velratro.tmc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * Flights: cities, the day's domestic flights with their fare classes, fare rules, insurance, the
 * price check and travel policy before an order, flight orders (stored with the other orders), and
 * international inquiries with their quotations. Certificate types and the user's certificates
 * are served here too (the inquiry form reads them).
 * <p>
 * Data files: air_cities (code, name), air_flights (a daily schedule per flight: orgcity/dstcity
 * city codes, airports, times, taxes and cabins with base price, seats and proSource 1 if special),
 * air_rules (refund and change rules by carrier and cabin), air_insurance (products per company, cid 0 = all),
 * air_policies (travel policy per company and job level), air_agreements (a company's big-customer
 * fare with a carrier: rate of the public price, dkhCode and the whitelist of employee ids that may
 * fly it), air_intl_fares (international fares a quotation is made from),
 * air_inquiries (the stored inquiries), cert_types and certificates.
 */
final class PlaneEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** A cabin with this few seats left sells at the last-seats price. */
    private static final int LAST_SEATS = 2;
    private static final double LAST_SEATS_RATE = 1.2;
    /** Seconds after which an order that needs no approval is ticketed (companies with jpautoticket "1"). */
    private static final int TICKETING_SECONDS = 2;
    /** Seconds after its creation that the agency takes to quote an inquiry. */
    private static final int QUOTING_SECONDS = 5;

    static void register(TmcServer server) {
        server.register("air/cities", PlaneEndpoints::cities);
        server.register("air/search", PlaneEndpoints::search);
        server.register("air/rule", PlaneEndpoints::rule);
        server.register("air/insurance", PlaneEndpoints::insurance);
        server.register("air/checkPrice", PlaneEndpoints::checkPrice);
        server.register("air/policy", PlaneEndpoints::policy);
        server.register("air/approvers", PlaneEndpoints::approvers);
        server.register("air/createOrder", PlaneEndpoints::createOrder);
        server.register("air/orderDetail", PlaneEndpoints::orderDetail);
        server.register("air/inquiryCreate", PlaneEndpoints::inquiryCreate);
        server.register("air/inquiryList", PlaneEndpoints::inquiryList);
        server.register("air/inquiryDetail", PlaneEndpoints::inquiryDetail);
        server.register("air/inquiryQuotations", PlaneEndpoints::inquiryQuotations);
        server.register("air/inquiryConfirm", PlaneEndpoints::inquiryConfirm);
        server.register("cert/types", PlaneEndpoints::certTypes);
        server.register("cert/list", PlaneEndpoints::certList);
    }

    // ---- cities and flights

    /** {} → [CityBean {code, name}]. */
    private static Reply cities(Call call) {
        return Reply.ok(table(call, "air_cities"));
    }

    /**
     * {fromCode, toCode, date, cid} → [PlaneListBean]: the flights between the two cities on that day,
     * earliest first, each with the cabins that still have seats at today's price and its lowest
     * one (low). With the company's dkhkaiqi on, the cabins of a carrier it has an agreement with
     * offer the agreement fare with its dkhCode.
     */
    private static Reply search(Call call) {
        JsonObject company = call.store().company(call.integer("cid", 0));
        boolean dkh = company != null && "1".equals(Store.str(company.getAsJsonObject("settings"), "dkhkaiqi"));
        String from = call.required("fromCode");
        String to = call.required("toCode");
        LocalDate date = date(call.required("date"));
        if (date.isBefore(LocalDate.now())) {
            throw Reply.fail(400, "不能查询今天以前的航班");
        }
        List<JsonObject> flights = new ArrayList<>();
        for (JsonObject f : table(call, "air_flights")) {
            if (from.equals(Store.str(f, "orgcity")) && to.equals(Store.str(f, "dstcity"))) {
                flights.add(flightOn(call, f, date, dkh ? agreement(call, Store.integer(company, "id"), Store.str(f, "carriecode")) : null));
            }
        }
        flights.removeIf(f -> f.getAsJsonArray("cangweis").size() == 0);
        flights.sort(Comparator.comparing(f -> Store.str(f, "depttime")));
        return Reply.ok(flights);
    }

    /** The flight as PlaneListBean on date: dates filled in, cabins with seats left and their price (agreement's, when given). */
    private static JsonObject flightOn(Call call, JsonObject schedule, LocalDate date, JsonObject agreement) {
        JsonObject f = schedule.deepCopy();
        f.remove("cabins");
        f.remove("orgcity");
        f.remove("dstcity");
        f.remove("arriveDays");
        f.addProperty("deptdate", date.toString());
        f.addProperty("arridate", date.plusDays(Math.max(0, Store.integer(schedule, "arriveDays"))).toString());
        JsonArray cangweis = new JsonArray();
        JsonObject low = null;
        for (JsonElement e : schedule.getAsJsonArray("cabins")) {
            JsonObject cabin = e.getAsJsonObject();
            int left = seatsLeft(call, schedule, cabin, date.toString());
            if (left <= 0) {
                continue;
            }
            JsonObject c = cangwei(schedule, cabin, left);
            if (agreement != null) {
                c.addProperty("price", agreed(agreement, c.get("price").getAsDouble()));
                c.addProperty("initPrice", c.get("price").getAsDouble());
                c.addProperty("dkhCode", Store.str(agreement, "dkhCode"));
            }
            cangweis.add(c);
            if (low == null || c.get("price").getAsDouble() < low.get("price").getAsDouble()) {
                low = c;
            }
        }
        f.add("cangweis", cangweis);
        f.add("low", low);
        return f;
    }

    private static JsonObject cangwei(JsonObject schedule, JsonObject cabin, int left) {
        JsonObject c = new JsonObject();
        double price = price(cabin, left);
        c.addProperty("code", Store.str(cabin, "code"));
        c.addProperty("codeDes", Store.str(cabin, "codeDes"));
        c.addProperty("disdes", Store.str(cabin, "disdes"));
        c.addProperty("cabinSign", Store.str(cabin, "cabinSign"));
        c.addProperty("discount", discount(price, number(schedule, "yprice")));
        c.addProperty("price", price);
        c.addProperty("initPrice", price);
        c.addProperty("pfrom", "1");
        c.add("proSource", cabin.get("proSource"));
        c.addProperty("seatNum", left >= 10 ? "A" : String.valueOf(left));
        c.addProperty("isluggage", Store.str(cabin, "isluggage"));
        c.addProperty("luggageDetail", Store.str(cabin, "luggageDetail"));
        c.addProperty("flightRuleId", Store.str(cabin, "ruleId"));
        c.addProperty("farebase", Store.str(cabin, "code"));
        return c;
    }

    /** The base price, raised for the last seats, in whole yuan. */
    private static double price(JsonObject cabin, int left) {
        double base = number(cabin, "price");
        return left <= LAST_SEATS ? Math.round(base * LAST_SEATS_RATE / 10) * 10 : base;
    }

    /** The discount in 折 against the full economy fare, e.g. "7.5". */
    private static String discount(double price, double yprice) {
        if (yprice <= 0) return "";
        double d = Math.round(price / yprice * 100) / 10.0;
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** Seats of the cabin less those of the stored orders on that flight and day. */
    private static int seatsLeft(Call call, JsonObject schedule, JsonObject cabin, String date) {
        int sold = 0;
        for (JsonObject o : call.store().orders()) {
            if (!"air".equals(Store.str(o, "type")) || "cancelled".equals(Store.str(o, "state"))) {
                continue;
            }
            JsonObject detail = o.getAsJsonObject("detail");
            int psgs = detail.getAsJsonArray("users").size();
            for (JsonElement r : detail.getAsJsonArray("routes")) {
                JsonObject route = r.getAsJsonObject();
                if (Store.str(schedule, "airline").equals(Store.str(route, "airline")) && date.equals(Store.str(route, "deptdate"))
                        && Store.str(cabin, "code").equals(Store.str(route, "code"))) {
                    sold += psgs;
                }
            }
        }
        return Store.integer(cabin, "seats") - sold;
    }

    private static JsonObject schedule(Call call, String airline) {
        for (JsonObject f : table(call, "air_flights")) {
            if (Store.str(f, "airline").equals(airline)) return f;
        }
        return null;
    }

    private static JsonObject cabin(JsonObject schedule, String code) {
        for (JsonElement e : schedule.getAsJsonArray("cabins")) {
            if (Store.str(e.getAsJsonObject(), "code").equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- rules and insurance

    /**
     * {carrierCode, classCode, price, ruleId, ...} → PlaneNewRuleBean {data: {refund, listChange,
     * refundCn, changeCn, change, changeRule}}: the rule of the fare (by ruleId, else by carrier and
     * cabin), fees worked out on the price.
     */
    private static Reply rule(Call call) {
        String ruleId = call.str("ruleId");
        String carrier = call.str("carrierCode");
        String code = call.str("classCode");
        double price = parse(call.str("price"));
        JsonObject found = null;
        for (JsonObject r : table(call, "air_rules")) {
            if (ruleId != null && !"0".equals(ruleId) && ruleId.equals(Store.str(r, "id"))) {
                found = r;
                break;
            }
            if (found == null && Store.str(r, "carrier").equals(carrier) && r.getAsJsonArray("codes").toString().contains("\"" + code + "\"")) {
                found = r;
            }
        }
        if (found == null) {
            throw Reply.fail(404, "暂无该舱位的退改签规则");
        }
        JsonObject real = new JsonObject();
        real.add("refund", fees(found.getAsJsonArray("refundFees"), price));
        real.add("listChange", fees(found.getAsJsonArray("changeFees"), price));
        real.addProperty("refundCn", Store.str(found, "refundCn"));
        real.addProperty("changeCn", Store.str(found, "changeCn"));
        real.addProperty("change", found.get("change").getAsBoolean());
        real.addProperty("changeRule", Store.str(found, "changeRule"));
        JsonObject bean = new JsonObject();
        bean.add("data", real);
        return Reply.ok(bean);
    }

    private static JsonArray fees(JsonArray rates, double price) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rates) {
            JsonObject r = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("title", Store.str(r, "title"));
            item.addProperty("amount", Math.round(price * number(r, "rate")));
            out.add(item);
        }
        return out;
    }

    /** {cid} → InsuranceRoot {isMust, basics, recommend}: the company's products, else everyone's. */
    private static Reply insurance(Call call) {
        int cid = call.integer("cid", 0);
        JsonObject mine = null, all = null;
        for (JsonObject i : table(call, "air_insurance")) {
            if (Store.integer(i, "cid") == cid) mine = i;
            if (Store.integer(i, "cid") == 0) all = i;
        }
        JsonObject root = (mine != null ? mine : all);
        if (root == null) {
            throw Reply.fail(404, "暂无保险产品");
        }
        root.remove("cid");
        return Reply.ok(root);
    }

    // ---- price check, policy, orders

    /** The booking employee: loginuserid (an order sends bookUserId), within cid (companyid) when given. */
    private static JsonObject booker(Call call) {
        int id = call.integer("loginuserid", call.integer("bookUserId", -1));
        JsonObject emp = call.store().employee(id);
        int cid = call.integer("cid", call.integer("companyid", -1));
        if (emp == null || (cid > 0 && Store.integer(emp, "companyid") != cid)) {
            throw Reply.fail(403, "用户不存在或不属于该企业");
        }
        return emp;
    }

    /**
     * RequestCreatePlaneOrder {routes, users, loginuserid} → 200 when every leg can be sold as sent;
     * otherwise, checked in this order over all legs: 600 sold out; 400 price changed, data
     * {ow, rt, owm, rtm} (new prices and messages of the legs that changed); 500 a leg sent with
     * the dkhCode of the company's agreement with its carrier, at the agreement fare, has a
     * traveller off the agreement's whitelist, data {ow, rt} (the public fare; sent again without
     * the dkhCode it passes at that fare); 501 a cheaper cabin of the same flight must be booked (company policy), data
     * [MustLowCangWei], one per leg in the order sent (a leg with no lower fare offers its own).
     * A leg sent at the lower fare offered for its flight passes at that fare.
     */
    private static Reply checkPrice(Call call) {
        JsonObject booker = booker(call);
        JsonArray routes = routes(call);
        boolean given = call.obj().has("users") && call.obj().get("users").isJsonArray();
        JsonArray users = given ? call.obj().getAsJsonArray("users") : new JsonArray();
        int psgs = given ? users.size() : 1;
        JsonObject changed = new JsonObject();
        JsonObject agreed = new JsonObject();
        JsonArray lower = new JsonArray();
        boolean cheaper = false;
        for (JsonElement e : routes) {
            JsonObject route = e.getAsJsonObject();
            String leg = "1".equals(Store.str(route, "xuhao")) ? "rt" : "ow";
            String legName = "rt".equals(leg) ? "返程" : "去程";
            JsonObject schedule = schedule(call, Store.str(route, "airline"));
            JsonObject cabin = schedule == null ? null : cabin(schedule, Store.str(route, "code"));
            if (cabin == null) {
                throw Reply.fail(404, "航班" + Store.str(route, "airline") + "不存在");
            }
            String date = Store.str(route, "deptdate");
            int left = seatsLeft(call, schedule, cabin, date);
            if (left < Math.max(1, psgs)) {
                return new Reply(600, legName + Store.str(route, "airline") + "航班" + Store.str(cabin, "disdes") + "余票不足，请重新预订", null);
            }
            double open = price(cabin, left);
            double sent = number(route, "price");
            JsonObject agreement = agreement(call, Store.integer(booker, "companyid"), Store.str(schedule, "carriecode"));
            boolean dkh = agreement != null && !empty(Store.str(route, "dkhCode")) && Store.str(route, "dkhCode").equals(Store.str(agreement, "dkhCode"));
            double now = dkh ? agreed(agreement, open) : open;
            double lowest = mustLower(call, booker, schedule, cabin, now, date, psgs);
            if (lowest < now && Math.abs(lowest - sent) < 0.01) {
                now = lowest; // the lower fare offered for this flight, taken
            }
            if (Math.abs(now - sent) >= 0.01) {
                changed.addProperty(leg, String.valueOf((long) now));
                changed.addProperty(leg + "m", legName + "价格由¥" + (long) sent + "变为¥" + (long) now);
                continue;
            }
            if (dkh && !whitelisted(agreement, users)) {
                agreed.addProperty(leg, String.valueOf((long) open));
                continue;
            }
            cheaper |= lowest < now;
            JsonObject pat = new JsonObject();
            pat.addProperty("farePirce", lowest);
            pat.addProperty("salePrice", lowest + number(schedule, "airporttax") + number(schedule, "fueltax"));
            JsonArray prices = new JsonArray();
            prices.add(pat);
            JsonObject low = new JsonObject();
            low.add("prices", prices);
            low.addProperty("orgcityname", Store.str(route, "orgcityname"));
            low.addProperty("dstcityname", Store.str(route, "dstcityname"));
            lower.add(low);
        }
        if (changed.size() > 0) {
            return new Reply(400, "价格变动", changed);
        }
        if (agreed.size() > 0) {
            return new Reply(500, "乘机人未加入航司白名单", agreed);
        }
        if (cheaper) {
            return new Reply(501, "有更低价格的舱位", lower);
        }
        return Reply.ok(null);
    }

    /** The company's agreement with the carrier, or null. */
    private static JsonObject agreement(Call call, int cid, String carrier) {
        for (JsonObject a : table(call, "air_agreements")) {
            if (Store.integer(a, "cid") == cid && carrier.equals(Store.str(a, "carrier"))) {
                return a;
            }
        }
        return null;
    }

    /** The agreement fare: its share of the public price, in whole yuan. */
    private static double agreed(JsonObject agreement, double price) {
        return Math.round(price * number(agreement, "rate"));
    }

    /** Whether every traveller (employeeid) is on the agreement's whitelist. */
    private static boolean whitelisted(JsonObject agreement, JsonArray users) {
        List<String> whitelist = new ArrayList<>();
        for (JsonElement id : agreement.getAsJsonArray("whitelist")) whitelist.add(id.getAsString());
        for (JsonElement u : users) {
            if (!whitelist.contains(Store.str(u.getAsJsonObject(), "employeeid"))) return false;
        }
        return true;
    }

    /**
     * With the company rule mustLowCabin, the fare of the cheapest cabin of the same flight that
     * still has the seats, when it is cheaper than the given price; else that price.
     */
    private static double mustLower(Call call, JsonObject booker, JsonObject schedule, JsonObject chosen, double price, String date, int psgs) {
        JsonObject policy = policyOf(call, booker);
        if (policy == null || !policy.has("mustLowCabin") || !policy.get("mustLowCabin").getAsBoolean()) {
            return price;
        }
        double best = price;
        for (JsonElement e : schedule.getAsJsonArray("cabins")) {
            JsonObject cabin = e.getAsJsonObject();
            int left = seatsLeft(call, schedule, cabin, date);
            if (cabin != chosen && left >= psgs && price(cabin, left) < best) {
                best = price(cabin, left);
            }
        }
        return best;
    }

    private static JsonArray routes(Call call) {
        JsonElement r = call.obj().get("routes");
        if (r == null || !r.isJsonArray() || r.getAsJsonArray().size() == 0) {
            throw Reply.fail(400, "缺少航程");
        }
        return r.getAsJsonArray();
    }

    /**
     * {loginuserid, cid, userids} → PlaneNewPolicyBean {id, name, chailvcontent (JSON text of
     * [{startMile, endMile, discount, flightlowtype}])} of the company and each traveller's job
     * level (the booker's when no traveller is known), or 201 (no policy) when the company sets
     * none. Travellers under different policies get their rules joined by the stretch of distance,
     * each stretch keeping the strictest terms of them all.
     */
    private static Reply policy(Call call) {
        List<JsonObject> policies = policies(call, booker(call), call.str("userids"));
        if (policies.isEmpty()) {
            return Reply.ok(201);
        }
        JsonObject policy = policies.get(0);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", Store.str(policy, "id"));
        bean.addProperty("name", Store.str(policy, "name"));
        bean.addProperty("chailvcontent", strictest(policies).toString());
        return Reply.ok(bean);
    }

    /** The policies of the travellers (ids, comma separated), of the booker when none of them is known, each once. */
    private static List<JsonObject> policies(Call call, JsonObject booker, String ids) {
        List<JsonObject> travellers = new ArrayList<>();
        for (String id : empty(ids) ? new String[0] : ids.split(",")) {
            JsonObject traveller = call.store().employee((int) parse(id));
            if (traveller != null) travellers.add(traveller);
        }
        if (travellers.isEmpty()) travellers.add(booker);
        List<JsonObject> policies = new ArrayList<>();
        for (JsonObject traveller : travellers) {
            JsonObject p = policyOf(call, traveller);
            if (p != null && !policies.contains(p)) policies.add(p);
        }
        return policies;
    }

    /**
     * {loginuserid, cid, userids, routes [{airline, code, deptdate}]} → [HotelNewApprovePsgsBean {id,
     * name, check, shenpirens}]: the approval rule that an order of these travellers on these legs
     * waits for (see approval), or none.
     */
    private static Reply approvers(Call call) {
        JsonObject approval = approval(call, booker(call), call.str("userids"), routes(call));
        JsonArray out = new JsonArray();
        if (approval != null) {
            JsonObject rule = new JsonObject();
            rule.addProperty("id", Store.integer(approval, "id"));
            rule.addProperty("name", Store.str(approval, "name"));
            rule.addProperty("check", true);
            rule.add("shenpirens", approval.get("approvers"));
            out.add(rule);
        }
        return Reply.ok(out);
    }

    /**
     * The booker's approval rule with its approvers by level (HotelEndpoints.approvers) when a leg
     * breaks the travellers' policy (their rules joined as air/policy serves them): a discount above
     * the limit of the leg's distance, or a fare above the flight's lowest where the lowest is asked;
     * null when none is broken or the rule has no approvers.
     */
    private static JsonObject approval(Call call, JsonObject booker, String ids, JsonArray legs) {
        JsonArray rules = strictest(policies(call, booker, ids));
        boolean over = false;
        for (JsonElement e : legs) {
            JsonObject route = e.getAsJsonObject();
            JsonObject schedule = schedule(call, Store.str(route, "airline"));
            if (schedule == null) continue;
            JsonObject flight = flightOn(call, schedule, date(Store.str(route, "deptdate")), null);
            double distance = number(schedule, "flydistance");
            for (JsonElement c : flight.getAsJsonArray("cangweis")) {
                JsonObject cabin = c.getAsJsonObject();
                if (!Store.str(cabin, "code").equals(Store.str(route, "code"))) continue;
                for (JsonElement r : rules) {
                    JsonObject rule = r.getAsJsonObject();
                    if (distance < Store.integer(rule, "startMile") || distance > Store.integer(rule, "endMile")) continue;
                    double limit = number(rule, "discount");
                    over |= limit > 0 && number(cabin, "discount") > limit
                            || "1".equals(Store.str(rule, "flightlowtype")) && number(cabin, "price") > number(flight.getAsJsonObject("low"), "price");
                    break;
                }
            }
        }
        JsonObject approval = over ? HotelEndpoints.approvers(call, booker) : null;
        return approval == null || approval.getAsJsonArray("approvers").size() == 0 ? null : approval;
    }

    /**
     * The policies' rules cut at every rule's start and end mile; each stretch that a rule covers
     * takes the lowest discount of the rules covering it and the lowest-fare rule if any asks it.
     */
    private static JsonArray strictest(List<JsonObject> policies) {
        if (policies.size() == 1) return policies.get(0).getAsJsonArray("rules");
        List<JsonObject> all = new ArrayList<>();
        TreeSet<Integer> miles = new TreeSet<>();
        for (JsonObject p : policies) {
            for (JsonElement e : p.getAsJsonArray("rules")) {
                all.add(e.getAsJsonObject());
                miles.add(Store.integer(e.getAsJsonObject(), "startMile"));
                miles.add(Store.integer(e.getAsJsonObject(), "endMile"));
            }
        }
        JsonArray rules = new JsonArray();
        Integer from = null;
        for (int to : miles) {
            JsonObject stretch = null;
            for (JsonObject r : all) {
                if (from == null || Store.integer(r, "startMile") > from || Store.integer(r, "endMile") < to) continue;
                if (stretch == null) {
                    stretch = r.deepCopy();
                    stretch.addProperty("startMile", from);
                    stretch.addProperty("endMile", to);
                }
                String discount = Store.str(r, "discount");
                if (!empty(discount) && (empty(Store.str(stretch, "discount")) || parse(discount) < number(stretch, "discount"))) {
                    stretch.addProperty("discount", discount);
                }
                if ("1".equals(Store.str(r, "flightlowtype"))) stretch.addProperty("flightlowtype", "1");
            }
            if (stretch != null) rules.add(stretch);
            from = to;
        }
        return rules;
    }

    /** The policy of the employee's company for the employee's job level (zhiwei), or the company's default. */
    private static JsonObject policyOf(Call call, JsonObject emp) {
        JsonObject fallback = null;
        for (JsonObject p : table(call, "air_policies")) {
            if (Store.integer(p, "cid") != Store.integer(emp, "companyid")) continue;
            String levels = Store.str(p, "zhiwei");
            if (levels == null || levels.isEmpty()) {
                fallback = p;
            } else if (("," + levels + ",").contains("," + Store.str(emp, "zhiwei") + ",")) {
                return p;
            }
        }
        return fallback;
    }

    /**
     * RequestCreatePlaneOrder → [orderNo]: checks the legs again (a leg sold out or changed in price
     * answers with its message), refuses (202) a traveller already booked on one of the flights,
     * and stores the order; a round trip on two airlines is stored as two orders. An order whose
     * legs break the travellers' policy waits for the approvers of the booker's approval rule (as a
     * hotel order's; see approval, which air/approvers answers before the order), any other one for
     * its ticket.
     */
    private static Reply createOrder(Call call) {
        JsonObject booker = booker(call);
        JsonObject req = call.obj();
        JsonArray routes = routes(call);
        JsonElement usersEl = req.get("users");
        if (usersEl == null || !usersEl.isJsonArray() || usersEl.getAsJsonArray().size() == 0) {
            throw Reply.fail(400, "请添加乘机人");
        }
        JsonArray users = usersEl.getAsJsonArray();
        for (JsonElement e : routes) {
            JsonObject route = e.getAsJsonObject();
            JsonObject schedule = schedule(call, Store.str(route, "airline"));
            JsonObject cabin = schedule == null ? null : cabin(schedule, Store.str(route, "code"));
            if (cabin == null) {
                throw Reply.fail(404, "航班" + Store.str(route, "airline") + "不存在");
            }
            int left = seatsLeft(call, schedule, cabin, Store.str(route, "deptdate"));
            if (left < users.size()) {
                return new Reply(600, Store.str(route, "airline") + "航班余票不足，请重新预订", null);
            }
            for (JsonElement u : users) {
                String name = Store.str(u.getAsJsonObject(), "name");
                if (booked(call, Store.str(route, "airline"), Store.str(route, "deptdate"), name)) {
                    return new Reply(202, name + "已预订" + Store.str(route, "deptdate") + " " + Store.str(route, "airline") + "航班，请勿重复预订", null);
                }
            }
        }
        List<JsonArray> split = new ArrayList<>();
        if (routes.size() == 2 && !Store.str(routes.get(0).getAsJsonObject(), "carriecode").equals(Store.str(routes.get(1).getAsJsonObject(), "carriecode"))) {
            for (JsonElement e : routes) {
                JsonArray one = new JsonArray();
                one.add(e);
                split.add(one);
            }
        } else {
            split.add(routes);
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement u : users) ids.add(Store.str(u.getAsJsonObject(), "employeeid"));
        JsonObject approval = approval(call, booker, String.join(",", ids), routes);
        JsonArray numbers = new JsonArray();
        for (JsonArray legs : split) {
            numbers.add(store(call, booker, req, legs, users, approval));
        }
        return Reply.ok(numbers);
    }

    private static boolean booked(Call call, String airline, String date, String name) {
        for (JsonObject o : call.store().orders()) {
            if (!"air".equals(Store.str(o, "type")) || "cancelled".equals(Store.str(o, "state"))) continue;
            JsonObject d = o.getAsJsonObject("detail");
            boolean sameFlight = false;
            for (JsonElement r : d.getAsJsonArray("routes")) {
                sameFlight |= airline.equals(Store.str(r.getAsJsonObject(), "airline")) && date.equals(Store.str(r.getAsJsonObject(), "deptdate"));
            }
            if (!sameFlight) continue;
            for (JsonElement u : d.getAsJsonArray("users")) {
                if (name != null && name.equals(Store.str(u.getAsJsonObject(), "name"))) return true;
            }
        }
        return false;
    }

    private static String store(Call call, JsonObject booker, JsonObject req, JsonArray legs, JsonArray users, JsonObject approval) {
        String orderNo = "AIR" + LocalDate.now().toString().replace("-", "") + String.format("%04d", call.store().orders().size() + 1);
        double total = 0;
        for (JsonElement e : legs) {
            JsonObject r = e.getAsJsonObject();
            total += number(r, "price") + number(r, "airporttax") + number(r, "fueltax");
        }
        double insurance = 0;
        if (req.has("insurances") && req.get("insurances").isJsonArray()) {
            for (JsonElement i : req.getAsJsonArray("insurances")) insurance += number(i.getAsJsonObject(), "salePrice");
        }
        double fees = 0;
        for (JsonElement u : users) fees += number(u.getAsJsonObject(), "fuwufee");
        total = (total + insurance * legs.size()) * users.size() + fees;

        JsonObject first = legs.get(0).getAsJsonObject();
        JsonObject detail = new JsonObject();
        detail.addProperty("orderNo", orderNo);
        detail.addProperty("createTime", LocalDateTime.now().format(TIME));
        detail.addProperty("ordertype", legs.size() > 1 ? "rt" : "ow");
        for (String key : new String[]{"linkName", "linkPhone", "linkEmail", "weibeiflag", "bookpolicy", "wbreason", "chailvitem"}) {
            if (req.has(key)) detail.add(key, req.get(key));
        }
        detail.addProperty("totalprice", Math.round(total * 100) / 100.0);
        detail.add("routes", legs.deepCopy());
        detail.add("users", users.deepCopy());
        detail.add("insurances", req.has("insurances") ? req.get("insurances").deepCopy() : new JsonArray());
        detail.add("approvals", approval == null ? new JsonArray() : approval.getAsJsonArray("approvers").deepCopy());

        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("type", "air");
        order.addProperty("cid", Store.integer(booker, "companyid"));
        order.addProperty("bookerid", Store.integer(booker, "id"));
        JsonArray psgids = new JsonArray();
        StringBuilder names = new StringBuilder();
        for (JsonElement u : users) {
            JsonObject user = u.getAsJsonObject();
            psgids.add(Store.integer(user, "employeeid"));
            names.append(names.length() > 0 ? "," : "").append(Store.str(user, "name"));
        }
        order.add("psgids", psgids);
        order.addProperty("names", names.toString());
        order.addProperty("state", "booked");
        order.addProperty("orderStatus", detail.getAsJsonArray("approvals").size() > 0 ? 1 : 2);
        order.addProperty("createTime", Store.str(detail, "createTime"));
        order.addProperty("startDate", Store.str(first, "deptdate"));
        order.addProperty("time", Store.str(first, "depttime"));
        order.addProperty("startCity", Store.str(first, "orgcityname"));
        order.addProperty("endCity", Store.str(first, "dstcityname"));
        order.addProperty("name", Store.str(first, "carriername") + Store.str(first, "airline"));
        order.add("detail", detail);
        call.store().addOrder(order);
        return orderNo;
    }

    /**
     * {orderNo} → the order's detail with its status: 1 待审批, 2 出票中, 3 已出票 (companies with
     * jpautoticket "1" ticket an order that needs no approval a moment after it is made), 4 已取消
     * (审批否决 when an approver refused it).
     */
    private static Reply orderDetail(Call call) {
        String orderNo = call.required("orderNo");
        for (JsonObject o : call.store().orders()) {
            if (orderNo.equals(Store.str(o, "orderNo")) && Store.str(o, "type") != null && Store.str(o, "type").startsWith("air")) {
                JsonObject detail = o.getAsJsonObject("detail");
                int status = Store.integer(o, "orderStatus");
                if ("cancelled".equals(Store.str(o, "state"))) {
                    status = 4;
                } else if (status == 2 && autoTicket(call, Store.integer(o, "cid"))
                        && LocalDateTime.parse(Store.str(o, "createTime"), TIME).plusSeconds(TICKETING_SECONDS).isBefore(LocalDateTime.now())) {
                    status = 3;
                }
                detail.addProperty("status", status);
                detail.addProperty("statusName", status == 1 ? "待审批" : status == 2 ? "出票中" : status == 3 ? "已出票"
                        : refused(detail) ? "审批否决" : "已取消");
                return Reply.ok(detail);
            }
        }
        throw Reply.fail(404, "订单不存在");
    }

    /**
     * The decision of the waiting approver uid on the flight order that waits for approval: a
     * rejection cancels it, the last level's approval sends it to be ticketed.
     */
    static void decide(JsonObject order, String uid, boolean agree, String reason) {
        if (Store.integer(order, "orderStatus") != 1 || "cancelled".equals(Store.str(order, "state"))) throw Reply.fail(409, "当前无需您审批");
        JsonObject d = order.getAsJsonObject("detail");
        HotelEndpoints.mark(d, uid, agree, reason);
        if (!agree) {
            order.addProperty("state", "cancelled");
            order.addProperty("orderStatus", 4);
        } else if (HotelEndpoints.currentApprovers(d).isEmpty()) {
            order.addProperty("orderStatus", 2);
        }
    }

    /** Whether an approver refused the order. */
    private static boolean refused(JsonObject detail) {
        for (JsonElement a : detail.has("approvals") ? detail.getAsJsonArray("approvals") : new JsonArray()) {
            if (Store.integer(a.getAsJsonObject(), "status") == 2) return true;
        }
        return false;
    }

    private static boolean autoTicket(Call call, int cid) {
        JsonObject company = call.store().company(cid);
        return company != null && "1".equals(Store.str(company.getAsJsonObject("settings"), "jpautoticket"));
    }

    // ---- international inquiries

    /**
     * PlaneInterNationalCreateParam → the inquiry's number: needs contact name and phone, legs with
     * two different cities, at least one traveller with nationality and certificate, and a validity
     * date from today on. The inquiry waits for quotations (status 1).
     */
    private static Reply inquiryCreate(Call call) {
        JsonObject req = call.obj();
        JsonObject user = call.user();
        if (empty(call.str("name")) || empty(call.str("phone"))) {
            throw Reply.fail(400, "请填写联系人姓名和电话");
        }
        JsonArray routes = routes(call);
        for (JsonElement e : routes) {
            JsonObject r = e.getAsJsonObject();
            if (empty(Store.str(r, "departCode")) || empty(Store.str(r, "arriveCode"))) {
                throw Reply.fail(400, "请选择出发/到达城市");
            }
            if (Store.str(r, "departCode").equals(Store.str(r, "arriveCode"))) {
                throw Reply.fail(400, "出发城市和到达城市不能相同");
            }
        }
        JsonElement psgs = req.get("passengers");
        if (psgs == null || !psgs.isJsonArray() || psgs.getAsJsonArray().size() == 0) {
            throw Reply.fail(400, "请添加出行人");
        }
        String closing = call.required("closingDate");
        if (date(closing).isBefore(LocalDate.now())) {
            throw Reply.fail(400, "需求单有效期不能早于今天");
        }
        return Reply.ok(call.store().withTable("air_inquiries", list -> {
            String orderNo = "INQ" + LocalDate.now().toString().replace("-", "") + String.format("%04d", list.size() + 1);
            JsonObject inquiry = req.deepCopy();
            inquiry.remove("cid");
            inquiry.remove("loginuserid");
            inquiry.addProperty("orderno", orderNo);
            inquiry.addProperty("companyid", Store.integer(user, "companyid"));
            inquiry.addProperty("loginuserid", Store.integer(user, "id"));
            inquiry.addProperty("createTime", LocalDateTime.now().format(TIME));
            inquiry.addProperty("status", 1);
            inquiry.add("quotations", new JsonArray());
            list.add(inquiry);
            return orderNo;
        }));
    }

    /**
     * {cid, loginuserid, pgnum, pagesize} → PageResult of the user's inquiries, newest first
     * (pagesize empty = 10).
     */
    private static Reply inquiryList(Call call) {
        JsonObject user = call.user();
        int page = Math.max(1, call.integer("pgnum", 1));
        int size = Math.max(1, call.integer("pagesize", 10));
        return Reply.ok(call.store().withTable("air_inquiries", list -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject i : list) {
                if (Store.integer(i, "loginuserid") == Store.integer(user, "id")) {
                    advance(call, i);
                    mine.add(i);
                }
            }
            mine.sort(Comparator.comparing((JsonObject i) -> Store.str(i, "createTime")).reversed());
            JsonArray items = new JsonArray();
            for (int k = (page - 1) * size; k < Math.min(mine.size(), page * size); k++) {
                items.add(mine.get(k).deepCopy());
            }
            JsonObject result = new JsonObject();
            int total = mine.size();
            int pages = (total + size - 1) / size;
            result.addProperty("hasNext", page < pages);
            result.addProperty("hasPre", page > 1);
            result.addProperty("index", page);
            result.addProperty("size", items.size());
            result.addProperty("totalPage", pages);
            result.addProperty("total", total);
            result.add("items", items);
            return result;
        }));
    }

    /** {orderno} → PlaneInterNationalBean with its quotations (the confirmed one first). */
    private static Reply inquiryDetail(Call call) {
        String orderNo = call.required("orderno");
        return Reply.ok(call.store().withTable("air_inquiries", list -> {
            JsonObject i = inquiry(list, orderNo);
            advance(call, i);
            return i.deepCopy();
        }));
    }

    /** {orderno} → [AirQuotation]. */
    private static Reply inquiryQuotations(Call call) {
        String orderNo = call.required("orderno");
        return Reply.ok(call.store().withTable("air_inquiries", list -> {
            JsonObject i = inquiry(list, orderNo);
            advance(call, i);
            return i.getAsJsonArray("quotations").deepCopy();
        }));
    }

    /**
     * {orderno, quotationOrderno} → the inquiry's number: an inquiry waiting for confirmation (3)
     * takes the quotation's prices and is done (4); its other quotations lapse (status 3).
     */
    private static Reply inquiryConfirm(Call call) {
        String orderNo = call.required("orderno");
        String quotationNo = call.required("quotationOrderno");
        return call.store().withTable("air_inquiries", list -> {
            JsonObject i = inquiry(list, orderNo);
            advance(call, i);
            if (Store.integer(i, "status") != 3) {
                return new Reply(400, "该需求单当前不能确认报价", null);
            }
            JsonObject chosen = null;
            for (JsonElement e : i.getAsJsonArray("quotations")) {
                if (quotationNo.equals(Store.str(e.getAsJsonObject(), "orderno"))) chosen = e.getAsJsonObject();
            }
            if (chosen == null || Store.integer(chosen, "status") == 3) {
                return new Reply(400, "该报价方案已失效", null);
            }
            // the chosen quotation comes first: the detail shows the first one
            JsonArray quotations = new JsonArray();
            quotations.add(chosen);
            for (JsonElement e : i.getAsJsonArray("quotations")) {
                JsonObject q = e.getAsJsonObject();
                q.addProperty("status", q == chosen ? 2 : 3);
                if (q != chosen) quotations.add(q);
            }
            i.add("quotations", quotations);
            i.addProperty("status", 4);
            i.addProperty("quotationOrderno", quotationNo);
            i.add("prices", chosen.getAsJsonArray("prices").deepCopy());
            i.addProperty("payMoney", Store.str(chosen, "totalPrice"));
            return Reply.ok(orderNo);
        });
    }

    private static JsonObject inquiry(List<JsonObject> list, String orderNo) {
        for (JsonObject i : list) {
            if (orderNo.equals(Store.str(i, "orderno"))) return i;
        }
        throw Reply.fail(404, "需求单不存在");
    }

    /**
     * Moves an inquiry on as the agency would: one waiting for quotations (1, 2) is quoted, once
     * QUOTING_SECONDS have passed since its creation, from the international fares when every leg
     * has one (3 待确认), else it stays in quotation (2); one not confirmed by its validity date is
     * cancelled (6).
     */
    private static void advance(Call call, JsonObject inquiry) {
        int status = Store.integer(inquiry, "status");
        String closing = Store.str(inquiry, "closingDate");
        if (status <= 3 && closing != null && date(closing).isBefore(LocalDate.now())) {
            inquiry.addProperty("status", 6);
            return;
        }
        if (status != 1 && status != 2
                || !LocalDateTime.parse(Store.str(inquiry, "createTime"), TIME).plusSeconds(QUOTING_SECONDS).isBefore(LocalDateTime.now())) {
            return;
        }
        JsonArray quotations = quote(call, inquiry);
        if (quotations.size() == 0) {
            inquiry.addProperty("status", 2);
            return;
        }
        inquiry.add("quotations", quotations);
        inquiry.addProperty("status", 3);
    }

    /**
     * One quotation per airline that flies every leg (direct only when isLine is 1), priced per
     * passenger type (AD full fare, IN children 75%) for the passengers of the inquiry.
     */
    private static JsonArray quote(Call call, JsonObject inquiry) {
        JsonArray routes = inquiry.getAsJsonArray("routes");
        boolean direct = Store.integer(inquiry, "isLine") == 1;
        List<String> airlines = new ArrayList<>();
        for (JsonObject fare : table(call, "air_intl_fares")) {
            if (!airlines.contains(Store.str(fare, "carrier"))) airlines.add(Store.str(fare, "carrier"));
        }
        int adults = 0, children = 0;
        for (JsonElement p : inquiry.getAsJsonArray("passengers")) {
            if ("AD".equals(Store.str(p.getAsJsonObject(), "passengerType"))) adults++;
            else children++;
        }
        JsonArray out = new JsonArray();
        for (String airline : airlines) {
            JsonArray legs = new JsonArray();
            double fare = 0, tax = 0;
            for (JsonElement r : routes) {
                JsonObject route = r.getAsJsonObject();
                JsonObject found = null;
                for (JsonObject f : table(call, "air_intl_fares")) {
                    if (airline.equals(Store.str(f, "carrier")) && Store.str(route, "departCode").equals(Store.str(f, "from"))
                            && Store.str(route, "arriveCode").equals(Store.str(f, "to")) && (!direct || Store.integer(f, "stops") == 0)) {
                        found = f;
                    }
                }
                if (found == null) {
                    legs = null;
                    break;
                }
                String day = empty(Store.str(route, "departTimeStart")) ? LocalDate.now().plusDays(7).toString() : Store.str(route, "departTimeStart");
                legs.add(leg(found, day, inquiry));
                fare += number(found, "price");
                tax += number(found, "tax");
                if ("rt".equals(Store.str(inquiry, "voyage"))) {
                    JsonObject back = null;
                    for (JsonObject f : table(call, "air_intl_fares")) {
                        if (airline.equals(Store.str(f, "carrier")) && Store.str(route, "arriveCode").equals(Store.str(f, "from"))
                                && Store.str(route, "departCode").equals(Store.str(f, "to"))) back = f;
                    }
                    if (back == null) {
                        legs = null;
                        break;
                    }
                    String backDay = empty(Store.str(route, "arriveTimeStart")) ? date(day).plusDays(7).toString() : Store.str(route, "arriveTimeStart");
                    legs.add(leg(back, backDay, inquiry));
                    fare += number(back, "price");
                    tax += number(back, "tax");
                }
            }
            if (legs == null) continue;
            String qno = "Q" + Store.str(inquiry, "orderno").substring(3) + (out.size() + 1);
            JsonArray prices = new JsonArray();
            double total = 0;
            if (adults > 0) total += price(prices, "AD", adults, fare, tax, inquiry, qno);
            if (children > 0) total += price(prices, "IN", children, Math.round(fare * 0.75), tax, inquiry, qno);
            JsonObject q = new JsonObject();
            q.addProperty("orderno", qno);
            q.addProperty("inquiryOrderno", Store.str(inquiry, "orderno"));
            q.addProperty("status", 1);
            q.addProperty("changesRefunds", "起飞前可改期，收取票面价10%手续费；退票收取票面价20%手续费");
            q.addProperty("luggage", "每人2件，每件23KG");
            q.addProperty("loseTime", Store.str(inquiry, "closingDate"));
            q.addProperty("totalPrice", total);
            q.add("routes", legs);
            q.add("prices", prices);
            out.add(q);
        }
        return out;
    }

    private static JsonObject leg(JsonObject fare, String day, JsonObject inquiry) {
        JsonObject leg = new JsonObject();
        leg.addProperty("departDate", day);
        leg.addProperty("departTime", Store.str(fare, "departTime"));
        leg.addProperty("arriveDate", date(day).plusDays(Math.max(0, Store.integer(fare, "arriveDays"))).toString());
        leg.addProperty("arriveTime", Store.str(fare, "arriveTime"));
        leg.addProperty("departCityName", Store.str(fare, "fromName"));
        leg.addProperty("departAirportName", Store.str(fare, "fromAirport"));
        leg.addProperty("arriveCityName", Store.str(fare, "toName"));
        leg.addProperty("arriveAirportName", Store.str(fare, "toAirport"));
        leg.addProperty("flyTime", Store.str(fare, "flyTime"));
        leg.addProperty("airline", Store.str(fare, "flight"));
        int space = Store.integer(inquiry, "freightSpace");
        leg.addProperty("level", space >= 0 && space <= 2 ? space : 0);
        return leg;
    }

    private static double price(JsonArray prices, String type, int num, double fare, double tax, JsonObject inquiry, String qno) {
        JsonObject p = new JsonObject();
        double total = (fare + tax) * num;
        p.addProperty("inquiryOrderno", Store.str(inquiry, "orderno"));
        p.addProperty("quotationOrderno", qno);
        p.addProperty("passengerType", type);
        p.addProperty("passengerNum", num);
        // whole yuan, as the quotation rows show them (BigDecimal.setScale(0) without rounding)
        p.addProperty("salePrice", Math.round(fare));
        p.addProperty("taxation", Math.round(tax));
        p.addProperty("totalPrice", Math.round(total));
        prices.add(p);
        return total;
    }

    // ---- certificates

    /** {} → [IdCardType {key, name}]. */
    private static Reply certTypes(Call call) {
        return Reply.ok(table(call, "cert_types"));
    }

    /**
     * {loginuserid} → [Certificate] of the user: the stored ones, else the one the employee record
     * carries, stored then with a new id so that changing, deleting and the default find it.
     */
    private static Reply certList(Call call) {
        JsonObject user = booker(call);
        int id = Store.integer(user, "id");
        return call.store().withTable("certificates", t -> {
            List<JsonObject> mine = new ArrayList<>();
            int max = 0;
            for (JsonObject c : t) {
                if (Store.integer(c, "empid") == id) mine.add(c.deepCopy());
                max = Math.max(max, Store.integer(c, "id"));
            }
            if (mine.isEmpty() && !empty(Store.str(user, "certno"))) {
                JsonObject c = new JsonObject();
                c.addProperty("id", max + 1);
                c.addProperty("empid", id);
                c.addProperty("companyid", Store.integer(user, "companyid"));
                c.addProperty("certtype", Store.str(user, "certtype"));
                c.addProperty("certtypeName", Store.str(user, "certtypeName"));
                c.addProperty("certificate", Store.str(user, "certno"));
                c.addProperty("username", Store.str(user, "name"));
                c.addProperty("isdefault", 1);
                t.add(c);
                mine.add(c.deepCopy());
            }
            return Reply.ok(mine);
        });
    }

    // ---- helpers

    /** Copies of the records of a data file. */
    private static List<JsonObject> table(Call call, String name) {
        return call.store().withTable(name, list -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : list) out.add(o.deepCopy());
            return out;
        });
    }

    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.trim().length() > 10 ? s.trim().substring(0, 10) : s.trim());
        } catch (RuntimeException e) {
            throw Reply.fail(400, "日期格式应为yyyy-MM-dd");
        }
    }

    private static double number(JsonObject o, String key) {
        return parse(Store.str(o, key));
    }

    private static double parse(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
