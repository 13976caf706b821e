/*
 * Serializable holder for one inquiry leg with no logic of its own. In RoutesFragment its fields
 * are written one by one as the user picks cities and dates, and the fragment's list of these
 * objects is what getRoutes hands out.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery;

import java.io.Serializable;

/**
 * One leg of an international inquiry: the two cities (code and name) and the dates wanted
 * (departTimeStart; arriveTimeStart is the return date of a round trip).
 */
public class Route implements Serializable {

    /**
     * A code and its name are always set together from one picked CityBean, so they describe the
     * same city.
     */
    private String departCode;
    private String departName;
    private String arriveCode;
    private String arriveName;
    /**
     * A yyyy-MM-dd string from PlaneCityPicker.pickDate, or null until a date is picked.
     */
    private String departTimeStart;
    /**
     * Shown and picked only for a round trip. Its lower bound is this leg's departure date.
     */
    private String arriveTimeStart;

    public String getDepartCode() {
        return departCode;
    }

    public void setDepartCode(String departCode) {
        this.departCode = departCode;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getArriveCode() {
        return arriveCode;
    }

    public void setArriveCode(String arriveCode) {
        this.arriveCode = arriveCode;
    }

    public String getArriveName() {
        return arriveName;
    }

    public void setArriveName(String arriveName) {
        this.arriveName = arriveName;
    }

    public String getDepartTimeStart() {
        return departTimeStart;
    }

    public void setDepartTimeStart(String departTimeStart) {
        this.departTimeStart = departTimeStart;
    }

    public String getArriveTimeStart() {
        return arriveTimeStart;
    }

    public void setArriveTimeStart(String arriveTimeStart) {
        this.arriveTimeStart = arriveTimeStart;
    }

}
