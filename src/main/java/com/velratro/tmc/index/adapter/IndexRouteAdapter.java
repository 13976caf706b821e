/*
 * Binds a list of WaiteOrderBean items to RecyclerView rows, filling origin, destination, name,
 * time and start date from each bean and varying that text by the bean's type string. The host
 * creates the adapter with a Context, supplies the list through setRouteOrderDatas and may
 * register a RouteOrderItemClickListener. Each bind then reads the stored list, and a tap on a row
 * reports that row's type and position back to the listener.
 */
package com.velratro.tmc.index.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.index.bean.WaiteOrderBean;

import java.util.List;

public class IndexRouteAdapter extends RecyclerView.Adapter<IndexRouteAdapter.RouteViewHolder> {
    private LayoutInflater inflater;
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it stays null
     * until setRouteOrderDatas is called.
     */
    private List<WaiteOrderBean> lists;
    /**
     * May be null, in which case row taps are ignored.
     */
    private RouteOrderItemClickListener listener;
    private Context context;

    /**
     * Can be called before or after rows are bound, because the click handler reads this field at
     * click time rather than capturing it.
     */
    public void setRouteOrderItemClickListener(RouteOrderItemClickListener listener){
        this.listener=listener;
    }
    public IndexRouteAdapter(Context mContext) {
        context=mContext;
        inflater= LayoutInflater.from(mContext);
    }

    /**
     * Stores the reference only, without copying; the adapter re-reads it on each count and bind.
     */
    public void setRouteOrderDatas(List<WaiteOrderBean> lists){
        this.lists=lists;
    }

    @NonNull
    @Override
    public RouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while the
        // layout params are still taken from parent.
        return new RouteViewHolder(inflater.inflate(R.layout.item_index_fragment_route,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RouteViewHolder holder, final int position) {
        // The bean's type must be non-null, since a switch on a null String throws
        // NullPointerException; any type outside the six cases sets no text on the row.
        WaiteOrderBean bean=lists.get(position);
        final String type=bean.getType();
        holder.carLL.setVisibility(View.VISIBLE);
        switch (type){
            case "train":
                holder.formAddress.setText(bean.getStartCity());
                holder.toAddress.setText(bean.getEndCity());
                holder.tvName.setText(bean.getName());
                holder.tvTime.setText(bean.getTime());
                holder.tvDate.setText(bean.getStartDate());
                break;
            case "trainChange":
                holder.formAddress.setText(bean.getStartCity());
                holder.toAddress.setText(bean.getEndCity());
                holder.tvName.setText(bean.getName());
                holder.tvTime.setText(bean.getTime());
                holder.tvDate.setText(bean.getStartDate());
                break;
            case "air":
                holder.formAddress.setText(bean.getStartCity());
                holder.toAddress.setText(bean.getEndCity());
                holder.tvName.setText(bean.getName());
                holder.tvTime.setText(bean.getTime());
                holder.tvDate.setText(bean.getStartDate());
                break;
            case "airChange":
                holder.formAddress.setText(bean.getStartCity());
                holder.toAddress.setText(bean.getEndCity());
                holder.tvName.setText(bean.getName());
                holder.tvTime.setText(bean.getTime());
                holder.tvDate.setText(bean.getStartDate());
                break;
            case "taxi":
                holder.formAddress.setText(bean.getStartCity());
                holder.toAddress.setText(bean.getEndCity());
                // Taxi rows append the car type to the name, e.g. name "Express" with car type
                // "Comfort" shows "Express-Comfort".
                holder.tvName.setText(bean.getName()+"-"+bean.getCarType());
                holder.tvTime.setText(bean.getTime());
                holder.tvDate.setText(bean.getStartDate());
                break;
            case "hotel":
                // hotels only show the destination city
                holder.formAddress.setText(bean.getEndCity());
                // Cleared so that a recycled row which last showed a trip does not keep its
                // destination text.
                holder.toAddress.setText("");
                holder.tvName.setText(bean.getName());
                holder.tvTime.setText(bean.getTime());
                holder.tvDate.setText(bean.getStartDate());
                break;
        }
        // type and position are captured from this bind, so a tap reports the values in effect
        // when the row was last bound; each rebind replaces the previous click handler.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.routeItemClick(type,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list is set, so onBindViewHolder never runs against a null list.
        return lists!=null?lists.size():0;
    }

    class RouteViewHolder  extends RecyclerView.ViewHolder{
        private TextView formAddress;
        private TextView toAddress;
        private TextView tvName;
        private TextView tvTime;
        private LinearLayout carLL;
        private FrameLayout itemLayout;
        private TextView tvDate;
        private ImageView ivArrow;

        /**
         * Looks up each child view once per inflated row, so later binds only set text and
         * visibility.
         */
        public RouteViewHolder(View inflate) {
            super(inflate);
            carLL=inflate.findViewById(R.id.item_car_address_ll);
            formAddress=inflate.findViewById(R.id.item_route_from_address_name);
            toAddress=inflate.findViewById(R.id.item_route_to_address_name);
            ivArrow=inflate.findViewById(R.id.item_route_arrow);
            tvName=inflate.findViewById(R.id.item_route_name);
            tvTime=inflate.findViewById(R.id.item_route_time);
            tvDate=inflate.findViewById(R.id.item_route_start_date);
            itemLayout=inflate.findViewById(R.id.route_item_fl);
        }
    }
    /**
     * Receives the tapped row's order type string and its adapter position.
     */
    public interface RouteOrderItemClickListener{
        void routeItemClick(String type, int position);
    }
}
