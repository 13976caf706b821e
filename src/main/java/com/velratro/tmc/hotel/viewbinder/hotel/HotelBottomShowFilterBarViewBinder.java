/*
 * Fills the price-detail panel for a HotelBottomBarData: per-night dates and prices, room and
 * night counts, base price, service fee and guarantee. onBindViewHolder dispatches on the type
 * string to a hotel or taxi filler. It then sets the visibility of the guarantee and service fee
 * rows from their flags for every item. The binder holds no state of its own, so everything it
 * shows comes from the data passed to each bind.
 */
package com.velratro.tmc.hotel.viewbinder.hotel;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.liubo.filterbar.FilterBar;
import com.liubo.filterbar.FilterBarViewBinder;

import java.text.DecimalFormat;

public class HotelBottomShowFilterBarViewBinder extends FilterBarViewBinder<HotelBottomBarData, HotelBottomShowFilterBarViewBinder.ViewHolder> {

    @Override
    @SuppressLint("InflateParams")
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.view_filter_hotel_bottom_show, null, false));
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HotelBottomBarData data) {
        // A type other than "HOTEL" or "TAXI" matches no case, so only the two visibility lines
        // below run for it.
        switch (data.getType()) {
            case "HOTEL":
                onBindViewForHotel(holder, data);
                break;
            case "TAXI":
                onBindViewForTaxi(holder, data);
                break;
        }
        // Runs after either filler and for any type, so these rows follow the flags alone.
        holder.guaranteeLayout.setVisibility(data.isShowGuarantee() ? View.VISIBLE : View.GONE);
        holder.fuwufeeLayout.setVisibility(data.isShowFuwuFee() ? View.VISIBLE : View.GONE);
    }

    private void onBindViewForTaxi(ViewHolder holder, HotelBottomBarData data) {
        // Taxi items have no nights, so the per-night lists are hidden. roomNumTv and
        // guaranteePriceTv keep whatever text they already had.
        holder.roomListTv.setVisibility(View.GONE);
        holder.roomPriceListTv.setVisibility(View.GONE);
        // Amounts get the same 1e-6 nudge before half-even formatting. For example, 1.005 is
        // stored just below 1.005 and prints "1.00" without the nudge but "1.01" with it.
        holder.fuwufeePriceTv.setText(String.format("%s%s", "¥", new DecimalFormat("0.00").format(data.getFuwufee() + 1.0E-6)));
        holder.priceTv.setText(String.format("%s%s", "¥", new DecimalFormat("0.00").format(data.getBarePrice() + 1.0E-6)));
        holder.priceDescTv.setText(data.getPriceDesc());
    }

    private void onBindViewForHotel(ViewHolder holder, HotelBottomBarData data) {
        // Two parallel strings with one line per night, so the date column and the price column
        // line up row by row.
        String roomPriceList = "";
        String roomList = "";
        for (int i = 0; i < data.getNights().size(); i++) {
            // A newline is added only once roomList has text, so the list starts without a line
            // break.
            if (!TextUtils.isEmpty(roomList)) {
                roomList += "\n";
            }
            roomList += data.getNights().get(i).getDate();

            // Keyed on the index rather than the content, so a night priced 0 still adds its line
            // break and the columns stay aligned. For example, nights (d1, 300.0) and (d2, 0) with
            // 2 rooms give "d1\nd2" and "¥300.0x2\n".
            if (i > 0) {
                roomPriceList += "\n";
            }

            if (data.getNights().get(i).getPrice() != 0) {
                // Concatenates the raw double, so 300.0 appears as "¥300.0x2" rather than with two
                // fixed decimals.
                roomPriceList += "¥" + data.getNights().get(i).getPrice() + "x" + data.getRoomNub();
            }
        }
        holder.roomListTv.setText(roomList);
        holder.roomPriceListTv.setText(roomPriceList);
        // For example, 2 rooms and 3 nights give "房费 (2间*3晚)". The night count is the size of the
        // list.
        holder.roomNumTv.setText(String.format("房费 (%d间*%d晚)", data.getRoomNub(), data.getNights().size()));
        holder.fuwufeePriceTv.setText(String.format("%s%s", "¥", new DecimalFormat("0.00").format(data.getFuwufee() + 1.0E-6)));
        holder.priceTv.setText(String.format("%s%s", "¥", new DecimalFormat("0.00").format(data.getBarePrice() + 1.0E-6)));
        holder.priceDescTv.setText(data.getPriceDesc());
        // Filled for every hotel item, even when isShowGuarantee later hides its row.
        holder.guaranteePriceTv.setText(String.format("%s%s", "¥", new DecimalFormat("0.00").format(data.getGuaranteePrice() + 1.0E-6)));
    }

    /**
     * Some ids come from com.haijing.tmc.R and the rest from com.velratro.tmc.R. The inflated layout
     * must contain all of them.
     */
    static class ViewHolder extends FilterBar.ViewHolder {
        @BindView(com.haijing.tmc.R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.guaranteePriceDescTv)
        TextView guaranteePriceDescTv;
        @BindView(R.id.guaranteePriceTv)
        TextView guaranteePriceTv;
        @BindView(R.id.guaranteeLayout)
        LinearLayout guaranteeLayout;
        @BindView(R.id.priceDescTv)
        TextView priceDescTv;
        @BindView(R.id.roomNumTv)
        TextView roomNumTv;
        @BindView(com.haijing.tmc.R.id.priceTv)
        TextView priceTv;
        @BindView(R.id.roomListTv)
        TextView roomListTv;
        @BindView(R.id.roomPriceListTv)
        TextView roomPriceListTv;
        @BindView(R.id.fuwufeePriceDescTv)
        TextView fuwufeePriceDescTv;
        @BindView(R.id.fuwufeePriceTv)
        TextView fuwufeePriceTv;
        @BindView(R.id.fuwufeeLayout)
        LinearLayout fuwufeeLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
