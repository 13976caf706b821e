/*
 * Shows a list in a bottom sheet. The constructor copies the Builder's title, adapter, items and
 * flags. onCreate inflates dialog_recycler_bottom, binds the views, and wires the list, the title
 * bar and both cancel controls. onStart then applies the list-transparency flag after the base
 * class has styled the sheet. setItems and setTitleName work before or after the sheet exists:
 * each stores the value and applies it to the views once they are bound. A null adapter or item
 * list from the Builder is replaced by an empty one, so onCreate can always attach them.
 */
package com.velratro.tmc.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Bottom sheet with a title bar and a list (MultiTypeAdapter + Items from the Builder). The title
 * bar is hidden when the title is empty; its 取消 closes the sheet. The bottom bar (取消) shows only
 * with setShowBottomBar(true). mIsRecyclerViewTransparent drops the white panel behind the list.
 */
public class RecyclerBottomDialog<T> extends MyBottomSheetDialog {

    /**
     * The bound views stay null until ButterKnife.bind runs in onCreate. Code that may run earlier
     * must check for null, as setTitleName does.
     */
    @BindView(R.id.title_tv)
    TextView title;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.coordinatir_layout)
    CoordinatorLayout coordinatirLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(com.haijing.tmc.R.id.divider)
    View divider;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.myR)
    FrameLayout myR;
    @BindView(R.id.w_bg)
    View wBg;
    @BindView(R.id.bottom_list_layout)
    LinearLayout bottomListLayout;
    @BindView(R.id.bottom_list)
    RecyclerView bottomList;

    /**
     * Kept so that a title or item list given before onCreate is applied when the views are
     * created.
     */
    private String titleName;
    private MultiTypeAdapter adapter;
    private Items items;
    private boolean showBottomBar;
    private boolean showItemDecoration;

    protected RecyclerBottomDialog(Builder<T> builder) {
        super(builder.context);
        titleName = builder.titleName;
        adapter = builder.adapter == null ? new MultiTypeAdapter() : builder.adapter;
        items = builder.items == null ? new Items() : builder.items;
        showBottomBar = builder.showBottomBar;
        showItemDecoration = builder.showItemDecoration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recycler_bottom);
        ButterKnife.bind(this);

        // A vertical list. The divider decoration is added only when the Builder left
        // showItemDecoration on, which is the default.
        bottomList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (showItemDecoration) {
            bottomList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
        // The items go into the adapter before it is attached, so the first layout already shows
        // them.
        adapter.setItems(items);
        bottomList.setAdapter(adapter);

        // Goes through setTitleName, so an empty or null title hides the title bar and divider
        // just as a later call would.
        setTitleName(titleName);
        // INVISIBLE rather than GONE, so the hidden submit button still takes its space in the
        // title bar.
        submitBtn.setVisibility(View.INVISIBLE);
        cancelBtn.setOnClickListener(v -> dismiss());
        // The bottom cancel bar shows only when the Builder asked for it.
        bottomLayout.setVisibility(showBottomBar ? View.VISIBLE : View.GONE);
        btnSubmit.setVisibility(View.GONE);
        // Both cancel controls, the one in the title bar and the one in the bottom bar, only
        // dismiss the sheet.
        btnCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked after super.onStart, when the sheet is shown, so the flag may be set after
        // build() and before show().
        if (mIsRecyclerViewTransparent) {
            wBg.setVisibility(View.INVISIBLE);
            bottomList.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Replaces the list's items (before or after the sheet is shown).
     */
    public void setItems(Items items) {
        // Keeps the new list for a later onCreate and also pushes it into the adapter at once. The
        // full notify redraws every row when the sheet is already open.
        this.items = items;
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    /**
     * An empty title hides the title bar.
     */
    public void setTitleName(String titleName) {
        this.titleName = titleName;
        // Before onCreate only the stored name changes, and onCreate applies it later.
        if (title != null) {
            title.setText(titleName);
            titleLayout.setVisibility(TextUtils.isEmpty(titleName) ? View.GONE : View.VISIBLE);
            // The divider copies the title bar's visibility, so both appear and disappear
            // together.
            divider.setVisibility(titleLayout.getVisibility());
        }
    }

    /**
     * The title view; null until the sheet has been shown once.
     */
    public TextView getTitle() {
        return title;
    }

    @Override
    public RecyclerBottomDialog<T> showDialog() {
        show();
        return this;
    }

    /**
     * The defaults give no title, adapter or items, a hidden bottom bar, and dividers shown.
     */
    public static final class Builder<T> {
        private Context context;
        private String titleName;
        private MultiTypeAdapter adapter;
        private Items items;
        private boolean showBottomBar = false;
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

        public Builder<T> setShowBottomBar(boolean showBottomBar) {
            this.showBottomBar = showBottomBar;
            return this;
        }

        /**
         * Lines between the rows; on by default.
         */
        public Builder<T> setShowItemDecoration(boolean showItemDecoration) {
            this.showItemDecoration = showItemDecoration;
            return this;
        }

        public RecyclerBottomDialog<T> build() {
            return new RecyclerBottomDialog<>(this);
        }
    }
}
