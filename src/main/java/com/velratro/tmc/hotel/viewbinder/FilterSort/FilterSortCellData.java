package com.velratro.tmc.hotel.viewbinder.FilterSort;

import com.liubo.filterbar.SelectBean;

/**
 * One sort order: the short label in the panel (showName), its full name and its request code.
 */
public class FilterSortCellData implements SelectBean {
    private String showName;
    private String name;
    private String code;
    private boolean select;

    public FilterSortCellData(String showName, String name, String code) {
        this.showName = showName;
        this.name = name;
        this.code = code;
    }

    public String getShowName() {
        return showName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public boolean isSelect() {
        return select;
    }

    @Override
    public void setSelect(boolean select) {
        this.select = select;
    }
}
