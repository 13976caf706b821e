package com.velratro.tmc.hotel.bean;

import com.velratro.tmc.views.MyPickerView;

import java.io.Serializable;

/**
 * A keyword or landmark result: its name, its kind (queryType: "hotel", "brand", "zone",
 * "landmark") and, for a place, its coordinates.
 */
public class HotelKeywordSearchBean extends MyPickerView.Selection implements Serializable {
    private String name;
    private String queryType;
    private String longitude;
    private String latitude;

    @Override
    public String getName() {
        return name;
    }

    public String getQueryType() {
        return queryType;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
