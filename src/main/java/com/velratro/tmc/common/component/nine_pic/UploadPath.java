package com.velratro.tmc.common.component.nine_pic;

/**
 * A picture already on the server: its address as the upload answered it.
 */
public class UploadPath implements BigPicActivity.Model {

    private String url;

    public UploadPath(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
