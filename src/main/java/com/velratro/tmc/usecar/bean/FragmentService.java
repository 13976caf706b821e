package com.velratro.tmc.usecar.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The services one tab of the car home shows (接送机 holds 3 and 4).
 */
public class FragmentService implements Serializable {

    private ArrayList<ServiceDTO> serviceDTOS = new ArrayList<>();

    public ArrayList<ServiceDTO> getServiceDTOS() {
        return serviceDTOS;
    }
}
