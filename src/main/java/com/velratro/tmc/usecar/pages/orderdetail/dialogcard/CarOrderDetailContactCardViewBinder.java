/*
 * Fills the contact and booker rows of a car order from its detail bean. The contact block is
 * hidden when the order has no contact map. Otherwise its name and phone are read from that map by
 * the keys "contactName" and "contactPhone" and passed through text(), so a missing key shows as
 * empty text. The booker rows are set directly from the bean. Every view is used without a null
 * check, so the layout must contain all five IDs.
 */
package com.velratro.tmc.usecar.pages.orderdetail.dialogcard;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.usecar.bean.TaxiOrderDetail;
import com.velratro.tmc.usecar.pages.orderdetail.CarOrderDetail;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;

/**
 * The contact and booker card of a car order; the contact rows hide when the order has none.
 */
public class CarOrderDetailContactCardViewBinder extends BaseClickItemViewBinder<CarOrderDetail, CarOrderDetailContactCardViewBinder.ViewHolder> {

    public CarOrderDetailContactCardViewBinder(OnItemAllClickListener<CarOrderDetail> listener) {
        super(listener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        super.onCreateViewHolder(inflater, parent);
        return new ViewHolder(inflater.inflate(R.layout.item_car_order_detail_contact_bottom_dialog, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CarOrderDetail item) {
        TaxiOrderDetail detail = item.getDetailBean();
        // Both branches set visibility, because a holder recycled from an order with a contact
        // must not keep showing it.
        if (detail.getContact() == null) {
            holder.contactLayout.setVisibility(View.GONE);
        } else {
            holder.contactLayout.setVisibility(View.VISIBLE);
            holder.contactNameTv.setText(text(detail.getContact().get("contactName")));
            holder.contactPhoneTv.setText(text(detail.getContact().get("contactPhone")));
        }
        // Booker name and phone are always shown, even when no contact block is.
        holder.createNameTv.setText(detail.getCreateName());
        holder.createPhoneTv.setText(detail.getCreatePhone());
    }

    /**
     * The map values are Objects; null becomes "" rather than "null", and any other value uses its
     * string form, so Integer 5 gives "5".
     */
    private static String text(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View contactLayout;
        final TextView contactNameTv;
        final TextView contactPhoneTv;
        final TextView createNameTv;
        final TextView createPhoneTv;

        ViewHolder(View itemView) {
            super(itemView);
            contactLayout = itemView.findViewById(R.id.contact_layout);
            contactNameTv = itemView.findViewById(R.id.contact_name_tv);
            contactPhoneTv = itemView.findViewById(R.id.contact_phone_tv);
            createNameTv = itemView.findViewById(R.id.create_name_tv);
            createPhoneTv = itemView.findViewById(R.id.create_phone_tv);
        }
    }
}
