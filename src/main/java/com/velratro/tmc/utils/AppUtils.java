package com.velratro.tmc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ReplacementTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import com.velratro.tmc.R;
import com.velratro.tmc.hotel.bean.HotelNewFileBean;
import com.velratro.tmc.train.bean.UserBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** JSON, phone, company and display helpers shared by the booking screens. */
public class AppUtils {

    private static long lastClickTime;

    /** The request JSON of an object (a bean or a map). */
    public static String getJson(Object o) {
        return Utils.gson.toJson(o);
    }

    /** The request JSON ("data") of a parameter map. */
    public static String dataToJson(Map<String, ?> params) {
        return Utils.gson.toJson(params);
    }

    /** The request JSON ("data") of a bean. */
    public static String dataToJson(Object o) {
        return Utils.gson.toJson(o);
    }

    /** Lowercase hex MD5 of s (UTF-8). */
    public static String getMD5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the dialer with the number filled in. */
    public static void callPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** False for a second click within a second of the last accepted one. */
    public static boolean checkFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * Whether the company is one that books with SHOWNAME/SHOWCODE instead of projects: the
     * company setting "bikecom" is "1".
     */
    public static boolean isBiKeCom(Context context) {
        return "1".equals(AdminViewRuleUtil.INS.getSettings().get("bikecom"));
    }

    /** Whether the logged-in user may book for others (UserBean.ifallowbook != 0). */
    public static boolean isAllowBook(Context context) {
        UserBean user = SpUtil.getObject(context, UserBean.class);
        return user != null && user.getIfallowbook() != 0;
    }

    // ---- passengers missing a required field ----

    public static boolean getCostCenterWrite(List<UserBean> users) {
        return !TextUtils.isEmpty(getCostCenterDesc(users));
    }

    /** Names of the passengers without a cost centre, joined with "、". */
    public static String getCostCenterDesc(List<UserBean> users) {
        List<String> names = new ArrayList<>();
        for (UserBean u : users) {
            if (TextUtils.isEmpty(u.getCostName())) names.add(u.getName());
        }
        return TextUtils.join("、", names);
    }

    public static boolean getProjectCenterWrite(List<UserBean> users) {
        return !TextUtils.isEmpty(getProjectCenterDesc(users));
    }

    /** Names of the passengers without a project (SHOWNAME), joined with "、". */
    public static String getProjectCenterDesc(List<UserBean> users) {
        List<String> names = new ArrayList<>();
        for (UserBean u : users) {
            if (TextUtils.isEmpty(u.getItemNumber())) names.add(u.getName());
        }
        return TextUtils.join("、", names);
    }

    public static boolean getShowCodeWrite(List<UserBean> users) {
        return !TextUtils.isEmpty(getShowCodeDesc(users));
    }

    /** Names of the passengers without a SHOWCODE, joined with "、". */
    public static String getShowCodeDesc(List<UserBean> users) {
        List<String> names = new ArrayList<>();
        for (UserBean u : users) {
            if (TextUtils.isEmpty(u.getShowCode())) names.add(u.getName());
        }
        return TextUtils.join("、", names);
    }

    // ---- status and names ----

    /**
     * The approval stamp of a trip application: 1 approved, 2 rejected, 0 pending and 4 in
     * progress show the approving stamp, 3 (no approval needed) shows none.
     */
    public static void getapproveStateOfTripApplyDetail(ImageView iv, int status) {
        iv.setVisibility(View.VISIBLE);
        switch (status) {
            case 1:
                iv.setImageResource(R.drawable.utils_approve_pass);
                break;
            case 2:
                iv.setImageResource(R.drawable.utils_approve_refuse);
                break;
            case 0:
            case 4:
                iv.setImageResource(R.drawable.utils_approve_pending);
                break;
            default:
                iv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Car order status names: 0 待支付, 1 派单中, 2 已派单, 3 已到达, 4 服务中, 5 待结算,
     * 6 已完成, 7 已取消; "" otherwise.
     */
    public static String getTaxiOrderStatusName(int status) {
        switch (status) {
            case 0: return "待支付";
            case 1: return "派单中";
            case 2: return "已派单";
            case 3: return "已到达";
            case 4: return "服务中";
            case 5: return "待结算";
            case 6: return "已完成";
            case 7: return "已取消";
            default: return "";
        }
    }

    /** The name of a car platform code (SZ, SQ, DD); the code itself if unknown. */
    public static CharSequence getChannelType(String platform) {
        if (platform == null) return "";
        switch (platform) {
            case "SZ": return "神州专车";
            case "SQ": return "首汽约车";
            case "DD": return "滴滴出行";
            default: return platform;
        }
    }

    // ---- hotel ----

    /** "SelfPay" = 现付, "Prepay" = 预付, anything else "". */
    public static String getPaymentType(String paymentType) {
        if ("SelfPay".equals(paymentType)) return "现付";
        if ("Prepay".equals(paymentType)) return "预付";
        return "";
    }

    /** Short cancel rule of a rate plan: 0 不可取消, 1 免费取消, 2 限时取消. */
    public static String getCancleType(Object refundType) {
        switch (String.valueOf(refundType)) {
            case "0": return "不可取消";
            case "1": return "免费取消";
            case "2": return "限时取消";
            default: return "";
        }
    }

    /** Long cancel rule of a rate plan (same codes as getCancleType). */
    public static String getRefundTypeDesc(Object refundType) {
        switch (String.valueOf(refundType)) {
            case "0": return "不可取消，不可更改";
            case "1": return "入住前可免费取消";
            case "2": return "限时取消，超时将收取费用";
            default: return "";
        }
    }

    /** A number with at most n decimals ("189.567", 2 = "189.57"; "189", 2 = "189"). */
    public static String keepNSecimal(String number, int n) {
        try {
            return new BigDecimal(number.trim()).setScale(n, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return number;
        }
    }

    /** Group title of a hotel filter group by its title type. */
    public static String getBrandNameByType(int titleType) {
        switch (titleType) {
            case 0: return "酒店设施";
            case 1: return "经济连锁";
            case 2: return "舒适型";
            case 3: return "高档型";
            case 4: return "豪华型";
            case 5: return "其他";
            default: return "";
        }
    }

    // Facility numbers as the hotel detail reads them (1/3 free wifi, 2/4 paid wifi, 5 free
    // parking, 6 paid parking, 13 meeting room, 14 luggage).
    private static final String[][] FACILITIES = {
            {"1", "免费WiFi"}, {"2", "收费WiFi"}, {"5", "免费停车场"}, {"6", "收费停车场"},
            {"13", "会议室"}, {"14", "行李寄存"}};

    private static final String[][] OTHERS = {
            {"breakfast", "含早餐"}, {"freecancel", "免费取消"}, {"instant", "立即确认"}};

    /** The hotel facility filter options (facilityNo and name). */
    public static List<HotelNewFileBean.HotelNewBrandBean> getHotelFacilities() {
        List<HotelNewFileBean.HotelNewBrandBean> list = new ArrayList<>();
        for (String[] f : FACILITIES) {
            HotelNewFileBean.HotelNewBrandBean b = new HotelNewFileBean.HotelNewBrandBean();
            b.setFacilityNo(Integer.parseInt(f[0]));
            b.setName(f[1]);
            list.add(b);
        }
        return list;
    }

    /** The "other" hotel filter options (otherfilterCode and name) as one group of title type 5. */
    public static List<HotelNewFileBean> getHotelOtherDatas() {
        List<HotelNewFileBean.HotelNewBrandBean> items = new ArrayList<>();
        for (String[] o : OTHERS) {
            HotelNewFileBean.HotelNewBrandBean b = new HotelNewFileBean.HotelNewBrandBean();
            b.setOtherfilterCode(o[0]);
            b.setName(o[1]);
            items.add(b);
        }
        HotelNewFileBean group = new HotelNewFileBean();
        group.setTitleType(5);
        group.setLists(items);
        List<HotelNewFileBean> list = new ArrayList<>();
        list.add(group);
        return list;
    }





    // ---- hotel travel policy ----
    // A policy rule is "maxPrice,state": a room dearer than maxPrice breaks the rule, and state says
    // what follows (0 may not book, 1 may book with approval, 2 may book with a warning).

    /** The states of the rules that price breaks (empty when it is within policy). */
    public static List<String> getRules(List<String> rules, double price) {
        List<String> out = new ArrayList<>();
        if (rules == null) return out;
        for (String r : rules) {
            String[] p = r.split(",");
            if (p.length < 2) continue;
            try {
                if (price > Double.parseDouble(p[0].trim())) {
                    out.add(p[1].trim());
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return out;
    }

    /** The lowest limit among the rules that price breaks (price itself if none). */
    public static double getMinPrice(List<String> rules, double price) {
        double min = price;
        if (rules == null) return min;
        for (String r : rules) {
            String[] p = r.split(",");
            if (p.length < 2) continue;
            try {
                double limit = Double.parseDouble(p[0].trim());
                if (price > limit && limit < min) {
                    min = limit;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return min;
    }

    /** The state of the rule whose limit is minPrice ("" if none). */
    public static String getRuleByMinPrice(double minPrice, List<String> rules) {
        if (rules == null) return "";
        for (String r : rules) {
            String[] p = r.split(",");
            if (p.length < 2) continue;
            try {
                if (Double.parseDouble(p[0].trim()) == minPrice) {
                    return p[1].trim();
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return "";
    }

    /** Shows typed letters in upper case (flight numbers). */
    public static class AllCapTransformationMethod extends ReplacementTransformationMethod {
        private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

        @Override
        protected char[] getOriginal() {
            return LOWER;
        }

        @Override
        protected char[] getReplacement() {
            return UPPER;
        }
    }
}
