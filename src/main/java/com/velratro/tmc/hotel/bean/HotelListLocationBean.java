/*
 * Adapts a location area to the filter bar's SelectBean: getName returns nameCn, getCode returns
 * id, and select carries whether the area is chosen.
 */
package com.velratro.tmc.hotel.bean;

import com.liubo.filterbar.SelectBean;

import java.io.Serializable;

/**
 * A location area (district or business zone) of a city for the hotel list's location filter.
 */
public class HotelListLocationBean implements Serializable, SelectBean {
    private String id;
    private String nameCn;
    /**
     * Starts false and changes only through setSelect.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    @Override
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String getName() {
        return nameCn;
    }

    @Override
    public String getCode() {
        return id;
    }
}
