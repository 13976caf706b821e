package com.velratro.tmc.plane.bean;

import java.io.Serializable;

/**
 * One flight insurance product as the booking sends it with the order.
 */
public class InsuranceBean implements Serializable {
}
