/*
 * A country or region, with a code and its Chinese and English names. It has getters only, so it
 * is read-only after deserialization, and it can be put into a Bundle as Serializable.
 */
package com.velratro.tmc.common.bean;

import java.io.Serializable;

/**
 * A country or region (nationality, place of issue).
 */
public class County implements Serializable {
    private String code;
    private String countryNameCn;
    private String countryNameEn;

    public String getCode() {
        return code;
    }

    public String getCountryNameCn() {
        return countryNameCn;
    }

    public String getCountryNameEn() {
        return countryNameEn;
    }
}
