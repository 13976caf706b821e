/*
 * Pairs a city code with the car services (id and name) the company may use there; both fields
 * start null, and setServices stores the caller's own list.
 */
package com.velratro.tmc.usecar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The car services the company may use in a city.
 */
public class SupportService implements Serializable {

    private String cityCode;
    private List<ServiceDTO> services;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public List<ServiceDTO> getServices() {
        return services;
    }

    public void setServices(List<ServiceDTO> services) {
        this.services = services;
    }
}
