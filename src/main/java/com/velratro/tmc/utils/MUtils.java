package com.velratro.tmc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonElement;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velratro.tmc.train.bean.UserBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** Shared pieces of the booking flows: list states, company flags, status names, policies. */
public class MUtils {

    // ---- list paging states ----




    // ---- company flags (see AdminViewRuleUtil) ----

    private static String setting(String name) {
        return AdminViewRuleUtil.INS.getSettings().get(name);
    }

    /** Cost centre: "1" required, "2" hidden, "3" optional (the default), "4" no default and no picker. */
    public static String setCostCenterFlag(Context context) {
        String v = setting("costcenter");
        return TextUtils.isEmpty(v) ? "3" : v;
    }

    /** Project: same values as setCostCenterFlag. */
    public static String setProjectCenterFlag(Context context) {
        String v = setting("projectinfo");
        return TextUtils.isEmpty(v) ? "3" : v;
    }

    /** "1" when the cost centre is typed as free text. */
    public static String setCostInfoInput(Context context) {
        return setting("costinput");
    }

    /** "1" when the project is typed as free text. */
    public static String setProjectInfoInput(Context context) {
        return setting("projectinput");
    }

    /** The company's payment account for flight orders (setting "fukuankemu"; "1" = company account). */
    public static String getFukuankemu(Context context) {
        String v = setting("fukuankemu");
        return TextUtils.isEmpty(v) ? "1" : v;
    }

    // ---- passengers ----

    /** The policy request: {"loginuserid", "cid", "userids": "id1,id2,..."}. */
    public static String getRequestStringByPsg(List<UserBean> users) {
        List<String> ids = new ArrayList<>();
        for (UserBean u : users) {
            ids.add(String.valueOf(u.getId()));
        }
        Map<String, Object> map = new LinkedHashMap<>();
        UserBean login = SpUtil.getObject(Utils.getContext(), UserBean.class);
        map.put("loginuserid", login == null ? "" : String.valueOf(login.getId()));
        map.put("cid", login == null ? "" : String.valueOf(login.getCompanyid()));
        map.put("userids", TextUtils.join(",", ids));
        return AppUtils.dataToJson(map);
    }

    /** True when two passengers carry the same certificate number. */
    public static boolean checkIdDulpicated(List<UserBean> users) {
        Set<String> seen = new HashSet<>();
        for (UserBean u : users) {
            String no = u.getCertno();
            if (TextUtils.isEmpty(no)) continue;
            if (!seen.add(no.trim().toUpperCase())) return true;
        }
        return false;
    }

    // ---- approvals ----


    /** The hotel booking's approvers (any bean with a "level" field) grouped by level. */
    public static <T> Map<Integer, List<T>> getHotelConfirmApproveMapUtils(List<T> approvedReqs) {
        Map<Integer, List<T>> map = new TreeMap<>();
        if (approvedReqs == null) return map;
        for (T t : approvedReqs) {
            JsonElement level = Utils.gson.toJsonTree(t).getAsJsonObject().get("level");
            Integer key = level == null || level.isJsonNull() ? 0 : level.getAsInt();
            List<T> list = map.get(key);
            if (list == null) {
                list = new ArrayList<>();
                map.put(key, list);
            }
            list.add(t);
        }
        return map;
    }

    // ---- navigation ----

    /** Starts cls with the flags and closes activity. */
    public static void jumpToPage(Activity activity, Class<?> cls, int flags) {
        Intent intent = new Intent(activity, cls);
        intent.setFlags(flags);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Back to the trip application (its detail page in list mode) and closes activity. */
    public static void jumpToPageIfFromTrip(Activity activity, Class<?> cls, String approvalNo) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("orderNo", approvalNo);
        intent.putExtra("listApprove", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    // ---- status names (they match the order list's status icons) ----

    /** Train order: 1 订座中, 2 待支付, 3 出票中, 4 已出票, 5 已取消, 6 审批中, 7 已完成. */
    public static String getTrainOrderStateByCode(int code) {
        switch (code) {
            case 1: return "订座中";
            case 2: return "待支付";
            case 3: return "出票中";
            case 4: return "已出票";
            case 5: return "已取消";
            case 6: return "审批中";
            case 7: return "已完成";
            default: return "";
        }
    }

    /** Train refund: 1 待退票, 2 退票中, 3 退票成功, 4 已退票, 5 已取消. */
    public static String getTrainReturnOnlyStateByCode(int code) {
        switch (code) {
            case 1: return "待退票";
            case 2: return "退票中";
            case 3: return "退票成功";
            case 4: return "已退票";
            case 5: return "已取消";
            default: return "";
        }
    }

    /** Train change: 1 待改签, 2 改签中, 3 已改签, 4 已取消. */
    public static String getTrainAlterOnlyStateByCode(int code) {
        switch (code) {
            case 1: return "待改签";
            case 2: return "改签中";
            case 3: return "已改签";
            case 4: return "已取消";
            default: return "";
        }
    }

    /**
     * Hotel order: "0" 待支付, "1" 等待确认, "2" 已确认, "3" 已入住, "4" 已离店, "5" 未入住,
     * "6" 已取消, "7" 处理中; any other text is returned as it is.
     */
    public static String checkOrderStatus(String status) {
        if (status == null) return "";
        switch (status) {
            case "0": return "待支付";
            case "1": return "等待确认";
            case "2": return "已确认";
            case "3": return "已入住";
            case "4": return "已离店";
            case "5": return "未入住";
            case "6": return "已取消";
            case "7": return "处理中";
            default: return status;
        }
    }


    private static double number(Object o) {
        try {
            return Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }



}
