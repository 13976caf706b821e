/*
 * Shows a bottom sheet whose rows keep their own tick state, instead of relying on one chosen row.
 * On 确定, submit() walks every item in list order and keeps those whose public isSelect() returns
 * true. A non-empty result closes the sheet and goes to onSubmit. An empty one only shows a toast
 * and leaves the sheet open.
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

import java.lang.reflect.Method;
import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Car bottom sheet whose list rows tick themselves (isSelect()); 确定 hands the ticked items, as an
 * ArrayList, to the OnItemClick's onSubmit.
 */
public class CarNoScrollRecyclerBottomDialog<T> extends MyBottomSheetDialog {

    private final String titleName;
    private final String infoName;
    private final OnItemClick<Object> onItemClick;
    private final MultiTypeAdapter adapter;
    private final Items items;

    private CarNoScrollRecyclerBottomDialog(Builder<T> builder) {
        super(builder.context);
        titleName = builder.titleName;
        infoName = builder.infoName;
        onItemClick = builder.onItemClick;
        // A missing adapter or item list becomes a new empty one, so onCreate never binds null. A
        // fresh MultiTypeAdapter has no binders, though, so the Builder should supply one for rows
        // to appear.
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
        // With nested scrolling off, the list doesn't take part in the sheet's scroll handling.
        list.setNestedScrollingEnabled(false);
        adapter.setItems(items);
        list.setAdapter(adapter);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private static boolean ticked(Object o) {
        try {
            Method m = o.getClass().getMethod("isSelect");
            // Only a Boolean true, or a primitive boolean true after boxing, counts as ticked. An
            // item without a public isSelect(), or whose call fails, counts as unticked instead of
            // aborting the submit.
            return Boolean.TRUE.equals(m.invoke(o));
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    private void submit() {
        ArrayList<Object> chosen = new ArrayList<>();
        // Keeps list order, so onSubmit receives the ticked items in the order they appear.
        for (Object o : items) {
            if (ticked(o)) {
                chosen.add(o);
            }
        }
        if (chosen.isEmpty()) {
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

    /**
     * The listener is stored raw, so onSubmit can take the ArrayList whatever type the caller
     * declared.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class Builder<T> {
        private final Context context;
        private String titleName;
        private String infoName;
        private OnItemClick<Object> onItemClick;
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

        /**
         * onSubmit gets the ArrayList of the ticked items.
         */
        public Builder<T> setOnItemClick(OnItemClick onItemClick) {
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

        public CarNoScrollRecyclerBottomDialog<T> build() {
            return new CarNoScrollRecyclerBottomDialog<>(this);
        }
    }
}
