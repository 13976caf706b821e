package com.velratro.tmc.hotel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The hotel cities: hot cities and all cities by initial letter.
 */
public class HotelNewCityBean implements Serializable {
    private List<CityListBean> hotList;
    private List<CityListBean> cityList;

    public List<CityListBean> getHotList() {
        return hotList;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    /**
     * A city: its code (geoCode), Chinese name and initial letter.
     */
    public static class CityListBean implements Serializable {
        private String cityCode;
        private String nameCn;
        private String letter;

        public String getCityCode() {
            return cityCode;
        }

        public String getNameCn() {
            return nameCn;
        }

        public String getLetter() {
            return letter;
        }
    }
}
