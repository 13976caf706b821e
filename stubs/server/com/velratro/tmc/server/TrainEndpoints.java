/*
 * Wires train and 12306-account handlers into the server and answers each call from JSON tables
 * reached through Store.withTable, reading the request from Call and replying with Reply.ok or
 * throwing Reply.fail with a code and message. Seats left for a train, seat and day are the
 * timetable count minus the passengers on open, unrefunded non-refund records in train_orders.
 * createOrder checks those seats and writes the train order and a shared order. When the booker
 * has approvers it also files an approval, and approved later moves that order from state 6 to 4
 * or 5. Refund records point at their order or change through ofOrder, which refunded,
 * orderDetail, refundDetail and asOrders follow.
 */
package com.velratro.tmc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Trains and the 12306 account. Data: trains.json (the timetable with seat prices and seats a day),
 * accounts12306.json (the 12306 accounts with their passwords and the passengers each has verified),
 * bindings12306.json (which employee has bound which account) and train_orders.json (orders,
 * changes and refunds: kind order|change|refund; a refund names the order or change it refunds in
 * ofOrder). Booked orders are also added to the shared orders (type train) for the home page.
 */
final class TrainEndpoints {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static int serial;

    static void register(TmcServer server) {
        server.register("train/bind12306", TrainEndpoints::bind);
        server.register("train/unbind12306", TrainEndpoints::unbind);
        server.register("train/passVerify", TrainEndpoints::passVerify);
        server.register("train/search", TrainEndpoints::search);
        server.register("train/repeatOrder", TrainEndpoints::repeatOrder);
        server.register("train/checkIdType", TrainEndpoints::checkIdType);
        server.register("train/policy", TrainEndpoints::policy);
        server.register("train/createOrder", TrainEndpoints::createOrder);
        server.register("train/orderDetail", c -> orderDetail(c, "order"));
        server.register("train/alterDetail", c -> orderDetail(c, "change"));
        server.register("train/refundDetail", TrainEndpoints::refundDetail);
        server.register("train/cancelRefund", TrainEndpoints::cancelRefund);
        server.register("order/msg", TrainEndpoints::msg);
    }

    // ---- 12306 account

    /** The employee named by empid and cid (the 12306 calls name the user so). */
    private static JsonObject employee(Call call) {
        int id = call.integer("empid", -1);
        JsonObject emp = call.store().employee(id);
        if (emp == null || Store.integer(emp, "companyid") != call.integer("cid", -1)) {
            throw Reply.fail(501, "用户不存在或不属于该企业");
        }
        return emp;
    }

    private static JsonObject account12306(Call call, String account) {
        return call.store().withTable("accounts12306", t -> {
            for (JsonObject a : t) {
                if (account != null && account.equals(Store.str(a, "account"))) {
                    return a.deepCopy();
                }
            }
            return null;
        });
    }

    /** The account the employee has bound, or null. */
    private static String boundAccount(Call call, int empid) {
        return call.store().withTable("bindings12306", t -> {
            for (JsonObject b : t) {
                if (Store.integer(b, "empid") == empid) {
                    return Store.str(b, "account");
                }
            }
            return null;
        });
    }

    /** The employee's binding as the login answer carries it: Have12306Bean {have, account12306 {empid, account, pass}}. */
    static JsonObject have12306(Call call, int empid) {
        String account = boundAccount(call, empid);
        JsonObject a = account == null ? null : account12306(call, account);
        JsonObject acc = new JsonObject();
        acc.addProperty("empid", empid);
        acc.addProperty("account", account);
        acc.addProperty("pass", a == null ? null : Store.str(a, "password"));
        JsonObject have = new JsonObject();
        have.addProperty("have", a != null);
        have.add("account12306", acc);
        return have;
    }

    /**
     * {empid, cid, account, password} → "绑定成功": 12306 must know the account and password; the
     * employee's earlier binding (a revise) is replaced.
     */
    private static Reply bind(Call call) {
        JsonObject emp = employee(call);
        String account = call.required("account");
        String password = call.required("password");
        JsonObject a = account12306(call, account);
        if (a == null || !password.equals(Store.str(a, "password"))) {
            throw Reply.fail(418, "12306账号或密码错误");
        }
        int empid = Store.integer(emp, "id");
        boolean revise = boundAccount(call, empid) != null;
        call.store().withTable("bindings12306", t -> {
            t.removeIf(b -> Store.integer(b, "empid") == empid);
            JsonObject b = new JsonObject();
            b.addProperty("empid", empid);
            b.addProperty("cid", Store.integer(emp, "companyid"));
            b.addProperty("account", account);
            t.add(b);
            return null;
        });
        return Reply.ok(revise ? "修改成功" : "绑定成功");
    }

    /**
     * {empid, cid} → "解绑成功". Refused when nothing is bound, or while a ticket booked by the
     * employee has not been travelled yet (an open order from today on).
     */
    private static Reply unbind(Call call) {
        JsonObject emp = employee(call);
        int empid = Store.integer(emp, "id");
        if (boundAccount(call, empid) == null) {
            throw Reply.fail(502, "您尚未绑定12306账号");
        }
        String today = LocalDate.now().toString();
        String open = call.store().withTable("train_orders", t -> {
            for (JsonObject o : t) {
                if (!"refund".equals(Store.str(o, "kind")) && Store.integer(o, "bookerid") == empid
                        && isOpen(Store.integer(o, "orderStatus")) && String.valueOf(Store.str(o, "travelTime")).compareTo(today) >= 0
                        && !refunded(t, Store.str(o, "orderNo"))) {
                    return Store.str(o, "orderNo");
                }
            }
            return null;
        });
        if (open != null) {
            throw Reply.fail(503, "您有未出行的火车票订单（" + open + "），暂不能解绑12306账号");
        }
        call.store().withTable("bindings12306", t -> t.removeIf(b -> Store.integer(b, "empid") == empid));
        return Reply.ok("解绑成功");
    }

    /** Whether the ticket of the order has been refunded (a refund of it in state 1 or 3). */
    private static boolean refunded(List<JsonObject> records, String orderNo) {
        for (JsonObject r : records) {
            int s = Store.integer(r, "showStatus");
            if ("refund".equals(Store.str(r, "kind")) && String.valueOf(orderNo).equals(Store.str(r, "ofOrder")) && (s == 1 || s == 3)) {
                return true;
            }
        }
        return false;
    }

    /** Order states 1 订座中, 2 待支付, 3 出票中, 4 已出票, 6 审批中 are still open. */
    private static boolean isOpen(int status) {
        return status >= 1 && status <= 4 || status == 6;
    }

    /**
     * {loginuserid, cid, account, passengers [{empId, name, certtype, certno, mobile}]} →
     * [VerifyBean]: per passenger, the identity and mobile checks as the bound 12306 account has
     * them, and the SMS code (valid today) to send from the passenger's mobile when that is pending.
     */
    private static Reply passVerify(Call call) {
        JsonObject user = call.user();
        String account = boundAccount(call, Store.integer(user, "id"));
        if (account == null) {
            throw Reply.fail(502, "请先绑定12306账号");
        }
        JsonObject a = account12306(call, account);
        JsonArray out = new JsonArray();
        JsonElement psgs = call.obj().get("passengers");
        if (psgs == null || !psgs.isJsonArray()) {
            throw Reply.fail(400, "缺少参数passengers");
        }
        for (JsonElement e : psgs.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            String certno = Store.str(p, "certno");
            JsonObject known = null;
            for (JsonElement k : a.getAsJsonArray("passengers")) {
                if (certno != null && certno.equals(Store.str(k.getAsJsonObject(), "certno"))) {
                    known = k.getAsJsonObject();
                }
            }
            String status = known == null ? "pending" : Store.str(known, "status");
            String mobileStatus = known == null ? "pending" : Store.str(known, "mobileStatus");
            JsonObject v = new JsonObject();
            v.addProperty("captcha", "succeed".equals(mobileStatus) ? null : captcha(account, certno));
            v.addProperty("cardType", Store.str(p, "certtype"));
            v.addProperty("cardNo", certno);
            v.addProperty("passengerName", Store.str(p, "name"));
            String mobile = Store.str(p, "mobile");
            v.addProperty("encMobileNo", mobile == null || mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
            v.addProperty("status", status);
            v.addProperty("mobileStatus", mobileStatus);
            v.addProperty("empId", Store.integer(p, "empId"));
            out.add(v);
        }
        return Reply.ok(out);
    }

    /** A six-digit code for the account and passenger, the same all day. */
    private static String captcha(String account, String certno) {
        int h = (account + "|" + certno + "|" + LocalDate.now()).hashCode();
        return String.format("%06d", Math.abs(h % 1000000));
    }

    // ---- search and booking

    /**
     * {fromStation, toStation, date} → TrainListBean {trains}: the trains between the stations
     * (a station name matches when one contains the other, so 北京 finds 北京南), by departure time,
     * with each seat's price and seats left that day.
     */
    private static Reply search(Call call) {
        String from = call.required("fromStation");
        String to = call.required("toStation");
        String date = call.required("date");
        List<JsonObject> found = call.store().withTable("trains", t -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject tr : t) {
                if (near(Store.str(tr, "fromStation"), from) && near(Store.str(tr, "toStation"), to)) {
                    l.add(tr.deepCopy());
                }
            }
            return l;
        });
        found.sort((x, y) -> String.valueOf(Store.str(x, "fromTime")).compareTo(String.valueOf(Store.str(y, "fromTime"))));
        JsonArray trains = new JsonArray();
        for (JsonObject tr : found) {
            for (JsonElement seat : tr.getAsJsonArray("seats")) {
                seat.getAsJsonObject().addProperty("num", seatsLeft(call.store(), tr, seat.getAsJsonObject(), date));
            }
            tr.addProperty("travelTime", date);
            tr.addProperty("arrivalTime", LocalDate.parse(date).plusDays(Math.max(0, Store.integer(tr, "days"))).toString());
            trains.add(tr);
        }
        JsonObject root = new JsonObject();
        root.add("trains", trains);
        return Reply.ok(root);
    }

    /** Seats of the kind on the train that day: the timetable's number less those of the open, unrefunded tickets on it. */
    private static int seatsLeft(Store store, JsonObject train, JsonObject seat, String date) {
        return store.withTable("train_orders", t -> {
            int left = Store.integer(seat, "num");
            for (JsonObject o : t) {
                if (!"refund".equals(Store.str(o, "kind")) && date.equals(Store.str(o, "travelTime")) && isOpen(Store.integer(o, "orderStatus"))
                        && String.valueOf(Store.str(train, "trainNo")).equals(Store.str(o, "trainCode"))
                        && String.valueOf(Store.str(seat, "name")).equals(Store.str(o, "seatType")) && !refunded(t, Store.str(o, "orderNo"))) {
                    left -= o.getAsJsonArray("psgids").size();
                }
            }
            return left;
        });
    }

    private static boolean near(String station, String asked) {
        return station != null && (station.contains(asked) || asked.contains(station));
    }

    /**
     * RequestCreateTrainOrderBean → 200 with data 0, or 201 with the order no. of an open order
     * that already has one of the passengers (by certificate no.) on the same train and day.
     */
    private static Reply repeatOrder(Call call) {
        String train = call.required("trainCode");
        String date = call.required("travelTime");
        List<String> names = new ArrayList<>();
        JsonElement users = call.obj().get("users");
        if (users != null && users.isJsonArray()) {
            for (JsonElement u : users.getAsJsonArray()) {
                names.add(Store.str(u.getAsJsonObject(), "userName"));
            }
        }
        String dup = call.store().withTable("train_orders", t -> {
            for (JsonObject o : t) {
                if ("order".equals(Store.str(o, "kind")) && train.equals(Store.str(o, "trainCode")) && date.equals(Store.str(o, "travelTime"))
                        && isOpen(Store.integer(o, "orderStatus"))) {
                    for (String n : names) {
                        if (n != null && String.valueOf(Store.str(o, "psgNames")).contains(n)) {
                            return Store.str(o, "orderNo");
                        }
                    }
                }
            }
            return null;
        });
        if (dup != null) {
            return new Reply(201, "乘客已有同一车次的订单：" + dup, dup);
        }
        return Reply.ok(0);
    }

    /** {passengers [{name, certtype, certno, emptype}]} → 200, or 201 naming a passenger 12306 cannot take (no certificate). */
    private static Reply checkIdType(Call call) {
        JsonElement psgs = call.obj().get("passengers");
        if (psgs != null && psgs.isJsonArray()) {
            for (JsonElement e : psgs.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                String no = Store.str(p, "certno");
                if (no == null || no.trim().isEmpty()) {
                    return new Reply(201, Store.str(p, "name") + "没有可用于购买火车票的证件", null);
                }
            }
        }
        return Reply.ok(0);
    }

    /**
     * The passengers' train policy → TrainPolicyBean {chailvcontent}: the seats the company allows
     * (setting trainSeats of the company, "二等座" when it names none).
     */
    private static Reply policy(Call call) {
        JsonObject company = call.store().company(call.integer("cid", -1));
        String seats = null;
        if (company != null && company.has("settings") && company.getAsJsonObject("settings").has("trainSeats")) {
            seats = Store.str(company.getAsJsonObject("settings"), "trainSeats");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("chailvcontent", "可乘坐：" + (seats == null ? "二等座" : seats));
        return Reply.ok(bean);
    }

    /**
     * {loginuserid, cid, trainCode, travelTime, seatType, psgs [{id, name, certno}], contactName,
     * contactMobile, reason, weiReason (why a seat over the policy)} → OrderNoBean: takes the seats
     * (refused when too few are left) and stores the order; when the booker has an approver it
     * waits for approval (审批中, an approval is filed), otherwise it is issued (已出票).
     */
    private static Reply createOrder(Call call) {
        JsonObject user = call.user();
        String trainNo = call.required("trainCode");
        String date = call.required("travelTime");
        String seatName = call.required("seatType");
        JsonElement psgEl = call.obj().get("psgs");
        if (psgEl == null || !psgEl.isJsonArray() || psgEl.getAsJsonArray().size() == 0) {
            throw Reply.fail(400, "请添加乘车人");
        }
        JsonArray psgs = psgEl.getAsJsonArray();
        double[] price = new double[1];
        JsonObject train = call.store().withTable("trains", t -> {
            for (JsonObject tr : t) {
                if (trainNo.equals(Store.str(tr, "trainNo"))) {
                    for (JsonElement s : tr.getAsJsonArray("seats")) {
                        JsonObject seat = s.getAsJsonObject();
                        if (seatName.equals(Store.str(seat, "name"))) {
                            if (seatsLeft(call.store(), tr, seat, date) < psgs.size()) {
                                throw Reply.fail(504, seatName + "余票不足");
                            }
                            price[0] = seat.get("price").getAsDouble();
                            return tr.deepCopy();
                        }
                    }
                }
            }
            throw Reply.fail(404, "没有该车次或席别");
        });
        int uid = Store.integer(user, "id");
        String approver = Store.str(user, "approveids");
        boolean needApprove = approver != null && !approver.trim().isEmpty();
        String orderNo = "T" + LocalDateTime.now().format(STAMP) + next();

        StringBuilder names = new StringBuilder();
        JsonArray ids = new JsonArray();
        JsonArray users = new JsonArray();
        for (JsonElement e : psgs) {
            JsonObject p = e.getAsJsonObject();
            if (names.length() > 0) names.append(",");
            names.append(Store.str(p, "name"));
            ids.add(Store.integer(p, "id"));
            JsonObject u = new JsonObject();
            u.addProperty("usersId", Store.str(p, "id"));
            u.addProperty("idsType", "身份证");
            u.addProperty("certno", Store.str(p, "certno"));
            users.add(u);
        }
        String arrival = LocalDate.parse(date).plusDays(Math.max(0, Store.integer(train, "days"))).toString();
        JsonObject o = new JsonObject();
        o.addProperty("kind", "order");
        o.addProperty("orderNo", orderNo);
        o.addProperty("cid", Store.integer(user, "companyid"));
        o.addProperty("bookerid", uid);
        o.add("psgids", ids);
        o.addProperty("orderStatus", needApprove ? 6 : 4);
        o.addProperty("trainCode", trainNo);
        o.addProperty("seatType", seatName);
        o.addProperty("fromStation", Store.str(train, "fromStation"));
        o.addProperty("fromTime", Store.str(train, "fromTime"));
        o.addProperty("arriveStation", Store.str(train, "toStation"));
        o.addProperty("arriveTime", Store.str(train, "arriveTime"));
        o.addProperty("runTime", Store.str(train, "runTime"));
        o.addProperty("travelTime", date);
        o.addProperty("arrivalTime", arrival);
        o.addProperty("totalPrice", price[0] * psgs.size());
        o.addProperty("psgNames", names.toString());
        o.addProperty("contactName", call.str("contactName"));
        o.addProperty("contactMobile", call.str("contactMobile"));
        o.addProperty("weiReason", call.str("weiReason"));
        o.add("users", users);
        o.add("approves", new JsonArray());
        o.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        call.store().withTable("train_orders", t -> t.add(o.deepCopy()));

        // the home page's list of coming trips
        JsonObject shared = new JsonObject();
        shared.addProperty("orderNo", orderNo);
        shared.addProperty("type", "train");
        shared.addProperty("cid", Store.integer(user, "companyid"));
        shared.addProperty("bookerid", uid);
        shared.add("psgids", ids);
        shared.addProperty("state", "booked");
        shared.addProperty("orderStatus", needApprove ? 6 : 4);
        shared.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        shared.addProperty("startDate", date);
        shared.addProperty("time", Store.str(train, "fromTime"));
        shared.addProperty("startCity", Store.str(train, "fromStation"));
        shared.addProperty("endCity", Store.str(train, "toStation"));
        shared.addProperty("name", trainNo);
        shared.addProperty("names", names.toString());
        shared.add("detail", o.deepCopy());
        call.store().addOrder(shared);

        if (needApprove) {
            JsonArray approverIds = new JsonArray();
            for (String a : approver.split(",")) {
                approverIds.add(Integer.parseInt(a.trim()));
            }
            JsonObject ap = new JsonObject();
            ap.addProperty("type", "train");
            ap.addProperty("orderno", orderNo);
            ap.addProperty("cid", Store.integer(user, "companyid"));
            ap.add("approverIds", approverIds);
            ap.addProperty("approvestatus", 0);
            ap.addProperty("bookerid", uid);
            JsonObject row = new JsonObject();
            row.addProperty("chencheRen", names.toString());
            row.addProperty("fromStation", Store.str(train, "fromStation"));
            row.addProperty("arriveStation", Store.str(train, "toStation"));
            row.addProperty("travelTime", date);
            row.addProperty("fromTime", Store.str(train, "fromTime"));
            row.addProperty("isExceed", call.str("weiReason") == null || call.str("weiReason").isEmpty() ? 0 : 1);
            ap.add("row", row);
            JsonObject detail = new JsonObject();
            detail.addProperty("title", Store.str(train, "fromStation") + " - " + Store.str(train, "toStation"));
            detail.addProperty("startTime", date + " " + Store.str(train, "fromTime"));
            detail.addProperty("endTime", arrival + " " + Store.str(train, "arriveTime"));
            detail.addProperty("number", trainNo);
            detail.addProperty("seat", seatName);
            detail.addProperty("price", price[0] * psgs.size());
            detail.addProperty("psgNames", names.toString());
            detail.addProperty("contact", call.str("contactName"));
            detail.addProperty("tel", call.str("contactMobile"));
            detail.addProperty("reason", call.str("reason"));
            detail.addProperty("overItem", "");
            ap.add("detail", detail);
            ap.add("approves", new JsonArray());
            call.store().withTable("approvals", t -> t.add(ap));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("orderNo", orderNo);
        return Reply.ok(bean);
    }

    /** The result of an approval of a train order: passed → 已出票, vetoed → 已取消. */
    static void approved(Store store, String orderNo, boolean pass) {
        store.withTable("train_orders", t -> {
            for (JsonObject o : t) {
                if (orderNo.equals(Store.str(o, "orderNo")) && Store.integer(o, "orderStatus") == 6) {
                    o.addProperty("orderStatus", pass ? 4 : 5);
                }
            }
            return null;
        });
    }

    private static synchronized String next() {
        serial = (serial + 1) % 100;
        return String.format("%02d", serial);
    }

    // ---- orders, changes and refunds

    private static JsonObject record(Call call, String orderNo) {
        return call.store().withTable("train_orders", t -> {
            for (JsonObject o : t) {
                if (orderNo.equals(Store.str(o, "orderNo"))) {
                    return o.deepCopy();
                }
            }
            return null;
        });
    }

    /**
     * The orders, changes and refunds in the shape of the shared orders (type train, trainChange or
     * trainRefund) for the order lists; a refund shows the train of what it refunds and its amount.
     */
    static List<JsonObject> asOrders(Store store) {
        return store.withTable("train_orders", t -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : t) {
                boolean refund = "refund".equals(Store.str(r, "kind"));
                JsonObject of = r;
                for (JsonObject x : t) if (refund && String.valueOf(Store.str(x, "orderNo")).equals(Store.str(r, "ofOrder"))) of = x;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"orderNo", "cid", "bookerid", "psgids", "createTime"}) if (r.has(k)) o.add(k, r.get(k));
                o.addProperty("type", refund ? "trainRefund" : "change".equals(Store.str(r, "kind")) ? "trainChange" : "train");
                o.addProperty("orderStatus", Store.integer(r, refund ? "showStatus" : "orderStatus"));
                o.addProperty("startDate", Store.str(of, "travelTime"));
                o.addProperty("time", Store.str(of, "fromTime"));
                o.addProperty("startCity", Store.str(of, "fromStation"));
                o.addProperty("endCity", Store.str(of, "arriveStation"));
                o.addProperty("name", Store.str(of, "trainCode"));
                o.addProperty("names", Store.str(of, "psgNames"));
                JsonObject d = new JsonObject();
                d.add("totalPrice", refund ? r.getAsJsonObject("tuipiaoUser").get("khTuikuan") : r.get("totalPrice"));
                o.add("detail", d);
                out.add(o);
            }
            return out;
        });
    }

    /** {orderno} → TrainOrderDetailBean of an order (kind order) or a change (kind change). */
    private static Reply orderDetail(Call call, String kind) {
        JsonObject o = record(call, call.required("orderno"));
        if (o == null || !kind.equals(Store.str(o, "kind"))) {
            throw Reply.fail(404, "订单不存在");
        }
        JsonObject b = new JsonObject();
        for (String k : new String[]{"trainCode", "seatType", "fromStation", "fromTime", "arriveStation", "arriveTime", "runTime",
                "travelTime", "arrivalTime", "psgNames", "contactName", "contactMobile", "oldOrderno"}) {
            b.addProperty(k, Store.str(o, k));
        }
        b.addProperty("orderno", Store.str(o, "orderNo"));
        b.addProperty("orderStatus", Store.integer(o, "orderStatus"));
        b.addProperty("totalPrice", o.get("totalPrice").getAsDouble());
        // the refund of this order's ticket, the latest one not cancelled
        String no = Store.str(o, "orderNo");
        String tp = call.store().withTable("train_orders", t -> {
            String last = null;
            for (JsonObject r : t) {
                if ("refund".equals(Store.str(r, "kind")) && no.equals(Store.str(r, "ofOrder"))) {
                    last = Store.str(r, "orderNo");
                }
            }
            return last;
        });
        b.addProperty("tpOrderno", tp);
        return Reply.ok(b);
    }

    /**
     * {orderno} of a refund → ARRoot {gaiqianOrder, tgorder}: both as JSON text of
     * ReturnOrderDetailBean, the first for the order or change the ticket was refunded from (its
     * route, passengers and approvals), the second for the refund.
     */
    private static Reply refundDetail(Call call) {
        JsonObject r = record(call, call.required("orderno"));
        if (r == null || !"refund".equals(Store.str(r, "kind"))) {
            throw Reply.fail(404, "退票单不存在");
        }
        JsonObject o = record(call, Store.str(r, "ofOrder"));
        boolean change = o != null && "change".equals(Store.str(o, "kind"));
        String original = o == null ? null : change ? Store.str(o, "oldOrderno") : Store.str(o, "orderNo");

        JsonObject gq = new JsonObject();
        if (o != null) {
            gq.addProperty("showStatus", Store.integer(o, "orderStatus"));
            gq.addProperty("gqOrderno", change ? Store.str(o, "orderNo") : null);
            gq.addProperty("orderno", original);
            gq.addProperty("whetherReInsurance", r.has("whetherReInsurance") && r.get("whetherReInsurance").getAsBoolean());
            JsonObject route = new JsonObject();
            for (String k : new String[]{"fromStation", "fromTime", "arriveStation", "arriveTime", "runTime", "travelTime", "arrivalTime"}) {
                route.addProperty(k, Store.str(o, k));
            }
            gq.add("gaiqianRoute", route);
            gq.add("users", o.has("users") ? o.get("users") : new JsonArray());
            gq.add("approves", o.has("approves") ? o.get("approves") : new JsonArray());
        }
        JsonObject tg = new JsonObject();
        tg.addProperty("showStatus", Store.integer(r, "showStatus"));
        tg.addProperty("gtOrderno", Store.str(r, "orderNo"));
        tg.addProperty("gqOrderno", change ? Store.str(o, "orderNo") : null);
        tg.addProperty("orderno", original);
        for (String k : new String[]{"showRefundReason", "refundReason"}) {
            tg.addProperty(k, Store.str(r, k));
        }
        for (String k : new String[]{"whetherReInsurance", "send", "sendEmail"}) {
            tg.addProperty(k, r.has(k) && r.get(k).getAsBoolean());
        }
        tg.add("tuipiaoUser", r.get("tuipiaoUser"));
        tg.add("approves", r.has("approves") ? r.get("approves") : new JsonArray());

        JsonObject root = new JsonObject();
        root.addProperty("gaiqianOrder", o == null ? "" : gq.toString());
        root.addProperty("tgorder", tg.toString());
        return Reply.ok(root);
    }

    /** {tporderno} → "取消成功": only a refund still waiting (5 待退票) can be cancelled; it becomes 4 已取消. */
    private static Reply cancelRefund(Call call) {
        String no = call.required("tporderno");
        String result = call.store().withTable("train_orders", t -> {
            for (JsonObject r : t) {
                if ("refund".equals(Store.str(r, "kind")) && no.equals(Store.str(r, "orderNo"))) {
                    if (Store.integer(r, "showStatus") != 5) {
                        return "当前状态不可取消退票";
                    }
                    r.addProperty("showStatus", 4);
                    return null;
                }
            }
            return "退票单不存在";
        });
        if (result != null) {
            throw Reply.fail(505, result);
        }
        return Reply.ok("取消成功");
    }

    /**
     * {type, status, orderno, yewuStatus} → the explanation of the order's state shown on its
     * detail screen ("" when there is none).
     */
    private static Reply msg(Call call) {
        String type = call.str("type");
        int status = call.integer("status", -1);
        String yewu = call.str("yewuStatus");
        String orderNo = call.str("orderno");
        if ("taxi".equals(type)) {
            return UsecarEndpoints.orderMsg(call);
        }
        if ("train".equals(type) && "tp".equals(yewu)) {
            JsonObject r = orderNo == null ? null : record(call, orderNo);
            int s = r != null ? Store.integer(r, "showStatus") : status;
            switch (s) {
                case 5: return Reply.ok("退票申请已提交，车站办理前可取消退票；退款将在办理后7个工作日内原路退回。");
                case 2: return Reply.ok("车站正在办理退票，请耐心等待。");
                case 1:
                case 3: return Reply.ok("退票已办理，退款将在7个工作日内原路退回。");
                case 4: return Reply.ok("退票已取消，车票仍然有效。");
                default: return Reply.ok("");
            }
        }
        return Reply.ok("");
    }
}
