package com.velratro.tmc.usecar.pages.orderdetail;

import android.view.View;

/**
 * One visibility flag per view of CarOrderDetailActivityMVI. Every flag starts true, so a new
 * status shows every view until fields are switched off.
 */
public class CarOrderDetailViewStatus {

    /**
     * Flags are package-private and are meant to be set from this package before render is called.
     */
    boolean isShowTitleView = true;
    boolean isShowCountdownView = true;
    boolean isShowShowMsgTv = true;
    boolean isShowShowMsgLayout = true;
    boolean isShowCarTypeNameTv = true;
    boolean isShowXingliTv = true;
    boolean isShowDateTimeTv = true;
    boolean isShowDateTimeIc = true;
    boolean isShowCarDateTimeTv = true;
    boolean isShowLocationStartIc = true;
    boolean isShowLocationEndIc = true;
    boolean isShowLocationLineV = true;
    boolean isShowCarLocationStartTv = true;
    boolean isShowCarLocationEndTv = true;
    boolean isShowCard = true;
    boolean isShowCarDescribleRuleTv = true;
    boolean isShowCarOrderTitleTv = true;
    boolean isShowOrderStatusImg = true;
    boolean isShowCarPlaneNoTv = true;
    boolean isShowCarModelTv = true;
    boolean isShowCarUserNameTv = true;
    boolean isShowCarUserPhoneTv = true;
    boolean isShowRecyclerViewExpend = true;
    boolean isShowCreateNameTv = true;
    boolean isShowCreatePhoneTv = true;
    boolean isShowApplyNoTv = true;
    boolean isShowApplyNoLayout = true;
    boolean isShowApplyNoReasonTv = true;
    boolean isShowApplyNoReasonLayout = true;
    boolean isShowOverproofTv = true;
    boolean isShowOverproofLayout = true;
    boolean isShowOverproofReasonTv = true;
    boolean isShowOverproofReasonLayout = true;
    boolean isShowTravelLayout = true;
    boolean isShowCreateLayout = true;
    boolean isShowContentScrollLayout = true;
    boolean isShowPriceTv = true;
    boolean isShowSubmitBtn = true;
    boolean isShowBottomLayout = true;
    boolean isShowCarInfoLayout = true;
    boolean isShowOrderDetailRefreshLayout = true;

    /**
     * Applies every flag on every call. A view hidden by an earlier status comes back if the new
     * status leaves its flag true, so each status must describe the whole screen. False maps to
     * GONE, not INVISIBLE, so hidden views free their layout space. A new flag has no effect until
     * a matching line is added here. Every referenced view on mvi must already be bound, or the
     * call fails on the first null.
     */
    public static void render(CarOrderDetailActivityMVI mvi, CarOrderDetailViewStatus status) {
        mvi.titleView.setVisibility(status.isShowTitleView ? View.VISIBLE : View.GONE);
        mvi.countdownView.setVisibility(status.isShowCountdownView ? View.VISIBLE : View.GONE);
        mvi.showMsgTv.setVisibility(status.isShowShowMsgTv ? View.VISIBLE : View.GONE);
        mvi.showMsgLayout.setVisibility(status.isShowShowMsgLayout ? View.VISIBLE : View.GONE);
        mvi.carTypeNameTv.setVisibility(status.isShowCarTypeNameTv ? View.VISIBLE : View.GONE);
        mvi.xingliTv.setVisibility(status.isShowXingliTv ? View.VISIBLE : View.GONE);
        mvi.dateTimeTv.setVisibility(status.isShowDateTimeTv ? View.VISIBLE : View.GONE);
        mvi.dateTimeIc.setVisibility(status.isShowDateTimeIc ? View.VISIBLE : View.GONE);
        mvi.carDateTimeTv.setVisibility(status.isShowCarDateTimeTv ? View.VISIBLE : View.GONE);
        mvi.locationStartIc.setVisibility(status.isShowLocationStartIc ? View.VISIBLE : View.GONE);
        mvi.locationEndIc.setVisibility(status.isShowLocationEndIc ? View.VISIBLE : View.GONE);
        mvi.locationLineV.setVisibility(status.isShowLocationLineV ? View.VISIBLE : View.GONE);
        mvi.carLocationStartTv.setVisibility(status.isShowCarLocationStartTv ? View.VISIBLE : View.GONE);
        mvi.carLocationEndTv.setVisibility(status.isShowCarLocationEndTv ? View.VISIBLE : View.GONE);
        mvi.card.setVisibility(status.isShowCard ? View.VISIBLE : View.GONE);
        mvi.carDescribleRuleTv.setVisibility(status.isShowCarDescribleRuleTv ? View.VISIBLE : View.GONE);
        mvi.carOrderTitleTv.setVisibility(status.isShowCarOrderTitleTv ? View.VISIBLE : View.GONE);
        mvi.orderStatusImg.setVisibility(status.isShowOrderStatusImg ? View.VISIBLE : View.GONE);
        mvi.carPlaneNoTv.setVisibility(status.isShowCarPlaneNoTv ? View.VISIBLE : View.GONE);
        mvi.carModelTv.setVisibility(status.isShowCarModelTv ? View.VISIBLE : View.GONE);
        mvi.carUserNameTv.setVisibility(status.isShowCarUserNameTv ? View.VISIBLE : View.GONE);
        mvi.carUserPhoneTv.setVisibility(status.isShowCarUserPhoneTv ? View.VISIBLE : View.GONE);
        mvi.recyclerViewExpend.setVisibility(status.isShowRecyclerViewExpend ? View.VISIBLE : View.GONE);
        mvi.createNameTv.setVisibility(status.isShowCreateNameTv ? View.VISIBLE : View.GONE);
        mvi.createPhoneTv.setVisibility(status.isShowCreatePhoneTv ? View.VISIBLE : View.GONE);
        mvi.applyNoTv.setVisibility(status.isShowApplyNoTv ? View.VISIBLE : View.GONE);
        mvi.applyNoLayout.setVisibility(status.isShowApplyNoLayout ? View.VISIBLE : View.GONE);
        mvi.applyNoReasonTv.setVisibility(status.isShowApplyNoReasonTv ? View.VISIBLE : View.GONE);
        mvi.applyNoReasonLayout.setVisibility(status.isShowApplyNoReasonLayout ? View.VISIBLE : View.GONE);
        mvi.overproofTv.setVisibility(status.isShowOverproofTv ? View.VISIBLE : View.GONE);
        mvi.overproofLayout.setVisibility(status.isShowOverproofLayout ? View.VISIBLE : View.GONE);
        mvi.overproofReasonTv.setVisibility(status.isShowOverproofReasonTv ? View.VISIBLE : View.GONE);
        mvi.overproofReasonLayout.setVisibility(status.isShowOverproofReasonLayout ? View.VISIBLE : View.GONE);
        mvi.travelLayout.setVisibility(status.isShowTravelLayout ? View.VISIBLE : View.GONE);
        mvi.createLayout.setVisibility(status.isShowCreateLayout ? View.VISIBLE : View.GONE);
        mvi.contentScrollLayout.setVisibility(status.isShowContentScrollLayout ? View.VISIBLE : View.GONE);
        mvi.priceTv.setVisibility(status.isShowPriceTv ? View.VISIBLE : View.GONE);
        mvi.submitBtn.setVisibility(status.isShowSubmitBtn ? View.VISIBLE : View.GONE);
        mvi.bottomLayout.setVisibility(status.isShowBottomLayout ? View.VISIBLE : View.GONE);
        mvi.carInfoLayout.setVisibility(status.isShowCarInfoLayout ? View.VISIBLE : View.GONE);
        mvi.orderDetailRefreshLayout.setVisibility(status.isShowOrderDetailRefreshLayout ? View.VISIBLE : View.GONE);
    }

}
