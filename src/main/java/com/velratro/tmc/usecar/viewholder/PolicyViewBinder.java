/*
 * Binds one rule of the car travel standard: the rule's name goes into the title and its content
 * into the body. When a click listener was given, the row gets the handler the listener builds for
 * that rule. A RecyclerView-style binder creates the holder from item_car_policy, then binds each
 * CarPolicy to it in turn.
 */
package com.velratro.tmc.usecar.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.usecar.bean.CarPolicy;
import com.velratro.tmc.utils.interfaces.OnItemClick;

/**
 * One rule of the car travel standard (差旅标准); a tap reports it.
 */
public class PolicyViewBinder extends BaseClickItemViewBinder<CarPolicy, PolicyViewBinder.ViewHolder> {

    public PolicyViewBinder(OnItemClick<CarPolicy> listener) {
        super(listener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        super.onCreateViewHolder(inflater, parent);
        return new ViewHolder(inflater.inflate(R.layout.item_car_policy, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CarPolicy item) {
        holder.titleTv.setText(item.getName());
        holder.contentTv.setText(item.getContent());
        // The handler is rebuilt per item, so a reused row reports the rule now bound to it.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(clickListener.onItemClick(item));
        }
    }

    /**
     * Views are looked up once per holder; binding only sets their text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView contentTv;

        ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
            contentTv = itemView.findViewById(R.id.content_tv);
        }
    }
}
