/*
 * Describes one room type and owns its list of rate plans. Most fields are read-only, but rname,
 * windows, info and rateplans can be set. That lets a caller derive a modified copy, such as the
 * info copy used by RoomDTODialogViewBinder.
 */
package com.velratro.tmc.hotel.bean.newbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A room type of a hotel with its rate plans. info marks the copy shown in the room info dialog.
 */
public class RoomDTO implements Serializable {
    private String roomId;
    private String rname;
    private String windows;   // "0" none, "1" window, "2" some rooms
    private String floor;
    private String area;
    private String bedDesc;
    private String imageUrl;
    private int capacity;
    /**
     * A primitive that reads false when absent.
     */
    private boolean outOfStock;
    /**
     * A boxed Double, so it is null when absent rather than 0.0.
     */
    private Double lowAverage;
    private boolean enterprise;
    private boolean d;
    private boolean agreement;
    /**
     * The dialog binder reads this to choose between the info layout and the plan layout.
     */
    private boolean info;
    /**
     * Starts as an empty list, but setRateplans can set null, so readers such as the dialog binder
     * check for both null and empty.
     */
    private List<RatePlanDTO> rateplans = new ArrayList<>();

    public String getRoomId() {
        return roomId;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public String getWindows() {
        return windows;
    }

    public void setWindows(String windows) {
        this.windows = windows;
    }

    public String getFloor() {
        return floor;
    }

    public String getArea() {
        return area;
    }

    public String getBedDesc() {
        return bedDesc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getCapacity() {
        return capacity;
    }

    public boolean isOutOfStock() {
        return outOfStock;
    }

    public Double getLowAverage() {
        return lowAverage;
    }

    public boolean isEnterprise() {
        return enterprise;
    }

    public boolean isD() {
        return d;
    }

    public boolean isAgreement() {
        return agreement;
    }

    public boolean isInfo() {
        return info;
    }

    /**
     * Returns this so a copy can be marked inline, for example room.setInfo(true) passed straight
     * into a list.
     */
    public RoomDTO setInfo(boolean info) {
        this.info = info;
        return this;
    }

    public List<RatePlanDTO> getRateplans() {
        return rateplans;
    }

    public void setRateplans(List<RatePlanDTO> rateplans) {
        this.rateplans = rateplans;
    }
}
