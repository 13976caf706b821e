package com.velratro.tmc.hotel.viewbinder.FilterCity;

import com.velratro.tmc.hotel.bean.HotelListLocationBean;
import com.liubo.filterbar.FilterBarItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The location tab of the hotel list's filter bar: the city's areas ("不限" first), the index of
 * the chosen one and the chosen area itself.
 */
public class FilterCity extends FilterBarItem {
    private ArrayList<HotelListLocationBean> selectBeans = new ArrayList<>();
    private int num;
    private HotelListLocationBean data;

    public List<HotelListLocationBean> getSelectBeans() {
        return selectBeans;
    }

    public void setSelectBeans(ArrayList<HotelListLocationBean> selectBeans) {
        this.selectBeans = selectBeans;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public HotelListLocationBean getData() {
        return data;
    }

    public void setData(HotelListLocationBean data) {
        this.data = data;
    }
}
