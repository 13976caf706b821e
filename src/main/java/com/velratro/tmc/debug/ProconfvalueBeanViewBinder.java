/*
 * Shows one company setting as a debug list row: onCreateViewHolder inflates the row and the
 * ViewHolder looks up its two text views once, then onBindViewHolder writes the setting's name and
 * value into them.
 */
package com.velratro.tmc.debug;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.train.bean.ComSettingBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Debug row for one company setting: its name and its value.
 */
public class ProconfvalueBeanViewBinder extends ItemViewBinder<ComSettingBean.ProductSetBean.ProconfvalueBean, ProconfvalueBeanViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; attaching here as
        // well would fail.
        View root = inflater.inflate(R.layout.item_debug_proconfvalue, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ComSettingBean.ProductSetBean.ProconfvalueBean item) {
        holder.nameTv.setText(item.getName());
        // A null value is shown as an empty text.
        holder.valueTv.setText(item.getValue() == null ? "" : item.getValue());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView valueTv;

        ViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in item_debug_proconfvalue, or the fields stay null and binding
            // throws.
            nameTv = itemView.findViewById(R.id.name_tv);
            valueTv = itemView.findViewById(R.id.value_tv);
        }
    }
}
