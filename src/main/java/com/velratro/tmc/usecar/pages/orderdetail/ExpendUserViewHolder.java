/*
 * Shows one TaxiOrderCustomer row: name, mobile number, an expand arrow on the title when the
 * customer has children, and a 1-based index badge. The badge number comes from scanning the items
 * list of the adapter this binder is registered with, so it depends on the customers' order in
 * that shared list. The badge is hidden when the list holds exactly one customer. Row clicks go
 * through the base class's clickListener, built from the listener passed to the constructor.
 */
package com.velratro.tmc.usecar.pages.orderdetail;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.usecar.bean.TaxiOrderCustomer;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;
import com.brilero.liubo.niceutil.ValueUtils;

public class ExpendUserViewHolder extends BaseClickItemViewBinder<TaxiOrderCustomer, ExpendUserViewHolder.ViewHolder> {

    public ExpendUserViewHolder(OnItemAllClickListener<TaxiOrderCustomer> onItemAllClickListener) {
        super(onItemAllClickListener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_layout_expand_user, parent, false));
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaxiOrderCustomer taxiOrderCustomer) {

        // The arrow points up for an expanded customer and down for a collapsed one. Customers
        // with no children get the drawable cleared, so a recycled holder does not keep the
        // previous row's arrow.
        if (!ValueUtils.isEmpty(taxiOrderCustomer.getChildren())) {
            Utils.setDrawaleRight(holder.titleTv, Utils.getDrawable(taxiOrderCustomer.isExpand() ? R.drawable.state_up_g_ic : R.drawable.state_down_g_ic));
        } else {
            Utils.setDrawaleRight(holder.titleTv, null);
        }
        holder.psgNameTv.setText(taxiOrderCustomer.getName());
        holder.phoneTv.setText(taxiOrderCustomer.getMobile());
        // With a single customer the badge is made INVISIBLE rather than GONE, so it still takes
        // its space. For items [customer A, other item, customer B], the size is 2 and B is
        // labelled "2".
        if (getGroupSize(taxiOrderCustomer) == 1) {
            holder.psgIndexBg.setVisibility(View.INVISIBLE);
        } else {
            holder.psgIndexBg.setVisibility(View.VISIBLE);
            holder.psgIndexTv.setText(String.format("%d", getGroupPosition(taxiOrderCustomer) + 1));
        }
        holder.itemView.setOnClickListener(clickListener.onSetClick(taxiOrderCustomer, getPosition(holder)));
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.haijing.tmc.R.id.psg_index_tv)
        TextView psgIndexTv;
        @BindView(R.id.psg_name_tv)
        TextView psgNameTv;
        @BindView(R.id.phone_tv)
        TextView phoneTv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.psg_index_bg)
        LinearLayout psgIndexBg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Counts every TaxiOrderCustomer in the adapter's item list without reading the argument, so
     * every customer gets the same total. For example, three customers mixed with any number of
     * other items give 3.
     */
    private int getGroupSize(TaxiOrderCustomer taxiOrderCustomer) {
        int size = 0;
        for (int i = 0; i < getAdapter().getItems().size(); i++) {
            if (getAdapter().getItems().get(i) instanceof TaxiOrderCustomer) {
                size++;
            }
        }
        return size;
    }

    /**
     * Returns the zero-based rank of the given customer among the TaxiOrderCustomer items, matched
     * by reference rather than equals, or -1 when it is absent. For [customer A, other item,
     * customer B], B yields 1.
     */
    private int getGroupPosition(TaxiOrderCustomer taxiOrderCustomer) {
        int groupPosition = -1;
        for (int i = 0; i < getAdapter().getItems().size(); i++) {
            if (getAdapter().getItems().get(i) instanceof TaxiOrderCustomer) {
                groupPosition += 1;
                if (taxiOrderCustomer == getAdapter().getItems().get(i)) {
                    return groupPosition;
                }
            }
        }

        return -1;
    }
}
