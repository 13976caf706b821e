/*
 * Holds the setup a WxNinePicFragment reads straight from these package-private fields: text, card
 * style, management mode, starting pictures and the class used for newly picked pictures. A
 * Builder fills one instance step by step.
 */
package com.velratro.tmc.common.component.nine_pic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * How a WxNinePicFragment looks and what it starts with: title, hint, card style, whether pictures
 * may be added and removed (management), the pictures to show and the class of added pictures.
 */
public class NinePicModel implements Serializable {

    int cardElevation;
    int cardRadius;
    boolean management;
    String info;
    String title;
    /**
     * The fragment calls newInstance() on this class when a picture is picked, so the class needs
     * an accessible no-argument constructor.
     */
    Class<? extends BigPicActivity.Model> tClass;
    /**
     * Starts empty, so a model built without setDatas still gives the fragment a list to iterate.
     */
    ArrayList<BigPicActivity.Model> datas = new ArrayList<>();

    public static class Builder {
        /**
         * build() returns this same instance every time, so setter calls made after build() still
         * change the model already handed out.
         */
        private final NinePicModel model = new NinePicModel();

        public Builder setCardElevation(int cardElevation) {
            model.cardElevation = cardElevation;
            return this;
        }

        public Builder setCardRadius(int cardRadius) {
            model.cardRadius = cardRadius;
            return this;
        }

        public Builder setIsManagement(boolean management) {
            model.management = management;
            return this;
        }

        public Builder setInfo(String info) {
            model.info = info;
            return this;
        }

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setTClass(Class<? extends BigPicActivity.Model> tClass) {
            model.tClass = tClass;
            return this;
        }

        public Builder setDatas(List<? extends BigPicActivity.Model> datas) {
            // Copies the given list, so the caller's list and the model's list don't share later
            // changes. Null becomes an empty list.
            model.datas = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
            return this;
        }

        public NinePicModel build() {
            return model;
        }
    }
}
