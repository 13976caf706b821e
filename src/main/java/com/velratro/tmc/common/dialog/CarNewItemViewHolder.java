/*
 * Binds a flight leg row and keeps which leg was tapped in the binder itself, so one choice is
 * shared by every row it binds. A tap stores the leg, rebinds the whole list so only that row
 * shows the tick, and then passes the tap to the listener. CarRecyclerBottomDialog reads the
 * stored leg through getSelected when 确定 is pressed.
 */
package com.velratro.tmc.common.dialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.usecar.bean.AirStopoverDTO;
import com.velratro.tmc.utils.interfaces.OnItemClick;

/**
 * One leg of a flight in the 选择起终点 list: departure and arrival terminals with their times. A tap
 * marks the leg as chosen (ticked; see getSelected) and reports it to the listener.
 */
public class CarNewItemViewHolder extends BaseClickItemViewBinder<AirStopoverDTO, CarNewItemViewHolder.ViewHolder> {

    /**
     * Compared by identity in onBindViewHolder, so only the same object instance shows the tick,
     * not an equal copy.
     */
    private AirStopoverDTO selected;

    public CarNewItemViewHolder(OnItemClick<AirStopoverDTO> listener) {
        super(listener);
    }

    /**
     * The leg last tapped, or null.
     */
    public AirStopoverDTO getSelected() {
        return selected;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        super.onCreateViewHolder(inflater, parent);
        return new ViewHolder(inflater.inflate(R.layout.item_car_air_stopover, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AirStopoverDTO item) {
        // nn turns null parts into empty text. For example, a null departure time with terminal
        // "T2" shows " T2" rather than "null T2".
        holder.fromTv.setText(String.format("%s %s", nn(item.getDeptime()), nn(item.getOrgtermname())));
        holder.toTv.setText(String.format("%s %s", nn(item.getArritime()), nn(item.getDsttermname())));
        holder.airlineTv.setText(String.format("%s  %s", nn(item.getAirline()), nn(item.getDepdate())));
        // INVISIBLE rather than GONE keeps the tick's space, so the row layout doesn't shift when
        // the tick moves.
        holder.isSelectImg.setVisibility(item == selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            selected = item;
            // Rebinding every row is what hides the tick on the leg chosen before.
            getAdapter().notifyDataSetChanged();
            if (clickListener != null) {
                // onItemClick returns the listener for this leg, and it is run at once with the
                // tapped view.
                clickListener.onItemClick(item).onClick(v);
            }
        });
    }

    private static String nn(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView airlineTv;
        final TextView fromTv;
        final TextView toTv;
        final ImageView isSelectImg;

        ViewHolder(View itemView) {
            super(itemView);
            airlineTv = itemView.findViewById(R.id.airline_tv);
            fromTv = itemView.findViewById(R.id.from_tv);
            toTv = itemView.findViewById(R.id.to_tv);
            isSelectImg = itemView.findViewById(R.id.is_select_img);
        }
    }
}
