/*
 * Shows a titled list in a bottom sheet that a close button dismisses. The Builder collects the
 * title, adapter, items and divider flag, and the private constructor copies them into final
 * fields. onCreate inflates dialog_taxi_recycler_bottom and wires the title, list and button in
 * one pass. There are no setters, so the title and items are fixed once the dialog is built.
 */
package com.velratro.tmc.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velratro.tmc.R;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The car home's bottom sheet of a list under a title (常见问题, 差旅标准), closed by 关闭.
 */
public class TaxiRecyclerBottomDialog<T> extends MyBottomSheetDialog {

    private final String titleName;
    private final MultiTypeAdapter adapter;
    private final Items items;
    private final boolean showItemDecoration;

    private TaxiRecyclerBottomDialog(Builder<T> builder) {
        super(builder.context);
        titleName = builder.titleName;
        // A null adapter or item list is replaced by an empty one, so onCreate can attach them
        // without checks.
        adapter = builder.adapter == null ? new MultiTypeAdapter() : builder.adapter;
        items = builder.items == null ? new Items() : builder.items;
        showItemDecoration = builder.showItemDecoration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_taxi_recycler_bottom);
        ((TextView) findViewById(R.id.title_tv)).setText(titleName);
        RecyclerView list = findViewById(R.id.bottom_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        if (showItemDecoration) {
            list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
        // The items go into the adapter before it is attached, so the first layout shows them.
        adapter.setItems(items);
        list.setAdapter(adapter);
        // The close button only dismisses the sheet.
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * The defaults give no title, adapter or items, with dividers shown.
     */
    public static class Builder<T> {
        private final Context context;
        private String titleName;
        private MultiTypeAdapter adapter;
        private Items items;
        private boolean showItemDecoration = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder<T> setTitleName(String titleName) {
            this.titleName = titleName;
            return this;
        }

        public Builder<T> setAdapter(MultiTypeAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder<T> setItems(Items items) {
            this.items = items;
            return this;
        }

        public Builder<T> setShowItemDecoration(boolean showItemDecoration) {
            this.showItemDecoration = showItemDecoration;
            return this;
        }

        /**
         * Only constructs the dialog; the caller shows it with show() or showDialog().
         */
        public TaxiRecyclerBottomDialog<T> build() {
            return new TaxiRecyclerBottomDialog<>(this);
        }
    }
}
