package com.velratro.tmc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The company directory and the shared pickers: departments and staff for the
 * traveller picker, adding and editing employees with their certificates, grades, approvers,
 * countries, cost centres and projects, the certificate-name help page, and the 12306 passengers
 * of the user's bound 12306 account.
 * <p>
 * Seed files: common_depts (sub-departments, merged into the directory), common_staff (more
 * employees, merged), common_grades, common_countries, common_centers, common_emp_certs (the
 * certificates of employees besides the one on their record), common_12306_passengers. The
 * 12306 logins of this server run are kept in the table common_12306_sessions.
 */
final class CommonEndpoints {

    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");

    private CommonEndpoints() {
    }

    static void register(TmcServer server) {
        mergeSeeds(server.store());
        server.register("emp/deptAndStaff", CommonEndpoints::deptAndStaff);
        server.register("emp/depts", CommonEndpoints::depts);
        server.register("emp/grades", CommonEndpoints::grades);
        server.register("emp/approvers", CommonEndpoints::approvers);
        server.register("emp/certs", CommonEndpoints::certs);
        server.register("emp/save", CommonEndpoints::save);
        server.register("common/countries", CommonEndpoints::countries);
        server.register("common/centers", CommonEndpoints::centers);
        server.register("common/h5url", CommonEndpoints::h5url);
        server.register("train/getOftenTravel", CommonEndpoints::travelers);
        server.register("train/login12306", CommonEndpoints::login12306);
        server.register("train/remove/oftentravel", CommonEndpoints::removeTraveler);
        server.registerRaw("help/certName", ex -> {
            byte[] page = ("<html><head><meta charset=\"utf-8\"><title>证件姓名说明</title></head><body>"
                    + "<h3>证件姓名说明</h3><p>姓名须与所持证件上的姓名完全一致。</p>"
                    + "<p>中文姓名：按证件填写汉字，如“张伟”。</p>"
                    + "<p>英文姓名：按护照填写，姓在前、名在后，中间用“/”分开，如“ZHANG/WEI”。</p>"
                    + "</body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, page.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(page);
            }
            ex.close();
        });
    }

    /** Adds the seed sub-departments and staff to the directory (once per store). */
    private static void mergeSeeds(Store store) {
        List<JsonObject> depts = store.withTable("common_depts", t -> new ArrayList<>(t));
        List<JsonObject> staff = store.withTable("common_staff", t -> new ArrayList<>(t));
        store.withDirectory((departments, employees) -> {
            for (JsonObject d : depts) {
                if (find(departments, Store.integer(d, "id")) == null) departments.add(d.deepCopy());
            }
            for (JsonObject e : staff) {
                if (find(employees, Store.integer(e, "id")) == null) employees.add(e.deepCopy());
            }
            return null;
        });
    }

    // ---- directory

    /**
     * {cid, pid, pagenum, pagesize, keyword} → {hasNextPage, list:[{companyname, department,
     * employee}]}. With a keyword: the company's employees whose name contains it, no departments
     * (no data at all when none matches).
     * Else the sub-departments of pid (0 = the top level; on page 1 only) with their staff counts,
     * and the employees of pid. Employees come by id, pagesize (default 10) a page.
     */
    private static Reply deptAndStaff(Call call) {
        int cid = call.integer("cid", -1);
        JsonObject company = company(call, cid);
        int pid = call.integer("pid", 0);
        int pagenum = Math.max(1, call.integer("pagenum", 1));
        int pagesize = call.integer("pagesize", 10);
        if (pagesize <= 0) pagesize = 10;
        String keyword = nz(call.str("keyword")).trim();
        final int size = pagesize;
        return call.store().withDirectory((departments, employees) -> {
            JsonArray deptArray = new JsonArray();
            List<JsonObject> staff = new ArrayList<>();
            if (!keyword.isEmpty()) {
                for (JsonObject e : employees) {
                    if (Store.integer(e, "companyid") == cid && nz(Store.str(e, "name")).contains(keyword)) staff.add(e);
                }
            } else {
                if (pagenum == 1) {
                    for (JsonObject d : departments) {
                        if (Store.integer(d, "companyid") != cid || parent(d) != pid) continue;
                        JsonObject o = new JsonObject();
                        int id = Store.integer(d, "id");
                        o.addProperty("id", id);
                        o.addProperty("name", Store.str(d, "name"));
                        o.addProperty("hasChildDept", hasChild(departments, cid, id));
                        o.addProperty("staffNum", staffNum(departments, employees, cid, id));
                        deptArray.add(o);
                    }
                }
                for (JsonObject e : employees) {
                    if (Store.integer(e, "companyid") == cid && pid != 0 && Store.integer(e, "deptid") == pid) staff.add(e);
                }
            }
            if (!keyword.isEmpty() && staff.isEmpty()) {
                // no match: no page at all (the picker shows its no-result state)
                return new Reply(200, "暂无搜索结果", null);
            }
            staff.sort((a, b) -> Integer.compare(Store.integer(a, "id"), Store.integer(b, "id")));
            int from = Math.min(staff.size(), (pagenum - 1) * size);
            int to = Math.min(staff.size(), from + size);
            JsonArray empArray = new JsonArray();
            for (JsonObject e : staff.subList(from, to)) empArray.add(userBean(departments, e));
            JsonObject bean = new JsonObject();
            bean.addProperty("companyname", Store.str(company, "name"));
            bean.add("department", deptArray);
            bean.add("employee", empArray);
            JsonArray list = new JsonArray();
            list.add(bean);
            JsonObject page = new JsonObject();
            page.addProperty("hasNextPage", to < staff.size());
            page.add("list", list);
            return Reply.ok(page);
        });
    }

    /** {cid, pid} → [{data:{id, name, pid}, hasChildDept}]: the departments directly under pid. */
    private static Reply depts(Call call) {
        int cid = call.integer("cid", -1);
        company(call, cid);
        int pid = call.integer("pid", 0);
        return call.store().withDirectory((departments, employees) -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : departments) {
                if (Store.integer(d, "companyid") != cid || parent(d) != pid) continue;
                JsonObject data = new JsonObject();
                data.addProperty("id", Store.integer(d, "id"));
                data.addProperty("name", Store.str(d, "name"));
                data.addProperty("pid", parent(d));
                JsonObject o = new JsonObject();
                o.add("data", data);
                o.addProperty("hasChildDept", hasChild(departments, cid, Store.integer(d, "id")));
                out.add(o);
            }
            return Reply.ok(out);
        });
    }

    /** {cid} → [{name, value}]: the company's grades. */
    private static Reply grades(Call call) {
        int cid = call.integer("cid", -1);
        company(call, cid);
        return call.store().withTable("common_grades", t -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : t) {
                if (Store.integer(g, "companyid") != cid) continue;
                JsonObject o = new JsonObject();
                o.addProperty("name", Store.str(g, "name"));
                o.addProperty("value", Store.str(g, "value"));
                out.add(o);
            }
            return Reply.ok(out);
        });
    }

    /** {cid} → {list:[{id, name, deptname}]}: the employees who may approve (ifapprove 1). */
    private static Reply approvers(Call call) {
        int cid = call.integer("cid", -1);
        company(call, cid);
        return call.store().withDirectory((departments, employees) -> {
            JsonArray list = new JsonArray();
            for (JsonObject e : employees) {
                if (Store.integer(e, "companyid") != cid || Store.integer(e, "ifapprove") != 1) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.integer(e, "id"));
                o.addProperty("name", Store.str(e, "name"));
                o.addProperty("deptname", deptName(departments, Store.integer(e, "deptid")));
                list.add(o);
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            return Reply.ok(page);
        });
    }

    // ---- certificates

    /**
     * {empid, cid} → {certModelList}: one entry per certificate type, filled from the employee's
     * certificate of that type (id null when there is none).
     */
    private static Reply certs(Call call) {
        int cid = call.integer("cid", -1);
        JsonObject emp = employeeOf(call, call.integer("empid", -1), cid);
        List<JsonObject> certs = certsOf(call, emp);
        JsonArray list = new JsonArray();
        for (JsonObject type : call.store().withTable("cert_types", t -> new ArrayList<>(t))) {
            String key = Store.str(type, "key");
            JsonObject o = new JsonObject();
            o.addProperty("name", Store.str(type, "name"));
            o.addProperty("certtype", key);
            o.addProperty("certtypeName", Store.str(type, "name"));
            o.addProperty("bilingualism", !"1".equals(key));
            JsonObject c = null;
            for (JsonObject x : certs) {
                if (key.equals(Store.str(x, "certtype"))) c = x;
            }
            if (c == null) {
                o.add("id", null);
                o.addProperty("chinese", "1".equals(key));
            } else {
                o.addProperty("id", Store.integer(c, "id"));
                for (String f : new String[]{"certificate", "username", "birthday", "passportdate", "guoji", "placeIssue", "sex"}) {
                    o.addProperty(f, nz(Store.str(c, f)));
                }
                o.addProperty("chinese", c.has("chinese") && c.get("chinese").getAsBoolean());
            }
            list.add(o);
        }
        JsonObject bean = new JsonObject();
        bean.add("certModelList", list);
        return Reply.ok(bean);
    }

    /** The employee's certificates: the stored ones, else the one on the employee record. */
    private static List<JsonObject> certsOf(Call call, JsonObject emp) {
        int empid = Store.integer(emp, "id");
        List<JsonObject> out = call.store().withTable("common_emp_certs", t -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : t) {
                if (Store.integer(c, "empid") == empid) l.add(c.deepCopy());
            }
            return l;
        });
        if (out.isEmpty() && Store.str(emp, "certtype") != null) {
            JsonObject c = new JsonObject();
            c.add("id", null);
            c.addProperty("empid", empid);
            c.addProperty("certtype", Store.str(emp, "certtype"));
            c.addProperty("certificate", nz(Store.str(emp, "certno")));
            c.addProperty("username", nz(Store.str(emp, "certName")));
            c.addProperty("birthday", nz(Store.str(emp, "birthday")).replace("-", ""));
            c.addProperty("guoji", nz(Store.str(emp, "guoji")));
            c.addProperty("sex", nz(Store.str(emp, "sex")));
            c.addProperty("chinese", true);
            out.add(c);
        }
        return out;
    }

    // ---- add and edit

    /**
     * Adds (empid null) or saves an employee: {cid, loginuserid, deptid, zhiwei, name, certtype,
     * certno, mobile, empid, approves, email, cert{...}}. 410 when the traveller is a child (under
     * 12 by the certificate's birthday); 411 with the other certificates [{certtypeName, birthday}]
     * when their birthday differs from this one's (unless cert.flag is "1"); 498 when the mobile,
     * 499 when the certificate number belongs to someone else. 200 → the saved employee.
     */
    private static Reply save(Call call) {
        int cid = call.integer("cid", -1);
        JsonObject company = company(call, cid);
        JsonObject loginUser = employeeOf(call, call.integer("loginuserid", -1), cid);
        Integer empid = call.str("empid") == null || call.str("empid").trim().isEmpty() ? null : call.integer("empid", -1);
        JsonObject existing = empid == null ? null : employeeOf(call, empid, cid);
        if (empid == null && !"1".equals(Store.str(loginUser, "addempflage"))) {
            throw Reply.fail(403, "没有新增员工的权限");
        }
        String name = call.required("name");
        int deptid = call.integer("deptid", -1);
        String zhiwei = call.required("zhiwei");
        String gradeName = call.store().withTable("common_grades", t -> {
            for (JsonObject g : t) {
                if (Store.integer(g, "companyid") == cid && zhiwei.equals(Store.str(g, "value"))) return Store.str(g, "name");
            }
            return null;
        });
        if (gradeName == null) throw Reply.fail(400, "职级不存在");
        String deptName = call.store().withDirectory((departments, employees) -> {
            JsonObject d = find(departments, deptid);
            return d == null || Store.integer(d, "companyid") != cid ? null : Store.str(d, "name");
        });
        if (deptName == null) throw Reply.fail(400, "部门不存在");
        JsonObject cert = call.obj().has("cert") && call.obj().get("cert").isJsonObject() ? call.obj().getAsJsonObject("cert") : new JsonObject();
        String certtype = nz(call.str("certtype"));
        String certno = nz(call.str("certno")).trim();
        String mobile = nz(call.str("mobile")).trim();
        String birthday = nz(Store.str(cert, "birthday")).replace("-", "");
        if ("1".equals(certtype) && certno.length() == 18) birthday = certno.substring(6, 14);
        if (birthday.length() == 8) {
            try {
                if (Period.between(LocalDate.parse(birthday, YMD), LocalDate.now()).getYears() < 12) {
                    throw Reply.fail(410, "暂不支持儿童预订");
                }
            } catch (java.time.format.DateTimeParseException ignored) {
                // an unreadable birthday is not checked
            }
        }
        Integer selfId = empid;
        String clash = call.store().withDirectory((departments, employees) -> {
            for (JsonObject e : employees) {
                if (Store.integer(e, "companyid") != cid || (selfId != null && Store.integer(e, "id") == selfId)) continue;
                if (!mobile.isEmpty() && mobile.equals(Store.str(e, "mobile"))) return "498";
                if (!certno.isEmpty() && certno.equalsIgnoreCase(nz(Store.str(e, "certno")))) return "499";
            }
            return null;
        });
        if ("498".equals(clash)) throw Reply.fail(498, "该手机号已被其他员工使用");
        if ("499".equals(clash)) throw Reply.fail(499, "该证件号已被其他员工使用");
        if (existing != null && !"1".equals(Store.str(cert, "flag")) && birthday.length() == 8) {
            JsonArray others = new JsonArray();
            Set<String> names = new HashSet<>();
            for (JsonObject c : certsOf(call, existing)) {
                String b = nz(Store.str(c, "birthday")).replace("-", "");
                if (certtype.equals(Store.str(c, "certtype")) || b.isEmpty() || b.equals(birthday)) continue;
                String typeName = typeName(call, Store.str(c, "certtype"));
                if (!names.add(typeName)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("certtypeName", typeName);
                o.addProperty("birthday", b);
                others.add(o);
            }
            if (others.size() > 0) return new Reply(411, "出生日期与其他证件不一致", others);
        }
        String finalBirthday = birthday;
        JsonObject saved = call.store().withDirectory((departments, employees) -> {
            JsonObject e;
            if (selfId == null) {
                int max = 0;
                for (JsonObject x : employees) max = Math.max(max, Store.integer(x, "id"));
                e = new JsonObject();
                e.addProperty("id", max + 1);
                e.addProperty("companyid", cid);
                e.addProperty("username", "emp" + (max + 1));
                e.addProperty("emptype", "0");
                e.addProperty("level", "qiye");
                e.addProperty("ifapprove", 0);
                e.addProperty("ifallowbook", 1);
                e.addProperty("ifvip", 0);
                e.addProperty("addempflage", "0");
                e.addProperty("employeeid", "E" + (max + 1));
                e.addProperty("accno", "A" + (max + 1));
                e.addProperty("passengerType", "AD");
                e.addProperty("name", name);
                employees.add(e);
            } else {
                e = find(employees, selfId);
            }
            e.addProperty("deptid", deptid);
            e.addProperty("zhiwei", zhiwei);
            e.addProperty("zhiweiname", gradeName);
            e.addProperty("mobile", mobile);
            e.addProperty("email", nz(call.str("email")));
            String approves = nz(call.str("approves"));
            e.addProperty("approveids", "0".equals(approves) ? "" : approves);
            e.addProperty("approvenames", approverNames(employees, approves));
            if (selfId == null || certtype.equals(Store.str(e, "certtype")) || !certno.isEmpty()) {
                e.addProperty("certtype", certtype);
                e.addProperty("certtypeName", typeName(call, certtype));
                e.addProperty("certno", certno);
                e.addProperty("certName", nz(Store.str(cert, "username")).isEmpty() ? name : Store.str(cert, "username"));
            }
            if (!finalBirthday.isEmpty()) {
                e.addProperty("birthday", finalBirthday.substring(0, 4) + "-" + finalBirthday.substring(4, 6) + "-" + finalBirthday.substring(6));
            }
            if (!nz(Store.str(cert, "sex")).isEmpty()) e.addProperty("sex", Store.str(cert, "sex"));
            return userBean(departments, e);
        });
        storeCert(call, Store.integer(saved, "id"), certtype, certno, cert, finalBirthday);
        return new Reply(200, "保存成功", saved);
    }

    /** Stores the certificate of the save request as the employee's certificate of that type. */
    private static void storeCert(Call call, int empid, String certtype, String certno, JsonObject cert, String birthday) {
        if (certtype.isEmpty()) return;
        JsonObject emp = call.store().employee(empid);
        List<JsonObject> current = certsOf(call, emp);
        call.store().withTable("common_emp_certs", t -> {
            boolean hadStored = false;
            for (JsonObject c : t) {
                if (Store.integer(c, "empid") == empid) hadStored = true;
            }
            if (!hadStored) {
                // the record's own certificate becomes a stored one
                for (JsonObject c : current) {
                    if (!certtype.equals(Store.str(c, "certtype"))) {
                        c.addProperty("id", nextCertId(t));
                        t.add(c);
                    }
                }
            }
            JsonObject c = null;
            for (JsonObject x : t) {
                if (Store.integer(x, "empid") == empid && certtype.equals(Store.str(x, "certtype"))) c = x;
            }
            if (c == null) {
                c = new JsonObject();
                c.addProperty("id", nextCertId(t));
                c.addProperty("empid", empid);
                c.addProperty("certtype", certtype);
                t.add(c);
            }
            c.addProperty("certificate", certno);
            for (String f : new String[]{"username", "passportdate", "guoji", "placeIssue", "sex"}) {
                c.addProperty(f, nz(Store.str(cert, f)));
            }
            c.addProperty("birthday", birthday);
            c.addProperty("chinese", cert.has("chinese") && !cert.get("chinese").isJsonNull() && cert.get("chinese").getAsBoolean());
            return null;
        });
    }

    private static int nextCertId(List<JsonObject> t) {
        int max = 9000;
        for (JsonObject x : t) max = Math.max(max, Store.integer(x, "id"));
        return max + 1;
    }

    // ---- pickers

    /** {} → [{code, countryNameCn, countryNameEn}]. */
    private static Reply countries(Call call) {
        return call.store().withTable("common_countries", t -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : t) out.add(c.deepCopy());
            return Reply.ok(out);
        });
    }

    /**
     * {cid, type (cost/project), departmentid} → [{id, code, name, isDefault}]: the company's cost
     * centres or projects; isDefault marks those of the department.
     */
    private static Reply centers(Call call) {
        int cid = call.integer("cid", -1);
        company(call, cid);
        String type = "project".equals(call.str("type")) ? "project" : "cost";
        int dept = call.integer("departmentid", -1);
        return call.store().withTable("common_centers", t -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : t) {
                if (Store.integer(c, "companyid") != cid || !type.equals(Store.str(c, "type"))) continue;
                boolean isDefault = false;
                for (JsonElement d : c.getAsJsonArray("deptids")) isDefault |= d.getAsInt() == dept;
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.integer(c, "id"));
                o.addProperty("code", Store.str(c, "code"));
                o.addProperty("name", Store.str(c, "name"));
                o.addProperty("isDefault", isDefault);
                out.add(o);
            }
            return Reply.ok(out);
        });
    }

    /** {name} → the address of that help page of this server. */
    private static Reply h5url(Call call) {
        String name = call.required("name");
        if (!"certName".equals(name)) throw Reply.fail(404, "没有这个页面");
        return Reply.ok(call.server.baseUrl() + "help/certName");
    }

    // ---- 12306 passengers

    /**
     * {loginuserid, cid, account} → {status, list}. status: 472 no 12306 account bound, 425 the
     * account is not the one bound, 459 not logged in to 12306 in this server run, 100 the
     * passengers of the account.
     */
    private static Reply travelers(Call call) {
        String account = bound12306(call);
        JsonObject root = new JsonObject();
        if (account == null) {
            return status12306(root, "472", "请先绑定12306账号");
        }
        boolean loggedIn = call.store().withTable("common_12306_sessions", t -> {
            for (JsonObject s : t) {
                if (account.equals(Store.str(s, "account"))) return true;
            }
            return false;
        });
        if (!loggedIn) {
            return status12306(root, "459", "12306登录已失效");
        }
        JsonArray list = call.store().withTable("common_12306_passengers", t -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : t) {
                if (account.equals(Store.str(p, "account"))) out.add(p.deepCopy());
            }
            return out;
        });
        root.addProperty("status", "100");
        root.add("list", list);
        return Reply.ok(root);
    }

    /** {loginuserid, cid, account, password} → "100" when logged in, else 418 (wrong password). */
    private static Reply login12306(Call call) {
        String account = bound12306(call);
        if (account == null) return new Reply(200, "请先绑定12306账号", "472");
        String password = nz(call.str("password"));
        boolean ok = call.store().withTable("accounts12306", t -> {
            for (JsonObject a : t) {
                if (account.equals(Store.str(a, "account")) && password.equals(Store.str(a, "password"))) return true;
            }
            return false;
        });
        if (!ok) return new Reply(200, "12306账号或密码错误，请重新核验", "418");
        call.store().withTable("common_12306_sessions", t -> {
            t.removeIf(s -> account.equals(Store.str(s, "account")));
            JsonObject s = new JsonObject();
            s.addProperty("account", account);
            t.add(s);
            return null;
        });
        return new Reply(200, "登录成功", "100");
    }

    /** {loginuserid, cid, account, passengerName, certType, certNo} → removes that passenger. */
    private static Reply removeTraveler(Call call) {
        String account = bound12306(call);
        if (account == null) throw Reply.fail(472, "请先绑定12306账号");
        String certNo = call.required("certNo");
        String certType = nz(call.str("certType"));
        boolean removed = call.store().withTable("common_12306_passengers", t -> t.removeIf(p ->
                account.equals(Store.str(p, "account")) && certNo.equalsIgnoreCase(nz(Store.str(p, "certNo")))
                        && (certType.isEmpty() || certType.equals(Store.str(p, "certType")))
                        && !"Y".equals(Store.str(p, "isUserSelf"))));
        if (!removed) return new Reply(200, "本人或不存在的联系人不能删除", "0");
        return new Reply(200, "删除成功", "1");
    }

    /** The 12306 account bound to the calling employee, when it is the one the call names. */
    private static String bound12306(Call call) {
        JsonObject user = call.user();
        int empid = Store.integer(user, "id");
        String bound = call.store().withTable("bindings12306", t -> {
            for (JsonObject b : t) {
                if (Store.integer(b, "empid") == empid) return Store.str(b, "account");
            }
            return null;
        });
        String named = nz(call.str("account"));
        if (bound == null || (!named.isEmpty() && !named.equals(bound))) return null;
        return bound;
    }

    private static Reply status12306(JsonObject root, String status, String msg) {
        root.addProperty("status", status);
        root.add("list", new JsonArray());
        return new Reply(200, msg, root);
    }

    // ---- helpers

    private static JsonObject company(Call call, int cid) {
        JsonObject c = call.store().company(cid);
        if (c == null) throw Reply.fail(501, "企业不存在");
        return c;
    }

    private static JsonObject employeeOf(Call call, int id, int cid) {
        JsonObject e = call.store().employee(id);
        if (e == null || Store.integer(e, "companyid") != cid) throw Reply.fail(501, "员工不存在或不属于该企业");
        return e;
    }

    private static JsonObject find(List<JsonObject> list, int id) {
        for (JsonObject o : list) {
            if (Store.integer(o, "id") == id) return o;
        }
        return null;
    }

    private static int parent(JsonObject dept) {
        int pid = Store.integer(dept, "pid");
        return pid < 0 ? 0 : pid;
    }

    private static boolean hasChild(List<JsonObject> departments, int cid, int id) {
        for (JsonObject d : departments) {
            if (Store.integer(d, "companyid") == cid && parent(d) == id) return true;
        }
        return false;
    }

    /** Staff of the department and all its sub-departments. */
    private static int staffNum(List<JsonObject> departments, List<JsonObject> employees, int cid, int id) {
        Set<Integer> ids = new HashSet<>();
        ids.add(id);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject d : departments) {
                if (Store.integer(d, "companyid") == cid && ids.contains(parent(d)) && ids.add(Store.integer(d, "id"))) grew = true;
            }
        }
        int n = 0;
        for (JsonObject e : employees) {
            if (Store.integer(e, "companyid") == cid && ids.contains(Store.integer(e, "deptid"))) n++;
        }
        return n;
    }

    private static String deptName(List<JsonObject> departments, int id) {
        JsonObject d = find(departments, id);
        return d == null ? "" : nz(Store.str(d, "name"));
    }

    private static String approverNames(List<JsonObject> employees, String ids) {
        List<String> names = new ArrayList<>();
        for (String id : nz(ids).split(",")) {
            try {
                JsonObject e = find(employees, Integer.parseInt(id.trim()));
                if (e != null) names.add(Store.str(e, "name"));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return String.join(",", names);
    }

    private static String typeName(Call call, String key) {
        return call.store().withTable("cert_types", t -> {
            for (JsonObject c : t) {
                if (Store.str(c, "key").equals(key)) return Store.str(c, "name");
            }
            return "";
        });
    }

    /** The employee as the app's UserBean: the record less the password, plus deptname. */
    private static JsonObject userBean(List<JsonObject> departments, JsonObject e) {
        JsonObject u = e.deepCopy();
        u.remove("password");
        u.remove("passhash");
        u.addProperty("deptname", deptName(departments, Store.integer(e, "deptid")));
        return u;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
