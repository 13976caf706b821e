/*
 * Holds one menu entry of the filter panel: its name, a select flag and the option groups shown
 * under it. The constructor fixes the name, and the flag and groups stay changeable.
 */
package com.velratro.tmc.hotel.viewbinder.FilterBrand;

import com.velratro.tmc.hotel.bean.HotelNewFileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One menu entry of the filter panel (品牌, 设施, 其他) with its option groups.
 */
public class HotelNewFilterBean {
    private String name;
    /**
     * Starts false; only setSelect changes it.
     */
    private boolean select;
    /**
     * Starts empty. setDatas returns this, so an entry can be built in one expression, such as new
     * HotelNewFilterBean("品牌").setDatas(groups); it can also set null.
     */
    private List<HotelNewFileBean> datas = new ArrayList<>();

    public HotelNewFilterBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<HotelNewFileBean> getDatas() {
        return datas;
    }

    public HotelNewFilterBean setDatas(List<HotelNewFileBean> datas) {
        this.datas = datas;
        return this;
    }
}
