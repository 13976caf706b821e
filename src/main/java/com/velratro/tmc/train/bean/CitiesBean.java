package com.velratro.tmc.train.bean;

import java.io.Serializable;

/**
 * The types of the international city picker: cities and their airports.
 */
public class CitiesBean {

    public static class CityBean implements Serializable {

        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    public static class Airport implements Serializable {

        private String name;
        private String code; // IATA code

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
