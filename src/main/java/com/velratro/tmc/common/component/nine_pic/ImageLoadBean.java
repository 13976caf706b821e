package com.velratro.tmc.common.component.nine_pic;

/**
 * A picture picked on the phone (its content or file address) that still has to be uploaded.
 */
public class ImageLoadBean implements BigPicActivity.Model {

    private String url;
    private boolean online; // uploaded

    public ImageLoadBean() {
    }

    public ImageLoadBean(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
