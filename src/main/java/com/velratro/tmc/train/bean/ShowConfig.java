/*
 * Serializable holder of three strings, a server number, a display URL and a service phone, with
 * accessors and a readable toString.
 */
package com.velratro.tmc.train.bean;

import java.io.Serializable;

public class ShowConfig implements Serializable {
    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field prints as 'null'.
        return "ShowConfig{" +
                "serverNo='" + serverNo + '\'' +
                ", showUrl='" + showUrl + '\'' +
                ", serviceTel='" + serviceTel + '\'' +
                '}';
    }

    /**
     * The fields are package-private, so same-package code can read them without the getters.
     */
    String serverNo;
    String showUrl;
    String serviceTel;

    public String getServerNo() {
        return serverNo;
    }

    public void setServerNo(String serverNo) {
        this.serverNo = serverNo;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }
}
