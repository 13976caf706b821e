/*
 * Shows each CrmAppformHotel of the caller's list as one row, and passes every tap to one listener
 * together with the row's current adapter position. The adapter never changes the list or the
 * beans itself: picking the values and removing rows are left to the listener. The list is held by
 * reference, and setRefreshDatas only swaps that reference.
 */
package com.velratro.tmc.personalcenter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.personalcenter.bean.trip.CrmAppformHotel;

import java.util.List;

/**
 * The hotel stays of a new travel application: check-in, check-out and city of each row, each a
 * tap that asks the screen to pick it (type 0 check-in, 1 check-out, 2 city), and a delete.
 */
public class ApplyAddHotelRvAdapter extends RecyclerView.Adapter<ApplyAddHotelRvAdapter.ViewHolder> {

    /**
     * type is 0 for check-in, 1 for check-out and 2 for city, matching the click wiring in
     * onBindViewHolder.
     */
    public interface OnHotelTextViewClickListener {
        void onContent(int position, int type);

        /**
         * Receives the adapter's own list, so the handler can remove the entry at position from
         * it.
         */
        void onDelHotelItem(int position, List<CrmAppformHotel> lists);
    }

    private final Context context;
    /**
     * The same list object the caller passed in. Changes the caller makes to it appear on the next
     * bind.
     */
    private List<CrmAppformHotel> lists;
    private OnHotelTextViewClickListener listener;

    public ApplyAddHotelRvAdapter(Context context, List<CrmAppformHotel> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * Only replaces the reference and does not notify, so the caller must call a notify method
     * before the rows change.
     */
    public void setRefreshDatas(List<CrmAppformHotel> lists) {
        this.lists = lists;
    }

    public void setOnHotelTextViewClickListener(OnHotelTextViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_apply_route_hotel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CrmAppformHotel hotel = lists.get(position);
        // Rows are numbered from 1: position 0 shows 酒店行程1. After a delete, the numbers of later
        // rows only change once they are bound again.
        holder.title.setText("酒店行程" + (position + 1));
        show(holder.checkIn, hotel.getStarttime(), "入住日期");
        show(holder.checkOut, hotel.getEndtime(), "离店日期");
        show(holder.city, hotel.getCityname(), "入住城市");
        // getAdapterPosition is read at tap time, not taken from the bind, so a row still reports
        // its current place after earlier rows were removed. It can be RecyclerView.NO_POSITION
        // (-1) while the layout is changing.
        holder.checkIn.setOnClickListener(v -> click(holder, 0));
        holder.checkOut.setOnClickListener(v -> click(holder, 1));
        holder.city.setOnClickListener(v -> click(holder, 2));
        holder.del.setOnClickListener(v -> {
            if (listener != null) listener.onDelHotelItem(holder.getAdapterPosition(), lists);
        });
    }

    /**
     * Taps are ignored until a listener has been set.
     */
    private void click(ViewHolder holder, int type) {
        if (listener != null) listener.onContent(holder.getAdapterPosition(), type);
    }

    /**
     * An empty value leaves the text blank so the hint shows. Both text and hint are set on every
     * bind because holders are reused for other rows.
     */
    private static void show(TextView tv, String value, String hint) {
        tv.setText(TextUtils.isEmpty(value) ? "" : value);
        tv.setHint(hint);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return lists == null ? 0 : lists.size();
    }

    /**
     * Finds the row's views once per inflated row so that binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, checkIn, checkOut, city;
        final View del;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_route_title);
            checkIn = itemView.findViewById(R.id.item_route_check_in);
            checkOut = itemView.findViewById(R.id.item_route_check_out);
            city = itemView.findViewById(R.id.item_route_city);
            del = itemView.findViewById(R.id.item_route_del);
        }
    }
}
