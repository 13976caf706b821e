package com.velratro.tmc.hotel.bean;

import com.velratro.tmc.hotel.bean.newbean.HotelDetailDTO;

import java.io.Serializable;

/**
 * What the booking form starts from: the hotel's detail (name, address, position).
 */
public class HotelNewBookInitBean implements Serializable {
    private HotelDetailDTO detail;

    public HotelNewBookInitBean() {
    }

    public HotelNewBookInitBean(HotelDetailDTO detail) {
        this.detail = detail;
    }

    public HotelDetailDTO getDetail() {
        return detail;
    }
}
