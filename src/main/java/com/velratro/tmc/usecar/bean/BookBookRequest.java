package com.velratro.tmc.usecar.bean;

import java.io.Serializable;

/**
 * The booking of a car: service, the platform (channel) and estimate chosen, and the route.
 */
public class BookBookRequest implements Serializable {

    private int serviceId;
    private String channel;
    private String estimateId;
    private TaxiOrderRoute route = new TaxiOrderRoute();

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getEstimateId() {
        return estimateId;
    }

    public void setEstimateId(String estimateId) {
        this.estimateId = estimateId;
    }

    public TaxiOrderRoute getRoute() {
        return route;
    }

    public void setRoute(TaxiOrderRoute route) {
        this.route = route;
    }

    /**
     * The same booking read for checking: missing values stay null.
     */
    public static class BookBookRequestX {
        private Integer serviceId;
        private TaxiOrderRoute route;

        public Integer getServiceId() {
            return serviceId;
        }

        public TaxiOrderRoute getRoute() {
            return route;
        }
    }
}
