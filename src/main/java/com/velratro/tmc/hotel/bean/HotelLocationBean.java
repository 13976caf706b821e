package com.velratro.tmc.hotel.bean;

import com.velratro.tmc.views.MyPickerView;

import java.io.Serializable;
import java.util.List;

/**
 * A landmark category of a city (airports and stations, business zones, ...) with its places.
 */
public class HotelLocationBean extends MyPickerView.Selection implements Serializable {
    private String name;
    private boolean selected;
    private List<HotelKeywordSearchBean> positions;

    @Override
    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<HotelKeywordSearchBean> getPositions() {
        return positions;
    }
}
