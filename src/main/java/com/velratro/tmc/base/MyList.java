package com.velratro.tmc.base;

import com.velratro.tmc.train.bean.ComSettingBean;

import java.util.ArrayList;

/**
 * A list of company settings (name/value pairs) that can be read by setting name. Gson fills it
 * through the no-argument constructor.
 */
public class MyList<T> extends ArrayList<T> {

    public MyList() {
        super();
    }

    /**
     * The value of the first setting (ProconfvalueBean) with this name, or "" when there is none.
     */
    public String get(String name) {
        for (T t : this) {
            if (t instanceof ComSettingBean.ProductSetBean.ProconfvalueBean) {
                ComSettingBean.ProductSetBean.ProconfvalueBean bean = (ComSettingBean.ProductSetBean.ProconfvalueBean) t;
                if (name.equals(bean.getName())) {
                    return bean.getValue() == null ? "" : bean.getValue();
                }
            }
        }
        return "";
    }

    /**
     * Index of o in list (equals), -1 when absent or when the list is null.
     */
    public static int get(ArrayList list, Object o) {
        if (list == null) return -1;
        return list.indexOf(o);
    }
}
