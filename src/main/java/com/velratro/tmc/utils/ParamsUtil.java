package com.velratro.tmc.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velratro.tmc.personalcenter.bean.trip.CrmAppformEmployee;
import com.velratro.tmc.train.bean.UserBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Turns the travellers of a trip application into booking passengers. */
public class ParamsUtil {

    public interface ConverEmpListener {
        void onConvertSuccess(List<UserBean> psgs);
    }

    /**
     * The application's employees as UserBeans (id = employeeid, with name, mobile, department,
     * employee number, cost centre, project and SHOWCODE). busenissEmpId, a comma list of employee
     * ids, keeps only the travellers of that route; empty keeps all.
     */
    public static void getConvertPsgLists(Context context, List<CrmAppformEmployee> employees, String busenissEmpId,
                                          ConverEmpListener listener) {
        List<String> ids = TextUtils.isEmpty(busenissEmpId)
                ? new ArrayList<>() : Arrays.asList(busenissEmpId.replace(" ", "").split(","));
        List<UserBean> psgs = new ArrayList<>();
        if (employees != null) {
            for (CrmAppformEmployee e : employees) {
                JsonObject src = Utils.gson.toJsonTree(e).getAsJsonObject();
                String empId = text(src, "employeeid");
                if (!ids.isEmpty() && !ids.contains(empId)) continue;
                JsonObject u = new JsonObject();
                u.addProperty("id", empId.isEmpty() ? "0" : empId);
                u.addProperty("employeeid", empId);
                u.addProperty("companyid", text(src, "companyid").isEmpty() ? "0" : text(src, "companyid"));
                u.addProperty("name", text(src, "username"));
                u.addProperty("mobile", text(src, "mobile"));
                u.addProperty("deptid", text(src, "deptid").isEmpty() ? "0" : text(src, "deptid"));
                u.addProperty("deptname", text(src, "deptname"));
                u.addProperty("accno", text(src, "employeeno"));
                u.addProperty("level", text(src, "level"));
                u.addProperty("costId", text(src, "costId"));
                u.addProperty("costName", text(src, "costName"));
                u.addProperty("itemNumberCode", text(src, "itemNumber"));
                u.addProperty("itemNumber", text(src, "itemNumberName"));
                u.addProperty("showCode", text(src, "showCode"));
                psgs.add(Utils.gson.fromJson(u, UserBean.class));
            }
        }
        listener.onConvertSuccess(psgs);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
