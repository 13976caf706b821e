package com.velratro.tmc.hotel.bean;

import com.velratro.tmc.common.bean.newModel.BookModel;
import com.velratro.tmc.hotel.bean.newbean.RoomDTO;

import java.io.Serializable;

/**
 * The checked booking the server returns before the order is placed: the booking (guests,
 * approvers, nightly rates, its signature), the room, and the token that places it.
 */
public class HotelNewBookConfirmBean implements Serializable {
    private BookModel bookModel;
    private RoomDTO room;
    private String velratro_token;

    public BookModel getBookModel() {
        return bookModel;
    }

    public RoomDTO getRoom() {
        return room;
    }

    public String getVelratro_token() {
        return velratro_token;
    }
}
