package com.velratro.tmc.usecar.bean;

import java.io.Serializable;

/**
 * One car order as the order list and the order detail read it.
 */
public class TaxiOrderDetail implements Serializable {
}
