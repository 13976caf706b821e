/*
 * Shows the hotel details passed in through Builder. newInstance stores the HotelDetailDTO in the
 * arguments, and setViews reads it back and writes each field into its TextView. The close button
 * only closes the dialog.
 */
package com.velratro.tmc.views.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.hotel.bean.newbean.HotelDetailDTO;

/**
 * The hotel's details at the bottom of the detail screen: name, star, address, telephone,
 * facilities and introduction.
 */
public class HotelInfoDialogFragment extends BaseDialog {

    private static final String INFO = "info";

    public static HotelInfoDialogFragment newInstance(Builder builder) {
        HotelInfoDialogFragment dialog = new HotelInfoDialogFragment();
        Bundle args = getArgumentsBundle(builder);
        args.putSerializable(INFO, builder.infoBean);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getDialogLayoutId() {
        return R.layout.fragment_hotel_info_dialog;
    }

    @Override
    protected void findViews(View view) {
        view.findViewById(R.id.hotel_info_close).setOnClickListener(v -> closeDialogWithAnimation());
    }

    @Override
    protected void setViews() {
        HotelDetailDTO dto = getArguments() == null ? null : (HotelDetailDTO) getArguments().getSerializable(INFO);
        // Without a DTO, the fields keep whatever text the layout gives them.
        if (dto == null) return;
        text(R.id.hotel_info_name, dto.getNameCn());
        // An empty or null star shows nothing; "5" shows "5星级".
        text(R.id.hotel_info_star, TextUtils.isEmpty(dto.getStar()) ? "" : dto.getStar() + "星级");
        // nz keeps a missing value from printing as "null" after the label; "地址：" stays with
        // nothing after it.
        text(R.id.hotel_info_address, "地址：" + nz(dto.getAddressCn()));
        text(R.id.hotel_info_phone, "电话：" + nz(dto.getPhone()));
        text(R.id.hotel_info_facilities, "设施：" + nz(dto.getFacilities()));
        text(R.id.hotel_info_intro, nz(dto.getIntroduction()));
    }

    /**
     * The view is looked up by id on each call, and the cast assumes every id passed here is a
     * TextView.
     */
    private void text(int id, String s) {
        ((TextView) view.findViewById(id)).setText(s);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        private HotelDetailDTO infoBean;

        public Builder setInfoBean(HotelDetailDTO infoBean) {
            this.infoBean = infoBean;
            return this;
        }

        public HotelInfoDialogFragment build() {
            return newInstance(this);
        }
    }
}
