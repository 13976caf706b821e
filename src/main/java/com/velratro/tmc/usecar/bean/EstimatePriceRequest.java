/*
 * Holds the fields of a trip-estimate request, and in the nested EstimatePriceRequestX reads the
 * same fields back with nullable types for checking. isTime is the shared format check: it rejects
 * null or blank text and otherwise needs a strict parse of the trimmed text in the given pattern.
 * EstimatePriceRequestX uses it through dateFormatResultGetDepartureTime, which returns true when
 * the departure time is bad.
 */
package com.velratro.tmc.usecar.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The estimate request of a trip: service, start and end points (text), departure time
 * (yyyy-MM-dd HH:mm:ss), for an airport pickup the airports and the flight's arrival, the city,
 * the traveller's level and the use (1 出差用车, 2 市内用车).
 */
public class EstimatePriceRequest implements Serializable {

    /**
     * serviceId is a primitive here, so an unset value reads as 0; the checking copy keeps it as
     * an Integer so that a missing value shows as null.
     */
    private int serviceId;
    private String airCode;
    private String arrAirCode;
    /**
     * Coordinates are sent as text; nothing in this class checks their range or format.
     */
    private String slat;
    private String slng;
    private String elat;
    private String elng;
    /**
     * Must match yyyy-MM-dd HH:mm:ss for the checking copy to accept it.
     */
    private String departureTime;
    private String flightArrTime;
    private String cityCode;
    private String level;
    private int carUseType;

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getAirCode() {
        return airCode;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    public String getArrAirCode() {
        return arrAirCode;
    }

    public void setArrAirCode(String arrAirCode) {
        this.arrAirCode = arrAirCode;
    }

    public String getSlat() {
        return slat;
    }

    public void setSlat(String slat) {
        this.slat = slat;
    }

    public String getSlng() {
        return slng;
    }

    public void setSlng(String slng) {
        this.slng = slng;
    }

    public String getElat() {
        return elat;
    }

    public void setElat(String elat) {
        this.elat = elat;
    }

    public String getElng() {
        return elng;
    }

    public void setElng(String elng) {
        this.elng = elng;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getFlightArrTime() {
        return flightArrTime;
    }

    public void setFlightArrTime(String flightArrTime) {
        this.flightArrTime = flightArrTime;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getCarUseType() {
        return carUseType;
    }

    public void setCarUseType(int carUseType) {
        this.carUseType = carUseType;
    }

    /**
     * True when text is a time of the pattern.
     */
    static boolean isTime(String text, String pattern) {
        // Null, empty or all-blank text is not a time, so a missing departure time counts as badly
        // formatted in the checking copy.
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        // A fresh formatter is made on each call, because SimpleDateFormat keeps parse state and
        // cannot be shared safely across threads.
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict parsing rejects out-of-range fields instead of rolling them over: with HH:mm,
        // "25:00" fails here, whereas lenient parsing would accept it as 01:00 of the next day.
        f.setLenient(false);
        try {
            // parse(String) needs only the start of the text to match, so trailing characters are
            // accepted: "10:30 x" passes for HH:mm.
            f.parse(text.trim());
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * The same request read for checking: missing values stay null.
     */
    public static class EstimatePriceRequestX {
        /**
         * Mirrors the outer request except level and carUseType, which this copy does not read;
         * the boxed serviceId stays null when it is absent.
         */
        private Integer serviceId;
        private String airCode;
        private String arrAirCode;
        private String slat;
        private String slng;
        private String elat;
        private String elng;
        /**
         * No getter: this value is read only through dateFormatResultGetDepartureTime.
         */
        private String departureTime;
        private String flightArrTime;
        private String cityCode;

        public Integer getServiceId() {
            return serviceId;
        }

        public String getAirCode() {
            return airCode;
        }

        public String getArrAirCode() {
            return arrAirCode;
        }

        public String getSlat() {
            return slat;
        }

        public String getSlng() {
            return slng;
        }

        public String getElat() {
            return elat;
        }

        public String getElng() {
            return elng;
        }

        public String getFlightArrTime() {
            return flightArrTime;
        }

        public String getCityCode() {
            return cityCode;
        }

        /**
         * True when the departure time is not a "yyyy-MM-dd HH:mm:ss" time.
         */
        public boolean dateFormatResultGetDepartureTime() {
            // Negated so that true means the value must be rejected; a null or blank departure
            // time also gives true.
            return !isTime(departureTime, "yyyy-MM-dd HH:mm:ss");
        }
    }
}
