/*
 * Groups three lists of ContentManageDto: adsense, article and notice models. It implements
 * Serializable, so it can be written with Java serialization as long as the list contents are
 * serializable too.
 */
package com.velratro.tmc.index.bean;

import com.velratro.tmc.livinglaw.bean.ContentManageDto;

import java.io.Serializable;
import java.util.List;

public class IndexAllInfoBean implements Serializable {

    /**
     * Each list stays null until its setter is called, and each getter returns the stored
     * reference as is, without copying.
     */
    private List<ContentManageDto> adsenseModel;
    private List<ContentManageDto> articleModel;
    private List<ContentManageDto> noticModel;

    public List<ContentManageDto> getAdsenseModel() {
        return adsenseModel;
    }

    public void setAdsenseModel(List<ContentManageDto> adsenseModel) {
        this.adsenseModel = adsenseModel;
    }

    public List<ContentManageDto> getArticleModel() {
        return articleModel;
    }

    public void setArticleModel(List<ContentManageDto> articleModel) {
        this.articleModel = articleModel;
    }

    public List<ContentManageDto> getNoticModel() {
        return noticModel;
    }

    public void setNoticModel(List<ContentManageDto> noticModel) {
        this.noticModel = noticModel;
    }
}
