/*
 * Shows a FilterBar panel that lists the price breakdown of each route in PlaneBottomBarData. The
 * holder sets up a list whose adapter renders PlaneRouteBeanWF items with
 * BottomPricePlaneRouteViewBinder. onBindViewHolder only replaces the contents of the holder's
 * item list and tells the adapter to redraw.
 */
package com.velratro.tmc.hotel.viewbinder.plane;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.plane.bean.PlaneRouteBeanWF;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.RecyclerViewDivider;
import com.velratro.tmc.views.recyclerBanner.LinearLayoutManagerX;
import com.liubo.filterbar.FilterBar;
import com.liubo.filterbar.FilterBarViewBinder;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class PlaneBottomShowFilterBarViewBinder extends FilterBarViewBinder<PlaneBottomBarData, PlaneBottomShowFilterBarViewBinder.ViewHolder> {


    @Override
    @SuppressLint("InflateParams")
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params are not applied. The lint check for this
        // is suppressed.
        View root = inflater.inflate(R.layout.view_filter_plane_bottom_show, null, false);
        return new ViewHolder(root);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PlaneBottomBarData data) {
        // The adapter reads this same Items object, so clearing and refilling it changes what the
        // adapter shows. notifyDataSetChanged makes the list redraw. Null routes leave the list
        // empty.
        holder.items.clear();
        if(data.getRoutes()!=null) {
            holder.items.addAll(data.getRoutes());
        }
        holder.adapter.notifyDataSetChanged();
    }

    static class ViewHolder extends FilterBar.ViewHolder {
        @BindView(R.id.routePricesRecyclerView)
        RecyclerView routePricesRecyclerView;
        @BindView(com.haijing.tmc.R.id.titleTv)
        TextView titleTv;

        /**
         * Each holder owns its own adapter and item list, and the adapter reads items directly.
         */
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        Items items = new Items();

        ViewHolder(View root) {
            super(root);

            ButterKnife.bind(this, root);

            routePricesRecyclerView = (RecyclerView) root.findViewById(R.id.routePricesRecyclerView);
            LinearLayoutManagerX layoutManager = new LinearLayoutManagerX(root.getContext());
            // Auto-measure lets the RecyclerView size itself to its rows when its height wraps its
            // content.
            layoutManager.setAutoMeasureEnabled(true);
            routePricesRecyclerView.setLayoutManager(layoutManager);
            // Items are attached and the route binder is registered before the adapter goes on the
            // RecyclerView. MultiTypeAdapter needs a binder for every item class it shows.
            adapter.setItems(items);
            // The click listener only forwards to its superclass behaviour.
            adapter.register(PlaneRouteBeanWF.class, new BottomPricePlaneRouteViewBinder(new OnItemClick<PlaneRouteBeanWF>() {
                @Override
                public void onClick(PlaneRouteBeanWF planeRouteBeanWF, int position) {
                    super.onClick(planeRouteBeanWF, position);
                }
            }));

            routePricesRecyclerView.setAdapter(adapter);
            // Adds a divider between rows in the given color. The remaining numbers are passed as
            // they stand.
            routePricesRecyclerView.addItemDecoration(new RecyclerViewDivider(root.getContext(), LinearLayoutManager.HORIZONTAL, 1, "#E6E6E6"
                    , 0, 0));

        }
    }

}
