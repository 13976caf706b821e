package com.velratro.tmc.contract;

import java.io.Serializable;

/**
 * Constant names are lowercase. Renaming one changes its name() and its serialized form.
 */
public enum BannerType implements Serializable {
    index,
    air,//机票
    hotel,//酒店
    train,//火车票
    interneed,//国际机票,
}
