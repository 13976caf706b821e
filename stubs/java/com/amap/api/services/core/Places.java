// Part of the stand-in for the AMap SDK (com.amap.api), whose search service is remote and does not run here:
// the small place list that PoiSearch, Inputtips, GeocodeSearch and the location client answer from.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public final class Places {

    /** One place: name, address, city name, city (ad)code, latitude, longitude. */
    public static final class Place {
        public final String name;
        public final String address;
        public final String city;
        public final String cityCode;
        public final double lat;
        public final double lng;

        Place(String name, String address, String city, String cityCode, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.cityCode = cityCode;
            this.lat = lat;
            this.lng = lng;
        }
    }

    private static final List<Place> ALL = new ArrayList<>();

    static {
        add("天安门广场", "北京市东城区东长安街", "北京市", "010", 39.903740, 116.397827);
        add("北京站", "北京市东城区毛家湾胡同甲13号", "北京市", "010", 39.902779, 116.427287);
        add("北京南站", "北京市丰台区永外大街车站路12号", "北京市", "010", 39.865195, 116.378545);
        add("国贸大厦", "北京市朝阳区建国门外大街1号", "北京市", "010", 39.909170, 116.458840);
        add("中关村广场", "北京市海淀区中关村大街", "北京市", "010", 39.983610, 116.316540);
        add("北京首都国际机场T3航站楼", "北京市顺义区首都机场路", "北京市", "010", 40.052500, 116.611600);
        add("北京首都国际机场T2航站楼", "北京市顺义区首都机场路", "北京市", "010", 40.080000, 116.592000);
        add("北京大兴国际机场", "北京市大兴区大兴机场高速", "北京市", "010", 39.509945, 116.410920);
        add("人民广场", "上海市黄浦区人民大道", "上海市", "021", 31.232290, 121.475350);
        add("上海虹桥站", "上海市闵行区申贵路1500号", "上海市", "021", 31.194900, 121.320200);
        add("陆家嘴", "上海市浦东新区陆家嘴环路", "上海市", "021", 31.239690, 121.499760);
        add("上海浦东国际机场T1航站楼", "上海市浦东新区迎宾大道", "上海市", "021", 31.151800, 121.801000);
        add("上海虹桥国际机场T2航站楼", "上海市长宁区虹桥路2550号", "上海市", "021", 31.194000, 121.327000);
    }

    private static void add(String name, String address, String city, String cityCode, double lat, double lng) {
        ALL.add(new Place(name, address, city, cityCode, lat, lng));
    }

    private Places() {
    }

    public static List<Place> all() {
        return new ArrayList<>(ALL);
    }

    /** Places whose name or address holds the keyword, within the city when one is given ("" = any). */
    public static List<Place> search(String keyword, String city) {
        List<Place> out = new ArrayList<>();
        String k = keyword == null ? "" : keyword.trim();
        for (Place p : ALL) {
            if (city != null && !city.trim().isEmpty() && !sameCity(p, city)) {
                continue;
            }
            if (k.isEmpty() || p.name.contains(k) || p.address.contains(k)) {
                out.add(p);
            }
        }
        return out;
    }

    /** True when the city text names the place's city ("北京", "北京市" or its code). */
    public static boolean sameCity(Place p, String city) {
        String c = city.trim();
        return p.city.equals(c) || p.city.startsWith(c) || c.startsWith(p.city.replace("市", "")) || p.cityCode.equals(c);
    }

    /** The place nearest to the point. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestD = Double.MAX_VALUE;
        for (Place p : ALL) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
