/*
 * Binds String items to rows of the same wheel-text layout that the number rows use, showing the
 * string as given and ignoring taps, so a padding row looks like a value row but reports nothing.
 */
package com.velratro.tmc.common.dialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratro.tmc.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Blank row that pads a picker wheel, so its first and last values can reach the middle.
 */
public class EmptyItemViewHolder extends ItemViewBinder<String, EmptyItemViewHolder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates the same item_wheel_text layout as DefaultItemViewHolder, so padding rows and
        // number rows share one look.
        return new ViewHolder(inflater.inflate(R.layout.item_wheel_text, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        holder.textView.setText(item);
        // Clears any listener so that a tap on a padding row does nothing.
        holder.itemView.setOnClickListener(null);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.wheel_tv);
        }
    }
}
