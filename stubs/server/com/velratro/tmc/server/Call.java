package com.velratro.tmc.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One signed call: its path, appkey and the parsed "data" JSON, with helpers to read it.
 */
public final class Call {

    public final TmcServer server;
    public final String path;
    public final String appkey;
    public final JsonElement data;

    Call(TmcServer server, String path, String appkey, JsonElement data) {
        this.server = server;
        this.path = path;
        this.appkey = appkey;
        this.data = data;
    }

    public Store store() {
        return server.store();
    }

    /** The data as an object ({} when it is something else). */
    public JsonObject obj() {
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    /** A member as text; null when missing or null. Numbers and booleans come as their text. */
    public String str(String key) {
        return Store.str(obj(), key);
    }

    /** A member as a whole number, or def when missing, null or empty; a refused call when not a number. */
    public int integer(String key, int def) {
        String s = str(key);
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw Reply.fail(400, "参数" + key + "不是数字");
        }
    }

    /** A member that must be present. */
    public String required(String key) {
        String s = str(key);
        if (s == null || s.trim().isEmpty()) {
            throw Reply.fail(400, "缺少参数" + key);
        }
        return s.trim();
    }

    /**
     * The calling employee named by loginuserid and cid; a refused call when there is no such
     * employee in that company.
     */
    public JsonObject user() {
        int id = integer("loginuserid", -1);
        int cid = integer("cid", -1);
        JsonObject emp = store().employee(id);
        if (emp == null || Store.integer(emp, "companyid") != cid) {
            throw Reply.fail(501, "用户不存在或不属于该企业");
        }
        return emp;
    }
}
