/*
 * Fills a bottom bar row from a HotelBottomBarData: a price line, a guarantee price, up to two
 * action buttons and a status label with an optional right-hand icon. onCreateViewHolder inflates
 * the layout, and onBindViewHolder writes each data item into the holder's views. The binder's
 * only state is the nextClick callback given at construction, which both buttons report to. Type
 * "HOTEL" sets both prices, the button labels and the second button's background, and type "TAXI"
 * sets a combined price text and the labels. Status visibility, guarantee visibility, click
 * handlers and the status icon are set for every type.
 */
package com.velratro.tmc.hotel.viewbinder.hotel;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.utils.StringUtil;
import com.velratro.tmc.utils.Utils;
import com.brilero.liubo.ifunction.IFunction;
import com.brilero.liubo.niceutil.NiceUtil;
import com.liubo.allforoneiolllkit.iolllfunction.ClickListener;
import com.liubo.filterbar.FilterBar;
import com.liubo.filterbar.FilterBarViewBinder;

import java.text.DecimalFormat;

public class BottomBarFilterBarViewBinder extends FilterBarViewBinder<HotelBottomBarData, BottomBarFilterBarViewBinder.ViewHolder> {

    /**
     * Receives the first button's label, or the literal "2" when the second button is pressed. If
     * it is null, both buttons do nothing on click.
     */
    private IFunction.Run<String> nextClick;

    public BottomBarFilterBarViewBinder(IFunction.Run<String> nextClick) {
        this.nextClick = nextClick;
    }

    @Override
    @SuppressLint("InflateParams")
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params from a parent apply at inflate time, and the lint
        // warning for that is suppressed.
        return new ViewHolder(inflater.inflate(R.layout.view_filter_bar_hotel_bottom_bar_title, null, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HotelBottomBarData data) {
        // The type defaults to "HOTEL" in HotelBottomBarData, so items that never call setType
        // take this branch.
        if (data.getType().equals("HOTEL")) {
            // DecimalFormat rounds half-even on the stored binary value, so adding 1e-6 pushes
            // halves upward. For example, 0.125 alone formats as "0.12", while 0.125001 gives
            // "0.13". The nudge is far below the two decimals shown.
            holder.hotelBookPrice.setText("¥" + new DecimalFormat("0.00").format(data.getPrice() + 1.0E-6));
            holder.hotelBookPriceGuarantee.setText("¥" + new DecimalFormat("0.00").format(data.getGuaranteePrice() + 1.0E-6));

            if (!NiceUtil.isEmpty(data.getNextName())) {
                holder.hotelBookCommit.setVisibility(View.VISIBLE);
                holder.hotelBookCommit.setText(data.getNextName());
            } else {
                holder.hotelBookCommit.setVisibility(View.GONE);
            }

            if (!NiceUtil.isEmpty(data.getNext2Name())) {
                holder.hotelBookCommit2.setVisibility(View.VISIBLE);
                holder.hotelBookCommit2.setText(data.getNext2Name());
            } else {
                holder.hotelBookCommit2.setVisibility(View.GONE);
            }
            // Only the background depends on approval; this button's visibility and text come from
            // next2Name above.
            if (data.isApprove()) {
                holder.hotelBookCommit2.setBackground(Utils.getDrawable(R.drawable.btn_cancel_no_radius));
            } else {
                holder.hotelBookCommit2.setBackground(Utils.getDrawable(R.drawable.btn_info_no_radius));
            }
        } else if ("TAXI".equals(data.getType())) {
            // The same rounded price string is passed with priceDesc to
            // StringUtil.getCarTypePrice, whose result replaces the plain "¥" text. The guarantee
            // price text is not set for taxis.
            holder.hotelBookPrice.setText(StringUtil.getCarTypePrice(new DecimalFormat("0.00").format(data.getPrice() + 1.0E-6), data.getPriceDesc()));
            if (!NiceUtil.isEmpty(data.getNextName())) {
                holder.hotelBookCommit.setVisibility(View.VISIBLE);
                holder.hotelBookCommit.setText(data.getNextName());
            } else {
                holder.hotelBookCommit.setVisibility(View.GONE);
            }

            if (!NiceUtil.isEmpty(data.getNext2Name())) {
                holder.hotelBookCommit2.setVisibility(View.VISIBLE);
                holder.hotelBookCommit2.setText(data.getNext2Name());
            } else {
                holder.hotelBookCommit2.setVisibility(View.GONE);
            }
        }
        // These visibility rules run for every type, including types that match neither branch
        // above.
        holder.statusTv.setVisibility(data.isCanShow() ?View.VISIBLE:View.GONE);
        holder.hotelBookPriceGuarantee.setVisibility(data.isShowGuarantee() ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind, replacing the earlier one. It reads nextName from
        // this call's data at click time.
        holder.hotelBookCommit.setOnClickListener(new ClickListener(view -> {
            if (nextClick != null) {
                nextClick.run(data.getNextName());
            }
        }));
        // Sends the fixed value "2" rather than next2Name, so the callback tells the two buttons
        // apart by that value.
        holder.hotelBookCommit2.setOnClickListener(new ClickListener(view -> {
            if (nextClick != null) {
                nextClick.run("2");
            }
        }));

        // A zero resource id on either side skips the icon, which leaves any drawable set by an
        // earlier bind in place.
        if (data.getSelectDrawable() == 0 || data.getUnSelectDrawable() == 0) {
            return;
        }
        // isShow picks which of the two drawables is placed to the right of the status text.
        Utils.setDrawaleRight(holder.statusTv, Utils.getDrawable(data.isShow() ? data.getSelectDrawable() : data.getUnSelectDrawable()));
    }

    /**
     * Holds the eight views of the bottom bar layout. ButterKnife.bind fills the annotated fields
     * from the view passed to the constructor.
     */
    static class ViewHolder extends FilterBar.ViewHolder {
        @BindView(R.id.hotel_book_price_guarantee)
        TextView hotelBookPriceGuarantee;
        @BindView(R.id.hotel_book_guarantee_price_ll)
        LinearLayout hotelBookGuaranteePriceLl;
        @BindView(R.id.hotel_book_price_name)
        TextView hotelBookPriceName;
        @BindView(R.id.hotel_book_price)
        TextView hotelBookPrice;
        @BindView(R.id.hotel_book_click_pricedetail)
        LinearLayout hotelBookClickPricedetail;
        @BindView(R.id.hotel_book_commit)
        TextView hotelBookCommit;
        @BindView(R.id.hotel_book_commit2)
        TextView hotelBookCommit2;
        @BindView(R.id.status_tv)
        TextView statusTv;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
