/*
 * Shows each train leg (CrmAppformTravel) of the caller's list as one row, and reports each tap on
 * a field or on delete to a single listener. Each report carries the row's current adapter
 * position. The adapter leaves the beans and the list unchanged: choosing values and removing legs
 * belong to the listener. setRefreshDatas swaps the list reference and nothing more.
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
import com.velratro.tmc.personalcenter.bean.trip.CrmAppformTravel;

import java.util.List;

/**
 * The 火车票 legs of a new travel application: departure, arrival and date of each row, each a
 * tap that asks the screen to pick it (type 0 departure, 1 arrival, 2 date), and a delete.
 */
public class ApplyAddTrainRvAdapter extends RecyclerView.Adapter<ApplyAddTrainRvAdapter.ViewHolder> {

    /**
     * The type codes are 0 departure, 1 arrival, 2 date.
     */
    public interface OnTrainTextViewClickListener {
        void onContent(int position, int type);

        /**
         * Hands over the adapter's own list, so removing the entry at position there changes what
         * this adapter shows.
         */
        void onDelTrainItem(int position, List<CrmAppformTravel> lists);
    }

    private final Context context;
    /**
     * Not copied: this is the object the caller passed.
     */
    private List<CrmAppformTravel> lists;
    private OnTrainTextViewClickListener listener;

    public ApplyAddTrainRvAdapter(Context context, List<CrmAppformTravel> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * No notify happens here, so the caller must notify the adapter after swapping the list.
     */
    public void setRefreshDatas(List<CrmAppformTravel> lists) {
        this.lists = lists;
    }

    public void setOnTrainTextViewClickListener(OnTrainTextViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the same row layout as the flight adapter. The title text 火车票行程 is the only
        // difference in the view.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_apply_route_travel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CrmAppformTravel travel = lists.get(position);
        // Numbering starts at 1, for example position 0 gives 火车票行程1. Rows below a deleted one
        // keep their old number until they are rebound.
        holder.title.setText("火车票行程" + (position + 1));
        show(holder.from, travel.getBegincityname(), "出发城市");
        show(holder.to, travel.getStopcityname(), "到达城市");
        show(holder.date, travel.getBegintime(), "出发日期");
        // The listener gets the position current at tap time, which stays right after rows shift.
        // During layout changes it can be -1 (NO_POSITION).
        holder.from.setOnClickListener(v -> click(holder, 0));
        holder.to.setOnClickListener(v -> click(holder, 1));
        holder.date.setOnClickListener(v -> click(holder, 2));
        holder.del.setOnClickListener(v -> {
            if (listener != null) listener.onDelTrainItem(holder.getAdapterPosition(), lists);
        });
    }

    /**
     * Without a listener the tap is dropped.
     */
    private void click(ViewHolder holder, int type) {
        if (listener != null) listener.onContent(holder.getAdapterPosition(), type);
    }

    /**
     * A blank value shows the hint instead. Text and hint are reset on each bind because holders
     * are reused.
     */
    private static void show(TextView tv, String value, String hint) {
        tv.setText(TextUtils.isEmpty(value) ? "" : value);
        tv.setHint(hint);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return lists == null ? 0 : lists.size();
    }

    /**
     * Keeps the row's views found once at inflation.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, from, to, date;
        final View del;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_route_title);
            from = itemView.findViewById(R.id.item_route_from);
            to = itemView.findViewById(R.id.item_route_to);
            date = itemView.findViewById(R.id.item_route_date);
            del = itemView.findViewById(R.id.item_route_del);
        }
    }
}
