/*
 * Holds a static list of debug entries, built once when the class loads, that mixes DebugItem
 * groups with a DebugAction switch.
 */
package com.velratro.tmc.debug;

import com.velratro.tmc.base.bean.ActivityBean;
import com.velratro.tmc.utils.AdminViewRuleUtil;

import java.util.ArrayList;

public class Controller {
    static public ArrayList<Object> debugs = new ArrayList<Object>() {
        {
            add(new DebugItem("页面直达", ActivityBean.debugs));
            add(new DebugItem("差旅标准修改", AdminViewRuleUtil.INS.getSettings()));
            add(new DebugItem("页面直达", ActivityBean.debugs));
            // The action ignores its argument and returns false, so the switch that
            // DebugActionViewBinder binds to it is set back to off.
            add(new DebugAction("开启UETool", i -> {
                return false;
            }));
        }
    };
}
