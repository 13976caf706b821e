package com.velratro.tmc.hotel.viewbinder.FilterSort;

import com.liubo.filterbar.FilterBarItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort tab of the hotel list's filter bar: the sort orders and the index of the chosen one.
 */
public class FilterSort extends FilterBarItem {
    private ArrayList<FilterSortCellData> selectBeans = new ArrayList<>();
    private int num;

    public List<FilterSortCellData> getSelectBeans() {
        return selectBeans;
    }

    public void setSelectBeans(ArrayList<FilterSortCellData> selectBeans) {
        this.selectBeans = selectBeans;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
