package com.velratro.tmc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The replacement backend's data, kept in memory and seeded from the JSON files in its data folder:
 * companies.json (id, name, cardnum, vipService, serviceConfig, settings {name: value}),
 * departments.json (id, companyid, name), employees.json (the app's UserBean fields, plus the
 * server-only password), contents.json (home page banners, notices and articles), daytags.json
 * (daily sign texts) and orders.json.
 * <p>
 * An order is one record for every kind of booking: orderNo, type (air, hotel, train, taxi,
 * airChange, trainChange), cid, bookerid, psgids [employee ids], state (booked, cancelled,
 * finished), orderStatus (number), createTime (yyyy-MM-dd HH:mm:ss), startDate (yyyy-MM-dd), time
 * (HH:mm), startCity, endCity, name, carType, names (passenger names), and detail (the order as
 * the app's detail bean of that kind shows it).
 * <p>
 * Readers get copies; changes go through the methods here.
 */
public final class Store {

    private final List<JsonObject> companies;
    private final List<JsonObject> departments;
    private final List<JsonObject> employees;
    private final List<JsonObject> contents;
    private final List<JsonObject> dayTags;
    private final List<JsonObject> orders;
    private final Path dir;
    private final java.util.Map<String, List<JsonObject>> tables = new java.util.HashMap<>();

    private Store(Path dir) throws IOException {
        this.dir = dir;
        companies = read(dir, "companies.json");
        departments = read(dir, "departments.json");
        employees = read(dir, "employees.json");
        contents = read(dir, "contents.json");
        dayTags = read(dir, "daytags.json");
        orders = read(dir, "orders.json");
    }

    static Store load(Path dir) throws IOException {
        return new Store(dir);
    }

    private static List<JsonObject> read(Path dir, String name) throws IOException {
        JsonArray array = JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8))
                .getAsJsonArray();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    // ---- companies, departments, employees

    public synchronized JsonObject company(int id) {
        return copy(find(companies, "id", id));
    }

    public synchronized JsonObject companyByCardnum(String cardnum) {
        for (JsonObject c : companies) {
            if (cardnum != null && cardnum.equals(str(c, "cardnum"))) {
                return c.deepCopy();
            }
        }
        return null;
    }

    public synchronized JsonObject employee(int id) {
        return copy(find(employees, "id", id));
    }

    /** Copies of the employees of a company. */
    public synchronized List<JsonObject> employeesOfCompany(int cid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : employees) {
            if (integer(e, "companyid") == cid) out.add(e.deepCopy());
        }
        return out;
    }

    // ---- login and passwords

    /** The employee of that company with that login name, or null. */
    public synchronized JsonObject employeeByUsername(int cid, String username) {
        for (JsonObject e : employees) {
            if (integer(e, "companyid") == cid && username != null && username.trim().equals(str(e, "username"))) {
                return e.deepCopy();
            }
        }
        return null;
    }

    /** Sets one member of a stored employee (e.g. the password hash). */
    public synchronized void setEmployeeField(int id, String key, String value) {
        JsonObject e = find(employees, "id", id);
        if (e != null) {
            e.addProperty(key, value);
        }
    }

    public synchronized JsonObject department(int id) {
        return copy(find(departments, "id", id));
    }

    private final java.util.Map<Integer, String[]> verifyCodes = new java.util.HashMap<>();

    /** Keeps the verification code sent to an employee, with the time (ms) it expires. */
    public synchronized void putVerifyCode(int empId, String code, long expires) {
        verifyCodes.put(empId, new String[]{code, String.valueOf(expires)});
    }

    /** The code last sent to the employee and not yet used or expired, or null (what the phone received). */
    public synchronized String verifyCode(int empId) {
        String[] c = verifyCodes.get(empId);
        return c == null || Long.parseLong(c[1]) < System.currentTimeMillis() ? null : c[0];
    }

    public synchronized void removeVerifyCode(int empId) {
        verifyCodes.remove(empId);
    }

    // ---- contents

    public synchronized List<JsonObject> contents() {
        return copies(contents);
    }

    public synchronized List<JsonObject> dayTags() {
        return copies(dayTags);
    }

    // ---- orders

    public synchronized List<JsonObject> orders() {
        return copies(orders);
    }

    public synchronized void addOrder(JsonObject order) {
        orders.add(order.deepCopy());
    }

    /** Replaces the stored order with the same orderNo by order (adds it when there is none). */
    public synchronized void putOrder(JsonObject order) {
        for (int i = 0; i < orders.size(); i++) {
            if (String.valueOf(str(orders.get(i), "orderNo")).equals(str(order, "orderNo"))) {
                orders.set(i, order.deepCopy());
                return;
            }
        }
        orders.add(order.deepCopy());
    }

    // ---- the company directory

    /**
     * Runs fn on the live department and employee records under the store's lock; fn may read,
     * change and add to them. Returns what fn returns.
     */
    public synchronized <T> T withDirectory(java.util.function.BiFunction<List<JsonObject>, List<JsonObject>, T> fn) {
        return fn.apply(departments, employees);
    }

    // ---- an area's own data file

    /**
     * Runs fn on the records of the data file NAME.json (read on first use, [] when there is no
     * such file) under the store's lock; fn may read and change them. Returns what fn returns.
     */
    public synchronized <T> T withTable(String name, java.util.function.Function<List<JsonObject>, T> fn) {
        List<JsonObject> table = tables.get(name);
        if (table == null) {
            try {
                table = Files.exists(dir.resolve(name + ".json")) ? read(dir, name + ".json") : new ArrayList<>();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            tables.put(name, table);
        }
        return fn.apply(table);
    }

    // ---- JSON helpers

    /** A member as text; null when missing or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A member as a whole number; -1 when missing, null or not a number. */
    public static int integer(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null ? -1 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject find(List<JsonObject> list, String key, int value) {
        for (JsonObject o : list) {
            if (integer(o, key) == value) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            out.add(o.deepCopy());
        }
        return out;
    }
}
