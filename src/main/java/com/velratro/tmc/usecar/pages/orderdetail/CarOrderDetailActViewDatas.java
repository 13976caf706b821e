/*
 * Carries the texts for the MVI order detail screen and writes them onto its views in one pass. A
 * state fills only the setters it has values for. render then copies each of the twelve texts to
 * the matching TextView of the activity, skipping any text still null and any view the activity no
 * longer holds, so an unset field leaves the previous text on screen.
 */
package com.velratro.tmc.usecar.pages.orderdetail;

import android.widget.TextView;

/**
 * The texts of CarOrderDetailActivityMVI's views for one state; a text left null keeps what the
 * view shows.
 */
public class CarOrderDetailActViewDatas {

    private CharSequence carDescribleRuleTvData;
    private CharSequence carPlaneNoTvData;
    private CharSequence carModelTvData;
    private CharSequence carUserNameTvData;
    private CharSequence carUserPhoneTvData;
    private CharSequence createNameTvData;
    private CharSequence createPhoneTvData;
    private CharSequence carTypeNameTvData;
    private CharSequence dateTimeTvData;
    private CharSequence carDateTimeTvData;
    private CharSequence carLocationStartTvData;
    private CharSequence carLocationEndTvData;

    public void setCarDescribleRuleTvData(String s) {
        carDescribleRuleTvData = s;
    }

    public void setCarPlaneNoTvData(String s) {
        carPlaneNoTvData = s;
    }

    public void setCarModelTvData(String s) {
        carModelTvData = s;
    }

    public void setCarUserNameTvData(String s) {
        carUserNameTvData = s;
    }

    public void setCarUserPhoneTvData(String s) {
        carUserPhoneTvData = s;
    }

    public void setCreateNameTvData(String s) {
        createNameTvData = s;
    }

    public void setCreatePhoneTvData(String s) {
        createPhoneTvData = s;
    }

    /**
     * Unlike the String setters, this one and the two date setters take a CharSequence, so styled
     * text with spans can be stored and shown as is.
     */
    public void setCarTypeNameTvData(CharSequence s) {
        carTypeNameTvData = s;
    }

    public void setDateTimeTvData(CharSequence s) {
        dateTimeTvData = s;
    }

    public void setCarDateTimeTvData(CharSequence s) {
        carDateTimeTvData = s;
    }

    public void setCarLocationStartTvData(String s) {
        carLocationStartTvData = s;
    }

    public void setCarLocationEndTvData(String s) {
        carLocationEndTvData = s;
    }

    /**
     * Reads the activity's view fields directly, and both arguments must be non-null. After the
     * activity's bindings are cleared those fields are null, and each write is skipped rather than
     * failing.
     */
    public static void render(CarOrderDetailActivityMVI mvi, CarOrderDetailActViewDatas datas) {
        set(mvi.carDescribleRuleTv, datas.carDescribleRuleTvData);
        set(mvi.carPlaneNoTv, datas.carPlaneNoTvData);
        set(mvi.carModelTv, datas.carModelTvData);
        set(mvi.carUserNameTv, datas.carUserNameTvData);
        set(mvi.carUserPhoneTv, datas.carUserPhoneTvData);
        set(mvi.createNameTv, datas.createNameTvData);
        set(mvi.createPhoneTv, datas.createPhoneTvData);
        set(mvi.carTypeNameTv, datas.carTypeNameTvData);
        set(mvi.dateTimeTv, datas.dateTimeTvData);
        set(mvi.carDateTimeTv, datas.carDateTimeTvData);
        set(mvi.carLocationStartTv, datas.carLocationStartTvData);
        set(mvi.carLocationEndTv, datas.carLocationEndTvData);
    }

    private static void set(TextView view, CharSequence text) {
        // An empty string is not null, so it does clear the view; only null keeps the old text.
        if (view != null && text != null) {
            view.setText(text);
        }
    }
}
