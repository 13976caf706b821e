/*
 * Shows one title and value pair as a child row of a multi-type list, built from an immutable
 * OneString item. A holder is inflated once per row view and caches its two TextViews, and each
 * bind copies the item's two strings into them.
 */
package com.velratro.tmc.usecar.pages.orderdetail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.utils.interfaces.OnItemClick;

import me.drakeet.multitype.ExpandHelper;

/**
 * A child row of an opened traveller: a title and its value (手机号, 成本中心, 项目中心).
 */
public class ExpendOneStringViewHolder extends BaseClickItemViewBinder<ExpendOneStringViewHolder.OneString, ExpendOneStringViewHolder.ViewHolder> {

    public ExpendOneStringViewHolder(OnItemClick<OneString> listener) {
        super(listener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The base class's holder is discarded; only the one inflated below is returned.
        super.onCreateViewHolder(inflater, parent);
        // Passing parent with attachToRoot false applies the row XML's layout params while leaving
        // the attaching to the RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.item_expend_one_string, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OneString item) {
        // A null title or value shows as empty text, since TextView treats null as an empty
        // string.
        holder.titleTv.setText(item.getTitle());
        holder.valueTv.setText(item.getValue());
    }

    public static class OneString implements ExpandHelper.IExpandChildren {
        private final String title;
        private final String value;

        public OneString(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView valueTv;

        ViewHolder(View itemView) {
            super(itemView);
            // The two views are looked up once here, so binding a recycled row does no view
            // search.
            titleTv = itemView.findViewById(R.id.title_tv);
            valueTv = itemView.findViewById(R.id.value_tv);
        }
    }
}
