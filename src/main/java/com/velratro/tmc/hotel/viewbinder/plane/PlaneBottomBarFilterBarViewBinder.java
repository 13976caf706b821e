/*
 * Draws a bottom bar inside a FilterBar with a price, a commit button, an optional second button
 * and a status drawable. onCreateViewHolder inflates the bar and the holder binds its views.
 * onBindViewHolder then copies values from PlaneBottomBarData onto them. Tapping the commit button
 * calls the nextClick callback given at construction.
 */
package com.velratro.tmc.hotel.viewbinder.plane;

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
import com.velratro.tmc.utils.StringUtil;
import com.velratro.tmc.utils.Utils;
import com.brilero.liubo.autoobserver.ClickListener;
import com.brilero.liubo.ifunction.IFunction;
import com.liubo.filterbar.FilterBar;
import com.liubo.filterbar.FilterBarViewBinder;

public class PlaneBottomBarFilterBarViewBinder extends FilterBarViewBinder<PlaneBottomBarData, PlaneBottomBarFilterBarViewBinder.ViewHolder> {

    /**
     * May be null. The click handler checks for null before calling it.
     */
    private IFunction.Run<String> nextClick;

    public PlaneBottomBarFilterBarViewBinder(IFunction.Run<String> nextClick) {
        this.nextClick = nextClick;
    }

    @Override
    @SuppressLint("InflateParams")
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's own layout params are not applied. The lint
        // warning for this is suppressed above.
        View root = inflater.inflate(R.layout.view_filter_bar_taxi_bottom_bar_title, null, false);
        ViewHolder holder = new  ViewHolder(root);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PlaneBottomBarData data) {
        // An empty name leaves the button's current text, from the layout or an earlier bind, in
        // place.
        if (!TextUtils.isEmpty(data.getName())){
            holder.hotelBookCommit.setText(data.getName());
        }
        // The second button is shown only when cancel text exists. Its text is not set here.
        holder.hotelBookCommit2.setVisibility(TextUtils.isEmpty(data.getCancelText())?View.GONE:View.VISIBLE);
        holder.hotelBookPriceGuarantee.setVisibility(View.GONE);
        holder.hotelBookPrice.setText(StringUtil.getPrice(data.getPrice()));
        // Cleared on every bind so that no earlier label stays on screen.
        holder.getHotelBookPriceName.setText("");

        // isShow chooses between the selected and unselected drawable placed on the right of
        // statusTv.
        Utils.setDrawaleRight(holder.statusTv,Utils.getDrawable((data.isShow())?data.getSelectDrawable():data.getUnSelectDrawable()));

        // Each bind sets a new listener, replacing the earlier one. The callback receives an empty
        // string.
        holder.hotelBookCommit.setOnClickListener(new ClickListener(view->{
            if (nextClick!=null){
                nextClick.run("");
            }
        }));

   }

    static class ViewHolder extends FilterBar.ViewHolder {

        @BindView(R.id.hotel_book_price_guarantee)
        TextView hotelBookPriceGuarantee;
        @BindView(R.id.hotel_book_guarantee_price_ll)
        LinearLayout hotelBookGuaranteePriceLl;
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
        @BindView(R.id.hotel_book_price_name)
        TextView getHotelBookPriceName;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }

    }

}
