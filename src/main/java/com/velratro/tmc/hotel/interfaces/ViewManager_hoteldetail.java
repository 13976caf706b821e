package com.velratro.tmc.hotel.interfaces;

/**
 * What the hotel detail presenter (PHotelDetail) asks of its screen.
 */
public interface ViewManager_hoteldetail {
    void refreshWeiShowControl(boolean isShow);

    void updateView();

    void setData();

    void setErrorPolicy(String error);
}
