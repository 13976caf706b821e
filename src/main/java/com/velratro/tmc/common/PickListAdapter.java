/*
 * Keeps its own copy of the rows and fills one item_common_pick row for each. setRows replaces the
 * copy and tells the list to redraw; getView writes the Row at that position into a new or
 * recycled row.
 */
package com.velratro.tmc.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.velratro.tmc.R;

/**
 * Rows of the simple pick screens (departments, approvers, countries): a name and a note on the
 * right.
 */
class PickListAdapter extends BaseAdapter {

    /**
     * Holds the two texts of one row. extra may be null; the row then shows empty text.
     */
    static class Row {
        final String name;
        final String extra;

        Row(String name, String extra) {
            this.name = name;
            this.extra = extra;
        }
    }

    private final LayoutInflater inflater;
    private final List<Row> rows = new ArrayList<>();

    PickListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies newRows into the adapter's own list. Later changes to the caller's list do not show
     * until setRows is called again. Passing null makes addAll throw.
     */
    void setRows(List<Row> newRows) {
        rows.clear();
        rows.addAll(newRows);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay the same across setRows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only one layout is used, so any recycled convertView can be filled directly.
        if (convertView == null) convertView = inflater.inflate(R.layout.item_common_pick, parent, false);
        Row row = rows.get(position);
        ((TextView) convertView.findViewById(R.id.item_pick_name)).setText(row.name);
        ((TextView) convertView.findViewById(R.id.item_pick_extra)).setText(row.extra == null ? "" : row.extra);
        return convertView;
    }
}
