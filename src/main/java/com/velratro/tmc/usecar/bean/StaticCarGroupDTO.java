package com.velratro.tmc.usecar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A car group (code BUSINESS, COMFORTABLE, LUXURIOUS or ECONOMY) and the prices the platforms ask for it.
 */
public class StaticCarGroupDTO implements Serializable {

    private Integer id;
    private String code;
    private String nameCn;
    private String seat;
    private List<PriceDTO> prices;
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getSeat() {
        return seat;
    }

    public List<PriceDTO> getPrices() {
        return prices;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
