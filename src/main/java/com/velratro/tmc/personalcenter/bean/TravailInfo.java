package com.velratro.tmc.personalcenter.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A card of the travel-policy screen: its lines (title and text).
 */
public class TravailInfo {

    private List<TravailInfoCell> cells = new ArrayList<>();

    public TravailInfo(List<TravailInfoCell> cells) {
        this.cells = cells;
    }

    public List<TravailInfoCell> getCells() {
        return cells;
    }
}
