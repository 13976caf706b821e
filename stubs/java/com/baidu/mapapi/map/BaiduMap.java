// Part of the stand-in for the Baidu map SDK (com.baidu.mapapi.map), a map renderer that does not run here: it
// draws nothing.
package com.baidu.mapapi.map;

public class BaiduMap {

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }
}
