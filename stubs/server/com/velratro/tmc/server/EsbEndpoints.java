/*
 * Each request merges its query and any POST form into one argument map, where a form value
 * replaces a query value of the same name, then dispatches on "gn/cz" while holding this
 * instance's lock, so the lists, tokens and id counters change one call at a time. A Refused call
 * becomes a fail body with its own HTTP code, and bad JSON or bad numbers become a 400 fail body.
 * The order state "yiwancheng" is not stored: state() works it out on each read from the receivers
 * and the receive deadline. All changes stay in memory only.
 */
package com.velratro.tmc.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The gift shop's side of the replacement backend (net.my.lib): GET or POST "esb?gn=MODULE&cz=OP&token=T",
 * its arguments in the query or a form ("rows", and for order lists "orderBy" and "query", each JSON). It
 * answers the bare JSON object the shop reads ({success, msg, ...}), not the app's envelope, and needs no sign.
 * <p>
 * Its data is its own, seeded from shop.json: config, cities, products, shop users (accid = the app's
 * employee id, quota "ed", claimed, repaid months), carts and orders. Orders are daizhifu (to pay),
 * zengsongzhong (paid, being received) and yiwancheng (done: received by someone or past the receive
 * deadline). Tokens are made at login (yh/yhdl) and live as long as the server.
 */
final class EsbEndpoints implements HttpHandler {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final TmcServer server;
    private final Gson gson = new Gson();
    private final JsonObject config;
    private final List<JsonObject> cities;
    private final List<JsonObject> products;
    private final List<JsonObject> users;
    private final List<JsonObject> carts;
    private final List<JsonObject> orders;
    private final Map<String, String> tokens = new HashMap<>();
    private int nextCartId;
    private int nextOrderId;

    private EsbEndpoints(TmcServer server, Path dataDir) throws IOException {
        this.server = server;
        JsonObject shop = JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("shop.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        config = shop.getAsJsonObject("config");
        cities = list(shop, "cities");
        products = list(shop, "products");
        users = list(shop, "users");
        carts = list(shop, "carts");
        orders = list(shop, "orders");
        nextCartId = maxId(carts, "gouWuCDM") + 1;
        nextOrderId = maxId(orders, "dingDanDM") + 1;
    }

    static void register(TmcServer server, Path dataDir) throws IOException {
        server.registerRaw("esb", new EsbEndpoints(server, dataDir));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> args = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), args);
        if ("POST".equals(ex.getRequestMethod())) {
            try (InputStream in = ex.getRequestBody()) {
                parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), args);
            }
        }
        JsonObject answer;
        int code = 200;
        try {
            synchronized (this) {
                answer = answer(args.get("gn") + "/" + args.get("cz"), args);
            }
        } catch (Refused r) {
            answer = fail(r.getMessage());
            code = r.code;
        } catch (JsonSyntaxException | IllegalStateException | NumberFormatException e) {
            answer = fail("参数错误: " + e.getMessage());
            code = 400;
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String op, Map<String, String> args) {
        JsonObject rows = json(args.get("rows"));
        switch (op) {
            case "yh/yhdl":
                return login(rows);
            case "yh/syed": {
                JsonObject r = ok();
                r.addProperty("ed", user(args).get("ed").getAsDouble());
                return r;
            }
            case "yh/lqed":
                return claim(user(args));
            case "yh/tc":
                tokens.remove(args.get("token"));
                return ok();
            case "cs/list": {
                JsonObject r = ok();
                JsonArray list = new JsonArray();
                for (JsonObject c : cities) {
                    JsonObject o = new JsonObject();
                    o.addProperty("csmc", str(c, "csmc"));
                    o.add("gn", c.get("gn"));
                    o.add("tj", c.get("tj"));
                    list.add(o);
                }
                r.add("rows", list);
                return r;
            }
            case "sp/list":
                return home(user(args), str(rows, "csmc"));
            case "sp/xq": {
                JsonObject p = product(intOf(rows, "spid"));
                if (p == null) {
                    throw new Refused(404, "商品不存在");
                }
                JsonObject r = ok();
                JsonArray list = new JsonArray();
                list.add(productView(p));
                r.add("rows", list);
                return r;
            }
            case "gwc/list":
                return cart(user(args));
            case "gwc/tj":
                return addToCart(user(args), intOf(rows, "spid"));
            case "gwc/slzj":
                return changeCount(user(args), intOf(rows, "gwcid"), 1);
            case "gwc/sljs":
                return changeCount(user(args), intOf(rows, "gwcid"), -1);
            case "dd/ddtj":
                return submit(user(args), str(rows, "zfy"));
            case "dd/ddzf":
                return pay(user(args), intOf(rows, "zffs"), intOf(rows, "ddid"));
            case "dd/list":
                return orderList(user(args), array(args.get("query")), array(args.get("orderBy")));
            case "zd/list":
                return bills(user(args));
            case "zd/mx":
                return bill(user(args), str(rows, "yue"));
            default:
                throw new Refused(404, "没有这个接口: " + op);
        }
    }

    // ---- users

    private JsonObject login(JsonObject rows) {
        String accid = str(rows, "accid");
        int id;
        try {
            id = Integer.parseInt(accid == null ? "" : accid.trim());
        } catch (NumberFormatException e) {
            throw new Refused(400, "缺少用户ID");
        }
        if (server.store().employee(id) == null) {
            throw new Refused(200, "用户不存在");
        }
        JsonObject user = find(users, "accid", String.valueOf(id));
        if (user == null) {
            // first login opens the shop account with the opening quota
            user = new JsonObject();
            user.addProperty("accid", String.valueOf(id));
            user.addProperty("ed", config.get("openQuota").getAsDouble());
            user.addProperty("claimed", false);
            user.add("repaid", new JsonArray());
            users.add(user);
        }
        user.addProperty("uuid", str(rows, "uuid"));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "accid"));
        JsonObject r = ok();
        r.addProperty("accid", str(user, "accid"));
        r.addProperty("token", token);
        r.addProperty("ed", user.get("ed").getAsDouble());
        return r;
    }

    private JsonObject user(Map<String, String> args) {
        String accid = tokens.get(args.get("token"));
        JsonObject user = accid == null ? null : find(users, "accid", accid);
        if (user == null) {
            throw new Refused(200, "请先登录");
        }
        return user;
    }

    private JsonObject claim(JsonObject user) {
        if (user.get("claimed").getAsBoolean()) {
            throw new Refused(200, "额度已领取");
        }
        user.addProperty("claimed", true);
        user.addProperty("ed", user.get("ed").getAsDouble() + config.get("claimQuota").getAsDouble());
        JsonObject r = ok();
        r.addProperty("ed", user.get("ed").getAsDouble());
        return r;
    }

    // ---- products and cart

    private JsonObject home(JsonObject user, String csmc) {
        JsonObject city = csmc == null || csmc.isEmpty() ? cities.get(0) : find(cities, "csmc", csmc);
        if (city == null) {
            throw new Refused(404, "没有这个城市");
        }
        JsonObject r = ok();
        r.addProperty("csmc", str(city, "csmc"));
        r.addProperty("cstp", url(str(city, "cstp")));
        r.addProperty("csxcy", str(city, "csxcy"));
        int sent = 0;
        for (JsonObject o : orders) {
            if (str(o, "accid").equals(str(user, "accid")) && !"daizhifu".equals(state(o))) {
                sent++;
            }
        }
        r.addProperty("fsl", sent);
        JsonArray list = new JsonArray();
        for (JsonObject p : products) {
            if (str(city, "csmc").equals(str(p, "csmc"))) {
                list.add(productView(p));
            }
        }
        r.add("rows", list);
        return r;
    }

    private JsonObject product(int spid) {
        for (JsonObject p : products) {
            if (p.get("shangPinDM").getAsInt() == spid) {
                return p;
            }
        }
        return null;
    }

    private JsonObject productView(JsonObject p) {
        JsonObject v = p.deepCopy();
        JsonArray pics = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("tuPian")) {
            pics.add(url(e.getAsString()));
        }
        v.add("tuPian", pics);
        return v;
    }

    private List<JsonObject> cartRows(JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : carts) {
            if (str(c, "accid").equals(str(user, "accid"))) {
                rows.add(c);
            }
        }
        return rows;
    }

    private JsonObject cart(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject c : cartRows(user)) {
            JsonObject row = new JsonObject();
            row.addProperty("gouWuCDM", c.get("gouWuCDM").getAsInt());
            row.addProperty("shuLiang", c.get("shuLiang").getAsInt());
            row.add("shangPin", productView(product(c.get("spid").getAsInt())));
            list.add(row);
        }
        JsonObject r = ok();
        r.add("rows", list);
        return r;
    }

    private JsonObject addToCart(JsonObject user, int spid) {
        if (product(spid) == null) {
            throw new Refused(404, "商品不存在");
        }
        for (JsonObject c : cartRows(user)) {
            if (c.get("spid").getAsInt() == spid) {
                c.addProperty("shuLiang", c.get("shuLiang").getAsInt() + 1);
                return ok();
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("gouWuCDM", nextCartId++);
        c.addProperty("accid", str(user, "accid"));
        c.addProperty("spid", spid);
        c.addProperty("shuLiang", 1);
        carts.add(c);
        return ok();
    }

    /** Changes a cart row's count by delta; a row that reaches 0 leaves the cart. */
    private JsonObject changeCount(JsonObject user, int gwcid, int delta) {
        for (JsonObject c : cartRows(user)) {
            if (c.get("gouWuCDM").getAsInt() == gwcid) {
                int n = c.get("shuLiang").getAsInt() + delta;
                if (n <= 0) {
                    carts.remove(c);
                } else {
                    c.addProperty("shuLiang", n);
                }
                return ok();
            }
        }
        throw new Refused(404, "购物车中没有这件商品");
    }

    // ---- orders

    /** Makes an order (to pay) of the whole cart; the cart keeps its rows until the order is paid. */
    private JsonObject submit(JsonObject user, String zfy) {
        List<JsonObject> rows = cartRows(user);
        if (rows.isEmpty()) {
            throw new Refused(200, "心意订单为空");
        }
        JsonArray mingXi = new JsonArray();
        double total = 0;
        String city = null;
        for (JsonObject c : rows) {
            JsonObject p = product(c.get("spid").getAsInt());
            int n = c.get("shuLiang").getAsInt();
            JsonObject line = new JsonObject();
            line.addProperty("spid", p.get("shangPinDM").getAsInt());
            line.addProperty("shangPinMC", str(p, "shangPinMC"));
            line.addProperty("shuLiang", n);
            line.addProperty("shangPinJG", p.get("shangPinJG").getAsDouble());
            mingXi.add(line);
            total += n * p.get("shangPinJG").getAsDouble();
            if (city == null) {
                city = str(p, "csmc");
            }
        }
        Date now = new Date();
        int id = nextOrderId++;
        JsonObject o = new JsonObject();
        o.addProperty("dingDanDM", id);
        o.addProperty("dingDanBH", "XY" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now) + String.format(Locale.ROOT, "%03d", id));
        o.addProperty("accid", str(user, "accid"));
        o.addProperty("state", "daizhifu");
        o.addProperty("xiaDanSJ", format(now));
        o.addProperty("zongJinE", Math.round(total * 100) / 100.0);
        o.addProperty("zhuFuYu", zfy == null ? "" : zfy);
        o.addProperty("chengShiMC", city);
        o.add("mingXi", mingXi);
        o.add("lingQuRen", new JsonArray());
        orders.add(o);
        JsonObject r = ok();
        r.addProperty("ddid", id);
        r.addProperty("ddbh", str(o, "dingDanBH"));
        return r;
    }

    /** zffs 1: pays from the quota; zffs 2: makes a WeChat prepay order and leaves the order unpaid. */
    private JsonObject pay(JsonObject user, int zffs, int ddid) {
        JsonObject o = null;
        for (JsonObject x : orders) {
            if (x.get("dingDanDM").getAsInt() == ddid && str(x, "accid").equals(str(user, "accid"))) {
                o = x;
            }
        }
        if (o == null) {
            throw new Refused(404, "订单不存在");
        }
        if (!"daizhifu".equals(state(o))) {
            throw new Refused(200, "订单已支付");
        }
        double total = o.get("zongJinE").getAsDouble();
        if (zffs == 1) {
            double ed = user.get("ed").getAsDouble();
            if (ed < total) {
                throw new Refused(200, "余额不足");
            }
            user.addProperty("ed", Math.round((ed - total) * 100) / 100.0);
            Date now = new Date();
            o.addProperty("state", "zengsongzhong");
            o.addProperty("zfsj", format(now));
            o.addProperty("lingQuJZSJ", format(new Date(now.getTime() + config.get("receiveDays").getAsLong() * 86400000L)));
            takeFromCart(user, o.getAsJsonArray("mingXi"));
            JsonObject city = find(cities, "csmc", str(o, "chengShiMC"));
            JsonObject emp = server.store().employee(Integer.parseInt(str(user, "accid")));
            JsonObject r = ok();
            r.addProperty("luRuRen", emp == null ? "" : str(emp, "name"));
            r.addProperty("cstp", city == null ? "" : url(str(city, "cstp")));
            r.addProperty("csmc", str(o, "chengShiMC"));
            r.addProperty("csxcy", city == null ? "" : str(city, "csxcy"));
            r.addProperty("zfy", str(o, "zhuFuYu"));
            return r;
        } else if (zffs == 2) {
            String prepayid = "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            o.addProperty("prepayid", prepayid);
            JsonObject r = ok();
            r.addProperty("ddbh", str(o, "dingDanBH"));
            r.addProperty("prepayid", prepayid);
            r.addProperty("noncestr", nonce);
            r.addProperty("timestamp", timestamp);
            r.addProperty("sign", md5("noncestr=" + nonce + "&prepayid=" + prepayid + "&timestamp=" + timestamp).toUpperCase(Locale.ROOT));
            return r;
        }
        throw new Refused(400, "不支持的支付方式");
    }

    /** Takes the paid lines out of the cart. */
    private void takeFromCart(JsonObject user, JsonArray mingXi) {
        for (JsonElement e : mingXi) {
            JsonObject line = e.getAsJsonObject();
            for (JsonObject c : cartRows(user)) {
                if (c.get("spid").getAsInt() == line.get("spid").getAsInt()) {
                    int n = c.get("shuLiang").getAsInt() - line.get("shuLiang").getAsInt();
                    if (n <= 0) {
                        carts.remove(c);
                    } else {
                        c.addProperty("shuLiang", n);
                    }
                }
            }
        }
    }

    private static String state(JsonObject o) {
        String state = str(o, "state");
        // a gift being received is done once someone received it or its deadline passed
        if ("zengsongzhong".equals(state) && (o.getAsJsonArray("lingQuRen").size() > 0
                || str(o, "lingQuJZSJ").compareTo(format(new Date())) < 0)) {
            return "yiwancheng";
        }
        return state;
    }

    private static JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        String state = state(o);
        JsonObject zt = new JsonObject();
        zt.addProperty("pinYinQM", state);
        zt.addProperty("mingCheng", "daizhifu".equals(state) ? "待支付" : "zengsongzhong".equals(state) ? "赠送中" : "已完成");
        v.add("dingDanZT", zt);
        v.remove("accid");
        v.remove("state");
        v.remove("prepayid");
        return v;
    }

    /** The user's orders matching every "=" / "!=" condition of query, sorted by orderBy. */
    private JsonObject orderList(JsonObject user, JsonArray query, final JsonArray orderBy) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (!str(o, "accid").equals(str(user, "accid"))) {
                continue;
            }
            JsonObject v = orderView(o);
            boolean match = true;
            for (JsonElement e : query) {
                JsonObject cond = e.getAsJsonObject();
                String actual = path(v, str(cond, "property"));
                boolean equal = str(cond, "value") != null && str(cond, "value").equals(actual);
                String operator = str(cond, "operator");
                if ("!=".equals(operator) ? equal : !equal) {
                    match = false;
                }
            }
            if (match) {
                out.add(v);
            }
        }
        for (int i = orderBy.size() - 1; i >= 0; i--) {
            final JsonObject sort = orderBy.get(i).getAsJsonObject();
            Comparator<JsonObject> cmp = new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    String x = path(a, str(sort, "property"));
                    String y = path(b, str(sort, "property"));
                    try {
                        return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
                    } catch (NumberFormatException | NullPointerException e) {
                        return String.valueOf(x).compareTo(String.valueOf(y));
                    }
                }
            };
            out.sort("DESC".equalsIgnoreCase(str(sort, "dir")) ? cmp.reversed() : cmp);
        }
        JsonObject r = ok();
        r.addProperty("total", out.size());
        r.add("rows", gson.toJsonTree(out));
        return r;
    }

    // ---- bills

    /** Paid orders by the month they were paid in (yyyy-MM), this month always present. */
    private TreeMap<String, List<JsonObject>> months(JsonObject user) {
        TreeMap<String, List<JsonObject>> months = new TreeMap<>();
        months.put(format(new Date()).substring(0, 7), new ArrayList<JsonObject>());
        for (JsonObject o : orders) {
            if (str(o, "accid").equals(str(user, "accid")) && !"daizhifu".equals(state(o))) {
                String month = str(o, "zfsj").substring(0, 7);
                if (!months.containsKey(month)) {
                    months.put(month, new ArrayList<JsonObject>());
                }
                months.get(month).add(o);
            }
        }
        return months;
    }

    private JsonObject monthView(JsonObject user, String month, List<JsonObject> list) {
        double total = 0;
        for (JsonObject o : list) {
            total += o.get("zongJinE").getAsDouble();
        }
        boolean repaid = false;
        for (JsonElement e : user.getAsJsonArray("repaid")) {
            repaid |= e.getAsString().equals(month);
        }
        Calendar due = Calendar.getInstance();
        due.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5, 7)) - 1, 1);
        due.add(Calendar.MONTH, 1);
        due.set(Calendar.DAY_OF_MONTH, config.get("repayDay").getAsInt());
        JsonObject m = new JsonObject();
        m.addProperty("yue", month);
        m.addProperty("zje", Math.round(total * 100) / 100.0);
        m.addProperty("bs", list.size());
        m.addProperty("yhk", repaid);
        m.addProperty("hkr", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(due.getTime()));
        return m;
    }

    private JsonObject bills(JsonObject user) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : months(user).descendingMap().entrySet()) {
            rows.add(monthView(user, e.getKey(), e.getValue()));
        }
        JsonObject r = ok();
        r.addProperty("ed", user.get("ed").getAsDouble());
        r.add("rows", rows);
        return r;
    }

    private JsonObject bill(JsonObject user, String month) {
        List<JsonObject> list = month == null ? null : months(user).get(month);
        if (list == null) {
            throw new Refused(404, "没有这个月的账单");
        }
        JsonObject r = monthView(user, month, list);
        r.addProperty("success", true);
        JsonArray rows = new JsonArray();
        for (JsonObject o : list) {
            rows.add(orderView(o));
        }
        r.add("rows", rows);
        return r;
    }

    // ---- helpers

    private String url(String path) {
        return path == null ? "" : server.baseUrl() + path;
    }

    private static String format(Date d) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(d);
    }

    /** A dotted member path (e.g. "dingDanZT.pinYinQM") as text; null when missing. */
    private static String path(JsonObject o, String property) {
        if (property == null) {
            return null;
        }
        JsonElement e = o;
        for (String part : property.split("\\.")) {
            if (e == null || !e.isJsonObject()) {
                return null;
            }
            e = e.getAsJsonObject().get(part);
        }
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("msg", "成功");
        return r;
    }

    private static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("success", false);
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject json(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray array(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonArray();
        }
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static int intOf(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null) {
            throw new Refused(400, "缺少参数" + key);
        }
        return (int) Double.parseDouble(s.trim());
    }

    private static String str(JsonObject o, String key) {
        return Store.str(o, key);
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (value != null && value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    private static List<JsonObject> list(JsonObject shop, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static int maxId(List<JsonObject> list, String key) {
        int max = 0;
        for (JsonObject o : list) {
            max = Math.max(max, o.get(key).getAsInt());
        }
        return max;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A refused call: answered {success:false, msg} with the HTTP code. */
    private static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
