// Part of the stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that does not run here.
package com.amap.api.maps.model;

import java.util.List;

public class Circle {

    private final List<Circle> owner;
    private volatile double radius;

    public Circle(List<Circle> owner, CircleOptions options) {
        this.owner = owner;
        this.radius = options.radius;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void remove() {
        owner.remove(this);
    }
}
