/*
 * Supplies the app's base server address and a list of named server addresses to pick from. getUrl
 * returns the single online address, whatever type is passed, and records ONLINE in the shared
 * using field. DebugUrl pairs an address with a display name, an in-use flag and a position. The
 * list is filled once when the class loads. A base URL from the tmc.base.url system property is
 * appended to it only when that property is set and non-empty.
 */
package com.velratro.tmc.utils;

import java.util.ArrayList;

public class Url {
    public static final int ONLINE = 0;
    public static final int OFFLINE = 1;

    private static String url_online = "https://app.tmc.example/";
    /**
     * Holds OFFLINE until the first getUrl call switches it to ONLINE.
     */
    public static int using = OFFLINE;

    public static String getUrl(int type) {
        using = ONLINE;
        return url_online;
    }

    /**
     * One selectable server: address, display name, in-use flag and a position index.
     */
    public static class DebugUrl {
        private String name;
        private String url;

        private boolean isUsing = false;
        /**
         * Stays 0 unless setPosetion is called, and is left out of toString.
         */
        private int posetion;

        public DebugUrl(String url) {
            this.url = url;
        }

        public DebugUrl(String url, String name) {
            this.url = url;
            this.name = name;
        }

        public DebugUrl(String url, String name, boolean isUsing) {
            this.url = url;
            this.name = name;
            this.isUsing = isUsing;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isUsing() {
            return isUsing;
        }

        public void setUsing(boolean using) {
            isUsing = using;
        }

        public int getPosetion() {
            return posetion;
        }

        public void setPosetion(int posetion) {
            this.posetion = posetion;
        }

        @Override
        public String toString() {
            return "DebugUrl{" +
                    "name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    ", isUsing=" + isUsing +
                    '}';
        }
    }

    /**
     * An anonymous ArrayList subclass whose instance initializer adds entries in this order;
     * nothing removes duplicates, so the same address can appear more than once.
     */
    public static ArrayList<DebugUrl> urls=new ArrayList<DebugUrl>(){{
       add(new DebugUrl("https://app.tmc.example/", "线上"));
        add(new DebugUrl("http://203.0.113.10:8063/","206外网"));
        add(new DebugUrl("http://203.0.113.11:8089/","206外网"));
        add(new DebugUrl("http://192.168.1.214:8089/","测试环境214"));
        add(new DebugUrl("http://203.0.113.12:8089/", "预上线60"));
        add(new DebugUrl("http://preapi.tmc.example/", "预上线60 外网"));
        add(new DebugUrl("http://192.168.1.108:8089/", "小明本机"));
        add(new DebugUrl("http://192.168.1.206:8089/", "206"));
        add(new DebugUrl("http://192.168.1.130:8089/", "王~"));
        add(new DebugUrl("http://203.0.113.11:8089/", "103 wai"));
        add(new DebugUrl("http://192.168.1.212:8089/","212"));
        add(new DebugUrl("http://203.0.113.13:8099/","214外网"));
        add(new DebugUrl("http://203.0.113.11:8089/","206外网"));
        add(new DebugUrl("http://192.168.1.214:8089/","测试环境214"));
        // The only entry whose in-use flag starts true.
        add(new DebugUrl("http://api.tmc.example/", "线上无https 可抓包",true));
        // this machine's replacement server, when the start names one (-Dtmc.base.url)
        String local = System.getProperty("tmc.base.url");
        // The appended entry always goes last and starts with its in-use flag false.
        if (local != null && !local.isEmpty()) add(new DebugUrl(local, "本机服务器"));
    }};
}
