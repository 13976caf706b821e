// Part of the stand-in for the AMap map SDK (com.amap.api.maps), a map renderer that does not run here.
package com.amap.api.maps.model.animation;

public class AlphaAnimation extends Animation {

    private final float from;
    private final float to;

    public AlphaAnimation(float from, float to) {
        this.from = from;
        this.to = to;
    }
}
