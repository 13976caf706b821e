/*
 * Builds booking passengers from a trip application's employees, then fills in each one's
 * certificate by asking the server one traveller at a time. getConvertPsgLists maps each kept
 * employee through a Gson JSON tree into a UserBean and starts fillCerts at index 0. fillCerts
 * calls itself from each request's callback, so requests run in order and the listener gets the
 * list after the last traveller, whatever each request's outcome.
 */
package com.velratro.tmc.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.common.bean.EmpAllCertInfoBean;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.net.RxTransformer;
import com.velratro.tmc.personalcenter.bean.trip.CrmAppformEmployee;
import com.velratro.tmc.train.bean.UserBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Turns the travellers of a trip application into booking passengers. */
public class ParamsUtil {

    public interface ConverEmpListener {
        void onConvertSuccess(List<UserBean> psgs);
    }

    /**
     * The application's employees as UserBeans (id = employeeid, with name, mobile, department,
     * employee number, cost centre, project and SHOWCODE), each with its first certificate that has
     * a number (emp/certs), handed to the listener once all are fetched. busenissEmpId, a comma list
     * of employee ids, keeps only the travellers of that route; empty keeps all.
     */
    public static void getConvertPsgLists(Context context, List<CrmAppformEmployee> employees, String busenissEmpId,
                                          ConverEmpListener listener) {
        // Spaces are stripped, so "12, 34" keeps ids "12" and "34"; an empty string means no
        // filter.
        List<String> ids = TextUtils.isEmpty(busenissEmpId)
                ? new ArrayList<>() : Arrays.asList(busenissEmpId.replace(" ", "").split(","));
        List<UserBean> psgs = new ArrayList<>();
        if (employees != null) {
            for (CrmAppformEmployee e : employees) {
                // Fields are read by name from the serialised employee, so a missing or JSON-null
                // field reads as "" through text().
                JsonObject src = Utils.gson.toJsonTree(e).getAsJsonObject();
                String empId = text(src, "employeeid");
                // Ids are compared as text, so "7" does not match "07".
                if (!ids.isEmpty() && !ids.contains(empId)) continue;
                JsonObject u = new JsonObject();
                // id, companyid and deptid fall back to "0" when empty, while the other fields may
                // stay empty strings.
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
        // Called even when psgs is empty, in which case the listener gets the empty list at once.
        fillCerts(context, psgs, 0, listener);
    }

    /**
     * Fetches the certificates of psgs[i] and the ones after it in turn, then hands all on; a
     * traveller whose certificates cannot be had goes on without one (the booking's check names it).
     */
    private static void fillCerts(Context context, List<UserBean> psgs, int i, ConverEmpListener listener) {
        // Once every index has been tried, the same list, changed in place with certificates, goes
        // to the listener.
        if (i >= psgs.size()) {
            listener.onConvertSuccess(psgs);
            return;
        }
        UserBean u = psgs.get(i);
        Map<String, String> params = new HashMap<>();
        // The request body is the JSON of empid and cid, signed over that exact string with
        // CommonRequestParams.getSign.
        params.put("empid", String.valueOf(u.getId()));
        params.put("cid", String.valueOf(u.getCompanyid()));
        String content = AppUtils.dataToJson(params);
        RxRetrofitManager.getInstance().setTag("getEmpCertInfo")
                .getApiService()
                .getEmpCertInfoOfUpdateEmp(content, "xinglvand", CommonRequestParams.getSign(content))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<EmpAllCertInfoBean>>(context, false, false) {
                    @Override
                    public void onSuccess(BaseResponseBean<EmpAllCertInfoBean> bean) {
                        List<EmpAllCertInfoBean.CertModelListBean> certs = bean.getData() == null ? null : bean.getData().getCertModelList();
                        // The first certificate with a non-empty number wins; null data, a null
                        // list or no such entry leaves the traveller without certificate fields.
                        for (int c = 0; certs != null && c < certs.size(); c++) {
                            EmpAllCertInfoBean.CertModelListBean cert = certs.get(c);
                            if (TextUtils.isEmpty(cert.getCertificate())) continue;
                            u.setCertName(cert.getUsername());
                            u.setCerttype(cert.getCerttype());
                            u.setCerttypeName(cert.getCerttypeName());
                            u.setCertno(cert.getCertificate());
                            break;
                        }
                        // Moving on only after this response arrives keeps the requests one after
                        // another.
                        fillCerts(context, psgs, i + 1, listener);
                    }

                    @Override
                    public void onFailed(BaseResponseBean<EmpAllCertInfoBean> bean) {
                        // A failed response skips this traveller's certificate instead of stopping
                        // the chain.
                        fillCerts(context, psgs, i + 1, listener);
                    }

                    @Override
                    public void onErrors(Throwable e) {
                        fillCerts(context, psgs, i + 1, listener);
                    }
                });
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Returns the element's string form, so a number comes back as text, e.g. 5 gives "5".
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
