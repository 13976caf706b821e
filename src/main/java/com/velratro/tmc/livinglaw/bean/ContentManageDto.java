package com.velratro.tmc.livinglaw.bean;

import java.io.Serializable;

/**
 * One piece of home-page content (banner, article or notice): title, tag, picture, view count and
 * the page it opens.
 */
public class ContentManageDto implements Serializable {

    private String title;
    private String tag;
    private String imgPath;
    private int kitNum;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getKitNum() {
        return kitNum;
    }

    public String getUrl() {
        return url;
    }
}
