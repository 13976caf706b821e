package com.velratro.tmc.hotel.viewbinder.FilterBrand;

import com.liubo.filterbar.FilterBarItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter tab of the hotel list's filter bar: brands, facilities and other options.
 */
public class FilterBrand extends FilterBarItem {
    private ArrayList<HotelNewFilterBean> datas = new ArrayList<>();

    public List<HotelNewFilterBean> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HotelNewFilterBean> datas) {
        this.datas = datas;
    }
}
