package com.velratro.tmc.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

/**
 * Login, password change, forgotten password and the app's H5 page addresses.
 * <p>
 * The app never sends a password in clear: it sends MD5(username + CARDNUM + password) in upper
 * case hex (CARDNUM = the company card number in upper case). The server computes the same from
 * the seeded password, or keeps the hash it was last given ("passhash") once a password was
 * changed or reset.
 */
final class UserEndpoints {

    /** How long a sent verification code is valid. */
    private static final long CODE_MILLIS = 5 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(TmcServer server) {
        server.register("user/login", UserEndpoints::login);
        server.register("user/updatePassword", UserEndpoints::updatePassword);
        server.register("user/forgetCheck", UserEndpoints::forgetCheck);
        server.register("user/verifyCode", UserEndpoints::verifyCode);
        server.register("user/resetPassword", UserEndpoints::resetPassword);
        server.register("common/h5Urls", UserEndpoints::h5Urls);
    }

    /**
     * {kahao, username, password} → {user: UserBean, cardnum, showcservice, have12306}. showcservice
     * (the gift shop tab) is on for VIP employees of a company with its own customer service;
     * have12306 is the employee's 12306 binding.
     */
    private static Reply login(Call call) {
        String kahao = call.required("kahao");
        String username = call.required("username");
        String password = call.required("password");
        JsonObject company = companyOf(call, kahao);
        if (company == null) {
            throw Reply.fail(501, "企业卡号不存在");
        }
        JsonObject emp = call.store().employeeByUsername(Store.integer(company, "id"), username);
        if (emp == null || !passHash(emp, company).equalsIgnoreCase(password)) {
            throw Reply.fail(501, "用户名或密码错误");
        }
        boolean vipService = company.has("vipService") && company.get("vipService").getAsBoolean();
        JsonObject reply = new JsonObject();
        reply.add("user", userBean(call, emp, company));
        reply.addProperty("cardnum", Store.str(company, "cardnum"));
        reply.addProperty("showcservice", vipService && Store.integer(emp, "ifvip") == 1);
        reply.add("have12306", TrainEndpoints.have12306(call, Store.integer(emp, "id")));
        return Reply.ok(reply);
    }

    /** {cid, empid, oldpass, newpass}: the old hash must be the current one. */
    private static Reply updatePassword(Call call) {
        JsonObject emp = call.store().employee(call.integer("empid", -1));
        if (emp == null || Store.integer(emp, "companyid") != call.integer("cid", -1)) {
            throw Reply.fail(501, "用户不存在或不属于该企业");
        }
        String oldpass = call.required("oldpass");
        String newpass = call.required("newpass");
        JsonObject company = call.store().company(Store.integer(emp, "companyid"));
        if (!passHash(emp, company).equalsIgnoreCase(oldpass)) {
            throw Reply.fail(501, "原密码错误");
        }
        call.store().setEmployeeField(Store.integer(emp, "id"), "passhash", newpass.toUpperCase(Locale.ROOT));
        return new Reply(200, "密码修改成功", null);
    }

    /** {kahao, username} → {loginId, cid, mobile (masked)}. */
    private static Reply forgetCheck(Call call) {
        String kahao = call.required("kahao");
        String username = call.required("username");
        JsonObject company = companyOf(call, kahao);
        JsonObject emp = company == null ? null : call.store().employeeByUsername(Store.integer(company, "id"), username);
        if (emp == null) {
            throw Reply.fail(501, "企业卡号或用户名不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("loginId", Store.str(emp, "id"));
        data.addProperty("cid", Store.str(emp, "companyid"));
        data.addProperty("mobile", mask(Store.str(emp, "mobile")));
        return Reply.ok(data);
    }

    /** {choose, loginId, cid}: makes a 6-digit code for the employee's mobile, valid 5 minutes. */
    private static Reply verifyCode(Call call) {
        JsonObject emp = call.store().employee(call.integer("loginId", -1));
        String cid = call.str("cid");
        if (emp == null || (cid != null && !cid.isEmpty() && Store.integer(emp, "companyid") != call.integer("cid", -1))) {
            throw Reply.fail(501, "用户不存在");
        }
        String mobile = Store.str(emp, "mobile");
        if (mobile == null || mobile.isEmpty()) {
            throw Reply.fail(501, "未登记手机号码，请联系管理员");
        }
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        call.store().putVerifyCode(Store.integer(emp, "id"), code, System.currentTimeMillis() + CODE_MILLIS);
        return new Reply(200, "验证码已发送至" + mask(mobile), null);
    }

    /** {code, loginId, password (hash)}: the code last sent must match; it is used up. */
    private static Reply resetPassword(Call call) {
        int id = call.integer("loginId", -1);
        String code = call.required("code");
        String password = call.required("password");
        JsonObject emp = call.store().employee(id);
        if (emp == null) {
            throw Reply.fail(501, "用户不存在");
        }
        if (!code.equals(call.store().verifyCode(id))) {
            throw Reply.fail(501, "验证码错误或已过期");
        }
        call.store().removeVerifyCode(id);
        call.store().setEmployeeField(id, "passhash", password.toUpperCase(Locale.ROOT));
        return new Reply(200, "密码重置成功", null);
    }

    /** {} → {name: address} of the app's H5 pages (contents of kind "page", named by their tag). */
    private static Reply h5Urls(Call call) {
        JsonObject urls = new JsonObject();
        for (JsonObject c : call.store().contents()) {
            if ("page".equals(Store.str(c, "kind"))) {
                urls.addProperty(Store.str(c, "tag"), call.server.baseUrl() + "content/" + Store.integer(c, "id"));
            }
        }
        return Reply.ok(urls);
    }

    private static JsonObject companyOf(Call call, String kahao) {
        return call.store().companyByCardnum(kahao.trim().toUpperCase(Locale.ROOT));
    }

    /** The user as the app's UserBean: the stored fields less the password, plus deptname and showConfig. */
    private static JsonObject userBean(Call call, JsonObject emp, JsonObject company) {
        JsonObject user = emp.deepCopy();
        user.remove("password");
        user.remove("passhash");
        JsonObject dept = call.store().department(Store.integer(emp, "deptid"));
        user.addProperty("deptname", dept == null ? "" : Store.str(dept, "name"));
        JsonObject config = company.has("serviceConfig") ? company.getAsJsonObject("serviceConfig").deepCopy() : new JsonObject();
        if (!config.has("serviceTel")) {
            config.addProperty("serviceTel", "");
        }
        user.add("showConfig", config);
        return user;
    }

    /** MD5(username + CARDNUM + password), upper-case hex; or the hash set last. */
    static String passHash(JsonObject emp, JsonObject company) {
        String set = Store.str(emp, "passhash");
        if (set != null) {
            return set;
        }
        return md5(Store.str(emp, "username") + Store.str(company, "cardnum").toUpperCase(Locale.ROOT)
                + Store.str(emp, "password")).toUpperCase(Locale.ROOT);
    }

    static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 13800138001 → 138****8001. */
    private static String mask(String mobile) {
        if (mobile == null || mobile.length() < 8) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    private UserEndpoints() {
    }
}
