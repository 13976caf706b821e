/*
 * Binds a list of DeptTitleBean crumbs into a RecyclerView, one item_dept_title cell per crumb.
 * The last crumb is styled as the current department and has no arrow after it. The list is held
 * by reference, so refreshTitleDatas is how to swap it and redraw. Taps go to the listener from
 * setOnTitleItemClickListener, with the crumb and its adapter position at the time of the tap.
 */
package com.velratro.tmc.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.common.bean.DeptTitleBean;

import java.util.List;

/**
 * The department path of the traveller picker, as a row of crumbs "A > B > C"; the last crumb
 * (the current department) is highlighted. A tap reports the crumb and its position.
 */
public class DeptTitleAdapter extends RecyclerView.Adapter<DeptTitleAdapter.ViewHolder> {

    public interface OnTitleItemClickListener {
        void onItemClickListener(View view, DeptTitleBean bean, int position);
    }

    private final LayoutInflater inflater;
    /**
     * This is the caller's list, not a copy. It may be null, which getItemCount reports as zero
     * items.
     */
    private List<DeptTitleBean> titleLists;
    private OnTitleItemClickListener listener;

    public DeptTitleAdapter(Context context, List<DeptTitleBean> titleLists) {
        this.inflater = LayoutInflater.from(context);
        this.titleLists = titleLists;
    }

    public void refreshTitleDatas(List<DeptTitleBean> titleLists) {
        this.titleLists = titleLists;
        notifyDataSetChanged();
    }

    public void setOnTitleItemClickListener(OnTitleItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_dept_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeptTitleBean bean = titleLists.get(position);
        // For a path of three crumbs, position 2 is the last. It gets "#D21478" and hides its
        // arrow, while positions 0 and 1 get "#333333" and show an arrow.
        boolean last = position == titleLists.size() - 1;
        holder.nameTv.setText(bean.getTitleName());
        holder.nameTv.setTextColor(last ? Color.parseColor("#D21478") : Color.parseColor("#333333"));
        holder.arrowTv.setVisibility(last ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition is read when the tap happens, not when the cell is bound. With no
            // listener set, a tap does nothing.
            if (listener != null) listener.onItemClickListener(v, bean, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return titleLists == null ? 0 : titleLists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv, arrowTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.dept_title_name);
            arrowTv = itemView.findViewById(R.id.dept_title_arrow);
        }
    }
}
