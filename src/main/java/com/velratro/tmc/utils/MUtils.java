package com.velratro.tmc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonElement;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velratro.tmc.hotel.bean.newbean.OrderApproval;
import com.velratro.tmc.plane.activity.PlaneBook2Activity;
import com.velratro.tmc.plane.bean.PlaneListBean;
import com.velratro.tmc.plane.bean.PlaneNewPolicyBean;
import com.velratro.tmc.plane.bean.PlaneWeiItemBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.views.EmptyView;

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

    /** Empty view states: 1 no network, 2 load failed, 3 no results. */
    public static void setEmptyVisible(int flag, EmptyView emptyView) {
        if (emptyView == null) return;
        if (flag == 1) {
            emptyView.setTvDesc("网络不给力，请检查您的网络");
        } else if (flag == 2) {
            emptyView.setTvDesc("数据加载失败");
        } else if (flag == 3) {
            emptyView.setTvDesc("暂无搜索结果~~");
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * A page request failed or came back empty: a failed "load more" only closes the footer; a
     * failed first page or refresh closes the header and, on the first load, shows the empty view
     * (no network, or the default failure text).
     */
    public static void setErrorState(int pageNum, boolean isFirst, EmptyView emptyView, boolean isLoadMore,
                                     SmartRefreshLayout refreshLayout) {
        setErrorState(pageNum, isFirst, emptyView, isLoadMore, refreshLayout, null);
    }

    /** The same, with the text for the empty view. */
    public static void setErrorState(int pageNum, boolean isFirst, EmptyView emptyView, boolean isLoadMore,
                                     SmartRefreshLayout refreshLayout, String msg) {
        if (isLoadMore && pageNum > 1) {
            if (refreshLayout != null) refreshLayout.finishLoadMore(false);
            return;
        }
        if (refreshLayout != null) refreshLayout.finishRefresh(false);
        if (emptyView != null && (isFirst || pageNum <= 1)) {
            if (!DeviceUtils.isNetworkConnected(Utils.getContext())) {
                setEmptyVisible(1, emptyView);
            } else if (!TextUtils.isEmpty(msg)) {
                emptyView.setTvDesc(msg);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                setEmptyVisible(2, emptyView);
            }
        }
    }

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

    /** Approvers grouped by level, lowest level first. */
    public static Map<Integer, List<OrderApproval>> getApproveMapUtils(List<OrderApproval> approvals) {
        Map<Integer, List<OrderApproval>> map = new TreeMap<>();
        if (approvals == null) return map;
        for (OrderApproval a : approvals) {
            Integer level = a.getLevel();
            List<OrderApproval> list = map.get(level);
            if (list == null) {
                list = new ArrayList<>();
                map.put(level, list);
            }
            list.add(a);
        }
        return map;
    }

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

    /** Train refund: 1 已退票 (amounts final), 2 退票中, 3 退票成功, 4 已取消, 5 待退票 (may be cancelled). */
    public static String getTrainReturnOnlyStateByCode(int code) {
        switch (code) {
            case 1: return "已退票";
            case 2: return "退票中";
            case 3: return "退票成功";
            case 4: return "已取消";
            case 5: return "待退票";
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

    // ---- flight travel policy ----
    // A policy (PlaneNewPolicyBean.getPolicycontent()) has one entry per distance range
    // [startMile, endMile]. An entry limits the discount (discount: highest 折 allowed, empty = any)
    // and, with flightlowtype "1", requires the flight's lowest fare.

    private static PlaneNewPolicyBean.PolicyContent findContent(PlaneListBean bean, PlaneNewPolicyBean policy) {
        if (policy == null || policy.getPolicycontent() == null) return null;
        double distance = number(bean.getFlydistance());
        for (PlaneNewPolicyBean.PolicyContent c : policy.getPolicycontent()) {
            if (distance >= c.getStartMile() && distance <= c.getEndMile()) {
                return c;
            }
        }
        return null;
    }


    private static boolean discountOver(PlaneListBean.CangweisBean cangwei, PlaneNewPolicyBean.PolicyContent c) {
        if (TextUtils.isEmpty(c.getDiscount())) return false;
        double limit = number(c.getDiscount());
        double discount = number(cangwei.getDiscount());
        return limit > 0 && discount > limit;
    }

    /**
     * Whether the chosen cabin breaks the lowest-fare rule: with flightlowtype "1" a fare above the
     * flight's lowest one breaks it. Reports wei / not wei, then onNext.
     */
    public static void checkNHour(Context context, String from, String to, PlaneListBean bean,
                                  PlaneListBean.CangweisBean cangwei, PlaneNewPolicyBean policy,
                                  PlaneBook2Activity.OnCheckResult result) {
        PlaneNewPolicyBean.PolicyContent c = findContent(bean, policy);
        boolean wei = c != null && "1".equals(c.getFlightlowtype())
                && bean.getLow() != null && cangwei.getPrice() > bean.getLow().getPrice();
        if (wei) {
            result.onGotResultWei();
        } else {
            result.onGotResultNotWei();
        }
        result.onNext();
    }

    /**
     * 0 within policy, -1 discount over the limit, -2 lowest-fare rule broken (hourWei) and the
     * flight not taken from the recommended list.
     */
    public static int checkWeiOfSubmitOrderByNewPolicy(PlaneListBean bean, PlaneListBean.CangweisBean cangwei,
                                                       PlaneNewPolicyBean policy, boolean fromRecommend,
                                                       boolean hourWei) {
        PlaneNewPolicyBean.PolicyContent c = findContent(bean, policy);
        if (c == null) return 0;
        if (discountOver(cangwei, c)) return -1;
        if (hourWei && !fromRecommend) return -2;
        return 0;
    }

    /** The broken rules of the chosen cabin as text with the policy entry, or null if none. */
    public static PlaneWeiItemBean showWeiInfoOfSubmitOrder(Context context, PlaneListBean bean,
                                                            PlaneListBean.CangweisBean cangwei,
                                                            PlaneNewPolicyBean policy, boolean isNhour,
                                                            boolean isNhourWF, boolean hourWei) {
        PlaneNewPolicyBean.PolicyContent c = findContent(bean, policy);
        if (c == null) return null;
        List<String> items = new ArrayList<>();
        if (discountOver(cangwei, c)) {
            items.add("仅可预订" + c.getDiscount() + "折及以下舱位");
        }
        if (hourWei) {
            items.add("未预订航班最低价舱位");
        }
        if (items.isEmpty()) return null;
        PlaneWeiItemBean wei = new PlaneWeiItemBean();
        wei.setWeiContent(TextUtils.join("；", items));
        wei.setStartMile(c.getStartMile());
        wei.setEndMile(c.getEndMile());
        wei.setPolicyContent(c);
        return wei;
    }



}
