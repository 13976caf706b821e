package com.velratro.tmc.train.bean;

/**
 * The train travel policy of the passengers, kept with SpUtil while booking. chailvcontent is the
 * policy content as the server's JSON text.
 */
public class TrainPolicyBean {

    private String chailvcontent;

    public String getChailvcontent() {
        return chailvcontent;
    }
}
