/*
 * Answers company/setting by turning a stored company's settings into a JSON text of name/value
 * pairs under productSet; unknown ids get 501.
 */
package com.velratro.tmc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Company settings (RetrofitUtil.getComSetting).
 */
final class CompanyEndpoints {

    static void register(TmcServer server) {
        server.register("company/setting", CompanyEndpoints::setting);
    }

    /**
     * {cid} → ComSettingBean: the company's product settings as productSet.proconfvalue, a JSON
     * text of [{name, value}].
     */
    private static Reply setting(Call call) {
        int cid = call.integer("cid", -1);
        JsonObject company = call.store().company(cid);
        if (company == null) {
            throw Reply.fail(501, "企业不存在");
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : company.getAsJsonObject("settings").entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("name", e.getKey());
            item.add("value", e.getValue());
            list.add(item);
        }
        JsonObject productSet = new JsonObject();
        productSet.addProperty("companyid", cid);
        productSet.addProperty("proconfvalue", list.toString());
        JsonObject bean = new JsonObject();
        bean.addProperty("companyid", cid);
        bean.addProperty("companyname", Store.str(company, "name"));
        bean.add("productSet", productSet);
        return Reply.ok(bean);
    }

    private CompanyEndpoints() {
    }
}
