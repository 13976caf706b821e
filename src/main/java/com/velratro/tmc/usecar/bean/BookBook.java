package com.velratro.tmc.usecar.bean;

import java.io.Serializable;

/**
 * The server's answer to a car booking: the order it prepared (model), to be completed and created.
 */
public class BookBook implements Serializable {

    private CarBookBean.OrderBean model;

    public CarBookBean.OrderBean getModel() {
        return model;
    }
}
