/*
 * Shows a bottom sheet for a single choice, whose list rows come from the Builder's adapter and
 * items. 确定 calls chosen(), which asks the adapter's registered binders for the row a
 * CarNewItemViewHolder last marked. A found row closes the sheet and goes to onSubmit. Nothing
 * found only shows a toast and keeps the sheet open. The fields are protected and the constructor
 * takes the Builder, so a subclass can reuse the layout and the choice lookup.
 */
package com.velratro.tmc.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Car bottom sheet: a title, a note, a list (adapter and items from the Builder) and 取消 / 确定.
 * 确定 hands the row chosen in the list (see chosen()) to the OnItemClick's onSubmit.
 */
public class CarRecyclerBottomDialog<T> extends MyBottomSheetDialog {

    protected final String titleName;
    protected final String infoName;
    @SuppressWarnings("rawtypes")
    protected final OnItemClick onItemClick;
    protected final MultiTypeAdapter adapter;
    protected final Items items;

    protected CarRecyclerBottomDialog(Builder<T> builder) {
        super(builder.context);
        titleName = builder.titleName;
        infoName = builder.infoName;
        onItemClick = builder.onItemClick;
        // A missing adapter or item list becomes a new empty one, so onCreate never binds null.
        adapter = builder.adapter == null ? new MultiTypeAdapter() : builder.adapter;
        items = builder.items == null ? new Items() : builder.items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_recycler_bottom);
        ((TextView) findViewById(R.id.title_tv)).setText(titleName);
        TextView info = findViewById(R.id.info_tv);
        info.setText(infoName);
        // An empty or null note hides the line so no blank gap is left.
        info.setVisibility(TextUtils.isEmpty(infoName) ? View.GONE : View.VISIBLE);
        RecyclerView list = findViewById(R.id.bottom_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setItems(items);
        list.setAdapter(adapter);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    /**
     * The row chosen in the list: the one a CarNewItemViewHolder of the adapter last marked.
     */
    @SuppressWarnings("unchecked")
    protected Object chosen() {
        // Walks every binder registered on the adapter and returns the first CarNewItemViewHolder
        // match. A binder whose choice is null, or no longer in items, is skipped.
        for (int i = 0; i < adapter.getTypePool().size(); i++) {
            ItemViewBinder<?, ?> binder = adapter.getTypePool().getItemViewBinder(i);
            if (binder instanceof CarNewItemViewHolder && ((CarNewItemViewHolder) binder).getSelected() != null
                    && items.contains(((CarNewItemViewHolder) binder).getSelected())) {
                return ((CarNewItemViewHolder) binder).getSelected();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void submit() {
        Object chosen = chosen();
        // Nothing chosen means no callback, and the sheet stays open after the toast.
        if (chosen == null) {
            Utils.toast("请选择");
            return;
        }
        // The sheet closes before onSubmit, so the callback can open another dialog without this
        // one on top.
        dismiss();
        if (onItemClick != null) {
            onItemClick.onSubmit(chosen);
        }
    }

    public static class Builder<T> {
        private final Context context;
        private String titleName;
        private String infoName;
        private OnItemClick<? extends T> onItemClick;
        private MultiTypeAdapter adapter;
        private Items items;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder<T> setTitleName(String titleName) {
            this.titleName = titleName;
            return this;
        }

        public Builder<T> setInfoName(String infoName) {
            this.infoName = infoName;
            return this;
        }

        public Builder<T> setOnItemClick(OnItemClick<? extends T> onItemClick) {
            this.onItemClick = onItemClick;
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

        public CarRecyclerBottomDialog<T> build() {
            return new CarRecyclerBottomDialog<>(this);
        }
    }
}
