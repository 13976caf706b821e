package com.velratro.tmc.personalcenter.bean;

/**
 * One line of a travel-policy card: a title and its text.
 */
public class TravailInfoCell {

    private String title;
    private String info;

    public TravailInfoCell(String title, String info) {
        this.title = title;
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }
}
