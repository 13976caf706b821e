package com.velratro.tmc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The personal centre: travel applications (出差申请单) with their approval, the user's
 * certificates, frequent contacts, the travel policy and the order lists. Data:
 * trip_settings.json (per company: controlModel 1 = travellers need an approved application, 2 =
 * not; noApproveAccnos, employees who never need one; approveRules [{id, name, deptids (empty =
 * every department), levels [[employee ids of level 1], [level 2], ...]}];
 * cards [{service, cells [{title, info}]}]), the hotel cities (hotel_cities.json), the flight and
 * hotel policies (air_policies.json, hotel_policies.json), trip_applications.json (stored
 * applications, the app's CrmAppform.ItemsModel), certificates.json (Certificate, with empid), contacts.json (a contact:
 * the app's UserBean fields plus ownerid, the employee whose contact it is) and the shared orders.
 * Dates of application legs are stored as epoch milliseconds (text), as the detail screen reads
 * them; startTime/endTime of an application stay "yyyy-MM-dd".
 */
final class PersonalEndpoints {

    private static final ZoneId ZONE = ZoneId.systemDefault();

    static void register(TmcServer server) {
        server.register("trip/cities", PersonalEndpoints::cities);
        server.register("trip/control", PersonalEndpoints::control);
        server.register("trip/approveRules", PersonalEndpoints::approveRules);
        server.register("trip/uploadImg", PersonalEndpoints::uploadImg);
        server.register("trip/submit", PersonalEndpoints::submit);
        server.register("trip/list", PersonalEndpoints::list);
        server.register("trip/detail", PersonalEndpoints::detail);
        server.register("trip/approve", PersonalEndpoints::approve);
        server.register("trip/policyInfo", PersonalEndpoints::policyInfo);
        server.register("cert/add", PersonalEndpoints::certAdd);
        server.register("cert/delete", PersonalEndpoints::certDelete);
        server.register("cert/setDefault", PersonalEndpoints::certSetDefault);
        server.register("contacts/list", PersonalEndpoints::contactsList);
        server.register("contacts/delete", PersonalEndpoints::contactsDelete);
        server.register("contacts/candidates", PersonalEndpoints::contactsCandidates);
        server.register("contacts/add", PersonalEndpoints::contactsAdd);
        server.register("contacts/save", PersonalEndpoints::contactsSave);
        server.register("order/list", PersonalEndpoints::orderList);
    }

    // ---- travel applications

    /** {keyword} → [{nameCn, cityCode}]: the hotel cities whose name contains the keyword. */
    private static Reply cities(Call call) {
        String keyword = nz(call.str("keyword")).trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : table(call, "hotel_cities")) {
            if (!keyword.isEmpty() && !nz(Store.str(c, "nameCn")).contains(keyword)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("nameCn", Store.str(c, "nameCn"));
            o.addProperty("cityCode", Store.str(c, "cityCode"));
            found.add(o);
        }
        return Reply.ok(found);
    }

    /**
     * {loginuserid, cid, accnos} → {controlModel}: 2 when the company needs no approved application
     * or every traveller is exempt, else the company's model (1).
     */
    private static Reply control(Call call) {
        JsonObject user = call.user();
        JsonObject s = settings(call, Store.integer(user, "companyid"));
        int model = Store.integer(s, "controlModel");
        Set<String> exempt = texts(s == null ? null : s.getAsJsonArray("noApproveAccnos"));
        Set<String> accnos = texts(call.obj().getAsJsonArray("accnos"));
        if (model != 2 && !accnos.isEmpty() && exempt.containsAll(accnos)) model = 2;
        JsonObject out = new JsonObject();
        out.addProperty("controlModel", model == -1 ? 1 : model);
        return Reply.ok(out);
    }

    /** {cid, userids, deptids} → [{id, name}]: the company's rules for any of those departments. */
    private static Reply approveRules(Call call) {
        int cid = call.integer("cid", -1);
        Set<String> depts = texts(call.obj().getAsJsonArray("deptids"));
        JsonArray out = new JsonArray();
        for (JsonObject r : rules(call, cid, depts)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.integer(r, "id"));
            o.addProperty("name", Store.str(r, "name"));
            out.add(o);
        }
        return Reply.ok(out);
    }

    private static List<JsonObject> rules(Call call, int cid, Set<String> depts) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject s = settings(call, cid);
        if (s == null || !s.has("approveRules")) return found;
        for (JsonElement e : s.getAsJsonArray("approveRules")) {
            JsonObject r = e.getAsJsonObject();
            Set<String> ruleDepts = texts(r.getAsJsonArray("deptids"));
            boolean any = ruleDepts.isEmpty();
            for (String d : depts) any |= ruleDepts.contains(d);
            if (any) found.add(r);
        }
        return found;
    }

    /**
     * {loginuserid, cid, files [{name, content (base64)}]} → {uploadPath [address]}: the pictures
     * are kept (trip_uploads: id, name, size, owner, content) and served at their address
     * (files/uploads/ID_NAME, see upload); an empty or unreadable picture is refused.
     */
    private static Reply uploadImg(Call call) {
        JsonObject user = call.user();
        JsonArray files = call.obj().has("files") ? call.obj().getAsJsonArray("files") : new JsonArray();
        if (files.size() == 0) throw Reply.fail(400, "没有图片");
        JsonArray paths = new JsonArray();
        for (JsonElement e : files) {
            JsonObject f = e.getAsJsonObject();
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(nz(Store.str(f, "content")));
            } catch (IllegalArgumentException ex) {
                throw Reply.fail(400, "图片内容无法读取");
            }
            if (bytes.length == 0) throw Reply.fail(400, "图片为空");
            if (bytes.length > 4 * 1024 * 1024) throw Reply.fail(413, "图片不能超过4M");
            String name = nz(Store.str(f, "name"));
            int id = call.store().withTable("trip_uploads", t -> {
                JsonObject u = new JsonObject();
                u.addProperty("id", t.size() + 1);
                u.addProperty("name", name);
                u.addProperty("size", bytes.length);
                u.addProperty("owner", Store.integer(user, "id"));
                u.addProperty("content", Base64.getEncoder().encodeToString(bytes));
                t.add(u);
                return t.size();
            });
            paths.add(call.server.baseUrl() + "files/uploads/" + id + "_" + name);
        }
        JsonObject out = new JsonObject();
        out.add("uploadPath", paths);
        return Reply.ok(out);
    }

    /** The bytes of the stored upload "ID_NAME" (the end of its address), or null when there is none. */
    static byte[] upload(TmcServer server, String idName) {
        int cut = idName.indexOf('_');
        if (cut < 1) return null;
        String id = idName.substring(0, cut);
        String name = idName.substring(cut + 1);
        return server.store().withTable("trip_uploads", t -> {
            for (JsonObject u : t) {
                if (id.equals(String.valueOf(Store.integer(u, "id"))) && name.equals(Store.str(u, "name"))) {
                    return Base64.getDecoder().decode(Store.str(u, "content"));
                }
            }
            return null;
        });
    }

    /**
     * CrmAppform.ItemsModel → the new application's number (a number). Checks the applicant, the
     * dates, the travellers, the reason and that every leg lies within the dates; the picked
     * approval rule (approveid) must be one of the travellers' rules, and is required when the
     * company's travellers need approval. The approvers come from the rule: level 1 approves first.
     */
    private static Reply submit(Call call) {
        JsonObject a = call.obj().deepCopy();
        int cid = Store.integer(a, "companyid");
        JsonObject applicant = call.store().employee(Store.integer(a, "employeeid"));
        if (applicant == null || Store.integer(applicant, "companyid") != cid) {
            throw Reply.fail(501, "用户不存在或不属于该企业");
        }
        LocalDate start = date(Store.str(a, "startTime"));
        LocalDate end = date(Store.str(a, "endTime"));
        if (start == null || end == null) throw Reply.fail(400, "请选择出差日期");
        if (end.isBefore(start)) throw Reply.fail(400, "出差申请的开始日期不能大于结束日期");
        JsonArray emps = array(a, "appformEmployees");
        if (emps.size() == 0) throw Reply.fail(400, "请选择出差人");
        if (nz(Store.str(a, "travelreason")).trim().isEmpty()) throw Reply.fail(400, "请填写出差原因");

        long seq = call.store().withTable("trip_applications", t -> (long) t.size() + 1);
        String approvalno = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", seq);
        int legId = 1;
        for (JsonElement e : array(a, "appformTravels")) {
            JsonObject leg = e.getAsJsonObject();
            LocalDate d = date(Store.str(leg, "begintime"));
            if (d == null || d.isBefore(start) || d.isAfter(end)) throw Reply.fail(400, "行程日期不在出差日期范围内");
            leg.addProperty("id", legId++);
            leg.addProperty("approvalno", approvalno);
            leg.addProperty("companyid", cid);
            leg.addProperty("begintime", String.valueOf(millis(d)));
            leg.addProperty("stoptime", String.valueOf(millis(end)));
            leg.addProperty("busenissEmpId", employeeIds(emps));
        }
        for (JsonElement e : array(a, "appformHotels")) {
            JsonObject leg = e.getAsJsonObject();
            LocalDate in = date(Store.str(leg, "starttime"));
            LocalDate out = date(Store.str(leg, "endtime"));
            if (in == null || out == null || in.isBefore(start) || out.isAfter(end) || out.isBefore(in)) {
                throw Reply.fail(400, "酒店的入住日期或离店日期不在出差日期范围内");
            }
            leg.addProperty("id", legId++);
            leg.addProperty("approvalno", approvalno);
            leg.addProperty("companyid", cid);
            leg.addProperty("starttime", String.valueOf(millis(in)));
            leg.addProperty("endtime", String.valueOf(millis(out)));
            leg.addProperty("nights", ChronoUnit.DAYS.between(in, out));
            leg.addProperty("busenissEmpId", employeeIds(emps));
        }

        Set<String> depts = new HashSet<>();
        List<String> names = new ArrayList<>();
        for (JsonElement e : emps) {
            JsonObject emp = call.store().employee(Store.integer(e.getAsJsonObject(), "employeeid"));
            if (emp != null) depts.add(String.valueOf(Store.integer(emp, "deptid")));
            names.add(nz(Store.str(e.getAsJsonObject(), "username")));
        }
        JsonObject rule = null;
        String approveid = Store.str(a, "approveid");
        if (approveid != null) {
            for (JsonObject r : rules(call, cid, depts)) {
                if (approveid.equals(String.valueOf(Store.integer(r, "id")))) rule = r;
            }
            if (rule == null) throw Reply.fail(400, "审批规则不存在");
        } else if (needsApproval(call, cid, emps) && !rules(call, cid, depts).isEmpty()) {
            throw Reply.fail(400, "请选择审批规则");
        }

        JsonArray approves = new JsonArray();
        if (rule != null) {
            JsonArray levels = rule.getAsJsonArray("levels");
            int approverId = 1;
            for (int level = 1; level <= levels.size(); level++) {
                for (JsonElement id : levels.get(level - 1).getAsJsonArray()) {
                    JsonObject emp = call.store().employee(id.getAsInt());
                    JsonObject ap = new JsonObject();
                    ap.addProperty("id", approverId++);
                    ap.addProperty("employeeid", id.getAsInt());
                    ap.addProperty("name", emp == null ? "" : Store.str(emp, "name"));
                    ap.addProperty("mobile", emp == null ? "" : Store.str(emp, "mobile"));
                    ap.addProperty("level", level);
                    ap.addProperty("opstatus", level == 1 ? 5 : 0);
                    ap.addProperty("status", 0);
                    approves.add(ap);
                }
            }
        }
        a.add("approves", approves);
        a.addProperty("approvalno", approvalno);
        a.addProperty("empname", Store.str(applicant, "name"));
        a.addProperty("approvalempname", String.join("、", names));
        a.addProperty("approvaltime", String.valueOf(System.currentTimeMillis()));
        a.addProperty("traveldays", ChronoUnit.DAYS.between(start, end) + 1);
        a.addProperty("approvestatus", approves.size() == 0 ? 3 : 0);
        a.addProperty("externalOrderNo", "EXP" + approvalno);
        a.addProperty("bookStartDateTime", millis(start));
        if (!a.has("certificatList") || a.get("certificatList").isJsonNull()) a.add("certificatList", new JsonArray());
        usable(call, a);
        call.store().withTable("trip_applications", t -> t.add(a));
        return Reply.ok(Long.parseLong(approvalno));
    }

    /**
     * CrmAppformModel → CrmAppform {items, hasNext}: the applications of the user (queryType "per":
     * applied for or travelling) or of the company ("all"), newest first, filtered by creation
     * dates (dataType "create"), number, applicant (empname), traveller (approvalempname) and state.
     */
    private static Reply list(Call call) {
        JsonObject user = call.user();
        int uid = Store.integer(user, "id");
        int cid = Store.integer(user, "companyid");
        boolean all = "all".equals(call.str("queryType")) && !"geren".equals(Store.str(user, "level"));
        LocalDate from = date(call.str("startTime"));
        LocalDate to = date(call.str("endTime"));
        String no = nz(call.str("approvalno")).trim();
        String applicant = nz(call.str("empname")).trim();
        String traveller = nz(call.str("approvalempname")).trim();
        int state = call.integer("approvestatus", Integer.MIN_VALUE);
        int page = Math.max(1, call.integer("pageNum", 1));
        int size = Math.max(1, call.integer("pageSize", 10));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : table(call, "trip_applications")) {
            if (Store.integer(a, "companyid") != cid) continue;
            if (!all && Store.integer(a, "employeeid") != uid && !employeeIds(array(a, "appformEmployees")).contains(String.valueOf(uid))) {
                continue;
            }
            LocalDate created = LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(Long.parseLong(Store.str(a, "approvaltime"))), ZONE).toLocalDate();
            if (from != null && created.isBefore(from)) continue;
            if (to != null && created.isAfter(to)) continue;
            if (!no.isEmpty() && !nz(Store.str(a, "approvalno")).contains(no)) continue;
            if (!applicant.isEmpty() && !nz(Store.str(a, "empname")).contains(applicant)) continue;
            if (!traveller.isEmpty() && !nz(Store.str(a, "approvalempname")).contains(traveller)) continue;
            if (state != Integer.MIN_VALUE && Store.integer(a, "approvestatus") != state) continue;
            found.add(a);
        }
        found.sort(Comparator.comparing((JsonObject a) -> Long.parseLong(Store.str(a, "approvaltime"))).reversed());
        JsonObject out = new JsonObject();
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) items.add(found.get(i));
        out.add("items", items);
        out.addProperty("hasNext", page * size < found.size());
        return Reply.ok(out);
    }

    /** {approvalno, cid} → the application, with the server's time (sysNewTime) of now. */
    private static Reply detail(Call call) {
        String no = call.required("approvalno");
        int cid = call.integer("cid", -1);
        JsonObject a = find(call, no);
        if (a == null || Store.integer(a, "companyid") != cid) throw Reply.fail(404, "申请单不存在");
        a.addProperty("sysNewTime", String.valueOf(millis(LocalDate.now())));
        return Reply.ok(a);
    }

    /**
     * {cid, empid, orderno, result "Y"|"N", reason} → the decision of an approver of the level now
     * approving (opstatus 5). "N" refuses the application (2); "Y" passes the level, the next level
     * approves next (4 审批中) and after the last one the application is passed (1) and its legs
     * may be booked.
     */
    private static Reply approve(Call call) {
        String no = call.required("orderno");
        int empid = call.integer("empid", -1);
        int cid = call.integer("cid", -1);
        String result = call.required("result");
        String reason = nz(call.str("reason"));
        String msg = call.store().withTable("trip_applications", t -> {
            for (JsonObject a : t) {
                if (!no.equals(Store.str(a, "approvalno")) || Store.integer(a, "companyid") != cid) continue;
                JsonArray approves = array(a, "approves");
                int current = -1;
                for (JsonElement e : approves) {
                    if (Store.integer(e.getAsJsonObject(), "opstatus") == 5) current = Store.integer(e.getAsJsonObject(), "level");
                }
                JsonObject me = null;
                for (JsonElement e : approves) {
                    JsonObject ap = e.getAsJsonObject();
                    if (Store.integer(ap, "level") == current && Store.integer(ap, "employeeid") == empid) me = ap;
                }
                if (me == null) throw Reply.fail(403, "您不是当前审批人");
                boolean pass = "Y".equals(result);
                me.addProperty("status", pass ? 1 : 2);
                me.addProperty(pass ? "yuanyin" : "foujueyuanyin", reason);
                me.addProperty("approvetime", String.valueOf(System.currentTimeMillis()));
                boolean next = false;
                for (JsonElement e : approves) {
                    JsonObject ap = e.getAsJsonObject();
                    int level = Store.integer(ap, "level");
                    if (level == current) ap.addProperty("opstatus", pass ? 1 : 2);
                    if (pass && level == current + 1) {
                        ap.addProperty("opstatus", 5);
                        next = true;
                    }
                }
                a.addProperty("approvestatus", !pass ? 2 : next ? 4 : 1);
                usable(call, a);
                return pass ? "已同意申请" : "已拒绝申请";
            }
            throw Reply.fail(404, "申请单不存在");
        });
        return new Reply(200, msg, null);
    }

    /** Marks the legs bookable ("1") once the application may be used (passed or no approval). */
    private static void usable(Call call, JsonObject a) {
        int state = Store.integer(a, "approvestatus");
        boolean ok = state == 1 || state == 3;
        for (String key : new String[]{"appformTravels", "appformHotels"}) {
            for (JsonElement e : array(a, key)) {
                JsonObject leg = e.getAsJsonObject();
                leg.addProperty("book", ok && Store.str(leg, "businessOrderNo") == null ? "1" : "0");
            }
        }
        JsonObject company = call.store().company(Store.integer(a, "companyid"));
        JsonObject settings = company == null ? null : company.getAsJsonObject("settings");
        a.addProperty("bookExpense", ok && settings != null && "1".equals(Store.str(settings, "isexpense")));
    }

    private static boolean needsApproval(Call call, int cid, JsonArray emps) {
        JsonObject s = settings(call, cid);
        if (s == null || Store.integer(s, "controlModel") == 2) return false;
        Set<String> exempt = texts(s.getAsJsonArray("noApproveAccnos"));
        for (JsonElement e : emps) {
            if (!exempt.contains(nz(Store.str(e.getAsJsonObject(), "employeeno")))) return true;
        }
        return false;
    }

    private static JsonObject find(Call call, String no) {
        for (JsonObject a : table(call, "trip_applications")) {
            if (no.equals(Store.str(a, "approvalno"))) return a;
        }
        return null;
    }

    /**
     * {loginuserid, cid} → the user's travel policy: plane {desc, rules} from the company's flight
     * policy for the user's job level (air_policies), hotel from the hotel policy (hotel_policies),
     * train from the company's train seats, the further cards of trip_settings, and the approval
     * rule of the user's department (approveRule) with its approvers (approveLeaders).
     */
    private static Reply policyInfo(Call call) {
        JsonObject user = call.user();
        int cid = Store.integer(user, "companyid");
        String zhiwei = nz(Store.str(user, "zhiwei"));
        JsonObject out = new JsonObject();

        JsonObject air = null;
        for (JsonObject p : table(call, "air_policies")) {
            if (Store.integer(p, "cid") != cid) continue;
            String levels = nz(Store.str(p, "zhiwei"));
            if (levels.isEmpty() && air == null || java.util.Arrays.asList(levels.split(",")).contains(zhiwei)) air = p;
        }
        if (air != null) {
            JsonObject plane = new JsonObject();
            plane.addProperty("desc", Store.str(air, "name") + ("true".equals(Store.str(air, "mustLowCabin")) ? "（须预订最低舱位）" : ""));
            JsonArray rules = new JsonArray();
            for (JsonElement e : array(air, "rules")) {
                JsonObject r = e.getAsJsonObject();
                String discount = nz(Store.str(r, "discount"));
                rules.add(Store.integer(r, "startMile") + "-" + Store.integer(r, "endMile") + "公里："
                        + (discount.isEmpty() ? "不限折扣" : discount + "折及以下")
                        + ("1".equals(Store.str(r, "flightlowtype")) ? "，须选前后1小时最低价" : ""));
            }
            plane.add("rules", rules);
            out.add("plane", plane);
        }

        for (JsonObject h : table(call, "hotel_policies")) {
            if (Store.integer(h, "cid") != cid) continue;
            for (JsonElement e : array(h, "rules")) {
                JsonObject r = e.getAsJsonObject();
                Set<String> levels = texts(r.getAsJsonArray("zhiwei"));
                if (levels.contains(zhiwei) || levels.contains("*")) {
                    out.addProperty("hotel", "一线城市每晚不超过" + Store.integer(r, "tier1") + "元，其他城市每晚不超过" + Store.integer(r, "other") + "元");
                }
            }
        }

        JsonObject company = call.store().company(cid);
        JsonObject settings = company == null ? null : company.getAsJsonObject("settings");
        String seats = settings == null || Store.str(settings, "trainSeats") == null ? "二等座" : Store.str(settings, "trainSeats");
        JsonObject train = new JsonObject();
        train.addProperty("gaotie", seats);
        train.addProperty("dongche", seats);
        train.addProperty("putong", seats.replace("二等座", "硬座").replace("一等座", "软座"));
        out.add("train", train);

        JsonObject s = settings(call, cid);
        if (s != null && s.has("cards")) out.add("cards", s.get("cards").deepCopy());
        Set<String> dept = new HashSet<>();
        dept.add(String.valueOf(Store.integer(user, "deptid")));
        List<String> ruleNames = new ArrayList<>();
        List<String> leaders = new ArrayList<>();
        for (JsonObject r : rules(call, cid, dept)) {
            ruleNames.add(Store.str(r, "name"));
            for (JsonElement level : r.getAsJsonArray("levels")) {
                for (JsonElement id : level.getAsJsonArray()) {
                    JsonObject emp = call.store().employee(id.getAsInt());
                    if (emp != null && !leaders.contains(Store.str(emp, "name"))) leaders.add(Store.str(emp, "name"));
                }
            }
        }
        out.addProperty("approveRule", String.join("、", ruleNames));
        out.addProperty("approveLeaders", String.join("、", leaders));
        return Reply.ok(out);
    }

    // ---- certificates

    /**
     * Certificate → the user's certificates after adding or changing it. The number is checked
     * (an ID card has 15 or 18 characters, others 5 to 15); a type the user already has under
     * another certificate is refused; a birthday that differs from the user's other certificates
     * answers 411 with those certificates {certtypeName, birthday}, unless flag is "1" (the user
     * confirmed it). A default certificate makes the others non-default.
     */
    private static Reply certAdd(Call call) {
        JsonObject c = call.obj().deepCopy();
        int empid = Store.integer(c, "empid");
        JsonObject emp = call.store().employee(empid);
        if (emp == null || Store.integer(emp, "companyid") != Store.integer(c, "companyid")) {
            throw Reply.fail(501, "用户不存在或不属于该企业");
        }
        String no = nz(Store.str(c, "certificate")).trim();
        String type = nz(Store.str(c, "certtype"));
        if (nz(Store.str(c, "username")).trim().isEmpty()) throw Reply.fail(400, "证件姓名不能为空");
        if ("1".equals(type) ? no.length() != 15 && no.length() != 18 : no.length() < 5 || no.length() > 15) {
            throw Reply.fail(400, "证件号码格式不正确");
        }
        String id = Store.str(c, "id");
        boolean confirmed = "1".equals(Store.str(c, "flag"));
        String birthday = nz(Store.str(c, "birthday"));
        return call.store().withTable("certificates", t -> {
            JsonArray clash = new JsonArray();
            for (JsonObject o : t) {
                if (Store.integer(o, "empid") != empid || String.valueOf(Store.integer(o, "id")).equals(id)) continue;
                if (type.equals(Store.str(o, "certtype"))) throw Reply.fail(400, "已经添加" + Store.str(o, "certtypeName") + ",请选择添加其他证件类型");
                String other = nz(Store.str(o, "birthday"));
                if (!confirmed && !birthday.isEmpty() && !other.isEmpty() && !other.equals(birthday)) clash.add(o.deepCopy());
            }
            if (clash.size() > 0) return new Reply(411, "出生日期不一致", clash);
            c.addProperty("certificate", no);
            c.remove("flag");
            if (id == null) {
                int max = 0;
                for (JsonObject o : t) max = Math.max(max, Store.integer(o, "id"));
                c.addProperty("id", max + 1);
                t.add(c);
            } else {
                boolean found = false;
                for (int i = 0; i < t.size(); i++) {
                    if (String.valueOf(Store.integer(t.get(i), "id")).equals(id) && Store.integer(t.get(i), "empid") == empid) {
                        t.set(i, c);
                        found = true;
                    }
                }
                if (!found) throw Reply.fail(404, "证件不存在");
            }
            if (Store.integer(c, "isdefault") == 1) {
                for (JsonObject o : t) {
                    if (Store.integer(o, "empid") == empid && o != c) o.addProperty("isdefault", 0);
                }
            }
            return Reply.ok(certificatesOf(t, empid));
        });
    }

    /** {id, loginuserid, cid} → the user's certificates without it. */
    private static Reply certDelete(Call call) {
        int uid = Store.integer(call.user(), "id");
        int id = call.integer("id", -1);
        return call.store().withTable("certificates", t -> {
            if (!t.removeIf(o -> Store.integer(o, "id") == id && Store.integer(o, "empid") == uid)) {
                throw Reply.fail(404, "证件不存在");
            }
            return new Reply(200, "删除成功", certificatesOf(t, uid));
        });
    }

    /** {id, loginuserid, cid} → the user's certificates with that one the only default. */
    private static Reply certSetDefault(Call call) {
        int uid = Store.integer(call.user(), "id");
        int id = call.integer("id", -1);
        return call.store().withTable("certificates", t -> {
            boolean found = false;
            for (JsonObject o : t) {
                if (Store.integer(o, "empid") != uid) continue;
                found |= Store.integer(o, "id") == id;
                o.addProperty("isdefault", Store.integer(o, "id") == id ? 1 : 0);
            }
            if (!found) throw Reply.fail(404, "证件不存在");
            return new Reply(200, "设置成功", certificatesOf(t, uid));
        });
    }

    private static JsonArray certificatesOf(List<JsonObject> t, int empid) {
        JsonArray out = new JsonArray();
        for (JsonObject o : t) if (Store.integer(o, "empid") == empid) out.add(o.deepCopy());
        return out;
    }

    // ---- frequent contacts

    /**
     * {cid, empid, pagenum, pagesize ("" = all), keyword} → ConstactsListBean {list, hasNextPage}:
     * the employee's contacts whose name or mobile contains the keyword, by name.
     */
    private static Reply contactsList(Call call) {
        int cid = call.integer("cid", -1);
        int empid = call.integer("empid", -1);
        String keyword = nz(call.str("keyword")).trim();
        int page = Math.max(1, call.integer("pagenum", 1));
        int size = Math.max(1, call.integer("pagesize", Integer.MAX_VALUE / 2));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : table(call, "contacts")) {
            if (Store.integer(c, "ownerid") != empid || Store.integer(c, "companyid") != cid) continue;
            if (!keyword.isEmpty() && !nz(Store.str(c, "name")).contains(keyword) && !nz(Store.str(c, "mobile")).contains(keyword)) {
                continue;
            }
            found.add(filled(c));
        }
        found.sort(Comparator.comparing(c -> nz(Store.str(c, "name"))));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) list.add(found.get(i));
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("hasNextPage", page * size < found.size());
        return Reply.ok(out);
    }

    /** {id, loginid, companyid} → 200 when the user's contact was removed, 499 when there is none. */
    private static Reply contactsDelete(Call call) {
        int id = call.integer("id", -1);
        int owner = call.integer("loginid", -1);
        int cid = call.integer("companyid", -1);
        boolean removed = call.store().withTable("contacts", t -> t.removeIf(c ->
                Store.integer(c, "id") == id && Store.integer(c, "ownerid") == owner && Store.integer(c, "companyid") == cid));
        return removed ? new Reply(200, "删除成功", null) : new Reply(499, "联系人不存在", null);
    }

    /** {loginuserid, cid} → [UserBean] (id = employee id): colleagues that are not yet the user's contacts. */
    private static Reply contactsCandidates(Call call) {
        JsonObject user = call.user();
        int uid = Store.integer(user, "id");
        Set<Integer> linked = new HashSet<>();
        for (JsonObject c : table(call, "contacts")) {
            if (Store.integer(c, "ownerid") == uid) linked.add(Store.integer(c, "empid"));
        }
        JsonArray out = new JsonArray();
        for (JsonObject e : colleagues(call, Store.integer(user, "companyid"))) {
            int id = Store.integer(e, "id");
            if (id == uid || linked.contains(id)) continue;
            JsonObject c = contactOf(e);
            c.addProperty("id", id);
            out.add(c);
        }
        return Reply.ok(out);
    }

    /** {loginuserid, cid, empids} → the number of colleagues added as the user's contacts. */
    private static Reply contactsAdd(Call call) {
        JsonObject user = call.user();
        int uid = Store.integer(user, "id");
        int cid = Store.integer(user, "companyid");
        List<JsonObject> add = new ArrayList<>();
        for (String id : texts(call.obj().getAsJsonArray("empids"))) {
            JsonObject e = call.store().employee(Integer.parseInt(id));
            if (e == null || Store.integer(e, "companyid") != cid) throw Reply.fail(400, "员工不存在");
            add.add(e);
        }
        if (add.isEmpty()) throw Reply.fail(400, "请选择员工");
        int n = call.store().withTable("contacts", t -> {
            int count = 0;
            for (JsonObject e : add) {
                boolean has = false;
                for (JsonObject c : t) has |= Store.integer(c, "ownerid") == uid && Store.integer(c, "empid") == Store.integer(e, "id");
                if (has) continue;
                JsonObject c = contactOf(e);
                int max = 0;
                for (JsonObject o : t) max = Math.max(max, Store.integer(o, "id"));
                c.addProperty("id", max + 1);
                c.addProperty("ownerid", uid);
                t.add(c);
                count++;
            }
            return count;
        });
        return new Reply(200, "已关联" + n + "位员工", n);
    }

    /** {id, loginuserid, cid, name, mobile, certtype, certtypeName, certno} → the changed contact. */
    private static Reply contactsSave(Call call) {
        int uid = Store.integer(call.user(), "id");
        int id = call.integer("id", -1);
        String name = call.required("name");
        return call.store().withTable("contacts", t -> {
            for (JsonObject c : t) {
                if (Store.integer(c, "id") != id || Store.integer(c, "ownerid") != uid) continue;
                c.addProperty("name", name);
                for (String key : new String[]{"mobile", "certtype", "certtypeName", "certno"}) {
                    if (call.str(key) != null) c.addProperty(key, call.str(key));
                }
                c.addProperty("certnounciphered", Store.str(c, "certno"));
                return new Reply(200, "保存成功", filled(c));
            }
            throw Reply.fail(404, "联系人不存在");
        });
    }

    private static JsonObject contactOf(JsonObject e) {
        JsonObject c = new JsonObject();
        c.addProperty("empid", Store.integer(e, "id"));
        c.addProperty("companyid", Store.integer(e, "companyid"));
        for (String key : new String[]{"name", "mobile", "certtype", "certtypeName", "certno", "deptname"}) {
            c.addProperty(key, nz(Store.str(e, key)));
        }
        return c;
    }

    /** A contact as the list shows it: the texts it reads never null. */
    private static JsonObject filled(JsonObject c) {
        JsonObject o = c.deepCopy();
        for (String key : new String[]{"name", "mobile", "certno", "certtypeName"}) {
            if (Store.str(o, key) == null) o.addProperty(key, "");
        }
        o.addProperty("certnounciphered", Store.str(o, "certno"));
        return o;
    }

    private static List<JsonObject> colleagues(Call call, int cid) {
        return call.store().employeesOfCompany(cid);
    }

    // ---- order lists

    /**
     * {loginuserid, cid, type air|train|hotel, tab 0 all|1 refunds|2 changes|3 not used, queryType
     * per|all, pagenum, pagesize} → {list, hasNextPage}: the stored orders of that kind booked by or
     * for the user ("all": the company's), newest first, each in the list-row shape of its kind.
     */
    private static Reply orderList(Call call) {
        JsonObject user = call.user();
        int uid = Store.integer(user, "id");
        int cid = Store.integer(user, "companyid");
        String type = call.required("type");
        int tab = call.integer("tab", 0);
        boolean all = "all".equals(call.str("queryType")) && !"geren".equals(Store.str(user, "level"));
        int page = Math.max(1, call.integer("pagenum", 1));
        int size = Math.max(1, call.integer("pagesize", 10));
        String today = LocalDate.now().toString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : "train".equals(type) ? TrainEndpoints.asOrders(call.store()) : call.store().orders()) {
            if (Store.integer(o, "cid") != cid) continue;
            if (!all && Store.integer(o, "bookerid") != uid && !texts(o.getAsJsonArray("psgids")).contains(String.valueOf(uid))) continue;
            String t = nz(Store.str(o, "type"));
            boolean change = t.equals(type + "Change");
            boolean refund = t.equals(type + "Refund");
            if (!t.equals(type) && !change && !refund) continue;
            if (tab == 1 && !refund || tab == 2 && !change) continue;
            if (tab == 3 && (!t.equals(type) || !"booked".equals(Store.str(o, "state")) || nz(Store.str(o, "startDate")).compareTo(today) >= 0)) continue;
            found.add(o);
        }
        found.sort(Comparator.comparing((JsonObject o) -> nz(Store.str(o, "createTime"))).reversed());
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(row(found.get(i), type, tab));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("hasNextPage", page * size < found.size());
        return Reply.ok(out);
    }

    private static JsonObject row(JsonObject o, String type, int tab) {
        JsonObject d = o.has("detail") && o.get("detail").isJsonObject() ? o.getAsJsonObject("detail") : new JsonObject();
        String t = nz(Store.str(o, "type"));
        String orderType = t.endsWith("Refund") ? "退票单" : t.endsWith("Change") ? "改签单" : tab == 3 ? "未使用单" : "正常单";
        JsonObject r = new JsonObject();
        switch (type) {
            case "hotel":
                r = d.deepCopy();
                r.addProperty("orderNo", Store.str(o, "orderNo"));
                if (Store.str(r, "createTime") == null) r.addProperty("createTime", Store.str(o, "createTime"));
                if (Store.str(r, "orderStatus") == null) r.addProperty("orderStatus", nz(Store.str(o, "state")));
                if (Store.str(r, "totalPriceTure") == null) r.addProperty("totalPriceTure", nz(Store.str(d, "totalPrice")));
                return r;
            case "train":
                r.addProperty("orderno", Store.str(o, "orderNo"));
                r.addProperty("orderType", orderType);
                r.addProperty("showStatus", Store.integer(o, "orderStatus"));
                r.addProperty("traincode", Store.str(o, "name") != null ? Store.str(o, "name") : first(d, "traincode", "trainCode"));
                r.addProperty("fromStation", nz(Store.str(o, "startCity")));
                r.addProperty("arriveStation", nz(Store.str(o, "endCity")));
                r.addProperty("travelTime", nz(Store.str(o, "startDate")));
                r.addProperty("fromTime", nz(Store.str(o, "time")));
                r.addProperty("chencheRen", nz(Store.str(o, "names")));
                r.addProperty("totalPriceTure", first(d, "totalPriceTure", "totalPrice", "totalprice", "price"));
                return r;
            default:
                JsonArray routes = array(d, "routes");
                JsonObject leg = routes.size() > 0 && routes.get(0).isJsonObject() ? routes.get(0).getAsJsonObject() : new JsonObject();
                r.addProperty("orderno", Store.str(o, "orderNo"));
                r.addProperty("orderType", orderType);
                r.addProperty("showStatus", Store.integer(o, "orderStatus"));
                r.addProperty("statu", Store.integer(o, "orderStatus"));
                r.addProperty("airline", first(leg, "airline"));
                r.addProperty("carriername", first(leg, "carriername"));
                r.addProperty("departCityName", nz(Store.str(o, "startCity")));
                r.addProperty("arriveCityName", nz(Store.str(o, "endCity")));
                r.addProperty("orgname", first(leg, "orgname"));
                r.addProperty("arriname", first(leg, "arriname"));
                r.addProperty("deptdate", nz(Store.str(o, "startDate")));
                r.addProperty("depttime", nz(Store.str(o, "time")));
                r.addProperty("depttimes", (nz(Store.str(o, "startDate")) + " " + nz(Store.str(o, "time"))).trim());
                r.addProperty("validity", first(d, "validity"));
                r.addProperty("chencheRen", nz(Store.str(o, "names")));
                r.addProperty("totalPriceTure", first(d, "totalPriceTure", "totalprice", "totalPrice"));
                return r;
        }
    }

    // ---- helpers

    private static JsonObject settings(Call call, int cid) {
        for (JsonObject s : table(call, "trip_settings")) {
            if (Store.integer(s, "cid") == cid) return s;
        }
        return null;
    }

    private static List<JsonObject> table(Call call, String name) {
        return call.store().withTable(name, list -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : list) out.add(o.deepCopy());
            return out;
        });
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static Set<String> texts(JsonArray a) {
        Set<String> out = new HashSet<>();
        if (a != null) for (JsonElement e : a) if (!e.isJsonNull()) out.add(e.getAsString());
        return out;
    }

    /** The employee ids of an application's travellers, comma-joined. */
    private static String employeeIds(JsonArray emps) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : emps) ids.add(String.valueOf(Store.integer(e.getAsJsonObject(), "employeeid")));
        return String.join(",", ids);
    }

    /** A yyyy-MM-dd date (the first ten characters), or null. */
    private static LocalDate date(String s) {
        if (s == null || s.trim().length() < 10) return null;
        try {
            return LocalDate.parse(s.trim().substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static long millis(LocalDate d) {
        return d.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    private static String first(JsonObject d, String... keys) {
        for (String k : keys) if (Store.str(d, k) != null) return Store.str(d, k);
        return "";
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
