package com.velratro.tmc.hotel.viewbinder;

import com.velratro.tmc.hotel.bean.HotelCheckedBean;
import com.liubo.filterbar.FilterBarItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The price/star tab of the hotel list's filter bar: the star and price options, the chosen star
 * codes and the chosen price range (minPrice to maxPrice; 0 to 1000 means no limit). The
 * *PriceValue accessors are the same range, as the list reads it back.
 */
public class StarPrice extends FilterBarItem {
    public List<HotelCheckedBean> getmStarDatas = new ArrayList<>();
    public List<HotelCheckedBean> getmPriceDatas = new ArrayList<>();
    public int minPrice = 0;
    public int maxPrice = 1000;
    private String starRate = "";

    public StarPrice() {
    }

    public List<HotelCheckedBean> getGetmStarDatas() {
        return getmStarDatas;
    }

    public List<HotelCheckedBean> getGetmPriceDatas() {
        return getmPriceDatas;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getMinPriceValue() {
        return minPrice;
    }

    public void setMinPriceValue(int minPriceValue) {
        this.minPrice = minPriceValue;
    }

    public int getMaxPriceValue() {
        return maxPrice;
    }

    public void setMaxPriceValue(int maxPriceValue) {
        this.maxPrice = maxPriceValue;
    }

    public String getStarRate() {
        return starRate;
    }

    public void setStarRate(String starRate) {
        this.starRate = starRate;
    }
}
