package com.velratro.tmc.hotel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The landmark categories of a city (weizhi = positions).
 */
public class HotelFiltBean implements Serializable {
    private List<HotelLocationBean> weizhi;

    public List<HotelLocationBean> getWeizhi() {
        return weizhi;
    }
}
