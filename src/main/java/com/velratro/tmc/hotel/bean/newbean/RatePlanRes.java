package com.velratro.tmc.hotel.bean.newbean;

import java.io.Serializable;
import java.util.List;

/**
 * The rooms and rate plans of a hotel for the stay, with the travellers' hotel policy rules
 * ("maxPrice,state") and whether the company books outside trip applications (businessbook "1").
 */
public class RatePlanRes implements Serializable {
    private List<RoomDTO> rooms;
    private List<String> weiDescLists;
    private String businessbook;
    private List<String> weiReasons;

    public List<RoomDTO> getRooms() {
        return rooms;
    }

    public List<String> getWeiDescLists() {
        return weiDescLists;
    }

    public String getBusinessbook() {
        return businessbook;
    }

    /** The reasons a traveller may give for booking over the standard. */
    public List<String> getWeiReasons() {
        return weiReasons;
    }
}
