/*
 * Shows a bottom list of strings built through Builder, with the row at the checked position drawn
 * in the accent color. newInstance stores the strings and the position in the arguments. setViews
 * reads them back, fills the ListView and, on a tap, passes the row's text and position to the
 * listener set by setSortDataListener before closing. The listener is a plain field and is not
 * part of the arguments.
 */
package com.velratro.tmc.views.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices at the bottom (e.g. the hotel sort orders) with the current one marked; a tap
 * reports the choice and its position and closes the list.
 */
public class DialogListFragment extends BaseDialog {

    private static final String DATAS = "datas";
    private static final String CHECKED = "checkedPosition";

    public interface OnItemSortListener {
        void onSortData(String sortName, int position);
    }

    /**
     * Null is allowed: a tap then only closes the list.
     */
    private OnItemSortListener listener;

    public static DialogListFragment newInstance(Builder builder) {
        DialogListFragment dialog = new DialogListFragment();
        Bundle args = getArgumentsBundle(builder);
        args.putStringArrayList(DATAS, builder.datas);
        args.putInt(CHECKED, builder.checkedPosition);
        dialog.setArguments(args);
        return dialog;
    }

    public DialogListFragment setSortDataListener(OnItemSortListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getDialogLayoutId() {
        return R.layout.fragment_dialog_list;
    }

    @Override
    protected void findViews(View view) {
        view.findViewById(R.id.dialog_list_cancel).setOnClickListener(v -> closeDialogWithAnimation());
    }

    @Override
    protected void setViews() {
        // Missing arguments or a missing list give an empty list. A missing position gives -1,
        // which matches no row, so no row is marked.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ArrayList<String> datas = args.getStringArrayList(DATAS);
        if (datas == null) datas = new ArrayList<>();
        int checked = args.getInt(CHECKED, -1);
        ListView listView = view.findViewById(R.id.dialog_list_lv);
        // datas is reassigned above, so the lambdas below can't capture it; rows is the
        // effectively final reference they use instead.
        List<String> rows = datas;
        listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.item_dialog_cell_cert_layout, R.id.textView, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The color is set on every bind, not only for the checked row, because ListView
                // recycles rows. Otherwise a reused row could keep the accent color of an earlier
                // position.
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(R.id.textView)).setTextColor(Color.parseColor(position == checked ? "#D21478" : "#333333"));
                return row;
            }
        });
        listView.setOnItemClickListener((parent, v, position, id) -> {
            // For rows ["a", "b"], tapping the second row reports ("b", 1).
            if (listener != null) listener.onSortData(rows.get(position), position);
            closeDialogWithAnimation();
        });
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        private ArrayList<String> datas;
        private int checkedPosition = -1;

        public Builder setDatas(List<String> datas) {
            // The list is copied, so later changes to the caller's list don't reach the dialog.
            // Null stays null and shows as an empty list.
            this.datas = datas == null ? null : new ArrayList<>(datas);
            return this;
        }

        public Builder setCheckedPosition(int checkedPosition) {
            this.checkedPosition = checkedPosition;
            return this;
        }

        public DialogListFragment build() {
            return newInstance(this);
        }
    }
}
