package com.velratro.tmc.base.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A label paired with an activity class: a button that opens a screen, or a row of the debug
 * "页面直达" list.
 */
public class ActivityBean implements Serializable {

    /**
     * Screens the debug dialog can open directly. They are looked up by name, so a debug screen
     * that is left out of a build is simply not listed.
     */
    public static ArrayList<ActivityBean> debugs = new ArrayList<ActivityBean>() {
        {
            addByName(this, "弹窗示例", "com.velratro.tmc.debug.DebugDialogActivity");
            addByName(this, "BannerX 示例", "com.velratro.tmc.debug.DebugBannerXActivity");
            addByName(this, "3D Banner 示例", "com.velratro.tmc.debug.Banner3DActivity");
            addByName(this, "按钮样式", "com.velratro.tmc.debug.DebugButtonsActivity");
            addByName(this, "服务器地址", "com.velratro.tmc.debug.DebugUrlSetActivity");
            addByName(this, "资讯卡片", "com.velratro.tmc.livinglaw.DebugLivingShowActivity");
        }
    };

    private static void addByName(ArrayList<ActivityBean> list, String name, String className) {
        try {
            list.add(new ActivityBean(name, Class.forName(className)));
        } catch (ClassNotFoundException ignored) {
        }
    }

    private String name;
    private Class<?> aClass;

    public ActivityBean(String name, Class<?> aClass) {
        this.name = name;
        this.aClass = aClass;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Class<?> getaClass() {
        return aClass;
    }

    public void setaClass(Class<?> aClass) {
        this.aClass = aClass;
    }
}
