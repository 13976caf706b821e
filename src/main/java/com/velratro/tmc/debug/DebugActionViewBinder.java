/*
 * Renders each DebugAction as a row with its name and a switch, for a MultiTypeAdapter. The switch
 * shows the action's isUsing flag, and toggling it runs the action to produce a new value.
 */
package com.velratro.tmc.debug;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;

import me.drakeet.multitype.ItemViewBinder;

public class DebugActionViewBinder extends ItemViewBinder<DebugAction, DebugActionViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_debug_action, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DebugAction item) {
        holder.nameTv.setText(item.getName());
        // Set before the listener, so rebinding a recycled holder does not run any action.
        holder.switchView.setOnCheckedChangeListener(null);
        holder.switchView.setChecked(item.isUsing);
        holder.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // run receives the current isUsing, and its return value becomes the new state; the
            // cast assumes run returns a Boolean. The switch is then set to that state, so an
            // action returning the old value undoes the user's toggle.
            item.isUsing = (Boolean) item.getRun().run(item.isUsing);
            buttonView.setChecked(item.isUsing);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.switch_view)
        Switch switchView;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


}
